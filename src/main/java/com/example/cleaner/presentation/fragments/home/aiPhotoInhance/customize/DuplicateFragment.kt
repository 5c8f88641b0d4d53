/*
 * Shows the shared editing bitmap twice: as a fixed background image and as a movable sticker. On
 * done, the sticker container is drawn into a new bitmap, written back to the same shared slot,
 * and the back stack is popped. The bitmap is read in onCreate, so
 * Constants.SELECTED_IMAGE_EDITING_USE must be set before this fragment starts. The dispatcher
 * callback, the hardware back key, and the back and title views all open the same exit dialog.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.listen
import com.selmeno.imagedrawing.sticker.DrawableSticker
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentDuplicateBinding

class DuplicateFragment : Fragment() {
    private lateinit var bitmap: Bitmap
    /**
     * Lazy inflation lets setupArgument reach the views in onCreate, before onCreateView hands
     * back the root.
     */
    private val binding by lazy {
        FragmentDuplicateBinding.inflate(layoutInflater)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupArgument()
        setupListener()
        onBackPress()
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressKeyHandling()
    }
    private fun onBackPress() {
        // Registering with this fragment as owner ties the callback to its lifecycle, so it stops
        // intercepting once the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })

    }
    private fun backPressKeyHandling(){
        // The view must be focusable and focused to receive key events at all.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                showExitDialog()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }
    private fun setupListener() {
        binding.run {
            imageViewBack.listen{
                showExitDialog()
            }
            textViewDuplicate.listen {
                showExitDialog()
            }
            doneBtn.listen {
                saveChanges()
            }
        }
    }
    private fun addStickerDuplicate() {
        val drawable = BitmapDrawable(resources, bitmap)
        binding.stickerLayout.addSticker(DrawableSticker(drawable))
    }
    private fun setupArgument() {
         // The !! throws if no image was stored before this fragment was created.
         bitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        addStickerDuplicate()
        binding.imageView.applyImage(requireContext(), bitmap)
    }
    private fun saveChanges() {
        binding.stickerLayout.showToggle()
        // drawToBitmap needs the container to be laid out, which holds here because it runs from a
        // click.
        Constants.SELECTED_IMAGE_EDITING_USE = binding.constraintLayoutSticker.drawToBitmap()
        findNavController().popBackStack()
    }
    //<----------------------------Exit Dialogs functionalities----------------------------->
    private fun showExitDialog() {
        // Each call builds a fresh dialog and binding.
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)
        exitDialogLayoutBinding.run {
            // noBtn closes the dialog and leaves the screen without saving, while yesBtn only
            // closes the dialog and keeps editing.
            noBtn.listen {
                dialog.dismiss()
                findNavController().popBackStack()
            }
            yesBtn.listen {
                dialog.dismiss()
            }
        }
        dialog.show()
        // A transparent window background leaves only the inflated layout visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
