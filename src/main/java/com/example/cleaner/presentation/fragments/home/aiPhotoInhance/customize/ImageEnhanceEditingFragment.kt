/*
 * Runs an image editing hub screen that shows the shared selected bitmap, a row of tool buttons
 * and a done button, with a discard dialog on back. Each tool button highlights itself by content
 * description and then navigates to that tool's screen. Done posts a SaveButtonClick event, clears
 * the shared enhanced results and mirror flag, then moves to the result screen. A banner ad,
 * skipped for premium users, is kept off screen while the discard dialog is up and restored on
 * dismiss from the isBannerAdLoaded flag.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.event.SaveButtonClick
import com.example.cleaner.presentation.utlis.constants.Constants.ENHANCED_RESULT
import com.example.cleaner.presentation.utlis.constants.Constants.IS_IMAGE_MIRRORED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.SELECTED_IMAGE_EDITING_USE
import com.example.cleaner.presentation.utlis.constants.Constants.WITHOUT_ENHANCED_RESULT
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.DiscardEditingDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageEnhanceEditingBinding
import org.greenrobot.eventbus.EventBus

class ImageEnhanceEditingFragment : Fragment() {
    /**
     * Lazy, so the first use in onCreate inflates the layout before onCreateView runs, and
     * onCreateView returns that same root every time.
     */
    private val binding: FragmentImageEnhanceEditingBinding by lazy {
        FragmentImageEnhanceEditingBinding.inflate(layoutInflater)
    }

    /**
     * Filled in onCreate and scanned by selectNavItem, so a tool button left out of this list is
     * never highlighted.
     */
    private var listOfNavItems = listOf<View>()
    private var exitDialog: Dialog? = null
    /**
     * Set only by the banner callbacks; it decides whether the banner or the loading view is shown
     * again after the dialog closes.
     */
    private var isBannerAdLoaded: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Premium users get no banner and no loading placeholder, and nothing is requested.
        if(IS_PREMIUM){
            binding.frameLayoutBanner.hide()
            binding.bannerAdLoadingView.hide()
        }else{
            loadBannerAd()
        }

        // A single dialog reused on every back press; showDiscardDialog replaces its content each
        // time.
        exitDialog = Dialog(requireContext())
        listOfNavItems = listOf(
            binding.shadowNavItem, binding.DuplicateNavItem, binding.transNavItem, binding.stickersNavItem,
            binding.filterNavItem, binding.outlineNavItem, binding.cropNavItem, binding.shapesNavItem
        )

        // setting the selected image as the bitmap for the main image view
        binding.dummyImageView.setImageBitmap(SELECTED_IMAGE_EDITING_USE)

        setupListeners()
    }

    /**
     * Only runs when the remote visibility flag is on; otherwise both ad views are hidden.
     */
    private fun loadBannerAd() {
        if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY) {
            adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    // invisible rather than hide, so the placeholder keeps its layout space.
                    binding.bannerAdLoadingView.invisible()
                    isBannerAdLoaded = true
                    // While the discard dialog is open the banner stays hidden; the dismiss
                    // listener shows it later because isBannerAdLoaded is now true.
                    if (!exitDialog?.isShowing!!) {
                        binding.frameLayoutBanner.show()
                    }
                },
                {
                    // On failure the loading view takes the banner's place, but again not while
                    // the dialog is open.
                    if (!exitDialog?.isShowing!!) {
                        binding.bannerAdLoadingView.show()
                    }
                    isBannerAdLoaded = false
                    binding.frameLayoutBanner.hide()
                }
            )
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    /**
     * Every tool button follows the same order: highlight first, then navigate.
     */
    private fun setupListeners() {
        binding.shadowNavItem.listen {
            selectNavItem("Shadow")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_shadowFragment)
        }

        binding.DuplicateNavItem.listen {
            selectNavItem("Duplicate")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_duplicateFragment)
        }

        binding.transNavItem.listen {
            selectNavItem("Transparency")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_transparencyFragment)
        }

        binding.stickersNavItem.listen {
            selectNavItem("Sticker")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_stickerFragment)
        }

        binding.filterNavItem.listen {
            selectNavItem("Filter")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_filterFragment)
        }

        binding.outlineNavItem.listen {
            selectNavItem("Outline")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_outlineFragment)
        }

        binding.cropNavItem.listen {
            selectNavItem("Crop")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_imageCropFragment)
        }

        binding.shapesNavItem.listen {
            selectNavItem("Shape")
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_shapeFragment)
        }

        binding.backBtn.listen {
            showDiscardDialog()
        }

        // The event is posted before the shared results are cleared and before navigation.
        binding.doneBtn.listen {
            EventBus.getDefault().post(SaveButtonClick())
            WITHOUT_ENHANCED_RESULT = null
            ENHANCED_RESULT = null
            IS_IMAGE_MIRRORED = false
            this.routeTo(R.id.action_imageEnhanceEditingFragment_to_enhancedResult)
        }
    }

    /**
     * Example: label "Crop" gives the crop item the selected background and sets all seven others
     * to no background. The label must equal the view's content description exactly, or nothing is
     * highlighted.
     */
    private fun selectNavItem(label: String) {
        for (navItem in listOfNavItems) {
            if (navItem.contentDescription == label) {
                navItem.background = ResourcesCompat.getDrawable(resources, R.drawable.selected_nav_item_bg, null)
            } else {
                navItem.background = null
            }
        }
    }

    /**
     * Both ad views go invisible first, so the ad does not sit alongside the dialog; the same
     * remote flag and premium check guard their return.
     */
    fun showDiscardDialog() {
        if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
            binding.frameLayoutBanner.invisible()
            binding.bannerAdLoadingView.invisible()
        }
        // A fresh dialog layout is inflated on every call, so the button listeners below are bound
        // to new views each time.
        val discardEditingDialogLayoutBinding: DiscardEditingDialogLayoutBinding by lazy {
            DiscardEditingDialogLayoutBinding.inflate(layoutInflater)
        }
        exitDialog?.setCancelable(true)
        // Runs on any dismissal, including the one in onPause, and shows the banner if it loaded
        // or the loading view if it did not.
        exitDialog?.setOnDismissListener {
            if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
                if (isBannerAdLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
        }
        exitDialog?.setContentView(discardEditingDialogLayoutBinding.root)

        // Unblocks the activity's views and leaves this screen before closing the dialog.
        discardEditingDialogLayoutBinding.buttonDiscard.listen {
            requireActivity().unblockViews()
            findNavController().popBackStack()
            exitDialog?.dismiss()
        }
        discardEditingDialogLayoutBinding.buttonCancel.listen {
            // Repeats the dismiss listener's restore; dismiss then runs it again, which has the
            // same outcome.
            if (RemoteAds.IMAGE_ENHANCE_EDITING_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
                if (isBannerAdLoaded) {
                    binding.frameLayoutBanner.show()
                } else {
                    binding.bannerAdLoadingView.show()
                }
            }
            exitDialog?.dismiss()
        }
        exitDialog?.show()
        // Applied after show, so only the dialog layout's own background is drawn.
        exitDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Re-reads the shared bitmap on return from a tool screen; a null value is skipped, so the
     * last image stays shown.
     */
    override fun onResume() {
        super.onResume()
        if (SELECTED_IMAGE_EDITING_USE != null) {
            binding.dummyImageView.setImageBitmap(SELECTED_IMAGE_EDITING_USE)
        }
    }

    override fun onPause() {
        // Closing the dialog here also fires the dismiss listener, so the banner state is restored
        // before the screen pauses.
        exitDialog?.dismiss()
        super.onPause()
    }

    /**
     * Does nothing until a banner has loaded; true hides it and false shows it again.
     */
    fun appOpenCalled(value: Boolean) {
        if (isBannerAdLoaded) {
            if (value) {
                binding.frameLayoutBanner.hide()
            } else {
                binding.frameLayoutBanner.show()
            }
        }
    }
}
