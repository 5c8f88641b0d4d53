/*
 * Connects screens to ApiRepository and the device's image store, publishing results through four
 * LiveData holders. getStyles and postReport collect repository flows in viewModelScope and set
 * each emission directly, while fetchAllGalleryImages and applyFilters run on Dispatchers.IO and
 * use postValue. getImagesAndFolders runs synchronously on the caller's thread and fills the
 * shared imageFolders map, grouping images by bucket name.
 */
package com.example.cleaner.viewmodel

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.cleaner.data.Album
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.report.ReportRequest
import com.example.cleaner.data.report.ReportResponse
import com.example.cleaner.repository.ApiRepository
import com.example.cleaner.presentation.utlis.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModel(private val repository: ApiRepository) : androidx.lifecycle.ViewModel() {

    private val _stylesResponse = MutableLiveData<Resource<StylesResponse>>()
    private val _getAllGalleryImages = MutableLiveData<ArrayList<Album>>()
    /**
     * Reused by every getImagesAndFolders call, so a map returned earlier is the same instance
     * that the next scan clears and refills.
     */
    private var imageFolders = HashMap<String, ArrayList<Album>>()
    private val _appliedFilterResponse = MutableLiveData<ArrayList<Bitmap>>()
    private val _reportResponse = MutableLiveData<Resource<ReportResponse>>()

    fun getStyles() {
        viewModelScope.launch {
            // Each call starts a new collector, so repeated calls leave several collectors writing
            // to the same LiveData.
            repository.getStyles().collect {
                _stylesResponse.value = it
            }
        }
    }

    /**
     * Rows come newest first by DATE_TAKEN, so each folder's list keeps that order; for example,
     * three Camera rows and one Screenshots row give two keys holding 3 and 1 albums.
     */
    fun getImagesAndFolders(context: Activity): HashMap<String, ArrayList<Album>> {
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )
        context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null,
            "${MediaStore.Images.Media.DATE_TAKEN} DESC"
        )?.use { cursor ->
            val columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
            try {
                // Cleared first so folders from a previous scan do not merge into this one.
                imageFolders.clear()
                if (cursor.moveToFirst()) {
                    do {
                        val currentImagePath =
                            cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                        if (!currentImagePath.endsWith(".gif"))
                            // Rows whose bucket name is not a string, such as a null name, are
                            // skipped rather than grouped.
                            if (cursor.getType(columnIndex) == Cursor.FIELD_TYPE_STRING) {
                                val key = cursor.getString(columnIndex)
                                // Fetches the folder's list, creating an empty one on the first
                                // image with that bucket name.
                                val imageFolder: ArrayList<Album> = imageFolders[key] ?: ArrayList()
                                imageFolder.add(Album(currentImagePath, key))
                                imageFolders[key] = imageFolder
                            }
                    } while (cursor.moveToNext())
                }
            } catch (e: Exception) {
                // Rows that cannot be read end the scan; the folders collected so far are kept.
            }
        }
        return imageFolders
    }

    fun fetchAllGalleryImages(activity: Activity) {
        viewModelScope.launch(Dispatchers.IO) {
            _getAllGalleryImages.postValue(repository.fetchAllGalleryImages(activity))
        }
    }

    fun applyFilters(bitmap: Bitmap, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val filteredImagesList = arrayListOf<Bitmap>()
            // Runs 14 times, passing filter indexes 0 through 13; the list is posted once, after
            // all 14 bitmaps exist.
            for (index in 1 until 15) {
                filteredImagesList.add(repository.applyFilters(bitmap, index - 1, context))
            }
            _appliedFilterResponse.postValue(filteredImagesList)
        }
    }

    fun postReport(reportRequest: ReportRequest) {
        viewModelScope.launch {
            repository.postReport(reportRequest).collect {
                _reportResponse.value = it
            }
        }
    }

    /**
     * The getter returns the mutable holder itself, so observers can also write to it.
     */
    val stylesResponse: MutableLiveData<Resource<StylesResponse>>
        get() = _stylesResponse

    val getAllGalleryImages: MutableLiveData<ArrayList<Album>>
        get() = _getAllGalleryImages

    val appliedFilterResponse: MutableLiveData<ArrayList<Bitmap>>
        get() = _appliedFilterResponse

    val reportResponse: MutableLiveData<Resource<ReportResponse>>
        get() = _reportResponse
}
