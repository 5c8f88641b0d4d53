/*
 * Lets the user put a solid-colour border around the image held in
 * Constants.SELECTED_IMAGE_EDITING_USE, preview it live and write the bordered result back there
 * on Done. The seek bar sets the border thickness in steps of ten pixels. The colour comes from a
 * row of preset swatches or from a colour-picker dialog. Every change rebuilds the preview from
 * the untouched source bitmap through addWhiteBorder. onCreate must fill the colour list and
 * create the adapter before the recycler view is set up, and it must load the bitmap before any
 * listener can use it. Back gestures, the back key and the title open an exit dialog, while the
 * back arrow offers to discard the edit and go home.
 */
package com.example.cleaner.ui.outline

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.toColorInt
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
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.OnColorSelectedListener
import com.flask.colorpicker.builder.ColorPickerClickListener
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentOutlineBinding

class OutlineFragment : Fragment(), OnColorItemClick {

    /**
     * Inflated lazily from the fragment's layoutInflater on its first access, which happens in
     * onCreate, so onCreateView later returns that same view tree.
     */
    private val binding by lazy {
        FragmentOutlineBinding.inflate(layoutInflater)
    }
    private lateinit var outlineAdapter: OutlineAdapter
    /**
     * Preset palette shown in the recycler view; each entry's selected flag decides which swatch
     * is marked, and the whole list is passed to the adapter again after every change.
     */
    private val colors: ArrayList<ColorSetting> = ArrayList()
    /**
     * Hex string that is parsed with toColorInt wherever a border is drawn; it starts as white, so
     * a border added before any colour is picked is white.
     */
    private var selectedColor: String = "#FFFFFF"
    private var tempPickedColor = ""
    /**
     * Untouched source image; every preview and the saved result are built from it, so borders
     * never stack on top of earlier borders.
     */
    private lateinit var fetchedBitmap: Bitmap

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Order matters: the palette and the adapter must exist before setupRecyclerView hands
        // them over, and setupArgument sets fetchedBitmap before the seek bar listener can read
        // it.
        setupColorsList()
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

    private fun onBackPress() {
        // Bound to this fragment's lifecycle, so it stops catching back presses once the fragment
        // is destroyed; it is enabled from the start.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }
    private fun backPressKeyHandling() {
        // The root view must be focusable and focused, otherwise it receives no key events for the
        // listener below.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Acts only on key release, so one press opens one dialog rather than one on down
                // and another on up; all other keys return false and pass through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                    showExitDialog()
                    return true
                }
                else{
                    return false
                }
            }
        })
    }

    private fun setupAdapters() {
        outlineAdapter = OutlineAdapter(this)
    }

    private fun setupRecyclerView() {
        binding.rvColors.init(
            requireContext(),
            outlineAdapter,
            null,
            true
        )
        outlineAdapter.addItems(colors)
    }

    private fun setupListener() {
        binding.imageViewBack.listen {
            showDiscardDialog()
        }
        binding.textViewOutline.listen {
            showExitDialog()
        }
        binding.doneBtn.listen {
            saveChanges()
        }
        // Size tab: bolds its own label, shows the stroke slider and the reset icon, and hides the
        // colour controls; invisible keeps their space, so the layout does not shift.
        binding.textViewSize.listen {
            binding.textViewSize.typeface = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.textViewColor.typeface = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.seekBarStokeLayout.show()
            binding.imageViewReset.show()
            binding.rvColors.invisible()
            binding.cardView.invisible()
        }
        binding.textViewColor.listen {
            binding.textViewSize.typeface = ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewColor.typeface = ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.seekBarStokeLayout.invisible()
            binding.imageViewReset.invisible()
            binding.rvColors.show()
            binding.cardView.show()
        }
        binding.imageViewReset.listen {
            // Setting progress to 0 fires onProgressChanged, which redraws the image with no
            // border and updates the value label.
            binding.seekBarStoke.progress = 0
        }
        binding.seekBarStoke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The slider value times ten is the border width in pixels, so progress 3 pads
                // each side by 30.
                binding.imageView.setImageBitmap(
                    addWhiteBorder(
                        fetchedBitmap,
                        progress * 10,
                        selectedColor.toColorInt()
                    )
                )
                binding.strokeValue.text = progress.toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

            }
        })

        binding.imageViewMultiColor.listen {
            openColorPicker()
        }
    }

    private fun openColorPicker() {
        ColorPickerDialogBuilder
            .with(context)
            .setTitle(getString(R.string.choose_color))
            .initialColor(selectedColor.toColorInt())
            .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
            .density(12)
            .setOnColorSelectedListener(object : OnColorSelectedListener {
                override fun onColorSelected(selectedColor: Int) {
                    tempPickedColor = "#" + Integer.toHexString(selectedColor)
                }
            })
            .setPositiveButton(getString(R.string.done), object : ColorPickerClickListener {
                override fun onClick(dialog: DialogInterface?, selectedColor: Int, allColors: Array<out Int?>?) {
                    // toHexString of an opaque ARGB int gives eight digits, for example 0xFFFF0000
                    // becomes "#ffff0000", which toColorInt reads back as the same opaque red.
                    this@OutlineFragment.selectedColor = "#" + Integer.toHexString(selectedColor)
                    binding.imageView.setImageBitmap(
                        addWhiteBorder(
                            fetchedBitmap,
                            binding.seekBarStoke.progress * 10,
                            selectedColor
                        )
                    )
                    // A colour from the picker is not one of the presets, so every swatch is
                    // unmarked before the list is sent back to the adapter.
                    for (item in colors.indices){
                        colors[item].selected = false
                    }
                    outlineAdapter.addItems(colors)
                }
            })
            .setNegativeButton(getString(R.string.cancel), object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface?, which: Int) {
                    dialog?.dismiss()
                }
            })
            .build()
            .show()
    }

    private fun setupArgument() {
        // The !! throws if no image was stored in Constants before navigating here.
        fetchedBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        binding.imageView.applyImage(requireContext(), fetchedBitmap)
    }

    override fun onClicked(color: ColorSetting, position: Int) {
        selectedColor = color.colorCode
        binding.imageView.setImageBitmap(
            addWhiteBorder(
                fetchedBitmap,
                binding.seekBarStoke.progress * 10,
                selectedColor.toColorInt()
            )
        )
        for (item in colors.indices){
            // Marks each entry whose code equals the clicked one and clears all the others; since
            // the presets differ, exactly one swatch ends up marked.
            colors[item].selected = colors[item].colorCode == color.colorCode
        }
        outlineAdapter.addItems(colors)
    }

    private fun setupColorsList() {
        colors.add(ColorSetting("#000000", false))
        colors.add(ColorSetting("#8C8C8C", false))
        colors.add(ColorSetting("#840B6A", false))
        colors.add(ColorSetting("#559BEE", false))
        colors.add(ColorSetting("#FF4F1E", false))
        colors.add(ColorSetting("#FF135F", false))
        colors.add(ColorSetting("#FF88C2", false))
        colors.add(ColorSetting("#FFE500", false))
        colors.add(ColorSetting("#45413C", false))
        colors.add(ColorSetting("#FF87AF", false))
    }

    private fun saveChanges() {
        // The bordered bitmap is built again at the image's own pixel size, with the current size
        // and colour. The previous screen reads the result from Constants after the pop.
        Constants.SELECTED_IMAGE_EDITING_USE = addWhiteBorder(
            fetchedBitmap,
            binding.seekBarStoke.progress * 10,
            selectedColor.toColorInt()
        )
        findNavController().popBackStack()
    }

    // Returns a copy of bmp padded by borderSize on every side, the padding filled with color.
    private fun addWhiteBorder(bmp: Bitmap, borderSize: Int, color: Int): Bitmap {
        // Example: a 1000x800 bitmap with borderSize 30 gives a 1060x860 bitmap in the same
        // config. The whole canvas is filled with color, then the source is drawn at (30, 30),
        // which leaves a 30-pixel band on each side. Transparent source pixels let the fill show
        // through, and a borderSize of 0 gives a same-size copy.
        val bmpWithBorder = createBitmap(
            bmp.width + borderSize * 2,
            bmp.height + borderSize * 2,
            bmp.config
        )
        val canvas = Canvas(bmpWithBorder)
        canvas.drawColor(color)
        canvas.drawBitmap(bmp, borderSize.toFloat(), borderSize.toFloat(), null)
        return bmpWithBorder
    }

    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // Inflated with the fragment's inflater when setContentView first reads root.
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            setCancelable(true)
            setContentView(exitDialogLayoutBinding.root)
        }
        exitDialogLayoutBinding.apply {
            // noBtn closes the dialog and leaves the screen without saving anything; yesBtn only
            // closes the dialog and keeps the user on this screen.
            noBtn.listen {
                dialog.dismiss()
                findNavController().popBackStack()
            }
            yesBtn.listen {
                dialog.dismiss()
            }
        }
        dialog.show()
        // The window background is cleared after show, so only the inflated layout's own drawing
        // is visible around the content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            setCancelable(true)
            setContentView(discardDialogLayoutBinding.root)
        }
        discardDialogLayoutBinding.apply {
            buttonDiscard.listen {
                dialog.dismiss()
                // Leaves through the action to the home destination, dropping the edit without
                // writing anything to Constants.
                this@OutlineFragment.routeTo(R.id.action_outlineFragment_to_homeFragment)
            }
            buttonCancel.listen {
                dialog.dismiss()
            }
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
