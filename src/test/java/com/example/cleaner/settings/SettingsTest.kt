/*
 * Robolectric tests of the settings screen opened from Home. Each link button must start exactly
 * one intent of the expected kind. The rate dialog must choose mail or the store by star count.
 * The premium and language buttons must navigate, or restore for a premium user. The consent
 * button must appear only for the EEA. openSettings launches Home, sets the premium flag and
 * navigates. click taps a view on the current screen and lets queued work run. tearDown resets the
 * premium flag, Glide and Koin, because all three are global.
 */
package com.example.cleaner.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.avatar.AtHome
import com.example.cleaner.presentation.utlis.constants.Constants
import com.google.ads.consent.ConsentInformation
import com.google.ads.consent.DebugGeography
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** J27: the settings screen's buttons, its rate dialog and its consent button. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTest {
    /**
     * A getter, so each use reads the application of the test that is running.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The share text and a rating of four or five stars must both carry this store page.
     */
    private val store = "http://play.google.com/store/apps/details?id=com.bramerel.enhancer.ai.unblur.cleaner"

    @After
    fun tearDown() {
        // IS_PREMIUM is a global that the tests set, so resetting it keeps later tests from
        // starting as premium.
        Constants.IS_PREMIUM = false
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun eachButtonStartsTheIntentTheCodeBuilds() {
        mailAppInstalled()
        // Premium is on so that the unsubscribe button, which is hidden for free users, is shown
        // and can be tapped.
        openSettings(premium = true)
        // Pairs each button with the checks its started intent must pass.
        val table: List<Pair<Int, (Intent) -> Unit>> = listOf(
            R.id.btnShare to { i ->
                assertEquals(Intent.ACTION_CHOOSER, i.action)
                // The chooser wraps the real send intent in EXTRA_INTENT. The typeless
                // getParcelableExtra is deprecated from API 33.
                @Suppress("DEPRECATION") val send = i.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
                assertEquals(Intent.ACTION_SEND, send.action)
                assertEquals("text/plain", send.type)
                assertEquals(store, send.getStringExtra(Intent.EXTRA_TEXT))
            },
            R.id.btnPrivacy to { i -> assertView(Constants.PRIVACY_POLICY_LINK, i) },
            R.id.btnTerms to { i -> assertView("https://company.example/terms-conditions/", i) },
            R.id.btnUnsubscribe to { i -> assertView("https://play.google.com/store/account/subscriptions", i) },
            R.id.btnContact to { i -> assertMail(i) },
        )
        for ((button, check) in table) {
            click(button)
            // nextStartedActivity removes the oldest recorded intent. The null check after it
            // therefore proves the tap started only one.
            val started = shadowOf(AtHome.activity()).nextStartedActivity
            check(started)
            assertNull("one intent per button", shadowOf(AtHome.activity()).nextStartedActivity)
        }
    }

    @Test
    fun theRateDialogMailsAtThreeStarsOrLessOpensTheStoreAboveAndAsksWithNone() {
        mailAppInstalled()
        openSettings(premium = false)
        // Pairs each star count with what the rating button must start. Zero starts nothing and
        // shows a toast, one to three open mail, and four or five open the store.
        val table: List<Pair<Float, (Intent?) -> Unit>> = listOf(
            0f to { i ->
                assertNull(i)
                assertEquals(app.getString(R.string.rating_can_t_be_empty), ShadowToast.getTextOfLatestToast())
                assertTrue("the dialog stays open", ShadowDialog.getLatestDialog().isShowing)
            },
            1f to { i -> assertMail(i!!) },
            3f to { i -> assertMail(i!!) },
            4f to { i -> assertView(store, i!!) },
            5f to { i -> assertView(store, i!!) },
        )
        for ((stars, check) in table) {
            // Each round opens a new dialog from the settings button and takes the latest one
            // shown.
            click(R.id.btnRate)
            val dialog = ShadowDialog.getLatestDialog()
            dialog.findViewById<RatingBar>(R.id.ratingBar)!!.rating = stars
            // The label switches at three stars: 3 gives send_feedback and 4 gives rate_us. Zero
            // stars is not checked, because the next line skips it.
            val label = if (stars <= 3) R.string.send_feedback else R.string.rate_us
            if (stars > 0) assertEquals(app.getString(label), dialog.findViewById<TextView>(R.id.giveRatingBtn)!!.text.toString())
            dialog.findViewById<View>(R.id.giveRatingBtn)!!.performClick()
            check(shadowOf(AtHome.activity()).nextStartedActivity)
            // A rating closes the dialog by itself. With no rating it stays open, so Maybe later
            // closes it, and the assertion after it holds in both cases.
            if (stars > 0) assertFalse(dialog.isShowing)
            else dialog.findViewById<View>(R.id.maybeLaterBtn)!!.performClick()
            assertFalse(dialog.isShowing)
        }
    }

    @Test
    fun languageAndPremiumOpenTheirScreensAndAPremiumUserRestoresInstead() {
        openSettings(premium = false)
        // For a free user the unsubscribe button is hidden.
        assertEquals(View.GONE, view(R.id.btnUnsubscribe).visibility)
        click(R.id.btnPremium)
        assertEquals(R.id.premiumFragment, AtHome.destination())
        AtHome.back()
        assertEquals(R.id.settingsFragment, AtHome.destination())
        click(R.id.btnLanguage)
        assertEquals(R.id.languageFragment, AtHome.destination())
        AtHome.back()
        click(R.id.backBtn)
        assertEquals(R.id.homeFragment, AtHome.destination())

        // The flag is set before the screen is opened again. The new screen must then show the
        // restore label and the unsubscribe button.
        Constants.IS_PREMIUM = true
        AtHome.nav().navigate(R.id.action_homeFragment_to_settingsFragment)
        AtHome.runUntil(maxSteps = 3) { false }
        assertEquals(app.getString(R.string.restore_purchase), (view(R.id.btnPremium) as TextView).text.toString())
        assertEquals(View.VISIBLE, view(R.id.btnUnsubscribe).visibility)
        click(R.id.btnPremium)
        // For a premium user the premium button stays on Settings instead of opening the premium
        // screen.
        assertEquals(R.id.settingsFragment, AtHome.destination())
    }

    @Test
    fun theConsentButtonShowsOnlyInTheEeaAndItsFormSetsPersonalization() {
        openSettings(premium = false)
        // Without the EEA debug geography the consent button is hidden.
        assertEquals(View.GONE, view(R.id.btnConsent).visibility)
        AtHome.back()

        // Forces the EEA debug geography, after which the reopened screen must show the consent
        // button.
        ConsentInformation.getInstance(app).setDebugGeography(DebugGeography.DEBUG_GEOGRAPHY_EEA)
        AtHome.nav().navigate(R.id.action_homeFragment_to_settingsFragment)
        AtHome.runUntil(maxSteps = 3) { false }
        assertEquals(View.VISIBLE, view(R.id.btnConsent).visibility)
        // Set to true first, so that the negative button's effect can be told apart from the
        // starting value.
        Constants.IS_PERSONALIZED = true
        click(R.id.btnConsent)
        val form = ShadowDialog.getLatestDialog() as android.app.AlertDialog
        assertTrue(form.isShowing)
        form.getButton(android.app.AlertDialog.BUTTON_NEGATIVE).performClick()   // non-personalized ads
        AtHome.runUntil(maxSteps = 3) { false }
        assertFalse(Constants.IS_PERSONALIZED)
    }

    // ---- helpers ----

    private fun openSettings(premium: Boolean) {
        AtHome.launch()
        // The flag is set after launch and before navigating, so Settings opens with it already in
        // place.
        Constants.IS_PREMIUM = premium
        AtHome.nav().navigate(R.id.action_homeFragment_to_settingsFragment)
        check(AtHome.runUntil { AtHome.destination() == R.id.settingsFragment })
    }

    /** A mail app, so that the code's resolveActivity check for mailto: finds one. */
    private fun mailAppInstalled() {
        val info = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.app"; name = "mail.app.Compose" } }
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")), info)
    }

    /**
     * Uri equality compares the whole string, so scheme, host, path and any trailing slash must
     * all match.
     */
    private fun assertView(url: String, i: Intent) {
        assertEquals(Intent.ACTION_VIEW, i.action)
        assertEquals(Uri.parse(url), i.data)
    }

    /**
     * The mailto: data must match the address registered in mailAppInstalled. The recipient is
     * checked separately, through EXTRA_EMAIL.
     */
    private fun assertMail(i: Intent) {
        assertEquals(Intent.ACTION_SENDTO, i.action)
        assertEquals(Uri.parse("mailto:support@mail.example"), i.data)
        assertArrayEquals(arrayOf("feedback@mail.example"), i.getStringArrayExtra(Intent.EXTRA_EMAIL))
        assertEquals("Feedback of AI Photo Enhancer & Avatar App", i.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    /**
     * Finds the view on whatever screen AtHome reports as current.
     */
    private fun view(id: Int): View = AtHome.screen().requireView().findViewById(id)

    private fun click(id: Int) {
        view(id).performClick()
        AtHome.runUntil(maxSteps = 3) { false }
    }
}
