/*
 * Each request model is sent to the matching ApiService call, and the result comes back as a
 * Resource by passing that call as a lambda to getResult, which the class inherits from Response.
 * The injected ApiService is the only state.
 */
package com.example.cleaner.data.api

import android.util.Log

import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlResponse
import com.example.cleaner.data.model.aiEnhance.ImageEnhanceRequest
import com.example.cleaner.data.model.avatar.AiAvatarImg2ImgRequest
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.model.etaFetch.FetchRequest
import com.example.cleaner.data.model.etaFetch.FetchResponse
import com.example.cleaner.data.model.imageurl.ImageUrlRequest
import com.example.cleaner.data.model.report.ReportRequest
import com.example.cleaner.data.model.report.ReportResponse
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.network.Response

class ApiDataSource(private val apiService: ApiService) : Response() {

    /**
     * Returns Resource<*>, so no data type is fixed here; callers must check or cast the payload
     * before using it.
     */
    suspend fun getAiAvatar(
        aiAvatarRequest: AiAvatarImg2ImgRequest,
    ): Resource<*> {
        return getResult { apiService.getAiAvatar(aiAvatarRequest) }
    }

    suspend fun getImageUrl(imageUrlRequest: ImageUrlRequest): Resource<ImageUrlResponse> {
        return getResult { apiService.getImageUrl(imageUrlRequest) }
    }

    suspend fun getStyles(): Resource<StylesResponse> {
        return getResult { apiService.getStyles() }
    }

    suspend fun getImageEnhance(imageEnhanceRequest: ImageEnhanceRequest): Resource<*> {
        return getResult {
            val response = apiService.getImageEnhance(imageEnhanceRequest)

            // The body is logged under the tag respoo, then the same response is returned, so
            // getResult builds its Resource from it unchanged.
            Log.d("respoo", response.body().toString())
            response
        }
    }

    suspend fun fetchImage(fetchRequest: FetchRequest): Resource<FetchResponse> {
        return getResult { apiService.fetchImage(fetchRequest) }
    }

    /**
     * The request is passed on untouched and getResult types the result.
     */
    suspend fun postReport(reportRequest: ReportRequest): Resource<ReportResponse> {
        return getResult { apiService.postReport(reportRequest) }
    }
}
