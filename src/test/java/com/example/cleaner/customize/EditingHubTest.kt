/*
 * Checks the hub's ways out with CustomizeLaunch. After a 1:1 crop, the hub's Done writes a JPEG
 * to the public Pictures folder and opens the result screen. The back button, the back key and
 * each tool's own back path raise dialogs whose buttons keep the user in place, return to the hub
 * without saving, or discard to Home. Each test builds a fresh launch from testPhoto, and tearDown
 * resets Glide and Koin.
 */
package com.example.cleaner.customize

import android.graphics.BitmapFactory
import android.os.Environment
import android.view.KeyEvent
import android.view.View
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.utlis.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The Customize hub: Done keeps the edited image; leaving the hub or a tool asks first. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditingHubTest {

    @After
    fun tearDown() {
        Glide.tearDown()
        stopKoin()
    }

    @Test
    fun doneSavesTheEditedImage() {
        val app = CustomizeLaunch(testPhoto())
        app.openTool(R.id.cropNavItem, R.id.cropImageView)
        app.click(R.id.ivCropOneByOne)
        app.click(R.id.buttonCrop)
        // The crop's own button pops back to the hub; the hub's Done is pressed only once it is
        // there.
        check(idleMainUntil { app.destination == R.id.imageEnhanceEditingFragment })

        app.click(R.id.doneBtn)
        assertEquals(R.id.enhancedResult, app.destination)
        val dir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "Enhanced Photos and Avatars")
        assertTrue(idleMainUntil { dir.listFiles()?.isNotEmpty() == true })
        // single() needs exactly one file, so the save must write one image and no more.
        val saved = dir.listFiles()!!.single()
        // The name needs six two-digit groups, three before the space and three after, then .jpg.
        assertTrue(saved.name, saved.name.matches(Regex("Enhanced-Image-\\d\\d-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.jpg")))
        val image = BitmapFactory.decodeFile(saved.path)
        // A square file shows the cropped bitmap, not the 240x180 photo, was written.
        assertEquals("the cropped (square) image is saved", image.width, image.height)
        assertEquals(app.activity.getString(R.string.image_saved_successfully), ShadowToast.getTextOfLatestToast())
        assertTrue(Constants.IS_IMAGE_SAVED)
    }

    @Test
    fun leavingTheHubAsksToDiscard() {
        val app = CustomizeLaunch(testPhoto())
        app.click(R.id.backBtn)
        app.clickInDialog(R.id.buttonCancel)
        // Cancel closes the dialog and keeps the hub.
        assertEquals(R.id.imageEnhanceEditingFragment, app.destination)

        // the back key asks the same
        app.activity.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        app.idle()
        app.clickInDialog(R.id.buttonDiscard)
        assertEquals(R.id.homeFragment, app.destination)
    }

    @Test
    fun eachToolAsksToContinueEditingAndLeavesTheImageOnNo() {
        val photo = testPhoto()
        val app = CustomizeLaunch(photo)
        // tool -> (its image, what opens the "continue editing?" dialog: the title, or the arrow for
        // Crop and Duplicate)
        val tools = listOf(
            Triple(R.id.shadowNavItem, R.id.imageView, R.id.textViewShadow),
            Triple(R.id.DuplicateNavItem, R.id.imageView, R.id.imageViewBack),
            Triple(R.id.transNavItem, R.id.imageView, R.id.textViewTransparency),
            Triple(R.id.stickersNavItem, R.id.imageView, R.id.textViewSticker),
            Triple(R.id.filterNavItem, R.id.imageView, R.id.textViewFilter),
            Triple(R.id.outlineNavItem, R.id.imageView, R.id.textViewOutline),
            Triple(R.id.cropNavItem, R.id.cropImageView, R.id.imageViewBack),
            Triple(R.id.shapesNavItem, R.id.squareImage, R.id.textViewShape),
        )
        // Each pass ends back at the hub, where the next openTool finds its nav item.
        for ((navItem, image, asks) in tools) {
            val name = app.activity.resources.getResourceEntryName(navItem)
            app.openTool(navItem, image)
            val tool = app.destination
            if (navItem == R.id.filterNavItem) {
                // the filter screen is blocked until its previews are made
                check(idleMainUntil(30_000) { app.view<View>(R.id.loadingAnimation).visibility != View.VISIBLE })
            }
            app.click(asks)
            app.clickInDialog(R.id.yesBtn)
            // Yes closes the dialog and leaves the tool open.
            assertEquals("$name: Yes stays", tool, app.destination)

            // the back key asks the same
            app.activity.onBackPressedDispatcher.onBackPressed()
            app.idle()
            app.clickInDialog(R.id.noBtn)
            assertEquals("$name: No leaves", R.id.imageEnhanceEditingFragment, app.destination)
            // Compared by identity: the hub's shared image is still the launch's photo, so No
            // drops any edit.
            assertSame("$name: nothing saved", photo, Constants.SELECTED_IMAGE_EDITING_USE)
        }
    }

    @Test
    fun aToolsBackArrowDiscardsToHome() {
        val app = CustomizeLaunch(testPhoto())
        app.openTool(R.id.transNavItem, R.id.imageView)
        app.click(R.id.imageViewBack)
        app.clickInDialog(R.id.buttonCancel)
        assertEquals(R.id.transparencyFragment, app.destination)
        // Cancel also closes the dialog.
        assertTrue(!ShadowDialog.getLatestDialog().isShowing)

        app.click(R.id.imageViewBack)
        app.clickInDialog(R.id.buttonDiscard)
        assertEquals(R.id.homeFragment, app.destination)
        // Discard clears the back stack down to Home.
        assertNull("Home is all that is left", app.nav.previousBackStackEntry)
    }
}
