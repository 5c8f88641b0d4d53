/*
 * Lets the user place stickers on the image held in Constants.SELECTED_IMAGE_EDITING_USE. That
 * image is shown in an image view, with a category row and a grid of drawable stickers beside it.
 * Tapping a category swaps the grid's resource list, and tapping a sticker adds a DrawableSticker
 * to the sticker layout above the image. Done flattens the image view and sticker layout into one
 * bitmap, writes it back to that shared field and pops the back stack. System back, the back key
 * and the title all open the exit dialog, while the back icon opens the discard dialog, which
 * routes home.
 */
package com.example.cleaner.ui.sticker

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
import com.example.cleaner.ui.sticker.adapter.StickerAdapter
import com.example.cleaner.ui.sticker.adapter.StickerCategoryAdapter
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.init
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.selmeno.imagedrawing.sticker.DrawableSticker
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentStickerBinding

/**
 * Implements OnStickerItemClick, so both the sticker adapter and the category adapter report their
 * clicks to this fragment.
 */
class StickerFragment : Fragment(), OnStickerItemClick{

    /**
     * Lazily inflated once per fragment instance, so onCreate can configure views before
     * onCreateView returns the same root.
     */
    private val binding : FragmentStickerBinding by lazy {
        FragmentStickerBinding.inflate(layoutInflater)
    }
    private lateinit var  stickerCategoryAdapter: StickerCategoryAdapter
    private lateinit var  stickerAdapter: StickerAdapter

    /**
     * Filled once by setupStickerCategoryList, and its isSelected flags are rewritten on every
     * category click; each extra fill call would append five more entries.
     */
    private var stickerCategoryList = ArrayList<StickerCategory>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * setupAdapters must run before setupRecyclerView, which reads both lateinit adapters and
     * would throw UninitializedPropertyAccessException if they were unset.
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
        backPressKeyHandling()
    }
    /**
     * Registered with this fragment as lifecycle owner and enabled from the start, so every system
     * back press opens the exit dialog instead of popping the fragment, and the dispatcher drops
     * the callback when the fragment is destroyed.
     */
    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    /**
     * The root must be focusable and focused to receive key events; only the back key's ACTION_UP
     * opens the dialog and is consumed, while ACTION_DOWN and every other key return false.
     */
    private fun backPressKeyHandling() {
        this.requireView().isFocusableInTouchMode = true
        this.requireView().requestFocus()
        this.requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event != null && event.action == KeyEvent.ACTION_UP) {
                        showExitDialog()
                        return true
                    }
                }
                return false
            }
        })
    }
    private fun setupAdapters(){
        stickerAdapter = StickerAdapter(this)
        stickerCategoryAdapter = StickerCategoryAdapter(this)
    }
    /**
     * The initial grid shows the birthday set to match the birthday category that
     * setupStickerCategoryList marks selected.
     */
    private fun setupRecyclerView() {
        binding.rvStickersCategory.init(requireContext(), stickerCategoryAdapter, null, true)
        binding.rvStickers.init(requireContext(), stickerAdapter, null, true)
        setupStickerCategoryList()
        stickerCategoryAdapter.addItems(stickerCategoryList)
        stickerAdapter.addItems(getBirthday())
    }

    private fun setupListener(){
        binding.imageViewBack.listen { showDiscardDialog() }
        binding.textViewSticker.listen {
            showExitDialog()
        }
        binding.doneBtn.listen {
            saveChanges()
        }
    }

    /**
     * The !! throws NullPointerException if no bitmap was stored in the shared field before
     * navigating here.
     */
    private fun setupArgument() {
       binding.imageView.applyImage(requireContext(), Constants.SELECTED_IMAGE_EDITING_USE!!)
    }
    /**
     * Only the first entry starts selected; titles are localized strings, and onCategoryClicked
     * matches on them.
     */
    private fun setupStickerCategoryList() {
        stickerCategoryList.add(StickerCategory(getString(R.string.birthday), true))
        stickerCategoryList.add(StickerCategory(getString(R.string.food), false))
        stickerCategoryList.add(StickerCategory(getString(R.string.love), false))
        stickerCategoryList.add(StickerCategory(getString(R.string.sports), false))
        stickerCategoryList.add(StickerCategory(getString(R.string.text), false))
    }
    /**
     * sticker is a drawable resource id taken from one of the get* lists; it is resolved against
     * the current context and wrapped as a new sticker on the layout.
     */
    override fun onClicked(sticker: Int) {
        binding.stickerLayout.addSticker(DrawableSticker(AppCompatResources.getDrawable(requireContext(), sticker)))
    }

    /**
     * Selection is by title equality, so clicking Food sets Food true and the other four false,
     * and two entries sharing a title would both be selected. The category list is re-sent to
     * repaint the highlight. A title matching none of the five branches leaves the sticker grid
     * unchanged.
     */
    override fun onCategoryClicked(category: StickerCategory) {
        for (item in stickerCategoryList){
            item.isSelected = category.title == item.title
        }
        stickerCategoryAdapter.addItems(stickerCategoryList)
        when(category.title){
            getString(R.string.birthday) -> stickerAdapter.addItems(getBirthday())
            getString(R.string.text) -> stickerAdapter.addItems(getText())
            getString(R.string.food) -> stickerAdapter.addItems(getFood())
            getString(R.string.love) -> stickerAdapter.addItems(getLove())
            getString(R.string.sports) -> stickerAdapter.addItems(getSport())
        }
    }
    /**
     * The result takes base's size and config; top is drawn on it at the origin without scaling,
     * so any part beyond base's bounds is cropped. Both inputs are recycled and must not be used
     * afterwards.
     */
    private fun overlay(base: Bitmap, top: Bitmap): Bitmap {
        val bmOverlay = Bitmap.createBitmap(base.width, base.height, base.config)
        val canvas = Canvas(bmOverlay)
        // An identity Matrix draws base unscaled at the origin, filling the equally sized result
        // exactly.
        canvas.drawBitmap(base, Matrix(), null)
        canvas.drawBitmap(top, 0f, 0f, null)
        base.recycle()
        top.recycle()
        return bmOverlay
    }
    /**
     * Each call builds a fresh list of 18 resource ids, in the order the grid shows them.
     */
    private fun getBirthday(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.drawable.birthday_1)
        list.add(R.drawable.birthday_2)
        list.add(R.drawable.birthday_3)
        list.add(R.drawable.birthday_4)
        list.add(R.drawable.birthday_5)
        list.add(R.drawable.birthday_6)
        list.add(R.drawable.birthday_7)
        list.add(R.drawable.birthday_8)
        list.add(R.drawable.birthday_9)
        list.add(R.drawable.birthday_10)
        list.add(R.drawable.birthday_11)
        list.add(R.drawable.birthday_12)
        list.add(R.drawable.birthday_13)
        list.add(R.drawable.birthday_14)
        list.add(R.drawable.birthday_15)
        list.add(R.drawable.birthday_16)
        list.add(R.drawable.birthday_17)
        list.add(R.drawable.birthday_18)
        return list
    }

    /**
     * Builds a fresh list of 25 food sticker ids on each call.
     */
    private fun getFood(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.drawable.food_1)
        list.add(R.drawable.food_2)
        list.add(R.drawable.food_3)
        list.add(R.drawable.food_4)
        list.add(R.drawable.food_5)
        list.add(R.drawable.food_6)
        list.add(R.drawable.food_7)
        list.add(R.drawable.food_8)
        list.add(R.drawable.food_9)
        list.add(R.drawable.food_10)
        list.add(R.drawable.food_11)
        list.add(R.drawable.food_12)
        list.add(R.drawable.food_13)
        list.add(R.drawable.food_14)
        list.add(R.drawable.food_15)
        list.add(R.drawable.food_16)
        list.add(R.drawable.food_17)
        list.add(R.drawable.food_18)
        list.add(R.drawable.food_19)
        list.add(R.drawable.food_20)
        list.add(R.drawable.food_21)
        list.add(R.drawable.food_22)
        list.add(R.drawable.food_23)
        list.add(R.drawable.food_24)
        list.add(R.drawable.food_25)
        return list
    }

    /**
     * Builds a fresh list of 18 love sticker ids on each call.
     */
    private fun getLove(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.drawable.love_1)
        list.add(R.drawable.love_2)
        list.add(R.drawable.love_3)
        list.add(R.drawable.love_4)
        list.add(R.drawable.love_5)
        list.add(R.drawable.love_6)
        list.add(R.drawable.love_7)
        list.add(R.drawable.love_8)
        list.add(R.drawable.love_9)
        list.add(R.drawable.love_10)
        list.add(R.drawable.love_11)
        list.add(R.drawable.love_12)
        list.add(R.drawable.love_13)
        list.add(R.drawable.love_14)
        list.add(R.drawable.love_15)
        list.add(R.drawable.love_16)
        list.add(R.drawable.love_17)
        list.add(R.drawable.love_18)
        return list
    }

    /**
     * Builds a fresh list of 22 sport sticker ids on each call.
     */
    private fun getSport(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.drawable.sport_1)
        list.add(R.drawable.sport_2)
        list.add(R.drawable.sport_3)
        list.add(R.drawable.sport_4)
        list.add(R.drawable.sport_5)
        list.add(R.drawable.sport_6)
        list.add(R.drawable.sport_7)
        list.add(R.drawable.sport_8)
        list.add(R.drawable.sport_9)
        list.add(R.drawable.sport_10)
        list.add(R.drawable.sport_11)
        list.add(R.drawable.sport_12)
        list.add(R.drawable.sport_13)
        list.add(R.drawable.sport_14)
        list.add(R.drawable.sport_15)
        list.add(R.drawable.sport_16)
        list.add(R.drawable.sport_17)
        list.add(R.drawable.sport_18)
        list.add(R.drawable.sport_19)
        list.add(R.drawable.sport_20)
        list.add(R.drawable.sport_21)
        list.add(R.drawable.sport_22)
        return list
    }

    /**
     * Builds a fresh list of 15 text sticker ids on each call.
     */
    private fun getText(): List<Int> {
        val list = ArrayList<Int>()
        list.add(R.drawable.textsticker_1)
        list.add(R.drawable.textsticker_2)
        list.add(R.drawable.textsticker_3)
        list.add(R.drawable.textsticker_4)
        list.add(R.drawable.textsticker_5)
        list.add(R.drawable.textsticker_6)
        list.add(R.drawable.textsticker_7)
        list.add(R.drawable.textsticker_8)
        list.add(R.drawable.textsticker_9)
        list.add(R.drawable.textsticker_10)
        list.add(R.drawable.textsticker_11)
        list.add(R.drawable.textsticker_12)
        list.add(R.drawable.textsticker_13)
        list.add(R.drawable.textsticker_14)
        list.add(R.drawable.textsticker_15)
        return list
    }
    /**
     * showToggle runs before the snapshot, so whatever state it leaves on the sticker layout is
     * what gets captured. drawToBitmap throws IllegalStateException if a view is not laid out. The
     * result takes the image view's size, so any sticker layout area beyond it is cropped, and
     * overlay recycles both snapshots.
     */
    private fun saveChanges() {
        binding.stickerLayout.showToggle()
        Constants.SELECTED_IMAGE_EDITING_USE = overlay(binding.imageView.drawToBitmap(), binding.stickerLayout.drawToBitmap())
        findNavController().popBackStack()
    }
    /**
     * A new dialog and binding are created on each call; the binding is inflated at its first
     * access in setContentView. noBtn pops back without saving, and yesBtn only dismisses, leaving
     * the user on this screen.
     */
    private fun showExitDialog(){
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding: ExitEditingDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            // Cancelable, so touching outside the dialog or pressing back dismisses it without
            // navigating.
            setCancelable(true)
            setContentView(exitDialogLayoutBinding.root)
            exitDialogLayoutBinding.apply {
                noBtn.listen {
                    dismiss()
                    findNavController().popBackStack()
                }
                yesBtn.listen {
                    dismiss()
                }
            }
            // The transparent window background is applied once the dialog is shown, so only the
            // inflated layout's own background is visible.
            show()
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }

    /**
     * Same construction as showExitDialog; buttonDiscard navigates to the home destination through
     * the nav action without writing the sticker result back, and buttonCancel only dismisses.
     */
    private fun showDiscardDialog(){
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding : DiscardEditingDialogLayoutBinding by lazy{
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            setCancelable(true)
            setContentView(discardDialogLayoutBinding.root)
            discardDialogLayoutBinding.apply {
                buttonDiscard.listen {
                    dismiss()
                    routeTo(R.id.action_stickerFragment_to_homeFragment)
                }
                buttonCancel.listen {
                    dismiss()
                }
            }

            show()
            window?.apply {
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
