package com.example.cleaner

import android.os.Looper
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/** Sends every request to 127.0.0.1:[port] (the AI server stand-in), keeping path and query. */
fun toLocalServer(port: Int) = Interceptor { chain ->
    val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(port).build()
    chain.proceed(chain.request().newBuilder().url(url).build())
}

/**
 * Overrides Koin's OkHttpClient with the app's own client plus [toLocalServer], so the app's Retrofit
 * calls reach the AI server stand-in; the main code is unchanged. Call after the Application started
 * Koin and before Retrofit or ApiService is first resolved (singletons already built keep their client).
 */
fun routeApiTo(port: Int) {
    val appClient = GlobalContext.get().get<OkHttpClient>()
    loadKoinModules(module { single { appClient.newBuilder().addInterceptor(toLocalServer(port)).build() } })
}

/** Idles the main looper (paused mode) until [done] or the timeout, letting background threads work. */
fun idleMainUntil(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return done()
}
