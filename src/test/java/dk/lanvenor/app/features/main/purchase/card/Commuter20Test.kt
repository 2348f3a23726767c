package dk.lanvenor.app.features.main.purchase.card

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest.Companion.http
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class Commuter20Test {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.hostParts()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `Commuter20 info leads on, a bought card shows its success and confirmation, and a travel day is activated`() {
        val app = RuntimeEnvironment.getApplication()
        // info: more about Commuter20 opens the web page, continue goes on with the purchase
        val info = ProfileSteps.open(Commuter20InfoActivity::class.java).get()
        info.findViewById<View>(R.id.pendlerMoreBtn).performClick()
        assertEquals(WebViewActivity::class.java.name, ProfileSteps.nextStarted().component!!.className)
        info.findViewById<View>(R.id.pendlerContinueBtn).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(info).resultCode)

        // success, as the card config screen opens it for the paid order, moves on to the confirmation
        val customer = ProfileSteps.signIn("20500002")
        val number = ProfileSteps.buyPaid(customer, ProfileSteps.commuterCard("CommuterFlex"))
        val orderId = JSONArray(http("GET", "paymentapi/Customer/$customer/Order")).getJSONObject(0).getString("id")
        val success = ProfileSteps.open<Commuter20SuccessActivity>(
            Intent(app, Commuter20SuccessActivity::class.java).putExtra("order", orderId)
                .putExtra("mobilepay", false).putExtra("showPurchaseAnim", true)
        )
        var confirmIntent: Intent? = null
        settle {
            // the success animation runs on the main looper's clock; the device shows its drawable
            // with the window, which Robolectric does not pass on
            success.get().findViewById<ImageView>(R.id.flexSuccessAv).drawable?.setVisible(true, false)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            confirmIntent = shadowOf(success.get()).nextStartedActivityForResult?.intent
                ?.takeIf { it.component?.className == Commuter20ConfirmationActivity::class.java.name }
            confirmIntent != null
        }
        val confirmation = ProfileSteps.open<Commuter20ConfirmationActivity>(confirmIntent!!).get()
        assertTrue(confirmation.findViewById<TextView>(R.id.confirmTitleTv).text.isNotBlank())
        confirmation.findViewById<View>(R.id.confirmReceiptBtn).performClick()
        assertEquals(PurchaseDetailActivity::class.java.name, ProfileSteps.nextStarted().component!!.className)

        // activation of a travel day, from the ticket as My tickets hands it over
        @Suppress("DEPRECATION")
        val ticket = (confirmIntent!!.getSerializableExtra("commuter20order") as Order).tickets
            .first { it.ticketType == Ticket.Companion.TicketType.Commuter20 }
        val activation = ProfileSteps.open<Commuter20ActivationActivity>(
            Intent(app, Commuter20ActivationActivity::class.java).putExtra("ticket", ticket)
        ).get()
        activation.findViewById<View>(R.id.activateBtn).performClick()
        settle { activation.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activation).resultCode)
        assertEquals(TicketActivity::class.java.name, shadowOf(activation).resultIntent.component!!.className)
        val atBackend = http("GET", "paymentapi/Customer/$customer/Order?OrderID=$orderId")
        assertTrue(atBackend, atBackend.contains("\"ActiveTravelDays\":1"))
        assertTrue(number.isNotBlank())
    }
}
