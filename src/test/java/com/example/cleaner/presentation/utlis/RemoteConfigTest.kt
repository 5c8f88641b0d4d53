/*
 * Points the remote.config.file system property at a temporary properties file, runs
 * getRemoteConfig and drains the main looper. It then checks three RemoteAds flags: one set true
 * in the file, one set false, and one that the file does not mention.
 */
package com.example.cleaner.presentation.utlis

import android.os.Looper
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(KeystoreRobolectricRunner::class)
class RemoteConfigTest {

    @After
    fun tearDown() {
        // Clears the property and loads again before other tests run, so the flags are reloaded
        // without this test's file.
        System.clearProperty("remote.config.file")
        getRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()
        stopKoin()
    }

    @Test
    fun eachFlagTakesTheValueOfItsKey() {
        val file = File.createTempFile("remote", ".properties").apply { deleteOnExit() }
        file.writeText("HOME_SCREEN_BANNER_AD_VISIBILITY=true\nSLIDER_SCREEN_NATIVE_AD_VISIBILITY=false\n")
        System.setProperty("remote.config.file", file.path)

        getRemoteConfig()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(RemoteAds.HOME_SCREEN_BANNER_AD_VISIBILITY)
        assertFalse(RemoteAds.SLIDER_SCREEN_NATIVE_AD_VISIBILITY)
        // This key is not in the file, and the flag is expected to read false.
        assertFalse(RemoteAds.GALLERY_SCREEN_BANNER_AD_VISIBILITY)
    }
}
