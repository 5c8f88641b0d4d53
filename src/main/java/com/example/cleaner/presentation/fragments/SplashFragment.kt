/*
 * Runs the splash screen: it applies the saved app language, requests styles and starts billing
 * when a network is present, optionally loads an app-open ad, and then navigates onward. Control
 * flows from the progress bar's animation end to showOpenApAd, whose ad callbacks or else-branch
 * call sendIntent, which routes after a 600 ms delay. The styles observer stores results in
 * Constants and toggles the keep-screen-on flag. Constants also carries shared flags such as
 * splashOPen, fromSplash and IS_PREMIUM, which this fragment writes. isOnBoardingDone is read in
 * onCreate, before sendIntent can use it.
 */
package com.example.cleaner.presentation.fragments

import android.animation.Animator
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.bundleOf
import androidx.core.os.LocaleListCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.utlis.googlePlayBilling.GooglePurchase
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.routeTo
import com.example.cleaner.presentation.utlis.showToast
import com.example.cleaner.presentation.utlis.tryCatch
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bramerel.enhancer.ai.unblur.cleaner.databinding.FragmentSplashBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Locale

class SplashFragment : Fragment() {
    /**
     * Read from preferences in onCreate. In sendIntent, false sends the user to the language
     * screen and true sends them on to the premium or home screen.
     */
    private var isOnBoardingDone: Boolean = false
    private val viewModel: ViewModel by viewModel()
    /**
     * Set to true when a styles response arrives with SUCCESS status.
     */
    internal var isResponseSuccess = false
    /**
     * Held from onAttach for the network checks and ad loading below.
     */
    internal var mContext: Context? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
    }

    /**
     * Inflated lazily on first access, so onCreateView and every later use share one binding.
     */
    private val binding: FragmentSplashBinding by lazy {
        FragmentSplashBinding.inflate(layoutInflater)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Marks the splash as showing; onDestroyView resets it to false.
        Constants.splashOPen = true
        // Runs before the view is returned, so a stored language that differs from the app locale
        // is applied early.
        setSelectedLanguage()
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        isOnBoardingDone = Constants.preferenceHelper.getBoolean("isOnboardingDone", false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registered before callOnCreateMethods requests styles, so the loading, success and error
        // states reach this observer.
        setupStylesResponseObserver()
        listener()
        // Without a network, styles and billing are skipped, but navigation still follows the
        // animation.
        if (isNetworkAvailable(mContext)) {
            callOnCreateMethods()
        }
        Constants.fromSplash = true
        // The ad is loaded only for non-premium users with RemoteAds.APPOPEN_AD_SPLASH_VISIBILITY
        // set. showOpenApAd checks the same two conditions.
        if (!Constants.IS_PREMIUM && RemoteAds.APPOPEN_AD_SPLASH_VISIBILITY) {
            Constants.appOpenAdManager.loadAppOpenAdNew(
                mContext!!, "ca-app-pub-0000000000000000/0000000000"
            )
        }
    }

    /**
     * init runs first, so IS_PREMIUM is refreshed from preferences before the billing step and
     * before the ad check in onViewCreated. Billing is initialised only when
     * checkGoogleBillingInit returns true.
     */
    private fun callOnCreateMethods() {
        init()
        if (GooglePurchase.checkGoogleBillingInit()) {
            GooglePurchase.initGoogleBilling(false)
        }
    }

    // Shows the app-open ad once the splash progress animation has finished
    private fun listener() = with(binding) {
        progressBar.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // An IllegalArgumentException from showing the ad or navigating is only printed, so
            // the animation callback does not crash.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    showOpenApAd()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private fun showOpenApAd() {

        // Both ad callbacks end in sendIntent. The first also clears the manager's stored ad and
        // showing flag. Premium users, a hidden ad or a detached fragment go straight to
        // navigation.
        if (!Constants.IS_PREMIUM && RemoteAds.APPOPEN_AD_SPLASH_VISIBILITY && activity != null) {
            Constants.appOpenAdManager.showAppOpenAdNew("Splash", viewModel, requireActivity(), {
                Constants.appOpenAdManager.appOpenAd = null
                Constants.appOpenAdManager.isShowingAd = false
                sendIntent()
            }, {
                sendIntent()
            })
        } else {
            sendIntent()
        }
    }

    private fun init() {
        // Any failure from getStyles is swallowed by tryCatch with an empty handler. The update
        // flag and subscription check still run.
        tryCatch({
            viewModel.getStyles()
        }) {}
        Constants.STYLES_LIST_UPDATE = true
        checkSubscription()

    }

    /**
     * Defaults to en when nothing is stored. For example, a stored fr with app locale en calls
     * setLocale("fr"), while a stored en with locale en does nothing. With no application locales
     * set, currentLocale is null, so any stored key is applied.
     */
    private fun setSelectedLanguage() {
        val selectedLanguageKey =
            Constants.preferenceHelper.getString("selectedLanguageKey", "en")

        val currentLocale = AppCompatDelegate.getApplicationLocales()[0]?.language

        if (selectedLanguageKey != null && selectedLanguageKey != currentLocale) {
            setLocale(selectedLanguageKey)
        }
    }


    private fun checkSubscription() {
        // Copies the stored premium flag, default false, into the shared Constants.IS_PREMIUM.
        Constants.IS_PREMIUM = Constants.preferenceHelper.getBoolean("isPremium", false)
    }

    private fun sendIntent() {
        try {
            // Navigation happens only while attached and still on the splash destination, so a
            // call after the splash has been left does nothing.
            if (isAdded) {
                val currentDestination = findNavController().currentDestination
                if (currentDestination?.id == R.id.splashFragment) {
                    // Routing is decided when the 600 ms delay ends. If onboarding is not done,
                    // the user goes to the language screen. If it is done, a non-premium user with
                    // a network goes to premium with IsSplashRun set to true, and anyone else goes
                    // home.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (isOnBoardingDone) if (!Constants.IS_PREMIUM && isNetworkAvailable(mContext)) {
                            routeTo(
                                this,
                                R.id.action_splashFragment_to_premiumFragment,
                                bundleOf("IsSplashRun" to true)
                            )

                        } else {
                            routeTo(
                                this, R.id.action_splashFragment_to_homeFragment
                            )
                        }
                        else routeTo(
                            this, R.id.action_splashFragment_to_splashLanguageFragment
                        )
                    }, 600)

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun setupStylesResponseObserver() {
        tryCatch({
            // Bound to viewLifecycleOwner, so updates stop after onDestroyView.
            viewModel.stylesResponse.observe(viewLifecycleOwner) { resource ->
                when (resource.status) {
                    Resource.Status.SUCCESS -> {
                        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        // Stores the response's inner data list as the shared
                        // Constants.STYLES_LIST.
                        Constants.STYLES_LIST = resource.data?.data!!
                        isResponseSuccess = true
                        Log.d("setupStylesResponseTAG", "SUCCESS: ${resource.data!!.data}")
                    }

                    Resource.Status.ERROR -> {
                        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                        // A toast appears only when the error comes with no network; other errors
                        // are only logged.
                        if (!isNetworkAvailable(mContext)) showToast(getString(R.string.check_your_internet_connection))
                        Log.d("setupStylesResponseTAG", "ERROR: ${resource.responseError}")
                    }

                    Resource.Status.LOADING -> {
                        // The screen is kept on while styles load; the result clears it.
                        requireActivity().window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
                    }

                    else -> {}
                }
            }
        }){}

    }


    private fun setLocale(languageCode: String) {
        Constants.preferenceHelper.putString("selectedLanguageKey", languageCode)
        // Persists the choice first, then applies it through AppCompatDelegate, which can recreate
        // the activity.
        val appLocale = LocaleListCompat.create(Locale.forLanguageTag(languageCode))
        AppCompatDelegate.setApplicationLocales(appLocale)

    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Constants.splashOPen = false
        // A styles request still loading when the splash leaves no longer reaches its observer.
        requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }



}
