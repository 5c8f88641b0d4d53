/*
 * Shows an image taken from a shared holder, has the view model build filtered versions of it, and
 * lists them for the user to pick from. Picking one previews it, and Done writes the current
 * choice back to the holder and pops this screen. onCreate runs in a set order: the loading
 * animation is shown and the activity blocked, the adapter is created before the list uses it,
 * filtering is requested, and the observer then fills the adapter, hides loading and unblocks.
 * Both the system back action and the hardware back key open the exit dialog.
 */
package com.example.cleaner.ui.filter

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.aiphotoenhancerandavatar.listener.OnFilterItemClick
import com.example.cleaner.ui.filter.adapter.FilterAdapter
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.blockViews
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.init
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.viewmodel.ViewModel
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentFilterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragment : Fragment() ,OnFilterItemClick {

    private val viewModel : ViewModel by viewModel()
    /**
     * Inflated once per fragment instance on first access, which is init() during onCreate, before
     * onCreateView returns its root.
     */
    private val binding: FragmentFilterBinding by lazy { FragmentFilterBinding.inflate(layoutInflater) }
    private lateinit var fetchedBitmap: Bitmap
    /**
     * Starts equal to the original, so pressing Done without picking a filter stores the
     * unfiltered image.
     */
    private lateinit var appliedFilterBitmap: Bitmap
    private lateinit var  filterAdapter: FilterAdapter
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        // The lateinit adapter must be set before setupRecyclerView and the observer touch it, or
        // they would throw UninitializedPropertyAccessException.
        setupAdapters()
        setupArgument()
        setupListener()
        setupRecyclerView()
        setupFilterResponseObserver()
        onBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Leaving before the filter results arrive must not keep the activity blocked.
        requireActivity().unblockViews()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The key listener needs the view to exist, so it is set here rather than in onCreate.
        backPressKeyHandling()
    }

    private fun onBackPress() {
        // Enabled from the start and tied to the fragment's lifecycle, so back opens the exit
        // dialog instead of leaving directly.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }
            })
    }
    private fun backPressKeyHandling() {
        // Set focusable mode to receive key events
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()

        // Set up the back key listener
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                // Only the key release opens the dialog, so one press shows one dialog, and
                // returning true consumes the key.
                if (keyCode == KeyEvent.KEYCODE_BACK && event?.action == KeyEvent.ACTION_UP) {
                    showExitDialog()
                    return true
                }
                return false
            }
        })
    }

    private fun setupListener() {
        binding.backBtn.listen {
            showDiscardDialog()
        }
        binding.textViewFilter.listen {
            showExitDialog()
        }

        binding.doneBtn.listen{
            saveChanges()
        }
    }


    private fun setupAdapters(){
        filterAdapter = FilterAdapter(this)
    }

    private fun init(){
        binding.loadingAnimation.show()
        requireActivity().blockViews()
    }

    private fun setupArgument(){
        // Throws NullPointerException if the holder is empty, so the previous screen must fill it
        // before navigating here.
        fetchedBitmap =  Constants.SELECTED_IMAGE_EDITING_USE!!
        appliedFilterBitmap = fetchedBitmap
        binding.imageView.setImageBitmap(fetchedBitmap)
        // Results arrive asynchronously through appliedFilterResponse, which the observer
        // registered later in onCreate handles.
        viewModel.applyFilters(fetchedBitmap,requireContext())
    }

    private fun setupRecyclerView() {
        binding.rvFilters.init(requireContext(), filterAdapter, null,true)
    }

    private fun setupFilterResponseObserver(){
        // Observes with the fragment itself as lifecycle owner, not the view lifecycle.
        viewModel.appliedFilterResponse.observe(this, androidx.lifecycle.Observer { filteredBitmaps ->
            filterAdapter.addItems(filteredBitmaps!!)
            binding.loadingAnimation.hide()
            requireActivity().unblockViews()

        })
    }

    /**
     * Called by the adapter when a filter is tapped; it only previews and remembers the choice,
     * nothing is stored until Done.
     */
    override fun onClicked(image: Bitmap) {
        appliedFilterBitmap = image
        binding.imageView.setImageBitmap(image)
    }

    private fun saveChanges(){
        requireActivity().runOnUiThread {
            // The previous screen reads this holder, so it sees the chosen image after the pop.
            Constants.SELECTED_IMAGE_EDITING_USE =  appliedFilterBitmap
            findNavController().popBackStack()
        }
    }

    /**
     * The no button leaves this screen without storing the choice, while the yes button only
     * closes the dialog and keeps the user editing.
     */
    private fun showExitDialog() {
        val dialog = Dialog(requireContext())
        val exitEditingDialogLayoutBinding: ExitEditingDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.apply {
            setCancelable(true)

            setContentView(exitEditingDialogLayoutBinding.root)
        }

        exitEditingDialogLayoutBinding.noBtn.listen {
            dialog.dismiss()
            findNavController().popBackStack()
        }

        exitEditingDialogLayoutBinding.yesBtn.listen {
            dialog.dismiss()
        }

        dialog.show()

        // Clears the default dialog background so only the layout's own drawing is visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Unlike the exit dialog, which pops one step, discarding follows the navigation action to the
     * home screen.
     */
    private fun showDiscardDialog() {
        val dialog = Dialog(requireContext())
        val discardEditingDialogLayoutBinding: DiscardEditingDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }

        dialog.apply {
            setCancelable(true)

            setContentView(discardEditingDialogLayoutBinding.root)
        }

        discardEditingDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            routeTo(R.id.action_filterFragment_to_homeFragment)
        }

        discardEditingDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }

        dialog.show()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
