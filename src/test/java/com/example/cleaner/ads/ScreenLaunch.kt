package com.example.cleaner.ads

import android.app.LocaleManager
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.LocaleList
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.airbnb.lottie.LottieTask
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.example.cleaner.FolderMediaStoreProvider
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.routeApiTo
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import java.nio.file.Files
import java.time.Duration
import java.util.concurrent.Executor

/**
 * Sets the app up as a returning user leaves it (onboarding done, English already applied), with the
 * API calls sent to [aiPort] and an empty photo gallery. Call once a test, before [startMain].
 */
internal fun prepareReturningUser(aiPort: Int) {
    routeApiTo(aiPort)
    FolderMediaStoreProvider.install(Files.createTempDirectory("gallery").toFile().apply { deleteOnExit() })
    LottieTask.EXECUTOR = Executor { it.run() }
    // the language a returning user has applied (AppCompatDelegate.setApplicationLocales stores
    // nothing on API 33+ while no activity exists, so the splash would apply it and recreate)
    RuntimeEnvironment.getApplication().getSystemService(LocaleManager::class.java).applicationLocales =
        LocaleList.forLanguageTags("en")
    Constants.preferenceHelper.putBoolean("isOnboardingDone", true)
    idle()                                  // the remote config values reach RemoteAds
}

/** MainActivity started as the launcher starts it; it shows the splash. */
internal fun startMain(): ActivityController<MainActivity> =
    Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

/** [prepareReturningUser], [startMain], then from the splash to Home with the graph's own action. */
internal fun launchAtHome(aiPort: Int): ActivityController<MainActivity> {
    prepareReturningUser(aiPort)
    return startMain().apply { get().walk(Paths.home) }
}

/**
 * Paths from the splash: the graph's action ids (a Pair: with the arguments the screen needs) and, as
 * functions, what a screen hands the next through Constants, as its own buttons do.
 */
internal object Paths {
    val home = listOf<Any>(R.id.action_splashFragment_to_homeFragment)
    val gallery = home + R.id.action_homeFragment_to_galleryFragment
    val imageSelect = gallery + R.id.action_galleryFragment_to_imageSelectFragment
    val loading = imageSelect + R.id.action_imageSelectFragment_to_loadingFragment
    val slider = loading + R.id.action_loadingFragment_to_sliderFragment
    val editing = slider + handsOn { Constants.SELECTED_IMAGE_EDITING_USE = bitmap() } +
        R.id.sliderFragment_to_imageEnhanceEditingFragment
    val enhancedResult = editing + R.id.action_imageEnhanceEditingFragment_to_enhancedResult
    val avatarCrop = gallery + R.id.action_galleryFragment_to_avatarImageCropFragment
    val applyStyle = avatarCrop + handsOn { Constants.CROPPED_BITMAP_IMAGE_AVATAR = bitmap() } +
        R.id.action_avatarImageCropFragment_to_applyStyleFragment
    val avatar = avatarCrop + handsOn { Constants.avatarBitmap = bitmap() } +
        R.id.action_avatarcrop_fragment_to_avatarFragment
    val avatarSave = avatar + handsOn { Constants.SHOW_SAVE_IMAGE_RESULT = bitmap() } +
        R.id.action_avatarFragment_to_avatarSaveFragment
    val collections = home + R.id.action_homeFragment_to_myCollectionsFragment
    val settings = home + R.id.action_homeFragment_to_settingsFragment
    val language = settings + R.id.action_settingsFragment_to_languageFragment
    val onboarding1 = listOf<Any>(R.id.action_splashFragment_to_splashLanguageFragment,
        R.id.action_splashLanguageFragment_to_onboarding1)

    /** The detail of a saved image, opened with the plain path the collection lists. */
    fun collectionDetail(image: File) = collections +
        (R.id.action_myCollectionsFragment_to_collectionDetailFragment to bundleOf("imageUri" to Uri.parse(image.path)))

    private fun handsOn(set: () -> Unit) = set
}

internal fun bitmap(): Bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }

/** Follows [path] (see [Paths]), letting each screen start. */
internal fun MainActivity.walk(path: List<Any>) {
    for (step in path) {
        when (step) {
            is Function0<*> -> step()
            is Pair<*, *> -> navController().navigate(step.first as Int, step.second as Bundle)
            else -> navController().navigate(step as Int)
        }
        idle()
    }
}

internal fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

internal fun MainActivity.currentFragment(): Fragment =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment!!

/** Runs what is due on the main looper; with [ms], also what falls due in that much of the app's clock. */
internal fun idle(ms: Long = 0) {
    if (ms == 0L) shadowOf(Looper.getMainLooper()).idle() else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
}

/** What the walked screens leave in Constants, back to the defaults (the object outlives a test). */
internal fun resetConstants() {
    Constants.IS_PREMIUM = false
    Constants.IS_INTERSTITIAL_AD_RUN = false
    Constants.IS_LANGUAGE_CHANGE_OR_INTERSTITIAL_RUNNING = false
    Constants.IS_HOME_DIALOG_BOX_OPEN = false
    Constants.SHOW_HOME_INTERSTITIAL_AD = false
    Constants.isSingleClick = false
    Constants.fromSplash = false
    Constants.splashOPen = false
    Constants.IS_IMAGE_SAVED = false
    Constants.SELECTED_IMAGE_EDITING_USE = null
    Constants.CROPPED_BITMAP_IMAGE_AVATAR = null
    Constants.avatarBitmap = null
    Constants.SHOW_SAVE_IMAGE_RESULT = null
    Constants.adMob.interstitialAd = null
}

/**
 * What a paid user's billing answer leaves (the premium flag and its stored copy, which the splash
 * and ApplyStyle read); the billing stand-in answers unpaid, so call it again after it has answered.
 */
internal fun paidUser() {
    Constants.IS_PREMIUM = true
    Constants.preferenceHelper.putBoolean("isPremium", true)
}

internal fun tempFile(prefix: String, text: String): File =
    File.createTempFile(prefix, ".properties").apply { deleteOnExit(); writeText(text) }
