/*
 * Tests the gallery screen against a temporary DCIM folder of five generated image files served as
 * MediaStore rows. setUp writes the files, sets their modification times a minute apart so the
 * listing order is fixed, installs the folder provider and grants READ_MEDIA_IMAGES. Each test
 * then starts the app at Home through Launch and taps the upload tile. shown() reads the adapter's
 * private list by reflection, so the asserts compare file paths rather than views.
 * SlowScanMediaStore wraps the same rows but holds background queries on a latch, so one test can
 * make the scan finish after the grid's first layout.
 */
package com.example.cleaner.enhance

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Looper
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.Spinner
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.FolderMediaStoreProvider
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.data.Album
import com.example.cleaner.idleMainUntil
import com.example.cleaner.presentation.utlis.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.RandomAccessFile
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** J6: the gallery over a folder of image files (MediaStore served by FolderMediaStoreProvider). */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GalleryTest {
    /**
     * JUnit's TemporaryFolder gives each test a new directory and deletes it afterwards, so files
     * and timestamps never carry over between tests.
     */
    @get:Rule val tmp = TemporaryFolder()
    private lateinit var camera: List<File>
    private lateinit var screenshot: File
    private lateinit var big: File
    private lateinit var broken: File

    @Before
    fun setUp() {
        val root = tmp.newFolder("DCIM")
        // Two 400x300 JPEGs in Camera; the .jpg extension makes photo() compress as JPEG.
        camera = listOf(photo(File(root, "Camera/photo-1.jpg"), 400, 300), photo(File(root, "Camera/photo-2.jpg"), 400, 300))
        // A PNG in a second folder, so the spinner has two folder entries to choose from.
        screenshot = photo(File(root, "Screenshots/shot-1.png"), 240, 400)
        // a real photo padded past 20 MiB (decoders stop at the JPEG end marker)
        big = photo(File(root, "Camera/big.jpg"), 400, 300)
        // 21 * 1024 * 1024 = 22,020,096 bytes, above the 20,971,520 of 20 MiB, so the size check
        // refuses it while the image itself still decodes.
        RandomAccessFile(big, "rw").use { it.setLength(21L * 1024 * 1024) }
        // 2048 bytes of one repeated value with no image header, so it cannot be decoded; this is
        // the case that gets the corrupted-image toast.
        broken = File(root, "Camera/broken.jpg").apply { writeBytes(ByteArray(2048) { 7 }) }
        // DATE_TAKEN order: photo-1, photo-2, shot-1, big, broken
        listOf(camera[0], camera[1], screenshot, big, broken).forEachIndexed { i, f -> f.setLastModified(1_700_000_000_000L + i * 60_000L) }
        FolderMediaStoreProvider.install(root)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        Constants.IMAGE_ENHANCED = true
    }

    @After
    fun tearDown() {
        // Glide's singleton and Koin's global context are process-wide, so both are released here
        // and the next test's Launch starts them anew.
        Glide.tearDown()
        stopKoin()
    }

    private fun openGallery(): Launch {
        val app = Launch()
        app.click(R.id.ivUploadImage)
        assertTrue(app.at(R.id.galleryFragment))
        return app
    }

    private val Launch.grid get() = activity.findViewById<RecyclerView>(R.id.recyclerViewImage)

    /** The paths the grid lists after its camera tile. */
    private fun Launch.shown(): List<String> {
        // Position 0 is always the camera tile, so a count above 1 means the scan's results have
        // reached the adapter.
        idleMainUntil { grid.adapter!!.itemCount > 1 }
        val adapter = grid.adapter!!
        // Reads the adapter's private galleryImageUrls by reflection; renaming that field makes
        // this throw NoSuchFieldException.
        val list = adapter.javaClass.getDeclaredField("galleryImageUrls").apply { isAccessible = true }.get(adapter) as List<*>
        // drop(1) removes the camera tile, so index i here is adapter position i + 1.
        return list.drop(1).map { (it as Album).imagePath }
    }

    @Test
    fun listsAllImagesThenEachFolder() {
        val app = openGallery()
        assertEquals(3, (app.grid.layoutManager as GridLayoutManager).spanCount)
        // All Images lists in ascending timestamp order, photo-1 first, the reverse of the
        // single-folder order checked at the end.
        assertEquals(listOf(camera[0], camera[1], screenshot, big, broken).map { it.path }, app.shown())

        val spinner = app.activity.findViewById<Spinner>(R.id.spinner_languages)
        val names = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it) as String }
        assertEquals("All Images", names[0])
        // Compared as a set: the test fixes only that "All Images" comes first and that each
        // folder appears once.
        assertEquals(setOf("Camera", "Screenshots"), names.drop(1).toSet())

        spinner.setSelection(names.indexOf("Screenshots"))
        app.idle()
        assertEquals(listOf(screenshot.path), app.shown())
        spinner.setSelection(names.indexOf("Camera"))
        app.idle()
        // a folder lists its newest taken first
        assertEquals(listOf(broken, big, camera[1], camera[0]).map { it.path }, app.shown())
    }

    @Test
    fun imagesFoundAfterTheGridFirstShowsStillFillIt() {
        // Home is reached with the folder provider still in place; the slow one replaces it only
        // for the gallery's scan.
        val app = Launch()
        // a large gallery: the background scan of every image ends after the screen's first layout
        SlowScanMediaStore.scanned = CountDownLatch(1)
        // Registers the provider under MediaStore.AUTHORITY, so it answers the queries made from
        // here on.
        Robolectric.setupContentProvider(SlowScanMediaStore::class.java, MediaStore.AUTHORITY)
        try {
            app.click(R.id.ivUploadImage)
            // Holds only if the grid lays out, showing just the camera tile, while the background
            // query is still waiting on the latch.
            assertTrue(idleMainUntil { app.grid.adapter!!.itemCount == 1 })     // the camera tile alone
        } finally {
            // Released in finally so the waiting query returns even if the assertion above fails,
            // instead of blocking for up to 10 seconds.
            SlowScanMediaStore.scanned.countDown()
        }
        // shown() waits for more than the camera tile, so this passes only if the late results are
        // added to a grid already on screen.
        assertEquals(listOf(camera[0], camera[1], screenshot, big, broken).map { it.path }, app.shown())
    }

    @Test
    fun tapChecksSizeAndThumbnailBeforeOpeningThePhoto() {
        // the file tapped -> its toast, or null: the photo opens
        val cases = listOf(
            big to "The image size should be less than 20 MB",
            broken to "This image is corrupted, please choose another",
            camera[1] to null,
        )
        // One launch serves all three cases; each pass ends by popping back to Home so the next
        // pass can tap the upload tile again.
        val app = Launch()
        for ((file, toast) in cases) {
            app.click(R.id.ivUploadImage)
            // Worked example: big is index 3 in shown(), so it sits at adapter position 4;
            // camera[1] is index 1, at position 2.
            val position = app.shown().indexOf(file.path) + 1
            // findViewHolderForAdapterPosition returns null for a position not bound to a view, so
            // the cell is scrolled into view first.
            app.grid.scrollToPosition(position)
            app.idle()
            val cell = app.grid.findViewHolderForAdapterPosition(position)!!.itemView
            // Waits for the thumbnail before tapping, since the tap checks it; the broken file has
            // no decodable thumbnail to wait for.
            if (file != broken) idleMainUntil { cell.findViewById<ImageView>(R.id.imageView).drawable != null }
            // Cleared so that the latest toast can only come from this tap.
            ShadowToast.reset()
            cell.performClick()
            app.idle()
            if (toast != null) {
                // The file name is the assertion message, naming which case failed.
                assertEquals(file.name, toast, ShadowToast.getTextOfLatestToast())
                assertTrue(app.at(R.id.galleryFragment))
            } else {
                assertNull(ShadowToast.getTextOfLatestToast())
                assertTrue(app.at(R.id.imageSelectFragment))
                assertEquals(file.path, Constants.SELECTED_IMAGE!!.imagePath)
            }
            // Passing false keeps Home on the stack, so the next iteration starts from Home.
            app.nav.popBackStack(R.id.homeFragment, false)
            app.idle()
        }
    }
}

/** FolderMediaStoreProvider's rows, whose queries off the main thread (the gallery's scan) wait for [scanned]. */
class SlowScanMediaStore : ContentProvider() {
    companion object {
        /**
         * Volatile because the test thread replaces it and the provider's background thread reads
         * it. The default latch has count 0, so await returns at once until a test installs
         * CountDownLatch(1).
         */
        @Volatile var scanned = CountDownLatch(0)
    }

    /**
     * Every operation is passed to this FolderMediaStoreProvider instance; only query adds the
     * wait.
     */
    private val rows = FolderMediaStoreProvider()

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        // Only queries off the main thread wait, for at most 10 seconds; if the latch is never
        // released, await returns false and the query proceeds anyway.
        if (Looper.myLooper() != Looper.getMainLooper()) scanned.await(10, TimeUnit.SECONDS)
        return rows.query(uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun getType(uri: Uri) = rows.getType(uri)
    override fun insert(uri: Uri, values: ContentValues?) = rows.insert(uri, values)
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = rows.delete(uri, selection, selectionArgs)
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = rows.update(uri, values, selection, selectionArgs)
}
