/*
 * Lets the user add a drop shadow to the image being edited, then stores the result as the edited
 * image. In onCreate the shared image is loaded into the shadow layout. Four tab labels then
 * switch which of four seek bars is in view, and each bar changes one property of imageViewShadow:
 * color alpha, offset size, offset axis or blur radius. The base color lives in colorSetting,
 * which the palette adapter, the color picker, the opacity bar and reset all read or replace. Done
 * draws imageViewShadow to a bitmap, writes it to Constants.SELECTED_IMAGE_EDITING_USE and pops
 * back.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.aiphotoenhancerandavatar.listener.OnColorItemClick
import com.example.cleaner.data.ColorSetting
import com.example.cleaner.presentation.adapter.OutlineAdapter
import com.example.cleaner.presentation.utlis.*
import com.example.cleaner.presentation.utlis.constants.Constants
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentShadowBinding

/**
 * Implements OnColorItemClick so that OutlineAdapter can report palette taps back through
 * onClicked.
 */
class ShadowFragment : Fragment(), OnColorItemClick {
    /**
     * Created in setupAdapters, which onCreate runs before setupRecyclerView, so the adapter
     * exists before any palette item can be shown or tapped.
     */
    private lateinit var outlineAdapter: OutlineAdapter
    /**
     * Base shadow color as a "#RRGGBB" string. The opacity bar inserts two alpha digits after the
     * "#", so this must stay six digits, or Color.parseColor throws IllegalArgumentException on
     * the longer result.
     */
    private lateinit var colorSetting: ColorSetting
    /**
     * Palette shown by outlineAdapter. Its isSelected flags are rewritten in place, and the whole
     * list is handed back to the adapter after each selection change.
     */
    private val colors = ArrayList<ColorSetting>()
    /**
     * Inflated on first use, which happens in onCreate, so the same view tree is returned by every
     * onCreateView call of this fragment instance.
     */
    private val binding by lazy { FragmentShadowBinding.inflate(layoutInflater) }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * The order matters: colorSetting and outlineAdapter must exist before the listeners and the
     * recycler view use them. All of this runs on the lazily inflated binding before any view is
     * returned.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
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
     * Registered with this fragment as lifecycle owner and enabled from the start, so while the
     * fragment is active a system back press opens the exit dialog instead of leaving.
     */
    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })}

     /**
      * Handles the hardware back key as well. The root view must be focusable and focused to
      * receive key events. Only ACTION_UP is acted on, so one press opens one dialog instead of
      * one each for down and up.
      */
     private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    showExitDialog()
                    return true
                }
                return false
            }
        })
    }

    private fun init() {
        colorSetting = ColorSetting("#8C8C8C", true)
    }
    private fun setupAdapters() {
        outlineAdapter = OutlineAdapter(this)
    }

    /**
     * The palette is built here, so setupColorsList runs once per onCreate; running it again would
     * append the ten colors a second time.
     */
    private fun setupRecyclerView() {
        binding.rvColor.init(
            requireContext(),
            outlineAdapter,
            null,
            true
        )
        setupColorsList()
        outlineAdapter.addItems(colors)
    }

    /**
     * Each tab handler sets its own label to the bold font and the other three to the regular
     * font. It shows its own seek bar layout and makes the other three invisible, so only one bar
     * is in view at a time.
     */
    private fun setupListener() {
        binding.textViewOpacity.listen {
            binding.textViewOpacity.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans_bold
            )
            binding.textViewDistance.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewAngle.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewBlur.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)

            binding.seekbar1Layout.show()
            binding.seekbar2Layout.invisible()
            binding.seekbar3Layout.invisible()
            binding.seekbar4Layout.invisible()
        }
        binding.textViewDistance.listen {
            binding.textViewOpacity.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewDistance.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans_bold)
            binding.textViewAngle.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewBlur.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)

            binding.seekbar1Layout.invisible()
            binding.seekbar2Layout.show()
            binding.seekbar3Layout.invisible()
            binding.seekbar4Layout.invisible()
        }
        binding.textViewAngle.listen {
            binding.textViewOpacity.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewDistance.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewAngle.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans_bold)
            binding.textViewBlur.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)

            binding.seekbar1Layout.invisible()
            binding.seekbar2Layout.invisible()
            binding.seekbar3Layout.show()
            binding.seekbar4Layout.invisible()
        }
        binding.textViewBlur.listen {
            binding.textViewOpacity.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewDistance.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewAngle.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans)
            binding.textViewBlur.typeface = ResourcesCompat.getFont(
                requireContext(), R.font.noto_sans_bold)

            binding.seekbar1Layout.invisible()
            binding.seekbar2Layout.invisible()
            binding.seekbar3Layout.invisible()
            binding.seekbar4Layout.show()
            // The blur label is refreshed from the bar's current progress whenever its tab opens.
            binding.blurValue.value(
                ""+binding.seekBarBlur.progress+"%"
            )
        }
        binding.imageViewMultiColor.listen {
            openColorPicker()
        }
        binding.imageViewBack.listen {
            saveChanges()
        }
        binding.imageViewBack.listen {
            showDiscardDialog()
        }
        binding.textViewShadow.listen {
            showExitDialog()
        }
        binding.doneBtn.listen {
            saveChanges()
        }
        binding.imageViewReset.listen {
            // Setting the angle to 1 fires the angle listener only if the angle was different. In
            // that case the listener zeros both offsets and moves distance back to 50.
            binding.seekBarAngle.progress =1
            binding.seekBarBlur.progress =0
            binding.seekBarDistance.progress =50
            binding.seekBarOpacity.progress =100
            // The offsets are zeroed here as well, which covers the case where the angle was
            // already 1 and its listener did not run.
            binding.layoutShadow.imageViewShadow.shadow_x_shift = 0f
            binding.layoutShadow.imageViewShadow.shadow_y_shift = 0f
            // Runs after the opacity bar is back at 100, so the color is drawn fully opaque.
            selectColorForShadow(colorSetting)
        }
        binding.seekBarOpacity.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The percent is put in front of the color as its alpha part, in two hex digits
                when (progress) {
                    in 0..9 -> {
                        // For example, progress 5 turns "#8C8C8C" into "#0C8C8C8C" (alpha 12 of 255).
                        binding.layoutShadow.imageViewShadow.shadow_color = Color.parseColor(colorSetting.colorCode.replace("#","#%02X".format(progress * 255 / 100)))
                    }
                    in 10..99 -> {
                        // Progress 50 gives "#7F8C8C8C", which is alpha 0x7F = 127 of 255.
                        binding.layoutShadow.imageViewShadow.shadow_color = Color.parseColor(colorSetting.colorCode.replace("#","#%02X".format(progress * 255 / 100)))

                    }
                    else -> {
                        // Progress 100 uses the stored six-digit code unchanged, which parses as
                        // fully opaque.
                        binding.layoutShadow.imageViewShadow.shadow_color = Color.parseColor(colorSetting.colorCode)
                    }
                }
                // The label shows the raw percent, for example "50%", not the 0 to 255 alpha
                // value.
                binding.opacityValue.value(""+progress+"%")
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.seekBarDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The label is centered on 50: progress 70 reads "20%" and progress 30 reads
                // "-20%". setShadow turns the same progress into the pixel offset.
                if (binding.seekBarDistance.progress >=50 ) {
                    binding.distanceValue.value(""+(progress -50)+"%")
                    setShadow(progress)
                }
                else {
                    binding.distanceValue.value(""+(progress -50)+"%")
                    setShadow(progress)
                }
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.seekBarAngle.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Both offsets are cleared first, so switching the axis leaves no shift on the
                // axis just dropped. For example, going from x,y to y clears the old x shift.
                binding.layoutShadow.imageViewShadow.shadow_x_shift = 0f
                binding.layoutShadow.imageViewShadow.shadow_y_shift = 0f
                when (progress) {
                    0->{
                        binding.angleValue.value("x")
                    }
                    1->{
                        binding.angleValue.value("x,y")
                    }
                    else ->{
                        binding.angleValue.value("y")
                    }
                }
               // If distance was elsewhere, this fires the distance listener. That listener calls
               // setShadow(50), which gives a 0 offset on the new axis and a "0%" label.
               binding.seekBarDistance.progress=50

            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
        binding.seekBarBlur.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress is passed straight through as a float radius, so 0 gives no blur.
                binding.layoutShadow.imageViewShadow.shadow_radius=progress.toFloat()
                binding.blurValue.value(""+progress+"%")
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }
            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })
    }

    /**
     * Turns distance progress into an offset of 50 minus progress, so progress 70 gives -20 and
     * progress 30 gives 20. Angle 0 moves only x, angle 1 moves x and y by the same amount, and
     * angle 2 moves only y. Any other angle leaves the offsets as they are.
     */
    private fun setShadow(progress: Int) {
    when (binding.seekBarAngle.progress) {
        0 -> {
            binding.layoutShadow.imageViewShadow.shadow_x_shift = (50f - progress)

        }
        1 -> {
            binding.layoutShadow.imageViewShadow.shadow_x_shift = (50f - progress)
            binding.layoutShadow.imageViewShadow.shadow_y_shift = (50f - progress)
        }
        2 -> {
            binding.layoutShadow.imageViewShadow.shadow_y_shift = (50f - progress)
        }
    }
    }

    private fun setupArgument() {
        // Throws NullPointerException if Constants.SELECTED_IMAGE_EDITING_USE is still null when
        // this fragment is created.
        binding.layoutShadow.imageView.applyImage(requireContext(), Constants.SELECTED_IMAGE_EDITING_USE!!)
    }
    /**
     * Called by OutlineAdapter when a palette item is tapped.
     */
    override fun onClicked(color: ColorSetting, position: Int) {
        selectColorForShadow(color)
    }

    private fun selectColorForShadow(color: ColorSetting) {
        // The color takes the opacity the bar shows
        binding.layoutShadow.imageViewShadow.shadow_color =ColorUtils.setAlphaComponent(Color.parseColor(color.colorCode), binding.seekBarOpacity.progress * 255 / 100)
        // Stored after the color is applied, so later opacity changes and reset rebuild the shadow
        // from this color.
        colorSetting=color
        // Selection is matched by color code. A duplicate code in the list would mark both items,
        // and a code not in the list clears every mark.
        colors.forEach {
            it.isSelected = it.colorCode == color.colorCode
        }
        outlineAdapter.addItems(colors)
    }

    private fun openColorPicker() {
        // The picker always opens on the black color resource, whatever the current shadow color
        // is.
        ColorPickerDialogBuilder.with(context)
            .setTitle(getString(R.string.choose_color))
            .initialColor(ContextCompat.getColor(requireContext(), R.color.black))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { selectedColor ->

            }
            .setPositiveButton(
                getString(R.string.done)
            ) { dialog, selectedColor, allColors ->
                colors.forEach {
                    // A color from the picker is not a palette entry, so every palette mark is
                    // cleared.
                    it.isSelected = false
                }
                outlineAdapter.addItems(colors)
                // Already an ARGB int, so it is applied without parsing. Kept as colorSetting too,
                // so opacity changes and reset start from the picked color.
                binding.layoutShadow.imageViewShadow.shadow_color = selectedColor
                // The mask removes the alpha to keep the six-digit form the opacity bar needs; for
                // example 0xFF123456 becomes "#123456". The color applied above keeps the picker's
                // own alpha until the opacity bar next moves.
                colorSetting = ColorSetting("#%06X".format(0xFFFFFF and selectedColor), false)

            }
            .setNegativeButton(
                getString(R.string.cancel)
            ) { _, _ ->

            }.build().show()
    }
    /**
     * Ten fixed entries. The second one matches the initial colorSetting "#8C8C8C" and is the only
     * one marked selected at the start.
     */
    private fun setupColorsList() {
        colors.add(ColorSetting("#000000",false))
        colors.add(ColorSetting("#8C8C8C",true))
        colors.add(ColorSetting("#840B6A",false))
        colors.add(ColorSetting("#559BEE",false))
        colors.add(ColorSetting("#FF4F1E",false))
        colors.add(ColorSetting("#FF135F",false))
        colors.add(ColorSetting("#FF88C2",false))
        colors.add(ColorSetting("#FFE500",false))
        colors.add(ColorSetting("#45413C",false))
        colors.add(ColorSetting("#FF87AF",false))
    }

    private fun saveChanges() {
        // drawToBitmap throws IllegalStateException if the view has not been laid out. The bitmap
        // comes from imageViewShadow, not from layoutShadow.imageView, where the source image was
        // loaded.
        Constants.SELECTED_IMAGE_EDITING_USE =binding.layoutShadow.imageViewShadow.drawToBitmap()
        // Popped only after the shared holder has been updated.
        findNavController().popBackStack()
    }

    /**
     * A new dialog is built on every call; its lazy binding is first used at setContentView, so it
     * is inflated right away. noBtn closes the dialog and pops back without saving, while yesBtn
     * only closes the dialog and stays on this screen.
     */
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(
                layoutInflater
            )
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
        // The window background is set to transparent after show, so only the inflated layout's
        // own background is drawn.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * buttonDiscard closes the dialog and navigates to the home fragment by action id, without
     * writing the shadow bitmap to the shared holder. buttonCancel only closes the dialog.
     */
    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(
                layoutInflater
            )
        }
        dialog.setContentView(discardDialogLayoutBinding.root)
        dialog.setCancelable(true)
        discardDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            routeTo(R.id.action_shadowFragment_to_homeFragment)
        }
        discardDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }

        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
