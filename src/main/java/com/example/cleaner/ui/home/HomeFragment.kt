/*
 * Hosts the home screen: the image-enhance and avatar entry points, the ad slots, and the dialogs
 * for feedback, exit, tips, storage permission and lost connectivity. In onCreate,
 * callOnCreateMethods starts the native and banner ad loads and wires the click listeners.
 * onCreateView then either runs onCreateViewMethods (premium routing, one-shot native reload,
 * attempt counter) or, when offline, shows the connectivity dialog. That dialog's retry button
 * later runs both routines itself. Dialogs and ad callbacks coordinate through the shared
 * IS_HOME_DIALOG_BOX_OPEN flag plus the nativeAdIsLoaded and isBannerAdLoaded fields, so that ads
 * stay hidden while a dialog is up and reappear in the right state once it closes.
 */
package com.example.cleaner.ui.home

import android.Manifest.permission.READ_MEDIA_IMAGES
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants.ATTEMPT_LEFT_FOR_AVATAR
import com.example.cleaner.presentation.utlis.constants.Constants.IMAGE_ENHANCED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_CONSENT_FOAM_NOT_SHOWED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_HOME_DIALOG_BOX_OPEN
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.LANGUAGE_CHANGED_LOAD_NATIVE_AD
import com.example.cleaner.presentation.utlis.constants.Constants.SHOW_HOME_INTERSTITIAL_AD
import com.example.cleaner.presentation.utlis.constants.Constants.SHOW_PREMIUM_SCREEN_AT_HOME
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
import com.example.cleaner.presentation.utlis.constants.Constants.preferenceHelper
import com.example.cleaner.utlis.GdprConsent
import com.example.cleaner.utlis.GooglePurchase
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.checkPermissionGranted
import com.example.cleaner.presentation.utlis.getPackageName
import com.example.cleaner.presentation.utlis.getRemoteConfig
import com.example.cleaner.presentation.utlis.hide
import com.example.cleaner.presentation.utlis.hideBlocking
import com.example.cleaner.presentation.utlis.invisible
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.listen
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.show
import com.example.cleaner.presentation.utlis.showBlocking
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.unblockViews
import com.example.cleaner.presentation.utlis.value
import com.google.firebase.FirebaseApp
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.ExitDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FeedbackDialogLayoutBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentHomeBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutInternetConnectionBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.LayoutPermissionDialogBoxBinding
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.TipDialogLayoutBinding
import kotlin.system.exitProcess

class HomeFragment : Fragment() {
    /**
     * Inflated once per fragment instance and reused for every view it creates. Because
     * callOnCreateMethods touches it from onCreate, the inflation happens before onCreateView
     * runs.
     */
    private val binding: FragmentHomeBinding by lazy{
        FragmentHomeBinding.inflate(layoutInflater)
    }
    /**
     * Set by checkPermissions before each request, because the result callback reads it to find
     * the matching entry in the granted map.
     */
    private var storagePermission = ""
    /**
     * Records the outcome of the latest native load. Dismiss listeners read it to choose between
     * showing the ad and showing a shimmer placeholder.
     */
    internal var nativeAdIsLoaded = false
    internal var isBannerAdLoaded = false
    /**
     * Marks that the connectivity dialog was opened from the premium button. The dialog's buttons
     * then route to the premium screen or just close, instead of re-running startup or quitting
     * the app.
     */
    private var isPremiumButtonClicked = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // When offline, neither the premium routing nor the attempt counter runs here. The
        // connectivity dialog's retry path runs them once the network is back.
        if (isNetworkAvailable(requireContext())){
            onCreateViewMethods()
        }else {
            showInternetConnectivityDialog()
        }

        onBackPress()
        return binding.root
    }

    /**
     * Tied to viewLifecycleOwner, so the callback is removed with the view and is not stacked once
     * per view creation.
     */
    private fun onBackPress() {
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // "isFeedbackGiven" is only set after a rating is submitted, so until then
                    // every back press offers the feedback dialog instead of the exit prompt.
                    if (preferenceHelper.getBoolean("isFeedbackGiven", false)) {
                        showExitDialog()
                    } else {
                        showFeedbackDialog()
                    }
                    // Runs after the dialog has set IS_HOME_DIALOG_BOX_OPEN to true, which is the
                    // condition isHideAdView(true) needs before it hides the non-premium ad views.
                    isHideAdView(true)
                }
            }
        )
    }

    override fun onStart() {
        super.onStart()
        // Re-checked on every start, so ad and premium views disappear as soon as the user becomes
        // premium, without recreating the fragment.
        if (IS_PREMIUM) {
            binding.imageViewPremium.invisible()
            binding.textViewPremiumAttempts.invisible()
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }
    }

    private fun showFeedbackDialog() {
        IS_HOME_DIALOG_BOX_OPEN = true
        val dialog = Dialog(requireContext())
        val feedbackDialogBinding by lazy {
            FeedbackDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(feedbackDialogBinding.root)

        val ratingBar = feedbackDialogBinding.ratingBar
        ratingBar.rating = 4f // Set default rating to 4

        // Also runs for the dismiss() calls made by the buttons, so ad views come back however the
        // dialog closes.
        dialog.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            isHideAdView(false)
        }

        // Only relabels the button; the choice between email and store is made again on click. For
        // example, 3.0 shows "send feedback", while 3.5 shows "rate us".
        ratingBar.setOnRatingBarChangeListener { _, rating, _ ->
            when {
                rating <= 3.0f -> {
                    feedbackDialogBinding.giveRatingBtn.value(getString(R.string.send_feedback))
                }
                else -> {
                    feedbackDialogBinding.giveRatingBtn.value(getString(R.string.rate_us))
                }
            }
        }

        // Quits the whole process without storing "isFeedbackGiven", so the feedback dialog is
        // offered again on the next back press after relaunch.
        feedbackDialogBinding.maybeLaterBtn.setOnClickListener {
            dialog.dismiss()
            exitProcess(0)
        }

        feedbackDialogBinding.giveRatingBtn.setOnClickListener {
            // A rating of zero leaves the dialog open with a toast and records nothing.
            if (ratingBar.rating == 0f) {
                showToast(getString(R.string.rating_can_t_be_empty))
            } else {
                if (ratingBar.rating <= 3.0f) {
                    // Send feedback via email
                    dialog.dismiss()
                    isHideAdView(false)
                    openEmailLink()
                } else {
                    // Open Play Store for rating
                    dialog.dismiss()
                    isHideAdView(false)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            "http://play.google.com/store/apps/details?id=${requireActivity().packageName}".toUri()
                        )
                    )
                }
                IS_HOME_DIALOG_BOX_OPEN = false
                // Stored for both the email and the store branch, so later back presses go to the
                // exit dialog.
                preferenceHelper.putBoolean("isFeedbackGiven", true) // Track feedback given
            }
        }
        dialog.show()
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    private fun openEmailLink() {
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = "mailto:feedback@mail.example".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf("support@mail.example"))
            putExtra(Intent.EXTRA_SUBJECT, "Feedback of AI Photo Enhancer & Avatar App")
        }
        // Without this check, startActivity would throw ActivityNotFoundException on devices with
        // no app that handles mailto links.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun showExitDialog() {
        IS_HOME_DIALOG_BOX_OPEN = true
        val dialog = Dialog(requireContext())
        val exitDialogLayoutBinding by lazy {
            ExitDialogLayoutBinding.inflate(layoutInflater)
        }
        dialog.setCancelable(true)
        dialog.setContentView(exitDialogLayoutBinding.root)
        // The dismiss listener below restores the ad views, so this handler only needs to clear
        // the flag and close the dialog.
        exitDialogLayoutBinding.noBtn.setOnClickListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            dialog.dismiss()
        }
        dialog.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            isHideAdView(false)
        }
        exitDialogLayoutBinding.yesBtn.setOnClickListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            dialog.dismiss()
            // Terminates the process directly instead of finishing the activity.
            exitProcess(0)
        }
        dialog.show()
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }

    private fun onCreateViewMethods() {
        // SHOW_HOME_INTERSTITIAL_AD acts as a skip-once switch. When it is false, this pass
        // neither loads the interstitial nor checks the premium screen, and it re-arms the switch
        // so the next view creation does both.
        if (!IS_PREMIUM){
            if (SHOW_HOME_INTERSTITIAL_AD) {
                if (RemoteAds.HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY) {
                    loadInterstitialAd()
                }
                showPremiumScreen()
            } else {
                SHOW_HOME_INTERSTITIAL_AD = true
            }
        }else{
            binding.imageViewPremium.invisible()
            binding.textViewPremiumAttempts.invisible()

            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()
        }

        // Runs for premium users too; loadNativeAds returns early for them, but the hide branch
        // still runs.
        nativeAdLoadWhenLanguageChangeOnly()
        init()
    }

    /**
     * LANGUAGE_CHANGED_LOAD_NATIVE_AD is consumed as soon as it is seen, so the extra native load
     * happens once per language change. The load that onCreate starts is separate.
     */
    private fun nativeAdLoadWhenLanguageChangeOnly() {
        if (LANGUAGE_CHANGED_LOAD_NATIVE_AD) {
            LANGUAGE_CHANGED_LOAD_NATIVE_AD = false
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
            }
        }
    }

    /**
     * A three-state counter. 1 routes to premium once and becomes -2. -2 is sticky and never
     * routes again. Any other value is reset to 0. For example, 1 → route and -2, then -2 → no
     * change, and 5 → 0.
     */
    private fun showPremiumScreen() {
        if (SHOW_PREMIUM_SCREEN_AT_HOME == 1) {
            SHOW_PREMIUM_SCREEN_AT_HOME = -2
            routeTo(R.id.action_homeFragment_to_premiumFragment)
        } else if (SHOW_PREMIUM_SCREEN_AT_HOME != -2) {
            SHOW_PREMIUM_SCREEN_AT_HOME = 0
        }
        Log.d("TAG_SHOW_PREMIUM", "SHOW_PREMIUM_SCREEN_AT_HOME: $SHOW_PREMIUM_SCREEN_AT_HOME")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callOnCreateMethods()
    }

    private fun callOnCreateMethods() {
        // Runs once per fragment instance from onCreate, and again from the connectivity retry.
        if (!IS_PREMIUM){
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
            }
            loadBannerAd()
        }
        setupListener()
    }

    private fun init() {
        unblockViews(requireActivity())
        checkAttemptLeft()
        // Stored on every home view creation that gets this far.
        preferenceHelper.putBoolean("isOnboardingDone", true)
    }

    private fun checkAttemptLeft() {
        // The first ever run seeds the persisted counter with 3. Later runs read it back, falling
        // back to 3 if the key is missing.
        if (!preferenceHelper.getBoolean("is_run_only_one", false)) {
            preferenceHelper.putBoolean("is_run_only_one", true)
            preferenceHelper.putInt("attempt_left_for_avatar_key", 3)
            ATTEMPT_LEFT_FOR_AVATAR = 3
        }else {
            ATTEMPT_LEFT_FOR_AVATAR = preferenceHelper.getInt("attempt_left_for_avatar_key", 3)
        }
        showAttemptsGradientColor()
    }

    private fun showAttemptsGradientColor() {
        // Shows the count over a fixed total of 3, for example "2 / 3" followed by the localized
        // word.
        binding.textViewPremiumAttempts.value("$ATTEMPT_LEFT_FOR_AVATAR / 3 " + getString(R.string.attempts))
        // Measured after the text is set, so the gradient spans exactly the rendered string.
        val textWidth = binding.textViewPremiumAttempts.paint.measureText(binding.textViewPremiumAttempts.text.toString())

        // Runs diagonally from the top-left to (text width, text size). Null positions spread the
        // two colors evenly, and REPEAT tiles the gradient beyond that box.
        val customShader = LinearGradient(
            0f, 0f,
            textWidth,
            binding.textViewPremiumAttempts.textSize,
            intArrayOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFD075")
            ),
            null,
            Shader.TileMode.REPEAT
        )
        binding.textViewPremiumAttempts.paint.shader = customShader
    }

    private fun loadNativeAds() {
        if (!IS_PREMIUM){
            val adFrameLayout = binding.nativeAdView
            // The remote size flag picks which shimmer is shown and which load call is made.
            // adNotLoadedShowShimmer uses the same flag, so the placeholder it restores matches
            // the load chosen here.
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                binding.nativeAdShimmer.show()
                binding.nativeAdShimmer.startShimmer()
                binding.nativeAdShimmerSmall.invisible()
                adMob.loadNativeAdLarge(adFrameLayout, {
                    nativeAdIsLoaded = true
                    // An ad that loads while a dialog is open stays hidden. nativeAdIsLoaded lets
                    // the dialog's dismiss listener reveal it later.
                    if (!IS_HOME_DIALOG_BOX_OPEN) {
                        adFrameLayout.show()
                    }
                    binding.nativeAdShimmer.invisible()
                }, {
                    nativeAdIsLoaded = false
                    adFrameLayout.invisible()
                }, "YOUR_HOME_NATIVE_AD_UNIT_ID")
            } else {
                // Shrinks the large shimmer's height in raw pixels before hiding it, so the slot
                // takes the small layout's size.
                binding.nativeAdShimmer.layoutParams.height = 140 // in pixels
                binding.nativeAdShimmer.requestLayout()
                binding.nativeAdShimmer.invalidate()
                binding.nativeAdShimmerSmall.show()
                binding.nativeAdShimmerSmall.startShimmer()
                binding.nativeAdShimmer.invisible()
                adMob.loadNativeAdSmall(adFrameLayout, {
                    nativeAdIsLoaded = true
                    if (!IS_HOME_DIALOG_BOX_OPEN) {
                        adFrameLayout.show()
                    }
                    binding.nativeAdShimmerSmall.invisible()
                }, {
                    nativeAdIsLoaded = false
                    adFrameLayout.invisible()
                }, "YOUR_HOME_NATIVE_AD_UNIT_ID")
            }
        }
    }

    private fun setupListener() {
        // IMAGE_ENHANCED records which flow the gallery serves: true for the enhance entries,
        // false for the avatar entries.
        binding.ivUploadImage.listen {
            IMAGE_ENHANCED = true
            checkPermissions()
        }

        binding.imageViewAvatar.listen {
            IMAGE_ENHANCED = false
            checkPermissions()
        }

        binding.constraintLayout.listen {
            IMAGE_ENHANCED = false
            checkPermissions()
        }

        // The flag is raised before showTipDialog, because that method only hides ad views while
        // it is true.
        binding.btnTip.listen {
            IS_HOME_DIALOG_BOX_OPEN = true
            showTipDialog()
        }

        binding.imageViewSettings.listen {
            routeTo(R.id.action_homeFragment_to_settingsFragment)
        }

        binding.imageViewPremium.listen {
            // Check Internet connectivity
            if (isNetworkAvailable(requireContext())){
                routeTo(R.id.action_homeFragment_to_premiumFragment)
            }else{
                isPremiumButtonClicked = true
                showInternetConnectivityDialog()
            }
        }

        binding.collectionButton.listen {
            val currentDestination = findNavController().currentDestination
            // The action is defined on the home destination. If a second tap arrives after
            // navigation has left home, the action can't be resolved, and navigating would throw.
            if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
                routeTo(R.id.action_homeFragment_to_myCollectionsFragment)
            }
        }

        binding.imageViewTryNowEnhance.listen {
            IMAGE_ENHANCED = true
            checkPermissions()
        }
    }

    private fun checkPermissions() {
        // READ_MEDIA_IMAGES exists only from API 33 (TIRAMISU) onward. Older releases use
        // WRITE_EXTERNAL_STORAGE instead.
        storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            READ_MEDIA_IMAGES
        } else {
            WRITE_EXTERNAL_STORAGE
        }
        if (checkPermissionGranted(requireContext(), storagePermission)) {
            if (!IS_PREMIUM) {
                if (RemoteAds.HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY) {
                    // Both callbacks navigate, so the gallery opens whether or not the
                    // interstitial is shown.
                    adMob.showInterstitialAd(requireActivity(), {
                        navigateToGallery()
                    }, {
                        navigateToGallery()
                    })
                } else {
                    navigateToGallery()
                }
            } else {
                navigateToGallery()
            }

        } else {
            // Asks for the single chosen permission; the answer arrives in
            // requestStoragePermissions.
            requestStoragePermissions.launch(arrayOf(storagePermission))
        }
    }

    /**
     * Guarded like the collection button, because the interstitial callbacks can fire after the
     * user has already left home.
     */
    internal fun navigateToGallery() {
        val currentDestination = findNavController().currentDestination
        if (currentDestination != null && currentDestination.id == R.id.homeFragment) {
            routeTo(R.id.action_homeFragment_to_galleryFragment)
        }
    }

    /**
     * Registered as a property initializer, so it exists before the fragment reaches STARTED,
     * which registerForActivityResult requires.
     */
    private val requestStoragePermissions = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { permissions: Map<String, Boolean> ->
        if (permissions[storagePermission] == true) {
            // Same flow as checkPermissions after a grant: the interstitial when not premium and
            // enabled, then the gallery.
            if (!IS_PREMIUM) {
                if (RemoteAds.HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY) {
                    adMob.showInterstitialAd(requireActivity(), {
                        navigateToGallery()
                    }, {
                        navigateToGallery()
                    })
                } else {
                    navigateToGallery()
                }
            } else {
                navigateToGallery()
            }
        } else if (!shouldShowRequestPermissionRationale(storagePermission)) {
            IS_HOME_DIALOG_BOX_OPEN = true
            showPermissionDialog()
        }
    }

    private fun showPermissionDialog() {
        if (!IS_PREMIUM) {
            // Hides ad views only when the native ad is enabled remotely and the caller has raised
            // the dialog flag.
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY && IS_HOME_DIALOG_BOX_OPEN) {
                binding.nativeAdView.invisible()
                binding.nativeAdShimmerSmall.invisible()
                binding.nativeAdShimmer.invisible()
                binding.bannerAdLoadingView.invisible()
                binding.frameLayoutBanner.invisible()
            }
        }
        val dialog = Dialog(requireContext())
        val showPermissionLayoutBinding by lazy {
            LayoutPermissionDialogBoxBinding.inflate(layoutInflater)
        }

        // Restores the same ad state as isHideAdView(false): the native ad if loaded, otherwise
        // its shimmer, and the banner or its loading view.
        dialog.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            if (nativeAdIsLoaded){
                binding.nativeAdView.show()
            }else{
                adNotLoadedShowShimmer()
            }
            if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM ){
                if (isBannerAdLoaded){
                    binding.frameLayoutBanner.show()
                }else{
                    binding.bannerAdLoadingView.show()
                }
            }
        }

        dialog.setCancelable(true)
        dialog.setContentView(showPermissionLayoutBinding.root)
        // Restores the ads itself as well; dismiss() also fires the listener above, so the restore
        // runs twice with the same result.
        showPermissionLayoutBinding.buttonAllow.listen {
            IS_HOME_DIALOG_BOX_OPEN = false
            dialog.dismiss()
            if (nativeAdIsLoaded){
                binding.nativeAdView.show()
            }else{
                adNotLoadedShowShimmer()
            }
            if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM ){
                if (isBannerAdLoaded){
                    binding.frameLayoutBanner.show()
                }else{
                    binding.bannerAdLoadingView.show()
                }
            }
            // Opens this app's details page in system settings, where the user can grant the
            // permission by hand.
            val intent = Intent(
                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.parse("package:${getPackageName()}")
            )
            intent.addCategory(Intent.CATEGORY_DEFAULT)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }

        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        dialog.show()
    }

    private fun showTipDialog() {
        if (!IS_PREMIUM) {
            if (IS_HOME_DIALOG_BOX_OPEN) {
                binding.nativeAdView.invisible()
                binding.nativeAdShimmerSmall.invisible()
                binding.nativeAdShimmer.invisible()
                if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.invisible()
                }
            }
        }
        val dialog = Dialog(requireContext())
        val tipDialogBinding by lazy {
            TipDialogLayoutBinding.inflate(layoutInflater)
        }

        dialog.setCancelable(true)
        dialog.setContentView(tipDialogBinding.root)
        dialog.show()
        // Attached after show(), which still works because it only fires on dismissal.
        dialog.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            if (!IS_PREMIUM) {
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM ){
                    if (isBannerAdLoaded){
                        binding.frameLayoutBanner.show()
                    }else{
                        binding.bannerAdLoadingView.show()
                    }
                }
            }
        }
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
        // 0.8 keeps most of the screen behind the dialog darkened. The dim only takes effect
        // together with FLAG_DIM_BEHIND.
        dialog.window?.setDimAmount(0.8f)
        // Dim the background behind the dialog box
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun loadInterstitialAd() {
        // Preloads with empty callbacks, so a failed load is not handled on this screen.
        // checkPermissions calls showInterstitialAd later either way.
        adMob.loadInterstitialAd({}, {}, "YOUR_HOME_INTERSTITIAL_AD_UNIT_ID")
    }

    private fun loadBannerAd() {
        if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
            binding.bannerAdLoadingView.show()
            adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                isBannerAdLoaded = true
                binding.bannerAdLoadingView.invisible()
                // Like the native ad, a banner that arrives while a dialog is open stays hidden
                // until a dismiss listener checks isBannerAdLoaded.
                if (!IS_HOME_DIALOG_BOX_OPEN) {
                    binding.frameLayoutBanner.show()
                }
            }, {
                // On failure the loading view stays visible in the banner's place.
                isBannerAdLoaded = false
                binding.bannerAdLoadingView.show()
                binding.frameLayoutBanner.hide()
            })
        } else {
            binding.bannerAdLoadingView.hide()
            binding.frameLayoutBanner.hide()

        }
    }

    /**
     * true hides ad views for a dialog, but only if IS_HOME_DIALOG_BOX_OPEN is already set.
     * Premium users always get everything hidden. false restores each slot from the loaded flags.
     */
    private fun isHideAdView(hideHomeAd: Boolean) {
        if (hideHomeAd) {
            if (!IS_PREMIUM) {
                if (IS_HOME_DIALOG_BOX_OPEN) {
                    if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                        binding.nativeAdView.invisible()
                        binding.nativeAdShimmerSmall.invisible()
                        binding.nativeAdShimmer.invisible()
                    }
                    if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY){
                        binding.bannerAdLoadingView.invisible()
                        binding.frameLayoutBanner.invisible()
                    }
                }
            }else{
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
                binding.bannerAdLoadingView.hide()
                binding.frameLayoutBanner.hide()
            }
        } else {
            if (!IS_PREMIUM) {
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }
                if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY && !IS_PREMIUM) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Picks the shimmer matching the remote size flag when native ads are enabled. When they are
     * disabled, or for premium users, it hides the whole native slot instead.
     */
    internal fun adNotLoadedShowShimmer(){
        if (!IS_PREMIUM) {
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                if (RemoteAds.HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                    binding.nativeAdShimmer.show()
                } else {
                    binding.nativeAdShimmerSmall.show()
                }
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
            }
        }else{
            binding.nativeAdView.hide()
            binding.nativeAdShimmer.hide()
            binding.nativeAdShimmerSmall.hide()
        }
    }

    private fun showInternetConnectivityDialog() {
        // Guards against being called when the fragment is not attached, since requireContext
        // would throw.
        if (!isAdded){
            return
        }
        val dialog = Dialog(requireContext())
        val internetDialogBinding by lazy {
            LayoutInternetConnectionBinding.inflate(layoutInflater)
        }
        // Not cancelable, so the only ways out are the two buttons.
        dialog.setCancelable(false)
        dialog.setContentView(internetDialogBinding.root)

        internetDialogBinding.buttonDiscard.listen {
            if (isNetworkAvailable(requireContext())){
                if (isPremiumButtonClicked) {
                    // If billing is already set up, the retry just opens premium. Otherwise it
                    // re-initialises billing and waits a fixed 3000 ms before routing.
                    if (GooglePurchase.checkGoogleBillingInit()){
                        isPremiumButtonClicked = false
                        routeTo(R.id.action_homeFragment_to_premiumFragment)
                        dialog.dismiss()
                    }else{
                        // Re-init the billing client, then open the premium screen
                        internetDialogBinding.progressBar.showBlocking(requireActivity())
                        GooglePurchase.initGoogleBilling(false)
                        Handler(Looper.getMainLooper()).postDelayed({
                            // The fragment may have been detached during the delay, and routeTo
                            // would then fail.
                            if (!isAdded) return@postDelayed
                            isPremiumButtonClicked = false
                            routeTo(R.id.action_homeFragment_to_premiumFragment)
                            dialog.dismiss()
                        }, 3000)
                    }

                }else{
                    // Repeats the startup work skipped while offline: Firebase, remote config,
                    // billing, and the GDPR consent form at most once. The 5000 ms delay gives
                    // these calls time before ads are loaded again.
                    internetDialogBinding.progressBar.showBlocking(requireActivity())
                    FirebaseApp.initializeApp(requireContext())
                    getRemoteConfig()
                    GooglePurchase.initGoogleBilling(false)
                    if (IS_CONSENT_FOAM_NOT_SHOWED){
                        IS_CONSENT_FOAM_NOT_SHOWED = false
                        GdprConsent.initGdprConsent(requireActivity())
                    }
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (!isAdded) return@postDelayed
                        // Runs the onCreate routine again, so ads reload and listeners are set
                        // again, followed by the onCreateView routine.
                        callOnCreateMethods()
                        onCreateViewMethods()
                        internetDialogBinding.progressBar.hideBlocking(requireActivity())
                        dialog.dismiss()
                    }, 5000)
                }
            }else {
                showToast(getString(R.string.check_your_internet_connection))
            }
        }

        internetDialogBinding.buttonCancel.listen{
            // When opened at launch, Cancel quits the app. When opened from the premium button, it
            // only clears the flag and closes the dialog.
            if (!isPremiumButtonClicked){
                exitProcess(0)
            }else{
                isPremiumButtonClicked = false
                dialog.dismiss()
            }

        }

        dialog.show()
        val window = dialog.window
        if (window != null) {
            window.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))
        }
    }
}
