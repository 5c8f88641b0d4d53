/*
 * Wraps an ApiDataSource so that each remote call becomes a cold Flow. The Flow first emits a
 * loading Resource, then emits whatever the data source returns, and runs the call on
 * Dispatchers.IO. Alongside these calls, it reads every MediaStore image path into Album entries
 * and maps a numeric filter position to a PhotoFilter method. The flows share no state, and each
 * collection starts a new request, so collecting the same flow twice calls the data source twice.
 */
package com.example.cleaner.data.api

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log

import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlResponse
import com.example.cleaner.data.Album
import com.example.cleaner.data.model.aiEnhance.ImageEnhanceRequest
import com.example.cleaner.data.model.avatar.AiAvatarImg2ImgRequest
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.model.etaFetch.FetchRequest
import com.example.cleaner.data.model.etaFetch.FetchResponse
import com.example.cleaner.data.model.imageurl.ImageUrlRequest
import com.example.cleaner.data.model.report.ReportRequest
import com.example.cleaner.data.model.report.ReportResponse
import com.example.cleaner.presentation.utlis.network.Resource
import com.uvstudio.him.photofilterlibrary.PhotoFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Holds only the data source, which the gallery and filter methods never use.
 */
class ApiRepository (private val dataSource: ApiDataSource) {

    /**
     * Typed as Resource<Any>, so collectors get no compile-time type for the avatar result and
     * must check it themselves.
     */
    fun getAiAvatar(aiAvatarRequest: AiAvatarImg2ImgRequest): Flow<Resource<Any>> = flow {
        emit(Resource.loading<Any>())  // Emit loading state
        emit(dataSource.getAiAvatar(aiAvatarRequest))  // Fetch data
    }.flowOn(Dispatchers.IO)  // Perform network operation on IO thread

//----------------------------------------------------------ImageURL------------------------------
    fun getImageUrl(imageUrlRequest: ImageUrlRequest): Flow<Resource<ImageUrlResponse>> = flow {
        emit(Resource.loading())  // Emit loading state
        emit(dataSource.getImageUrl(imageUrlRequest))  // Fetch data
    }.flowOn(Dispatchers.IO)  // Perform network operation on IO thread

//----------------------------------------------------------Styles------------------------------
    fun getStyles(): Flow<Resource<StylesResponse>> = flow {
        emit(Resource.loading())  // Emit loading state
        emit(dataSource.getStyles())  // Fetch data
    }.flowOn(Dispatchers.IO)  // Perform network operation on IO thread

//----------------------------------------------------------ImageEnhance------------------------------

    fun getImageEnhance(imageEnhanceRequest: ImageEnhanceRequest): Flow<Resource<Any>> = flow {
        emit(Resource.loading<Any>())  // Emit loading state
        emit(dataSource.getImageEnhance(imageEnhanceRequest))  // Fetch data
    }.flowOn(Dispatchers.IO)  // Perform network operation on IO thread

//----------------------------------------------------------FetchImage------------------------------

    fun fetchImage(fetchRequest: FetchRequest): Flow<Resource<FetchResponse>> = flow {
        emit(Resource.loading())  // Emit loading state
        // The result is held in a local so that the log line below fires only after the data
        // source has answered and before the value is emitted.
        val data = dataSource.fetchImage(fetchRequest)
        Log.d("repoo", "fetchImage: ")
        emit(data)  // Fetch data
    }.flowOn(Dispatchers.IO)  // Perform network operation on IO thread


    /**
     * Not a suspend function, so the query runs on the calling thread, unlike the flow methods
     * above. Every image becomes an Album with its file path and the same name "All Images".
     */
    fun fetchAllGalleryImages(context: Activity): ArrayList<Album> {
        val listOfAllGalleryImages = ArrayList<Album>()
        val projection = arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA)
        val columnIndexData = MediaStore.Images.Media.DATA

        // With no selection, all external images match, and a sort column with no direction gives
        // ascending DATE_TAKEN order, so the oldest photo comes first.
        val cursor = context.contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            null,
            null,
            MediaStore.Images.Media.DATE_TAKEN
        )

        // A null cursor skips this block and yields an empty list, and use closes the cursor even
        // if reading a row throws.
        cursor?.use {
            val count = it.count
            for (i in 0 until count) {
                it.moveToPosition(i)
                // DATA is in the projection, so getColumnIndex finds it and the row yields its
                // stored file path string.
                val fullPath = it.getString(it.getColumnIndex(columnIndexData))
                val albumName = "All Images"
                val album = Album(fullPath, albumName)
                listOfAllGalleryImages.add(album)
            }
        }

        return listOfAllGalleryImages
    }


    /**
     * Maps positions 0 to 13 onto PhotoFilter calls in an order that differs from the method
     * names. For example, position 2 calls five and position 13 calls one, while position 0
     * returns the input bitmap itself unchanged.
     */
    fun applyFilters(bitmap: Bitmap, position: Int, context: Context): Bitmap {
        val myFilter = PhotoFilter()
        var filteredImage: Bitmap? = bitmap

        when (position) {
            0 -> filteredImage = bitmap
            1 -> filteredImage = myFilter.two(context, bitmap)
            2 -> filteredImage = myFilter.five(context, bitmap)
            3 -> filteredImage = myFilter.six(context, bitmap)
            4 -> filteredImage = myFilter.seven(context, bitmap)
            5 -> filteredImage = myFilter.eight(context, bitmap)
            6 -> filteredImage = myFilter.ten(context, bitmap)
            7 -> filteredImage = myFilter.eleven(context, bitmap)
            8 -> filteredImage = myFilter.twelve(context, bitmap)
            9 -> filteredImage = myFilter.thirteen(context, bitmap)
            10 -> filteredImage = myFilter.fourteen(context, bitmap)
            11 -> filteredImage = myFilter.fifteen(context, bitmap)
            12 -> filteredImage = myFilter.sixteen(context, bitmap)
            13 -> filteredImage = myFilter.one(context, bitmap)
            else -> filteredImage = null
        }

        // Any position outside 0 to 13 reaches the else branch and leaves null, so the !! throws
        // NullPointerException instead of returning.
        return filteredImage!!
    }


//    --------------------------------------------Report Api ---------------------------------------------------------------------------------//

    fun postReport(reportRequest: ReportRequest): Flow<Resource<ReportResponse>> = flow {
        emit(Resource.loading())  // Emit loading state
        emit(dataSource.postReport(reportRequest))  // Fetch data
    }.flowOn(Dispatchers.IO)  // Perform network operation on IO thread
}
