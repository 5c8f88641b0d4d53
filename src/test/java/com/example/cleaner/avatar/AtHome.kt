package com.example.cleaner.avatar

import android.app.LocaleManager
import android.os.LocaleList
import android.os.Looper
import android.view.KeyEvent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.airbnb.lottie.LottieTask
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Starts MainActivity as a returning user (onboarding done, English already applied) and runs the app
 * to Home: the splash routes a non-premium user to Premium first, whose back key leads Home.
 */
object AtHome {
    fun launch(): MainActivity {
        prepare()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        check(runUntil { destination() == R.id.premiumFragment || destination() == R.id.homeFragment }) { "no first screen" }
        if (destination() == R.id.premiumFragment) back()
        check(runUntil { destination() == R.id.homeFragment }) { "not at Home but at ${destination()}" }
        return activity() as MainActivity
    }

    /** What a returning user has: the splash animation runs inline, English applied, onboarding done. */
    fun prepare() {
        LottieTask.EXECUTOR = Executor { it.run() }
        // English already applied, so the splash sets no locale (AppCompatDelegate needs an activity to
        // reach LocaleManager; this is what it would call), and applied now while no activity is there
        RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java)
            .applicationLocales = LocaleList.forLanguageTags("en")
        shadowOf(Looper.getMainLooper()).idle()
        Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
    }

    /** The resumed activity (a language change recreates it). */
    fun activity(): FragmentActivity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).first() as FragmentActivity

    fun nav(): NavController =
        (activity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

    fun destination(): Int? =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()
            ?.let { nav().currentDestination?.id }

    /** The screen on top of the nav host. */
    fun screen(): Fragment =
        (activity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    /** The system back key, as MainActivity receives it. */
    fun back() {
        activity().onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Advances the app's clock 100 ms a step (20 ms real time, for background threads) until [done]. */
    fun runUntil(maxSteps: Int = 600, done: () -> Boolean): Boolean {
        repeat(maxSteps) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }
}
