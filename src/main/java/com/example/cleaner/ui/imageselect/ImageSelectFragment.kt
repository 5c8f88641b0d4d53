/*
 * Shows the image the user picked for enhancement and, for non-premium users, places a banner ad
 * and a large or small native ad around it as remote flags decide. onCreate builds the attempts
 * dialog, loads ads, wires the buttons, loads the selected image and registers back handling,
 * while onCreateView and onStart hide the ad views again when IS_PREMIUM is set. Tapping enhance
 * sends premium users straight to the loading screen; everyone else has the ads hidden and gets a
 * dialog of remaining attempts whose buttons route to loading or premium. The ad callbacks and the
 * dialog handlers share the two loaded flags and the dialog's showing state, so ads stay hidden
 * while the dialog is open and come back after it closes.
 */
package com.example.cleaner.ui.imageselect

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants.ATTEMPT_LEFT_FOR_AVATAR
import com.example.cleaner.presentation.utlis.constants.Constants.CONTINUE_EDITING
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.SELECTED_IMAGE
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.IMAGE_SELECT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.IMAGE_SELECT_SCREEN_NATIVE_AD_VISIBILITY
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.blockViews
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.highlightWord
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.value
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.AttemptsDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageSelectBinding

class ImageSelectFragment : Fragment() {
    /**
     * Inflated on first access, which happens in onCreate before onCreateView runs; onCreateView
     * then returns this same view tree.
     */
    private val binding by lazy { FragmentImageSelectBinding.inflate(layoutInflater) }
    /**
     * Set by the banner callbacks and read when the dialog closes to choose between showing the
     * banner frame or its loading view.
     */
    private var isBannerAdLoaded:Boolean = false
    /**
     * Set by the native ad callbacks; when false, closing the dialog shows a shimmer instead of
     * the ad view.
     */
    private var nativeAdIsLoaded:Boolean = false
    /**
     * One dialog reused for every enhance tap; its isShowing state keeps late ad callbacks from
     * revealing ads over it.
     */
    private lateinit var remainingAttempts:Dialog
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Moving the guideline to 0.99 gives the image nearly the full height once the native ad
        // area is gone.
        if (IS_PREMIUM){
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(0.99f)
        }
        // If the native ad view is already visible, both shimmers are hidden so they do not
        // overlap it.
        when(binding.nativeAdView.visibility==View.VISIBLE){
            true -> {
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
            }
            else ->{}
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the ad loads below, because their callbacks read remainingAttempts,
        // which would throw while it is still uninitialised.
        init()
        when(IS_PREMIUM){
            true -> {
                binding.imageViewPremium.invisible()
                binding.bannerAdLoadingView.hide()
                binding.frameLayoutBanner.hide()
            }
            false -> {
                loadBannerAd()
                if (IMAGE_SELECT_SCREEN_NATIVE_AD_VISIBILITY){loadNativeAds()}
                else{
                    // With the native ad switched off remotely, the layout gets the same
                    // full-height treatment as for premium users.
                    binding.nativeAdView.hide()
                    binding.nativeAdShimmer.hide()
                    binding.nativeAdShimmerSmall.hide()
                    binding.guideline.setGuidelinePercent(0.99f)
                }
            }
        }
        setupListener()
        setupArgument()
        onBackPress()
    }

    private fun init() {
        remainingAttempts = Dialog(requireContext())
    }

    /**
     * Asks adMob to fill the banner frame when the remote flag is on; success and failure each
     * reveal a view only while the dialog is closed, and with the flag off both banner views are
     * hidden.
     */
    private fun loadBannerAd(){
        if (IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY){
            adMob.createBannerAd(binding.frameLayoutBanner,requireActivity(), onAdLoaded = {
                binding.bannerAdLoadingView.invisible()
                if (!remainingAttempts.isShowing){binding.frameLayoutBanner.show()}
                isBannerAdLoaded = true
            }, onAdFailedToLoad = {
                isBannerAdLoaded = false
                if (!remainingAttempts.isShowing){
                    binding.bannerAdLoadingView.show()
                }
                binding.frameLayoutBanner.hide()
            })
        }else{
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    /**
     * Picks the large or small native ad layout from a remote flag, starts the matching shimmer
     * and loads into the shared ad view; failure clears the flag and hides the ad view but leaves
     * the shimmer as it is.
     */
    private fun loadNativeAds(){
        val nativeAdView = binding.nativeAdView
        when(IMAGE_SELECT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
            true -> {
                binding.nativeAdShimmer.show()
                binding.nativeAdShimmerSmall.hide()
                binding.nativeAdShimmer.startShimmer()
                adMob.loadNativeAdLarge(nativeAdView, onAdSuccess = {
                    nativeAdIsLoaded = true
                    if (!remainingAttempts.isShowing){
                        nativeAdView.show()
                    }
                    binding.nativeAdShimmer.hide()
                }, onAdFailedToLoad = {
                    nativeAdIsLoaded = false
                    nativeAdView.hide()
                }, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            }
            false -> {
                // The small ad needs less room, so the guideline moves to 0.90 instead of 0.99.
                binding.guideline.setGuidelinePercent(0.90f)
                binding.nativeAdShimmerSmall.show()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.startShimmer()
                adMob.loadNativeAdSmall(nativeAdView,onAdSuccess =  {
                    nativeAdIsLoaded = true
                    if (!remainingAttempts.isShowing){nativeAdView.show()}
                    binding.nativeAdShimmerSmall.hide()
                }, onAdFailedToLoad = {
                    nativeAdIsLoaded = false
                    nativeAdView.hide()
                }, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
            }
        }
    }

    private fun onBackPress() {
        // Tied to this fragment's lifecycle, so system back pops the navigation stack just like
        // backBtn does.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    findNavController().popBackStack()
                }
            })
    }

    private fun setupArgument() {
        // SELECTED_IMAGE must already be set before reaching this screen; the !! throws otherwise.
        CONTINUE_EDITING = false
        binding.imageView.applyImage(requireContext(), SELECTED_IMAGE!!.imagePath)
    }
    private fun setupListener() {
        binding.enhanceButton.listen {
            when(IS_PREMIUM){
                true -> {
                    // Views stay blocked until onResume unblocks them after returning to this
                    // screen.
                    requireActivity().blockViews()
                    routeTo(R.id.action_imageSelectFragment_to_loadingFragment)
                }
                false -> {
                    // Ads are hidden while the attempts dialog is shown
                    if ( binding.nativeAdView.visibility == View.VISIBLE ||
                        binding.nativeAdShimmerSmall.visibility == View.VISIBLE ||
                        binding.nativeAdShimmer.visibility == View.VISIBLE){
                        binding.nativeAdView.hide()
                        binding.nativeAdShimmerSmall.hide()
                        binding.nativeAdShimmer.hide()
                    }
                    // isBannerAdLoaded is checked as well, so a loaded banner is made invisible
                    // even if its frame is not visible at the moment of the tap.
                    if (isBannerAdLoaded || binding.bannerAdLoadingView.visibility == View.VISIBLE ||
                        binding.frameLayoutBanner.visibility == View.VISIBLE){
                        binding.frameLayoutBanner.invisible()
                        binding.bannerAdLoadingView.invisible()
                    }
                    showRemainingAttemptsDialog()
                }
            }
        }
        binding.imageViewPremium.listen {
            // The premium screen is only opened when a network connection is available; otherwise
            // a toast is shown.
            if(requireContext().isNetworkAvailable()){
                routeTo(R.id.action_imageSelectFragment_to_premiumFragment)
            }
            else{
                showToast(getString(R.string.check_your_internet_connection))
            }
        }
        binding.backBtn.listen {
            findNavController().popBackStack()
        }
    }
    override fun onResume() {
        super.onResume()
        // Reverses the blockViews call made before routing to the loading screen.
        requireActivity().unblockViews()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Dismissed here so the dialog does not outlive the fragment.
        remainingAttempts.dismiss()
    }
    private fun showRemainingAttemptsDialog() {
        // A fresh dialog layout is inflated on each call and set as the content of the shared
        // dialog.
        val remainingAttemptsLayoutBinding = lazy { AttemptsDialogLayoutBinding.inflate(layoutInflater) }
        remainingAttempts.setCancelable(true)
        // With ATTEMPT_LEFT_FOR_AVATAR at 2, the subtext reads "2 " plus the string resource and
        // the title reads "2/3", with "2" shown in yellow in both.
        remainingAttemptsLayoutBinding.value.subText.highlightWord(
            "${ATTEMPT_LEFT_FOR_AVATAR} ${getString(R.string.out_of_3_attempts_left)}",
            "${ATTEMPT_LEFT_FOR_AVATAR}",
            ContextCompat.getColor(requireContext(), R.color.yellow))
        remainingAttemptsLayoutBinding.value.textViewTitle.highlightWord("${ATTEMPT_LEFT_FOR_AVATAR}/3",
            "${ATTEMPT_LEFT_FOR_AVATAR}",
            ContextCompat.getColor(requireContext(), R.color.yellow))
        remainingAttempts.setContentView(remainingAttemptsLayoutBinding.value.root)
        // Dismissing the dialog also fires the dismiss listener below, which repeats the same ad
        // restore.
        remainingAttemptsLayoutBinding.value.buttonUpgrade.listen {
            remainingAttempts.dismiss()
            routeTo(R.id.action_imageSelectFragment_to_premiumFragment)
            if (nativeAdIsLoaded){ binding.nativeAdView.show() }else{adNotLoadedShowShimmer()}
            if (IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM){
                if (isBannerAdLoaded){
                    binding.frameLayoutBanner.show()
                }else{binding.bannerAdLoadingView.show()}
            }
        }
        // Runs however the dialog closes, including back or an outside tap since it is cancelable,
        // and restores the native ad or a shimmer plus the banner or its loading view.
        remainingAttempts.setOnDismissListener {
            if(nativeAdIsLoaded){ binding.nativeAdView.show() }else{adNotLoadedShowShimmer()}
            if (IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM){
                if (isBannerAdLoaded){
                    binding.frameLayoutBanner.show()
                }else{binding.bannerAdLoadingView.show()}
            }
        }
        // With no attempts left, the continue button is given the cancel string through the value
        // helper.
        when(ATTEMPT_LEFT_FOR_AVATAR==0){
            true ->{remainingAttemptsLayoutBinding.value.buttonContinue.value(getString(R.string.cancel))}
            false ->{}
        }
        remainingAttemptsLayoutBinding.value.buttonContinue.listen {

            // A button reading the cancel string only closes the dialog; otherwise a positive
            // count goes to loading with views blocked, and zero goes to premium.
            when(remainingAttemptsLayoutBinding.value.buttonContinue.text ==getString(R.string.cancel)){
                true -> { remainingAttempts.dismiss() }
                false-> {
                    when(ATTEMPT_LEFT_FOR_AVATAR>0){
                        true-> {
                            requireActivity().blockViews()
                            remainingAttempts.dismiss()
                            routeTo(R.id.action_imageSelectFragment_to_loadingFragment)
                        }
                        false -> {
                            remainingAttempts.dismiss()
                            routeTo(R.id.action_imageSelectFragment_to_premiumFragment)
                        }
                    }
                    if (nativeAdIsLoaded){ binding.nativeAdView.show() }else{adNotLoadedShowShimmer()}
                    if (IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM){
                        if (isBannerAdLoaded){
                            binding.frameLayoutBanner.show()
                        }else{binding.bannerAdLoadingView.show()}
                    }
                }
            }
        }
        // A transparent window background lets only the layout's own shape show.
        remainingAttempts.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        remainingAttempts.show()
    }
    override fun onStart() {
        super.onStart()
        // Applies the premium hiding again each time the fragment starts, so a change to
        // IS_PREMIUM made while another screen was on top takes effect on return.
        when(IS_PREMIUM){
            true -> {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(0.99f)
                binding.imageViewPremium.invisible()
                binding.bannerAdLoadingView.hide()
                binding.frameLayoutBanner.hide()
            }
            else ->{}
        }
    }
    /**
     * Fallback used when the native ad has not loaded; it always shows the small shimmer, even
     * when the large layout was chosen, and does nothing while the native ad flag is off.
     */
    private fun adNotLoadedShowShimmer(){
        if (IMAGE_SELECT_SCREEN_NATIVE_AD_VISIBILITY){
            binding.nativeAdShimmerSmall.show()
        }
    }
}
