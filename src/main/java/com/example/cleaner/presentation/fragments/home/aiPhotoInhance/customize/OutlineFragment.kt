/*
 * Lets the user frame a shared bitmap with a solid-colored border, choose its thickness and color,
 * and write the result back. onCreate builds the preset list and adapter, loads the bitmap from
 * Constants.SELECTED_IMAGE_EDITING_USE, wires the listeners and then fills the list. Every change
 * to the seek bar, a preset or a picker color redraws the preview from the untouched
 * fetchedBitmap, so borders never stack. Done stores the bordered bitmap back into the same shared
 * field and pops back. System back and the title open an exit dialog, and the back arrow opens a
 * discard dialog.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

import android.app.Dialog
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
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.aiphotoenhancerandavatar.listener.OnColorItemClick
import com.example.cleaner.data.ColorSetting
import com.example.cleaner.presentation.adapter.OutlineAdapter
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.init
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.flask.colorpicker.ColorPickerView
import com.flask.colorpicker.builder.ColorPickerDialogBuilder
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentOutlineBinding

class OutlineFragment : Fragment(), OnColorItemClick {
    /**
     * Lazy inflation lets the setup in onCreate reach views before onCreateView runs, and
     * onCreateView returns this same view tree.
     */
    private val binding by lazy {
        FragmentOutlineBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    // adapter's
    private lateinit var outlineAdapter: OutlineAdapter
    /**
     * The preset list whose selected flags are changed in place and re-sent to the adapter after
     * each selection.
     */
    private val colors = arrayListOf<ColorSetting>()

    //arguments
    private lateinit var fetchedBitmap: Bitmap
    /**
     * White is used for the border until a preset or picker color is chosen. The value may be six
     * hex digits from a preset or eight from the picker, and Color.parseColor accepts both.
     */
    private var selectedColor: String = "#FFFFFF"
    private var tempPickedColor: String = ""



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order matters: setupRecyclerView needs the adapter and the preset list, and the seek
        // bar listener needs fetchedBitmap from setupArgument.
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

        // Registered with this fragment as lifecycle owner and enabled from the start, so system
        // back opens the exit dialog instead of popping at once.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }

    /**
     * The root view must be focusable and focused to get key events.
     */
    private fun backPressKeyHandling() {
        this.requireView().isFocusableInTouchMode = true
        this.requireView().requestFocus()
        this.requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event != null) {
                        // Only the key-up of the back key opens the dialog, so one press opens it
                        // once and not twice. Returning true consumes it, and other keys fall
                        // through.
                        if (event.action == KeyEvent.ACTION_UP) {
                            showExitDialog()
                            return true
                        }
                    }
                }
                return false
            }
        })
    }

    private fun setupAdapters() {
        outlineAdapter = OutlineAdapter(this)
    }

    private fun setupRecyclerView() {
        binding.rvColors.apply {
            init(
                requireContext(),
                outlineAdapter,
                null,
                true
            )
        }
        // All presets start unselected.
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
        // The size tab bolds its label, shows the seek bar and reset, and hides the color list and
        // card. The color tab below does the reverse.
        binding.textViewSize.listen {
            binding.textViewSize.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.textViewColor.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.seekBarStokeLayout.show()
            binding.imageViewReset.show()
            binding.rvColors.invisible()
            binding.cardView.invisible()
        }
        binding.textViewColor.listen {
            binding.textViewSize.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans)
            binding.textViewColor.typeface =
                ResourcesCompat.getFont(requireContext(), R.font.noto_sans_bold)
            binding.seekBarStokeLayout.invisible()
            binding.imageViewReset.invisible()
            binding.rvColors.show()
            binding.cardView.show()
        }
        binding.imageViewReset.listen {
            // Setting progress fires onProgressChanged, which redraws with a zero border, a
            // same-size copy of the bitmap.
            binding.seekBarStoke.progress = 0
        }
        binding.seekBarStoke.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                try {
                    // Each progress step is 10 pixels per side. At progress 5 a 1000x800 bitmap
                    // becomes 1100x900, while the label shows the raw 5. Errors, such as an
                    // unparsable color, are printed and the preview is left as it was.
                    binding.imageView.setImageBitmap(
                        addWhiteBorder(
                            fetchedBitmap, progress * 10, Color.parseColor(
                                selectedColor
                            )
                        )
                    )
                    binding.strokeValue.text = "${progress}"
                } catch (error: Exception) {
                    error.printStackTrace()
                }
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
        try {
            // The dialog opens on the current selectedColor. A picked int such as 0xFF559BEE
            // becomes "#ff559bee".
            ColorPickerDialogBuilder.with(context).setTitle(getString(R.string.choose_color))
                .initialColor(Color.parseColor(selectedColor))
                .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER).density(12)
                .setOnColorSelectedListener { pickedColor ->
                    tempPickedColor = "#" + Integer.toHexString(pickedColor)
                }.setPositiveButton(getString(R.string.done)) { _, color, _ ->
                    selectedColor = "#" + Integer.toHexString(color)
                    // Draws with the dialog's own color int, which selectedColor now holds too, so
                    // Done without a pick keeps the color the picker opened with.
                    binding.imageView.setImageBitmap(
                        addWhiteBorder(fetchedBitmap, binding.seekBarStoke.progress * 10, color)
                    )
                    // A picker color is not one of the presets, so every preset is deselected and
                    // the list is re-sent.
                    for (item in colors) {
                        item.selected = false
                    }
                    outlineAdapter.addItems(colors)
                }.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }.build().show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setupArgument() {
        // The !! throws if no image was stored before this screen opens.
        fetchedBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        binding.imageView.applyImage(
            requireContext(), fetchedBitmap
        )
    }

    override fun onClicked(color: ColorSetting, position: Int) {
        // The border is redrawn at the current seek bar size with the tapped color.
        selectedColor = color.colorCode
        binding.imageView.setImageBitmap(
            addWhiteBorder(fetchedBitmap, binding.seekBarStoke.progress * 10, Color.parseColor(selectedColor))
        )

        // save color selection
        for (item in colors) {
            // Only presets whose code equals the tapped one stay flagged.
            item.selected = item.colorCode == color.colorCode
        }
        outlineAdapter.addItems(colors)
    }



    /**
     * Ten presets, all unselected.
     */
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

    private fun saveChanges(){
        // The bordered bitmap at its own pixel size, with the current size and color.
        Constants.SELECTED_IMAGE_EDITING_USE = addWhiteBorder(fetchedBitmap, binding.seekBarStoke.progress * 10, Color.parseColor(selectedColor))
        findNavController().popBackStack()
    }

    private fun addWhiteBorder(bmp: Bitmap, borderSize: Int, color: Int): Bitmap {
        // The new bitmap is larger by borderSize on each side and keeps the source config. It is
        // filled with the color, and the source is then drawn offset by borderSize, so the color
        // shows only in the frame. With 200x100 and a border of 30, the result is 260x160.
        val bmpWithBorder = Bitmap.createBitmap(bmp.width + borderSize * 2, bmp.height + borderSize * 2, bmp.config)
        val canvas = Canvas(bmpWithBorder)
        canvas.drawColor(color)
        canvas.drawBitmap(bmp, borderSize.toFloat(), borderSize.toFloat(), null)
        return bmpWithBorder
    }

    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // The binding is inflated on first access at setContentView and belongs to this dialog
        // only.
        val exitDialogLayoutBinding: ExitEditingDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)
        // The no button closes the dialog and leaves without saving. The yes button only closes it
        // and keeps the user here.
        exitDialogLayoutBinding.noBtn.listen {
            dialog.dismiss()
            findNavController().popBackStack()
        }
        exitDialogLayoutBinding.yesBtn.listen {
            dialog.dismiss()
        }
        dialog.show()
        // The background is made transparent after show so the layout's own shape shows. If there
        // is no window, that step is skipped.
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding: DiscardEditingDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)
        // Discard closes the dialog and goes to the home destination without saving.
        discardDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            routeTo(R.id.action_outlineFragment_to_homeFragment)
        }
        discardDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }
        dialog.show()
        val window = dialog.window ?: return
        window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

}
