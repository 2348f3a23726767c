package dk.lanvenor.app.features.main.purchase.youthCard

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.openStarted
import dk.lanvenor.app.features.main.purchase.PurchaseHost.payUnsaved
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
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
    fun `a youth card is bought after signing in with MitID, then held and its next period ordered`() {
        var customer = ""
        val first = MainSteps.openMap("20500006") { customer = it; CommuterCardTest.giveUserInfo(it) }

        // no card yet: the purchase signs in with MitID in the browser
        chooseYouthCard(first.get())
        var signIn: Intent? = null
        settle {
            // the sign-in page is opened a second after the check, on the main looper's clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            signIn = shadowOf(first.get().application).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
            signIn != null
        }
        // the broker's redirect reaches the activity that the manifest gives it, as the browser hands it on
        val redirect = Intent(Intent.ACTION_VIEW, Uri.parse(answerOfBroker(signIn!!.data.toString())))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        assertEquals(MapActivity::class.java.name, first.get().packageManager.resolveActivity(redirect, 0)!!.activityInfo.name)
        first.pause().stop()
        val map = PurchaseHost.openMap(redirect).get()

        // the card's config, priced by the backend, paid and marked paid by the billing stand-in
        settle(30) { map.findViewById<View>(R.id.readyForPurchaseCl)?.isShown == true }
        map.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        val buy = map.findViewById<TextView>(R.id.selectCardBuyBtn)
        val shown = buy.text.toString()
        buy.performClick()
        map.payUnsaved(paid = true)
        map.openStarted(TicketActivity::class.java)
        val order = JSONArray(CommuterCardTest.http("GET", "paymentapi/Customer/$customer/Order")).getJSONObject(0)
        assertEquals("YouthCard", order.getJSONArray("Tickets").getJSONObject(0).getString("Type"))
        assertTrue(shown, shown.contains(getPriceString(order.getInt("Price"))))

        // held: the youth card opens its next period, which is ordered
        chooseYouthCard(map)
        settle { map.findViewById<TextView>(R.id.youthCardPriceTv)?.isShown == true }
        map.findViewById<View>(R.id.youthCardSubtmitBtn).performClick()
        settle { map.findViewById<View>(R.id.youthCardSubtmitBtn)?.isShown != true }
        val next = JSONObject(CommuterCardTest.http("GET", "mobileApi/Customer/$customer/rebateRequest"))
        assertTrue(next.getString("StartDate") > order.getJSONArray("Tickets").getJSONObject(0).getString("ValidTo"))
    }

    /** Opens other tickets and taps the youth card, as the user does. */
    private fun chooseYouthCard(map: FragmentActivity) {
        val tabs = map.findViewById<BottomNavigationView>(R.id.landing_bnv)
        if (tabs.selectedItemId == R.id.moreTicketsTab) tabs.selectedItemId = R.id.myTicketsTab
        settle()
        tabs.selectedItemId = R.id.moreTicketsTab
        settle { map.findViewById<ListView>(R.id.listViewOptions)?.adapter?.count == 5 }
        val options = map.findViewById<ListView>(R.id.listViewOptions)
        val youthCard = (0 until options.adapter.count).first { options.adapter.getItem(it).toString().contains(Translation.otherTicketsTab.youthCardTitle) }
        options.performItemClick(options, youthCard, options.adapter.getItemId(youthCard))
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
