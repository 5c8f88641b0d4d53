/*
 * intercept rebuilds each request with an Authorization header made by Credentials.basic from user
 * and password. header() replaces any Authorization value set earlier, and the request then goes
 * on through chain.proceed.
 */
package com.example.cleaner.presentation.utlis.network

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds a Basic Authorization header to every request.
 */
class BasicAuthInterceptor(
    private val user: String = "YOUR_API_USER",
    private val password: String = "YOUR_API_PASSWORD"
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Authorization", Credentials.basic(user, password))
            .build()
        return chain.proceed(request)
    }
}
