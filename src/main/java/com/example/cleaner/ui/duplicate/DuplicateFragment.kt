/*
 * Shows the image held in Constants.SELECTED_IMAGE_EDITING_USE as a background and adds a copy of
 * it as a sticker in stickerLayout. onCreate reads that shared bitmap, builds the sticker and
 * wires the listeners. The done button renders the sticker container to a new bitmap, writes it
 * back into the same shared field and pops the back stack. The toolbar back icon, the title, the
 * system back dispatcher and the hardware back key all open an exit dialog instead of leaving
 * directly.
 */
package com.example.cleaner.ui.duplicate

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

import androidx.activity.addCallback
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.listen
import com.selmeno.imagedrawing.sticker.DrawableSticker
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentDuplicateBinding

class DuplicateFragment : Fragment() {

    /**
     * Created on first access in onCreate, before onCreateView, so onCreateView returns this same
     * view tree.
     */
    private val binding by lazy {
        FragmentDuplicateBinding.inflate(layoutInflater)
    }

    private lateinit var bitmap: Bitmap

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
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
        // The callback is bound to this fragment's lifecycle and starts enabled, so back
        // navigation shows the dialog instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            true
        ) { showExitDialog() }
    }

    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Reacts only to BACK on ACTION_UP and consumes it. ACTION_DOWN and all other keys return
        // false, so they pass through.
        requireView().setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null) {
                if (event.action == KeyEvent.ACTION_UP) {
                    showExitDialog()
                    return@setOnKeyListener true
                }
            }
            false
        }
    }


    private fun setupListener() {
        binding.imageViewBack.listen {
            showExitDialog()
        }
        binding.textViewDuplicate.listen {
            showExitDialog()
        }
        binding.doneBtn.listen {
            saveChanges()
        }
    }

    private fun addStickerDuplicate() {
        val drawable = BitmapDrawable(resources, bitmap)
        binding.stickerLayout.addSticker(DrawableSticker(drawable))
    }

    private fun setupArgument() {
        // The shared field must be set before this fragment is created, or `!!` throws a
        // NullPointerException.
        bitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        addStickerDuplicate()
        binding.imageView.applyImage(requireContext(), bitmap)
    }


    private fun saveChanges() {
        binding.stickerLayout.showToggle()
        Constants.SELECTED_IMAGE_EDITING_USE =
            binding.constraintLayoutSticker.drawToBitmap()
        findNavController().popBackStack()
    }

    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            setCancelable(true)
            setContentView(exitDialogLayoutBinding.root)
            // The no button closes the dialog and also leaves the screen. The yes button only
            // closes the dialog, so editing continues.
            exitDialogLayoutBinding.noBtn.listen {
                dismiss()
                findNavController().popBackStack()
            }
            exitDialogLayoutBinding.yesBtn.listen {
                dismiss()

            }
            show()
            // The window only exists after show(). A transparent background lets the inflated
            // layout define the dialog's look.
            window?.let {
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
    }
}
