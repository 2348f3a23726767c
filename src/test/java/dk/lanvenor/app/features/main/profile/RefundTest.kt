/*
 * Robolectric tests of refunding commuter cards, each run against BackendStub, which is started
 * and stopped around every test. refundScreenOf signs a customer in, buys a paid card of the given
 * type and walks the screens down to RefundCardActivity. Along the way it stores the customer id
 * in customerId, which the tests then pass to refundAmount and orderState to read the stub's
 * values for the order. refund confirms the refund in the first dialog, closes the success dialog
 * and checks the screen's result. The last test starts the refund-disabled screen directly, with
 * only a ticket-type extra.
 */
package dk.lanvenor.app.features.main.profile

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.features.main.profile.ProfileSteps.buyPaid
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.commuterCard
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.orderState
import dk.lanvenor.app.features.main.profile.ProfileSteps.refundAmount
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.tapDialog
import dk.lanvenor.app.features.main.profile.ProfileSteps.texts
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity
import dk.lanvenor.app.features.main.profile.refund.RefundCardActivity
import dk.lanvenor.app.features.main.profile.refund.RefundDisabledActivity
import dk.lanvenor.app.features.nstack.Translation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the history list shows its rows
class RefundTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    /**
     * Buys the card, then goes profile, purchase history, the order's receipt and its refund
     * button, as the user does; returns the refund screen and the order's transaction number.
     */
    private lateinit var customerId: String

    /**
     * This must run before refundAmount or orderState is called, because it is the only place that
     * assigns customerId.
     */
    private fun refundScreenOf(phone: String, type: String): Pair<RefundCardActivity, String> {
        customerId = signIn(phone)
        val order = buyPaid(customerId, commuterCard(type))
        open(ProfileActivity::class.java).get().click(R.id.purchaseHistoryBtn)
        val history = open<PurchaseHistoryActivity>(nextStarted()).get()
        val list = history.findViewById<RecyclerView>(R.id.resultsRv)
        // Two items are the single bought order and one other row; the order is read as child 1
        // without scrolling, because on the phone-sized screen both rows are already laid out.
        waitUntil { list.adapter!!.itemCount == 2 }
        list.getChildAt(1).findViewById<View>(R.id.moreInfoBtn).performClick()
        val detail = open<PurchaseDetailActivity>(nextStarted()).get()
        // The detail screen shows its refund button only after it has loaded, so the click waits
        // for it.
        waitUntil { detail.findViewById<View>(R.id.refundBtn).isShown }
        detail.click(R.id.refundBtn)
        // The refund click starts the next activity asynchronously; peekNextStartedActivity checks
        // for it without taking it, which leaves it for nextStarted to consume.
        waitUntil { shadowOf(detail.application).peekNextStartedActivity() != null }
        return open<RefundCardActivity>(nextStarted()).get() to order
    }

    private fun refund(screen: RefundCardActivity, confirmation: String) {
        screen.click(R.id.refundBtn)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        // The first dialog must carry the confirmation text for this card type; the two tests pass
        // the commuter card's text and the Commuter20 text.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(confirmation))
        tapDialog() // refund
        waitUntil { texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(Translation.refundcommutercard.refundSuccessAlertTitle) }
        tapDialog() // ok
        // The refund screen reports success to its caller with RESULT_OK once the success dialog
        // has been closed.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
    }

    @Test
    fun `a commuter card shows its refund amount and is refunded`() {
        val (screen, order) = refundScreenOf("20304080", "Commuter")
        // refundAmount reads from the stub the amount it will refund for this order; the screen's
        // text is compared through getPriceString, so both sides use the same formatting.
        val amount = refundAmount(customerId, order)
        waitUntil { screen.findViewById<TextView>(R.id.refundAmountTv).text == getPriceString(amount) }
        assertFalse("the used-days button is Commuter20's", screen.findViewById<View>(R.id.refundDaysUsedBtn).isShown)
        assertEquals(Translation.refundcommutercard.title, screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)

        refund(screen, Translation.refundcommutercard.areYouSureAlertMessage)
        // orderState reads the order's state back from the stub after the refund; both card types
        // are expected to end in the same state.
        assertEquals("3", orderState(customerId, order))
    }

    @Test
    fun `a Commuter20 shows its refund amount and is refunded`() {
        // The type "CommuterFlex" leads to the Commuter20 variant of the screen, which has its own
        // title and its own confirmation text.
        val (screen, order) = refundScreenOf("20304081", "CommuterFlex")
        val amount = refundAmount(customerId, order)
        waitUntil { screen.findViewById<TextView>(R.id.refundAmountTv).text == getPriceString(amount) }
        assertEquals(Translation.refundcommutercard.titleCommuter20, screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)

        refund(screen, Translation.refundcommutercard.areYouSureAlertMessageCommuter20)
        assertEquals("3", orderState(customerId, order))
    }

    @Test
    fun `the refund-disabled screen names the card's refund rules and calls the customer centre`() {
        // The screen is opened without any purchase; its whole input is the "ticket_type" extra.
        val intent = Intent(org.robolectric.RuntimeEnvironment.getApplication(), RefundDisabledActivity::class.java)
            .putExtra("ticket_type", "Commuter20")
        val screen = open<RefundDisabledActivity>(intent).get()
        // The title is the general refund title, even though the extra names Commuter20.
        assertEquals(Translation.refundcommutercard.title, screen.supportActionBar!!.title)
        assertEquals(Translation.refundcommutercard.errorRefundFailed, screen.findViewById<TextView>(R.id.refundDisabledMessage).text.toString())

        screen.click(R.id.refundCallUsBtn)
        val call = nextStarted()
        assertEquals(Intent.ACTION_DIAL, call.action)
        // The call button starts a dial intent whose tel URI is a "+" followed by the translated
        // support number.
        assertEquals("tel:+${Translation.messagecenter.rejsppaSupportPhoneNumber}", call.dataString)
    }
}
