/*
 * Turns the ad flags on through a remote config file and checks where each ad shows. The tests
 * cover Home's banner and small native ad, the interstitial on the second gallery tap, the ad row
 * and interstitial on the collections screen, and the app-open ad on return, where the banner is
 * hidden while the ad shows. They also check every other ad screen and a premium user who gets no
 * ad at all. The file path is set once for the class and cleared after it, and tearDown sets the
 * RemoteAds flags back to false, since RemoteAds keeps its values from one test to the next.
 */
package com.example.cleaner.ads

import aiserver.AiServer
import android.Manifest
import android.graphics.Bitmap
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.presentation.utlis.googleAds.RemoteAds
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.nativead.NativeAdView
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.full.declaredMemberProperties

/**
 * The remote config (the properties file AiPhotoApplication.onCreate reads) turns every RemoteAds
 * flag on; native ads are large except on Home.
 */
@RunWith(KeystoreRobolectricRunner::class)
class AdsOnTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun remoteConfigOn() {
            // Each line is name=value, with the string itself as the name, so every declared
            // RemoteAds property gets true except HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE, which
            // gets false and keeps Home's native ad small.
            val flags = RemoteAds::class.declaredMemberProperties.map { it.name }
                .joinToString("\n") { "$it=${it != "HOME_SCREEN_NATIVE_AD_SIZE_SHOULD_LARGE"}" }
            // Set before any test in the class, so the file is in place before each test's
            // Application starts.
            System.setProperty("remote.config.file", tempFile("remote-ads-on", flags).path)
        }

        @AfterClass
        @JvmStatic
        fun remoteConfigOff() {
            // Cleared so that later test classes in the JVM, such as AdsOffTest, find no config
            // file.
            System.clearProperty("remote.config.file")
        }
    }

    /**
     * Created in setUp, so every test starts its own server and tearDown stops it.
     */
    private lateinit var server: AiServer

    @Before
    fun setUp() {
        server = AiServer()
    }

    @After
    fun tearDown() {
        server.stop()
        // Sets each mutable property of the RemoteAds object to false, undoing what the config
        // file turned on.
        @Suppress("UNCHECKED_CAST")
        RemoteAds::class.declaredMemberProperties.filterIsInstance<KMutableProperty1<RemoteAds, Boolean>>()
            .forEach { it.set(RemoteAds, false) }
        resetConstants()
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun homeShowsBannerAndNativeAdAndAnInterstitialRunsBeforeTheGalleryOpens() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        val activity = launchAtHome(server.port()).get()
        val view = activity.currentFragment().requireView()
        assertBanner(view)
        assertNative(view, large = false)

        // the 1st tap opens the gallery at once; back on Home the interstitial is preloaded
        val opened = mutableListOf<Pair<Int, Boolean>>()
        // Records each new destination with the value IS_INTERSTITIAL_AD_RUN had at that moment,
        // so a pair shows whether the interstitial had run when that screen opened.
        activity.navController().addOnDestinationChangedListener { _, d, _ -> opened += d.id to Constants.IS_INTERSTITIAL_AD_RUN }
        view.findViewById<View>(R.id.ivUploadImage).performClick()
        idle()
        assertEquals(R.id.galleryFragment to false, opened.last())
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        idle()
        assertEquals(R.id.homeFragment, activity.navController().currentDestination!!.id)
        // Going back to Home left a preloaded interstitial, ready for the next tap.
        assertNotNull(Constants.adMob.interstitialAd)

        // the 2nd tap: the interstitial is shown, and the gallery opens under it
        activity.currentFragment().requireView().findViewById<View>(R.id.ivUploadImage).performClick()
        idle()
        // True here, where the first tap gave false: the interstitial ran before the gallery
        // became the destination.
        assertEquals(R.id.galleryFragment to true, opened.last())
        // The shown interstitial has been used up, so nothing stays loaded.
        assertNull(Constants.adMob.interstitialAd)
        assertEquals(false, Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING)    // dismissed
    }

    @Test
    fun eachScreenShowsItsBannerAndLargeNativeAd() {
        // Only prepares, without launching, because eachScreen starts its own MainActivity for
        // every screen.
        prepareReturningUser(server.port())
        val image = File.createTempFile("saved", ".png").apply { deleteOnExit() }
        image.outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        eachScreen(adScreens(image)) { screen, controller ->
            val view = controller.get().currentFragment().requireView()
            assertBanner(view)
            if (screen.native) assertNative(view, large = true)
            // MainActivity tells the screen (appOpenCalled) to hide its banner while the app-open ad shows
            assertEquals(AppOpenCycle(true, listOf(true to false, false to true)), appOpenCycle(controller))
        }
    }

    @Test
    fun collectionsShowBannerAndAdRowAndAnInterstitialRunsBeforeTheDetailOpens() {
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "/Enhanced Photos and Avatars").apply { mkdirs() }
        // Three JPEGs, so the collection grid has image rows to tap besides the ad row.
        repeat(3) { i -> File(saved, "saved-$i.jpg").outputStream().use { bitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) } }
        val activity = launchAtHome(server.port()).get()
        activity.walk(listOf(R.id.action_homeFragment_to_myCollectionsFragment))
        idle(100)                                           // a frame lays the grid out
        val view = activity.currentFragment().requireView()
        assertBanner(view)
        val grid = view.findViewById<RecyclerView>(R.id.recycler_view)
        // single fails unless exactly one laid-out row holds nativeAdView.
        val adRow = (0 until grid.childCount).map(grid::getChildAt).single { it.findViewById<View>(R.id.nativeAdView) != null }
        // Only the shimmer is checked on this row, so the native ad's content is not asserted
        // here.
        assertEquals(View.VISIBLE, adRow.findViewById<View>(R.id.nativeAdShimmer).visibility)
        // The collections screen has already loaded an interstitial, which the tap below shows.
        assertNotNull(Constants.adMob.interstitialAd)

        val opened = mutableListOf<Pair<Int, Boolean>>()
        activity.navController().addOnDestinationChangedListener { _, d, _ -> opened += d.id to Constants.IS_INTERSTITIAL_AD_RUN }
        (0 until grid.childCount).map(grid::getChildAt).first { it.findViewById<View>(R.id.imageItemCollection) != null }
            .performClick()
        idle()
        // True: the interstitial had run when the detail screen became the destination.
        assertEquals(R.id.collectionDetailFragment to true, opened.last())
        saved.deleteRecursively()
    }

    @Test
    fun appOpenAdShowsWhenTheAppComesBackAndHomeHidesItsBannerMeanwhile() {
        val controller = launchAtHome(server.port())
        assertEquals(AppOpenCycle(true, listOf(true to false, false to true)), appOpenCycle(controller))
        // The app-open ad has been shown and released, and isShowingAd is false once it is
        // dismissed.
        assertNull(Constants.appOpenAdManager.appOpenAd)
        assertEquals(false, Constants.appOpenAdManager.isShowingAd)
        // After the cycle, Home still shows its small native ad.
        assertNative(controller.get().currentFragment().requireView(), large = false)
    }

    @Test
    fun aPremiumUserGetsNoAdEvenWithTheFlagsOn() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        prepareReturningUser(server.port())
        paidUser()
        val controller = startMain()
        paidUser()
        val activity = controller.get()
        activity.walk(Paths.home)
        assertNoAd(activity.currentFragment().requireView())
        // For a premium user no app-open ad was loaded at start.
        assertNull(Constants.appOpenAdManager.appOpenAd)
        assertEquals(AppOpenCycle(false, emptyList()), appOpenCycle(controller))

        repeat(2) {                                         // the 2nd tap would show an interstitial
            activity.currentFragment().requireView().findViewById<View>(R.id.ivUploadImage).performClick()
            idle()
            assertEquals(R.id.galleryFragment, activity.navController().currentDestination!!.id)
            assertNull(Constants.adMob.interstitialAd)
            assertNoAd(activity.currentFragment().requireView())
            activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            idle()
        }
        controller.pause().stop().destroy()

        val image = File.createTempFile("saved", ".png").apply { deleteOnExit() }
        image.outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        // paid = true makes eachScreen repeat the same set-start-set order for each screen.
        eachScreen(adScreens(image), paid = true) { _, controller ->
            assertNoAd(controller.get().currentFragment().requireView())
            assertEquals(AppOpenCycle(false, emptyList()), appOpenCycle(controller))
        }
    }

    private fun assertBanner(view: View) {
        val frame = view.findViewById<FrameLayout>(R.id.frameLayoutBanner)
        assertEquals("banner", View.VISIBLE, frame.visibility)
        // The first child of the frame must be an AdView, or the cast throws, and it must hold
        // exactly one child view.
        assertEquals("banner placeholder", 1, (frame.getChildAt(0) as AdView).childCount)
        assertEquals("banner loading view", false, view.findViewById<View>(R.id.bannerAdLoadingView).isShown)
    }

    /** The ad is bound into nativeAdView through NativeResizeAdLayout(Small)Binding. */
    private fun assertNative(view: View, large: Boolean) {
        val frame = view.findViewById<NativeAdView>(R.id.nativeAdView)
        assertEquals("native", View.VISIBLE, frame.visibility)
        // The bound ad is a NativeAdView nested as the first child of the nativeAdView container.
        val ad = frame.getChildAt(0) as NativeAdView
        assertEquals("Test ad", ad.findViewById<TextView>(R.id.ad_headline).text.toString())
        assertEquals(ad.findViewById<View>(R.id.ad_call_to_action), ad.callToActionView)
        // The large layout is told apart by an ad body of maxLines 2; any other value counts as
        // the small layout.
        assertEquals("large layout", large, ad.findViewById<TextView>(R.id.ad_body).maxLines == 2)
        // mapNotNull skips any shimmer id missing from the screen's layout, and each one that is
        // present must be hidden.
        listOf(R.id.nativeAdShimmer, R.id.nativeAdShimmerSmall).mapNotNull { view.findViewById<View>(it) }
            .forEach { assertEquals("shimmer", false, it.isShown) }
    }
}

/** No ad view in the banner frame or the native frame, and neither is shown. */
internal fun assertNoAd(view: View) {
    for (id in listOf(R.id.frameLayoutBanner, R.id.nativeAdView)) {
        // A screen that lacks a frame skips it, so a screen with neither frame passes.
        val frame = view.findViewById<FrameLayout>(id) ?: continue
        // The resource entry name is the assertion message, so a failure names the frame that held
        // an ad.
        assertEquals(view.resources.getResourceEntryName(id), 0, frame.childCount)
        assertEquals(view.resources.getResourceEntryName(id), false, frame.isShown)
    }
}
