package com.example.cleaner.enhance

import android.app.LocaleManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.LocaleList
import android.os.Looper
import android.view.View
import androidx.core.content.FileProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieTask
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.time.Duration
import java.util.concurrent.Executor

/**
 * MainActivity under Robolectric as a returning user (onboarding done, English chosen), run from
 * the splash to Home, the screen every job here starts from. Needs @GraphicsMode(NATIVE).
 */
class Launch {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity get() = controller.get()
    val nav: NavController

    init {
        LottieTask.EXECUTOR = Executor { it.run() }
        // FileProvider keeps each authority's roots (the app's dirs) in a static map, which outlives
        // a test; every test has new app dirs
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        // English already applied (AppCompatDelegate can't set it before an activity exists), so the
        // splash finds nothing to change
        RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java).applicationLocales =
            LocaleList.forLanguageTags("en")
        idle()
        Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // the splash ends (its animation, then 600 ms) on the premium offer; its back leads Home
        for (i in 0 until 200) if (at(R.id.splashFragment)) idle(100)
        if (at(R.id.premiumFragment)) click(R.id.imageViewBack)
        idle(500)
        check(at(R.id.homeFragment)) { "not at Home but ${nav.currentDestination}" }
    }

    fun idle(ms: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    fun click(id: Int) {
        check(activity.findViewById<View>(id).performClick()) { "no click listener on ${activity.resources.getResourceEntryName(id)}" }
        idle()
    }

    fun at(destination: Int) = nav.currentDestination?.id == destination
}

/** A photo-like JPEG or PNG (sky gradient, sun, hill) of [w]x[h] at [file]. */
fun photo(file: File, w: Int, h: Int, sky: Int = Color.rgb(90, 150, 230)): File {
    val bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
    val c = Canvas(bmp)
    c.drawPaint(Paint().apply { shader = LinearGradient(0f, 0f, 0f, h.toFloat(), sky, Color.WHITE, Shader.TileMode.CLAMP) })
    c.drawCircle(w / 4f, h / 3f, h / 8f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 220, 90) })
    c.drawOval(-w / 4f, h * 0.6f, w * 1.25f, h * 1.5f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(50, 140, 60) })
    file.parentFile?.mkdirs()
    val format = if (file.extension == "png") Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
    file.outputStream().use { bmp.compress(format, 90, it) }
    return file
}
