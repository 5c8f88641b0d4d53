/*
 * Lets the user add a drop shadow to the image being edited, then either save the shadowed view
 * back as the shared editing image or leave without saving. In onCreate the fragment sets a
 * default colour, builds the swatch adapter, loads the shared bitmap, wires every control and
 * takes over the back button. Four seek bars drive the shadow view: opacity sets the colour's
 * alpha, distance and angle set the x/y shift, and blur sets the radius. colorSetting is the state
 * they share: swatch taps and the colour picker write it, and the opacity bar rebuilds the shadow
 * colour from it. Back presses and the label button open a confirm dialog rather than leaving
 * directly.
 */
package com.example.cleaner.ui.shadow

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
import com.example.cleaner.ui.outline.adapter.OutlineAdapter
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.init
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.value
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentShadowBinding

/**
 * Shadow editing screen; it also receives swatch taps from OutlineAdapter through
 * OnColorItemClick.
 */
class ShadowFragment : Fragment(), OnColorItemClick {

    /**
     * Inflated on first access, so onCreate can already wire views; onCreateView returns this same
     * root each time.
     */
    private val binding by lazy { FragmentShadowBinding.inflate(layoutInflater) }

    /**
     * Current base colour as "#RRGGBB". The opacity listener inserts an alpha byte after '#', so
     * it relies on this six-digit form.
     */
    private lateinit var colorSetting: ColorSetting
    private lateinit var outlineAdapter: OutlineAdapter
    /**
     * Swatch list handed to the adapter. Selection flags are changed in place here and the whole
     * list is pushed again after each change.
     */
    private var colors = ArrayList<ColorSetting>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = binding.root

    /**
     * Order matters: init must set colorSetting before setupListener's listeners can read it, and
     * setupAdapters must create outlineAdapter before setupRecyclerView uses it.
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

    /**
     * Key handling needs the view, so it is set up here rather than in onCreate.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        backPressKeyHandling()
    }

    private fun onBackPress() {
        // Bound to the fragment's lifecycle and enabled from the start, so while this screen is
        // active a system back asks for confirmation instead of popping.
        requireActivity().onBackPressedDispatcher.addCallback(this@ShadowFragment, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }

        })
    }

    private fun backPressKeyHandling() {
        requireView().run {
            isFocusableInTouchMode = true
            requestFocus()
            // Only ACTION_UP opens the dialog, so one press, which sends a down and an up, opens
            // it once. Returning true consumes the key, and other keys fall through with false.
            // This works only while the root view holds focus.
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event?.action == KeyEvent.ACTION_UP) {
                        showExitDialog()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }

    }

    private fun init() {
        // Same code as the swatch that setupColorsList marks selected, so the list and the shadow
        // start in agreement.
        colorSetting = ColorSetting("#8C8C8C", true)
    }

    private fun setupAdapters() {
        outlineAdapter = OutlineAdapter(this)
    }

    private fun setupRecyclerView() {
        binding.rvColor.init(requireContext(), outlineAdapter, null, true)
        // Swatches are filled before the list is given to the adapter. setupColorsList appends, so
        // a second call here would duplicate them.
        setupColorsList()
        outlineAdapter.addItems(colors)
    }

    private fun setupListener() {

        // Each of the four labels works as a tab. It bolds itself, sets the others to regular and
        // shows only its own bar: opacity uses seekbar1, distance seekbar2, angle seekbar3 and
        // blur seekbar4.
        binding.textViewOpacity.listen {

            binding.textViewOpacity.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.textViewDistance.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewAngle.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewBlur.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)

            binding.seekbar1Layout.show()
            binding.seekbar2Layout.invisible()
            binding.seekbar3Layout.invisible()
            binding.seekbar4Layout.invisible()
        }
        binding.textViewDistance.listen {
            binding.textViewOpacity.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewDistance.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.textViewAngle.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewBlur.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.seekbar1Layout.invisible()
            binding.seekbar2Layout.show()
            binding.seekbar3Layout.invisible()
            binding.seekbar4Layout.invisible()
        }
        binding.textViewAngle.listen {
            binding.textViewOpacity.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewDistance.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewAngle.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.textViewBlur.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.seekbar1Layout.invisible()
            binding.seekbar2Layout.invisible()
            binding.seekbar3Layout.show()
            binding.seekbar4Layout.invisible()
        }
        binding.textViewBlur.listen {
            binding.textViewOpacity.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewDistance.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewAngle.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewBlur.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.seekbar1Layout.invisible()
            binding.seekbar2Layout.invisible()
            binding.seekbar3Layout.invisible()
            binding.seekbar4Layout.show()
            // The blur label is refreshed from the bar's current value when its tab opens.
            binding.blurValue.value("${binding.seekBarBlur.progress}%")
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
            // Setting progress in code still fires each bar's listener when the value changes.
            // Angle 1 means both axes, distance 50 means no offset, and opacity 100 means opaque.
            // Opacity is set before selectColorForShadow so it computes alpha 255.
            binding.seekBarAngle.progress = 1
            binding.seekBarBlur.progress = 0
            binding.seekBarDistance.progress = 50
            binding.seekBarOpacity.progress = 100
            binding.layoutShadow.imageViewShadow.setShadow_x_shift(0f)
            binding.layoutShadow.imageViewShadow.setShadow_y_shift(0f)
            // The shadow ends with the colour's own code, fully opaque, as the opacity bar at 100
            // shows.
            selectColorForShadow(colorSetting)

        }
        binding.seekBarOpacity.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            // Fires for both user drags and programmatic changes, such as the one reset makes.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // The progress percent, mapped onto 0..255, is inserted after '#' as the two hex
                // digits of the alpha part of the colour code
                when (progress){
                    in 0..9 -> {
                        // Progress 5 on "#8C8C8C" gives alpha 12 out of 255, "#0C8C8C8C".
                        val alphaPrefix = "#%02X".format(progress * 255 / 100)
                        var modifiedColor = colorSetting.colorCode.replace("#", alphaPrefix)
                        binding.layoutShadow.imageViewShadow.setShadow_color(
                            Color.parseColor(
                                modifiedColor
                            )
                        )
                    }
                    in 10..99 ->{
                        // Progress 42 gives alpha 107 out of 255, "#6B8C8C8C". colorCode must be
                        // six-digit "#RRGGBB", or the result is not a valid ARGB string.
                        val alphaPrefix = "#%02X".format(progress * 255 / 100)
                        val modifiedColor = colorSetting.colorCode.replace("#", alphaPrefix)
                        binding.layoutShadow.imageViewShadow.setShadow_color(
                            Color.parseColor(
                                modifiedColor
                            )
                        )
                    }
                    else -> {

                        // At 100, no alpha is added and the colour is drawn opaque.
                        binding.layoutShadow.imageViewShadow.setShadow_color(
                            Color.parseColor(
                                colorSetting.colorCode
                            )
                        )
                    }
                }
                // The label shows the raw progress, for example "42%".
                binding.opacityValue.value("$progress%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}


            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })
        binding.seekBarDistance.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // The label shows the offset from the middle of the bar. Progress 80 shows "30%"
                // and progress 20 shows "-30%". Both branches do the same thing.
                if (binding.seekBarDistance.progress >= 50) {
                    binding.distanceValue.value("${progress - 50}%")
                    setShadow(progress)
                } else {
                    binding.distanceValue.value("${progress - 50}%")
                    setShadow(progress)
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}


            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })
        binding.seekBarAngle.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Changing the axis first clears both shifts, so an offset from the previous axis
                // does not linger.
                binding.layoutShadow.imageViewShadow.setShadow_x_shift(0f)
                binding.layoutShadow.imageViewShadow.setShadow_y_shift(0f)
                // Progress 0 means the x axis, 1 means both axes and any other value means y.
                // setShadow reads the same values.
                when(progress){
                    0 -> {
                        binding.angleValue.value("x")
                    }
                    1 -> {
                        binding.angleValue.value("x,y")

                    }
                    else -> {
                        binding.angleValue.value("y")

                    }
                }
                // Recentres distance so the new axis starts at zero offset. If distance is already
                // 50 its listener does not fire, and the shifts cleared above remain zero.
                binding.seekBarDistance.progress = 50

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}


            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })
        binding.seekBarBlur.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The bar value becomes the shadow radius directly, for example progress 12 gives
                // radius 12f.
                binding.layoutShadow.imageViewShadow.setShadow_radius(progress.toFloat())
                binding.blurValue.value("$progress%")
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}


            override fun onStopTrackingTouch(seekBar: SeekBar) {}

        })
    }

    /**
     * Shift is 50 minus progress, so its sign is opposite to the label. Progress 70 shows "20%"
     * and shifts by -20f, and progress 30 shifts by 20f. An angle outside 0..2 changes no shift.
     */
    private fun setShadow(progress: Int) {
        when(binding.seekBarAngle.progress  ){
            0 -> {
                binding.layoutShadow.imageViewShadow.setShadow_x_shift(50f - progress)

            }
            1 -> {
                binding.layoutShadow.imageViewShadow.setShadow_x_shift(50f - progress)
                binding.layoutShadow.imageViewShadow.setShadow_y_shift( 50f-progress)
            }
            2 ->{
                binding.layoutShadow.imageViewShadow.setShadow_y_shift(50f - progress)

            }
        }
    }

    /**
     * Loads the shared bitmap from the previous screen into the image view. The !! throws if no
     * image was set before navigating here.
     */
    private fun setupArgument() {
        applyImage(
            binding.layoutShadow.imageView,
            requireContext(),
            Constants.SELECTED_IMAGE_EDITING_USE!!
        )
    }

    /**
     * A tapped swatch becomes the shadow colour. Its position is not needed, because selection is
     * matched by colour code.
     */
    override fun onClicked(color: ColorSetting, position: Int) {
        selectColorForShadow(color)
    }

    private fun selectColorForShadow(color: ColorSetting) {
        // colorCode must parse with Color.parseColor, or this throws. The colour takes the
        // opacity the bar shows.
        binding.layoutShadow.imageViewShadow.setShadow_color(ColorUtils.setAlphaComponent(Color.parseColor(color.colorCode), binding.seekBarOpacity.progress * 255 / 100))
        // Stored after the colour is applied, so later opacity changes rebuild from this colour.
        colorSetting = color
        // Flags are matched by code, so every swatch with the tapped code is marked selected and
        // all others are cleared.
        colors.forEach {
            it.selected = (it.colorCode == color.colorCode)
        }
        outlineAdapter.addItems(colors)
    }

    private fun openColorPicker() {

        // The picker opens on black. Only the positive button applies a colour, the select
        // listener does nothing, and cancel leaves the shadow unchanged.
        ColorPickerDialogBuilder
            .with(context)
            .setTitle(getString(R.string.choose_color))
            .initialColor(ContextCompat.getColor(requireContext(), R.color.black))
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener { }
            .setPositiveButton(getString(R.string.done)) { d, selectedColor, allColors ->
                colors.forEach {
                    // A picked colour is not one of the swatches, so every swatch is cleared.
                    it.selected = false
                }
                // Clears the swatch highlight in the list on screen.
                outlineAdapter.addItems(colors)
                // The picked colour is applied with its own alpha and not with the opacity bar's
                // value. The next opacity change replaces it with the bar's alpha.
                binding.layoutShadow.imageViewShadow.setShadow_color(selectedColor)
                // The opacity bar builds from colorSetting, so it takes the picked colour as
                // "#RRGGBB".
                colorSetting = ColorSetting("#%06X".format(0xFFFFFF and selectedColor), false)
            }
            .setNegativeButton(getString(R.string.cancel)) { dialog, which -> }
            .build()
            .show()


    }

    /**
     * Display order of the swatches. Only the second entry starts selected, matching init's
     * default.
     */
    private fun setupColorsList() {
        colors.add(ColorSetting("#000000", false))
        colors.add(ColorSetting("#8C8C8C", true))
        colors.add(ColorSetting("#840B6A", false))
        colors.add(ColorSetting("#559BEE", false))
        colors.add(ColorSetting("#FF4F1E", false))
        colors.add(ColorSetting("#FF135F", false))
        colors.add(ColorSetting("#FF88C2", false))
        colors.add(ColorSetting("#FFE500", false))
        colors.add(ColorSetting("#45413C", false))
        colors.add(ColorSetting("#FF87AF", false))
    }

    /**
     * Writes the shadowed image back to the shared field and returns to the previous screen.
     */
    private fun saveChanges() {
        // drawToBitmap throws if imageViewShadow has not been laid out yet. The result replaces
        // the shared image that setupArgument loads on the next editing screen.
        Constants.SELECTED_IMAGE_EDITING_USE = binding.layoutShadow.imageViewShadow.drawToBitmap()

        // Leaves this screen. Because of the assignment above, the previous screen can read the
        // new bitmap from the shared field.
        findNavController().popBackStack()
    }

    /**
     * Confirm dialog for leaving. noBtn dismisses it and pops the back stack without saving, while
     * yesBtn only dismisses it and stays on this screen. A new dialog is built on every call.
     */
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // Inflated when setContentView first reads it below.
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
        // Applied after show so the dialog's square default background is removed and only the
        // layout's own drawing is seen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Discard dialog. buttonDiscard navigates to the home screen through the navigation action and
     * drops the edit, and buttonCancel only closes the dialog.
     */
    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding by lazy { DiscardEditingDialogLayoutBinding.inflate(layoutInflater) }

        dialog.setContentView(discardDialogLayoutBinding.root)
        dialog.setCancelable(true)
        discardDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            // Uses the navigation graph action from this screen to home instead of popping one
            // step back.
            routeTo(R.id.action_shadowFragment_to_homeFragment)
        }
        discardDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
