/*
 * Builds the networking stack by hand, each function feeding the next: a Moshi with a reflection
 * fallback, an OkHttp client with long timeouts and an auth interceptor, a Retrofit that decodes
 * with that Moshi, and then the service proxies.
 */
package com.example.cleaner.presentation.utlis.network

import com.example.cleaner.network.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The reflection factory covers classes that have no generated adapter.
 */
fun providesMoshi(): Moshi {
    return Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
}

fun provideHttp(
): OkHttpClient {
    // Connect, write and read each allow up to 90 seconds. Every request passes through
    // BasicAuthInterceptor.
    return OkHttpClient.Builder()
        .connectTimeout(90, TimeUnit.SECONDS)
        .writeTimeout(90, TimeUnit.SECONDS).readTimeout(90, TimeUnit.SECONDS)
        .addInterceptor(BasicAuthInterceptor())
        .build()
}

fun providesRetrofitBuilder(
    moshi: Moshi,
    client: OkHttpClient
): Retrofit {
    // Relative paths in service methods resolve against this base URL, which ends in a slash as
    // Retrofit requires.
    return Retrofit.Builder()
        .baseUrl("https://stablediffusionapi.com/api/v3/")
        .client(client)
        .addConverterFactory(
            MoshiConverterFactory.create(moshi)
        )
        .build()
}

fun providesApiService(retrofit: Retrofit): ApiService {
    return retrofit.create(ApiService::class.java)
}

/**
 * Shares the name above but is an extension returning a different ApiService interface, so both
 * overloads coexist.
 */
fun Retrofit.providesApiService(): com.example.cleaner.data.api.ApiService {
    return create(com.example.cleaner.data.api.ApiService::class.java)
}
