/*
 * Feeds links to the deeplink model and checks the destination id, its arguments and the loading
 * events the model gives out. Links are resolved asynchronously, so each check waits until the
 * model's flows hold a value. One test uses a second host, which it recreates while a loading
 * dialog is showing.
 */
package dk.lanvenor.app.features.deeplinks

import android.net.Uri
import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerFragmentArgs
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.rejsekort.rejsebillet.R
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

/**
 * The links the purchase flow passes on to the activity's deeplink model, which names the screen
 * the flow then opens with its arguments.
 */
@RunWith(RobolectricTestRunner::class)
class DeeplinkViewModelTest {

    private lateinit var model: DeeplinkViewModel
    private val loading = mutableListOf<Boolean>()

    @Before
    fun setUp() {
        BackendStub.start()
        val host = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        model = ViewModelProvider(host)[DeeplinkViewModel::class.java]
        // Collecting starts in setUp, before any link is used, so loading records every value
        // showRenewLoadingEvent emits, in order.
        host.lifecycleScope.launch { model.showRenewLoadingEvent.collect { loading += it } }
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    private fun waitUntil(what: String, condition: () -> Boolean) {
        // Polls for up to 20 s, advancing the main looper by 100 ms and sleeping 20 ms of real
        // time each round. A timeout throws IllegalStateException naming [what].
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun `a link naming a screen opens that screen`() {
        model.useLink(Uri.parse("rejsebillet://open/BicycleConfigFragment"))

        waitUntil("a destination") { model.deeplinkDestinationFlow.value != null }
        assertEquals(R.id.bicycleConfigFragment, model.deeplinkDestinationFlow.value)
        // At this point loading has seen a single true and no false.
        assertEquals(listOf(true), loading)
    }

    @Test
    fun `a ticket link opens the ticket suggestions between the two stops it names`() {
        model.useLink(Uri.parse("rejsebillet://buy?productType=ticket&originId=Nørreport St.&destId=Valby St."))

        // Both flows must be set, because the arguments arrive in deeplinkDataFlow separately from
        // the destination.
        waitUntil("a destination") { model.deeplinkDestinationFlow.value != null && model.deeplinkDataFlow.value != null }
        assertEquals(R.id.ticketSuggestionPickerFragment, model.deeplinkDestinationFlow.value)
        val args = TicketSuggestionPickerFragmentArgs.fromBundle(model.deeplinkDataFlow.value!!)
        assertEquals("Nørreport St.", args.srcLocation.name)
        assertEquals("Valby St.", args.dstLocation.name)

        // a link by the stops' ids reaches them too
        model.useLink(Uri.parse("rejsebillet://buy?productType=ticket&originId=8600626&destId=8603309"))
        // deeplinkDataFlow still holds the first link's arguments, so the wait keys on the source
        // name changing rather than on a value being present.
        waitUntil("the stops by id") {
            model.deeplinkDataFlow.value?.let { TicketSuggestionPickerFragmentArgs.fromBundle(it).srcLocation.name } == "København H"
        }
        assertEquals("Kongens Nytorv St.", TicketSuggestionPickerFragmentArgs.fromBundle(model.deeplinkDataFlow.value!!).dstLocation.name)
    }

    @Test
    fun `a link goes on when the screen turns while its loading dialog shows`() {
        val host = Robolectric.buildActivity(OnboardingActivity::class.java).setup()
        // A view model outlives recreate(), so the same instance is watched after the turn.
        val turned = ViewModelProvider(host.get())[DeeplinkViewModel::class.java]
        turned.useLink(Uri.parse("rejsebillet://open/BicycleConfigFragment"))
        RenewValidationDialog().show(host.get().supportFragmentManager, "loading")
        // Idling lets the dialog attach before the activity is recreated with it showing.
        shadowOf(Looper.getMainLooper()).idle()
        host.recreate()

        waitUntil("a destination") { turned.deeplinkDestinationFlow.value != null }
        assertEquals(R.id.bicycleConfigFragment, turned.deeplinkDestinationFlow.value)
    }

    @Test
    fun `a link naming nothing known opens nothing and ends the loading`() {
        model.useLink(Uri.parse("rejsebillet://open/NoSuchScreen"))

        // The loading must end with exactly one true followed by one false, and no destination may
        // be set.
        waitUntil("the loading to end") { loading == listOf(true, false) }
        assertNull(model.deeplinkDestinationFlow.value)
    }
}
