/*
 * Hosts the navigation graph and routes activity-level events to whichever fragment is shown. Back
 * presses go through onKeyDown to onBackPress, which calls a back handler chosen by the type of
 * the visible destination. The view model's app-open-ad showing state is observed and forwarded to
 * the current fragment through appOpenCalled. App-open ads are loaded in onStop and shown 200 ms
 * after onStart. Both steps are gated by shared flags in Constants and RemoteAds, and both rely on
 * Constants.appOpenAdManager.appOpenAd being reset to null once an ad finishes.
 */
package com.example.cleaner.presentation

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.navigation.fragment.NavHostFragment

import com.example.cleaner.presentation.fragments.CameraFragment
import com.example.cleaner.presentation.fragments.PremiumFragment
import com.example.cleaner.presentation.fragments.boarding.SplashLanguageFragment
import com.example.cleaner.presentation.fragments.collections.CollectionDetailFragment
import com.example.cleaner.presentation.fragments.collections.MyCollectionsFragment
import com.example.cleaner.presentation.fragments.home.GalleryFragment
import com.example.cleaner.presentation.fragments.home.HomeFragment
import com.example.cleaner.presentation.fragments.home.aiPhotoInhance.EnhancedResult
import com.example.cleaner.presentation.fragments.home.aiPhotoInhance.ImageSelectFragment
import com.example.cleaner.presentation.fragments.home.aiPhotoInhance.LoadingFragment
import com.example.cleaner.presentation.fragments.home.aiPhotoInhance.SliderFragment
import com.example.cleaner.presentation.fragments.home.aiPhotoInhance.customize.ImageEnhanceEditingFragment
import com.example.cleaner.presentation.fragments.home.avatar.ApplyStyleFragment
import com.example.cleaner.presentation.fragments.home.avatar.AvatarFragment
import com.example.cleaner.presentation.fragments.home.avatar.AvatarImageCropFragment
import com.example.cleaner.presentation.fragments.home.avatar.AvatarSaveFragment
import com.example.cleaner.presentation.fragments.setting.LanguageFragment
import com.example.cleaner.presentation.fragments.setting.SettingsFragment
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.example.cleaner.presentation.viewmodel.ViewModel
import com.bramerel.enhancer.ai.unblur.cleaner.R

import org.koin.androidx.viewmodel.ext.android.getViewModel

import kotlin.LazyThreadSafetyMode
import kotlin.system.exitProcess

class MainActivity : AppCompatActivity() {
    /**
     * Resolved through Koin on first access, which happens in onCreate via observerAppOpen. NONE
     * mode skips locking, so this is only read from the main thread.
     */
    private val viewModel: ViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ViewModel>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        // The observer is bound to this activity's lifecycle, so it stops with the activity and
        // needs no manual removal.
        observerAppOpen()
        // Forces light mode for the whole app. AppCompat may recreate started activities when the
        // default night mode changes.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
    }

    /**
     * Every key, back or not, returns false, and super.onKeyDown is never called, so this override
     * only adds the back routing.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPress()
        }
        return false
    }

    private fun onBackPress() {
        // The activity's primary navigation fragment must be the NavHostFragment, and that
        // fragment's own primary navigation fragment is the visible destination.
        val fragmentNavHost = supportFragmentManager.primaryNavigationFragment as NavHostFragment
        // Each branch hands off to that fragment's own back logic. Destinations not matched here,
        // such as ApplyStyleFragment, get no back action from this method.
        when (val fragment =
            fragmentNavHost.childFragmentManager.primaryNavigationFragment) {
            is PremiumFragment -> {
                fragment.onBack()
            }

            is SplashLanguageFragment -> {
                // Back on the language splash ends the whole process with status 0 instead of
                // popping the back stack.
                exitProcess(0)
            }

            is HomeFragment -> {
                fragment.onBackPress()
            }

            is SettingsFragment -> {
                fragment.onbackpress()
            }

            is LanguageFragment -> {
                fragment.onBackPress()
            }

            is MyCollectionsFragment -> {
                fragment.onbackPress()
            }

            is CollectionDetailFragment -> {
                fragment.onBackPress()
            }

            is GalleryFragment -> {
                fragment.onBackPress()
            }

            is AvatarImageCropFragment -> {
                fragment.onbackPress()
            }

            is AvatarFragment -> {
                fragment.onbackPress()
            }

            is AvatarSaveFragment -> {
                fragment.onBackPress()
            }

            is ImageSelectFragment -> {
                fragment.onBackPress()
            }

            is LoadingFragment -> {
                fragment.onBackPress()
            }

            is SliderFragment -> {
                fragment.onBackPress()
            }

            is ImageEnhanceEditingFragment -> {
                // The editing screen asks for confirmation with a discard dialog instead of
                // leaving at once.
                fragment.showDiscardDialog()
            }

            is EnhancedResult -> {
                fragment.onBackPress()
            }

            is CameraFragment -> {
                fragment.onBackPress()
            }

        }
    }

    // Tells the current nav fragment whether the app-open ad is being shown
    private fun observerAppOpen() = viewModel.isShowing().observe(this) { isShowing ->
        val fragment =
            this.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.get(
                0
            )
        // Only the first fragment in the child manager is checked here, not the
        // primaryNavigationFragment that onBackPress uses. Types outside this chain, such as
        // LoadingFragment, CameraFragment or PremiumFragment, are not notified.
        if (fragment is HomeFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is GalleryFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is CollectionDetailFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is MyCollectionsFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is EnhancedResult) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is ImageSelectFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is SliderFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is ImageEnhanceEditingFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is ApplyStyleFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is AvatarFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is AvatarSaveFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is AvatarImageCropFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is LanguageFragment) {
            fragment.appOpenCalled(isShowing)
        } else if (fragment is SettingsFragment) {
            fragment.appOpenCalled(isShowing)
        }
    }

    override fun onStop() {
        super.onStop()
        // Preloads an app-open ad only when every gate passes: not premium, ad enabled remotely,
        // network up, no language change or interstitial in progress, loading allowed, nothing
        // already cached, and the splash not open.
        if (!Constants.IS_PREMIUM) {
            if (RemoteAds.APPOPEN_AD_VISIBILITY) {
                if (isNetworkAvailable(this)) {
                    if (!Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING) {
                        if (!Constants.IS_INTERSTITIAL_AD_RUN) {
                            if (Constants.appOpenAdManager.isAllowedLoadAd) {
                                // This if has no braces and governs the nested splash check, so an
                                // ad that is already cached skips loading entirely.
                                if (Constants.appOpenAdManager.appOpenAd == null)
                                    if(!Constants.splashOPen)
                                    {
                                        Constants.appOpenAdManager.loadAppOpenAdNew(this,"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                                    }

                            }
                        } else {
                            // The stop caused by an interstitial consumes the flag instead of
                            // loading. onStart clears it the same way, so whichever check sees it
                            // first skips its ad step once.
                            Constants.IS_INTERSTITIAL_AD_RUN = false
                        }
                    }

                }
            }

        }
    }

    override fun onStart() {
        super.onStart()
        val handler = Handler(Looper.getMainLooper())
        // Runs 200 ms later on the main thread, so the flags are read after that delay rather than
        // at start. Unlike onStop, this path has no network check and no load-allowed check.
        handler.postDelayed({
            if (!Constants.IS_PREMIUM) {
                if (RemoteAds.APPOPEN_AD_VISIBILITY) {
                    if (!Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING) {
                        if (!Constants.IS_INTERSTITIAL_AD_RUN) {
                            if(!Constants.splashOPen)
                            {
                                // The manager decides which of the two callbacks fires for which
                                // outcome.
                                Constants.appOpenAdManager.showAppOpenAdNew(
                                    "activity",
                                    viewModel,
                                    this,
                                    {
                                        // Both callbacks clear the cached ad and the showing flag.
                                        // This lets the appOpenAd == null check in onStop load a
                                        // fresh ad on the next stop.
                                        Constants.appOpenAdManager.appOpenAd = null
                                        Constants.appOpenAdManager.isShowingAd = false
                                    },
                                    {
                                        Constants.appOpenAdManager.appOpenAd = null
                                        Constants.appOpenAdManager.isShowingAd = false
                                    })
                            }

                        } else {
                            // Same one-shot reset of the interstitial flag as in onStop, done here
                            // when the delayed check sees the flag first.
                            Constants.IS_INTERSTITIAL_AD_RUN = false
                        }
                    }

                }
            }
        }, 200)

    }
}
