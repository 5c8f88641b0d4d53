/*
 * Application entry point that sets up process-wide state in onCreate and starts the GDPR consent
 * flow on the first activity start that has network. onCreate stores itself in the companion
 * context, marks the app as running, starts billing, fills Constants with a PreferenceHelper and
 * an AppOpenAdManager, initializes Firebase and starts Koin with appModule. It supplies the
 * default Camera2 configuration to CameraX, and of the lifecycle callbacks only onActivityStarted
 * does anything.
 */
package com.example.cleaner

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log

import androidx.camera.camera2.Camera2Config
import androidx.camera.core.CameraXConfig

import com.example.cleaner.presentation.di.appModule
import com.example.cleaner.presentation.utlis.isNetworkAvailable
import com.example.cleaner.presentation.utlis.remoteConfig
import com.example.cleaner.presentation.utlis.appDatabase.PreferenceHelper
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.AppOpenAdManager
import com.example.cleaner.presentation.utlis.googleAds.GdprConsent
import com.example.cleaner.presentation.utlis.googlePlayBilling.GooglePurchase
import com.google.firebase.FirebaseApp

import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin

class AiPhotoApplication : Application(), CameraXConfig.Provider, Application.ActivityLifecycleCallbacks {

    companion object {
        lateinit var context: Context
    }

    override fun onCreate() {

        super.onCreate()

        // Must be assigned before onActivityStarted reads it, because reading a lateinit property
        // earlier throws.
        context = this

        Constants.appRun = true

        Log.d("MY-TAG", "Loading App Open in Splash Fragment")

        GooglePurchase.initGoogleBilling(false)

        Constants.preferenceHelper = PreferenceHelper()

        // The value is discarded; this line runs only for the effect of reading remoteConfig.
        remoteConfig

        registerActivityLifecycleCallbacks(this)

        Constants.appOpenAdManager = AppOpenAdManager()

        FirebaseApp.initializeApp(applicationContext)

        codeCacheDir.setReadOnly()

        startKoin {
            modules(appModule)
            androidContext(this@AiPhotoApplication)
        }


    }

    override fun getCameraXConfig(): CameraXConfig {
        return Camera2Config.defaultConfig()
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
        // The flag is cleared before the call, so later starts skip consent; without network
        // nothing changes and the next start tries again.
        if (isNetworkAvailable(context) && Constants.IS_CONSENT_FOAM_NOT_SHOWED) {
            Constants.IS_CONSENT_FOAM_NOT_SHOWED = false
            GdprConsent.initGdprConsent(activity)
        }
    }

    override fun onActivityStopped(p0: Activity) {
    }
}
