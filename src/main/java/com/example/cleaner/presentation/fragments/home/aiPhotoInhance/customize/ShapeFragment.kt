/*
 * Shows one shared bitmap inside six shaped image views and lets the user pick one to keep. In
 * onCreate, the image is read from Constants.SELECTED_IMAGE_EDITING_USE and set into every shape
 * view. Each shape button then shows its selection marker, shows only its own shape view and
 * records a key in selectedShape. On done, saveChanges draws the chosen view into a new bitmap,
 * writes that back to the same holder and pops the back stack. Back presses open an exit dialog,
 * and the back icon opens a discard dialog that routes home.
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
import android.widget.ImageView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.drawToBitmap
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentShapeBinding

class ShapeFragment : Fragment() {

    /**
     * Inflated on first use, which is init() inside onCreate, so listeners are attached before
     * onCreateView returns this root.
     */
    private val binding by lazy { FragmentShapeBinding.inflate(layoutInflater) }
    private lateinit var imageBitmap: Bitmap
    /**
     * Filled by init; toggleSelection matches these markers by contentDescription, so each
     * marker's description must equal the string its button passes.
     */
    private var selectionList: List<ImageView> = emptyList()
    /**
     * Holds the keys that saveChanges switches on; it starts as "square", so pressing done without
     * tapping a shape renders squareImage.
     */
    private var selectedShape: String = "square"




    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    /**
     * setupArgument must find a stored image, or its !! throws and creation fails; the back
     * callback is tied to this fragment's lifecycle.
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
        backPressKeyHandling()
    }
    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitDialog()
            }
        })
    }
    /**
     * The root view must be focusable and focused to receive key events; reacting only to
     * ACTION_UP opens one dialog per press rather than one per down and up.
     */
    private fun backPressKeyHandling() {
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
    private fun setupListeners() = binding.apply {
        textViewShape.listen {
            showExitDialog()
        }
        imageViewBack.listen {
            showDiscardDialog()
        }
        doneBtn.listen {
            saveChanges()
        }
    }

    private fun init() {
        selectionList = listOf(
            binding.squareSelection, binding.rectSelection, binding.circleSelection,
            binding.hexagonSelection, binding.octaSelection, binding.heartSelection
        )
    }

    private fun setupArgument() {
        // Throws NullPointerException if nothing was stored in the holder before this fragment is
        // created.
        imageBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        setupShapesView()
    }

    private fun setupShapesView() = binding.layoutShapes.apply {
        heartImage.setImageBitmap(imageBitmap)
        squareImage.setImageBitmap(imageBitmap)
        triangleImage.setImageBitmap(imageBitmap)
        circleImage.setImageBitmap(imageBitmap)
        HexagonImage.setImageBitmap(imageBitmap)
        OctagonImage.setImageBitmap(imageBitmap)
    }

    /**
     * Each button sets a marker description and a shape selector together; rectBtn pairs
     * "diamondselect" with the triangle view, so both strings must match the layout as they stand.
     */
    private fun setupClickListeners() = binding.apply{

        squareBtn.listen {
            toggleSelection("squareselect")
            selectSquareShape()
        }

        rectBtn.listen {
            toggleSelection("diamondselect")
            selectTriangleShape()
        }

        circleBtn.listen {
            toggleSelection("circleselect")
            selectCircleShape()
        }

        heartBtn.listen {
            toggleSelection("heartselect")
            selectHeartShape()
        }
        hexagonBtn.listen {
            toggleSelection("hexagonselect")
            selectHexagonShape()
        }
        octaBtn.listen {
            toggleSelection("octaselect")
            selectOctagonShape()
        }

    }

    private fun saveChanges() {
        // For example, after tapping circleBtn selectedShape is "circle", so circleImage is
        // rendered; the else branch runs only for a key outside these six.
        val finalBitmap = when (selectedShape) {
            "heart" -> getBitmapFromView(binding.layoutShapes.heartImage)
            "circle" -> getBitmapFromView(binding.layoutShapes.circleImage)
            "triangle" -> getBitmapFromView(binding.layoutShapes.triangleImage)
            "square" -> getBitmapFromView(binding.layoutShapes.squareImage)
            "hexagon" -> getBitmapFromView(binding.layoutShapes.HexagonImage)
            "octagon" -> getBitmapFromView(binding.layoutShapes.OctagonImage)
            else ->binding.layoutShapes.squareImage.drawToBitmap()
        }

        // Replaces the source image in the shared holder, so a later read of it returns the shaped
        // render instead of the original.
        Constants.SELECTED_IMAGE_EDITING_USE = finalBitmap
        findNavController().popBackStack()
    }

    /**
     * For example, "circleselect" leaves only the marker with that description visible; the rest
     * become INVISIBLE, keeping their layout space, and an unmatched string hides them all.
     */
    private fun toggleSelection(contentDescription: String) {
        selectionList.forEach {
            if (it.contentDescription == contentDescription) {
                it.visibility = View.VISIBLE
            } else {
                it.visibility = View.INVISIBLE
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
     * Called before each show() so that only the newly chosen shape view is left displayed.
     */
    private fun invisibleAllShapes() {
        binding.layoutShapes.heartImage.invisible()
        binding.layoutShapes.circleImage.invisible()
        binding.layoutShapes.triangleImage.invisible()
        binding.layoutShapes.squareImage.invisible()
        binding.layoutShapes.HexagonImage.invisible()
        binding.layoutShapes.OctagonImage.invisible()
    }

    /**
     * The bitmap takes the view's current laid-out size; a 300 by 300 view gives a 300 by 300
     * ARGB_8888 bitmap of 360,000 bytes, and a width or height of 0 makes createBitmap throw.
     */
    private fun getBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val background = view.background
        // Without a background the shape is drawn onto white
        if (background != null) background.draw(canvas)
        else canvas.drawColor(Color.WHITE)
        // Draws the view's content over the background or the white fill, so any area the shape
        // leaves uncovered is not transparent.
        view.draw(canvas)
        return bitmap
    }

    /**
     * A new Dialog is built on every call. noBtn dismisses it and pops back without saving, while
     * yesBtn only dismisses it and keeps the user on this screen.
     */
    private fun showExitDialog() {
        val dialog  = Dialog(requireContext())
        val exitDialogLayoutBinding by lazy { ExitEditingDialogLayoutBinding.inflate(layoutInflater) }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)
        exitDialogLayoutBinding.apply {
            noBtn.listen {
                dialog.dismiss()
                findNavController().popBackStack()
            }
            yesBtn.listen {
                dialog.dismiss()
            }
        }
        dialog.show()
        // Makes the dialog window's own background transparent, so only the inflated layout's
        // drawing is seen.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Same construction as the exit dialog, but the discard button leaves by a navigation action
     * instead of a single pop.
     */
    private fun showDiscardDialog() {
        val dialog  = Dialog(requireContext())
        val discardDialogLayoutBinding by lazy { DiscardEditingDialogLayoutBinding.inflate(layoutInflater) }
        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)
        discardDialogLayoutBinding.apply {
            buttonDiscard.listen {
                dialog.dismiss()
                // Goes through the action to the home destination without calling saveChanges, so
                // the holder keeps whatever image it had.
                routeTo(R.id.action_shapeFragment_to_homeFragment)
            }
            buttonCancel.listen {
                dialog.dismiss()
            }
        }
        dialog.show()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
