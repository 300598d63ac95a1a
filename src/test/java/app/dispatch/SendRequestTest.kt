package app.dispatch

import android.support.v4.media.session.u_2
import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class SendRequestTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply { start() }
    private val url = URL("http://127.0.0.1:${server.address.port}/log")
    private var requestHeaders: Headers? = null
    private var requestBody: String? = null

    @After
    fun stop() = server.stop(0)

    private fun reply(status: Int, body: ByteArray? = null, vararg headers: Pair<String, String>) {
        server.createContext("/") { exchange ->
            requestHeaders = exchange.requestHeaders
            requestBody = GZIPInputStream(exchange.requestBody).readBytes().decodeToString()
            headers.forEach { (name, value) -> exchange.responseHeaders.add(name, value) }
            exchange.sendResponseHeaders(status, body?.size?.toLong() ?: -1)
            body?.let { exchange.responseBody.write(it) }
            exchange.close()
        }
    }

    private fun send(vararg events: Any, apiKey: String? = null) =
        MultiTypeHandler(l2.b_2(), 0).sendRequest(u_2(url, m2.i_2(events.toList()), apiKey))

    @Test
    fun okReplyGivesTheNextRequestWaitPlainOrGzipped() {
        reply(200, """{"other": [1], "nextRequestWaitMillis": 1500}""".toByteArray())
        val plain = send(mapOf("id" to 1), "x", apiKey = "key-1")
        assertEquals(200 to 1500L, plain.code to plain.nextRequestMillis)
        assertEquals("""{"events":[{"id":1},"x"]}""", requestBody)
        assertEquals(listOf("gzip", "application/json", "key-1"), listOf("Content-Encoding", "Content-Type", "X-Goog-Api-Key").map(requestHeaders!!::getFirst))

        server.removeContext("/")
        val gzipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write("""{"nextRequestWaitMillis":"20"}""".toByteArray()) } }
        reply(200, gzipped.toByteArray(), "Content-Encoding" to "gzip")
        assertEquals(20L, send("y").nextRequestMillis)
        assertNull(requestHeaders!!.getFirst("X-Goog-Api-Key"))
    }

    @Test
    fun redirectIsReturnedNotFollowed() {
        reply(302, null, "Location" to "http://127.0.0.1:1/elsewhere")
        val reply = send("x")
        assertEquals(302, reply.code)
        assertEquals(URL("http://127.0.0.1:1/elsewhere"), reply.redirectUrl)
    }

    @Test
    fun otherStatusIsReturnedAsIs() {
        reply(503, "busy".toByteArray())
        assertEquals(503 to 0L, send("x").let { it.code to it.nextRequestMillis })
    }

    @Test
    fun nothingListeningGives500() {
        server.stop(0)
        assertEquals(500, send("x").code)
    }

    @Test
    fun eventWithoutEncoderGives400() {
        reply(200, "{}".toByteArray())
        assertEquals(400, send("x", Any()).code)
    }
}
