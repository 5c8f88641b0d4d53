/*
 * Lets the user pick an opacity for the image stored in Constants.SELECTED_IMAGE_EDITING_USE.
 * Moving the SeekBar previews the choice through the ImageView's alpha. It also records a 0–255
 * value in selectedTransValue, which saveChanges reads. On done, saveChanges bakes that alpha into
 * a mutable copy of the image, stores the copy back in the same constant and pops the back stack.
 * Every listener is wired in onCreate through the lazy binding. The back gesture and the Back key
 * both open the exit dialog.
 */
package com.example.cleaner.ui.transparency

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentTransparencyBinding

class TransparencyFragment : Fragment() {

    /**
     * Lazy, so the first access in onCreate (setupArgument) inflates the layout before
     * onCreateView runs, and onCreateView returns that same root.
     */
    private val binding by lazy {
        FragmentTransparencyBinding.inflate(layoutInflater)
    }

    /**
     * Starts at 255, so saving without touching the SeekBar leaves every pixel's alpha unchanged.
     */
    private var selectedTransValue = 255

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return binding.root
    }

    /**
     * Wiring listeners before the view exists works only because the binding is inflated lazily on
     * first use.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        setupArgument()
        setupClickListeners()
        setupSeekBarListener()
        onBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressKeyHandling()
    }

    private fun onBackPress() {
        // Registered with the fragment as lifecycle owner and enabled from the start, so each back
        // gesture on this screen opens the exit dialog instead of leaving.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Handle the back press event here

                showExitDialog()

            }
        })
    }

    private fun backPressKeyHandling() {
        // The root must be focusable and hold focus to receive key events. Only ACTION_UP is
        // handled, so one press opens one dialog, and returning true consumes it.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {

                showExitDialog()

                true
            } else {
                false
            }
        }
    }


    private fun setupArgument() {

        // Set Image on ImageView

        binding.imageView.setImageBitmap(Constants.SELECTED_IMAGE_EDITING_USE!!)

    }

    private fun setupClickListeners() {

        binding.imageViewBack.listen {

            showDiscardDialog()

        }
        binding.textViewTransparency.listen {

            showExitDialog()

        }
        binding.doneBtn.listen {

            saveChanges()

        }
        binding.imageViewReset.listen {
            // Setting progress fires onProgressChanged, which also resets the label and
            // selectedTransValue to 255.
            binding.seekBarTrans.progress = 100
            binding.imageView.alpha = 1f
        }

    }

    private fun setupSeekBarListener() {
        // Set the OnSeekBarChangeListener
        binding.seekBarTrans.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar?, progress: Int, fromUser: Boolean
            ) {

                binding.TransValue.value("$progress%")

                // The SeekBar is 0–100. For example, 50 gives a view alpha of 0.5 and a
                // selectedTransValue of 127 (50 * 255 / 100).
                binding.imageView.alpha = (progress.toFloat() / 100) // 0 to 1.0

                //according to the progress the transparency value between 0 and 255
                selectedTransValue = progress * 255 / 100
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }
        })
    }

    /**
     * DST_IN keeps the destination pixels and multiplies their alpha by the drawn colour's alpha,
     * ignoring its RGB. A mutable input is changed in place and returned, and an immutable one is
     * copied first.
     */
    private fun adjustOpacity(bitmap: Bitmap, opacity: Int): Bitmap {

        val mutableBitmap =
            if (bitmap.isMutable) bitmap else bitmap.copy(Bitmap.Config.ARGB_8888, true)


        val canvas = Canvas(mutableBitmap)
        // For opacity 127 the colour is 0x7F000000, so an opaque pixel ends near alpha 127 and one
        // at 100 near 50. The mask keeps only the low byte, so 300 would act as 44.
        canvas.drawColor((opacity and 0xFF) shl 24, PorterDuff.Mode.DST_IN)

        return mutableBitmap

    }

    private fun saveChanges() {
        // Update the selected image with transparency value
        // A copy of the image itself, at its own size, so adjustOpacity leaves the shown bitmap as it is.
        val originalBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!.copy(Bitmap.Config.ARGB_8888, true)
        val transparentBitmap = adjustOpacity(originalBitmap, selectedTransValue)
        // Replacing the shared image is how the previous screen receives the result.
        Constants.SELECTED_IMAGE_EDITING_USE = transparentBitmap
        findNavController().popBackStack()

    }

    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding : ExitEditingDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)

        // noBtn leaves the screen without saving, while yesBtn only closes the dialog and keeps
        // editing.
        exitDialogLayoutBinding.noBtn.listen {

            dialog.dismiss()
            findNavController().popBackStack()

        }

        exitDialogLayoutBinding.yesBtn.listen {

            dialog.dismiss()

        }

        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding : DiscardEditingDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)

        // Discard closes the dialog and navigates by the action to the home screen rather than
        // popping back, and cancel just closes the dialog.
        discardDialogLayoutBinding.buttonDiscard.listen {

            dialog.dismiss()
            routeTo(R.id.action_transparencyFragment_to_homeFragment)

        }

        discardDialogLayoutBinding.buttonCancel.listen {

            dialog.dismiss()

        }

        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


}
