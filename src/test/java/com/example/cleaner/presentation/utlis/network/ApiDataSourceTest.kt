/*
 * Runs ApiDataSource over the app's own HTTP client, Retrofit and Moshi setup against an
 * in-process HttpServer on localhost. The server answers every request with the current status and
 * body fields, which each test sets before calling getStyles. dataSource() adds an interceptor
 * that sends each absolute URL to the server's port. The tests check three outcomes: a 200 body
 * parsed into SUCCESS, a 422 error body parsed into ERROR with its message, and a refused
 * connection turned into ERROR with code "-1".
 */
package com.example.cleaner.presentation.utlis.network

import com.example.cleaner.KeystoreRobolectricRunner
import com.example.cleaner.data.api.ApiDataSource
import com.example.cleaner.toLocalServer
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import java.net.InetSocketAddress

/** The real network stack (provideHttp, Retrofit, ApiDataSource, Response) against a local server. */
@RunWith(KeystoreRobolectricRunner::class)
class ApiDataSourceTest {

    private lateinit var server: HttpServer
    /**
     * Read by the handler at each request, so changing them before a call changes the next
     * response.
     */
    private var status = 200
    private var body = ""

    @Before
    fun setUp() {
        // Port 0 lets the system choose a free port, read back through server.address.port; a
        // backlog of 0 means the system default.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val bytes = body.toByteArray()
            // The length given is the body's byte count; an empty body would give 0, which
            // HttpServer takes as a chunked response of any length.
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun tearDown() {
        server.stop(0)
        stopKoin()
    }

    /** The service names absolute URLs; the client sends them all to the local server. */
    private fun dataSource(): ApiDataSource {
        val client = provideHttp().newBuilder().addInterceptor(toLocalServer(server.address.port)).build()
        return ApiDataSource(providesRetrofitBuilder(providesMoshi(), client).providesApiService())
    }

    @Test
    fun aSuccessfulBodyBecomesSuccessWithItsData() {
        body = """{"data":[{"id":1,"style_text":"anime","stylename":"Anime","thumbnail":"a.png","status":"true"}]}"""
        val result = runBlocking { dataSource().getStyles() }
        assertEquals(Resource.Status.SUCCESS, result.status)
        assertEquals("Anime", result.data!!.data.single().stylename)
    }

    @Test
    fun anErrorBodyAndALostConnectionBecomeErrors() {
        status = 422
        body = """{"code":"422","message":"Image is too small","status":"error"}"""
        val refused = runBlocking { dataSource().getStyles() }
        assertEquals(Resource.Status.ERROR, refused.status)
        assertEquals("Image is too small", refused.responseError?.errorMessage)

        // Built while the server is running; stopping the server next makes the request fail to
        // connect rather than get a response.
        val source = dataSource()
        server.stop(0)
        val lost = runBlocking { source.getStyles() }
        assertEquals(Resource.Status.ERROR, lost.status)
        assertEquals("-1", lost.responseError?.code)
        assertEquals("Something went wrong", lost.responseError?.errorMessage)
    }
}
