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
import org.robolectric.shadows.ShadowLocaleManager

/**
 * Robolectric's ShadowLocaleManager only stores per-app locales (API 33+); the real system then
 * changes the app's configuration and relaunches its activities. This shadow does both, so
 * AppCompatDelegate.setApplicationLocales(...) from app code behaves as on a device.
 * Registered for every test and the start in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(value = LocaleManager::class, minSdk = 33)
class ApplyingLocaleManagerShadow : ShadowLocaleManager() {
    // the 3-argument variant (API 34+: LocaleManager.setApplicationLocales(LocaleList) calls it)
    // ends up here too: ShadowLocaleManager forwards it to this one
    @Implementation
    override fun setApplicationLocales(packageName: String, locales: LocaleList) {
        super.setApplicationLocales(packageName, locales)
        apply(locales)
    }

    private fun apply(locales: LocaleList) {
        Handler(Looper.getMainLooper()).post {
            val l = if (locales.isEmpty) LocaleList.getDefault()[0] else locales[0]
            val q = if (l.country.isNullOrEmpty()) l.language else "${l.language}-r${l.country}"
            RuntimeEnvironment.setQualifiers("+$q")
            ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).toList()
                .forEach { it.recreate() }
        }
    }
}
