/*
 * Exposes the remote calls of ApiDataSource as cold flows that first emit a loading Resource and
 * then whatever Resource the data source returns, with the upstream work moved to Dispatchers.IO.
 * It also reads image file paths from MediaStore and applies a PhotoFilter effect chosen by
 * position, both synchronously on the caller's thread. The only state held is the injected data
 * source, so methods can be called in any order.
 */
package com.example.cleaner.repository

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.provider.MediaStore
import android.util.Log

import com.example.aiphotoenhancerandavatar.data.imageenhancerequest.ImageEnhanceRequest
import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlRequest
import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlResponse
import com.example.cleaner.data.Album
import com.example.cleaner.data.avatarrequest.AiAvatarRequest
import com.example.cleaner.data.avatarresponse.AiAvatarResponse
import com.example.cleaner.data.fetch.FetchRequest
import com.example.cleaner.data.fetch.FetchResponse
import com.example.cleaner.data.imageenhanceresponse.ImageEnhanceResponse
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.report.ReportRequest
import com.example.cleaner.data.report.ReportResponse
import com.example.cleaner.datasource.ApiDataSource
import com.example.cleaner.presentation.utlis.network.Resource
import com.uvstudio.him.photofilterlibrary.PhotoFilter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ApiRepository(
    private val dataSource: ApiDataSource,
) {

    /**
     * Each collection of the returned flow repeats the request; flowOn moves only the emitting
     * code to IO, so collectors keep their own context and receive the loading Resource before the
     * result.
     */
    fun getAiAvatar(aiAvatarRequest: AiAvatarRequest): Flow<Resource<AiAvatarResponse>> = flow {
        emit(Resource.loading())
        emit(dataSource.getAiAvatar(aiAvatarRequest))
    }.flowOn(Dispatchers.IO)

    /**
     * Same loading-then-result sequence; the data source's Resource is emitted unchanged, so
     * success and error mapping happen there.
     */
    fun getImageUrl(imageUrlRequest: ImageUrlRequest): Flow<Resource<ImageUrlResponse>> = flow {
        emit(Resource.loading())
        emit(dataSource.getImageUrl(imageUrlRequest))
    }.flowOn(Dispatchers.IO)

    /**
     * Takes no input, but a new request is still made on every collection.
     */
    fun getStyles(): Flow<Resource<StylesResponse>> = flow {
        emit(Resource.loading())
        emit(dataSource.getStyles())
    }.flowOn(Dispatchers.IO)

    /**
     * Same pattern as the other calls: loading first, then the data source's result.
     */
    fun getImageEnhance(imageEnhanceRequest: ImageEnhanceRequest):Flow<Resource<ImageEnhanceResponse>> = flow {
        emit(Resource.loading())
        emit(dataSource.getImageEnhance(imageEnhanceRequest))
    }.flowOn(Dispatchers.IO)

  /**
   * Stores the result before logging so the log line runs after the request returns and before the
   * result is emitted.
   */
  fun fetchImage(fetchRequest: FetchRequest): Flow<Resource<FetchResponse>> = flow {
        emit(Resource.loading())
        val data = dataSource.fetchImage(fetchRequest)
      Log.d("repoo", "fetchImage: ")
        emit(data)
    }.flowOn(Dispatchers.IO)

    /**
     * Queries on the calling thread, so the caller must not be on the main thread for large
     * galleries; a null cursor yields an empty list.
     */
    fun fetchAllGalleryImages(context: Activity): ArrayList<Album> {
        val result = arrayListOf<Album>()
        var imagePath = ""
        val folder = "All Images"
        val uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA)
        // A sort order with no direction sorts ascending, so the oldest DATE_TAKEN comes first.
        val cursor = context.contentResolver.query(
            uri, projection, null, null, MediaStore.Images.Media.DATE_TAKEN
        )
        // use closes the cursor even if reading a row throws.
        cursor?.use {
            val count = it.count
            for (i in 0 until count) {
                cursor.moveToPosition(i)
                imagePath =
                    cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA))
                // Every image gets the same "All Images" folder label, so the list forms one
                // album.
                result.add(Album(imagePath, folder))
            }
        }
        return result
    }

    /**
     * Position 0 returns the input bitmap itself; positions 1 to 13 call filters whose names do
     * not follow the position, for example 13 uses one and 6 uses ten.
     */
    fun applyFilters(bitmap: Bitmap, position: Int, context: Context): Bitmap {
        lateinit var newBitmap: Bitmap
        val photoFilter = PhotoFilter()

        newBitmap =
            when (position) {
                0 -> {
                    bitmap
                }
                1 -> {
                    photoFilter.two(context, bitmap)
                }
                2 -> {
                    photoFilter.five(context, bitmap)
                }
                3 -> {
                    photoFilter.six(context, bitmap)
                }
                4 -> {
                    photoFilter.seven(context, bitmap)
                }
                5 -> {
                    photoFilter.eight(context, bitmap)
                }
                6 -> {
                    photoFilter.ten(context, bitmap)
                }
                7 -> {
                    photoFilter.eleven(context, bitmap)
                }
                8 -> {
                    photoFilter.twelve(context, bitmap)
                }
                9 -> {
                    photoFilter.thirteen(context, bitmap)
                }
                10 -> {
                    photoFilter.fourteen(context, bitmap)
                }
                11 -> {
                    photoFilter.fifteen(context, bitmap)
                }
                12 -> {
                    photoFilter.sixteen(context, bitmap)
                }
                13 -> {
                    photoFilter.one(context, bitmap)
                }
                else -> {
                    null
                }
            }!!
        return newBitmap
    }


  /**
   * Same loading-then-result flow for submitting a report.
   */
  fun postReport(reportRequest:ReportRequest): Flow<Resource<ReportResponse>> = flow {
        emit(Resource.loading())
        emit(dataSource.postReport(reportRequest))
    }.flowOn(Dispatchers.IO)


}
