/*
 * One Robolectric test presses back on each listed screen and checks where the app lands and which
 * dialog it opens. Each row gets a fresh MainActivity, walks its path from the splash, waits until
 * the row is ready and records the destination and the number of dialogs shown. It then sends the
 * back key down and up separately. Rows that MainActivity.onKeyDown handles must reach their end
 * state on the down; the others must change nothing until the up. Failures are gathered per row
 * and thrown together, so one broken screen does not hide the rest.
 */
package com.example.cleaner.back

import aiserver.AiServer
import android.app.Dialog
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.ads.Paths
import com.example.cleaner.ads.bitmap
import com.example.cleaner.ads.idle
import com.example.cleaner.ads.navController
import com.example.cleaner.ads.prepareReturningUser
import com.example.cleaner.ads.resetConstants
import com.example.cleaner.ads.startMain
import com.example.cleaner.ads.walk
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.MainActivity
import com.example.cleaner.presentation.utlis.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The back key on each screen, pressed as the window delivers it: the down reaches
 * MainActivity.onKeyDown, which hands it to the screens it lists; the up reaches the focused view,
 * where the editing tools listen. SplashLanguageFragment is left out: MainActivity answers its back
 * with exitProcess(0), which would end the test JVM.
 */
@RunWith(KeystoreRobolectricRunner::class)
class BackKeyTest {

    /**
     * [path]: from the splash, the graph's action ids (with the arguments the screen needs) and what
     * a screen hands the next through Constants; [onKeyDown]: MainActivity.onKeyDown lists the
     * screen, so the down already acts and the up changes nothing; else the down changes nothing;
     * [lands]: the destination after the press; [dialog]: a view of the dialog the press opens there.
     */
    private class Row(val screen: String, val path: List<Any>, val onKeyDown: Boolean, val lands: Int,
                      val dialog: Int? = null, val ready: () -> Boolean = { true })

    /**
     * Written as a PNG when the test starts; the collection-detail path opens it.
     */
    private val photo = File.createTempFile("photo", ".png").apply { deleteOnExit() }

    /**
     * with(Paths) brings the shared path lists into scope. Appending an action id to a list
     * extends the walk by one navigation.
     */
    private val rows = with(Paths) { listOf(
        Row("Premium", home + R.id.action_homeFragment_to_premiumFragment, true, R.id.homeFragment),
        Row("Home", home, true, R.id.homeFragment, dialog = R.id.maybeLaterBtn),
        Row("Settings", settings, true, R.id.homeFragment),
        Row("Language", language, true, R.id.settingsFragment),
        Row("MyCollections", collections, true, R.id.homeFragment),
        Row("CollectionDetail", collectionDetail(photo), true, R.id.myCollectionsFragment),
        Row("Gallery", gallery, true, R.id.homeFragment),
        Row("Camera", gallery + R.id.action_galleryFragment_to_cameraFragment, true, R.id.galleryFragment),
        Row("AvatarImageCrop", avatarCrop, true, R.id.galleryFragment),
        Row("Avatar", avatar, true, R.id.avatarFragment, dialog = R.id.buttonDiscard),
        Row("AvatarSave", avatarSave, true, R.id.homeFragment),
        Row("ImageSelect", imageSelect, true, R.id.galleryFragment),
        Row("Loading", loading, true, R.id.imageSelectFragment),
        Row("Slider", slider, true, R.id.imageSelectFragment),
        Row("ImageEnhanceEditing", editing, true, R.id.imageEnhanceEditingFragment, dialog = R.id.buttonDiscard),
        // the result is saved (as the user sees it) before back is pressed
        Row("EnhancedResult", enhancedResult, true, R.id.homeFragment, ready = { Constants.IS_IMAGE_SAVED }),
        Row("Splash", emptyList(), false, R.id.splashFragment),
        Row("Onboarding1", onboarding1, false, R.id.onboarding1),
        Row("Onboarding2", onboarding1 + R.id.action_onboarding1_to_onboarding2, false, R.id.onboarding2),
        Row("Onboarding3", onboarding1 + R.id.action_onboarding1_to_onboarding2 + R.id.action_onboarding2_to_onboarding3,
            false, R.id.onboarding3),
        Row("Onboarding4", onboarding1 + R.id.action_onboarding1_to_onboarding2 + R.id.action_onboarding2_to_onboarding3 +
            R.id.action_onboarding3_to_onboarding4, false, R.id.onboarding4),
        // its back is an OnBackPressedCallback only, which no key reaches
        Row("ApplyStyle", applyStyle, false, R.id.applyStyleFragment),
        Row("ImageCrop", editing + R.id.action_imageEnhanceEditingFragment_to_imageCropFragment, false,
            R.id.imageCropFragment, R.id.noBtn),
        Row("Filter", editing + R.id.action_imageEnhanceEditingFragment_to_filterFragment, false,
            R.id.filterFragment, R.id.noBtn),
        Row("Outline", editing + R.id.action_imageEnhanceEditingFragment_to_outlineFragment, false,
            R.id.outlineFragment, R.id.noBtn),
        Row("Shadow", editing + R.id.action_imageEnhanceEditingFragment_to_shadowFragment, false,
            R.id.shadowFragment, R.id.noBtn),
        Row("Shape", editing + R.id.action_imageEnhanceEditingFragment_to_shapeFragment, false,
            R.id.shapeFragment, R.id.noBtn),
        Row("Sticker", editing + R.id.action_imageEnhanceEditingFragment_to_stickerFragment, false,
            R.id.stickerFragment, R.id.noBtn),
        Row("Transparency", editing + R.id.action_imageEnhanceEditingFragment_to_transparencyFragment, false,
            R.id.transparencyFragment, R.id.noBtn),
        Row("Duplicate", editing + R.id.action_imageEnhanceEditingFragment_to_duplicateFragment, false,
            R.id.duplicateFragment, R.id.noBtn),
    ) }

    @After
    fun tearDown() {
        // Clears the static Constants so the next test class starts from defaults.
        resetConstants()
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun backOnEachScreenLandsWhereItsCodeSays() {
        // One server serves every row and is stopped even when a row throws.
        val server = AiServer()
        try {
            photo.outputStream().use { bitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
            prepareReturningUser(server.port())
            // runCatching keeps one row's failure from skipping the rows after it. Each failure is
            // paired with its screen name.
            val failures = rows.mapNotNull { row -> runCatching { check(row) }.exceptionOrNull()?.let { row.screen to it } }
            // The message lists every failed row, and the first failure is attached as the cause.
            if (failures.isNotEmpty()) throw AssertionError(failures.joinToString("\n") { "${it.first}: ${it.second}" },
                failures.first().second)
        } finally {
            server.stop()
        }
    }

    private fun check(row: Row) {
        // Resets the static flags that earlier rows changed, such as IS_IMAGE_SAVED.
        resetConstants()
        val controller = startMain()
        try {
            val activity = controller.get()
            activity.walk(row.path)
            assertTrue("ready", idleMainUntil(5000, row.ready))
            val screen = activity.navController().currentDestination!!.id
            // The baseline count, so only dialogs opened by this press are checked.
            val shown = ShadowDialog.getShownDialogs().size

            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
            idle()
            // On the key down, an onKeyDown row must already be at its end state. Any other row
            // must still be on its screen with no new dialog.
            if (row.onKeyDown) expect(activity, row.lands, row.dialog, shown) else expect(activity, screen, null, shown)
            activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
            idle()
            // After the key up, every row must be at its end state.
            expect(activity, row.lands, row.dialog, shown)
        } finally {
            // Dismisses leftover dialogs and destroys the activity, then idles, so nothing carries
            // over into the next row.
            ShadowDialog.getShownDialogs().filter(Dialog::isShowing).forEach(Dialog::dismiss)
            controller.pause().stop().destroy()
            idle()
        }
    }

    private fun expect(activity: MainActivity, destination: Int, dialog: Int?, shownBefore: Int) {
        // Destinations are compared as resource entry names, so a failure shows readable screen
        // names.
        val name = { id: Int -> activity.resources.getResourceEntryName(id) }
        assertEquals(name(destination), name(activity.navController().currentDestination!!.id))
        // drop skips the dialogs counted before the press, and the filter ignores dialogs already
        // closed.
        val opened = ShadowDialog.getShownDialogs().drop(shownBefore).filter(Dialog::isShowing)
        if (dialog == null) assertEquals("dialogs opened", 0, opened.size)
        else assertTrue("a dialog holding ${name(dialog)}", opened.any { it.findViewById<View>(dialog) != null })
    }
}
