/*
 * Lets the user pick one of six shape-masked previews of the image held in
 * Constants.SELECTED_IMAGE_EDITING_USE, then writes a snapshot of the chosen preview back to that
 * field and pops the back stack. onCreate wires everything before the view exists; the binding is
 * inflated lazily on first access, so every setup step touches the same layout that onCreateView
 * later returns. Each shape button calls toggleSelection to show its highlight and a select
 * function that records selectedShape and shows one preview. saveChanges maps selectedShape back
 * to a preview view and rasterizes it. Back gestures, the back key and the title view open an exit
 * dialog, while the back icon opens a discard dialog that routes home.
 */
package com.example.cleaner.ui.shape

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
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.constants.Constants
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentShapeBinding

class ShapeFragment : Fragment() {

    private lateinit var imageBitmap: Bitmap
    /**
     * Filled by init with the six highlight views; toggleSelection matches them by
     * contentDescription, so while it is empty a toggle changes nothing.
     */
    private var selectionList = listOf<ImageView>()
    /**
     * Starts as "square", so saving without tapping a shape snapshots squareImage; the select
     * functions set one of the six keys that saveChanges reads.
     */
    private var selectedShape = "square"

    /**
     * Lazy so onCreate can use views before onCreateView; onCreateView returns this same root, so
     * listeners set in onCreate stay attached.
     */
    private val binding by lazy {
        FragmentShapeBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * Order matters: init must fill selectionList before any shape click, and setupArgument must
     * set imageBitmap before setupShapesView reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        setupListeners()
        setupArgument()
        setupClickListeners()
        onBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called here rather than in onCreate because requireView throws until onCreateView has
        // returned a view.
        backPressKeyHandling()
    }

    private fun onBackPress() {
        // Bound to this fragment as lifecycle owner, so the callback is active only while the
        // fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }

    private fun backPressKeyHandling() {
        // The root must be focusable and focused to receive key events at all.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                showExitDialog()
                true
            } else {
                false
            }
        }
    }

    private fun setupListeners() {
        binding.textViewShape.listen {
            showExitDialog()
        }
        binding.imageViewBack.listen {
            showDiscardDialog()
        }
        binding.doneBtn.listen { saveChanges() }
    }

    private fun init() {
        selectionList = listOf(
            binding.squareSelection,
            binding.rectSelection,
            binding.circleSelection,
            binding.hexagonSelection,
            binding.octaSelection,
            binding.heartSelection
        )
    }

    private fun setupArgument() {

        // Throws NullPointerException if no image was stored before navigating here.
        imageBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        setupShapesView()
    }

    /**
     * Every preview gets the same bitmap; any shape must come from each view's layout, since the
     * pixels are identical.
     */
    private fun setupShapesView() {
        binding.layoutShapes.heartImage.setImageBitmap(imageBitmap)
        binding.layoutShapes.squareImage.setImageBitmap(imageBitmap)
        binding.layoutShapes.triangleImage.setImageBitmap(imageBitmap)
        binding.layoutShapes.circleImage.setImageBitmap(imageBitmap)
        binding.layoutShapes.HexagonImage.setImageBitmap(imageBitmap)
        binding.layoutShapes.OctagonImage.setImageBitmap(imageBitmap)
    }

    private fun setupClickListeners() {
        binding.squareBtn.listen {
            // The string must equal a highlight view's contentDescription; if none match, every
            // highlight becomes invisible.
            toggleSelection("squareselect")
            selectSquareShape()
        }
        binding.rectBtn.listen {
            toggleSelection("diamondselect")
            selectTriangleShape()
        }
        binding.circleBtn.listen {
            toggleSelection("circleselect")
            selectCircleShape()
        }
        binding.heartBtn.listen {
            toggleSelection("heartselect")
            selectHeartShape()
        }
        binding.hexagonBtn.listen {
            toggleSelection("hexagonselect")
            selectHexagonShape()
        }
        binding.octaBtn.listen {
            toggleSelection("octaselect")
            selectOctagonShape()
        }
    }

    private fun saveChanges() {
        // Example: after tapping circleBtn, selectedShape is "circle", so circleImage is drawn.
        // The else branch runs only if selectedShape holds a key not listed here.
        val bitmap = when (selectedShape) {
            "octagon" -> getBitmapFromView(binding.layoutShapes.OctagonImage)
            "circle" -> getBitmapFromView(binding.layoutShapes.circleImage)
            "square" -> getBitmapFromView(binding.layoutShapes.squareImage)
            "heart" -> getBitmapFromView(binding.layoutShapes.heartImage)
            "hexagon" -> getBitmapFromView(binding.layoutShapes.HexagonImage)
            "triangle" -> getBitmapFromView(binding.layoutShapes.triangleImage)
            else -> binding.layoutShapes.squareImage.drawToBitmap()
        }
        // Overwrites the shared image so the screen returned to reads the shaped result.
        Constants.SELECTED_IMAGE_EDITING_USE = bitmap
        findNavController().popBackStack()
    }

    private fun toggleSelection(contentDescription: String) {
        // At most one view is left visible; INVISIBLE keeps each view's layout space, so the row
        // does not shift.
        selectionList.forEach { shapeButton ->
            if (shapeButton.contentDescription == contentDescription) {
                shapeButton.visibility = View.VISIBLE
            } else {
                shapeButton.visibility = View.INVISIBLE
            }
        }
    }

    private fun selectHeartShape() {
        selectedShape = "heart"
        invisibleAllShapes()
        binding.layoutShapes.heartImage.show()
    }

    private fun selectCircleShape() {
        selectedShape = "circle"
        invisibleAllShapes()
        binding.layoutShapes.circleImage.show()
    }

    private fun selectTriangleShape() {
        selectedShape = "triangle"
        invisibleAllShapes()
        binding.layoutShapes.triangleImage.show()
    }

    private fun selectSquareShape() {
        selectedShape = "square"
        invisibleAllShapes()
        binding.layoutShapes.squareImage.show()
    }

    private fun selectHexagonShape() {
        selectedShape = "hexagon"
        invisibleAllShapes()
        binding.layoutShapes.HexagonImage.show()
    }

    private fun selectOctagonShape() {
        selectedShape = "octagon"
        invisibleAllShapes()
        binding.layoutShapes.OctagonImage.show()
    }

    /**
     * Clearing all six first means only the one shown afterwards remains visible.
     */
    private fun invisibleAllShapes() {
        binding.layoutShapes.heartImage.invisible()
        binding.layoutShapes.circleImage.invisible()
        binding.layoutShapes.triangleImage.invisible()
        binding.layoutShapes.squareImage.invisible()
        binding.layoutShapes.HexagonImage.invisible()
        binding.layoutShapes.OctagonImage.invisible()
    }

    private fun getBitmapFromView(view: View): Bitmap {
        // Uses the view's current laid-out size; a width or height of zero makes createBitmap
        // throw IllegalArgumentException.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // With no background the canvas is filled white first, so pixels the view leaves untouched
        // come out white rather than transparent.
        view.background?.draw(canvas) ?: canvas.drawColor(Color.WHITE)
        view.draw(canvas)
        return bitmap
    }

    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        // A new Dialog and layout binding are built on every call; nothing is kept between calls.
        val exitDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)
        // noBtn closes the dialog and leaves the screen without saving; yesBtn only closes it.
        exitDialogLayoutBinding.noBtn.listen {
            dialog.dismiss()
            findNavController().popBackStack()
        }
        exitDialogLayoutBinding.yesBtn.listen {
            dialog.dismiss()
        }
        dialog.show()
        // Clears the window's default background so only the inflated layout's own background is
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)
        discardDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            // Goes home through the navigation action instead of popping, leaving
            // Constants.SELECTED_IMAGE_EDITING_USE unchanged.
            routeTo(R.id.action_shapeFragment_to_homeFragment)
        }
        discardDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
