/*
 * Lets the user fade the image held in Constants.SELECTED_IMAGE_EDITING_USE with a seek bar and
 * write the faded copy back to that same field. While the bar moves, only the view's alpha
 * changes, and the matching 0..255 value is kept in selectedTransValue. Tapping done bakes that
 * value into a copy of the bitmap, stores it and pops back. The system back button and the
 * hardware back key both open the exit dialog, and the back icon opens the discard dialog instead.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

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

import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.value
import com.example.cleaner.presentation.utlis.constants.Constants
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentTransparencyBinding

class TransparencyFragment : Fragment() {

    /**
     * Lazy, so the setup calls in onCreate can inflate and use the binding before onCreateView
     * returns its root.
     */
    private val binding by lazy {
        FragmentTransparencyBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Runs before onCreateView, so the image, listeners and back callback are all attached to the
     * lazily inflated binding.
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
        // Passing this as the lifecycle owner drops the callback when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            }
        )
    }

    /**
     * The view needs focus to receive key events, which is why it is made focusable and focused
     * first.
     */
    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // Only ACTION_UP opens the dialog, so one press does not open it twice.
                    // Returning true consumes the event, and other keys return false.
                    if (event != null && event.action == KeyEvent.ACTION_UP) {
                        showExitDialog()
                        return true
                    }
                }
                return false
            }
        })
    }

    private fun setupArgument() = binding.run {
        // Throws if no image was stored before this screen opened.
        imageView.setImageBitmap(Constants.SELECTED_IMAGE_EDITING_USE!!)
    }

    private fun setupClickListeners() = binding.run {
        imageViewBack.listen {
            showDiscardDialog()
        }
        textViewTransparency.listen {
            showExitDialog()
        }
        doneBtn.listen {
            saveChanges()
        }
        imageViewReset.listen {
            // A change in progress fires onProgressChanged, which also resets selectedTransValue
            // to 255.
            seekBarTrans.progress = 100
            imageView.alpha = 1.0f
        }
    }

    private fun setupSeekBarListener() = binding.run {
        seekBarTrans.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // For example, progress 40 passes "40%" here and sets the preview alpha to 0.4.
                TransValue.value("$progress%")
                imageView.alpha = progress.toFloat() / 100
                // Maps the 0..100 percentage onto a 0..255 alpha value
                selectedTransValue = progress * 255 / 100
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }

    /**
     * 255 means fully opaque, which matches the seek bar's reset position of 100. For example,
     * progress 50 gives 50 * 255 / 100 = 127.
     */
    private var selectedTransValue: Int = 255

    /**
     * A mutable input is drawn on in place, and an immutable one is first copied as ARGB_8888. The
     * opacity's low 8 bits become the alpha of a black colour, so opacity 127 gives a pixel with
     * alpha 255 an alpha of about 127.
     */
    private fun adjustOpacity(bitmap: Bitmap, opacity: Int): Bitmap {
        val mutableBitmap = bitmap.let {
            if (it.isMutable) it else it.copy(Bitmap.Config.ARGB_8888, true)
        }
        val canvas = Canvas(mutableBitmap)
        // DST_IN keeps the existing pixels, scaled by the given alpha
        canvas.drawColor((opacity and 0xFF) shl 24, PorterDuff.Mode.DST_IN)
        return mutableBitmap
    }

    private fun saveChanges() = binding.run {
        // A copy of the image itself, at its own size, so adjustOpacity leaves the shown bitmap as it is.
        val originalBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!.copy(Bitmap.Config.ARGB_8888, true)
        // The copy is mutable, so adjustOpacity draws into it without copying again.
        val adjustedBitmap = adjustOpacity(originalBitmap, selectedTransValue)
            // The earlier screen reads the result from this shared field after the pop.
            Constants.SELECTED_IMAGE_EDITING_USE = adjustedBitmap
            findNavController().popBackStack()
    }


    /**
     * "No" leaves the screen without saving, while "yes" only closes the dialog and keeps the user
     * editing.
     */
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding: ExitEditingDialogLayoutBinding by lazy {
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
        // Set after show so the dialog window's default background does not frame the layout.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * "Discard" drops the edit and routes to the home screen, while "cancel" only closes the
     * dialog.
     */
    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding: DiscardEditingDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)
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
