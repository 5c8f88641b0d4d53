/*
 * Runs MainActivity once per table row, each time as if in a new process, and checks that the
 * consent step sets Constants.IS_PERSONALIZED from the consent SDK's stored status or from the
 * button tapped on its form. Each row sets a debug geography and a status, and starts the flag at
 * the opposite value so only a write can make it match. When the row names a button, the test
 * answers the form. It then stores the other status, restarts the same activity and checks that
 * neither the flag nor the shown dialog changes.
 */
package com.example.cleaner.settings

import android.app.AlertDialog
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.avatar.AtHome
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.GdprConsent
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.ConsentStatus
import com.google.ads.consent.DebugGeography
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.util.concurrent.atomic.AtomicBoolean

/** J4: the consent asked on the first activity start of a process (UMP, then the legacy consent SDK). */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConsentTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun tearDown() {
        // Put back to true, since each row starts the flag at the opposite of its expected value.
        Constants.IS_PERSONALIZED = true
        Glide.tearDown()
        stopKoin()
    }

    /**
     * pick is the dialog button to tap, or null for rows where no form is expected.
     */
    private class Row(val geography: DebugGeography, val status: ConsentStatus, val pick: Int?, val personalized: Boolean)

    @Test
    fun consentRunsOncePerProcessAndSetsPersonalizationFromTheAnswer() {
        /**
         * Outside the EEA, and in the EEA with a known status, the stored status decides; only
         * UNKNOWN in the EEA brings up the form.
         */
        val table = listOf(
            Row(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA, ConsentStatus.PERSONALIZED, null, true),
            Row(DebugGeography.DEBUG_GEOGRAPHY_NOT_EEA, ConsentStatus.NON_PERSONALIZED, null, false),
            Row(DebugGeography.DEBUG_GEOGRAPHY_EEA, ConsentStatus.NON_PERSONALIZED, null, false),
            Row(DebugGeography.DEBUG_GEOGRAPHY_EEA, ConsentStatus.UNKNOWN, AlertDialog.BUTTON_POSITIVE, true),
            Row(DebugGeography.DEBUG_GEOGRAPHY_EEA, ConsentStatus.UNKNOWN, AlertDialog.BUTTON_NEGATIVE, false),
        )
        AtHome.prepare()
        for (row in table) {
            newProcess()
            val consent = ConsentInformation.getInstance(app)
            consent.setDebugGeography(row.geography)
            consent.setConsentStatus(row.status)
            Constants.IS_PERSONALIZED = !row.personalized

            val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
            if (row.pick != null) {
                check(AtHome.runUntil(maxSteps = 30) { ShadowDialog.getLatestDialog()?.isShowing == true }) { "no consent form" }
                (ShadowDialog.getLatestDialog() as AlertDialog).getButton(row.pick).performClick()
            }
            check(AtHome.runUntil(maxSteps = 30) { Constants.IS_PERSONALIZED == row.personalized }) { "flag not set for ${row.status}" }
            assertFalse(Constants.IS_CONSENT_FOAM_NOT_SHOWED)

            // a later start in the same process asks nothing: another answer stored now changes nothing
            val form = ShadowDialog.getLatestDialog()
            consent.setConsentStatus(if (row.personalized) ConsentStatus.NON_PERSONALIZED else ConsentStatus.PERSONALIZED)
            controller.pause().stop()
            controller.start().resume()
            // The condition is always false, so all 10 steps run, giving any repeated consent work
            // its chance to appear.
            AtHome.runUntil(maxSteps = 10) { false }
            assertEquals(row.personalized, Constants.IS_PERSONALIZED)
            // The same dialog object as before the restart (or null both times) means no second
            // form was shown.
            assertSame("no second form", form, ShadowDialog.getLatestDialog())
            controller.pause().stop().destroy()
        }
    }

    /** What a new process starts with: the consent not yet asked, the Mobile Ads SDK not yet started. */
    private fun newProcess() {
        Constants.IS_CONSENT_FOAM_NOT_SHOWED = true
        // A static field, hence get(null); it is reset to false, as a new process would have it.
        val started = GdprConsent::class.java.getDeclaredField("isMobileAdsInitializeCalled").apply { isAccessible = true }
        (started.get(null) as AtomicBoolean).set(false)
    }
}
