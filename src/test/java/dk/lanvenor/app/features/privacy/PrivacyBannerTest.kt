/*
 * Runs the first-launch consent flow against BackendStub, which is started before and stopped
 * after each test. The splash screen's login button asks for the consents screen, and the test
 * builds that activity itself from the captured intent, because Robolectric records started
 * activities instead of launching them. The test opens the full list from the banner dialog, turns
 * on only the statistics consent and accepts the selection. The expected choices are compared with
 * what the consent library reads back and with the record the backend received.
 */
package dk.lanvenor.app.features.privacy

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.belbebex.mobileconsents.ConsentItem
import com.belbebex.mobileconsents.GetConsents
import com.belbebex.mobileconsents.ui.ConsentsActivity
import com.google.gson.JsonParser
import dk.lanvenor.app.R
import dk.lanvenor.app.Start
import dk.lanvenor.app.core.ui.BaseBottomDialog
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.lanvenor.app.features.splash.SplashActivity
import dk.lanvenor.app.features.widgets.CustomConsentsAdapter
import java.time.Duration
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrivacyBannerTest {

    /**
     * start reuses an instance that is already running and sets the system property the app's
     * clients read. stop clears that property again.
     */
    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `on a fresh install the banner takes the user's choice, stores and sends it, and onboarding follows`() {
        val splash = Start.launch().activity as SplashActivity
        splash.findViewById<View>(R.id.loginButton).performClick()
        // Peeking leaves the request queued among the started activities. It is taken off further
        // down before the next screen is awaited.
        val request = waitFor("the consents screen") { shadowOf(splash).peekNextStartedActivityForResult() }
        val consents = Robolectric.buildActivity(ConsentsActivity::class.java, request.intent).setup().get()

        // The banner's "see more" opens the list: the statistics consent is given, the functional one not.
        waitFor("the banner") { ShadowDialog.getLatestDialog() as? BaseBottomDialog }.binding.genericNeutralBtn.performClick()
        val list = consents.findViewById<RecyclerView>(R.id.consentsList)
        val items = waitFor("the consent items") { (list.adapter as? CustomConsentsAdapter)?.currentList?.takeIf { it.isNotEmpty() } }
        val statistics = items.indexOfFirst { it.type == ConsentItem.Type.TypeStatistical }
        waitFor("the statistics row") { list.findViewHolderForAdapterPosition(statistics) }.itemView
            .findViewById<SwitchCompat>(R.id.consentSwitch).performClick()
        consents.findViewById<View>(R.id.acceptSelected).performClick()
        assertTrue(consents.isFinishing)

        // Discards the consents-screen request that peeking left queued, so the next started
        // activity read below is the one the splash screen starts after the result.
        shadowOf(splash).nextStartedActivity
        // Hands the splash screen an OK result with no data, as the finished consents screen
        // would. The assertions below also pass null data to parseResult, so the choices they
        // check do not travel in this intent.
        shadowOf(splash).receiveResult(request.intent, Activity.RESULT_OK, null)
        val next = waitFor("the next screen") { shadowOf(splash).nextStartedActivity }
        assertEquals(OnboardingActivity::class.java.name, next.component?.className)

        // Example: for a required item, a statistics item and a functional item, the map holds
        // true, true, false. Every optional item other than statistics is expected to be off.
        val expected = items.associate { UUID.fromString(it.id) to (it.required || it.type == ConsentItem.Type.TypeStatistical) }
        assertEquals(expected, GetConsents(splash).parseResult(Activity.RESULT_OK, null).mapValues { it.value.consented })
        // BackendStub keeps each record sent to the consent server. The first record's consents
        // array is turned into id-to-consented pairs, and these must equal the expected map
        // exactly, so an item missing from the sent record fails the test too.
        val sent = JsonParser.parseString(waitFor("the consents at the server") { BackendStub.consentRecords().firstOrNull() })
            .asJsonObject.getAsJsonArray("consents").associate {
                UUID.fromString(it.asJsonObject["consentItemId"].asString) to it.asJsonObject["consented"].asBoolean
            }
        assertEquals(expected, sent)
    }

    @Test
    fun `a row bound to another consent leaves the choice of the consent it showed`() {
        val splash = Start.launch().activity as SplashActivity
        splash.findViewById<View>(R.id.loginButton).performClick()
        val request = waitFor("the consents screen") { shadowOf(splash).peekNextStartedActivityForResult() }
        val consents = Robolectric.buildActivity(ConsentsActivity::class.java, request.intent).setup().get()
        waitFor("the banner") { ShadowDialog.getLatestDialog() as? BaseBottomDialog }.binding.genericNeutralBtn.performClick()
        val list = consents.findViewById<RecyclerView>(R.id.consentsList)
        val adapter = waitFor("the consent items") { (list.adapter as? CustomConsentsAdapter)?.takeIf { it.currentList.isNotEmpty() } }
        val items = adapter.currentList
        // The statistics switch is flipped while the row still shows the statistics item.
        // Rebinding the row to another consent must neither carry that switch state over nor undo
        // the choice just made.
        val row = waitFor("the statistics row") { list.findViewHolderForAdapterPosition(items.indexOfFirst { it.type == ConsentItem.Type.TypeStatistical }) }
        row.itemView.findViewById<SwitchCompat>(R.id.consentSwitch).performClick()
        // The list reuses the row for the functional consent, as it does for a row scrolled out of view.
        adapter.bindViewHolder(row, items.indexOfFirst { it.type == ConsentItem.Type.TypeFunctional })
        consents.findViewById<View>(R.id.acceptSelected).performClick()

        // The same expectation as in the first test: statistics stays on and the functional
        // consent stays off after the rebind.
        val expected = items.associate { UUID.fromString(it.id) to (it.required || it.type == ConsentItem.Type.TypeStatistical) }
        assertEquals(expected, GetConsents(splash).parseResult(Activity.RESULT_OK, null).mapValues { it.value.consented })
    }

    /**
     * Polls value until it is non-null. Between tries it advances the main looper by 100 ms of
     * simulated time and sleeps 20 ms of real time, so that other threads, such as the HTTP calls
     * to the backend, can make progress. The deadline is 20 s of wall-clock time, after which
     * check throws IllegalStateException naming what was awaited.
     */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T {
        val deadline = System.currentTimeMillis() + 20_000
        while (true) {
            value()?.let { return it }
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }
}
