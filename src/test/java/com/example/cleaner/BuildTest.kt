/*
 * Two Robolectric checks run under KeystoreRobolectricRunner, and Koin is stopped after each one.
 * The first compares ids from R with the names that the app's resource table returns for them. The
 * second serves a canned styles JSON from a local JDK HttpServer and reads it back through
 * ApiService, built with Retrofit and Moshi.
 */
package com.example.cleaner

import com.bramerel.enhancer.ai.unblur.cleaner.R
import com.example.cleaner.data.api.ApiService
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.net.InetSocketAddress

@RunWith(KeystoreRobolectricRunner::class)
class BuildTest {

    /**
     * This clears the global Koin context so that the next test's application can start Koin
     * again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun linkedTableKeepsTheIdsOfRJava() {
        val res = RuntimeEnvironment.getApplication().resources
        // The id is pinned to a fixed value, and the following lines check that the linked table
        // maps ids back to the expected entry names.
        assertEquals(0x7f13002f, R.string.app_name)
        assertEquals("app_name", res.getResourceEntryName(R.string.app_name))
        assertEquals("Theme.AiPhotoEnhancer", res.getResourceEntryName(R.style.Theme_AiPhotoEnhancer))
        assertEquals("purple_500", res.getResourceEntryName(R.color.purple_500))
    }

    @Test
    fun apiServiceReadsTheStylesList() {
        // Port 0 lets the system choose a free port, which is read back later from
        // server.address.port.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            val body = """{"data":[{"id":1,"style_text":"anime","stylename":"Anime","thumbnail":"a.png","status":"true"}]}"""
                .toByteArray()
            // Only the styles path answers 200; any other path still gets the body but with a 404,
            // so Retrofit's body() is null and the test fails at the !! below.
            ex.sendResponseHeaders(if (ex.requestURI.path.endsWith("/styles/textimgaikey")) 200 else 404, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            // Each request is redirected from the localhost base URL to the server's real port,
            // keeping the path the service built.
            val client = OkHttpClient.Builder().addInterceptor { chain ->
                val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                chain.proceed(chain.request().newBuilder().url(url).build())
            }.build()
            val api = Retrofit.Builder().baseUrl("http://localhost/").client(client)
                .addConverterFactory(MoshiConverterFactory.create(Moshi.Builder().add(KotlinJsonAdapterFactory()).build()))
                .build().create(ApiService::class.java)
            val styles = runBlocking { api.getStyles() }.body()!!.data
            assertEquals("anime", styles.single().style_text)
        } finally {
            // The server is stopped even when an assertion fails, with no grace delay.
            server.stop(0)
        }
    }
}
