/*
 * Lets the user crop, rotate and flip the shared editing bitmap, then saves the cropped result
 * back to that shared slot and leaves the screen. The image is read from
 * Constants.SELECTED_IMAGE_EDITING_USE in onCreate and shown in a CropImageView, and every tool
 * acts on that view's current bitmap. A bottom bar switches between the crop and flip panels, and
 * each crop ratio button sets the crop frame and highlights one underline view. Back presses
 * arrive through both the activity dispatcher and a key listener on the root view, and both paths
 * check and set the shared Constants.isSingleClick flag before showing the exit dialog.
 */
package com.example.cleaner.ui.imagecrop

import android.annotation.SuppressLint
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

import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.applyImage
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

    /**
     * Built lazily from the fragment's inflater and kept for the fragment's lifetime, so onCreate
     * can wire views before onCreateView returns this same root.
     */
    private val binding by lazy { FragmentImageCropBinding.inflate(layoutInflater) }

    private var uri: Uri? = null
    private var fetchedBitmap: Bitmap? = null
    private var selectionList: List<ImageView> = emptyList()
    /**
     * Last seek bar progress already applied to the image, used to work out how many quarter turns
     * a new progress needs.
     */
    private var rotationProgress = 0

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: init reads the binding, and setupArgument expects the shared bitmap to
        // have been set before this screen opens.
        init()
        setupArgument()
        setupListeners()
        onBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key listener needs the created view, so it is attached here and not in onCreate.
        backPressKeyHandling()
    }

    private fun init() {
        // The five underline views, matched against keys by their contentDescription in
        // toggleSelection.
        selectionList =
            listOf(
                binding.OneByOneLine,
                binding.TwoByThreeLine,
                binding.FreeLine,
                binding.ThreeByTwoLine,
                binding.ThreeByFourLine
            )
    }

    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The dialog opens only while the shared flag is false, and the flag is set
                    // before showing it, but returnToOriginalValue runs on every back press.
                    if (!Constants.isSingleClick) {
                        Constants.isSingleClick = true
                        showExitDialog()
                    }
                    returnToOriginalValue()
                }
            }
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Acts only on ACTION_UP, so one key press is handled once, and returns true to consume
        // the back key.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                event != null &&
                event.action == KeyEvent.ACTION_UP
            ) {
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

    private fun setupListeners() {

        // This arrow opens the exit dialog directly, without checking or setting the shared flag.
        binding.imageViewBack.listen {
            showExitDialog()
        }

        binding.customSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Each step is 90 degrees: the image turns by the steps between the last progress
                // and this one, so progress n always shows it turned n * 90 degrees.
                repeat(Math.floorMod(progress - rotationProgress, 4)) {
                    binding.cropImageView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D)
                }
                // Example: moving from 3 to 1 gives floorMod(-2, 4) = 2 turns, and 270 + 180 = 450
                // degrees, which is 90, matching progress 1. Storing the progress here makes the
                // next change relative to it.
                rotationProgress = progress
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }

        })

        // Select Crop Option
        binding.ivCropOneByOne.listen {

            binding.cropImageView.cropMode = CropImageView.CropMode.SQUARE
            // The key must equal one underline's contentDescription; a key that matches none hides
            // all five.
            toggleSelection("1by1")
        }

        binding.ivCropFree.listen {
            binding.cropImageView.cropMode = CropImageView.CropMode.FREE
            toggleSelection("free")
        }

        binding.ivCropThreeByFour.listen {
            binding.cropImageView.cropMode = CropImageView.CropMode.RATIO_3_4
            toggleSelection("3by4")
        }

        binding.ivCropThreeByTwo.listen {
            // The 3:2 and 2:3 ratios are set through setCustomRatio, while the other buttons use
            // built-in crop modes.
            binding.cropImageView.setCustomRatio(3, 2)
            toggleSelection("3by2")
        }

        binding.ivCropTwoByThree.listen {
            binding.cropImageView.setCustomRatio(2, 3)
            toggleSelection("2by3")
        }

        // Select Flip Option

        binding.flipHorizontalBtn.listen {
            flipHorizontal()
        }

        binding.flipVerticalBtn.listen {
            flipVertical()
        }

        // select Crop or Flip Options

        binding.cropBottomBarIcon.listen {
            selectCropOption()
        }

        binding.flipBottomBarIcon.listen {
            selectFlipOption()
        }

        //Crop Button

        binding.buttonCrop.listen {
            // On success the cropped bitmap replaces the shared editing image and the screen pops
            // back, so the previous screen can read it from Constants; on error only a toast
            // appears and the screen stays open.
            binding.cropImageView.crop(uri).execute(object : CropCallback {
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
        fetchedBitmap = Constants.SELECTED_IMAGE_EDITING_USE
        // The shared bitmap is force-unwrapped, so it must be set before this fragment is created.
        binding.cropImageView.applyImage(requireContext(), fetchedBitmap!!) // Display on CropImageView
    }

    /**
     * Shows the underline whose contentDescription equals the key and hides the others, so at most
     * one ratio looks selected.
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
     * Shows the crop panel, gives the crop label the bold font and the selected icon, and resets
     * the flip label; selectFlipOption does the mirror image.
     */
    private fun selectCropOption() {
        binding.cropOptionsLayout.show()
        binding.flipOptionsLayout.hide()
        // Both fonts are loaded again on each call, because the selected tab gets the bold face
        // and the other tab the regular one.
        val notoSansBoldFont = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
        val notoSansFont = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
        binding.cropBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_icon_crop_selected,
            0,
            0
        )
        binding.cropBottomBarIcon.typeface = notoSansBoldFont
        binding.flipBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_icon_flip_unselected,
            0,
            0
        )
        binding.flipBottomBarIcon.typeface = notoSansFont
        // The crop panel gets a drawable background, while the flip panel uses a plain color
        // resource.
        binding.imageView6.setImageResource(R.drawable.ic_crop_image_background)
    }

    private fun selectFlipOption() {
        binding.cropOptionsLayout.hide()
        binding.flipOptionsLayout.show()
        val notoSansBoldFont = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
        val notoSansFont = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
        binding.cropBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_icon_crop_unselected,
            0,
            0
        )
        binding.cropBottomBarIcon.typeface = notoSansFont
        binding.flipBottomBarIcon.setCompoundDrawablesWithIntrinsicBounds(
            0,
            R.drawable.ic_icon_flip_selected,
            0,
            0
        )
        binding.flipBottomBarIcon.typeface = notoSansBoldFont
        binding.imageView6.setImageResource(R.color.background_screen)
    }

    /**
     * Flips whatever bitmap the view holds at this moment and puts the result back, so pressing
     * twice restores the first orientation; the view must already hold an image.
     */
    private fun flipHorizontal() {
        val currentImage = binding.cropImageView.imageBitmap
        val flippedImage = flipHorizontally(currentImage!!)
        binding.cropImageView.setImageBitmap(flippedImage)
    }

    /**
     * Same as flipHorizontal but around the horizontal axis.
     */
    private fun flipVertical() {
        val currentImage = binding.cropImageView.imageBitmap
        val flippedImage = flipVertically(currentImage!!)
        binding.cropImageView.setImageBitmap(flippedImage)
    }

    /**
     * The no button dismisses and pops back, leaving without saving, while the yes button only
     * dismisses and keeps editing.
     */
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // A new layout is inflated for each dialog, so buttons are wired fresh every time it
        // opens.
        val exitDialogLayoutBinding by lazy { ExitEditingDialogLayoutBinding.inflate(layoutInflater) }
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
        // Set after show so the window behind the layout is transparent and only the layout's own
        // background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
