/*
 * Covers paying for a ticket from the map in several ways. A saved card goes through its pincode
 * step, and paying without saving goes straight on. The payment page handles its own accept
 * redirect, and paid and unpaid orders lead to different outcomes. Before each test the stub is
 * started and a logged-in customer id is stored. Activities the map starts are caught with
 * openStarted, and their results are handed back with answer, so each step is driven without user
 * input.
 */
package dk.lanvenor.app.features.payment

import android.app.Activity
import android.content.Intent
import android.webkit.WebView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.SharedPreferencesStoreMigration
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.answer
import dk.lanvenor.app.features.main.purchase.PurchaseHost.buyZoneTicket
import dk.lanvenor.app.features.main.purchase.PurchaseHost.openStarted
import dk.lanvenor.app.features.main.purchase.PurchaseHost.payZoneTicket
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapText
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * Paying for a ticket: the card chosen in the card sheet, the pincode before a saved card, and the
 * payment page of the billing service (not rebuilt: the stub keeps an order unpaid unless a test
 * marks it paid).
 */
@RunWith(RobolectricTestRunner::class)
class PaymentTest {

    /**
     * Set in start() from loggedIn, and used to attach a saved card to that customer at the stub.
     */
    private lateinit var customer: String

    @Before
    fun start() {
        BackendStub.start()
        customer = PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun `a card saved in an earlier purchase is chosen, its pincode asked, and the order goes to the card's payment page`() {
        val map = PurchaseHost.openMap().get()
        // A first paid purchase comes before the saved-card path; the returned ticket's intent is
        // then answered as cancelled.
        val first = map.payZoneTicket(paid = true)
        // The ticket is closed (the map moves on to my tickets), and the customer goes back to buying.
        map.answer(first.intent, Activity.RESULT_CANCELED)
        // Switching the bottom bar back to the find ticket tab brings the purchase screens back;
        // settle lets the switch take effect.
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.findTicketTab
        settle()
        // The card saved on the billing service's page (not rebuilt), with the pincode set then (kept encrypted; the pincode screen is answered below, not typed).
        BackendStub.addCreditCard(customer, "Visa", "xxxxxxxxxxxx1234")
        // The stored encrypted pin is filled so that a saved card leads to the pincode screen,
        // which this test expects.
        SharedPrefsRepository(SharedPreferencesStoreMigration(RuntimeEnvironment.getApplication())).sharedPrefsencryptedPin = "saved"
        map.buyZoneTicket()

        // The sheet's start intent and activity come back as a pair. Tapping the masked number
        // picks the card, and the sheet's result code is passed back to the map.
        val (sheet, cards) = map.openStarted(CardSelectActivity::class.java)
        cards.window.decorView.tapText("xxxx-xxxx-xxxx-1234")
        map.answer(sheet, shadowOf(cards).resultCode)
        val (pin, pincode) = map.openStarted(PincodeActivity::class.java)
        // The pincode screen receives the chosen card as an extra.
        assertTrue(pincode.intent.hasExtra(PincodeActivity.BUNDLE_CARD))
        // The pincode screen is answered as if the pincode had been entered correctly, so the map
        // goes on to payment.
        map.answer(pin, Activity.RESULT_OK, Intent().putExtra(PincodeActivity.RESULT, PincodeActivity.RESULT_OK))

        val (_, payment) = map.openStarted(PaymentActivity::class.java)
        // The order's checkout address reaches the payment page as its orderUrl extra.
        assertTrue(payment.intent.getStringExtra("orderUrl")!!.contains("/payment/checkout/"))
    }

    @Test
    fun `paying without saving a card goes straight to the payment page`() {
        val map = PurchaseHost.openMap().get()
        map.buyZoneTicket()

        val (sheet, cards) = map.openStarted(CardSelectActivity::class.java)
        cards.window.decorView.tapText(Translation.paymentoptions.unsavedCard)
        map.answer(sheet, shadowOf(cards).resultCode)

        val (_, payment) = map.openStarted(PaymentActivity::class.java)
        assertTrue(payment.intent.getStringExtra("orderUrl")!!.contains("/payment/checkout/"))
    }

    @Test
    fun `the payment page's redirect to the accept address, which is not loaded, reports the payment`() {
        // The payment activity is built on its own, with only an orderUrl extra and no purchase
        // behind it.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), PaymentActivity::class.java).putExtra("orderUrl", "https://checkout.reepay.com/#/order")).setup().get()
        val page = payment.findViewById<WebView>(R.id.webView)
        // True means the client handles the accept address itself instead of loading it, and the
        // activity's result becomes RESULT_OK.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://localhost/accept.php?id=1"))
        assertEquals(Activity.RESULT_OK, shadowOf(payment).resultCode)
    }

    @Test
    fun `an order the billing service left unpaid is not issued, and the user is told`() {
        // With paid = false the stub leaves the order unpaid.
        val ticket = PurchaseHost.openMap().get().payZoneTicket(paid = false)

        // Other prompts (the location offer) may stand over it: any shown dialog may tell.
        settle(30) {
            // A dialog counts only if it is showing and its view tree contains the payment timeout
            // text.
            ShadowDialog.getShownDialogs().any {
                it.isShowing && PurchaseHost.texts(it.window!!.decorView).contains(Translation.error.paymentTimeoutError)
            }
        }
        // The returned activity must not be finishing after the error.
        assertTrue(ticket.isFinishing.not())
    }

    @Test
    fun `a paid order is issued as a ticket`() {
        val ticket = PurchaseHost.openMap().get().payZoneTicket(paid = true)

        // The ticket counts as issued once any text in its window contains the zone ticket
        // description.
        settle { PurchaseHost.texts(ticket.window.decorView).any { it.contains(Translation.ticketdescription.zoneTicket) } }
    }
}
