/*
 * Robolectric tests that drive the avatar flow end to end: cropping a photo, generating the avatar
 * through a local AiServer, spending attempts, saving, sharing, reporting and leaving. The helpers
 * chain together: openCropScreen starts the server, points the app's API at its port and opens the
 * crop screen on a generated photo; startGeneration confirms twice; generate waits for the avatar
 * screen and returns the crop that was sent. Tests share state through the static Constants fields
 * and the server field. tearDown stops any server still running and resets Glide and Koin, so each
 * test launches a fresh app.
 */
package com.example.cleaner.avatar

import aiserver.AiServer
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Environment
import android.provider.Settings
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.data.Album
import com.example.cleaner.presentation.fragments.home.avatar.AvatarImageCropFragment
import com.example.cleaner.presentation.utlis.constants.Constants
import com.example.cleaner.routeApiTo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.math.abs

/** J20, J22, J23: a photo made into an avatar by the AI server, then saved and shared. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AvatarTest {
    /**
     * Null when a test has no server. Tests that stop their server mid-test also set this to null,
     * so tearDown does not stop it a second time.
     */
    private var server: AiServer? = null

    @After
    fun tearDown() {
        // The safe call covers tests that never started a server or already cleared it.
        server?.stop()
        Glide.tearDown()
        // Ends the Koin context the app started, so the next test's launch can start a new one
        // without a clash.
        stopKoin()
    }

    /**
     * With eta 0 the avatar comes back at once. The attempt counter starts at 3 and ends at 2 in
     * both the static field and the preferences, which shows the attempt was spent and saved.
     */
    @Test
    fun aPhotoBecomesAStyledAvatarThroughTheServerAndSpendsOneAttempt() {
        openCropScreen(eta = 0)
        // The default of -1 makes a missing key fail the check instead of passing.
        assertEquals(3, Constants.preferenceHelper.getInt("attempt_left_for_avatar_key", -1))
        click(R.id.button1Ratio1)
        val crop = generate()

        assertEquals(R.id.avatarFragment, AtHome.destination())
        // The cast assumes the avatar screen put a BitmapDrawable into its ImageView; any other
        // drawable type fails the test here.
        val shown = ((imageOf(AtHome.screen().requireView()).drawable) as BitmapDrawable).bitmap
        assertEquals(512 to 512, shown.width to shown.height)
        assertEquals("SQUARE crops a square", crop.width, crop.height)
        // "digital art": saturation raised and colours posterised, blended half and half with the crop
        val before = Bitmap.createScaledBitmap(crop, 512, 512, true)
        // meanDifference reads both bitmaps index by index, so the crop is scaled to the avatar's
        // 512 x 512 first. The threshold of 10 is on the 0 to 255 channel scale.
        assertTrue("the avatar differs from the crop", meanDifference(before, shown) > 10)
        // Saturation runs from 0 to 1, so the avatar must average at least 0.05 more than the
        // scaled crop.
        assertTrue("the style raises saturation", meanSaturation(shown) > meanSaturation(before) + 0.05)
        assertEquals(2, Constants.ATTEMPT_LEFT_FOR_AVATAR)
        assertEquals(2, Constants.preferenceHelper.getInt("attempt_left_for_avatar_key", -1))
    }

    /**
     * With eta 1 the first answer is "processing". The app shows that text as a toast and still
     * reaches the avatar screen, fetching the 512-wide result later.
     */
    @Test
    fun aProcessingAnswerIsFetchedAfterItsEta() {
        openCropScreen(eta = 1)
        click(R.id.button3Ratio2)
        val crop = generate()
        // Compares width times 3 with height times 4 within 4. An 800 x 600 crop gives 2400 and
        // 2400. A crop one pixel narrower, 799 x 600, gives 2397 against 2400 and still passes.
        assertEquals("RATIO_4_3 keeps the 4:3 photo whole", crop.width * 3.0, crop.height * 4.0, 4.0)
        assertEquals(R.id.avatarFragment, AtHome.destination())
        assertTrue(ShadowToast.showedToast("processing"))
        assertEquals(512, Constants.avatarBitmap!!.width)
    }

    @Test
    fun anEtaOver120GivesUpAndLeaves() {
        openCropScreen(eta = 121)
        startGeneration()
        // Kotlin's check throws if the wait ends without the screen leaving the crop destination.
        check(AtHome.runUntil { AtHome.destination() != R.id.avatarImageCropFragment })
        assertEquals("please try again", ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, AtHome.destination())
        assertEquals(3, Constants.ATTEMPT_LEFT_FOR_AVATAR)
        assertTrue("the screen may sleep again", !keepsScreenOn())
    }

    @Test
    fun aFailedGenerationLeavesAndLetsTheScreenSleep() {
        openCropScreen(eta = 0)
        server!!.stop()
        server = null
        startGeneration()
        check(AtHome.runUntil { AtHome.destination() != R.id.avatarImageCropFragment })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, AtHome.destination())
        assertTrue("the screen may sleep again", !keepsScreenOn())
        assertEquals(3, Constants.ATTEMPT_LEFT_FOR_AVATAR)
    }

    @Test
    fun anAvatarLostInItsDownloadLeavesWithAMessage() {
        openCropScreen(eta = 0)
        startGeneration()
        // the server answered "success" (screen free to sleep, loader still up); the download waits 3 s
        val loader = AtHome.screen().requireView().findViewById<View>(R.id.loadingAnimation)
        // Waits for the moment between the server's answer and the download. Stopping the server
        // only after this point makes the download, not the generation request, the step that
        // fails.
        check(AtHome.runUntil { !keepsScreenOn() && loader.visibility == View.VISIBLE })
        server!!.stop()
        server = null
        check(AtHome.runUntil { AtHome.destination() != R.id.avatarImageCropFragment })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(R.id.homeFragment, AtHome.destination())
    }

    @Test
    fun anAvatarSentInLinesOfBase64IsDecodedWholeAndOpenedOnce() {
        // With mimeBase64 set, the server sends the image as line-broken base64. The test checks
        // that the image decodes whole to 512 x 512 and that the avatar screen is opened only
        // once.
        openCropScreen(eta = 0, mimeBase64 = true)
        click(R.id.button1Ratio1)
        generate()
        // time for any further decode posted after the first
        AtHome.runUntil(maxSteps = 50) { false }
        assertEquals(R.id.avatarFragment, AtHome.destination())
        // A second decode that navigated again would leave two avatar entries on the back stack.
        assertEquals(1, stack().count { it == R.id.avatarFragment })
        val shown = ((imageOf(AtHome.screen().requireView()).drawable) as BitmapDrawable).bitmap
        assertNotNull("the avatar is shown", shown)
        assertEquals(512 to 512, shown.width to shown.height)
        // sameAs compares pixels, so the stored avatar and the one on screen must be identical.
        assertTrue(Constants.avatarBitmap!!.sameAs(shown))
        assertEquals(2, Constants.ATTEMPT_LEFT_FOR_AVATAR)
    }

    @Test
    fun aFrontCameraPhotoReachesTheCropScreenMirrored() {
        // Reaches the crop screen through the camera rather than openCropScreen, so no server is
        // started and the server field stays null.
        AtHome.launch()
        Constants.IMAGE_ENHANCED = false
        AtHome.nav().navigate(R.id.cameraFragment)
        AtHome.runUntil(maxSteps = 5) { false }
        // Tapping this icon switches to the front lens, which the next assertion reads as
        // IS_IMAGE_MIRRORED.
        click(R.id.cameraIcon)
        assertTrue("the front lens", Constants.IS_IMAGE_MIRRORED)
        click(R.id.camera_capture_button)
        // With the flash on, the crop screen opens 1 s after the capture is saved. The stand-in's frame
        // is plain, which a mirror leaves alike, so the photo is what the lens saw: the test photo.
        val shot = RuntimeEnvironment.getApplication().cacheDir.listFiles { f -> f.name.matches(Regex("[0-9a-f-]{36}\\.jpg")) }!!.single()
        // Overwrites the capture with the test photo before the delayed crop screen opens, so the
        // crop screen shows known content.
        shot.outputStream().use { photoBitmap().compress(Bitmap.CompressFormat.JPEG, 92, it) }
        check(AtHome.runUntil { AtHome.destination() == R.id.avatarImageCropFragment })
        check(AtHome.runUntil { imageOf(AtHome.screen().requireView(), R.id.cropImageView).drawable != null })
        AtHome.runUntil(maxSteps = 10) { false }
        val shown = (imageOf(AtHome.screen().requireView(), R.id.cropImageView).drawable as BitmapDrawable).bitmap
        // the photo's sun is on the right (x 620 of 800, y 140 of 600), in a blue sky
        fun sunAt(x: Double) = shown.getPixel((shown.width * x).toInt(), shown.height * 140 / 600).let { Color.red(it) > Color.blue(it) }
        // A horizontal mirror maps x to 800 − x, so the sun at 620 moves to 180.
        assertTrue("the selfie is shown mirrored, its sun on the left", sunAt(180 / 800.0) && !sunAt(620 / 800.0))
    }

    @Test
    fun withNoAttemptsLeftTheDialogOnlyClosesOrLeadsToPremium() {
        openCropScreen(eta = 0)
        // Set after openCropScreen so it overrides whatever value the launch left.
        Constants.ATTEMPT_LEFT_FOR_AVATAR = 0
        click(R.id.buttonContinue)
        check(AtHome.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        val dialog = ShadowDialog.getLatestDialog()
        val cont = dialog.findViewById<android.widget.TextView>(R.id.buttonContinue)!!
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.cancel), cont.text.toString())
        cont.performClick()
        AtHome.runUntil(maxSteps = 40) { false }
        assertTrue(!dialog.isShowing)
        assertEquals(R.id.avatarImageCropFragment, AtHome.destination())

        click(R.id.buttonContinue)
        // The identity check waits for a new dialog, not the one already dismissed.
        check(AtHome.runUntil { ShadowDialog.getLatestDialog()?.let { it !== dialog && it.isShowing } == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonUpgrade)!!.performClick()
        check(AtHome.runUntil { AtHome.destination() == R.id.premiumFragment })
    }

    @Test
    fun saveWritesTheJpegAndTheShareScreenSharesItThroughTheFileProvider() {
        openAvatarScreen()
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Enhanced Photos and Avatars")
        click(R.id.btnSaveImage)
        check(AtHome.runUntil { AtHome.destination() == R.id.avatarSaveFragment })

        // single() requires exactly one file, so anything left in the album by the same run would
        // fail here.
        val saved = album.listFiles()!!.single()
        assertTrue(saved.name, saved.name.matches(Regex("Avatar-[0-9a-f-]{36}\\.jpg")))
        val jpeg = saved.readBytes()
        // Every JPEG starts with the marker bytes FF D8.
        assertEquals(0xFF.toByte() to 0xD8.toByte(), jpeg[0] to jpeg[1])
        assertNotNull(android.graphics.BitmapFactory.decodeFile(saved.path))

        check(AtHome.runUntil { imageOf(AtHome.screen().requireView()).drawable != null })
        click(R.id.btnShare)
        // nextStartedActivity removes the intent it returns from the queue, so it can be read only
        // once.
        val chooser = shadowOf(AtHome.activity()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // getParcelableExtra(String) is deprecated from API 33, hence the suppression.
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION")
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.bramerel.enhancer.ai.unblur.cleaner.fileprovider", uri.authority)
        assertEquals("image/png", send.type)
        val shared = File(AtHome.activity().cacheDir, "images/image.png")
        assertTrue(shared.length() > 0)
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)

        // on to AI Enhance: the gallery opens in enhance mode
        click(R.id.buttonAiEnhance)
        check(AtHome.runUntil { AtHome.destination() == R.id.galleryFragment })
        assertTrue(Constants.IMAGE_ENHANCED)
    }

    @Test
    fun theShareScreenGoesHomeByItsButtonAndByBack() {
        openAvatarScreen()
        // Runs the same round trip twice, leaving once by the home button and once by back. Each
        // pass must leave only home on the stack.
        for (leave in listOf({ click(R.id.imageViewHome) }, { AtHome.back() })) {
            click(R.id.btnSaveImage)
            check(AtHome.runUntil { AtHome.destination() == R.id.avatarSaveFragment })
            leave()
            check(AtHome.runUntil { AtHome.destination() == R.id.homeFragment })
            assertEquals(listOf(R.id.homeFragment), stack())
            // Reopens the avatar screen and waits for its image to be laid out, so the next pass
            // starts from the same state.
            AtHome.nav().navigate(R.id.avatarFragment)
            check(AtHome.runUntil { imageOf(AtHome.screen().requireView()).width > 0 })
        }
    }

    @Test
    fun theReportSheetSendsTheChosenReasonToTheServer() {
        // This test starts its own server, because openAvatarScreen starts none and the report is
        // sent to the API.
        server = AiServer(0, 0)
        routeApiTo(server!!.port())
        // the device's id, which the report carries
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        openAvatarScreen()
        val flag = AtHome.screen().requireView().findViewById<View>(R.id.imageViewReportFlag)
        assertEquals(View.VISIBLE, flag.visibility)
        click(R.id.imageViewReportFlag)
        val sheet = ShadowDialog.getLatestDialog()
        sheet.findViewById<View>(R.id.buttonSend)!!.performClick()
        // Sending with no reason chosen only shows a toast and keeps the sheet open.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.please_select_any_option), ShadowToast.getTextOfLatestToast())
        assertTrue(sheet.isShowing)

        sheet.findViewById<View>(R.id.constraintLayout2)!!.performClick()
        val reason = sheet.findViewById<android.widget.TextView>(R.id.textView2)!!.text.toString()
        sheet.findViewById<View>(R.id.buttonSend)!!.performClick()
        // Waits both for the server to record the report and for the flag to be hidden.
        check(AtHome.runUntil { server!!.reports().isNotEmpty() && flag.visibility != View.VISIBLE })
        assertEquals(listOf("9774d56d682e549c: $reason"), server!!.reports())
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.report_submitted_successfully), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun backBeforeSavingAsksAndDiscardGoesHome() {
        openAvatarScreen()
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Enhanced Photos and Avatars")
        AtHome.back()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.discard_avatar_without_saving),
            dialog.findViewById<android.widget.TextView>(R.id.subText)!!.text.toString())
        dialog.findViewById<View>(R.id.buttonCancel)!!.performClick()
        assertEquals(R.id.avatarFragment, AtHome.destination())

        AtHome.back()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonDiscard)!!.performClick()
        check(AtHome.runUntil { AtHome.destination() == R.id.homeFragment })
        assertEquals(listOf(R.id.homeFragment), stack())
        // listFiles returns null when the folder does not exist, so either case counts as empty.
        assertTrue(album.listFiles().isNullOrEmpty())
    }

    // ---- helpers ----

    /** Home, then the avatar crop screen with the test photo, as the gallery leaves it in avatar mode. */
    private fun openCropScreen(eta: Int, mimeBase64: Boolean = false) {
        // The server is started and the API routed to its port before the app launches.
        server = AiServer(0, eta, mimeBase64)
        routeApiTo(server!!.port())
        AtHome.launch()
        Constants.IMAGE_ENHANCED = false
        Constants.SELECTED_IMAGE = Album(photo().path, "Camera")
        AtHome.nav().navigate(R.id.avatarImageCropFragment)
        // The wait ends once the crop view holds a drawable, meaning the photo has loaded.
        check(AtHome.runUntil { imageOf(AtHome.screen().requireView(), R.id.cropImageView).drawable != null })
    }

    /** Continue, then Continue in the attempts dialog: the crop goes to the server. */
    private fun startGeneration() {
        click(R.id.buttonContinue)
        check(AtHome.runUntil { ShadowDialog.getLatestDialog()?.isShowing == true })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.buttonContinue)!!.performClick()
    }

    /** [startGeneration], then wait for the avatar screen; returns the crop sent. */
    private fun generate(): Bitmap {
        // Captured before the navigation, because afterwards screen() returns the avatar fragment.
        val crop = AtHome.screen() as AvatarImageCropFragment
        startGeneration()
        // The 1200-step limit leaves room for a nonzero eta before the avatar arrives.
        check(AtHome.runUntil(maxSteps = 1200) { AtHome.destination() == R.id.avatarFragment }) { "no avatar" }
        AtHome.runUntil(maxSteps = 5) { false }
        return crop.bitmap!!
    }

    /** Home, then the avatar screen showing a 512 x 512 avatar, as the crop screen leaves it. */
    private fun openAvatarScreen() {
        AtHome.launch()
        // The avatar screen shows Constants.avatarBitmap, so it must be set before navigating
        // there.
        Constants.avatarBitmap = Bitmap.createScaledBitmap(photoBitmap(), 512, 512, true)
        AtHome.nav().navigate(R.id.avatarFragment)
        check(AtHome.runUntil { AtHome.destination() == R.id.avatarFragment && imageOf(AtHome.screen().requireView()).width > 0 })
    }

    private fun click(id: Int) {
        AtHome.screen().requireView().findViewById<View>(id).performClick()
        // Two steps let the work posted by the click run before the caller continues.
        AtHome.runUntil(maxSteps = 2) { false }
    }

    private fun imageOf(root: View, id: Int = R.id.imageView): ImageView = root.findViewById(id)

    private fun keepsScreenOn(): Boolean =
        AtHome.activity().window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0

    private fun stack(): List<Int> =
        AtHome.nav().currentBackStack.value.map { it.destination.id }.filter { it != R.id.on_start_navigation }

    private fun photo(): File {
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "test-photo.jpg")
        // The JPEG is written once and reused while the file stays in the cache.
        if (!file.exists()) file.outputStream().use { photoBitmap().compress(Bitmap.CompressFormat.JPEG, 92, it) }
        return file
    }

    /** 800 x 600: a sky gradient, a sun, a hill and a face-like disc. */
    private fun photoBitmap(): Bitmap {
        val bmp = Bitmap.createBitmap(800, 600, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawPaint(Paint().apply { shader = LinearGradient(0f, 0f, 0f, 600f, Color.rgb(120, 160, 210), Color.rgb(230, 230, 220), Shader.TileMode.CLAMP) })
        c.drawCircle(620f, 140f, 60f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(240, 210, 120) })
        c.drawOval(-200f, 420f, 1000f, 900f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(90, 140, 90) })
        c.drawCircle(400f, 300f, 150f, Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.rgb(220, 180, 150) })
        return bmp
    }

    /**
     * ARGB pixels in row order, one Int per pixel.
     */
    private fun pixels(b: Bitmap) = IntArray(b.width * b.height).also { b.getPixels(it, 0, b.width, 0, 0, b.width, b.height) }

    /**
     * The mean, over all pixels, of the average absolute channel difference, from 0 to 255. For
     * example, (100, 100, 100) against (130, 100, 70) gives (30 + 0 + 30) / 3 = 20. Both bitmaps
     * must have the same size.
     */
    private fun meanDifference(a: Bitmap, b: Bitmap): Double {
        val p = pixels(a)
        val q = pixels(b)
        return p.indices.sumOf { i ->
            (abs(Color.red(p[i]) - Color.red(q[i])) + abs(Color.green(p[i]) - Color.green(q[i])) + abs(Color.blue(p[i]) - Color.blue(q[i]))) / 3.0
        } / p.size
    }

    private fun meanSaturation(b: Bitmap): Double {
        val hsv = FloatArray(3)
        // One hsv array is reused for every pixel. Saturation is the second component, from 0 to
        // 1.
        return pixels(b).sumOf { Color.colorToHSV(it, hsv); hsv[1].toDouble() } / (b.width * b.height)
    }
}
