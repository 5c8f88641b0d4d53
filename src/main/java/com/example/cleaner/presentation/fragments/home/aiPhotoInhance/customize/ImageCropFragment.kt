/*
 * Lets the user crop, rotate and flip an image that it reads from the shared Constants field, and
 * writes the cropped result back to that same field. In onCreate the fragment fills the ratio
 * indicator list, loads the bitmap into the crop view, wires all controls and registers a back
 * callback. Because of that order, the binding must already exist before onCreateView runs. Back
 * presses, from either the dispatcher or the view's key listener, go through the shared
 * Constants.isSingleClick flag before opening the exit dialog.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.flipHorizontally
import com.example.cleaner.presentation.utlis.flipVertically
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.returnToOriginalValue
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.isseiaoki.simplecropview.CropImageView
import com.isseiaoki.simplecropview.callback.CropCallback
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageCropBinding

class ImageCropFragment : Fragment() {
    private var uri: Uri? = null
    private var fetchedBitmap: Bitmap? = null
    /**
     * Holds the seek bar progress from the last change, so the next change can work out how many
     * quarter turns to apply. For example, a move from 3 to 0 gives floorMod(-3, 4) = 1 turn, and
     * a move from 1 to 3 gives 2 turns.
     */
    private var rotationProgress = 0

    /**
     * Holds the five ratio indicator lines; toggleSelection matches them against the layout's
     * contentDescription values.
     */
    private var selectionList: List<ImageView> = emptyList()

    /**
     * Lazy so onCreate can touch views before onCreateView returns the root; the same inflated
     * tree is reused for the fragment's lifetime.
     */
    private val binding: FragmentImageCropBinding by lazy {
        FragmentImageCropBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * init must run before any toggleSelection call, and setupArgument needs the image already in
     * Constants when the fragment is created.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        setupArgument()
        setupListeners()
        onBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressKeyHandling()
    }

    /**
     * Order does not matter here; only contentDescription decides which line is shown.
     */
    private fun init() {
        selectionList = listOf(
            binding.OneByOneLine,
            binding.TwoByThreeLine,
            binding.FreeLine,
            binding.ThreeByTwoLine,
            binding.ThreeByFourLine
        )
    }



    private fun onBackPress() {
        // Registered with this fragment as lifecycle owner, so the callback stops applying once
        // the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed(){
                    // The flag is set before the dialog opens, so while it stays true, further
                    // back presses open no second dialog.
                    if (!Constants.isSingleClick) {
                        Constants.isSingleClick = true
                        showExitDialog()
                    }
                    returnToOriginalValue()
                }
            })
    }

    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                if (!Constants.isSingleClick) {
                    Constants.isSingleClick = true
                    showExitDialog()
                }
                returnToOriginalValue()
                true
            } else {
                false
            }
        }
    }

    private fun setupListeners() = binding.apply {
        // This button opens the dialog directly, without consulting the shared flag.
        imageViewBack.listen {
            showExitDialog()
        }

        // Each progress step is a quarter turn: the image is turned clockwise by as many quarter
        // turns as take it from the last progress to this one, so progress 2 is always upside down.
        customSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                repeat(Math.floorMod(progress - rotationProgress, 4)) {
                    cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                }
                rotationProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Crop controls
        ivCropOneByOne.listen {
            cropImageView.setCropMode(CropImageView.CropMode.SQUARE)
            toggleSelection("1by1")
        }

        ivCropFree.listen {
            cropImageView.setCropMode(CropImageView.CropMode.FREE)
            toggleSelection("free")
        }

        ivCropThreeByFour.listen {
            cropImageView.setCropMode(CropImageView.CropMode.RATIO_3_4)
            toggleSelection("3by4")
        }

        ivCropThreeByTwo.listen {
            cropImageView.setCustomRatio(3, 2)
            toggleSelection("3by2")
        }

        ivCropTwoByThree.listen {
            cropImageView.setCustomRatio(2, 3)
            toggleSelection("2by3")
        }

        // Flip controls
        flipHorizontalBtn.listen { flipHorizontal() }
        flipVerticalBtn.listen { flipVertical() }

        // Bottom navigation selection
        cropBottomBarIcon.listen { selectCropOption() }
        flipBottomBarIcon.listen { selectFlipOption() }

        // Crop button
        buttonCrop.listen {
            // Runs asynchronously; the result arrives through the callback below.
            cropImageView.crop(uri)
                .execute(object : CropCallback {
                    // The result is handed back through the shared Constants field, which the
                    // previous screen reads after the pop. A failed crop stays on this screen with
                    // a message.
                    override fun onSuccess(cropped: Bitmap) {
                        Constants.SELECTED_IMAGE_EDITING_USE = cropped
                        findNavController().popBackStack()
                    }

                    override fun onError(e: Throwable) {
                        showToast(getString(R.string.something_went_wrong))
                    }
                })
        }
    }

    private fun setupArgument() {
        // Precondition: the previous screen must have stored a bitmap here, otherwise the !!
        // throws while the fragment is being created.
        fetchedBitmap = Constants.SELECTED_IMAGE_EDITING_USE
        binding.cropImageView.applyImage(requireContext(), fetchedBitmap!!)
    }

    /**
     * Shows only the line whose contentDescription equals the key and hides every other line; an
     * unmatched key hides all five.
     */
    private fun toggleSelection(contentDescription: String) {
        selectionList.forEach { view ->
            if (view.contentDescription == contentDescription) {
                view.show()
            } else {
                view.hide()
            }
        }
    }

    /**
     * Switches the panel to crop options: selected icon and bold font on Crop, unselected icon and
     * regular font on Flip, plus the crop background image.
     */
    private fun selectCropOption() {
        binding.cropOptionsLayout.show()
        binding.flipOptionsLayout.hide()
        val notoSansBold = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
        val notoSans = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
        binding.cropBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_icon_crop_selected, 0, 0
        )
        binding.cropBottomBarIcon.typeface = notoSansBold

        binding.flipBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_icon_flip_unselected, 0, 0
        )
        binding.flipBottomBarIcon.typeface = notoSans
        binding.imageView6.setImageResource(R.drawable.ic_crop_image_background)
    }

    /**
     * The mirror of selectCropOption: the Flip tab gets the selected look and the backdrop becomes
     * the plain screen colour.
     */
    private fun selectFlipOption() {
        binding.cropOptionsLayout.hide()
        binding.flipOptionsLayout.show()
        val notoSansBold = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
        val notoSans = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
        binding.cropBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_icon_crop_unselected, 0, 0
        )
        binding.cropBottomBarIcon.typeface = notoSans

        binding.flipBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0, R.drawable.ic_icon_flip_selected, 0, 0
        )
        binding.flipBottomBarIcon.typeface = notoSansBold
        binding.imageView6.setImageResource(R.color.background_screen)
    }

    /**
     * Requires an image in the crop view; the flipped copy replaces the displayed bitmap, so later
     * crops work on the flipped image.
     */
    private fun flipHorizontal() {
        val flippedBitmap = flipHorizontally(binding.cropImageView.imageBitmap!!)
        binding.cropImageView.setImageBitmap(flippedBitmap)
    }

    private fun flipVertical() {
        val flippedBitmap = flipVertically(binding.cropImageView.imageBitmap!!)
        binding.cropImageView.setImageBitmap(flippedBitmap)
    }

    //Dialog Handling
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // The dialog inflates its own fresh layout on every call, so no view is reused between
        // dialogs.
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            // Cancelable, so back or an outside tap just closes the dialog and keeps the user on
            // this screen.
            setCancelable(true)
            setContentView(exitDialogLayoutBinding.root)
            // noBtn closes the dialog and leaves the screen without writing any result; yesBtn
            // only closes the dialog.
            exitDialogLayoutBinding.noBtn.listen {
                dismiss()
                findNavController().popBackStack()
            }
            exitDialogLayoutBinding.yesBtn.listen {
                dismiss()
            }
            show()
        }
        // Clears the default window background so only the inflated layout's own drawing is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
