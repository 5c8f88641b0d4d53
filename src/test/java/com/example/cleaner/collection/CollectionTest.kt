/*
 * Tests for the collection screen, which lists the image files in Pictures/Enhanced Photos and
 * Avatars. setUp installs FolderMediaStoreProvider over the Pictures folder and sets premium and
 * single-click off. save writes coloured photos into the folder, and openCollection launches the
 * app and taps home's collection button. rows reads the grid adapter's private allImages list by
 * reflection, so tests can compare paths and ad placement directly. assertShared is shared with
 * other test files for the share chooser check.
 */
package com.example.cleaner.collection

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.bumptech.glide.Glide
import com.example.cleaner.FolderMediaStoreProvider
import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.enhance.Launch
import com.example.cleaner.enhance.photo
import com.example.cleaner.presentation.utlis.constants.Constants
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

/** The share chooser the screen started: a PNG snapshot under the app's FileProvider. */
fun assertShared(app: Launch) {
    // nextStartedActivity removes the chooser from the queue, so a second call would not see it.
    val chooser = shadowOf(app.activity).nextStartedActivity
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    assertEquals(Uri.parse("content://com.bramerel.enhancer.ai.unblur.cleaner.fileprovider/images/image.png"),
        send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java))
    // The snapshot must exist in the cache and be non-empty, not just be named in the URI.
    assertTrue(File(app.activity.cacheDir, "images/image.png").length() > 0)
}

/** J24-J25: the collection (Pictures/Enhanced Photos and Avatars), one saved image, its deletion. */
@RunWith(KeystoreRobolectricRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CollectionTest {
    private val pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    private val folder = File(pictures, "Enhanced Photos and Avatars")

    @Before
    fun setUp() {
        // Installed before each test so the app's media queries see the Pictures folder.
        FolderMediaStoreProvider.install(pictures)
        Constants.IS_PREMIUM = false
        Constants.isSingleClick = false
    }

    @After
    fun tearDown() {
        Glide.tearDown()
        stopKoin()
    }

    /**
     * Colours cycle every three files: index 0 is blue, 1 red, 2 magenta, 3 blue again. The
     * created Files are returned in argument order, which the delete test destructures.
     */
    private fun save(vararg names: String) = names.mapIndexed { i, name ->
        photo(File(folder, name), 300, 400, listOf(Color.BLUE, Color.RED, Color.MAGENTA)[i % 3])
    }

    /** Home's collection button; premium set after the splash (which reloads it from the prefs). */
    private fun openCollection(premium: Boolean = false): Launch = Launch().apply {
        // Set after Launch() so the value the splash reloads does not overwrite it.
        Constants.IS_PREMIUM = premium
        click(R.id.collectionButton)
        check(at(R.id.myCollectionsFragment))
    }

    private val Launch.grid get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    /** The paths the grid's image rows show, top to bottom ("AdPlace" for an ad row). */
    private fun Launch.rows(): List<String> {
        // With no adapter yet, the grid counts as empty.
        val adapter = grid.adapter ?: return emptyList()
        // The field is read by its name, allImages. Each element is cast to String, so an entry of
        // another type would throw.
        val list = adapter.javaClass.getDeclaredField("allImages").apply { isAccessible = true }.get(adapter) as List<*>
        return list.map { it as String }
    }

    @Test
    fun gridShowsTheSavedImagesAndOpensTheOneTapped() {
        save("Enhanced-Image-01-02-25 10-00-00.jpg", "Avatar-1.jpg")
        val app = openCollection()
        // File.list() reversed, as the screen reads the folder
        assertEquals(folder.list()!!.reversed().map { "${folder.path}/$it" }, app.rows())
        assertEquals(View.VISIBLE, app.grid.visibility)
        // The grid is visible and the indicator is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, app.activity.findViewById<View>(R.id.emptyListIndicator).visibility)

        // Taps position 1, the second row. The detail screen must receive that row's path as its
        // imageUri argument and show an image.
        val tapped = app.rows()[1]
        val cell = app.grid.findViewHolderForAdapterPosition(1)!!.itemView
        assertNotNull(cell.findViewById<ImageView>(R.id.imageItemCollection).drawable)
        cell.performClick()
        app.idle()
        assertTrue(app.at(R.id.collectionDetailFragment))
        assertEquals(Uri.parse(tapped), app.nav.currentBackStackEntry!!.arguments!!.get("imageUri"))
        assertNotNull(app.activity.findViewById<ImageView>(R.id.imageView).drawable)

        app.click(R.id.shareBtn)
        assertShared(app)
    }

    @Test
    fun emptyCollectionShowsTheIndicator() {
        val app = openCollection()
        assertEquals(View.VISIBLE, app.activity.findViewById<View>(R.id.emptyListIndicator).visibility)
        assertEquals(View.INVISIBLE, app.grid.visibility)
    }

    @Test
    fun adRowComesBeforeTheThirdImageUnlessPremium() {
        save("a.jpg", "b.jpg", "c.jpg")
        for (premium in listOf(false, true)) {
            val app = openCollection(premium)
            val rows = app.rows()
            val images = folder.list()!!.reversed().map { "${folder.path}/$it" }
            if (premium) assertEquals(images, rows)
            else {
                assertEquals(images.take(2) + "AdPlace" + images.drop(2), rows)
                assertEquals(2, (app.grid.layoutManager as GridLayoutManager).spanSizeLookup.getSpanSize(2))
            }
            // Destroys each pass's activity before the next launch.
            app.controller.pause().stop().destroy()
        }
    }

    @Test
    fun deleteAfterConfirmingRemovesTheFileFromTheGrid() {
        // kept is the first file saved and deleted the second. Its grid position is looked up by
        // path, not assumed.
        val (kept, deleted) = save("Enhanced-Image-01-02-25 10-00-00.jpg", "Avatar-1.jpg")
        val app = openCollection()
        val position = app.rows().indexOf(deleted.path)
        app.grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        app.idle()
        app.click(R.id.btnDeleteImage)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.yesBtn).performClick()
        app.idle()
        assertFalse(deleted.exists())
        assertTrue(kept.exists())
        assertEquals("Image deleted successfully", ShadowToast.getTextOfLatestToast())
        assertTrue(app.at(R.id.myCollectionsFragment))
        // After the deletion the grid must list only the kept file.
        assertEquals(listOf(kept.path), app.rows())
    }
}
