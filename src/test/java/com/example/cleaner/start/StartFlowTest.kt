/*
 * Robolectric tests of the first-run path through MainActivity and the real navigation graph:
 * splash, language, four onboarding pages, premium, then Home. They also cover Home's feedback,
 * exit, permission, tip and offline dialogs. setUp starts a local AiServer, passes its port to
 * routeApiTo, and makes Lottie run its tasks on the calling thread. tearDown stops the server and
 * clears Glide and Koin. Each step goes through reach, which advances the main looper in 100 ms
 * slices until the wanted fragment is resumed. click and back act on the current fragment or
 * activity and then advance the looper.
 */
package com.example.cleaner.start

import aiserver.AiServer
import android.Manifest
import android.app.Dialog
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Looper
import android.provider.Settings
import android.view.KeyEvent
import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import com.airbnb.lottie.LottieTask
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.routeApiTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.Executor

/** The first-run flow (splash, language, onboarding, premium) and home, through MainActivity and the graph. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartFlowTest {

    private lateinit var server: AiServer
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = AiServer()
        routeApiTo(server.port())
        // A direct executor runs each Lottie task at once on the calling thread. Loading
        // animations then doesn't depend on a background pool that looper steps cannot advance.
        LottieTask.EXECUTOR = Executor { it.run() }
    }

    @After
    fun tearDown() {
        server.stop()
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun firstLaunchWalksLanguageOnboardingAndPremiumToHome() {
        // Emptied first, so the check after the splash proves the list was filled during the
        // splash.
        Constants.STYLES_LIST = emptyList()
        // setup() takes the activity through create, start and resume.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        reach(R.id.splashLanguageFragment)
        assertTrue(Constants.STYLES_LIST.isNotEmpty())
        click(R.id.constraintLayoutFrance)
        click(R.id.buttonContinue)
        // the locale change relaunches the activity; the onboarding page survives it
        reach(R.id.onboarding1)
        // activity() looks up the resumed activity again, so this reads the relaunched instance,
        // not the first one.
        assertEquals("fr", activity().resources.configuration.locales[0].language)
        click(R.id.fab_onboarding1)
        reach(R.id.onboarding2)
        click(R.id.fab_onboarding2)
        reach(R.id.onboarding3)
        click(R.id.fab_onboarding3)
        reach(R.id.onboarding4)
        click(R.id.fab_onboarding4)
        reach(R.id.premiumFragment)
        // Back from the premium screen continues to Home.
        back()
        reach(R.id.homeFragment)

        assertEquals("fr", Constants.preferenceHelper.getString("selectedLanguageKey", "en"))
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        // The language screen stores that onboarding is done, so a later launch skips the first
        // run.
        assertTrue(Constants.preferenceHelper.getBoolean("isOnboardingDone", false))
    }

    @Test
    fun premiumPurchaseEndsUnpaidAndBackGoesHome() {
        // A returning user who is online is routed by the splash to the premium screen.
        returningUser()
        reach(R.id.premiumFragment)
        click(R.id.imageViewContinue)
        idle()
        assertFalse(Constants.IS_PREMIUM)
        // The default is true, so reading false proves a false value was actually stored, not
        // merely absent.
        assertFalse(Constants.preferenceHelper.getBoolean("isPremium", true))
        reach(R.id.premiumFragment)
        click(R.id.textViewRestore)
        // With no purchase made, restoring only shows the not-premium toast.
        assertEquals(app.getString(R.string.you_are_not_premium_user), ShadowToast.getTextOfLatestToast())

        click(R.id.imageViewBack)
        reach(R.id.homeFragment)
    }

    @Test
    fun onboardingSkipGoesToPremiumWhoseBackGoesHome() {
        Robolectric.buildActivity(MainActivity::class.java).setup()
        reach(R.id.splashLanguageFragment)
        // Continue is tapped without picking a row, so the default language is kept.
        click(R.id.buttonContinue)
        reach(R.id.onboarding1)
        click(R.id.imageViewSkip)
        reach(R.id.premiumFragment)
        // stored by the language screen before the pages, so the next launch starts past them
        assertTrue(Constants.preferenceHelper.getBoolean("isOnboardingDone", false))
        // firstTime stays true until Home is reached, and is false after that.
        assertTrue(Constants.firstTime)
        back()
        reach(R.id.homeFragment)
        assertFalse(Constants.firstTime)
        // The default here is "", so reading "en" means English was actually stored.
        assertEquals("en", Constants.preferenceHelper.getString("selectedLanguageKey", ""))
    }

    @Test
    fun feedbackNeedsARatingAndNamesItsButtonByIt() {
        home()
        back()
        val feedback = shownDialog()
        val rating = feedback.findViewById<RatingBar>(R.id.ratingBar)!!
        val button = feedback.findViewById<TextView>(R.id.giveRatingBtn)!!
        // The feedback dialog opens with four stars already set.
        assertEquals(4f, rating.rating)
        for ((stars, label) in listOf(2f to R.string.send_feedback, 3f to R.string.send_feedback, 5f to R.string.rate_us)) {
            rating.rating = stars
            assertEquals("$stars stars", app.getString(label), button.text.toString())
        }
        // With zero stars the button only shows a toast: the dialog stays open and no feedback is
        // recorded.
        rating.rating = 0f
        button.performClick()
        idle()
        assertEquals(app.getString(R.string.rating_can_t_be_empty), ShadowToast.getTextOfLatestToast())
        assertTrue(feedback.isShowing)
        assertFalse(Constants.preferenceHelper.getBoolean("isFeedbackGiven", false))
    }

    @Test
    fun aDeniedPhotoPermissionShowsThePermissionDialog() {
        home()
        click(R.id.ivUploadImage)
        val request = shadowOf(activity()).lastRequestedPermission
        // On this SDK only READ_MEDIA_IMAGES is requested.
        assertEquals(listOf(Manifest.permission.READ_MEDIA_IMAGES), request.requestedPermissions.toList())
        // The denial is fed straight to the activity, since no system permission dialog runs here.
        activity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
        val dialog = shownDialog()
        dialog.findViewById<View>(R.id.buttonAllow)!!.performClick()
        idle()
        assertFalse(dialog.isShowing)
        // Allow must open the app's details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        reach(R.id.homeFragment)
    }

    @Test
    fun homeShowsThreeOfThreeAttemptsAndOpensTheTip() {
        val home = home()
        val attempts = home.requireView().findViewById<TextView>(R.id.textViewPremiumAttempts)!!
        // The counter shows "3 / 3" followed by the attempts string.
        assertEquals("3 / 3 ${app.getString(R.string.attempts)}", attempts.text.toString())

        click(R.id.btnTip)
        // The tip dialog is recognised by any TextView in it showing the tip text.
        assertTrue(shownDialog().hasText(app.getString(R.string.tip)))
    }

    @Test
    fun homeBackAsksForFeedbackFirstThenToExit() {
        home()
        // The first back from Home asks for feedback. Once feedback is given, the next back asks
        // to exit instead.
        back()
        val feedback = shownDialog()
        assertNotNull(feedback.findViewById<RatingBar>(R.id.ratingBar))
        // Submitting the default four-star rating closes the dialog and records isFeedbackGiven.
        feedback.findViewById<View>(R.id.giveRatingBtn)!!.performClick()
        idle()
        assertFalse(feedback.isShowing)
        assertTrue(Constants.preferenceHelper.getBoolean("isFeedbackGiven", false))

        back()
        val exit = shownDialog()
        assertNotNull(exit.findViewById<View>(R.id.yesBtn))
        // Choosing No closes the exit dialog and leaves the app on Home.
        exit.findViewById<View>(R.id.noBtn)!!.performClick()
        idle()
        assertFalse(exit.isShowing)
        reach(R.id.homeFragment)
    }

    @Test
    fun offlineHomeShowsTheConnectionDialog() {
        returningUser()
        // Turned off after the activity is set up but before the looper moves past the splash. The
        // splash then routes straight to Home, where the offline dialog appears.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        reach(R.id.homeFragment)
        val dialog = shownDialog()
        assertNotNull(dialog.findViewById<View>(R.id.buttonDiscard))
        dialog.findViewById<View>(R.id.buttonDiscard)!!.performClick()
        idle()
        // Discard only shows a toast; the dialog stays open while there is still no network.
        assertTrue(dialog.isShowing)
        assertEquals(app.getString(R.string.check_your_internet_connection), ShadowToast.getTextOfLatestToast())
    }

    /** A user who finished the first run before; the splash routes on by premium and network. */
    private fun returningUser() {
        // With this flag stored, the splash skips the language and onboarding screens.
        Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
        Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    /** Home as a returning user online reaches it: the splash shows premium, whose back goes home. */
    private fun home(): Fragment {
        returningUser()
        reach(R.id.premiumFragment)
        back()
        return reach(R.id.homeFragment)
    }

    /**
     * single() throws unless exactly one activity is resumed, for example while a recreation is in
     * progress.
     */
    private fun activity(): FragmentActivity =
        ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(Stage.RESUMED).single() as FragmentActivity

    private fun navHost() =
        activity().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

    /**
     * Advances the looper's clock by 100 ms and runs every task that falls due in that time.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** Runs the app's clock until [destination] is the resumed screen (the splash takes ~1.6 s). */
    private fun reach(destination: Int): Fragment {
        // At most 100 slices of 100 ms, so about ten seconds of app time before the test fails.
        repeat(100) {
            idle()
            val nav = navHost()
            val f = nav.childFragmentManager.primaryNavigationFragment
            // Also requiring the primary fragment to be resumed avoids returning a fragment that
            // is still being replaced.
            if (nav.navController.currentDestination?.id == destination && f != null && f.isResumed) return f
        }
        fail("not at ${app.resources.getResourceEntryName(destination)} but ${navHost().navController.currentDestination}")
        // fail always throws. The extra throw is only there because the compiler doesn't know fail
        // never returns, and a Fragment must be returned.
        throw AssertionError()
    }

    private fun click(id: Int) {
        // Taps the view on the current destination's fragment, then advances the looper.
        navHost().childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(id)!!.performClick()
        idle()
    }

    private fun back() {
        activity().dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /**
     * The latest dialog must also be showing, not just created.
     */
    private fun shownDialog(): Dialog = ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }

    private fun Dialog.hasText(text: String): Boolean =
        window!!.decorView.let { root -> texts(root).any { it == text } }

    /**
     * Walks the view tree and collects the text of every TextView, including its subclasses. Views
     * that are neither a TextView nor a group add nothing.
     */
    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
