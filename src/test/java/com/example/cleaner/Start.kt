package com.example.cleaner

import aiserver.AiServer
import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDestination
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.airbnb.lottie.LottieTask
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration
import java.util.concurrent.Executor

/**
 * The start (README): AiPhotoApplication and the launcher activity under Robolectric, with the AI server
 * stand-in, the MediaStore over a folder of generated photos and the fake AndroidKeyStore, run to the
 * first screen that waits for the user; prints that screen's name and saves a PNG of it under target/.
 * Not a test: surefire's default includes (Test*, *Test, *Tests, *TestCase) leave it out of `mvn test`;
 * `mvn -B test -Dtest=Start` runs it.
 */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Start {

    @Test
    fun start() {
        val server = AiServer()
        try {
            routeApiTo(server.port())
            FolderMediaStoreProvider.install(photos(File("target/start/gallery/Camera")))
            LottieTask.EXECUTOR = Executor { it.run() }
            val app = RuntimeEnvironment.getApplication()
            // the launcher activity the manifest names, started as the launcher starts it
            val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, launch).setup()

            // the destination must stay the same for 10 s of the app's clock and 2 s of real time
            var last: NavDestination? = null
            var sameFor = 0
            var rounds = 0
            while (sameFor < 100 && rounds++ < 3000) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                Thread.sleep(20)
                val now = navHost()?.navController?.currentDestination
                if (now != null && now == last) sameFor++ else sameFor = 0
                last = now
            }
            val activity = resumed()!!
            val dest = checkNotNull(last) { "no NavHostFragment destination" }
            val name = (dest as? FragmentNavigator.Destination)?.className?.substringAfterLast('.')
                ?: activity.resources.getResourceEntryName(dest.id)
            val png = File("target/start/$name.png")
            screenshot(activity, png)
            println("First screen: $name (label ${dest.label}), id ${activity.resources.getResourceEntryName(dest.id)}")
            println("Screenshot: ${png.absolutePath}")
        } finally {
            server.stop()
            Glide.tearDown()
            stopKoin()
        }
    }

    /** The resumed activity: it changes when a language choice recreates it. */
    private fun resumed(): Activity? =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).firstOrNull()

    private fun navHost(): NavHostFragment? =
        (resumed() as? FragmentActivity)?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as? NavHostFragment

    private fun screenshot(activity: Activity, file: File) {
        val decor = activity.window.decorView
        val bmp = Bitmap.createBitmap(decor.width, decor.height, Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bmp))
        file.parentFile!!.mkdirs()
        file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    /** A few photo-like JPEGs (sky gradient, sun, hills) for the gallery. */
    private fun photos(dir: File): File {
        dir.mkdirs()
        listOf(Color.rgb(90, 150, 230), Color.rgb(240, 140, 80), Color.rgb(60, 60, 120)).forEachIndexed { i, sky ->
            val bmp = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
            val c = Canvas(bmp)
            c.drawPaint(Paint().apply { shader = LinearGradient(0f, 0f, 0f, 600f, sky, Color.WHITE, Shader.TileMode.CLAMP) })
            c.drawCircle(200f + 200 * i, 180f, 70f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(255, 220, 90) })
            c.drawOval(-200f, 380f, 1000f, 900f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(50, 130 + 30 * i, 60) })
            File(dir, "photo-${i + 1}.jpg").outputStream().use { bmp.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            File(dir, "photo-${i + 1}.jpg").setLastModified(1_700_000_000_000L + i * 60_000L)
        }
        return dir.parentFile!!
    }
}
