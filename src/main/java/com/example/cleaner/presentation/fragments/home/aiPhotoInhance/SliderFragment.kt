/*
 * Shows a before/after comparison of an enhanced photo: the enhanced drawable from the shared
 * Constants state sits behind the original image, which is decoded from the selected file's path.
 * Native and banner ads load only for non-premium users, gated by remote flags, and their load
 * callbacks record success in fields. A report bottom sheet hides those ads while open and
 * restores them when dismissed, or the report observer restores them after the request finishes.
 * Navigating away clears the shared result globals. onCreate must run init before the listeners,
 * because init creates the bottom sheet that the report flag opens.
 */
package com.example.cleaner.presentation.fragments.home.aiPhotoInhance

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.graphics.drawable.toBitmap
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.data.model.report.ReportRequest
import com.example.cleaner.presentation.event.SaveButtonClick
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.constants.Constants.ATTEMPT_LEFT_FOR_AVATAR
import com.example.cleaner.presentation.utlis.constants.Constants.ENHANCED_RESULT
import com.example.cleaner.presentation.utlis.constants.Constants.IS_IMAGE_MIRRORED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.SELECTED_IMAGE
import com.example.cleaner.presentation.utlis.constants.Constants.SELECTED_IMAGE_EDITING_USE
import com.example.cleaner.presentation.utlis.constants.Constants.SHOW_PREMIUM_SCREEN_AT_HOME
import com.example.cleaner.presentation.utlis.constants.Constants.WITHOUT_ENHANCED_RESULT
import com.example.cleaner.presentation.utlis.constants.Constants.preferenceHelper
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.SLIDER_SCREEN_BANNER_AD_VISIBILITY
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds.SLIDER_SCREEN_NATIVE_AD_VISIBILITY
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.mirrorImage
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.getDeviceId
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentSliderBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutReportBinding
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.io.File

class SliderFragment : Fragment() {
    /**
     * The binding inflates lazily from the fragment's layoutInflater. Its first access happens in
     * onCreate, so the views already exist before onCreateView, which returns this same root.
     */
    private val binding by lazy {
        FragmentSliderBinding.inflate(layoutInflater)
    }
    private val viewModel: ViewModel by viewModel()
    /**
     * This is created in init only when an image is selected. While it is null, every
     * bottomSheet?. call below does nothing, and the ad callbacks treat the sheet as not showing.
     */
    private var bottomSheet: BottomSheetDialog? = null
    /**
     * This is set when a report is sent, so the sheet's dismiss listener leaves ad restoring to
     * the report observer. ERROR resets it so the user can report again.
     */
    private var isReportSubmitted = false
    /**
     * The load callbacks set these two flags, and the code reads them to choose between showing
     * the loaded ad view or its loading placeholder when ads are restored.
     */
    private var nativeAdIsLoaded = false
    private var isBannerAdLoaded = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Premium users get every ad container and placeholder hidden before the root is returned.
        if (IS_PREMIUM) {
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Constants.IS_PREMIUM) {
            if (SLIDER_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.nativeAdView.hide()
            }
            loadBannerAd()
        }
        // init must precede setupListener: the report flag's handler relies on the bottomSheet
        // that init creates.
        requireActivity().unblockViews()
        init()
        setupListener()
        setupReportResponseObserver()
    }

    private fun loadBannerAd() {
        if (SLIDER_SCREEN_BANNER_AD_VISIBILITY) {
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                {
                    // On banner success the loader is made invisible, and the banner is revealed
                    // only if the report sheet is not open. `!= true` also covers a null sheet.
                    binding.bannerAdLoadingView.invisible()
                    isBannerAdLoaded = true
                    if (bottomSheet?.isShowing != true) {
                        binding.frameLayoutBanner.show()
                    }
                },
                {
                    // On failure the banner is hidden and the loader is shown again, unless the
                    // report sheet is open.
                    if (bottomSheet?.isShowing != true) {
                        binding.bannerAdLoadingView.show()
                    }
                    isBannerAdLoaded = false
                    binding.frameLayoutBanner.hide()
                }
            )
        } else {
            binding.apply {
                bannerAdLoadingView.hide()
                frameLayoutBanner.hide()
            }
        }
    }

    private fun loadNativeAds() {
        val nativeAdView: NativeAdView = binding.nativeAdView
        // The large and small variants each use their own shimmer placeholder, and the other
        // placeholder is hidden so only one is visible.
        if (SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmer.startShimmer()
            binding.nativeAdShimmerSmall.hide()
            Constants.adMob.loadNativeAdLarge(
                nativeAdView,
                {
                    binding.nativeAdShimmer.hide()
                    nativeAdIsLoaded = true
                    // The ad is held back while the report sheet is open. The sheet's dismiss
                    // listener shows it later, using nativeAdIsLoaded.
                    if (bottomSheet?.isShowing != true) {
                        nativeAdView.show()
                    }
                },
                {
                    nativeAdIsLoaded = false
                    nativeAdView.hide()
                },
                "ca-app-pub-0000000000000000/0000000000"
            )
        } else {
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmerSmall.startShimmer()
            binding.nativeAdShimmer.hide()
            Constants.adMob.loadNativeAdSmall(
                nativeAdView,
                {
                    nativeAdIsLoaded = true
                    binding.nativeAdShimmerSmall.hide()
                    if (bottomSheet?.isShowing != true) {
                        nativeAdView.show()
                    }
                },
                {
                    nativeAdIsLoaded = false
                    nativeAdView.hide()
                },
                "ca-app-pub-0000000000000000/0000000000"
            )
        }
    }

    private fun setupListener() {
        binding.layoutSilder.imageViewReportFlag.apply {
            listen {
                showBottomSheetDialog()
            }
        }
        binding.buttonCustomize.apply {
            listen {
                // The enhanced drawable is converted to a bitmap for the editor. ENHANCED_RESULT
                // is kept, so coming back still shows the comparison.
                SELECTED_IMAGE_EDITING_USE = ENHANCED_RESULT?.toBitmap()
                routeTo(R.id.sliderFragment_to_imageEnhanceEditingFragment)

            }
        }
        binding.doneBtn.apply {
            listen {
                EventBus.getDefault().post(SaveButtonClick())
                // SELECTED_IMAGE_EDITING_USE must be captured before ENHANCED_RESULT is set to
                // null a line later, or the result screen would receive null.
                SELECTED_IMAGE_EDITING_USE = ENHANCED_RESULT?.toBitmap()
                WITHOUT_ENHANCED_RESULT = null
                ENHANCED_RESULT = null
                IS_IMAGE_MIRRORED = false
                routeTo(R.id.sliderFragment_to_enhancedResult)
            }
        }
        binding.backBtn.apply {
            listen {
                onBackPress()
            }
        }
    }

    private fun init() {
        try {
            // A local copy lets the null check smart-cast the mutable global.
            val image = SELECTED_IMAGE
            if (image != null) {
                bottomSheet = BottomSheetDialog(requireContext())

                val file = File(image.imagePath)
                val mShowImg = loadBitmapFromFile(file)

                // The enhanced result fills the background layer, and the original image fills the
                // foreground layer.
                binding.layoutSilder.beforeAfterResult.backgroundImage.setImageDrawable(
                    ENHANCED_RESULT
                )
                // When the mirrored flag is set, the original goes through mirrorImage before it
                // is wrapped in a drawable.
                if (IS_IMAGE_MIRRORED) {
                    binding.layoutSilder.beforeAfterResult.foregroundImage.setImageDrawable(
                        BitmapDrawable(resources, mirrorImage(mShowImg))
                    )
                } else {
                    binding.layoutSilder.beforeAfterResult.foregroundImage.setImageDrawable(
                        BitmapDrawable(resources, mShowImg)
                    )
                }
                // This runs only after the images are set. If decoding throws, the catch skips it,
                // so no attempt is deducted.
                deductAttemptsAndPremiumScreenValue()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun deductAttemptsAndPremiumScreenValue() {
        // Values other than 1 are incremented and 1 resets to 0. Starting from 0, successive
        // visits give 1, 0, 1, 0.
        if (SHOW_PREMIUM_SCREEN_AT_HOME != 1) {
            SHOW_PREMIUM_SCREEN_AT_HOME += 1
        } else {
            SHOW_PREMIUM_SCREEN_AT_HOME = 0
        }
        if (!Constants.IS_PREMIUM) {
            // The decremented count is written back to preferences so that it persists across
            // launches.
            ATTEMPT_LEFT_FOR_AVATAR -= 1
            preferenceHelper.putInt("attempt_left_for_avatar_key", ATTEMPT_LEFT_FOR_AVATAR)
        }
    }

    // Decodes the file and rotates it according to its EXIF orientation
    private fun loadBitmapFromFile(file: File): Bitmap {
        // ExifInterface.rotationDegrees is 0, 90, 180 or 270. A 0 returns the decoded bitmap
        // unchanged. A 4000x3000 image with 90 degrees comes back as 3000x4000, filtered because
        // the last argument is true.
        val bmp = BitmapFactory.decodeFile(file.path)
        val exif = ExifInterface(file)
        val orientation = exif.rotationDegrees
        if (orientation == 0) return bmp

        val matrix = Matrix().apply {
            postRotate(orientation.toFloat())
        }
        return Bitmap.createBitmap(bmp, 0, 0, bmp.width, bmp.height, matrix, true)
    }

    /**
     * The shared result globals are cleared, then the back stack is popped up to loadingFragment.
     * The `true` argument removes loadingFragment itself as well.
     */
    fun onBackPress() {
        WITHOUT_ENHANCED_RESULT = null
        ENHANCED_RESULT = null
        IS_IMAGE_MIRRORED = false
        findNavController().popBackStack(R.id.loadingFragment, true)
    }

    private fun showBottomSheetDialog() {
        // While the sheet is open, the loaded native ad is made invisible, or else whichever
        // shimmer is currently visible.
        if (nativeAdIsLoaded) {
            binding.nativeAdView.invisible()
        } else {
            if (SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE && binding.nativeAdShimmer.visibility == View.VISIBLE) {
                binding.nativeAdShimmer.invisible()
            } else if (binding.nativeAdShimmerSmall.visibility == View.VISIBLE) {
                binding.nativeAdShimmerSmall.invisible()
            }
        }

        if (SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
            binding.frameLayoutBanner.invisible()
            binding.bannerAdLoadingView.invisible()
        }

        // Each opening inflates a fresh report layout and resets the selection to empty, so no
        // earlier choice carries over.
        val layoutReportBinding by lazy {
            LayoutReportBinding.inflate(layoutInflater)
        }
        var selectedReport = ""
        bottomSheet?.setContentView(layoutReportBinding.root)
        bottomSheet?.setCancelable(true)
        // Each opening replaces the previous dismiss listener. Ads are restored here only if no
        // report was sent and the network is available. Otherwise the report observer handles
        // them, or they stay hidden.
        bottomSheet?.setOnDismissListener {
            if (!isReportSubmitted && requireContext().isNetworkAvailable()) {
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    if (SLIDER_SCREEN_NATIVE_AD_VISIBILITY) {
                        if (SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                            binding.nativeAdShimmer.show()
                        } else {
                            binding.nativeAdShimmerSmall.show()
                        }
                    }
                }
                if (SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }

            }
        }
        layoutReportBinding.apply {
            // The four rows act as a single choice: a tap stores that row's text and shows only
            // that row's check image.
            constraintLayout1.listen {
                selectedReport = textView1.text.toString()
                imageView1.show()
                imageView2.hide()
                imageView3.hide()
                imageView4.hide()
            }
            constraintLayout2.listen {
                selectedReport = textView2.text.toString()
                imageView1.hide()
                imageView2.show()
                imageView3.hide()
                imageView4.hide()
            }
            constraintLayout3.listen {
                selectedReport = textView3.text.toString()
                imageView1.hide()
                imageView2.hide()
                imageView3.show()
                imageView4.hide()
            }
            constraintLayout4.listen {
                selectedReport = textView4.text.toString()
                imageView1.hide()
                imageView2.hide()
                imageView3.hide()
                imageView4.show()
            }
            buttonSend.listen {
                // An empty selectedReport means no row was tapped.
                if (selectedReport.isNotEmpty()) {
                    if (!requireContext().isNetworkAvailable()) {
                        this@SliderFragment.showToast(getString(R.string.check_your_internet_connection))
                        return@listen
                    }
                    // The flag is set before dismiss() so the dismiss listener sees it and skips
                    // restoring the ads.
                    isReportSubmitted = true
                    viewModel.postReport(
                        ReportRequest(
                            getDeviceId(requireContext()),
                            selectedReport
                        )
                    )
                    bottomSheet?.dismiss()
                } else {
                    this@SliderFragment.showToast(getString(R.string.please_select_any_option))
                }

            }
        }
        bottomSheet?.show()
    }

    private fun setupReportResponseObserver() {
        // The observer is bound to the fragment's lifecycle, so it stops receiving updates once
        // the fragment is destroyed.
        viewModel.reportResponse.observe(this) { resource ->
            when (resource.status) {
                // While the report posts, a blocking progress view is shown and the screen is kept
                // on. Both SUCCESS and ERROR undo this.
                Resource.Status.LOADING -> {
                    binding.progressBar.showBlocking(requireActivity())
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                Resource.Status.SUCCESS -> {
                    binding.progressBar.hideBlocking(requireActivity())
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    this@SliderFragment.showToast(getString(R.string.report_submitted_successfully))
                    // The ad restoring here follows the same rules as the dismiss listener,
                    // because that listener skipped restoring once a report was submitted.
                    if (!Constants.IS_PREMIUM) {
                        if (nativeAdIsLoaded) {
                            binding.nativeAdView.show()
                        } else {
                            if (SLIDER_SCREEN_NATIVE_AD_VISIBILITY) {
                                if (SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                                    binding.nativeAdShimmer.show()
                                } else {
                                    binding.nativeAdShimmerSmall.show()
                                }
                            }
                        }
                        if (SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                            if (isBannerAdLoaded) {
                                binding.frameLayoutBanner.show()
                            } else {
                                binding.bannerAdLoadingView.show()
                            }
                        }
                    }
                    // The report flag is hidden after a successful report, so the sheet cannot be
                    // reopened on this screen.
                    binding.layoutSilder.imageViewReportFlag.hide()
                }

                Resource.Status.ERROR -> {
                    if (!requireContext().isNetworkAvailable()) {
                        this@SliderFragment.showToast(getString(R.string.check_your_internet_connection))
                    }
                    // When offline, both the connection toast and this generic toast are posted.
                    this@SliderFragment.showToast(getString(R.string.something_went_wrong))
                    if (!Constants.IS_PREMIUM) {
                        if (nativeAdIsLoaded) {
                            binding.nativeAdView.show()
                        } else {
                            if (SLIDER_SCREEN_NATIVE_AD_VISIBILITY) {
                                if (SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                                    binding.nativeAdShimmer.show()
                                } else {
                                    binding.nativeAdShimmerSmall.show()
                                }
                            }
                        }
                        if (SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM) {
                            if (isBannerAdLoaded) {
                                binding.frameLayoutBanner.show()
                            } else {
                                binding.bannerAdLoadingView.show()
                            }
                        }
                    }
                    isReportSubmitted = false
                    binding.progressBar.hideBlocking(requireActivity())
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                else -> {}
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Pausing dismisses the sheet, which triggers its dismiss listener and the ad restoring
        // there.
        bottomSheet?.dismiss()
    }

    /**
     * This is public, so outside code can call it. It toggles the banner only when one has loaded:
     * true hides it and false shows it again.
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
