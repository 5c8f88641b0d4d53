/*
 * Robolectric tests of the language screen reached from Home through Settings. Picking another
 * language must store it, apply it as the app locale, recreate the activity and end on Home.
 * Continuing with the language already in use must only show a toast. Each test taps the app's own
 * buttons through click, which lets pending work run after every tap. Each test reads the
 * selection back through checked, which compares each row's mark with the selected drawable.
 * tearDown clears Glide and Koin, whose state is global and would otherwise carry into the next
 * test.
 */
package com.example.cleaner.settings

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.avatar.AtHome
import com.example.cleaner.presentation.utlis.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** J28: changing the app's language later, from Settings. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanguageTest {
    /**
     * Maps each language code to the id of its row's check image. checked reports only codes
     * listed here, so a row left out would never count as selected.
     */
    private val checks = mapOf(
        "en" to R.id.imageViewCheckEnglish, "fr" to R.id.imageViewCheckFrance, "es" to R.id.imageViewCheckSpanish,
        "de" to R.id.imageViewCheckGerman, "zh" to R.id.imageViewCheckChinese, "hi" to R.id.imageViewCheckHindi,
        "ja" to R.id.imageViewCheckJapanese, "tr" to R.id.imageViewCheckTurkey, "pt" to R.id.imageViewCheckPortugal,
        "bn" to R.id.imageViewCheckBangla, "in" to R.id.imageViewCheckIndonesia, "nl" to R.id.imageViewCheckDutch,
    )

    @After
    fun tearDown() {
        // Glide's singleton and the global Koin context outlive a single test. Koin refuses a
        // second start while one is running, so both are cleared before the next launch.
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun anotherLanguageIsStoredAppliedAndLandsHome() {
        AtHome.launch()
        openLanguage()
        val before = AtHome.activity()
        click(R.id.constraintLayoutFrance)
        assertEquals(setOf("fr"), checked())
        click(R.id.buttonContinue)
        // Waits until the activity is a new instance showing Home, since the locale change
        // recreates the activity. check throws IllegalStateException if runUntil gives false.
        check(AtHome.runUntil { AtHome.activity() !== before && AtHome.destination() == R.id.homeFragment })

        assertEquals("fr", Constants.preferenceHelper.getString("selectedLanguageKey", "en"))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals("fr", AtHome.activity().resources.configuration.locales[0].language)
        // Leaving out on_start_navigation entries, Home must be the only destination left on the
        // back stack. So the settings and language screens must both be gone.
        assertEquals(listOf(R.id.homeFragment), AtHome.nav().currentBackStack.value.map { it.destination.id }
            .filter { it != R.id.on_start_navigation })
    }

    @Test
    fun theCurrentLanguageIsCheckedAndContinuingWithItChangesNothing() {
        AtHome.launch()
        val activity = AtHome.activity()
        // the stored language is the one checked
        for (code in listOf("de", "ja", "in", "en")) {
            Constants.preferenceHelper.putString("selectedLanguageKey", code)
            openLanguage()
            // The first argument is only the failure message, so a failure names the code being
            // checked.
            assertEquals(code, setOf(code), checked())
            // Two backs are needed: Language to Settings, then Settings to Home.
            AtHome.back()
            AtHome.back()
            assertEquals(R.id.homeFragment, AtHome.destination())
        }
        // Continue with the current one, as it opens or picked again after another
        for (taps in listOf(emptyList(), listOf(R.id.constraintLayoutDutch, R.id.constraintLayoutEnglish))) {
            openLanguage()
            taps.forEach { click(it) }
            ShadowToast.reset()
            click(R.id.buttonContinue)
            assertEquals("language already selected", ShadowToast.getTextOfLatestToast())
            assertEquals(R.id.languageFragment, AtHome.destination())
            assertEquals("en", Constants.preferenceHelper.getString("selectedLanguageKey", "en"))
            // The condition never holds, so this just runs its step limit. That gives any queued
            // recreation time to happen before the identity check.
            AtHome.runUntil(maxSteps = 5) { false }
            assertSame("not recreated", activity, AtHome.activity())
            AtHome.back()
            AtHome.back()
        }
    }

    /** Home, Settings, Language, with the app's own buttons. */
    private fun openLanguage() {
        click(R.id.imageViewSettings)
        check(AtHome.destination() == R.id.settingsFragment)
        click(R.id.btnLanguage)
        check(AtHome.destination() == R.id.languageFragment)
    }

    /** The languages whose row shows the selected mark. */
    private fun checked(): Set<String> {
        val root = AtHome.screen().requireView()
        // Drawables loaded from one resource share its ConstantState. Equal states therefore
        // identify the selected icon without comparing pixels.
        val selected = root.context.getDrawable(R.drawable.ic_icon_language_selected)!!.constantState
        return checks.filterValues { root.findViewById<ImageView>(it).drawable.constantState == selected }.keys
    }

    private fun click(id: Int) {
        AtHome.screen().requireView().findViewById<View>(id).performClick()
        AtHome.runUntil(maxSteps = 3) { false }
    }
}
