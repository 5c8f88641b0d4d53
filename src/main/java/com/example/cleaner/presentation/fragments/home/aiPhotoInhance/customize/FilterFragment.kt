/*
 * Lets the user pick a filtered version of the image in Constants.SELECTED_IMAGE_EDITING_USE and
 * write the choice back there. onCreate reads that image, previews it and asks the view model to
 * apply filters, keeping the activity blocked behind a loading animation until
 * appliedFilterResponse hands the results to FilterAdapter. Taps on adapter items come back
 * through onClicked, which replaces appliedFilterBitmap and the preview, and the done button
 * stores that bitmap and pops back. System back and the title open an exit dialog, while the back
 * button offers discarding and going home.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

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
import com.example.cleaner.presentation.adapter.FilterAdapter
import com.example.cleaner.presentation.utlis.blockViews
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.init
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentFilterBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class FilterFragment : Fragment(), OnFilterItemClick {

    private val viewModel: ViewModel by viewModel()
    /**
     * Inflated lazily from the fragment's layoutInflater, so the first access in onCreate creates
     * it before onCreateView returns its root.
     */
    private val binding: FragmentFilterBinding by lazy {
        FragmentFilterBinding.inflate(layoutInflater)
    }
    private lateinit var filterAdapter: FilterAdapter
    private lateinit var fetchedBitmap: Bitmap
    /**
     * Starts equal to fetchedBitmap, so pressing done without tapping a filter stores the
     * unfiltered image again.
     */
    private lateinit var appliedFilterBitmap: Bitmap

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters here: the adapter must exist before the recycler view and observer use it,
        // and the image must be read before filtering starts.
        init()
        setupAdapters()
        setupArgument()
        setupListener()
        setupRecyclerView()
        setupFilterResponseObserver()

        onBackPress()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        backPressKeyHandling()
    }

    private fun onBackPress() {
        // Tied to this fragment's lifecycle, so it only intercepts system back while the fragment
        // is at least started.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    showExitDialog()
                }

            })
    }

    private fun backPressKeyHandling() {
        // The root must be focusable and focused to get key events; only the key-up of BACK is
        // consumed, so one press opens one dialog.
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


    private fun setupListener() {
        with(binding) {
            backBtn.listen {
                showDiscardDialog()
            }

            textViewFilter.listen {
                showExitDialog()
            }

            doneBtn.listen {
                saveChanges()
            }
        }
    }

    private fun setupAdapters() {
        filterAdapter = FilterAdapter(this)
    }

    private fun init() {
        binding.loadingAnimation.show()
        requireActivity().blockViews()
    }

    private fun setupArgument() {
        // Throws if no image was stored before navigating here.
        fetchedBitmap = Constants.SELECTED_IMAGE_EDITING_USE!!
        appliedFilterBitmap = fetchedBitmap
        binding.imageView.setImageBitmap(fetchedBitmap)

        // Results come back asynchronously through appliedFilterResponse, handled in
        // setupFilterResponseObserver.
        viewModel.applyFilters(fetchedBitmap, requireContext())
    }

    private fun setupRecyclerView() {
        binding.rvFilters.init(
            requireContext(), filterAdapter,
            null, true
        )
    }

    private fun setupFilterResponseObserver() {
        // Each emission appends to the adapter and lifts the loading state and view block set in
        // init.
        viewModel.appliedFilterResponse.observe(this) {
            filterAdapter.addItems(it)

            binding.loadingAnimation.hide()
            requireActivity().unblockViews()
        }
    }


    override fun onClicked(image: Bitmap) {
        appliedFilterBitmap = image
        binding.imageView.setImageBitmap(image)
    }


    private fun saveChanges() {
        requireActivity().runOnUiThread {
            // The chosen bitmap becomes the shared editing image before the fragment leaves the
            // back stack.
            Constants.SELECTED_IMAGE_EDITING_USE = appliedFilterBitmap
            findNavController().popBackStack()
        }


    }

    private fun showExitDialog() {

        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding: ExitEditingDialogLayoutBinding by lazy {
            ExitEditingDialogLayoutBinding.inflate(layoutInflater)
        }

        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)

        // noBtn closes the dialog and leaves without saving, while yesBtn only closes it and keeps
        // the user on this screen.
        exitDialogLayoutBinding.noBtn.listen {
            dialog.dismiss()
            findNavController().popBackStack()
        }

        exitDialogLayoutBinding.yesBtn.listen {
            dialog.dismiss()
        }

        dialog.show()
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }

    private fun showDiscardDialog() {

        val dialog = Dialog(requireContext())
        // The lazy local delegate inflates the layout on first access at setContentView.
        val discardDialogLayoutBinding: DiscardEditingDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }

        dialog.setCancelable(true)
        dialog.setContentView(discardDialogLayoutBinding.root)

        // Discarding routes to home rather than popping, leaving the shared image unchanged.
        discardDialogLayoutBinding.buttonDiscard.listen {
            dialog.dismiss()
            routeTo(
                R.id.action_filterFragment_to_homeFragment
            )
        }

        discardDialogLayoutBinding.buttonCancel.listen {
            dialog.dismiss()
        }

        dialog.show()
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
    }
}
