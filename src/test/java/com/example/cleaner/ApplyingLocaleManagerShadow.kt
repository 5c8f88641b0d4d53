package com.example.cleaner

import android.app.LocaleManager
import android.os.Handler
import android.os.LocaleList
import android.os.Looper
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLocaleManager
import org.robolectric.shadows.ShadowSystemClock

/**
 * Robolectric's ShadowLocaleManager only stores per-app locales (API 33+); the real system then
 * changes the app's configuration and promptly relaunches its started activities (resumed or not) with
 * it. This shadow does both, so
 * AppCompatDelegate.setApplicationLocales(...) from app code behaves as on a device.
 * Registered for every test and the start in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(value = LocaleManager::class, minSdk = 33)
class ApplyingLocaleManagerShadow : ShadowLocaleManager() {
    // the 3-argument variant (API 34+: LocaleManager.setApplicationLocales(LocaleList) calls it)
    // ends up here too: ShadowLocaleManager forwards it to this one
    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        // as on a device, setting the locales the app already has changes no configuration
        val changed = getApplicationLocales(packageName) != locales
        super.setApplicationLocales(packageName, locales)
        if (changed) apply(locales)
    }

    // The system relaunches the started activities as its next message to the app's main thread, so no
    // frame runs in between. setQualifiers idles the main looper (display change), and an unpaused
    // Choreographer would play running animations to their end there (each frame advances the clock),
    // so the activities would run on for a second before their relaunch: frames wait meanwhile.
    private fun apply(locales: LocaleList) {
        Handler(Looper.getMainLooper()).post {
            val l = if (locales.isEmpty) LocaleList.getDefault()[0] else locales[0]
            val q = if (l.country.isNullOrEmpty()) l.language else "${l.language}-r${l.country}"
            val paused = ShadowChoreographer.isPaused()
            ShadowChoreographer.setPaused(true)
            try {
                RuntimeEnvironment.setQualifiers("+$q")
                val monitor = ActivityLifecycleMonitorRegistry.getInstance()
                listOf(Stage.STARTED, Stage.RESUMED, Stage.PAUSED).flatMap { monitor.getActivitiesInStage(it) }
                    .forEach { it.recreate() }
            } finally {
                ShadowChoreographer.setPaused(paused)
                // a frame asked for while paused waits for the clock to pass its vsync: give it one frame
                if (!paused && ShadowChoreographer.getNextVsyncTimeNanos() != 0L)
                    ShadowSystemClock.advanceBy(ShadowChoreographer.getFrameDelay())
            }
        }
    }
}
