/*
 * Shows an enhanced image next to its original in a before/after view and lets the user save it,
 * open it for customizing, go back, or send a report about the result. The images and several
 * flags come from shared fields on Constants; every exit path clears the result fields and the
 * camera and mirror flags. onCreate starts ad loading if the user is not premium, then runs init,
 * registers back handling, wires the buttons and observes report responses. The three private
 * flags record whether the ads loaded and whether a report was sent, so that ad views hidden while
 * the report sheet is open can be shown again correctly.
 */
package com.example.cleaner.ui.slider

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.core.graphics.drawable.toBitmap
import androidx.exifinterface.media.ExifInterface
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.data.report.ReportRequest
import com.example.cleaner.event.SaveButtonClick
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.getDeviceId
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.mirrorImage
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.viewmodel.ViewModel
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentSliderBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutReportBinding
import java.io.File
import org.greenrobot.eventbus.EventBus
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment for the before/after result screen. It reads its input from Constants and from the
 * remote ad flags, not from arguments.
 */
class SliderFragment : Fragment() {

    /**
     * Built on first access. When the user is not premium, that first access happens in onCreate,
     * and onCreateView later returns the root of this same binding.
     */
    private val binding by lazy {
        FragmentSliderBinding.inflate(layoutInflater)
    }
    /**
     * Assigned in init. Ad callbacks and the report flag read it, so init must run before either
     * can fire. Each time the sheet opens, the same dialog is given a new content view.
     */
    private lateinit var bottomSheet: BottomSheetDialog
    private val viewModel: ViewModel by viewModel()
    /**
     * Set to true when a report is sent and back to false on ERROR. While it is true, the dismiss
     * listener leaves ad restoring to the response observer.
     */
    private var isReportSubmitted = false
    /**
     * Records whether the native ad loaded. When views are restored, this decides between the ad
     * view and its shimmer placeholder.
     */
    private var nativeAdIsLoaded = false
    /**
     * Records whether the banner loaded. When views are restored, this decides between the banner
     * frame and its loading view.
     */
    private var isBannerAdLoaded = false

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Premium users get no ads. Every ad container and placeholder is hidden, and onCreate
        // skips loading them.
        if (Constants.IS_PREMIUM) {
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
        // The native ad is loaded only when its remote flag allows it. The banner checks its own
        // flag inside loadBannerAd.
        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_VISIBILITY){
                loadNativeAds()
            }
            else{
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.nativeAdView.hide()
            }
            loadBannerAd()
        }

        // init must come before setupListener, because the report flag opens bottomSheet, which
        // init creates.
        requireActivity().unblockViews()
        init()
        onBackPress()
        setupListener()
        setupReportResponseObserver()
    }

    private fun loadBannerAd(){
        if (RemoteAds.SLIDER_SCREEN_BANNER_AD_VISIBILITY){
            // When the banner loads, its loading view turns invisible but keeps its space. The
            // banner is shown at once only if the report sheet is closed; otherwise
            // isBannerAdLoaded lets it be shown later.
            Constants.adMob.createBannerAd(
                binding.frameLayoutBanner,
                requireActivity(),
                onAdLoaded = {
                    binding.bannerAdLoadingView.invisible()
                    isBannerAdLoaded = true
                    if (!bottomSheet.isShowing){
                        binding.frameLayoutBanner.show()
                    }
                },
                onAdFailedToLoad = {
                    if (!bottomSheet.isShowing){
                        // On failure, the loading view stays as the placeholder, unless the report
                        // sheet is covering the ads.
                        binding.bannerAdLoadingView.show()
                    }
                    isBannerAdLoaded = false
                    binding.frameLayoutBanner.hide() }
            )
        }
        else{
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun loadNativeAds(){
        val nativeAdView = binding.nativeAdView
        // The size flag picks the large or small layout. The other shimmer is hidden so that only
        // one placeholder animates.
        if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
            binding.nativeAdShimmer.show()
            binding.nativeAdShimmer.startShimmer()
            binding.nativeAdShimmerSmall.hide()
            Constants.adMob.loadNativeAdLarge(nativeAdView,
                onAdSuccess = {
                    binding.nativeAdShimmer.hide()
                    nativeAdIsLoaded = true
                    if (!bottomSheet.isShowing){
                        nativeAdView.show()
                    }
                },
                onAdFailedToLoad = {
                    nativeAdIsLoaded = false
                    nativeAdView.hide()
                }, adId = "ca-app-pub-0000000000000000/0000000000")
        }else{
            binding.nativeAdShimmerSmall.show()
            binding.nativeAdShimmerSmall.startShimmer()
            binding.nativeAdShimmer.hide()
            Constants.adMob.loadNativeAdSmall(nativeAdView,
                onAdSuccess = {
                    nativeAdIsLoaded = true
                    binding.nativeAdShimmerSmall.hide()
                    if (!bottomSheet.isShowing){
                        nativeAdView.show()
                    }
                },
                onAdFailedToLoad = {
                    nativeAdIsLoaded = false
                    nativeAdView.hide()
                }, adID = "ca-app-pub-0000000000000000/0000000000")
        }
    }

    private fun setupListener() {
        binding.layoutSilder.imageViewReportFlag.listen {
            showBottomSheetDialog()
        }

        // Copies the enhanced drawable into a bitmap for the editing screen. If ENHANCED_RESULT is
        // null, the copy is null too.
        binding.buttonCustomize.listen {
            Constants.SELECTED_IMAGE_EDITING_USE =
                Constants.ENHANCED_RESULT?.toBitmap()
            routeTo(R.id.sliderFragment_to_imageEnhanceEditingFragment)
        }
        // Posts a SaveButtonClick event, then copies the bitmap. The copy must happen before
        // ENHANCED_RESULT is cleared two lines later, or it would read null.
        binding.doneBtn.listen {
            EventBus.getDefault().post(SaveButtonClick(true))
            Constants.SELECTED_IMAGE_EDITING_USE =
                Constants.ENHANCED_RESULT?.toBitmap()
            Constants.WITHOUT_ENHANCED_RESULT = null
            Constants.ENHANCED_RESULT = null
            Constants.IS_IMAGE_FROM_CAMERA = false
            Constants.IS_IMAGE_MIRRORED = false
            routeTo(R.id.sliderFragment_to_enhancedResult)
        }

        // Uses the same reset as the system back paths. Popping up to loadingFragment inclusively
        // also removes the loading screen from the stack.
        binding.backBtn.listen {
            Constants.WITHOUT_ENHANCED_RESULT = null
            Constants.ENHANCED_RESULT = null
            Constants.IS_IMAGE_FROM_CAMERA = false
            Constants.IS_IMAGE_MIRRORED = false
                    findNavController().popBackStack(
                        R.id.loadingFragment,
                        true
                    )
        }
    }

    private fun init() {
        bottomSheet = BottomSheetDialog(requireContext())

        // The !! makes a null SELECTED_IMAGE throw here, so an earlier screen must have set it.
        val imagePath = Constants.SELECTED_IMAGE!!.imagePath

        val originalImage = loadBitmapFromFile(File(imagePath))


        // The enhanced result goes in the background and the decoded original goes in the
        // foreground.
        binding.layoutSilder.beforeAfterResult.backgroundImage.setImageDrawable(
            Constants.ENHANCED_RESULT
        )

        // When the enhanced result came from a mirrored image, the original is mirrored too so the
        // two layers line up.
        if (Constants.IS_IMAGE_MIRRORED) {
            binding.layoutSilder.beforeAfterResult.foregroundImage.setImageDrawable(BitmapDrawable(resources, originalImage.mirrorImage()))
        } else {
            binding.layoutSilder.beforeAfterResult.foregroundImage.setImageDrawable(BitmapDrawable(resources, originalImage))
        }

        // Runs once for each onCreate, since init runs there.
        deductAttemptsAndPremiumScreenValue()

    }

    private fun deductAttemptsAndPremiumScreenValue() {
        // Acts as a counter that wraps back to zero after 1. For example, 0 becomes 1, and the
        // next visit resets it to 0. A value above 1 keeps rising instead, so 2 becomes 3.
        if (Constants.SHOW_PREMIUM_SCREEN_AT_HOME == 1){
            Constants.SHOW_PREMIUM_SCREEN_AT_HOME = 0
        }
        else{
            Constants.SHOW_PREMIUM_SCREEN_AT_HOME += 1
        }

        // Premium users are not charged an attempt.
        if (!Constants.IS_PREMIUM) {
            // Changes the in-memory count and the stored preference by the same amount. For
            // example, 3 becomes 2 in both. Nothing stops the count at zero, so 0 becomes -1.
            val decrementedValue = Constants.ATTEMPT_LEFT_FOR_AVATAR - 1
            Constants.ATTEMPT_LEFT_FOR_AVATAR -= 1
            Constants.preferenceHelper.putInt("attempt_left_for_avatar_key", decrementedValue)
        }
    }

    /**
     * Decodes the file, then applies its EXIF rotation. If the file cannot be decoded, decodeFile
     * returns null and the !! throws.
     */
    private fun loadBitmapFromFile(file: File): Bitmap {
        val bitmap = BitmapFactory.decodeFile(file.path)

        val exif = ExifInterface(file)
        // rotationDegrees returns 0, 90, 180 or 270 based on the EXIF orientation tag.
        val orientation = exif.rotationDegrees
        if (orientation == 0) return bitmap!!
        else {
            val matrix = Matrix()
            matrix.postRotate(orientation.toFloat())
            // Makes a rotated, filtered copy. For a 90-degree rotation, a 4000x3000 bitmap comes
            // out as 3000x4000.
            return Bitmap.createBitmap(bitmap!!, 0, 0, bitmap.width, bitmap.height, matrix, true)

        }
    }


    private fun onBackPress() {
        // The callback is tied to this fragment's lifecycle, so the dispatcher drops it when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    Constants.WITHOUT_ENHANCED_RESULT = null
                    Constants.ENHANCED_RESULT = null
                    Constants.IS_IMAGE_FROM_CAMERA = false
                    Constants.IS_IMAGE_MIRRORED = false
                            findNavController().popBackStack(
                                R.id.loadingFragment,
                                true
                            )
                }
            }
        )
    }


    /**
     * Hides the ads while the sheet is open. If the native ad loaded, its view is hidden;
     * otherwise the shimmer that matches the size flag is hidden. invisible keeps their layout
     * space.
     */
    private fun showBottomSheetDialog() {
        if (nativeAdIsLoaded){
            binding.nativeAdView.invisible()
        }
        else{
            if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
                binding.nativeAdShimmer.invisible()
            }else{
                binding.nativeAdShimmerSmall.invisible()
            }
        }
        // The banner views are hidden only when banners are enabled and the user is not premium.
        if (RemoteAds.SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM){
            binding.frameLayoutBanner.invisible()
            binding.bannerAdLoadingView.invisible()
        }

        // The row click handlers below capture this variable. An empty string means nothing is
        // selected. A new layout is inflated on every call, so a selection from an earlier opening
        // is not kept.
        var selectedReport = ""
        val layoutReportBinding by lazy {
            LayoutReportBinding.inflate(layoutInflater)
        }

        bottomSheet.setContentView(layoutReportBinding.root)
        bottomSheet.setCancelable(true)
        // If the sheet closes without a report sent and the network is available, the views hidden
        // above are shown again. Offline, they stay invisible.
        bottomSheet.setOnDismissListener {
            if (!isReportSubmitted) {
                if (requireContext().isNetworkAvailable()) {
                    if (nativeAdIsLoaded){
                        binding.nativeAdView.show()
                    }
                    else{
                        if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_VISIBILITY){
                            if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
                                binding.nativeAdShimmer.show()
                            }else{
                                binding.nativeAdShimmerSmall.show()
                            }
                        }
                    }
                    if (RemoteAds.SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM){
                        if (isBannerAdLoaded){
                            binding.frameLayoutBanner.show()
                        }
                        else{
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }
            }
        }
        // The four rows act as a single-choice group. Each row stores its own label and shows only
        // its own check image.
        layoutReportBinding.constraintLayout1.listen {
            selectedReport = layoutReportBinding.textView1.text.toString()
            layoutReportBinding.imageView1.show()
            layoutReportBinding.imageView2.hide()
            layoutReportBinding.imageView3.hide()
            layoutReportBinding.imageView4.hide()
        }
        layoutReportBinding.constraintLayout2.listen {
            selectedReport = layoutReportBinding.textView2.text.toString()
            layoutReportBinding.imageView1.hide()
            layoutReportBinding.imageView2.show()
            layoutReportBinding.imageView3.hide()
            layoutReportBinding.imageView4.hide()
        }
        layoutReportBinding.constraintLayout3.listen {
            selectedReport = layoutReportBinding.textView3.text.toString()
            layoutReportBinding.imageView1.hide()
            layoutReportBinding.imageView2.hide()
            layoutReportBinding.imageView3.show()
            layoutReportBinding.imageView4.hide()
        }


        layoutReportBinding.constraintLayout4.listen {
            selectedReport = layoutReportBinding.textView4.text.toString()
            layoutReportBinding.imageView1.hide()
            layoutReportBinding.imageView2.hide()
            layoutReportBinding.imageView3.hide()
            layoutReportBinding.imageView4.show()
        }


        // Sending needs a selection and a network connection. isReportSubmitted is set before
        // dismiss, because dismiss triggers the listener above; that listener then leaves the ads
        // to the response observer.
        layoutReportBinding.buttonSend.listen {
            if (selectedReport.isNotEmpty()) {
                if (!requireContext().isNetworkAvailable()) {
                    showToast(getString(R.string.check_your_internet_connection))
                } else {
                    isReportSubmitted = true
                    viewModel.postReport(
                        ReportRequest(
                            getDeviceId(requireContext()), selectedReport
                        )
                    )
                    bottomSheet.dismiss()
                }
            } else {
                showToast(getString(R.string.please_select_any_option))
            }
        }

        bottomSheet.show()
    }

    private fun setupReportResponseObserver() {
        // The observer is tied to the fragment's lifecycle. LOADING shows a blocking progress bar
        // and keeps the screen on. SUCCESS and ERROR undo both of these and restore the ads for
        // non-premium users.
        viewModel.reportResponse.observe(this) { response ->
            when (response.status) {
                Resource.Status.SUCCESS -> {
                    binding.progressBar.hideBlocking(requireActivity())
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    showToast(getString(R.string.report_submitted_successfully))
                    if (!Constants.IS_PREMIUM){
                        if (nativeAdIsLoaded){
                            binding.nativeAdView.show()
                        }
                        else{
                            if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_VISIBILITY){
                                if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
                                    binding.nativeAdShimmer.show()
                                }else{
                                    binding.nativeAdShimmerSmall.show()
                                }
                            }
                        }
                        if (RemoteAds.SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM){
                            if (isBannerAdLoaded){
                                binding.frameLayoutBanner.show()
                            }
                            else{
                                binding.bannerAdLoadingView.show()
                            }
                        }
                    }

                    // After a successful report the flag is hidden, so only one report can be sent
                    // per visit. isReportSubmitted stays true after this.
                    binding.layoutSilder.imageViewReportFlag.hide()
                }

                Resource.Status.ERROR -> {
                    // When offline, both this toast and the generic error toast are queued, one
                    // after the other.
                    if (!requireContext().isNetworkAvailable()) {
                        showToast(getString(R.string.check_your_internet_connection))
                    }
                    showToast(getString(R.string.something_went_wrong))
                    if (!Constants.IS_PREMIUM){
                        if (nativeAdIsLoaded){
                            binding.nativeAdView.show()
                        }
                        else{
                            if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_VISIBILITY){
                                if (RemoteAds.SLIDER_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE){
                                    binding.nativeAdShimmer.show()
                                }else{
                                    binding.nativeAdShimmerSmall.show()
                                }
                            }
                        }
                        if (RemoteAds.SLIDER_SCREEN_BANNER_AD_VISIBILITY && !Constants.IS_PREMIUM){
                            if (isBannerAdLoaded){
                                binding.frameLayoutBanner.show()
                            }
                            else{
                                binding.bannerAdLoadingView.show()
                            }
                        }
                    }
                    // Resets the flag so the sheet can be opened and dismissed again with ads
                    // restored normally.
                    isReportSubmitted = false
                    binding.progressBar.hideBlocking(requireActivity())
                    requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                Resource.Status.LOADING -> {
                    binding.progressBar.showBlocking(requireActivity())
                    // Keep the screen on while the report is being sent
                    requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                }

                else -> { /* Do nothing */
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Sets up key handling on the root view each time the fragment pauses, so the view must
        // exist at that point.
        backPressKeyHandling()
    }

    private fun backPressKeyHandling() {
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Handles the hardware back key on the root view, which is focused so it receives key
        // events.
        requireView().setOnKeyListener(View.OnKeyListener { _, keyCode, event ->
            when (keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Only ACTION_UP runs the reset and pop, then returns true to consume the
                    // event. ACTION_DOWN and all other keys fall through to false and are passed
                    // on.
                    if (event?.action == KeyEvent.ACTION_UP) {
                        Constants.WITHOUT_ENHANCED_RESULT = null
                        Constants.ENHANCED_RESULT = null
                        Constants.IS_IMAGE_FROM_CAMERA = false
                        Constants.IS_IMAGE_MIRRORED = false
                            findNavController().popBackStack(
                                R.id.loadingFragment,
                                true
                            )
                        return@OnKeyListener true
                    }
                }
            }
            false
        })
    }
}
