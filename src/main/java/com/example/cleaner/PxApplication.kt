/*
 * Application entry point that prepares process-wide services in onCreate and starts the GDPR
 * consent flow on the first activity start that has network. onCreate stores itself in the
 * companion context, starts billing, creates the AppOpenAdManager and asks it to load an app open
 * ad, then sets up PreferenceHelper, Firebase, a fixed light theme and Koin with appModule.
 * CameraX receives the default Camera2 configuration, and of the lifecycle callbacks only
 * onActivityStarted does anything.
 */
package com.example.cleaner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle

import androidx.appcompat.app.AppCompatDelegate
import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

import com.example.cleaner.di.appModule
import com.example.cleaner.presentation.utlis.googleAds.AppOpenAdManager
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.utlis.GdprConsent
import com.example.cleaner.utlis.GooglePurchase
import com.example.cleaner.presentation.utlis.appDatabase.PreferenceHelper
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.remoteConfig
import com.google.firebase.FirebaseApp

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class PxApplication : Application(), CameraXConfig.Provider, Application.ActivityLifecycleCallbacks {

    companion object {
        lateinit var context: Context

    }

    override fun onCreate() {
        super.onCreate()
        context = this

        GooglePurchase.initGoogleBilling(false)
        registerActivityLifecycleCallbacks(this)
        Constants.appOpenAdManager = AppOpenAdManager()

        // Depends on the manager assigned just above and on context, so both assignments must come
        // first.
        Constants.appOpenAdManager.loadAppOpenAdNew(context, "YOUR_APP_OPEN_AD_UNIT_ID")

        Constants.preferenceHelper = PreferenceHelper()

        FirebaseApp.initializeApp(applicationContext)

        codeCacheDir.setReadOnly()
        // Keeps the light theme app-wide regardless of the system dark setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        startKoin {
            modules(appModule)
            androidContext(this@PxApplication)
        }

        // Read only for its effect; the value is discarded.
        remoteConfig
    }

    override fun getCameraXConfig(): CameraXConfig {
        return  Camera2Config.defaultConfig()
    }

    override fun onActivityCreated(p0: Activity, p1: Bundle?) {
    }

    override fun onActivityDestroyed(p0: Activity) {
    }

    override fun onActivityPaused(p0: Activity) {
    }

    override fun onActivityResumed(p0: Activity) {
    }

    override fun onActivitySaveInstanceState(p0: Activity, p1: Bundle) {
    }

    override fun onActivityStarted(activity: Activity) {
        // The flag is cleared before the call, so later starts skip consent; without network the
        // next start tries again.
        if (isNetworkAvailable(context) && Constants.IS_CONSENT_FOAM_NOT_SHOWED) {
            Constants.IS_CONSENT_FOAM_NOT_SHOWED = false
            GdprConsent.initGdprConsent(activity)
        }
    }

    override fun onActivityStopped(p0: Activity) {
    }
}
