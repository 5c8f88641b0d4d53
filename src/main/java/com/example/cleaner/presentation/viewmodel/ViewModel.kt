/*
 * Acts as the screen-facing state holder: it starts network and on-device image work through
 * ApiRepository and publishes each outcome on its own LiveData. Network methods launch a coroutine
 * in viewModelScope, collect the repository Flow, and write every emitted Resource to the matching
 * LiveData on the main thread. Gallery loading and filter previews run on Dispatchers.IO and
 * publish with postValue. getImagesAndFolders instead scans MediaStore synchronously into a map
 * that persists between calls. A separate Boolean LiveData is set and read through appOpenShowing
 * and isShowing.
 */
package com.example.cleaner.presentation.viewmodel

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlResponse
import com.example.cleaner.data.Album
import com.example.cleaner.data.api.ApiRepository
import com.example.cleaner.data.model.aiEnhance.ImageEnhanceRequest
import com.example.cleaner.data.model.avatar.AiAvatarImg2ImgRequest
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.model.etaFetch.FetchRequest
import com.example.cleaner.data.model.etaFetch.FetchResponse
import com.example.cleaner.data.model.imageurl.ImageUrlRequest
import com.example.cleaner.data.model.report.ReportRequest
import com.example.cleaner.data.model.report.ReportResponse
import com.example.cleaner.presentation.utlis.network.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ViewModel(private val repository: ApiRepository) : androidx.lifecycle.ViewModel() {

    private var _stylesResponse = MutableLiveData<Resource<StylesResponse>>()
    private var _aiAvatarResponse = MutableLiveData<Resource<Any>>()
    private var _imageUrlResponse = MutableLiveData<Resource<ImageUrlResponse>>()
    private var _imageEnhanceResponse = MutableLiveData<Resource<Any>>()
    private var _fetchResponse = MutableLiveData<Resource<FetchResponse>>()

    private var _getAllGalleryImages = MutableLiveData<ArrayList<Album>>()


    /**
     * Lives as long as the ViewModel and is cleared at the start of each successful query. The
     * method returns this same instance, so a caller holding the map sees later rescans.
     */
    private var imageFolders = HashMap<String, ArrayList<Album>>()

    private var _appliedFilterResponse = MutableLiveData<ArrayList<Bitmap>>()



    private var _reportResponse = MutableLiveData<Resource<ReportResponse>>()
    /**
     * Unlike the other fields, this has no public getter property; isShowing() hands out the
     * mutable object itself.
     */
    private val isShowing = MutableLiveData<Boolean>()




    /**
     * Each getter returns the MutableLiveData itself, not a read-only LiveData, so observers could
     * also write to it.
     */
    val stylesResponse: MutableLiveData<Resource<StylesResponse>> get() =  _stylesResponse
    val aiAvatarResponse: MutableLiveData<Resource<Any>> get() =  _aiAvatarResponse
    val imageUrlResponse: MutableLiveData<Resource<ImageUrlResponse>> get() =  _imageUrlResponse
    val imageEnhanceResponse: MutableLiveData<Resource<Any>> get() =  _imageEnhanceResponse
    val fetchResponse: MutableLiveData<Resource<FetchResponse>> get() =  _fetchResponse
    val getAllGalleryImages: MutableLiveData<ArrayList<Album>> get() =  _getAllGalleryImages
    val appliedFilterResponse: MutableLiveData<ArrayList<Bitmap>> get() =  _appliedFilterResponse
    val reportResponse: MutableLiveData<Resource<ReportResponse>> get() =  _reportResponse



    fun getStyles() {

        // viewModelScope runs on the main dispatcher by default, which is why assigning .value
        // here is allowed. Every emission of the Flow replaces the previous one until the Flow
        // completes.
        viewModelScope.launch {

            repository.getStyles().collect {
                _stylesResponse.value = it
            }
        }

    }

    fun getAiAvatar(url: String, style: String){

        // The style text goes before the fixed instruction. For style "anime" the prompt starts
        // "anime ((,keep original image." and the rest follows unchanged.
        val aiAvatarRequest = AiAvatarImg2ImgRequest(
            "YOUR_API_KEY",
            "midjourney",
            style + " ((,keep original image. the result should be a harmonious blend where the original features remain prominent))",
            null,
            url,
            "512", "512", "1", "20", "yes", "yes", 7.5, 0.5, "DDPMScheduler", null, "yes",
            "yes", null, null, null, null, null, "yes"
        )

        viewModelScope.launch {
            repository.getAiAvatar(aiAvatarRequest).collect {
                _aiAvatarResponse.value = it
            }
        }
    }

    /**
     * Builds the same request as the overload above, with "digital art" in place of a
     * caller-chosen style.
     */
    fun getAiAvatar(url: String){

        val aiAvatarRequest = AiAvatarImg2ImgRequest(
            "YOUR_API_KEY",
            "midjourney",
            "digital art ((,keep original image. the result should be a harmonious blend where the original features remain prominent))",
            null,
            url,
            "512", "512", "1", "20", "yes", "yes", 7.5, 0.5, "DDPMScheduler", null, "yes",
            "yes", null, null, null, null, null, "yes"
        )

        viewModelScope.launch {
            repository.getAiAvatar(aiAvatarRequest).collect {
                _aiAvatarResponse.value = it
            }
        }
    }



    fun getImageUrl(imageUrlRequest: ImageUrlRequest) {


        viewModelScope.launch {
            repository.getImageUrl(imageUrlRequest).collect {
                _imageUrlResponse.value = it
            }
        }
    }

    fun imageEnhance(imagePath: String) {
        viewModelScope.launch {
            // The request is built inside the coroutine and asks for face enhancement at scale 4
            // with no webhook. Results go to imageEnhanceResponse, which is typed Any.
            repository.getImageEnhance(ImageEnhanceRequest(
                face_enhance = true,
                key = "YOUR_API_KEY",
                modelId = "RealESRGAN_x4plus",
                scale = 4,
                url = imagePath,
                webhook = null
            )).collect {
                _imageEnhanceResponse.value = it
            }
        }
    }

    fun fetchImage(requestId: Int) {
        viewModelScope.launch {
            // The requestId is sent unchanged with the fetch key. Each response overwrites
            // fetchResponse.
            repository.fetchImage(FetchRequest("YOUR_FETCH_API_KEY", requestId)).collect {
                _fetchResponse.value = it
            }
        }

    }


    // Groups all non-GIF gallery images by their folder name
    fun getImagesAndFolders(context: Activity): HashMap<String, ArrayList<Album>> {
        val externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val projection = arrayOf(
            MediaStore.Images.Media._ID,
            MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
            MediaStore.Images.Media.DATA
        )
        // Newest-taken images come first, so each folder's list keeps that newest-first order.
        val sortOrder = MediaStore.Images.Media.DATE_TAKEN + " DESC"

        val cursor: Cursor? =
            context.contentResolver.query(externalUri, projection, null, null, sortOrder)

        // use closes the cursor even on error. If the query returns null, this block is skipped
        // and the previous map is returned uncleared.
        cursor?.use {
            val folderColumn = it.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)

            try {
                imageFolders.clear()
                if (it.moveToFirst()) {
                    do {

                        // getColumnIndexOrThrow throws if DATA is absent. The catch below then
                        // ends the scan, and folders grouped before the failure remain in the map.
                        val pathCol = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                        val path = it.getString(pathCol)

                        // Rows without a path and paths ending in lowercase ".gif" are skipped.
                        // Rows whose folder name is null or not text are dropped.
                        if (path != null && !path.endsWith(".gif") && it.getType(folderColumn) == Cursor.FIELD_TYPE_STRING) {
                            val folderName = it.getString(folderColumn)

                            // Get-or-create. The first "Camera" row starts a new list, later
                            // "Camera" rows append to it, and re-putting the same list is
                            // harmless.
                            var list = imageFolders[folderName]
                            if (list == null) list = ArrayList()
                            list.add(Album(path, folderName))
                            imageFolders[folderName] = list
                        }
                    } while (it.moveToNext())
                }
            } catch (e: Exception) {

            }


        }

        return imageFolders
    }

    fun fetchAllGalleryImages(activity: Activity) {
        // Runs off the main thread, so the result must be delivered with postValue rather than
        // value.
        viewModelScope.launch(Dispatchers.IO) {
            _getAllGalleryImages.postValue(repository.fetchAllGalleryImages(activity))
        }
    }


    // Renders a preview for each of the filters 0..13
    fun applyFilters(bitmap: Bitmap, context: Context) {
        viewModelScope.launch(Dispatchers.IO) {
            val appliedFilters: ArrayList<Bitmap> = ArrayList()
            // The loop runs i = 1..14 and passes i-1, so filter indices 0 to 13 produce 14 bitmaps
            // in that order. All are posted together only after the last one finishes.
            for (i in 1..14) appliedFilters.add(repository.applyFilters(bitmap, i-1, context))
            _appliedFilterResponse.postValue(appliedFilters)
        }
    }

    fun postReport(reportRequest: ReportRequest) {

        // Each emitted report Resource overwrites reportResponse on the main thread.
        viewModelScope.launch {
            repository.postReport(reportRequest).collect {
                _reportResponse.value = it
            }
        }
    }
    fun appOpenShowing(value: Boolean) {
        // Setting .value directly means this must be called from the main thread.
        isShowing.value = value
    }

    fun isShowing(): MutableLiveData<Boolean> {
        return isShowing
    }



}
