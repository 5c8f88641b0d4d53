/*
 * Runs the app with no ad flag turned on and checks that no ad appears. First it launches at Home
 * and checks that the banner and native frames are empty. It checks that a trip to the background
 * neither preloads an app-open ad nor changes isShowing, and that two taps into the gallery never
 * load an interstitial. Then eachScreen opens every other ad screen in its own MainActivity with
 * the same checks.
 */
package com.example.cleaner.ads

import aiserver.AiServer
import android.Manifest
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.presentation.utlis.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

/** No remote config file: every RemoteAds flag keeps its default (off). */
@RunWith(KeystoreRobolectricRunner::class)
class AdsOffTest {

    /**
     * JUnit builds a new instance for each test method, so each test gets its own server, whose
     * port launchAtHome routes the API to.
     */
    private val server = AiServer()

    @After
    fun tearDown() {
        server.stop()
        resetConstants()
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun noAdViewLoadsOnAnyScreen() {
        // Granted before launch, so each tap in the loop below opens the gallery, which the loop
        // asserts as the destination.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val controller = launchAtHome(server.port())
        val activity = controller.get()
        assertNoAd(activity.currentFragment().requireView())
        // appOpenCycle clears its list after subscribing, so an empty list means isShowing never
        // changed across stop and start; false means no app-open ad was stored at onStop.
        assertEquals(AppOpenCycle(false, emptyList()), appOpenCycle(controller))
        repeat(2) {                                         // the 2nd tap would show an interstitial
            activity.currentFragment().requireView().findViewById<View>(R.id.ivUploadImage).performClick()
            idle()
            assertEquals(R.id.galleryFragment, activity.navController().currentDestination!!.id)
            assertNull(Constants.adMob.interstitialAd)
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            idle()
        }
        // Destroyed before eachScreen, which starts a fresh MainActivity for every screen.
        controller.pause().stop().destroy()

        // The saved image that the CollectionDetail path opens: a 64x48 blue PNG that is deleted
        // when the JVM exits.
        val image = File.createTempFile("saved", ".png").apply { deleteOnExit() }
        image.outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        eachScreen(adScreens(image)) { _, controller ->
            assertNoAd(controller.get().currentFragment().requireView())
            assertEquals(AppOpenCycle(false, emptyList()), appOpenCycle(controller))
        }
    }
}
