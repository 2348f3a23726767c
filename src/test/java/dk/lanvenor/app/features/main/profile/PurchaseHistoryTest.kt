/*
 * Robolectric tests of the purchase-history screen, each run against BackendStub, which is started
 * before every test and stopped after it. A test signs a customer in, buys paid orders at the stub
 * through ProfileSteps, and then reaches the history from the profile screen with openHistory,
 * which returns the activity together with its result list. row and orderRows read the list the
 * way a user reaches it: they scroll each position into view before reading it, and they tell
 * order rows from the other rows. The first test filters the list, opens one order in detail and
 * resends receipts. The second shows that a customer with no e-mail is sent to the info card
 * instead.
 */
package dk.lanvenor.app.features.main.profile

import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.profile.ProfileSteps.buyPaid
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.commuterCard
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.texts
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.ProfileSteps.zoneTicket
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity
import dk.lanvenor.app.features.nstack.Translation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import org.json.JSONArray
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp") // a phone's screen: the history list shows its rows
class PurchaseHistoryTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    /**
     * Taps the profile's history button first, because nextStarted can only hand back the intent
     * that this click started; the pair lets callers destructure the activity and its list
     * together.
     */
    private fun openHistory(): Pair<PurchaseHistoryActivity, RecyclerView> {
        val profile = open(ProfileActivity::class.java).get()
        profile.click(R.id.purchaseHistoryBtn)
        val history = open<PurchaseHistoryActivity>(nextStarted()).get()
        return history to history.findViewById(R.id.resultsRv)
    }

    /** The row at [position], scrolled into view as the user would. */
    private fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // a frame: the list lays out
        // findViewHolderForAdapterPosition returns null for a position that has not been laid out,
        // so the scroll and the idle frame above must come first; the !! turns a row that is still
        // missing into a test failure.
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The positions of the order rows (the month headers have no shown info button). */
    private fun RecyclerView.orderRows(): List<Int> =
        (0 until adapter!!.itemCount).filter { row(it).findViewById<View>(R.id.moreInfoBtn).isShown }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts have their widths, so the zones take rows
    fun `two orders are listed and filtered, one opened in detail and their receipts resent`() {
        val customerId = signIn("20304070")
        val zone = buyPaid(customerId, zoneTicket())
        // The commuter card gets nine valid zones, with AmountOfZones equal to the nine listed
        // ids, so its detail screen has many zones to lay out; subscription = true is what later
        // gives its row the active-subscription label.
        val commuter = buyPaid(customerId, commuterCard().apply {
            getJSONObject("Journey").put("AmountOfZones", 9).put("ValidZones", JSONArray(listOf(1001, 1002, 1003, 1030, 1031, 1032, 1041, 1033, 1043)))
        }, subscription = true)
        // The e-mail is set before the history opens; the wait below also waits until the customer
        // manager holds it, because without an e-mail the send button goes to the info card, as
        // the second test shows.
        ProfileSteps.setEmail(customerId, "anna@example.dk")

        val (history, list) = openHistory()
        // Three items are the two orders plus one row that orderRows leaves out; the assertion
        // below confirms that exactly two of them are orders.
        waitUntil { list.adapter!!.itemCount == 3 && history.customerManager.customer.email != null }
        assertEquals(2, list.orderRows().size)

        history.click(R.id.productFilter)
        // The filter button opens a popup window, so its content is read from the application's
        // latest popup rather than from the activity's views.
        val popup = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        val options = popup.findViewById<LinearLayout>(R.id.checkboxesContainer)
        (0 until options.childCount).map { options.getChildAt(it) as CheckBox }
            .first { it.text == Translation.purchasehistory.ticketFilterCommuter }.isChecked = true
        popup.findViewById<View>(R.id.submitBtn).performClick()
        // The filter has been applied once the list shrinks below its three items.
        waitUntil { list.adapter!!.itemCount < 3 }

        // single() also asserts that exactly one order row survives the commuter filter.
        val row = list.row(list.orderRows().single())
        assertEquals(Translation.myTicketsTab.subscriptionActiveLabel, row.findViewById<TextView>(R.id.renewActiveTv).text.toString())
        row.findViewById<CheckBox>(R.id.selectItemBtn).isChecked = true
        // Checking the row's box selects it for receipts, and the test goes on only after the send
        // button has become enabled.
        waitUntil { history.findViewById<View>(R.id.sendReceiptsBtn).isEnabled }
        row.findViewById<View>(R.id.moreInfoBtn).performClick()
        val detail = open<PurchaseDetailActivity>(nextStarted()).get()
        // The detail screen must show the order id that buyPaid returned for the commuter order,
        // not the zone ticket's id.
        assertEquals(commuter, detail.findViewById<TextView>(R.id.orderIdTv).text.toString())
        assertEquals(Translation.purchasehistorydetail.paid, detail.findViewById<TextView>(R.id.statusTv).text.toString())
        ProfileSteps.assertZoneRows(detail.findViewById(R.id.validZonesContent))
        detail.finish()

        // The row is still selected and the e-mail is known, so sending shows a dialog; on
        // failure, the assertion message prints every text in that dialog.
        history.click(R.id.sendReceiptsBtn)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialogTexts = texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(dialogTexts.toString(), dialogTexts.contains(Translation.purchasehistory.sendReceiptsSuccessTitle))
        // The two buyPaid calls must have produced distinct order ids.
        assertTrue(zone != commuter)
    }

    @Test
    fun `without an e-mail, sending receipts opens the info card instead`() {
        val customerId = signIn("20304071")
        buyPaid(customerId, zoneTicket())
        val (history, list) = openHistory()
        // Two items are this customer's single order and one other row; the order sits at position
        // 1.
        waitUntil { list.adapter!!.itemCount == 2 }
        list.row(1).findViewById<CheckBox>(R.id.selectItemBtn).isChecked = true
        history.click(R.id.sendReceiptsBtn)

        // No e-mail was set for this customer, so instead of a dialog the send button starts the
        // info card, with the FROM_PROFILE flag set in its intent.
        val next = nextStarted()
        assertEquals(UserInfoCardActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(UserInfoCardActivity.FlowType.FROM_PROFILE.text, false))
    }
}
