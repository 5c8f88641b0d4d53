/*
 * Drives each Customize tool through CustomizeLaunch on a native-graphics Robolectric run and
 * judges pixels. Some tests check the bitmap a tool shows while it is open; others check the one
 * it leaves in Constants.SELECTED_IMAGE_EDITING_USE once Done returns to the hub. Every test
 * builds its own launch from a fresh 240x180 testPhoto, opens a tool from the hub's bar, then
 * moves seek bars and taps list rows, buttons and colour-picker dialogs. Results are compared with
 * near, count and samePixels. doneBackToHub is the shared exit: the tool must hand back a new
 * bitmap object, which the hub's dummyImageView then shows. Tools reopened in a loop start from
 * whatever the previous pass handed back.
 */
package com.example.cleaner.customize

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.app.AlertDialog
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import androidx.core.view.drawToBitmap
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.utlis.constants.Constants
import com.flask.colorpicker.ColorPickerView
import net.orandja.shadowlayout.ShadowLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAlertDialog

/** Each Customize tool, opened from the hub's bar, judged on the bitmap it hands back to the hub. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CustomizeToolsTest {

    /**
     * JUnit makes a new instance for each test method, so each test gets its own untouched photo,
     * whose marker covers 8 to 32 on both axes.
     */
    private val photo = testPhoto()

    @After
    fun tearDown() {
        // Glide and Koin hold process-wide state that outlives the activity; clearing both here
        // lets the next test's launch start them again from nothing.
        Glide.tearDown()
        stopKoin()
    }

    /**
     * The hub and the tools share this static; the !! fails the test at once if a tool leaves it
     * null.
     */
    private val result: Bitmap get() = Constants.SELECTED_IMAGE_EDITING_USE!!

    /** Done in a tool pops back to the hub, which shows what the tool handed back. */
    private fun CustomizeLaunch.doneBackToHub(done: Int = R.id.doneBtn): Bitmap {
        val before = Constants.SELECTED_IMAGE_EDITING_USE
        click(done)
        // Waits on the destination itself, so a pop that needs several looper turns still gets
        // there; the check fails with its message if it never does.
        check(idleMainUntil { destination == R.id.imageEnhanceEditingFragment }) { "not back at the hub" }
        // Checked by reference, not by pixels: a tool that hands back the old object has handed
        // back nothing new, even if it edited that object's pixels.
        assertTrue("the tool handed back a new bitmap", result !== before)
        // The hub must display that very object, not a copy or a rescaled version.
        assertSame(result, (view<ImageView>(R.id.dummyImageView).drawable as BitmapDrawable).bitmap)
        return result
    }

    /**
     * Fails with a cast error when the view holds no BitmapDrawable, which the tests treat as a
     * missing image.
     */
    private fun ImageView.bitmap() = (drawable as BitmapDrawable).bitmap

    private fun RecyclerView.clickRow(position: Int, target: Int) {
        // RecyclerView binds only rows near the viewport, so scrolling and then idling lets layout
        // bind the row; otherwise findViewHolderForAdapterPosition returns null and the !! fails.
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(target).performClick()
    }

    // ---- Crop -------------------------------------------------------------------------------

    @Test
    fun cropOneByOneHandsBackASquare() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.cropNavItem, R.id.cropImageView)
        // A 1:1 crop of the 240x180 photo: width must equal height exactly, with no tolerance.
        app.click(R.id.ivCropOneByOne)
        val square = app.doneBackToHub(R.id.buttonCrop)
        assertEquals(square.width, square.height)
    }

    @Test
    fun eachCropButtonCutsItsRatio() {
        // One launch serves all five buttons: each pass reopens Crop on the result of the pass
        // before, so every ratio is cut from an already cropped image.
        val app = CustomizeLaunch(photo)
        // button -> width:height of the crop, as its label says
        val table = listOf(
            R.id.ivCropThreeByFour to 3f / 4,
            R.id.ivCropThreeByTwo to 3f / 2,
            R.id.ivCropTwoByThree to 2f / 3,
            R.id.ivCropOneByOne to 1f,
            R.id.ivCropFree to -1f,
        )
        for ((button, ratio) in table) {
            app.openTool(R.id.cropNavItem, R.id.cropImageView)
            // Read before the button is pressed, so the free crop can be judged against the image
            // the tool opened with.
            val shown = app.view<ImageView>(R.id.cropImageView).bitmap()
            app.click(button)
            val cropped = app.doneBackToHub(R.id.buttonCrop)
            // A negative ratio marks the free crop, which must keep the shown aspect; here the 1:1
            // pass just before leaves a square, so 1.0 is expected, while 3:4 expects 0.75
            // whatever came in.
            val expected = if (ratio > 0) ratio else shown.width.toFloat() / shown.height
            // The resource entry name labels a failure with the button's id name; 0.03 allows for
            // rounding to whole pixels.
            assertEquals(app.activity.resources.getResourceEntryName(button), expected,
                cropped.width.toFloat() / cropped.height, 0.03f)
        }
    }

    @Test
    fun rotateTurnsAndFlipMirrorsWhatIsCropped() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.cropNavItem, R.id.cropImageView)
        val shown = app.view<ImageView>(R.id.cropImageView).bitmap()
        // Setting progress in code still fires the bar's change listener (with fromUser false), so
        // the tool must react to that, not only to drags; 1 is a quarter turn.
        app.view<SeekBar>(R.id.customSeekBar).progress = 1
        val turned = app.doneBackToHub(R.id.buttonCrop)
        // A quarter turn swaps the sides: 240x180 comes back as 180x240.
        assertEquals(shown.width, turned.height)
        // Turning clockwise sends (x, y) to (h - 1 - y, x), so the marker centre (20, 20) lands at
        // (159, 20); the check samples 180 * (1 - FY) = 160 and 240 * FX = 20.
        assertEquals(shown.height, turned.width)
        // turned clockwise: the marker, top left before, is now top right
        assertTrue(near(turned.getPixel((turned.width * (1 - FY)).toInt(), (turned.height * FX).toInt()), MAGENTA))

        // Reopening Crop starts from the turned 180x240 result, so the flips act on it; x samples
        // use FY and y samples use FX because the sides are swapped.
        app.openTool(R.id.cropNavItem, R.id.cropImageView)
        app.click(R.id.flipBottomBarIcon)
        // A horizontal mirror of the turned image moves the marker from (159, 20) to (20, 20).
        app.click(R.id.flipHorizontalBtn)
        val mirrored = app.doneBackToHub(R.id.buttonCrop)
        // mirrored left to right: the marker is back at the top left
        assertTrue(near(mirrored.getPixel((mirrored.width * FY).toInt(), (mirrored.height * FX).toInt()), MAGENTA))

        app.openTool(R.id.cropNavItem, R.id.cropImageView)
        app.click(R.id.flipBottomBarIcon)
        // A vertical flip of the mirrored image moves (20, 20) to (20, 219), sampled as 240 * (1 -
        // FX) = 220.
        app.click(R.id.flipVerticalBtn)
        val flipped = app.doneBackToHub(R.id.buttonCrop)
        // and upside down: bottom left
        assertTrue(near(flipped.getPixel((flipped.width * FY).toInt(), (flipped.height * (1 - FX)).toInt()), MAGENTA))
    }

    @Test
    fun rotateTurnsAsFarAsTheBarStands() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.cropNavItem, R.id.cropImageView)
        val view = app.view<ImageView>(R.id.cropImageView)
        val shown = view.bitmap()
        val bar = app.view<SeekBar>(R.id.customSeekBar)
        bar.progress = 2 // two steps at once: half a turn, the marker bottom right
        // Read straight after the setter with no idle, so the bitmap must be swapped inside the
        // listener call.
        val half = view.bitmap()
        assertEquals(shown.width, half.width)
        assertTrue(near(half.getPixel((half.width * (1 - FX)).toInt(), (half.height * (1 - FY)).toInt()), MAGENTA))
        // The turn must follow the bar's value alone. If each setting added its own quarter turns,
        // 2 + 3 + 1 = 6 would leave a half turn with the width unswapped, and the next check would
        // fail.
        bar.progress = 3
        bar.progress = 1 // back to a quarter turn: the marker top right
        val quarter = view.bitmap()
        // A quarter turn again, so the width now equals the photo's height, 180.
        assertEquals(shown.height, quarter.width)
        assertTrue(near(quarter.getPixel((quarter.width * (1 - FY)).toInt(), (quarter.height * FX).toInt()), MAGENTA))
    }

    /**
     * The marker is drawn from 8 to 32 on both axes, so its centre (20, 20) gives FX = 20/240 and
     * FY = 20/180.
     */
    private companion object {
        /** Where the marker's centre lies in the photo, as fractions of its width and height. */
        const val FX = 20f / 240
        const val FY = 20f / 180
    }

    // ---- Filter -----------------------------------------------------------------------------

    private fun CustomizeLaunch.openFilters(): RecyclerView {
        openTool(R.id.filterNavItem, R.id.imageView)
        val list = view<RecyclerView>(R.id.rvFilters)
        // Waits for all 14 rows, row 0 being the unfiltered photo, with a longer 30_000 budget
        // than other waits because the previews are built before the list fills.
        check(idleMainUntil(30_000) { list.adapter!!.itemCount == 14 }) { "no filter previews" }
        idle()
        return list
    }

    @Test
    fun filterEffects3HandsBackFilteredPixels() {
        val app = CustomizeLaunch(photo)
        // Row 3, tapped on its parent layout; Done then hands the filtered bitmap back.
        app.openFilters().clickRow(3, R.id.constraintLayoutParent)
        val filtered = app.doneBackToHub()
        assertEquals(photo.width, filtered.width)
        assertEquals(photo.height, filtered.height)
        // Same size as the photo, yet at least one pixel must differ.
        assertTrue(!filtered.samePixels(photo))
    }

    @Test
    fun noneKeepsThePhotoAndEveryEffectIsItsOwnTransform() {
        val app = CustomizeLaunch(photo)
        val list = app.openFilters()
        // The preview is read straight after the click with no idle, so each filter must reach the
        // ImageView synchronously.
        val previews = (0 until 14).map { i ->
            list.clickRow(i, R.id.constraintLayoutParent)
            app.view<ImageView>(R.id.imageView).bitmap()
        }
        // Row 0 must hand back the photo object itself, not a filtered copy.
        assertSame(photo, previews[0])
        for (i in 1 until 14) {
            assertTrue("effect $i changes the photo", !previews[i].samePixels(photo))
            // Every pair among effects 1 to 13 is compared, 13 * 12 / 2 = 78 pairs, so no two rows
            // may give identical pixels.
            for (j in 1 until i) assertTrue("effects $j and $i differ", !previews[i].samePixels(previews[j]))
        }
    }

    // ---- Outline ----------------------------------------------------------------------------

    @Test
    fun outlineGrowsThePhotoByItsBorder() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.outlineNavItem, R.id.imageView)
        app.click(R.id.textViewColor)
        // The colour comes from row 5 and the size from the stroke bar; both are read off the
        // tool's ImageView before Done.
        app.view<RecyclerView>(R.id.rvColors).clickRow(5, R.id.constraintLayoutParent) // #FF135F
        app.idle()
        app.click(R.id.textViewSize)
        // Progress 3 gives a 30-pixel border on each side: 240x180 becomes 300x240, and photo
        // pixel (20, 20) moves to (50, 50).
        app.view<SeekBar>(R.id.seekBarStoke).progress = 3
        app.idle()
        val bordered = app.view<ImageView>(R.id.imageView).bitmap()
        assertEquals(photo.width + 60, bordered.width)
        assertEquals(photo.height + 60, bordered.height)
        // (5, 5) lies inside the 30-pixel band, so it must be the exact border colour, alpha
        // included.
        assertEquals(Color.parseColor("#FF135F"), bordered.getPixel(5, 5))
        assertTrue(near(bordered.getPixel(30 + 20, 30 + 20), MAGENTA))

        val outlined = app.doneBackToHub()
        // the bordered photo itself, at its own size, not the screen's view of it
        assertEquals(photo.width + 60, outlined.width)
        // The band covers 300 * 240 - 240 * 180 = 28800 pixels, so passing 1000 at tolerance 8
        // needs only a small part of the border to survive.
        assertTrue("the handed-back image shows the border", outlined.count(Color.parseColor("#FF135F"), 8) > 1000)
    }

    @Test
    fun outlineTakesThePickedColour() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.outlineNavItem, R.id.imageView)
        // The size is set before the colour, so picking a colour must redraw the existing border
        // rather than wait for a size change.
        app.view<SeekBar>(R.id.seekBarStoke).progress = 2
        app.click(R.id.textViewColor)
        app.click(R.id.imageViewMultiColor)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val picker = (dialog.window!!.decorView as ViewGroup).find(ColorPickerView::class.java)!!
        // tap the first swatch of the third row
        val cell = (picker.width - picker.paddingLeft - picker.paddingRight) / 12f
        val x = picker.paddingLeft + cell / 2
        val y = picker.paddingTop + cell * 2.5f
        // A lone ACTION_UP at time 0 must be enough for the picker to select the swatch under it;
        // the colour is read back rather than fixed in the test.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0))
        val picked = picker.selectedColor
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        // Exact equality, alpha included, at a pixel inside the 20-pixel border that progress 2
        // gives.
        assertEquals(picked, app.view<ImageView>(R.id.imageView).bitmap().getPixel(5, 5))
        // a later size change keeps the picked colour
        app.view<SeekBar>(R.id.seekBarStoke).progress = 4
        val bordered = app.view<ImageView>(R.id.imageView).bitmap()
        // Progress 4 gives 40 pixels a side: 240 + 80 = 320.
        assertEquals(photo.width + 80, bordered.width)
        assertEquals(picked, bordered.getPixel(5, 5))
    }

    @Test
    fun outlinePickerDoneWithoutAPickKeepsTheColour() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.outlineNavItem, R.id.imageView)
        app.click(R.id.textViewColor)
        app.click(R.id.imageViewMultiColor)
        // The positive button is pressed with no tap on the grid.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        // the size still draws, in the colour the picker opened with (white)
        app.view<SeekBar>(R.id.seekBarStoke).progress = 4
        val bordered = app.view<ImageView>(R.id.imageView).bitmap()
        assertEquals(photo.width + 80, bordered.width)
        assertEquals(Color.WHITE, bordered.getPixel(5, 5))
    }

    /** Taps the first swatch of the third row in the colour picker on top and presses Done; returns the colour. */
    private fun pickInColourPicker(app: CustomizeLaunch): Int {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val picker = (dialog.window!!.decorView as ViewGroup).find(ColorPickerView::class.java)!!
        val cell = (picker.width - picker.paddingLeft - picker.paddingRight) / 12f
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.paddingLeft + cell / 2, picker.paddingTop + cell * 2.5f, 0))
        val picked = picker.selectedColor
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        app.idle()
        return picked
    }

    /**
     * Searches depth-first in child order and returns the first view of the type, or null when
     * there is none; callers turn null into a failure with !!.
     */
    private fun <T : View> ViewGroup.find(type: Class<T>): T? {
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (type.isInstance(child)) return type.cast(child)
            if (child is ViewGroup) child.find(type)?.let { return it }
        }
        return null
    }

    // ---- Shadow -----------------------------------------------------------------------------

    @Test
    fun shadowFallsWhereDistanceAndAngleSay() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.shadowNavItem, R.id.imageView)
        val shadowView = app.view<View>(R.id.imageViewShadow)
        // Drawn before any change, to locate the photo and to show which pixels were empty.
        val plain = shadowView.drawToBitmap()
        app.view<SeekBar>(R.id.seekBarOpacity).progress = 99   // 99%: colour #FC8C8C8C
        app.view<SeekBar>(R.id.seekBarDistance).progress = 70  // 20 up and left (angle x,y)
        app.idle()
        // The handed-back bitmap must have the layout's drawn width, not the photo's 240.
        val shadowed = app.doneBackToHub()
        assertEquals(plain.width, shadowed.width)
        // where the photo lies in the layout (fitted, centred)
        val y = plain.height / 2
        // The first and last non-transparent pixels on the middle row mark the fitted photo's
        // edges; left - 10 needs at least 10 pixels of margin, or getPixel throws for a negative
        // x.
        val left = (0 until plain.width).first { Color.alpha(plain.getPixel(it, y)) > 0 }
        val right = (plain.width - 1 downTo 0).first { Color.alpha(plain.getPixel(it, y)) > 0 }
        // 10 px left of the photo the shadow now shows, grey at alpha 0xFC (99% of 255)
        assertEquals(0, Color.alpha(plain.getPixel(left - 10, y)))
        val shade = shadowed.getPixel(left - 10, y)
        // Alpha must be within 6 of 0xFC = 252.
        assertEquals(0xFC.toFloat(), Color.alpha(shade).toFloat(), 6f)
        assertTrue(near(shade, Color.parseColor("#8C8C8C"), 6))
        // the photo itself is unchanged and nothing falls right of it
        assertEquals(plain.getPixel(left + 10, y), shadowed.getPixel(left + 10, y))
        assertEquals(0, Color.alpha(shadowed.getPixel(right + 10, y)))
    }

    @Test
    fun angleChoosesTheAxisColourTintsAndBlurSoftens() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.shadowNavItem, R.id.imageView)
        val layout = app.view<View>(R.id.imageViewShadow)
        // The plain drawing locates the photo's left edge on the middle row and its top edge on
        // the middle column.
        val plain = layout.drawToBitmap()
        val y = plain.height / 2
        val left = (0 until plain.width).first { Color.alpha(plain.getPixel(it, y)) > 0 }
        val x = plain.width / 2
        val top = (0 until plain.height).first { Color.alpha(plain.getPixel(x, it)) > 0 }
        app.view<RecyclerView>(R.id.rvColor).clickRow(3, R.id.constraintLayoutParent) // #559BEE
        val angle = app.view<SeekBar>(R.id.seekBarAngle)
        val distance = app.view<SeekBar>(R.id.seekBarDistance)
        // angle -> (shadow left of the photo, shadow above it)
        for ((progress, expected) in listOf(0 to (true to false), 1 to (true to true), 2 to (false to true))) {
            angle.progress = progress
            // Distance is set again after each angle, so every shot is taken at the same offset.
            distance.progress = 70
            app.idle()
            val shot = layout.drawToBitmap()
            val beside = shot.getPixel(left - 10, y)
            val above = shot.getPixel(x, top - 10)
            assertEquals("angle $progress, left", expected.first, Color.alpha(beside) > 0)
            assertEquals("angle $progress, above", expected.second, Color.alpha(above) > 0)
            // Exact match, alpha included: the shadow beside the photo must be the chosen colour
            // at full opacity.
            if (expected.first) assertEquals(Color.parseColor("#559BEE"), beside)
        }
        // the shadow's edge, 20 px left of the photo: sharp without blur, soft with it
        angle.progress = 1
        distance.progress = 70
        app.idle()
        // left - 19 is one pixel inside the 20-pixel offset, and it is fully opaque while there is
        // no blur.
        assertEquals(255, Color.alpha(layout.drawToBitmap().getPixel(left - 19, y)))
        app.view<SeekBar>(R.id.seekBarBlur).progress = 10
        app.idle()
        val edge = Color.alpha(layout.drawToBitmap().getPixel(left - 19, y))
        // Blur 10 must soften that edge pixel to a partial alpha; the range 40..220 rules out both
        // an untouched edge and a shadow blurred away.
        assertTrue("blurred edge alpha $edge", edge in 40..220)
    }

    @Test
    fun shadowKeepsThePickedColourWhenTheOpacityMoves() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.shadowNavItem, R.id.imageView)
        // The shadow tool opens the picker from its own multi-colour button; the helper taps a
        // swatch and confirms.
        app.click(R.id.imageViewMultiColor)
        val picked = pickInColourPicker(app)
        val shadow = app.view<ShadowLayout>(R.id.imageViewShadow)
        // Read off the ShadowLayout's shadow_color, which must match exactly before the opacity
        // moves.
        assertEquals(picked, shadow.shadow_color)
        app.view<SeekBar>(R.id.seekBarOpacity).progress = 50
        // Opacity may rewrite alpha, so only the low 24 bits (red, green and blue) are compared.
        assertEquals(picked and 0xFFFFFF, shadow.shadow_color and 0xFFFFFF)
        // Reset must keep the picked red, green and blue as well.
        app.click(R.id.imageViewReset)
        assertEquals(picked and 0xFFFFFF, shadow.shadow_color and 0xFFFFFF)
    }

    // ---- Shape ------------------------------------------------------------------------------

    @Test
    fun circleMasksThePhotoOnWhite() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.shapesNavItem, R.id.squareImage)
        app.click(R.id.circleBtn)
        val circle = app.doneBackToHub()
        // Circle output is square; corners (2, 2) and (w - 3, h - 3) lie outside the circle and
        // must be exactly white, while a point a quarter down the centre line lies inside.
        assertEquals(circle.width, circle.height)
        assertEquals(Color.WHITE, circle.getPixel(2, 2))
        assertEquals(Color.WHITE, circle.getPixel(circle.width - 3, circle.height - 3))
        assertTrue(circle.getPixel(circle.width / 2, circle.height / 4) != Color.WHITE)
    }

    @Test
    fun eachShapeMasksThePhoto() {
        val app = CustomizeLaunch(photo)
        // Six shapes run in turn on one launch; each pass reopens Shapes on the previous shape's
        // result.
        for (button in listOf(R.id.squareBtn, R.id.rectBtn, R.id.circleBtn, R.id.heartBtn, R.id.hexagonBtn, R.id.octaBtn)) {
            val name = app.activity.resources.getResourceEntryName(button)
            app.openTool(R.id.shapesNavItem, R.id.squareImage)
            app.click(button)
            val shaped = app.doneBackToHub()
            // Every shape must hand back a square bitmap with the photo, not white, at its centre.
            assertEquals(name, shaped.width, shaped.height)
            assertTrue(name, shaped.getPixel(shaped.width / 2, shaped.height / 2) != Color.WHITE)
            // A square mask reaches the corners, so only the other five must leave (2, 2) white.
            if (button != R.id.squareBtn) assertEquals(name, Color.WHITE, shaped.getPixel(2, 2))
        }
    }

    // ---- Sticker ----------------------------------------------------------------------------

    @Test
    fun stickerIsDrawnOnThePhoto() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.stickersNavItem, R.id.imageView)
        // The ImageView as drawn on screen, which sets the expected output width.
        val plain = app.view<ImageView>(R.id.imageView).drawToBitmap()
        // Row 0, tapped on its own image; the trailing note names the sticker.
        app.view<RecyclerView>(R.id.rvStickers).clickRow(0, R.id.imageView) // birthday_1
        app.idle()
        val stickered = app.doneBackToHub()
        assertEquals(plain.width, stickered.width)
        val orange = Color.parseColor("#F2793C")
        // Tolerance 12, not the default 24: the sky's warm left edge is (230, 120, 40) and this
        // orange is (242, 121, 60), 20 apart on blue, so at 24 the plain photo would count.
        assertEquals(0, plain.count(orange, 12))
        // Over 500 orange pixels must appear once the sticker is drawn in.
        assertTrue(stickered.count(orange, 12) > 500)
    }

    @Test
    fun eachCategoryListsItsStickers() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.stickersNavItem, R.id.imageView)
        val categories = app.view<RecyclerView>(R.id.rvStickersCategory)
        val stickers = app.view<RecyclerView>(R.id.rvStickers)
        // Before any category is tapped, the list holds 18 stickers.
        assertEquals(18, stickers.adapter!!.itemCount)
        // Birthday, Food, Love, Sports, Text
        val counts = listOf(4 to 15, 1 to 25, 3 to 22, 2 to 18, 0 to 18)
        // Categories are tapped out of order, so each count must follow the tap rather than the
        // previous list.
        for ((position, count) in counts) {
            // Tapped on the row's text view.
            categories.clickRow(position, R.id.textView)
            app.idle()
            assertEquals("category $position", count, stickers.adapter!!.itemCount)
        }
    }

    // ---- Transparency -----------------------------------------------------------------------

    @Test
    fun transparencyHalvesTheAlpha() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.transNavItem, R.id.imageView)
        // Half the bar must halve the alpha: 255 * 0.5 = 127.5, checked as 127 within 2.
        app.view<SeekBar>(R.id.seekBarTrans).progress = 50
        app.idle()
        val faded = app.doneBackToHub()
        // the photo itself, at its own size, not the screen's view of it
        assertEquals(photo.width, faded.width)
        assertEquals(photo.height, faded.height)
        // The centre pixel is opaque in testPhoto, so its alpha reflects the fade alone.
        val centre = faded.getPixel(faded.width / 2, faded.height / 2)
        assertEquals(127f, Color.alpha(centre).toFloat(), 2f)
    }

    // ---- Duplicate --------------------------------------------------------------------------

    @Test
    fun duplicateAddsASecondCopy() {
        val app = CustomizeLaunch(photo)
        app.openTool(R.id.DuplicateNavItem, R.id.imageView)
        // Drawn from the view, so the marker counts compare bitmaps of the same width.
        val plain = app.view<ImageView>(R.id.imageView).drawToBitmap()
        val doubled = app.doneBackToHub()
        assertEquals(plain.width, doubled.width)
        // the copy brings a second magenta marker
        val once = plain.count(MAGENTA, 8)
        assertTrue(once > 0)
        assertNotEquals(once, doubled.count(MAGENTA, 8))
        // Strictly more magenta is required; the inequality above would also pass if marker pixels
        // were lost.
        assertTrue(doubled.count(MAGENTA, 8) > once)
    }
}
