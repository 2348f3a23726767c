package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectActivity
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.rejsekort.rejsebillet.R
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class YouthCardTest {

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
    fun `a youth card is checked for, bought after signing in with MitID, and its next period ordered`() {
        var customer = ""
        val map = MainSteps.openMap("20500006") { customer = it; CommuterCardTest.giveUserInfo(it) }.get()

        // no card yet: the purchase, which first signs in with MitID in the browser
        chooseYouthCard(map)
        var signIn: Intent? = null
        settle {
            // the sign-in page is opened a second after the check, on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            signIn = shadowOf(map.application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
            signIn != null
        }
        val callback = answerOfBroker(signIn!!.data.toString())
        NavHostFragment.findNavController(map.purchaseScreen()!!).navigate(
            R.id.youthCardConfigFragment, YouthCardConfigFragmentArgs(null, callback).toBundle()
        )
        settle { map.findViewById<View>(R.id.readyForPurchaseCl)?.isShown == true }
        map.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        map.findViewById<View>(R.id.selectCardBuyBtn).performClick()
        val choice = ProfileSteps.open<CardSelectActivity>(MainSteps.started(CardSelectActivity::class.java)).get()
        CommuterCardTest.findButton(choice.window.decorView, Translation.paymentoptions.unsavedCard).performClick()
        shadowOf(map).receiveResult(shadowOf(map).nextStartedActivityForResult.intent, Activity.RESULT_OK, null)
        settle { shadowOf(map.application).peekNextStartedActivity()?.component?.className == PaymentActivity::class.java.name }
        val order = JSONArray(CommuterCardTest.http("GET", "paymentapi/Customer/$customer/Order"))
            .let { orders -> (0 until orders.length()).map { orders.getJSONObject(it) } }.single()
        assertTrue(order.toString().contains("YouthCard"))

        // paid (the billing stand-in is told by the test), the card is found and a next period ordered
        BackendStub.markPaid(order.getString("id"))
        CommuterCardTest.http("POST", "paymentapi/Customer/$customer/Order/${order.getString("id")}/CheckTransactionAndIssueTicket")
        chooseYouthCard(map)
        settle { map.findViewById<TextView>(R.id.youthCardPriceTv)?.isShown == true }
        map.findViewById<View>(R.id.youthCardSubtmitBtn).performClick()
        settle { map.findViewById<View>(R.id.youthCardSubtmitBtn)?.isShown != true }
        val next = JSONObject(CommuterCardTest.http("GET", "mobileApi/Customer/$customer/rebateRequest"))
        assertTrue(next.getLong("RebateRequestId") > order.toString().let { 0L })
    }

    /** Opens other tickets and taps the youth card, as the user does. */
    private fun chooseYouthCard(map: FragmentActivity) {
        val tabs = map.findViewById<BottomNavigationView>(R.id.landing_bnv)
        if (tabs.selectedItemId == R.id.moreTicketsTab) tabs.selectedItemId = R.id.myTicketsTab
        settle()
        tabs.selectedItemId = R.id.moreTicketsTab
        settle { map.findViewById<ListView>(R.id.listViewOptions)?.adapter?.count == 5 }
        val options = map.findViewById<ListView>(R.id.listViewOptions)
        options.performItemClick(options, 1, options.adapter.getItemId(1))
        settle()
        // the link to the youth card screen is followed after the app's 1.5 s loading pause
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        settle()
    }

    /** The browser's part: the MitID broker's sign-in page answers with a redirect carrying the code. */
    private fun answerOfBroker(url: String): String {
        val atStub = BackendStub.baseUrl() + url.substringAfter("://").substringAfter("/")
        val client = OkHttpClient.Builder().followRedirects(false).build()
        client.newCall(Request.Builder().url(atStub).build()).execute().use {
            return it.header("Location")!!
        }
    }
}
