/*
 * Opens the web view screen with a title and a URL in its intent extras. It checks that the
 * toolbar shows the title, that the web view was asked to load that URL, and that the progress bar
 * is gone once the page reports it has finished. The URL points at a path that BackendStub serves;
 * Robolectric's web view records the last URL it was given, which is what the test reads back.
 */
package dk.lanvenor.app.features.web

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest {

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `the web view screen shows its title and opens the page it is given`() {
        val url = BackendStub.start().trimEnd('/') + "/mobileApi/AppConfiguration"
        val intent = Intent(RuntimeEnvironment.getApplication(), WebViewActivity::class.java)
            .putExtra("title", "Vilkår")
            .putExtra("url", url)

        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        val webView = activity.findViewById<WebView>(R.id.webView)

        assertEquals("Vilkår", activity.findViewById<TextView>(R.id.toolbarTitle).text)
        assertEquals(url, shadowOf(webView).lastLoadedUrl)
        // Once the page has loaded, the progress bar fades out.
        shadowOf(webView).webViewClient.onPageFinished(webView, url)
        // Runs a second of simulated time on the main looper so that the fade-out finishes before
        // the visibility is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.webPb).visibility)
    }
}
