/*
 * Drives the commuter card purchase end to end under Robolectric against a local backend stub.
 * Each test starts the stub and the purchase host's parts, and the stub is stopped after each
 * test. The first test checks a route's options and detail screens, moves the start date a week
 * ahead, pays without saving a card and checks the ticket's start date. The second gives the
 * customer an owned card and expects the overlap warning when buying. The companion's helpers are
 * shared with other tests: raw HTTP to the stub, seeding customer details, opening suggestions for
 * a fixed station pair, picking a date and finding a button by its label.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.purchase.PurchaseHost.openStarted
import dk.lanvenor.app.features.main.purchase.PurchaseHost.payUnsaved
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.buyagain.BuyAgainFragment
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragment
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerFragment
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeFragmentDirections
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.widgets.TwoStyleButton
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import dk.rejsekort.rejsebillet.R
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import java.time.LocalDate

/**
 * The qualifiers fix the screen at 411 by 891 dp, so every tap and visibility check runs on one
 * layout size.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class CommuterCardTest {

    @Before
    fun start() {
        // The stub is started before hostParts and before any screen opens, and stop() ends it
        // after each test.
        BackendStub.start()
        PurchaseHost.hostParts()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `a commuter card is picked from the route suggestions, its routes seen, its start date set, paid for and shown on its ticket`() {
        // openMap hands its block the customer id, and the block stores the personal details at
        // the stub. Without them the route choice leads to the details form instead of the card
        // config, as UserInfoFormTest shows.
        val map = MainSteps.openMap("20500001") { giveUserInfo(it) }.get()
        val picker = openSuggestions(map, OrderType.COMMUTER)
        val routes = picker.requireView().findViewById<RecyclerView>(R.id.routesRv)
        // The route list fills asynchronously, so its first child is read only once at least one
        // row exists.
        settle { routes.childCount > 0 }

        // the route options of the suggested card, and the details of one route
        routes.getChildAt(0).findViewById<View>(R.id.cardRouteDetailBtn).performClick()
        // The detail button starts a separate activity; nextStarted takes the started intent, and
        // open builds the options activity from it.
        val options = ProfileSteps.open<CardRouteOptionsActivity>(ProfileSteps.nextStarted()).get()
        // The count text is waited on until it is no longer a dash; after that it must equal the
        // adapter's item count, e.g. "3" for three options.
        settle { options.findViewById<TextView>(R.id.routeOptionsRoutesTv).text != "-" }
        val optionList = options.findViewById<RecyclerView>(R.id.routeOptionsRv)
        assertEquals(options.findViewById<TextView>(R.id.routeOptionsRoutesTv).text.toString(), "${optionList.adapter!!.itemCount}")
        optionList.getChildAt(0).findViewById<View>(R.id.optionDetailsBtn).performClick()
        val detail = ProfileSteps.open<CardRouteDetailActivity>(ProfileSteps.nextStarted()).get()
        assertTrue(detail.findViewById<TextView>(R.id.cardRouteHeadingTv).text.isNotBlank())

        // the card is chosen, its start date moved to a week from now, the terms accepted
        routes.getChildAt(0).findViewById<View>(R.id.selectRouteBtn).performClick()
        // Selecting a route replaces the map's purchase screen, so the config view is read only
        // once that screen is a CardConfigFragment.
        settle { map.purchaseScreen() is CardConfigFragment }
        val config = map.purchaseScreen()!!.requireView()
        // The start is seven days after today, e.g. the 17th when run on the 10th. It is kept so
        // it can be compared with the ticket's start date.
        val start = LocalDate.now().plusDays(7)
        config.findViewById<View>(R.id.startDateTlb).performClick()
        // The date picker opens as a dialog fragment of the map's fragment manager, so pickDate is
        // given the map, not the config view.
        pickDate(map, start)
        // The switch is set directly instead of being clicked; settle() then lets the screen react
        // before the buy button is pressed.
        config.findViewById<android.widget.CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()

        // buy, paying without saving a card: the ticket shows the start date that was picked
        config.findViewById<View>(R.id.selectCardBuyBtn).performClick()
        // With paid = true the stub marks the order paid, so a ticket can be issued.
        map.payUnsaved(paid = true)
        // openStarted returns a pair, and only its second element, the ticket activity, is used
        // here.
        val ticket = map.openStarted(TicketActivity::class.java).second
        // The second text line of the start date appears only once the ticket has loaded, so a
        // missing view or empty text counts as not ready.
        settle { ticket.findViewById<TwoStyleTextView>(R.id.startDateTopTv)?.textLine2?.isNotEmpty() == true }
        // The picked date is compared in the app's day-month-year format, the same one the ticket
        // shows.
        assertEquals(start.dayMonthYearFormat(), ticket.findViewById<TwoStyleTextView>(R.id.startDateTopTv).textLine2)
    }

    @Test
    fun `a card whose period encloses an owned card of the same zones warns of the overlap before it is bought`() {
        // ValidFrom and ValidTo set the owned seven-day card to run from two to eight days after
        // today, e.g. the 12th to the 18th when run on the 10th.
        val owned = ProfileSteps.commuterCard(days = 7).put("ValidFrom", LocalDate.now().plusDays(2).toString())
            .put("ValidTo", LocalDate.now().plusDays(8).toString())
        // The block seeds the personal details and then buys the owned card as paid, so the order
        // exists at the stub before the map opens.
        val map = MainSteps.openMap("20500003") { giveUserInfo(it); ProfileSteps.buyPaid(it, owned) }.get()
        // the buy-again tab loads the customer's orders, the owned card among them
        map.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(2)!!.select()
        // Suggestions are opened only once the buy-again screen is current, because
        // openSuggestions navigates from whichever purchase screen is showing.
        settle { map.purchaseScreen() is BuyAgainFragment }
        val routes = openSuggestions(map, OrderType.COMMUTER).requireView().findViewById<RecyclerView>(R.id.routesRv)
        settle { routes.childCount > 0 }
        routes.getChildAt(0).findViewById<View>(R.id.selectRouteBtn).performClick()
        settle { map.purchaseScreen() is CardConfigFragment }
        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<android.widget.CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        // No start date is picked here, so the buy uses the config screen's own start date.
        config.findViewById<View>(R.id.selectCardBuyBtn).performClick()
        settle()
        // All texts of the latest dialog are collected; if the title is missing, the assertion
        // message prints them.
        val shown = ProfileSteps.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(shown.toString(), shown.contains(Translation.cardconfig.overlappingTimeTitle))
    }

    /**
     * These helpers need no test instance, so the user info, payment and youth card tests call
     * them directly.
     */
    companion object {
        /**
         * One client serves every call to the stub.
         */
        private val http = OkHttpClient()

        /**
         * Sends the method to the stub's base URL plus path and returns the body as text. OkHttp
         * rejects a body on GET and requires one on PUT or POST, so GET goes without a body and
         * other methods get an empty one. The call is synchronous, and use closes the response.
         */
        fun http(method: String, path: String): String =
            http.newCall(Request.Builder().url(BackendStub.baseUrl() + path)
                .method(method, if (method == "GET") null else ByteArray(0).toRequestBody()).build())
                .execute().use { it.body!!.string() }

        /** Gives the customer the name, e-mail and birthday that commuter cards need, at the backend. */
        fun giveUserInfo(id: String) {
            // The details travel as query parameters of a PUT with an empty body, with the
            // birthday in ISO date form.
            http("PUT", "mobileApi/Customer/$id?FirstName=Anna&LastName=Berg&Email=anna@example.dk&DateOfBirth=1990-04-01")
        }

        /** The card suggestions the commuter type screen opens for København H to Nørrebro St. */
        fun openSuggestions(map: FragmentActivity, type: OrderType): CardSuggestionPickerFragment {
            // Both locations and the SearchTerms use the same two station ids.
            val from = TransitLocation("8600626", "København H", listOf(1001))
            val to = TransitLocation("8600650", "Nørrebro St.", listOf(1002))
            // The generated directions only build the argument bundle. Navigation goes by
            // destination id from the current purchase screen, so the commuter type screen itself
            // is never shown.
            val action = CommuterTypeFragmentDirections.actionCommuterTypeFragmentToCardSuggestionPickerFragment(
                from, to, SearchTerms("8600626", "8600650"), type
            )
            // navigate needs a fragment inside the nav host, so the first purchase screen must
            // exist before findNavController is called.
            settle { map.purchaseScreen() != null }
            NavHostFragment.findNavController(map.purchaseScreen()!!).navigate(R.id.cardSuggestionPickerFragment, action.arguments)
            settle { map.purchaseScreen() is CardSuggestionPickerFragment }
            return map.purchaseScreen() as CardSuggestionPickerFragment
        }

        /** Picks [date] in the date picker the screen opened, and confirms it, as a user does. */
        fun pickDate(activity: FragmentActivity, date: LocalDate) {
            // The dialog is looked up among the activity's fragments; last() takes the newest if
            // several are open.
            settle { activity.supportFragmentManager.fragments.any { it is DatePickerDialog } }
            val picker = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerDialog>().last()
            // The picker's month is zero based, so April (monthValue 4) is passed as 3.
            picker.onDayOfMonthSelected(date.year, date.monthValue - 1, date.dayOfMonth)
            // Confirming with the picker's own OK button passes the date on just as a user's tap
            // would.
            picker.requireView().findViewById<View>(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick()
            settle()
        }

        /**
         * Searches depth first for a TwoStyleButton whose first line equals text. Each miss
         * throws, and the ViewGroup branch swallows a child's throw with runCatching and tries the
         * next child, failing only when no child matches.
         */
        fun findButton(view: View, text: String): View = when {
            view is TwoStyleButton && view.textLine1 == text -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull {
                runCatching { findButton(view.getChildAt(it), text) }.getOrNull()
            } ?: error("no button $text")
            else -> error("no button $text")
        }

    }
}
