/*
 * Runs an image editing hub: it shows a bitmap shared through Constants and opens a tool screen
 * from each nav item, which it highlights first. Done posts a SaveButtonClick event, clears the
 * shared result state in Constants and routes to the result screen. The system back dispatcher, a
 * key listener on the root view and the back button all open one reused discard dialog. The banner
 * ad and its loading view are hidden while that dialog is open, and isBannerAdLoaded decides which
 * of the two comes back when it closes.
 */
package com.example.cleaner.ui.imageenhance

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.event.SaveButtonClick
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.unblockViews
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageEnhanceEditingBinding
import org.greenrobot.eventbus.EventBus

class ImageEnhanceEditingFragment : Fragment() {
    /**
     * Inflated on first access, which happens in onCreate, so onCreateView returns the root of
     * this same binding instead of inflating a new one.
     */
    private val binding by lazy {
        FragmentImageEnhanceEditingBinding.inflate(layoutInflater)
    }
    /**
     * A single Dialog reused for every discard prompt; showDiscardDialog replaces its content view
     * and listeners each time it runs.
     */
    private lateinit var exitDialog: Dialog
    /**
     * selectNavItem matches these views by contentDescription, so each one needs a label equal to
     * the text its listener passes.
     */
    private var listOfNavItems = listOf<View>()
    /**
     * Set by the banner callbacks and read when the discard dialog closes, to choose between
     * showing the banner and showing its loading view.
     */
    private var isBannerAdLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set here rather than in onCreate because the key listener needs the created view.
        backPressKeyHandling()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Premium users get neither the banner nor its loading placeholder.
        if (Constants.IS_PREMIUM) {
            binding.frameLayoutBanner.hide()
            binding.bannerAdLoadingView.hide()
        } else {
            loadBannerAd()
        }
        exitDialog = Dialog(requireContext())
        listOfNavItems = listOf(
            binding.shadowNavItem, binding.DuplicateNavItem, binding.transNavItem, binding.stickersNavItem,
            binding.filterNavItem, binding.outlineNavItem, binding.cropNavItem, binding.shapesNavItem
        )

        // onResume sets this image again whenever the shared bitmap is non-null, which picks up
        // changes made on the tool screens.
        binding.dummyImageView.setImageBitmap(Constants.SELECTED_IMAGE_EDITING_USE)
        setupListeners()
        onBackPress()
    }

    private fun onBackPress() {
        // Passing the fragment as lifecycle owner keeps the callback active only while the
        // fragment is started and removes it when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showDiscardDialog()
            }
        })
    }

    private fun backPressKeyHandling() {
        // The view must hold focus for its key listener to receive the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event != null && event.action == KeyEvent.ACTION_UP) {
                showDiscardDialog()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }
    }

    private fun loadBannerAd() {
        if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY) {
            // The first callback marks the ad as loaded and the second marks it as not loaded.
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    binding.bannerAdLoadingView.invisible()
                    isBannerAdLoaded = true
                    // While the discard dialog is open the banner stays hidden; the dialog's
                    // dismiss listener shows it later.
                    if (!exitDialog.isShowing) {
                        binding.frameLayoutBanner.show()
                    }
                },
                {
                    // While the dialog is open the loading view stays hidden as well.
                    if (!exitDialog.isShowing) {
                        binding.bannerAdLoadingView.show()
                    }
                    isBannerAdLoaded = false
                    binding.frameLayoutBanner.hide()
                },
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun setupListeners() {
        binding.apply {
            shadowNavItem.listen {
                selectNavItem("Shadow")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_shadowFragment)
            }
            DuplicateNavItem.listen {
                selectNavItem("Duplicate")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_duplicateFragment)
            }
            transNavItem.listen {
                selectNavItem("Transparency")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_transparencyFragment)
            }
            stickersNavItem.listen {
                selectNavItem("Sticker")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_stickerFragment)
            }
            filterNavItem.listen {
                selectNavItem("Filter")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_filterFragment)
            }
            outlineNavItem.listen {
                selectNavItem("Outline")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_outlineFragment)
            }
            cropNavItem.listen {
                selectNavItem("Crop")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_imageCropFragment)
            }
            shapesNavItem.listen {
                selectNavItem("Shape")
                routeTo(R.id.action_imageEnhanceEditingFragment_to_shapeFragment)
            }
            backBtn.listen {
                showDiscardDialog()
            }

            doneBtn.listen {
                // Clearing these shared values means the next editing session does not start with
                // this session's results.
                EventBus.getDefault().post(SaveButtonClick(true))
                Constants.WITHOUT_ENHANCED_RESULT = null
                Constants.ENHANCED_RESULT = null
                Constants.IS_IMAGE_FROM_CAMERA = false
                Constants.IS_IMAGE_MIRRORED = false
                routeTo(R.id.action_imageEnhanceEditingFragment_to_enhancedResult)
            }
        }
    }

    private fun selectNavItem(text: String) {
        // For example, selectNavItem("Crop") gives the selected background to the item whose
        // contentDescription is "Crop" and clears every other background; text that matches no
        // item clears all of them.
        for (view in listOfNavItems) {
            if (view.contentDescription == text) {
                view.background = ResourcesCompat.getDrawable(resources, R.drawable.selected_nav_item_bg, null)
            } else {
                view.background = null
            }
        }
    }

    private fun showDiscardDialog() {
        // invisible rather than hide, which keeps the ad area's space in the layout while the
        // dialog covers the screen.
        if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
            binding.frameLayoutBanner.invisible()
            binding.bannerAdLoadingView.invisible()
        }
        // Declared locally, so each call inflates a fresh layout for the reused dialog.
        val exitDialogLayoutBinding by lazy { DiscardEditingDialogLayoutBinding.inflate(layoutInflater) }
        exitDialog.setCancelable(true)
        // Because the dialog is cancelable, this runs after a back press or an outside tap too, as
        // well as after either button.
        exitDialog.setOnDismissListener {
            if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                if (isBannerAdLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
        }
        exitDialog.setContentView(exitDialogLayoutBinding.root)
        exitDialogLayoutBinding.apply {
            buttonDiscard.listen {
                // Discard leaves the editor by popping the back stack, then closes the dialog.
                requireActivity().unblockViews()
                findNavController().popBackStack()
                exitDialog.dismiss()
            }
            buttonCancel.listen {
                // The dismiss listener performs the same restore when dismiss() runs.
                if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }
                exitDialog.dismiss()
            }
        }
        exitDialog.show()
        // Called after show(), once the window exists. A transparent window background leaves only
        // the dialog layout's own background visible.
        exitDialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    override fun onResume() {
        super.onResume()
        // If the shared bitmap is null, the image shown now is kept.
        if (Constants.SELECTED_IMAGE_EDITING_USE != null) {
            binding.dummyImageView.setImageBitmap(Constants.SELECTED_IMAGE_EDITING_USE)
        }
    }
}
