/*
 * Buys a zone ticket for a new customer at the backend stub, finds it under my tickets on the map
 * screen and opens it. The test checks the ticket's barcode, zone rows, journey details and
 * traffic updates switch, and that its close button can be scrolled into view. A second test gives
 * the profile image screen a small PNG as a Base64 extra and checks that it shows and closes on a
 * tap. trafficUpdates reads the customer's orders from the stub over HTTP to confirm the switch
 * reached the backend.
 */
package dk.lanvenor.app.features.main.myTickets

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.purchase.PurchaseHost.composeEnabled
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketProfileImageActivity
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
import org.robolectric.annotation.GraphicsMode
import org.robolectric.RuntimeEnvironment
import stubs.backend.BackendStub
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
class MyTicketsTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // texts have their widths, so the zones take rows
    fun `a bought ticket shows in my tickets and opens with its code, journey and traffic updates switch`() {
        var customer = ""
        // The purchase happens in the before step, after sign-in and before the map opens, so the
        // list already holds the ticket. The lambda also keeps the customer id for trafficUpdates.
        val map = MainSteps.openMap("20300003") { id ->
            customer = id
            ProfileSteps.buyPaid(id, ProfileSteps.zoneTicket().apply {
                // The journey's start, end and zone count are set on the ticket before it is
                // bought.
                getJSONObject("Journey").put("SearchStart", "København H").put("SearchEnd", "Valby St.").put("AmountOfZones", 3)
            })
        }.get()
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.myTicketsTab
        // runCatching treats any exception from composeEnabled as not yet enabled, so the wait
        // goes on.
        waitUntil { runCatching { map.composeEnabled("Zone") }.getOrDefault(false) }
        map.tapCompose("Zone")

        // The tap asks for a TicketActivity, and its recorded intent is used to open that
        // activity.
        val ticket = ProfileSteps.open<TicketActivity>(MainSteps.started(TicketActivity::class.java)).get()
        val barcodes = ticket.findViewById<RecyclerView>(R.id.barcodesRecyclerView)
        waitUntil { barcodes?.childCount == 1 }
        val code = barcodes.getChildAt(0).findViewById<ImageView>(R.id.barcodeImage)
        // A decoded bitmap of positive width shows that a code was drawn.
        assertTrue((code.drawable as BitmapDrawable).bitmap.width > 0)
        // The zones label keeps its text once the ticket has been laid out.
        assertEquals(Translation.ticketdetailticketinfo.validZones, ticket.findViewById<TextView>(R.id.ticketZonesLabelTV).text.toString())
        ProfileSteps.assertZoneRows(ticket.findViewById(R.id.ticketZones)) // its 9 zones

        ticket.findViewById<View>(R.id.showFullJourneyBtn).performClick()
        val journey = ticket.findViewById<LinearLayout>(R.id.routeDetailsLl)
        waitUntil { journey.childCount > 0 }

        val traffic = ticket.findViewById<SwitchCompat>(R.id.trafficUpdatesSwitch)
        assertEquals(false, traffic.isChecked)
        traffic.performClick()
        // The switch counts only once the backend's order shows TrafficUpdates. It must also be
        // enabled again before its checked state is read.
        waitUntil { trafficUpdates(customer) }
        waitUntil { traffic.isEnabled }
        assertEquals(true, traffic.isChecked)

        // Every row of the ticket can be scrolled to, down to its Close button.
        val close = ticket.findViewById<View>(R.id.ticketBtnClose)
        // Scrolling to the button's bottom edge should bring it on screen; getGlobalVisibleRect
        // returns false when no part of it is visible.
        ticket.findViewById<NestedScrollView>(R.id.ticketSv).scrollTo(0, close.bottom)
        assertTrue(close.getGlobalVisibleRect(Rect()))
    }

    @Test
    fun `the profile image screen shows the picture it is given and closes on a tap`() {
        val png = ByteArrayOutputStream().also {
            // A blank 4 by 4 bitmap, compressed to PNG, gives small but valid image bytes.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        val screen = ProfileSteps.open<TicketProfileImageActivity>(
            Intent(RuntimeEnvironment.getApplication(), TicketProfileImageActivity::class.java)
                .putExtra(TicketProfileImageActivity.PROFILE_BASE64_IMAGE, Base64.encodeToString(png, Base64.DEFAULT))
        ).get()
        val picture = screen.findViewById<ImageView>(R.id.ticketProfileFullIv)
        waitUntil { picture.drawable != null }
        picture.performClick()
        // The tap on the picture finishes the screen.
        assertTrue(screen.isFinishing)
    }

    private fun trafficUpdates(customerId: String): Boolean {
        // Reads the customer's orders directly from the stub. Returns true when any ticket of any
        // order has TrafficUpdates set.
        val request = Request.Builder().url(BackendStub.baseUrl() + "paymentapi/Customer/$customerId/Order").build()
        val orders = OkHttpClient().newCall(request).execute().use { JSONArray(it.body!!.string()) }
        return (0 until orders.length()).any { i ->
            val tickets = (orders.get(i) as JSONObject).getJSONArray("Tickets")
            (0 until tickets.length()).any { tickets.getJSONObject(it).optBoolean("TrafficUpdates") }
        }
    }
}
