/*
 * Runs the enhance path end to end on Robolectric. Home's upload button, the gallery, the attempts
 * dialog and the loading screen talk to an AiServer whose port routeApiTo hands to the app;
 * afterwards the tests check the slider, the report sheet and the saved result. setUp puts a
 * 600x450 photo under a temporary DCIM/Camera folder, installs that folder through
 * FolderMediaStoreProvider, grants image and camera permissions and sets shared Constants flags.
 * launch must then start the server before Launch is built. Tests vary the server's eta and check
 * whether the result arrives, is polled again, or is given up. tearDown stops the server and
 * resets Glide and Koin.
 */
package com.example.cleaner.enhance

import aiserver.AiServer
import android.Manifest
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.camera.core.ImageCapture
import androidx.exifinterface.media.ExifInterface
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.FolderMediaStoreProvider
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.collection.assertShared
import com.example.cleaner.data.Album
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.fragments.CameraFragment
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.routeApiTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** J7-J10: camera, AI enhance through the AI server stand-in, the slider and its report, the saved result. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceTest {
    /**
     * A fresh folder for each test, removed afterwards.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var photo: File
    private var server: AiServer? = null

    @Before
    fun setUp() {
        photo = photo(File(tmp.newFolder("DCIM"), "Camera/photo-1.jpg"), 600, 450)
        FolderMediaStoreProvider.install(photo.parentFile!!.parentFile!!)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
        // These statics are shared with the app and are set here before any launch reads them.
        Constants.IMAGE_ENHANCED = true
        Constants.IS_PREMIUM = false
    }

    @After
    fun tearDown() {
        // Null when a test never launched.
        server?.stop()
        Glide.tearDown()
        stopKoin()
    }

    private fun launch(eta: Int = 0): Launch {
        // The server must be running and routeApiTo given its port before Launch is built, so the
        // app's API calls reach it.
        server = AiServer(0, eta).also { routeApiTo(it.port()) }
        return Launch()
    }

    /** Home's upload button, then the photo's cell in the gallery (cell 0 is the camera tile). */
    private fun Launch.pickPhoto() {
        click(R.id.ivUploadImage)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerViewImage)
        // The wait's result is ignored; if cell 1 never binds, the !! on the next line fails
        // instead.
        idleMainUntil { grid.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<ImageView>(R.id.imageView)?.drawable != null }
        grid.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        check(at(R.id.imageSelectFragment))
    }

    /** Runs the app's clock [stepMs] at a time, letting the server and Glide work, until [done]. */
    private fun Launch.runUntil(stepMs: Long = 250, timeoutMs: Long = 60_000, done: () -> Boolean): Boolean {
        // Bounded by wall-clock time, not the app's clock, because the server and Glide work on
        // real threads; the 10 ms sleep gives them time between idles.
        val end = System.currentTimeMillis() + timeoutMs
        while (!done() && System.currentTimeMillis() < end) {
            idle(stepMs)
            Thread.sleep(10)
        }
        // Returns the final state, so a caller may ignore it or assert on it.
        return done()
    }

    /** Picks the photo, confirms the attempts dialog (3 of 3 left) and runs the loading screen against a server answering with [eta]. */
    private fun enhance(eta: Int): Launch {
        val app = launch(eta)
        app.pickPhoto()
        app.click(R.id.enhanceButton)
        val dialog = ShadowDialog.getLatestDialog()
        // 3/3 shows that no attempt has been spent yet.
        assertEquals("3/3", dialog.findViewById<TextView>(R.id.textViewTitle).text.toString())
        // Cleared so later toast checks see only what the enhance run shows.
        ShadowToast.reset()
        dialog.findViewById<View>(R.id.buttonContinue).performClick()
        app.idle()
        assertTrue(app.at(R.id.loadingFragment))
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(200))   // fewer frames of the looping animation to draw
        // The result is ignored; each test checks where the app ended up.
        app.runUntil { !app.at(R.id.loadingFragment) }
        return app
    }

    private fun assertArrivedLargerOnTheSlider(app: Launch) {
        assertTrue(app.at(R.id.sliderFragment))
        val enhanced = Constants.ENHANCED_RESULT!!
        // Larger than the 600x450 photo on both sides.
        assertTrue("${enhanced.intrinsicWidth}x${enhanced.intrinsicHeight}", enhanced.intrinsicWidth > 600 && enhanced.intrinsicHeight > 450)
        assertEquals(enhanced, app.activity.findViewById<ImageView>(R.id.background_image).drawable)
        // One attempt is spent, both in the static and in the saved preference, which is read with
        // 3 as its default.
        assertEquals(2, Constants.ATTEMPT_LEFT_FOR_AVATAR)
        assertEquals(2, Constants.preferenceHelper.getInt("attempt_left_for_avatar_key", 3))
    }

    @Test
    fun photoComesBackFromTheServerLargerAndSpendsAnAttempt() {
        assertArrivedLargerOnTheSlider(enhance(eta = 0))
    }

    @Test
    fun processingAnswerIsFetchedAfterItsEta() {
        val app = enhance(eta = 1)
        // The processing toast must have shown before the result arrived.
        assertTrue(ShadowToast.showedToast("processing"))
        assertArrivedLargerOnTheSlider(app)
    }

    @Test
    fun processingAnswerOverTwoMinutesIsGivenUp() {
        val app = enhance(eta = 121)
        // After an eta of 121 the latest toast asks to try again, the app is back at photo
        // selection, and no attempt is spent.
        assertEquals("please try again", ShadowToast.getTextOfLatestToast())
        assertTrue(app.at(R.id.imageSelectFragment))
        assertEquals(3, Constants.ATTEMPT_LEFT_FOR_AVATAR)
    }

    @Test
    fun resultLinkThatStaysNotFoundIsGivenUp() {
        // the result appears only after 110 s (real time), long after the 404 retries give up
        val app = enhance(eta = 110)
        assertEquals(app.activity.getString(R.string.failed_to_load_please_try_again), ShadowToast.getTextOfLatestToast())
        assertTrue(app.at(R.id.imageSelectFragment))
        // As with the timeout, a failed run keeps all 3 attempts.
        assertEquals(3, Constants.ATTEMPT_LEFT_FOR_AVATAR)
    }

    @Test
    fun photoTurnedByItsExifIsTurnedBesideTheResult() {
        // 600x450 pixels that EXIF says to show turned by 90 degrees, as a camera stores a portrait shot
        ExifInterface(photo.path).apply {
            // ROTATE_90 is written into the file's EXIF in place, before the app reads it.
            setAttribute(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_ROTATE_90.toString())
            saveAttributes()
        }
        val app = enhance(eta = 0)
        assertTrue(app.at(R.id.sliderFragment))
        val enhanced = (Constants.ENHANCED_RESULT as BitmapDrawable).bitmap
        // The enhanced result must be upright too: taller than wide.
        assertTrue("${enhanced.width}x${enhanced.height}", enhanced.height > enhanced.width)
        val original = (Constants.WITHOUT_ENHANCED_RESULT as BitmapDrawable).bitmap
        // The unenhanced bitmap is the 600x450 file turned to 450x600.
        assertEquals("450x600", "${original.width}x${original.height}")
    }

    /** The slider as the loading screen leaves it: the picked photo and its (here 2x) enhanced result. */
    private fun Launch.toSlider() {
        Constants.SELECTED_IMAGE = Album(photo.path, "Camera")
        // Fills the Constants the slider reads without the server: 1200x900 is the 600x450 photo
        // scaled by 2.
        Constants.ENHANCED_RESULT = BitmapDrawable(activity.resources, BitmapFactory.decodeFile(photo.path).let {
            android.graphics.Bitmap.createScaledBitmap(it, 1200, 900, true)
        })
        nav.navigate(R.id.sliderFragment)
        idle()
    }

    @Test
    fun reportPostsTheChosenReason() {
        // A fixed device id lets the posted report be matched exactly.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "device-1")
        val app = launch()
        app.toSlider()
        app.click(R.id.imageViewReportFlag)
        val sheet = ShadowDialog.getLatestDialog()
        // The reason's text is read from the sheet rather than fixed in the test, and its row is
        // tapped before Send.
        val reason = sheet.findViewById<TextView>(R.id.textView3).text.toString()
        sheet.findViewById<View>(R.id.constraintLayout3).performClick()
        sheet.findViewById<View>(R.id.buttonSend).performClick()
        // Polls in steps of 50 for at most 10_000 until the success toast shows.
        assertTrue(app.runUntil(50, 10_000) { ShadowToast.getTextOfLatestToast() == "Report submitted successfully" })
        // Exactly one report must reach the server, as the device id and the reason joined by a
        // colon.
        assertEquals(listOf("device-1: $reason"), server!!.reports())
        assertEquals(View.GONE, app.activity.findViewById<View>(R.id.imageViewReportFlag).visibility)
    }

    @Test
    fun doneSavesAJpegInTheCollectionFolder() {
        val app = launch()
        app.toSlider()
        app.click(R.id.doneBtn)
        assertTrue(app.at(R.id.enhancedResult))
        val folder = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Enhanced Photos and Avatars")
        // Waits on Constants.IS_IMAGE_SAVED before looking for the file.
        assertTrue(app.runUntil(50, 10_000) { Constants.IS_IMAGE_SAVED })
        val saved = folder.listFiles()!!.single()
        assertTrue(saved.name, Regex("Enhanced-Image-\\d\\d-\\d\\d-\\d\\d \\d\\d-\\d\\d-\\d\\d\\.jpg").matches(saved.name))
        // inJustDecodeBounds reads only the header, which is enough for outMimeType to identify a
        // JPEG.
        assertEquals("image/jpeg", BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(saved.path, this) }.outMimeType)
        assertEquals("Image saved successfully", ShadowToast.getTextOfLatestToast())

        app.click(R.id.btnShare)
        assertShared(app)
    }

    @Test
    fun cameraCaptureInEnhanceModeGoesToLoading() {
        val app = launch()
        app.click(R.id.ivUploadImage)
        val grid = app.activity.findViewById<RecyclerView>(R.id.recyclerViewImage)
        // Cell 0 is the camera tile; its camera button opens the camera screen.
        idleMainUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageViewCamera).performClick()
        app.idle()
        assertTrue(app.at(R.id.cameraFragment))
        app.click(R.id.camera_capture_button)
        // A longer idle leaves time for the capture and the move to loading.
        app.idle(1000)
        assertTrue(app.at(R.id.loadingFragment))
        val shot = File(Constants.SELECTED_IMAGE!!.imagePath)
        // The shot must be written in the app's cache directory, 640 pixels wide.
        assertEquals(RuntimeEnvironment.getApplication().cacheDir, shot.parentFile)
        assertEquals(640, BitmapFactory.decodeFile(shot.path).width)
    }

    /** Home's upload button, then the gallery's camera tile: the camera screen, made at once, whose camera is bound on the next idle. */
    private fun Launch.openCamera(): CameraFragment {
        click(R.id.ivUploadImage)
        val grid = activity.findViewById<RecyclerView>(R.id.recyclerViewImage)
        idleMainUntil { grid.findViewHolderForAdapterPosition(0) != null }
        grid.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.imageViewCamera).performClick()
        // executePendingTransactions creates the camera screen without idling the looper, so the
        // test can act before the camera is bound.
        val screens = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).childFragmentManager
        screens.executePendingTransactions()
        check(at(R.id.cameraFragment))
        return screens.primaryNavigationFragment as CameraFragment
    }

    @Test
    fun captureTappedBeforeTheCameraIsBoundCanBeTappedAgain() {
        val app = launch()
        val camera = app.openCamera()
        // Tapped before any idle, so before binding; the tap must not leave a spinner showing or
        // block touches.
        camera.requireView().findViewById<View>(R.id.camera_capture_button).performClick()
        app.idle()
        assertTrue(camera.requireView().findViewById<View>(R.id.progressBar).visibility != View.VISIBLE)
        // A clear FLAG_NOT_TOUCHABLE means the window still takes touches, so the second tap can
        // land.
        assertEquals(0, app.activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        app.click(R.id.camera_capture_button)
        app.idle(1000)
        assertTrue(app.at(R.id.loadingFragment))
    }

    @Test
    fun captureWithTheFlashOnFiresTheFlash() {
        val app = launch()
        val camera = app.openCamera()
        app.idle()
        app.click(R.id.camera_capture_button)
        // Reads the private field imageCapture by reflection; renaming that field makes this line
        // throw NoSuchFieldException.
        val capture = CameraFragment::class.java.getDeclaredField("imageCapture").apply { isAccessible = true }.get(camera) as ImageCapture
        assertEquals(ImageCapture.FLASH_MODE_ON, capture.flashMode)
    }
}
