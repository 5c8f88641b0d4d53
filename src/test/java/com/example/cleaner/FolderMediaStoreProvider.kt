package com.example.cleaner

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import org.robolectric.Robolectric
import java.io.File
import java.io.FileNotFoundException

/**
 * Test/harness stand-in for the MediaStore images table (authority "media"): every image file under
 * [folder] is a row; _ID = index + 1, DATA = absolute path, BUCKET_DISPLAY_NAME = parent folder name,
 * DATE_TAKEN / DATE_MODIFIED = file time. content://media/<volume>/images/media/<id> opens the file,
 * and deleting it deletes the file (as MediaStore does for the app's own files). A selection on
 * DATA ("_data = ?") is honoured; a sort order without DESC is ascending by time.
 * Register with FolderMediaStoreProvider.install(folder) once the Application exists (test @Before).
 */
class FolderMediaStoreProvider : ContentProvider() {
    companion object {
        @Volatile var folder: File? = null
        private val IMAGE = Regex(".*\\.(jpe?g|png|webp|gif|bmp|heic)$", RegexOption.IGNORE_CASE)

        fun install(folder: File): FolderMediaStoreProvider {
            this.folder = folder
            return Robolectric.setupContentProvider(FolderMediaStoreProvider::class.java, MediaStore.AUTHORITY)
        }
    }

    private fun files(): List<File> =
        (folder?.walkTopDown()?.filter { it.isFile && IMAGE.matches(it.name) }?.toList() ?: emptyList())
            .sortedBy { it.absolutePath }

    private fun isImages(uri: Uri) = uri.pathSegments.let { it.size >= 3 && it[1] == "images" && it[2] == "media" }

    /** The rows [uri] names: every image, or the one whose id ends it. */
    private fun rows(uri: Uri): List<Pair<Long, File>> {
        val only = if (uri.pathSegments.size >= 4) ContentUris.parseId(uri) else null
        return files().mapIndexed { i, f -> (i + 1L) to f }.filter { only == null || it.first == only }
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?): Cursor {
        val cols = projection ?: arrayOf(Media._ID, Media.DATA, Media.DISPLAY_NAME, Media.BUCKET_DISPLAY_NAME,
            Media.BUCKET_ID, Media.DATE_TAKEN, Media.DATE_MODIFIED, Media.MIME_TYPE, Media.SIZE, Media.WIDTH, Media.HEIGHT)
        val cursor = MatrixCursor(cols)
        if (!isImages(uri)) return cursor
        val path = if (selection?.replace(" ", "")?.startsWith(Media.DATA + "=?") == true) selectionArgs?.firstOrNull() else null
        var rows = rows(uri).filter { path == null || it.second.absolutePath == path }
        rows = if (sortOrder == null || sortOrder.contains("DESC", true)) rows.sortedByDescending { it.second.lastModified() }
               else rows.sortedBy { it.second.lastModified() }                  // "datetaken" is ascending, as in SQL
        for ((id, f) in rows) {
            val bounds by lazy { BitmapFactory.Options().apply { inJustDecodeBounds = true; BitmapFactory.decodeFile(f.path, this) } }
            cursor.addRow(cols.map { c ->
                when (c) {
                    Media._ID -> id
                    Media.DATA -> f.absolutePath
                    Media.DISPLAY_NAME -> f.name
                    Media.BUCKET_DISPLAY_NAME -> f.parentFile?.name
                    Media.BUCKET_ID -> f.parentFile?.absolutePath?.lowercase()?.hashCode()
                    Media.DATE_TAKEN -> f.lastModified()
                    Media.DATE_MODIFIED, Media.DATE_ADDED -> f.lastModified() / 1000
                    Media.MIME_TYPE -> when (f.extension.lowercase()) { "png" -> "image/png"; "webp" -> "image/webp"; "gif" -> "image/gif"; else -> "image/jpeg" }
                    Media.SIZE -> f.length()
                    Media.WIDTH -> bounds.outWidth
                    Media.HEIGHT -> bounds.outHeight
                    else -> null
                }
            }.toTypedArray())
        }
        return cursor
    }

    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor {
        val id = ContentUris.parseId(uri)
        val f = files().getOrNull((id - 1).toInt()) ?: throw FileNotFoundException(uri.toString())
        return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY)
    }

    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) =
        if (isImages(uri) && uri.pathSegments.size >= 4) rows(uri).count { it.second.delete() } else 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
