/*
 * Runs the home screen of a photo app. The entry buttons lead to a storage-permission check, which
 * ends in navigation to the gallery, sometimes after an interstitial ad. The screen also manages
 * native and banner ad views around its tip, exit, feedback, permission and no-internet dialogs.
 * Shared flags from Constants, mainly IS_PREMIUM and IS_HOME_DIALOG_BOX_OPEN, are read throughout:
 * a dialog sets the open flag before ads are hidden, and its dismiss listener clears it and shows
 * either the loaded ad or a shimmer placeholder. onCreate loads ads and attaches listeners,
 * onCreateView checks the network, and the no-internet dialog's retry repeats both steps after a
 * delay.
 */
package com.example.cleaner.presentation.fragments.home

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.checkPermissionGranted
import com.example.cleaner.presentation.utlis.constants.Constants.ATTEMPT_LEFT_FOR_AVATAR
import com.example.cleaner.presentation.utlis.constants.Constants.IMAGE_ENHANCED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_CONSENT_FOAM_NOT_SHOWED
import com.example.cleaner.presentation.utlis.constants.Constants.IS_HOME_DIALOG_BOX_OPEN
import com.example.cleaner.presentation.utlis.constants.Constants.IS_PREMIUM
import com.example.cleaner.presentation.utlis.constants.Constants.LANGUAGE_CHANGED_LOAD_NATIVE_AD
import com.example.cleaner.presentation.utlis.constants.Constants.SHOW_HOME_INTERSTITIAL_AD
import com.example.cleaner.presentation.utlis.constants.Constants.isLoading
import com.example.cleaner.presentation.utlis.constants.Constants.preferenceHelper
import com.example.cleaner.presentation.utlis.getRemoteConfig
import com.example.cleaner.presentation.utlis.googleAds.GdprConsent
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.googlePlayBilling.GooglePurchase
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
import com.example.cleaner.presentation.utlis.constants.Constants.adMob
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
     * Inflated lazily on first access, which is onCreate through callOnCreateMethods, so ad
     * loading and listener setup there already work on these views before onCreateView returns the
     * same root.
     */
    internal val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }
    /**
     * Set by checkPermissions just before the request is launched; the result callback reads it
     * back to find this permission's entry in the result map.
     */
    private var storagePermission: String = ""
    /**
     * Written by the native ad callbacks; dismiss and restore paths use it to choose between
     * showing the ad view and showing the shimmer placeholder.
     */
    internal var nativeAdIsLoaded: Boolean = false
    private var tipDialog: Dialog? = null
    private var exitDialog: Dialog? = null
    private var feedbackDialog: Dialog? = null
    /**
     * Plays the same role for the banner: restore paths show the banner frame when true and its
     * loading view when false.
     */
    internal var isBannerAdLoaded: Boolean = false
    /**
     * Counts taps on the image entry points, and its parity gates interstitials. Worked example:
     * the first tap makes it 1 (odd), so the gallery opens with no ad, and the next
     * onCreateViewMethods may preload one. The next tap makes it 2, which shows the ad if one is
     * held; otherwise checkPermissions steps it back to 1, so the following tap tries again at 2.
     */
    private var clicked = 0
    /**
     * Marks that the no-internet dialog was opened from the premium button, which changes what
     * that dialog's retry and cancel buttons do.
     */
    private var isPremiumButtonClicked: Boolean = false

    /**
     * Registered as a field initializer so the launcher exists before the fragment starts, as the
     * Activity Result API requires.
     */
    private val requestStoragePermissions =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { isGrant ->
            if (isGrant[storagePermission] == true) {
                if (!IS_PREMIUM) {
                    if (RemoteAds.HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY) {
                        adMob.showInterstitialAd(requireActivity(),
                            onAdShowedFullScreenContent = {
                                navigateToGallery()
                            },
                            onAdFailedToShowFullScreenContent = {
                                navigateToGallery()
                            })
                    } else {
                        navigateToGallery()
                    }
                } else {
                    navigateToGallery()
                }
            } else {
                // After a denial, a false result here means the system will no longer show the
                // request, so the settings dialog is the remaining route. When it is true, the
                // denial is dropped and the next tap asks again.
                val showRationale = shouldShowRequestPermissionRationale(storagePermission)
                if (!showRationale) {
                    // Set before showPermissionDialog because that method hides the ads only while
                    // this flag is true.
                    IS_HOME_DIALOG_BOX_OPEN = true
                    showPermissionDialog()
                }
            }
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?


    ): View {

        if (requireContext().isNetworkAvailable()) {
            onCreateViewMethods()

        } else {
            // For premium users this hides every ad view. For others it acts only if a dialog is
            // already flagged open, which is why the native views are hidden explicitly on the
            // next lines.
            isHideAdView(hideHomeAd = true)
            binding.nativeAdShimmerSmall.hide()
            binding.nativeAdView.hide()
            showInternetConnectivityDialog()
        }

        return binding.root
    }

    /**
     * Invoked from outside this fragment. The feedback dialog stands in for the exit dialog until
     * a rating is submitted. isHideAdView runs after the dialog call because each dialog sets
     * IS_HOME_DIALOG_BOX_OPEN first, and the hide branch needs that flag.
     */
    fun onBackPress() {
        val isFeedbackGiven = preferenceHelper.getBoolean("isFeedbackGiven", false)

        if (isFeedbackGiven) {
            showExitDialog()
        } else {
            showFeedbackDialog()
        }
        isHideAdView(hideHomeAd = true)
    }

    override fun onPause() {
        super.onPause()
        try {
            // Dismissing fires each dialog's dismiss listener, which clears the open flag and
            // restores the ad views.
            tipDialog?.dismiss()
            exitDialog?.dismiss()
        } catch (e: UninitializedPropertyAccessException) {
            e.printStackTrace()
        }
    }

    /**
     * Runs on every return to the foreground, so premium users have the ad views and premium entry
     * hidden even when onCreateView does not run again.
     */
    override fun onStart() {
        super.onStart()
        if (IS_PREMIUM) {
            binding.apply {
                imageViewPremium.invisible()
                textViewPremiumAttempts.invisible()
                nativeAdView.hide()
                nativeAdShimmer.hide()
                nativeAdShimmerSmall.hide()
                bannerAdLoadingView.hide()
                frameLayoutBanner.hide()
            }
        }
    }


    private fun showFeedbackDialog() {
        IS_HOME_DIALOG_BOX_OPEN = true
        feedbackDialog = Dialog(requireContext())
        // Local lazy binding, inflated at its first use in setContentView.
        val feedbackDialogBinding by lazy { FeedbackDialogLayoutBinding.inflate(layoutInflater) }
        feedbackDialog?.setCancelable(true)
        feedbackDialog?.setContentView(feedbackDialogBinding.root)

        // The preset rating of 4 is applied before the change listener exists, so the button keeps
        // its layout text until the user moves the bar.
        feedbackDialogBinding.ratingBar.rating = 4f

        feedbackDialog?.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            isHideAdView(hideHomeAd = false)
        }

        // Uses the same 3.0 threshold as the click handler, so the label always matches the
        // action: 3 or less sends feedback by email, anything higher opens the store page.
        feedbackDialogBinding.ratingBar.setOnRatingBarChangeListener { _, rate, _ ->
            if (rate <= 3.0f) {
                feedbackDialogBinding.giveRatingBtn.value(getString(R.string.send_feedback))

            } else {
                feedbackDialogBinding.giveRatingBtn.value(getString(R.string.rate_us))
            }
        }
        // Exits without storing isFeedbackGiven, so the feedback dialog appears again on a later
        // back press after relaunch.
        feedbackDialogBinding.maybeLaterBtn.setOnClickListener {
            feedbackDialog?.dismiss()
            exitProcess(0)
        }
        feedbackDialogBinding.giveRatingBtn.setOnClickListener {
            // A zero rating keeps the dialog open and stores nothing.
            if (feedbackDialogBinding.ratingBar.rating == 0f) {
                showToast(getString(R.string.rating_can_t_be_empty))
                return@setOnClickListener
            } else if (feedbackDialogBinding.ratingBar.rating <= 3.0f) {
                feedbackDialog?.dismiss()
                isHideAdView(hideHomeAd = false)
                openEmailLink()
            } else {
                feedbackDialog?.dismiss()
                isHideAdView(hideHomeAd = false)

                // Opens the store listing for this app's own package name.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=${requireActivity().packageName}")
                    )
                )
            }
            IS_HOME_DIALOG_BOX_OPEN = false

            // Once stored, onBackPress shows the exit dialog instead of this one.
            preferenceHelper.putBoolean("isFeedbackGiven", true)
        }
        feedbackDialog?.show()
        // Clears the window's default background so that only the layout's own background is
        // visible.
        feedbackDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Prefills the recipient and subject. If no installed app handles the intent, nothing happens
     * and the user sees no message.
     */
    private fun openEmailLink() {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.parse("mailto:support@mail.example")
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("developer@mail.example"))
        emailIntent.putExtra(
            Intent.EXTRA_SUBJECT, "Feedback of AI Photo Enhancer & Avatar App"
        )
        if (emailIntent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(emailIntent)
        }
    }


    private fun showExitDialog() {
        IS_HOME_DIALOG_BOX_OPEN = true
        exitDialog = Dialog(requireContext())
        val exitDialogLayoutBinding by lazy { ExitDialogLayoutBinding.inflate(layoutInflater) }
        exitDialog?.setCancelable(true)
        exitDialog?.setContentView(exitDialogLayoutBinding.root)

        exitDialogLayoutBinding.noBtn.setOnClickListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            exitDialog?.dismiss()
        }
        // The single place that restores ads, covering the no button, back, and outside taps.
        exitDialog?.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            isHideAdView(hideHomeAd = false)
        }

        exitDialogLayoutBinding.yesBtn.setOnClickListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            exitDialog?.dismiss()
            // Ends the whole process right after the dismiss.
            exitProcess(0)
        }

        exitDialog?.show()
        exitDialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }


    /**
     * Runs each time a view is created, and again from the no-internet retry. For free users it
     * may preload the interstitial that checkPermissions later shows.
     */
    private fun onCreateViewMethods() {
        if (!IS_PREMIUM) {
            // When SHOW_HOME_INTERSTITIAL_AD is false, this pass skips preloading and only sets
            // the flag, so preloading starts from the next view creation.
            if (SHOW_HOME_INTERSTITIAL_AD) {
                if (RemoteAds.HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY) {
                    // Preloads only while no ad is held, the tap count is odd (so the next tap
                    // lands on even and shows it), and no load is already running.
                    if (adMob.interstitialAd == null && clicked % 2 != 0 && !isLoading()) {
                        loadInterstitialAd()
                    }
                }
            } else {
                SHOW_HOME_INTERSTITIAL_AD = true
            }
        } else {
            binding.apply {
                imageViewPremium.invisible()
                textViewPremiumAttempts.invisible()
                nativeAdView.hide()
                nativeAdShimmer.hide()
                nativeAdShimmerSmall.hide()
                bannerAdLoadingView.hide()
                frameLayoutBanner.hide()
            }
        }
        // Native ads are already loaded in onCreate; this only reloads them after a language
        // change.
        nativeAdLoadWhenLanguageChangeOnly()
        init()
    }

    private fun nativeAdLoadWhenLanguageChangeOnly() {
        // One-shot: the flag is cleared before loading, so later view creations skip the reload.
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callOnCreateMethods()
    }

    /**
     * Also rerun by the no-internet retry after its five-second wait.
     */
    private fun callOnCreateMethods() {
        if (!IS_PREMIUM) {
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                loadNativeAds()
            } else {
                binding.nativeAdView.hide()
                binding.nativeAdShimmer.hide()
                binding.nativeAdShimmerSmall.hide()
            }
            // Skipped for premium users; onStart hides the banner views in that case.
            loadBannerAd()
        }
        setupListener()
    }


    private fun init() {
        requireActivity().unblockViews()
        checkAttemptLeft()
        // Rewritten on every home setup, not just the first.
        preferenceHelper.putBoolean("isOnboardingDone", true)
    }

    /**
     * On the first run (is_run_only_one is unset), this seeds 3 attempts and sets the marker.
     * Later runs read the stored count, defaulting to 3. The result goes into the shared
     * ATTEMPT_LEFT_FOR_AVATAR and is then drawn.
     */
    private fun checkAttemptLeft() {

        val either = preferenceHelper.getBoolean("is_run_only_one", false)
        val attemptLeftForAvatar = if (!either) {
            preferenceHelper.putBoolean("is_run_only_one", true)
            preferenceHelper.putInt("attempt_left_for_avatar_key", 3)

            3
        } else {
            preferenceHelper.getInt("attempt_left_for_avatar_key", 3)
        }
        ATTEMPT_LEFT_FOR_AVATAR = attemptLeftForAvatar
        showAttemptsGradientColor()
    }

    private fun showAttemptsGradientColor() {

        // The text is set before measuring because the gradient's width comes from this exact
        // string.
        binding.textViewPremiumAttempts.value(
            "${ATTEMPT_LEFT_FOR_AVATAR} / 3 ${getString(R.string.attempts)}"
        )

        val textWidth =
            binding.textViewPremiumAttempts.paint.measureText(binding.textViewPremiumAttempts.text.toString())
        // Example: if the text measures 120 px and textSize is 40 px, the gradient runs from white
        // at (0,0) to gold at (120,40), and REPEAT tiling restarts it beyond that point.
        val textShader: Shader = LinearGradient(
            0f, 0f, textWidth, binding.textViewPremiumAttempts.textSize, intArrayOf(
                Color.parseColor("#FFFFFF"),
                Color.parseColor("#FFD075")
            ), null, Shader.TileMode.REPEAT
        )
        binding.textViewPremiumAttempts.paint.shader = textShader
    }

    /**
     * Shows and starts the shimmer that matches the remote size setting and loads the matching ad
     * into nativeAdView. Success hides that shimmer; failure leaves it as it was and hides the ad
     * view.
     */
    private fun loadNativeAds() {
        if (!IS_PREMIUM) {
            val nativeAdView = binding.nativeAdView
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                binding.nativeAdShimmer.show()
                binding.nativeAdShimmer.startShimmer()
                binding.nativeAdShimmerSmall.invisible()
                adMob.loadNativeAdLarge(nativeAdView, {
                    nativeAdIsLoaded = true
                    // While a dialog is open the ad stays hidden; nativeAdIsLoaded lets a later
                    // dismiss listener reveal it.
                    if (!IS_HOME_DIALOG_BOX_OPEN) {
                        nativeAdView.show()
                    }
                    binding.nativeAdShimmer.invisible()
                }, {
                    nativeAdIsLoaded = false
                    nativeAdView.invisible()
                }, "YOUR_NATIVE_AD_UNIT_ID"
                )
            } else {
                // In the small layout, the large shimmer's height is set to 140 px (layout params
                // are in pixels) and laid out again before it is made invisible.
                binding.nativeAdShimmer.layoutParams.height = 140
                binding.nativeAdShimmer.requestLayout()
                binding.nativeAdShimmer.invalidate()
                binding.nativeAdShimmerSmall.show()
                binding.nativeAdShimmerSmall.startShimmer()
                binding.nativeAdShimmer.invisible()
                adMob.loadNativeAdSmall(nativeAdView, {
                    nativeAdIsLoaded = true
                    if (!IS_HOME_DIALOG_BOX_OPEN) {
                        nativeAdView.show()
                    }
                    binding.nativeAdShimmerSmall.invisible()
                }, {
                    nativeAdIsLoaded = false
                    nativeAdView.invisible()
                }, "YOUR_NATIVE_AD_UNIT_ID"
                )
            }
        }
    }

    private fun setupListener() {
        binding.apply {

            // The four image entry points bump clicked and set IMAGE_ENHANCED before the
            // permission check. Upload and try-now set it true; avatar and the constraint layout
            // set it false.
            ivUploadImage.listen {
                clicked++
                IMAGE_ENHANCED = true
                checkPermissions()
            }


            imageViewAvatar.listen {
                clicked++
                IMAGE_ENHANCED = false
                checkPermissions()
            }
            constraintLayout.listen {
                clicked++
                IMAGE_ENHANCED = false
                checkPermissions()
            }


            btnTip.listen {
                // Set before showTipDialog, which hides the ads only while this flag is true.
                IS_HOME_DIALOG_BOX_OPEN = true
                showTipDialog()
            }

            imageViewSettings.listen {
                routeTo(R.id.action_homeFragment_to_settingsFragment)
            }

            imageViewPremium.listen {
                if (requireContext().isNetworkAvailable()) {
                    routeTo(R.id.action_homeFragment_to_premiumFragment)
                } else {
                    isPremiumButtonClicked = true
                    showInternetConnectivityDialog()
                }
            }

            collectionButton.listen {
                // Runs the action only from the home destination, so a second tap after navigation
                // has begun does not look up the action from another screen.
                if (findNavController().currentDestination?.id == R.id.homeFragment) {
                    routeTo(R.id.action_homeFragment_to_myCollectionsFragment)
                }
            }

            imageViewTryNowEnhance.listen {
                clicked++
                IMAGE_ENHANCED = true
                checkPermissions()
            }

        }
    }


    private fun checkPermissions() {

        // Uses READ_MEDIA_IMAGES on Android 13 (TIRAMISU) and above, and WRITE_EXTERNAL_STORAGE
        // below that.
        storagePermission =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_IMAGES else Manifest.permission.WRITE_EXTERNAL_STORAGE


        if (requireContext().checkPermissionGranted(storagePermission)) {

            if (!IS_PREMIUM) {
                // All three conditions must hold: the remote flag allows it, an ad has been
                // preloaded, and the tap count is even.
                if (RemoteAds.HOME_SCREEN_INTERSTITIAL_AD_VISIBILITY && adMob.interstitialAd != null && clicked % 2 == 0) {
                    adMob.showInterstitialAd(requireActivity(),
                        onAdShowedFullScreenContent = {
                            navigateToGallery()
                        },
                        onAdFailedToShowFullScreenContent = {
                            navigateToGallery()
                        })
                } else {
                    // An even count with no ad shown is stepped back to odd. For example, 2
                    // becomes 1, so the next tap reaches 2 and tries the ad again.
                    if (clicked % 2 == 0) {
                        clicked--
                    }
                    navigateToGallery()
                }
            } else {
                navigateToGallery()
            }

        } else {
            requestStoragePermissions.launch(arrayOf(storagePermission))
        }
    }

    internal fun navigateToGallery() {
        // Both ad callbacks and the permission result call this, so the destination check keeps a
        // late call from navigating off a screen other than home.
        if (findNavController().currentDestination?.id == R.id.homeFragment) {
            routeTo(R.id.action_homeFragment_to_galleryFragment)
        }
    }

    private fun showPermissionDialog() {
        // The caller has just set the open flag, so the ad views are hidden while the dialog is
        // up.
        if (!IS_PREMIUM) {
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                if (IS_HOME_DIALOG_BOX_OPEN) {
                    binding.nativeAdView.invisible()
                    binding.nativeAdShimmerSmall.invisible()
                    binding.nativeAdShimmer.invisible()
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.invisible()
                }
            }
        }
        val dialog = Dialog(requireContext())
        val showPermissionLayoutBinding by lazy { LayoutPermissionDialogBoxBinding.inflate(layoutInflater) }
        // Clears the flag, then shows the native ad or its shimmer and, for free users with
        // banners enabled, the banner or its loading view.
        dialog.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            if (nativeAdIsLoaded) {
                binding.nativeAdView.show()
            } else {
                adNotLoadedShowShimmer()
            }
            if (!IS_PREMIUM) {
                if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
                    if (isBannerAdLoaded) {
                        binding.frameLayoutBanner.show()
                    } else {
                        binding.bannerAdLoadingView.show()
                    }
                }
            }
        }
        dialog.setCancelable(true)
        dialog.setContentView(showPermissionLayoutBinding.root)
        // Opens the app settings so the storage permission can be granted there
        showPermissionLayoutBinding.buttonAllow.listen {
            dialog.dismiss()
            val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package URI makes the settings screen open on this app's own details page.
            settingsIntent.data = Uri.fromParts("package", requireContext().packageName, null)
            startActivity(settingsIntent)
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }


    private fun showTipDialog() {
        // btnTip has already set the open flag, so isHideAdView hides both the native and the
        // banner views here.
        if (!IS_PREMIUM) {
            if (IS_HOME_DIALOG_BOX_OPEN) {
                isHideAdView(hideHomeAd = true)
                if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
                    binding.bannerAdLoadingView.invisible()
                    binding.frameLayoutBanner.invisible()
                }
            }
        }
        tipDialog = Dialog(requireContext())
        val tipDialogBinding by lazy { TipDialogLayoutBinding.inflate(layoutInflater) }
        tipDialog!!.setCancelable(true)
        tipDialog!!.setContentView(tipDialogBinding.root)
        tipDialog!!.show()
        // Clears the flag and, for free users, shows the native ad or its shimmer and then the
        // banner or its loading view.
        tipDialog!!.setOnDismissListener {
            IS_HOME_DIALOG_BOX_OPEN = false
            if (!IS_PREMIUM) {
                if (nativeAdIsLoaded) {
                    binding.nativeAdView.show()
                } else {
                    adNotLoadedShowShimmer()
                }
                if (!IS_PREMIUM) {
                    if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
                        if (isBannerAdLoaded) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }
            }
        }
        tipDialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // With FLAG_DIM_BEHIND, the content behind the dialog is darkened by 80 percent.
        tipDialog!!.window?.setDimAmount(0.8f)
        tipDialog!!.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
    }

    private fun loadInterstitialAd() {
        // Both callbacks are empty; checkPermissions decides later by checking
        // adMob.interstitialAd.
        adMob.loadInterstitialAd({}, {},
            "YOUR_INTERSTITIAL_AD_UNIT_ID"
        )
    }

    private fun loadBannerAd() {
        // The loading view is the placeholder during the load and stays visible after a failure,
        // while the banner frame is hidden.
        if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
            binding.bannerAdLoadingView.show()
            adMob.createBannerAd(binding.frameLayoutBanner, requireActivity(), {
                isBannerAdLoaded = true
                binding.bannerAdLoadingView.invisible()
                // The banner stays hidden while a dialog is open; isBannerAdLoaded lets the
                // dismiss path show it later.
                if (!IS_HOME_DIALOG_BOX_OPEN) {
                    binding.frameLayoutBanner.show()
                }
            }, {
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
     * With true, premium users have every ad view hidden, and free users have them hidden only
     * while a dialog is flagged open. With false, free users get the native ad or its shimmer
     * back, plus the banner or its loading view; premium users get nothing.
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

                    if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
                        binding.bannerAdLoadingView.invisible()
                        binding.frameLayoutBanner.invisible()
                    }
                }
            } else {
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
                if (RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY) {
                    if (!IS_PREMIUM) {
                        if (isBannerAdLoaded) {
                            binding.frameLayoutBanner.show()
                        } else {
                            binding.bannerAdLoadingView.show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Placeholder for a native ad that has not loaded: the large or small shimmer, following the
     * remote size setting. In every other case the native views are hidden.
     */
    internal fun adNotLoadedShowShimmer() {
        if (!IS_PREMIUM) {
            if (RemoteAds.HOME_SCREEN_NATIVE_AD_VISIBILITY) {
                if (RemoteAds.HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE) {
                    binding.nativeAdShimmer.show()
                } else {
                    binding.nativeAdShimmerSmall.show()
                }

            } else {
                binding.apply {
                    nativeAdView.hide()
                    nativeAdShimmer.hide()
                    nativeAdShimmerSmall.hide()
                }
            }
        } else {
            binding.apply {
                nativeAdView.hide()
                nativeAdShimmer.hide()
                nativeAdShimmerSmall.hide()
            }
        }
    }


    private fun showInternetConnectivityDialog() {
        // Does nothing unless the fragment is attached, since requireContext would throw
        // otherwise.
        if (isAdded) {

            val dialog = Dialog(requireContext())
            val internetDialogBinding by lazy { LayoutInternetConnectionBinding.inflate(layoutInflater) }
            // Not cancelable, so back and outside taps do nothing; only the two buttons close it.
            dialog.setCancelable(false)
            dialog.setContentView(internetDialogBinding.root)


            internetDialogBinding.buttonDiscard.listen {
                // While still offline, the retry only shows a toast and the dialog stays open.
                if (requireContext().isNetworkAvailable()) {
                    if (isPremiumButtonClicked) {
                        // If billing is ready, this navigates at once. Otherwise it starts
                        // billing, blocks the screen, and navigates after three seconds.
                        if (GooglePurchase.checkGoogleBillingInit()) {
                            isPremiumButtonClicked = false
                            routeTo(R.id.action_homeFragment_to_premiumFragment)
                            dialog.dismiss()

                        } else {
                            internetDialogBinding.progressBar.showBlocking(requireActivity())
                            GooglePurchase.initGoogleBilling(isRestoreClick = false)

                            Handler(Looper.getMainLooper()).postDelayed({
                                // The fragment may be detached during the wait; returning here
                                // keeps routeTo and dismiss from running on it.
                                if (!isAdded) return@postDelayed
                                isPremiumButtonClicked = false
                                routeTo(R.id.action_homeFragment_to_premiumFragment)
                                dialog.dismiss()
                            }, 3000)
                        }
                    } else {
                        // This is a retry after an offline start. It initialises Firebase, remote
                        // config and billing, and the consent form once; after five seconds it
                        // reruns both setup steps, unblocks the screen and closes the dialog.
                        internetDialogBinding.progressBar.showBlocking(requireActivity())

                        FirebaseApp.initializeApp(requireContext())
                        getRemoteConfig()

                        GooglePurchase.initGoogleBilling(isRestoreClick = false)

                        if (IS_CONSENT_FOAM_NOT_SHOWED) {
                            // Cleared before the form starts, so the consent form is requested
                            // once per process.
                            IS_CONSENT_FOAM_NOT_SHOWED = false
                            GdprConsent.initGdprConsent(requireActivity())
                        }

                        Handler(Looper.getMainLooper()).postDelayed({
                            if (!isAdded) return@postDelayed
                            callOnCreateMethods()
                            onCreateViewMethods()
                            internetDialogBinding.progressBar.hideBlocking(requireActivity())
                            dialog.dismiss()
                        }, 5000)
                    }
                } else {
                    showToast(getString(R.string.check_your_internet_connection))
                }
            }

            internetDialogBinding.buttonCancel.listen {
                // When the dialog came from an offline start, cancel ends the process; when it
                // came from the premium button, cancel just closes the dialog.
                if (!isPremiumButtonClicked) {
                    exitProcess(0)
                } else {
                    isPremiumButtonClicked = false
                    dialog.dismiss()
                }
            }
            binding.frameLayoutBanner.invisible()
            // Any close of this dialog restores the ad views hidden for it.
            dialog.setOnDismissListener {
                isHideAdView(hideHomeAd = false)
            }
            dialog.show()

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    /**
     * Lets outside callers hide the ads (true) or restore them (false). The flag is set first
     * because the hide branch acts only while it is true.
     */
    fun appOpenCalled(value: Boolean) {
        IS_HOME_DIALOG_BOX_OPEN = value
        isHideAdView(value)
    }

    override fun onStop() {
        // Dismissing triggers these dialogs' listeners, which clear the open flag before the
        // fragment stops.
        exitDialog?.dismiss()
        feedbackDialog?.dismiss()
        super.onStop()
    }

}
