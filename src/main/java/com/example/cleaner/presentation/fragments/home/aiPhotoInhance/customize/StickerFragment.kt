/*
 * Lets the user place stickers over the bitmap held in Constants.SELECTED_IMAGE_EDITING_USE, then
 * writes the merged result back to that same shared field. onCreate builds the adapters, loads the
 * image, wires the buttons, fills both lists and registers a back callback. Tapping a category
 * resets the selection flags and swaps the sticker list. Tapping a sticker adds it to
 * stickerLayout. Done flattens the image and sticker layers into one bitmap and pops the back
 * stack. The back actions open dialogs that either leave this screen or return to home.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.example.aiphotoenhancerandavatar.listener.OnStickerItemClick
import com.example.cleaner.data.StickerCategory
import com.example.cleaner.presentation.adapter.StickerAdapter
import com.example.cleaner.presentation.adapter.StickerCategoryAdapter
import com.example.cleaner.presentation.utlis.init
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.constants.Constants
import com.selmeno.imagedrawing.sticker.DrawableSticker
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentStickerBinding

/**
 * Both adapters receive this fragment as their listener, so taps on their rows arrive in onClicked
 * and onCategoryClicked.
 */
class StickerFragment : Fragment(), OnStickerItemClick {

    /**
     * Inflated on first access. Because onCreate already touches binding, the view is built there,
     * and onCreateView returns that same root for the life of this fragment instance.
     */
    private val binding : FragmentStickerBinding by lazy {
        FragmentStickerBinding.inflate(layoutInflater)
    }

    private lateinit var stickerCategoryAdapter: StickerCategoryAdapter
    /**
     * Filled once in onCreate; onCategoryClicked mutates the isSelected flags of these same
     * objects in place rather than building new ones.
     */
    private var stickerCategoryList = ArrayList<StickerCategory>()
    private lateinit var stickerAdapter: StickerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Order matters: setupAdapters must run before setupRecyclerView, which reads the lateinit
     * adapters, or an UninitializedPropertyAccessException is thrown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupAdapters()
        setupArgument()
        setupListener()
        setupRecyclerView()
        onBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needs requireView, so it runs here rather than in onCreate, where the view is not yet
        // attached to the fragment.
        backPressKeyHandling()
    }

    private fun onBackPress() {
        // The callback is bound to this fragment's lifecycle and enabled from the start, so system
        // back opens the exit dialog instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object :
                OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    private fun backPressKeyHandling() {
        // The root must be focusable and hold focus to receive key events at all.
        this.requireView().isFocusableInTouchMode = true
        this.requireView().requestFocus()
        this.requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Reacting only on ACTION_UP means one press opens one dialog rather than one each
                // for down and up. Returning true consumes the event, while false lets other keys
                // pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    showExitDialog()
                    return true
                }
                return false
            }
        })
    }

    private fun setupAdapters() {
        stickerAdapter = StickerAdapter(this)
        stickerCategoryAdapter = StickerCategoryAdapter(this)
    }

    private fun setupRecyclerView() {
        binding.rvStickersCategory.init(requireContext(), stickerCategoryAdapter, null, isHorizontal = true)
        binding.rvStickers.init(requireContext(), stickerAdapter, null, isHorizontal = true)
        // Categories must be appended before addItems. The initial sticker set is birthday,
        // matching the only category flagged selected in setupStickerCategoryList.
        setupStickerCategoryList()
        stickerCategoryAdapter.addItems(stickerCategoryList)
        stickerAdapter.addItems(getBirthday())
    }

    private fun setupListener() {
        // The back arrow leads to the discard dialog, which routes to home. The header text opens
        // the exit dialog, which pops back instead.
        binding.imageViewBack.listen {
            showDiscardDialog()
        }
        binding.textViewSticker.listen {
            showExitDialog()
        }
        binding.doneBtn.listen {
            saveChanges()
        }
    }

    private fun setupArgument(){
         // The !! throws NullPointerException if no image was stored before navigating here.
         binding.imageView.applyImage(requireContext(), Constants.SELECTED_IMAGE_EDITING_USE!!)
    }

    private fun setupStickerCategoryList() {
        stickerCategoryList.add(StickerCategory(getString(R.string.birthday),true))
        stickerCategoryList.add(StickerCategory(getString(R.string.food),false))
        stickerCategoryList.add(StickerCategory(getString(R.string.love),false))
        stickerCategoryList.add(StickerCategory(getString(R.string.sports),false))
        stickerCategoryList.add(StickerCategory(getString(R.string.text),false))
    }

    override fun onClicked(sticker: Int) {
        // sticker is a drawable resource id taken from one of the get* lists below.
        val stickerDrawable = DrawableSticker(AppCompatResources.getDrawable(requireContext(),sticker))
        binding.stickerLayout.addSticker(stickerDrawable)
    }

    override fun onCategoryClicked(category: StickerCategory) {
        // Selection is chosen by title equality. For example, tapping Food sets Food to true and
        // Birthday, previously true, to false.
        for (stickerCategory in stickerCategoryList)
            stickerCategory.isSelected = category.title == stickerCategory.title
        // The whole list is re-sent so the adapter redraws the changed highlight.
        stickerCategoryAdapter.addItems(stickerCategoryList)
        // Branches compare against the same localized strings used in setupStickerCategoryList, so
        // titles match in any locale. A title matching no branch leaves the current stickers
        // shown.
        when (category.title) {
            getString(R.string.birthday) -> {
                stickerAdapter.addItems(getBirthday())
            }
            getString(R.string.text) -> {
                stickerAdapter.addItems(getText())
            }
            getString(R.string.food) -> {
                stickerAdapter.addItems(getFood())
            }
            getString(R.string.love) -> {
                stickerAdapter.addItems(getLove())
            }
            getString(R.string.sports) -> {
                stickerAdapter.addItems(getSport())
            }
        }
    }


    /**
     * The result takes base's size and config; top is drawn unscaled at the top-left, so any part
     * beyond base's bounds is cut off. For example, a 1080x1080 base with a 1080x1200 top keeps
     * only the top 1080 rows of the top layer.
     */
    private fun overlay(base: Bitmap, top: Bitmap): Bitmap {
        val bmOverlay = Bitmap.createBitmap(base.width, base.height, base.config)
        val canvas = Canvas(bmOverlay)
        // An identity Matrix draws base at the origin unscaled, filling the new bitmap exactly.
        canvas.drawBitmap(base, Matrix(), null)
        canvas.drawBitmap(top, 0f, 0f, null)
        // Both inputs are recycled once drawn, so callers must not touch them afterward; only the
        // returned bitmap stays usable.
        base.recycle()
        top.recycle()
        return bmOverlay
    }


    /**
     * Each call builds a fresh list of drawable ids in display order. The adapter shows them as
     * given, so reordering here reorders the row.
     */
    private fun getBirthday(): List<Int> {
        val birthdayList = ArrayList<Int>()
        birthdayList.add(R.drawable.birthday_1)
        birthdayList.add(R.drawable.birthday_2)
        birthdayList.add(R.drawable.birthday_3)
        birthdayList.add(R.drawable.birthday_4)
        birthdayList.add(R.drawable.birthday_5)
        birthdayList.add(R.drawable.birthday_6)
        birthdayList.add(R.drawable.birthday_7)
        birthdayList.add(R.drawable.birthday_8)
        birthdayList.add(R.drawable.birthday_9)
        birthdayList.add(R.drawable.birthday_10)
        birthdayList.add(R.drawable.birthday_11)
        birthdayList.add(R.drawable.birthday_12)
        birthdayList.add(R.drawable.birthday_13)
        birthdayList.add(R.drawable.birthday_14)
        birthdayList.add(R.drawable.birthday_15)
        birthdayList.add(R.drawable.birthday_16)
        birthdayList.add(R.drawable.birthday_17)
        birthdayList.add(R.drawable.birthday_18)
        return birthdayList
    }


    /**
     * Same pattern as getBirthday: a new list on each call, holding the food stickers in display
     * order.
     */
    private fun getFood(): List<Int> {
        val foodList = ArrayList<Int>()
        foodList.add(R.drawable.food_1)
        foodList.add(R.drawable.food_2)
        foodList.add(R.drawable.food_3)
        foodList.add(R.drawable.food_4)
        foodList.add(R.drawable.food_5)
        foodList.add(R.drawable.food_6)
        foodList.add(R.drawable.food_7)
        foodList.add(R.drawable.food_8)
        foodList.add(R.drawable.food_9)
        foodList.add(R.drawable.food_10)
        foodList.add(R.drawable.food_11)
        foodList.add(R.drawable.food_12)
        foodList.add(R.drawable.food_13)
        foodList.add(R.drawable.food_14)
        foodList.add(R.drawable.food_15)
        foodList.add(R.drawable.food_16)
        foodList.add(R.drawable.food_17)
        foodList.add(R.drawable.food_18)
        foodList.add(R.drawable.food_19)
        foodList.add(R.drawable.food_20)
        foodList.add(R.drawable.food_21)
        foodList.add(R.drawable.food_22)
        foodList.add(R.drawable.food_23)
        foodList.add(R.drawable.food_24)
        foodList.add(R.drawable.food_25)
        return foodList
    }

    /**
     * Same pattern as getBirthday, for the love category.
     */
    private fun getLove(): List<Int> {
        val loveList = ArrayList<Int>()
        loveList.add(R.drawable.love_1)
        loveList.add(R.drawable.love_2)
        loveList.add(R.drawable.love_3)
        loveList.add(R.drawable.love_4)
        loveList.add(R.drawable.love_5)
        loveList.add(R.drawable.love_6)
        loveList.add(R.drawable.love_7)
        loveList.add(R.drawable.love_8)
        loveList.add(R.drawable.love_9)
        loveList.add(R.drawable.love_10)
        loveList.add(R.drawable.love_11)
        loveList.add(R.drawable.love_12)
        loveList.add(R.drawable.love_13)
        loveList.add(R.drawable.love_14)
        loveList.add(R.drawable.love_15)
        loveList.add(R.drawable.love_16)
        loveList.add(R.drawable.love_17)
        loveList.add(R.drawable.love_18)
        return loveList
    }

    /**
     * Same pattern as getBirthday, for the sports category.
     */
    private fun getSport(): List<Int> {
        val sportList = ArrayList<Int>()
        sportList.add(R.drawable.sport_1)
        sportList.add(R.drawable.sport_2)
        sportList.add(R.drawable.sport_3)
        sportList.add(R.drawable.sport_4)
        sportList.add(R.drawable.sport_5)
        sportList.add(R.drawable.sport_6)
        sportList.add(R.drawable.sport_7)
        sportList.add(R.drawable.sport_8)
        sportList.add(R.drawable.sport_9)
        sportList.add(R.drawable.sport_10)
        sportList.add(R.drawable.sport_11)
        sportList.add(R.drawable.sport_12)
        sportList.add(R.drawable.sport_13)
        sportList.add(R.drawable.sport_14)
        sportList.add(R.drawable.sport_15)
        sportList.add(R.drawable.sport_16)
        sportList.add(R.drawable.sport_17)
        sportList.add(R.drawable.sport_18)
        sportList.add(R.drawable.sport_19)
        sportList.add(R.drawable.sport_20)
        sportList.add(R.drawable.sport_21)
        sportList.add(R.drawable.sport_22)
        return sportList
    }

    /**
     * Same pattern as getBirthday, for the text category.
     */
    private fun getText(): List<Int> {
        val textList = ArrayList<Int>()
        textList.add(R.drawable.textsticker_1)
        textList.add(R.drawable.textsticker_2)
        textList.add(R.drawable.textsticker_3)
        textList.add(R.drawable.textsticker_4)
        textList.add(R.drawable.textsticker_5)
        textList.add(R.drawable.textsticker_6)
        textList.add(R.drawable.textsticker_7)
        textList.add(R.drawable.textsticker_8)
        textList.add(R.drawable.textsticker_9)
        textList.add(R.drawable.textsticker_10)
        textList.add(R.drawable.textsticker_11)
        textList.add(R.drawable.textsticker_12)
        textList.add(R.drawable.textsticker_13)
        textList.add(R.drawable.textsticker_14)
        textList.add(R.drawable.textsticker_15)
        return textList
    }


    private fun saveChanges() {
        // Runs before both captures, so whatever state it sets on stickerLayout is the state that
        // gets rendered.
        binding.stickerLayout.showToggle()
        // drawToBitmap throws IllegalStateException if the view is not laid out. The result is
        // sized to the view, and overlay crops the sticker layer to this bitmap's size.
        val imageLayer = binding.imageView.drawToBitmap()
        val stickerLayer = binding.stickerLayout.drawToBitmap()
        // Later screens reading this shared field get the merged bitmap; the two captured bitmaps
        // are already recycled inside overlay.
        Constants.SELECTED_IMAGE_EDITING_USE = overlay(imageLayer, stickerLayer)
        findNavController().popBackStack()
    }

    /**
     * noBtn dismisses and pops back without saving, while yesBtn only dismisses, keeping the user
     * editing. Being cancelable, back or an outside tap also just dismisses.
     */
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // The lazy delegate inflates on first use at setContentView. Each call to this method gets
        // a fresh binding and dialog.
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)
        exitDialogLayoutBinding.noBtn.listen {
            dialog.dismiss()
            findNavController().popBackStack()
        }
        exitDialogLayoutBinding.yesBtn.listen {
            dialog.dismiss()
        }
        dialog.show()
        // Applied after show so the window exists. The transparent background lets the layout's
        // own shape show instead of the default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * buttonDiscard dismisses and follows the action to the home fragment, dropping any placed
     * stickers; buttonCancel only dismisses.
     */
    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)
        discardDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            routeTo(R.id.action_stickerFragment_to_homeFragment)
        }
        discardDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

}
