/*
 * Declares the Retrofit endpoints the app calls, as suspend functions. Each one returns the raw
 * Response, so callers read the status and the body themselves. Annotations that hold full URLs
 * bypass the Retrofit base URL, and only the enhance call uses a relative path.
 */
package com.example.cleaner.network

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

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {
    @POST("https://stablediffusionapi.com/api/v4/dreambooth/fetch")
    suspend fun fetchImage(@Body fetchRequest: FetchRequest): Response<FetchResponse>

    @POST("https://stablediffusionapi.com/api/v5/pix2pix")
    suspend fun getAiAvatar(@Body aiAvatarRequest: AiAvatarRequest): Response<AiAvatarResponse>

    /**
     * Uses the same endpoint and body as getAiAvatar, but the body is converted to an untyped
     * value instead of AiAvatarResponse.
     */
    @POST("https://stablediffusionapi.com/api/v5/pix2pix")
    suspend fun getAiAvatarUntyped(@Body aiAvatarRequest: AiAvatarRequest): Response<Any>

    /**
     * This is a relative path, so the request goes to the base URL set wherever this interface is
     * built.
     */
    @POST("super_resolution")
    suspend fun getImageEnhance(@Body imageEnhanceRequest: ImageEnhanceRequest): Response<ImageEnhanceResponse>

    @POST("https://stablediffusionapi.com/api/v3/base64_crop")
    suspend fun getImageUrl(@Body imageUrlRequest: ImageUrlRequest): Response<ImageUrlResponse>

    @GET("https://cdn.app-backend.example/wp-json/image_ai/v1/styles/textimgaikey")
    suspend fun getStyles(): Response<StylesResponse>

    @POST("https://app-backend.example/wp-json/photo-enhancer/v1/report")
    suspend fun postReport(
        @Body reportRequest: ReportRequest
    ): Response<ReportResponse>
}
