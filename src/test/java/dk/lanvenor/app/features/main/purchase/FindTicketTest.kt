/*
 * Robolectric tests of the find-ticket flow on the purchase map; before each test, BackendStub is
 * started and PurchaseHost logs a customer in. PurchaseHost's helpers pick places and tap Compose
 * texts, and settle lets pending work run, waiting on a condition when one is given.
 * purchaseScreen and purchaseDialog return the fragment and the dialog shown at that moment. The
 * first test goes from source and destination through the route suggestions and one route's detail
 * to the ticket config, with passengers, departure time and terms, and ends at the card-select
 * activity, which is started for a result. The second shows that with only a source the continue
 * button stays disabled.
 */
package dk.lanvenor.app.features.main.purchase

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.features.main.purchase.PurchaseHost.composeEnabled
import dk.lanvenor.app.features.main.purchase.PurchaseHost.pick
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseDialog
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapText
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragment
import dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationFragment
import dk.lanvenor.app.features.main.purchase.ticket.RouteDetailActivity
import dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigFragment
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectActivity
import dk.lanvenor.app.features.widgets.PassengerProductOptionView
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class FindTicketTest {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun `a single ticket, two routes from source to destination, passengers and time, then payment`() {
        val map = PurchaseHost.openMap().get()
        map.pick("Nørreport")
        // Across two fare sets: a relation ticket, which is configured on its own (a zone journey goes to fast purchase).
        map.pick("Odense")
        map.tapCompose(Translation.defaultSection.continy)

        val suggestions = map.purchaseScreen() as TicketSuggestionPickerFragment
        val routes = suggestions.requireView().findViewById<RecyclerView>(R.id.routesRv)
        // At least two routes must be in the adapter and at least one must be laid out, because
        // the checks below read the first child's views.
        settle { (routes.adapter?.itemCount ?: 0) >= 2 && routes.childCount > 0 }
        assertFalse("no error over the routes", suggestions.requireView().findViewById<View>(R.id.errorTitleTv).isShown)
        val route = routes.getChildAt(0)
        // These checks compare pixel edges, which needs real layout sizes; the phone-sized
        // qualifier on the class provides them.
        assertTrue("a route shows its departure above its arrival",
            route.findViewById<View>(R.id.departureTimeTv).bottom <= route.findViewById<View>(R.id.arrivalTimeTv).top)
        val line = route.findViewById<View>(R.id.travelLineCompose)
        assertTrue("a route shows its line names above its details",
            line.height > 0 && line.bottom <= route.findViewById<View>(R.id.routeDetailsTv).top)
        route.findViewById<View>(R.id.routeDetailBtn).performClick()
        settle()
        // The detail button started RouteDetailActivity; it is built from that intent so that its
        // list of route points can be read.
        val points = Robolectric.buildActivity(RouteDetailActivity::class.java, shadowOf(map).nextStartedActivity).setup()
            .get().findViewById<ViewGroup>(R.id.routeLl)
        // The last child is the route's end point; the translation is nullable, hence the !!.
        assertFalse("the end point rides nothing", (points.getChildAt(points.childCount - 1) as TextView).text
            .contains(Translation.routedetails.vehicleTypeUnknownShort!!))
        routes.getChildAt(0).findViewById<View>(R.id.selectRouteBtn).performClick()
        // Selecting a route moves the flow on to TicketConfigFragment.
        settle { map.purchaseScreen() is TicketConfigFragment }

        val config = (map.purchaseScreen() as TicketConfigFragment).requireView()
        config.findViewById<View>(R.id.openProductOptionSelectionBtn).performClick()
        settle()
        val passengers = map.purchaseDialog().findViewById<ListView>(R.id.listViewOptions)
        // A row wider than half the window shows that the option list spans the dialog.
        assertTrue("a passenger row has the dialog's width", passengers.getChildAt(0).width > map.window.decorView.width / 2)
        // populateItems creates the ListView's item views so that getChildAt below finds a row.
        shadowOf(passengers).populateItems()
        passengers.getChildAt(0).findViewById<View>(R.id.optionIncButtonIb).performClick()
        map.purchaseDialog().findViewById<View>(R.id.confirmationBtn).performClick()
        settle()
        // One increment on the first row makes the adult count two, so that row is the adults' row
        // and it started at one.
        assertEquals(2, config.findViewById<PassengerProductOptionView>(R.id.adultsPov).count)

        config.findViewById<View>(R.id.departureDatePickerBtn).performClick()
        settle()
        // The departure time is moved one hour later before it is confirmed.
        map.purchaseDialog().findViewById<View>(R.id.add1hBtn).performClick()
        map.purchaseDialog().findViewById<View>(R.id.confirmBtn).performClick()
        settle()

        // The terms switch is turned on before the buy text is tapped.
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        config.tapText(Translation.ticketconfig.buyTicketLabel)

        // Card selection is started for a result, so it is read from the started-for-result queue.
        val next = shadowOf(map).nextStartedActivityForResult
        assertEquals(CardSelectActivity::class.java.name, next.intent.component!!.className)
    }

    @Test
    fun `without a destination the search cannot go on`() {
        val map = PurchaseHost.openMap().get()
        map.pick("Nørreport")

        // Without a destination, the continue button is disabled and the flow stays on
        // FindTicketFragment.
        assertFalse(map.composeEnabled(Translation.defaultSection.continy))
        assertTrue(map.purchaseScreen() is FindTicketFragment)
    }
}
