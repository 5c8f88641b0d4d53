package com.example.cleaner.customize

import android.app.Dialog
import android.app.LocaleManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.os.LocaleList
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieTask
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Opens the Customize hub as the enhance flow reaches it: a returning user on Home, the shared
 * Constants set as LoadingFragment and the slider leave them, then the hub's destination.
 */
internal class CustomizeLaunch(photo: Bitmap) {
    val activity: MainActivity
    val nav: NavController

    init {
        // a returning user with English already applied: the splash changes nothing and no
        // first-run flow runs
        // (set on the system service: AppCompat would hold a request back until the first activity)
        RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java)
            .applicationLocales = LocaleList.forLanguageTags("en")
        idle() // the locale shadow applies it now, while no activity is there to recreate
        LottieTask.EXECUTOR = Executor { it.run() }
        Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
        Constants.IS_IMAGE_SAVED = false
        Constants.isSingleClick = false
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        nav = host.navController
        // the splash routes a non-premium user on to Premium, whose back arrow leads Home
        check(runClockUntil { destination != R.id.splashFragment }) { "the splash did not end" }
        if (destination == R.id.premiumFragment) click(R.id.imageViewBack)
        check(destination == R.id.homeFragment) { "not at Home" }
        Constants.SELECTED_IMAGE_EDITING_USE = photo
        Constants.ENHANCED_RESULT = BitmapDrawable(activity.resources, photo)
        Constants.WITHOUT_ENHANCED_RESULT = BitmapDrawable(activity.resources, photo)
        nav.navigate(R.id.imageEnhanceEditingFragment)
        idle()
    }

    val destination: Int get() = nav.currentDestination!!.id

    /** The screen on top of the nav host. */
    val fragment: Fragment
        get() = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment!!

    fun <T : View> view(id: Int): T = fragment.requireView().findViewById(id)

    fun click(id: Int) {
        view<View>(id).performClick()
        idle()
    }

    /** Opens a tool from the hub's bar and waits until its image is on screen. */
    fun openTool(navItem: Int, imageView: Int) {
        click(navItem)
        waitForImage(imageView)
    }

    fun waitForImage(imageView: Int) {
        check(idleMainUntil { view<ImageView>(imageView).let { it.drawable != null && it.width > 0 } }) {
            "no image in the tool"
        }
        idle()
    }

    fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
    }

    /** Lets the app's clock run (animations, delayed posts) until [done]. */
    private fun runClockUntil(done: () -> Boolean): Boolean {
        repeat(200) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        return done()
    }

    /** Clicks a button of the dialog on top. */
    fun clickInDialog(id: Int) {
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        check(dialog.isShowing) { "no dialog showing" }
        dialog.findViewById<View>(id).performClick()
        idle()
    }
}

/** A 240x180 photo: a warm-to-cool gradient over a green field, a magenta marker top left. */
internal fun testPhoto(): Bitmap {
    val bmp = Bitmap.createBitmap(240, 180, Bitmap.Config.ARGB_8888)
    for (x in 0 until 240) {
        val t = x / 239f
        val sky = Color.rgb((230 - 170 * t).toInt(), (120 + 40 * t).toInt(), (40 + 190 * t).toInt())
        for (y in 0 until 90) bmp.setPixel(x, y, sky)
        for (y in 90 until 180) bmp.setPixel(x, y, Color.rgb(40, 120 + y / 4, 60))
    }
    Canvas(bmp).drawRect(8f, 8f, 32f, 32f, Paint().apply { color = MAGENTA })
    return bmp
}

internal const val MAGENTA = 0xFFFF00FF.toInt()

/** How many pixels are within [tolerance] of [color] on each channel (alpha ignored). */
internal fun Bitmap.count(color: Int, tolerance: Int = 24): Int {
    var n = 0
    val row = IntArray(width)
    for (y in 0 until height) {
        getPixels(row, 0, width, 0, y, width, 1)
        for (p in row) {
            if (Color.alpha(p) > 0 && near(p, color, tolerance)) n++
        }
    }
    return n
}

internal fun near(a: Int, b: Int, tolerance: Int = 24) =
    Math.abs(Color.red(a) - Color.red(b)) <= tolerance &&
        Math.abs(Color.green(a) - Color.green(b)) <= tolerance &&
        Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance

internal fun Bitmap.samePixels(other: Bitmap): Boolean = width == other.width && height == other.height &&
    IntArray(width * height).also { getPixels(it, 0, width, 0, 0, width, height) }
        .contentEquals(IntArray(width * height).also { other.getPixels(it, 0, width, 0, 0, width, height) })
