/*
 * One long test follows Commuter20 from its info screen through a purchase on the map, the success
 * and confirmation screens, and travel-day activation, to the listing in my tickets. Except for
 * the map, each activity is built with ProfileSteps.open from the intent the previous screen
 * started, because Robolectric records started activities without launching them. The customer id
 * captured in the openMap callback and the order id read from the backend tie the later backend
 * checks to this purchase. @Config fixes the screen at 411 by 891 dp, so view positions are
 * measured against a known size.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.openStarted
import dk.lanvenor.app.features.main.purchase.PurchaseHost.payUnsaved
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragment
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest.Companion.http
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.web.WebViewActivity
import dk.rejsekort.rejsebillet.R
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class Commuter20Test {

    @Before
    fun start() {
        BackendStub.start()
        // Only the Compose dispatcher is reset here; the customer logs in later, inside
        // MainSteps.openMap, with its own phone number.
        PurchaseHost.hostParts()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `Commuter20 info leads on, a card bought on the map shows its success and confirmation, a travel day is activated, and my tickets lists it`() {
        val app = RuntimeEnvironment.getApplication()
        // info: more about Commuter20 opens the web page, continue goes on with the purchase
        val info = ProfileSteps.open(Commuter20InfoActivity::class.java).get()
        info.findViewById<View>(R.id.pendlerMoreBtn).performClick()
        assertEquals(WebViewActivity::class.java.name, ProfileSteps.nextStarted().component!!.className)
        info.findViewById<View>(R.id.pendlerContinueBtn).performClick()
        // Continue must finish the info screen with RESULT_OK.
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)

        // a Commuter20 picked from the route suggestions and paid: the card config screen opens its success, which moves on to the confirmation
        var customer = ""
        // The callback stores the customer id and passes it to giveUserInfo.
        val map = MainSteps.openMap("20500002") { customer = it; CommuterCardTest.giveUserInfo(it) }.get()
        val routes = CommuterCardTest.openSuggestions(map, OrderType.COMMUTER20).requireView().findViewById<RecyclerView>(R.id.routesRv)
        // Route suggestions arrive asynchronously; the test waits for at least one row.
        settle { routes.childCount > 0 }
        routes.getChildAt(0).findViewById<View>(R.id.selectRouteBtn).performClick()
        settle { map.purchaseScreen() is CardConfigFragment }
        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        // the buy button stands below the terms it asks to accept
        val top = { id: Int -> IntArray(2).also { config.findViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(top(R.id.acceptTermsSw) < top(R.id.selectCardBuyBtn))
        config.findViewById<View>(R.id.selectCardBuyBtn).performClick()
        map.payUnsaved(paid = true)
        // After payment, the map starts the success screen for a result; openStarted builds it and
        // marks its window visible.
        val success = map.openStarted(Commuter20SuccessActivity::class.java).second
        // Index 0 is the only order this customer has, so its id is the Commuter20 purchase.
        val orderId = JSONArray(http("GET", "paymentapi/Customer/$customer/Order")).getJSONObject(0).getString("id")
        var confirmIntent: Intent? = null
        settle {
            // the success animation runs on the main looper's clock; the device shows its drawable
            // with the window, which Robolectric does not pass on
            success.findViewById<ImageView>(R.id.flexSuccessAv).drawable?.setVisible(true, false)
            // Each round moves the looper's clock 500 ms ahead, on top of the short waits inside
            // settle, so the animation can finish and start the confirmation.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            // Only a started intent for the confirmation screen ends the wait; any other result
            // leaves it null and the loop tries again.
            confirmIntent = shadowOf(success).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == Commuter20ConfirmationActivity::class.java.name }
            confirmIntent != null
        }
        val confirmation = ProfileSteps.open<Commuter20ConfirmationActivity>(confirmIntent!!).get()
        assertTrue(confirmation.findViewById<TextView>(R.id.confirmTitleTv).text.isNotBlank())
        confirmation.findViewById<View>(R.id.confirmReceiptBtn).performClick()
        // The receipt button must start PurchaseDetailActivity.
        MainSteps.started(PurchaseDetailActivity::class.java)

        // activation of a travel day, from the ticket as My tickets hands it over
        @Suppress("DEPRECATION")
        val ticket = (confirmIntent!!.getSerializableExtra("commuter20order") as Order).tickets
            .first { it.ticketType == Ticket.Companion.TicketType.Commuter20 }
        val activation = ProfileSteps.open<Commuter20ActivationActivity>(
            Intent(app, Commuter20ActivationActivity::class.java).putExtra("ticket", ticket)
        ).get()
        activation.findViewById<View>(R.id.activateBtn).performClick()
        // Activation finishes itself once the backend answers; its result must be OK and point to
        // TicketActivity.
        settle { activation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activation).resultCode)
        assertEquals(TicketActivity::class.java.name, shadowOf(activation).resultIntent.component!!.className)
        val atBackend = http("GET", "paymentapi/Customer/$customer/Order?OrderID=$orderId")
        // The backend's copy of the order must now count one active travel day.
        assertTrue(atBackend, atBackend.contains("\"ActiveTravelDays\":1"))

        // the paid card is held: my tickets lists it
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.myTicketsTab
        settle { PurchaseHost.texts(map.window.decorView).contains(Translation.ticketdescription.commuter20Card) }
    }
}
