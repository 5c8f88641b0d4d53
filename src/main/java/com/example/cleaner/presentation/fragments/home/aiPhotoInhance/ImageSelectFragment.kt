/*
 * Shows the image the user picked and guards the enhance action with a network check and, for
 * non-premium users, a remaining-attempts dialog. onCreate creates the dialog, starts banner and
 * native ad loads only when the user is not premium and is online, then wires the buttons and
 * loads the selected image from Constants. The ad callbacks record success in isBannerAdLoaded and
 * nativeAdIsLoaded and reveal ad views only while the dialog is not showing. Opening the dialog
 * hides the ads, and every way of closing it restores them from those two flags. init must run
 * before any ad callback or onPause, because both read remainingAttempts.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.applyImage
import com.example.cleaner.presentation.utlis.blockViews
import com.example.cleaner.presentation.utlis.highlightWord
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.value
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.AttemptsDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentImageSelectBinding

class ImageSelectFragment : Fragment() {
    /**
     * Inflated lazily on first use, which happens in onCreate before onCreateView, so views can be
     * changed before the root is returned.
     */
    private val binding by lazy { FragmentImageSelectBinding.inflate(layoutInflater) }
    /**
     * Assigned in init() from onCreate and reused for every dialog opening; onPause and the ad
     * callbacks touch it, so it must exist before either runs.
     */
    private lateinit var remainingAttempts: Dialog
    /**
     * Set by the banner callbacks and read to choose between the banner and its loading view when
     * the dialog closes, and in appOpenCalled.
     */
    private var isBannerAdLoaded = false
    /**
     * Set by the native ad callbacks; when false, closing the dialog shows a shimmer instead of
     * the ad.
     */
    private var nativeAdIsLoaded = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // For premium users who are offline, all native ad pieces go and the guideline moves to
        // .99f, giving the image almost the full height.
        if (Constants.IS_PREMIUM&&!isNetworkAvailable(requireContext())) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(.99f)
        }
        // A native ad already shown by an earlier callback must not have a shimmer left over it.
        if(binding.nativeAdView.visibility==View.VISIBLE){
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
        }
        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Dismissing here fires the dismiss listener, if one was set, which puts the ads back.
        remainingAttempts.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
        // Ads load only when both conditions hold; in any other case, including non-premium users
        // who are offline, the premium icon and all ad placeholders are hidden.
        if (!Constants.IS_PREMIUM && isNetworkAvailable(requireContext())) {
            loadBannerAd()
            // The remote flag decides whether a native ad is requested at all; without one the
            // guideline moves to .99f as in the premium case.
            if (RemoteAds.IMAGE_SELECT_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.guideline.setGuidelinePercent(.99f)

            }
        } else {
            binding.imageViewPremium.invisible()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
        }
        setupListener()
        setupArgument()
    }

    private fun init() {
        remainingAttempts = Dialog(requireContext())
    }

    private fun loadBannerAd() {
        if (RemoteAds.IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY) {
            // On success, the loading view is hidden and the banner is shown only if the dialog is
            // closed. On failure, the loading placeholder returns under the same condition. Either
            // way the flag is updated for later restores.
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    binding.bannerAdLoadingView.invisible()
                    if (!remainingAttempts.isShowing) binding.frameLayoutBanner.show()
                    isBannerAdLoaded = true
                }, {
                    isBannerAdLoaded = false
                    if (!remainingAttempts.isShowing) binding.bannerAdLoadingView.show()
                    binding.frameLayoutBanner.hide()
                })

        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun loadNativeAds() {
        // The remote size flag picks the large or small layout. Only the matching shimmer is shown
        // and animated, and each success callback hides just its own shimmer.
        if (RemoteAds.IMAGE_SELECT_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmerSmall.hide()
            binding.nativeAdShimmer.startShimmer()
            Constants.adMob.loadNativeAdLarge(
                binding.nativeAdView, {
                    nativeAdIsLoaded = true
                    if(!remainingAttempts.isShowing){
                        binding.nativeAdView.show()
                    }
                    binding.nativeAdShimmer.hide()
                },
                {
                    nativeAdIsLoaded = false
                    binding.nativeAdView.hide()
                },
                "YOUR_NATIVE_AD_UNIT_ID"
            )

        } else {
            // The small ad needs less room, so the image area is limited to 85% of the height
            // instead of the near-full .99f.
            binding.guideline.setGuidelinePercent(.85f)
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.startShimmer()
            Constants.adMob.loadNativeAdSmall(
                binding.nativeAdView, {
                    nativeAdIsLoaded = true
                    if(!remainingAttempts.isShowing){
                        binding.nativeAdView.show()
                    }
                    binding.nativeAdShimmerSmall.hide()
                },
                {
                    nativeAdIsLoaded = false
                    binding.nativeAdView.hide()
                },
                "YOUR_NATIVE_AD_UNIT_ID"
            )
        }

    }

    fun onBackPress() {
        findNavController().popBackStack()
    }

    private fun setupArgument() {
        // Reads the image chosen on an earlier screen from shared state; when it is null, the
        // image view keeps its default.
        if (Constants.SELECTED_IMAGE != null) {
            // Picking a new image ends any earlier editing session.
            Constants.CONTINUE_EDITING = false
            binding.imageView.applyImage(requireContext(), Constants.SELECTED_IMAGE!!.imagePath)
        }
    }

    private fun setupListener() {
        binding.enhanceButton.listen {
            // Offline always yields a toast. Premium users skip the dialog, and the views are
            // blocked until onResume unblocks them. Non-premium users see their attempts first.
            if (isNetworkAvailable(requireContext())) {
                if (Constants.IS_PREMIUM) {
                     requireActivity().blockViews()
                     routeTo(R.id.action_imageSelectFragment_to_loadingFragment)
                } else {
                    // Ads are hidden while the attempts dialog is shown
                    if (binding.nativeAdView.isVisible || binding.nativeAdShimmerSmall.isVisible || binding.nativeAdShimmer.isVisible
                    ) {
                        binding.nativeAdView.hide()
                        binding.nativeAdShimmerSmall.hide()
                        binding.nativeAdShimmer.hide()
                    }
                    // The banner is made invisible rather than gone, so its space is kept and the
                    // layout does not shift under the dialog.
                    if (isBannerAdLoaded || binding.bannerAdLoadingView.isVisible || binding.frameLayoutBanner.isVisible) {
                        binding.frameLayoutBanner.invisible()
                        binding.bannerAdLoadingView.invisible()
                    }
                    showRemainingAttemptsDialog()

                }
            } else {
                showToast(getString(R.string.check_your_internet_connection))
            }
        }
        binding.imageViewPremium.listen {
            if (isNetworkAvailable(requireContext())) {
                routeTo(R.id.action_imageSelectFragment_to_premiumFragment)
            } else {
                showToast(getString(R.string.check_your_internet_connection))
            }
        }
        binding.backBtn.listen {
            onBackPress()
        }
    }


    override fun onResume() {
        super.onResume()
        // Releases the views blocked before navigating, so coming back to this screen makes it
        // usable again.
        requireActivity().unblockViews()
    }

    private fun showRemainingAttemptsDialog() {

        // A local lazy value makes a fresh layout on every call; the shared Dialog gets new
        // content and listeners each time.
        val remainingAttemptsLayoutBinding by lazy {
            AttemptsDialogLayoutBinding.inflate(
                layoutInflater
            )
        }
        remainingAttempts.setCancelable(true)

        // The attempt count is colored yellow inside both texts; for example, with 2 attempts left
        // the title reads "2/3" with the "2" highlighted.
        remainingAttemptsLayoutBinding.subText.highlightWord(
            (Constants.ATTEMPT_LEFT_FOR_AVATAR.toString() + " " + getString(R.string.out_of_3_attempts_left)),
            Constants.ATTEMPT_LEFT_FOR_AVATAR.toString(),
            ContextCompat.getColor(requireContext(), R.color.yellow)
        )
        remainingAttemptsLayoutBinding.textViewTitle.highlightWord(
            Constants.ATTEMPT_LEFT_FOR_AVATAR.toString() + "/3",
            Constants.ATTEMPT_LEFT_FOR_AVATAR.toString(),
            ContextCompat.getColor(requireContext(), R.color.yellow)
        )
        remainingAttempts.setContentView(remainingAttemptsLayoutBinding.root)

        // Upgrading closes the dialog and opens the premium screen. The ad restore here repeats
        // what the dismiss listener does.
        remainingAttemptsLayoutBinding.buttonUpgrade.listen {
            remainingAttempts.dismiss()
            routeTo(R.id.action_imageSelectFragment_to_premiumFragment)
            if (nativeAdIsLoaded) binding.nativeAdView.show() else adNotLoadedShowShimmer()
            if (RemoteAds.IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                if (isBannerAdLoaded)
                    binding.frameLayoutBanner.show()
                else
                    binding.bannerAdLoadingView.show()
            }
        }
        remainingAttempts.setOnDismissListener {
            if (nativeAdIsLoaded) binding.nativeAdView.show() else adNotLoadedShowShimmer()
            if (RemoteAds.IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                if (isBannerAdLoaded)
                    binding.frameLayoutBanner.show()
                else
                    binding.bannerAdLoadingView.show()
            }

        }
        // With no attempts left, the continue button becomes a cancel button; its click handler
        // tells the two apart by comparing the label text.
        if (Constants.ATTEMPT_LEFT_FOR_AVATAR == 0) {
            remainingAttemptsLayoutBinding.buttonContinue.value(getString(R.string.cancel))
        }
        remainingAttemptsLayoutBinding.buttonContinue.listen {
            if (remainingAttemptsLayoutBinding.buttonContinue.text == getString(R.string.cancel)) {

                remainingAttempts.dismiss()
            } else {
                // One attempt or more leads to the loading screen, with views blocked first;
                // otherwise the user is sent to the premium screen.
                if (Constants.ATTEMPT_LEFT_FOR_AVATAR > 0) {
                    requireActivity().blockViews()
                    remainingAttempts.dismiss()

                    routeTo(R.id.action_imageSelectFragment_to_loadingFragment)
                } else {
                    remainingAttempts.dismiss()
                    routeTo(R.id.action_imageSelectFragment_to_premiumFragment)
                }
                if (nativeAdIsLoaded) binding.nativeAdView.show() else adNotLoadedShowShimmer()
                if (RemoteAds.IMAGE_SELECT_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded)
                        binding.frameLayoutBanner.show()
                    else
                        binding.bannerAdLoadingView.show()
                }
            }
        }
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        remainingAttempts.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        remainingAttempts.show()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so a purchase made on the premium screen hides the ads once the
        // user comes back.
        if(Constants.IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.guideline.setGuidelinePercent(.99f)
            binding.imageViewPremium.invisible()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }
  private fun adNotLoadedShowShimmer(){
        // Always the small shimmer, whatever the size flag says, and only if native ads are
        // enabled remotely.
        if (RemoteAds.IMAGE_SELECT_SCREEN_NATIVE_AD_VISIBILITY) binding.nativeAdShimmerSmall.show()
    }
    /**
     * Has an effect only after a banner has loaded: true hides it and false shows it again.
     */
    fun appOpenCalled(value: Boolean) {
        if (isBannerAdLoaded) {
            if (value) binding.frameLayoutBanner.hide() else binding.frameLayoutBanner.show()
        }
    }
}
