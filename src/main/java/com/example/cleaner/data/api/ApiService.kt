/*
 * Declares the app's remote calls as a Retrofit interface. Each suspend method sends or fetches
 * one model and returns the raw Response, so an HTTP error comes back as an unsuccessful Response
 * rather than an exception, while network failures still throw.
 */
package com.example.cleaner.data.api

import com.example.aiphotoenhancerandavatar.data.imageurl.ImageUrlResponse
import com.example.cleaner.data.model.aiEnhance.ImageEnhanceRequest
import com.example.cleaner.data.model.avatar.AiAvatarImg2ImgRequest
import com.example.cleaner.data.model.avatar.styles.StylesResponse
import com.example.cleaner.data.model.etaFetch.FetchRequest
import com.example.cleaner.data.model.etaFetch.FetchResponse
import com.example.cleaner.data.model.imageurl.ImageUrlRequest
import com.example.cleaner.data.model.report.ReportRequest
import com.example.cleaner.data.model.report.ReportResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ApiService {

    /**
     * Each annotation holds a full URL, which Retrofit uses instead of any base URL set on the
     * builder.
     */
    @GET("https://cdn.imageserver.example/wp-json/image_ai/v1/styles/textimgaikey")
    suspend fun getStyles(): Response<StylesResponse>

    @POST("https://imageserver.example/wp-json/photo-enhancer/v1/report")
    suspend fun postReport(@Body reportRequest: ReportRequest): Response<ReportResponse>

    @POST("https://stablediffusionapi.com/api/v3/base64_crop")
    suspend fun getImageUrl(@Body imageUrlRequest: ImageUrlRequest): Response<ImageUrlResponse>

    /**
     * Uses the etaFetch request and response types, not the classes in the data.fetch package.
     */
    @POST("https://stablediffusionapi.com/api/v4/dreambooth/fetch")
    suspend fun fetchImage(@Body fetchRequest: FetchRequest): Response<FetchResponse>

    /**
     * The body is typed as Any, so callers must inspect its structure themselves.
     */
    @POST("https://modelslab.com/api/v1/enterprise/img2img")
    suspend fun getAiAvatar(@Body aiAvatarRequest: AiAvatarImg2ImgRequest): Response<Any>


    @POST("https://modelslab.com/api/v1/enterprise/super_resolution")
    suspend fun getImageEnhance(@Body imageEnhanceRequest: ImageEnhanceRequest): Response<Any>

}
