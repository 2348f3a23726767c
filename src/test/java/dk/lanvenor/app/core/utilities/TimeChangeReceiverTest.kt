/*
 * Checks that a device time change broadcast makes the app request the daily zone prices from a
 * local HTTP server. The broadcast is delivered by idling the main looper. The test then polls the
 * server's log of paths, because the request is made off the test thread and the server's handler
 * runs on threads of its own.
 */
package dk.lanvenor.app.core.utilities

import android.content.Intent
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class TimeChangeReceiverTest {

    /** Notes the paths the app asks for and answers each with an empty list. */
    private val asked = CopyOnWriteArrayList<String>()
    /**
     * Port 0 lets the system pick a free port. Each test instance starts its own server, and
     * stop() shuts it down.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            asked += exchange.requestURI.path
            val body = "[]".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        System.clearProperty("app.backend.url")
    }

    @Test
    fun `a change of the device time makes the app sync with the server`() {
        // The test relies on the app taking its backend address from this property; stop() clears
        // it again.
        System.setProperty("app.backend.url", "http://127.0.0.1:${server.address.port}/")
        val app = RuntimeEnvironment.getApplication()

        app.sendBroadcast(Intent(Intent.ACTION_TIME_CHANGED).setPackage(app.packageName))
        shadowOf(Looper.getMainLooper()).idle()

        val deadline = System.currentTimeMillis() + 10_000
        // Polls every 20 ms for up to 10 s. If the request never comes, the assertion message
        // lists every path that was asked for.
        while ("/mobileApi/DailyZonePrices/0" !in asked && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(asked.toString(), "/mobileApi/DailyZonePrices/0" in asked)
    }
}
