/*
 * Exposes suspend methods that each forward one request to ApiService and pass that call to
 * getResult, inherited from Response, so callers get a Resource rather than the raw service reply.
 * The class keeps no state beyond the injected service, so its methods can be called in any order.
 */
package com.example.cleaner.datasource

import android.util.Log

import com.example.aiphotoenhancerandavatar.data.imageenhancerequest.ImageEnhanceRequest
import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlRequest
import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlResponse
import com.example.cleaner.data.avatarrequest.AiAvatarRequest
import com.example.cleaner.data.avatarresponse.AiAvatarResponse
import com.example.cleaner.data.fetch.FetchRequest
import com.example.cleaner.data.fetch.FetchResponse
import com.example.cleaner.data.imageenhanceresponse.ImageEnhanceResponse
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.report.ReportRequest
import com.example.cleaner.data.report.ReportResponse
import com.example.cleaner.network.ApiService
import com.example.cleaner.presentation.utlis.network.Resource
import com.example.cleaner.presentation.utlis.network.Response

class ApiDataSource(
    private val apiService: ApiService
) : Response() {
    suspend fun getAiAvatar(aiAvatarRequest: AiAvatarRequest): Resource<AiAvatarResponse> {
        return getResult {
            apiService.getAiAvatar(aiAvatarRequest)
                .also {
                    // Logs the reply body under the tag "respoo"; also returns the same reply
                    // object, so getResult receives it unchanged.
                    Log.d("respoo", it.body().toString())
                }
        }
    }
    suspend fun getImageUrl(imageUrlRequest: ImageUrlRequest): Resource<ImageUrlResponse>{
        return getResult {
            apiService.getImageUrl(imageUrlRequest)
        }
    }
    /**
     * Takes no argument because this service call needs no request object.
     */
    suspend fun getStyles():Resource<StylesResponse>{
        return getResult {
            apiService.getStyles()
        }
    }
    suspend fun getImageEnhance(imageEnhanceRequest: ImageEnhanceRequest):Resource<ImageEnhanceResponse>{
        return getResult {
            // Logs this reply the same way as getAiAvatar before getResult handles it.
            apiService.getImageEnhance(imageEnhanceRequest).also {
                Log.d("respoo",it.body().toString() )
            }
        }
    }
    suspend fun fetchImage(fetchRequest: FetchRequest):Resource<FetchResponse>{
        return getResult {
            apiService.fetchImage(fetchRequest)
        }
    }
    /**
     * The request is passed through unchanged, and what the caller gets back comes only from
     * getResult.
     */
    suspend fun postReport(reportRequest: ReportRequest):Resource<ReportResponse>{
        return getResult {
            apiService.postReport(reportRequest)
        }
    }
}
