package dk.lanvenor.app.features.main.profile

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.loadingFlow
import dk.lanvenor.app.R
import dk.lanvenor.app.Start
import dk.lanvenor.app.features.onboarding.login.LoginViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import java.time.Duration
import java.time.LocalDate
import java.util.UUID

/**
 * Steps the profile tests share: a customer signed in through the app's login, orders bought and
 * paid at the backend stand-in, and the user's taps on screens and dialogs.
 */
object ProfileSteps {

    /** Runs the main looper while the app's background work goes on, until [done] holds. */
    fun waitUntil(timeoutMs: Long = 30_000, done: () -> Boolean) {
        val looper = shadowOf(Looper.getMainLooper())
        val deadline = System.currentTimeMillis() + timeoutMs
        while (!done()) {
            check(System.currentTimeMillis() < deadline) {
                "timed out; last dialog shows ${ShadowDialog.getLatestDialog()?.window?.decorView?.let { texts(it) }}"
            }
            looper.idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        looper.idleFor(Duration.ofMillis(500))
    }

    /**
     * Starts the app as a fresh install and signs a new customer in through the login view model,
     * with the security code the stub printed. Returns the customer's id.
     */
    fun signIn(phone: String): String {
        val splash = Start.launch().activity as ComponentActivity
        val login = ViewModelProvider(splash)[LoginViewModel::class.java]
        var verified = false
        splash.lifecycleScope.launch {
            login.smsVerificationShallRestore.first()
            verified = true
        }
        login.getRecaptchaClient(splash.application)
        waitUntil { !login.loadingFlow.value }
        login.login("+45", phone)
        waitUntil { login.loginData.value != null }
        login.validateSMSCode(BackendStub.lastSecurityCode())
        waitUntil { verified }
        return login.loginData.value!!.uId
    }

    /** Opens an activity with the intent the app built, as the host would. */
    fun <T : Activity> open(intent: Intent): ActivityController<T> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<T>
        return Robolectric.buildActivity(type, intent).setup()
    }

    fun <T : Activity> open(type: Class<T>): ActivityController<T> =
        open(Intent(RuntimeEnvironment.getApplication(), type))

    /** The activity the app asked the host to start last. */
    fun nextStarted(): Intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity!!

    fun Activity.click(id: Int) = findViewById<View>(id).performClick()

    /** The dialog shown last, with its positive (or other) button tapped. */
    fun tapDialog(button: Int = R.id.genericPositiveBtn): Dialog {
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<View>(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    /**
     * The zone list shows every chip with a height, inside the list, in more than one row, each
     * row below the one before, and the list ends above the next row of its screen.
     */
    fun assertZoneRows(zones: ViewGroup) {
        waitUntil { !zones.isLayoutRequested }
        val chips = (0 until zones.childCount).map { zones.getChildAt(it) }
        val parent = zones.parent as ViewGroup
        val next = (parent.indexOfChild(zones) + 1 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { it.isShown }
        assertTrue("one row", chips.size > 1 && chips.last().top >= chips.first().bottom)
        chips.zipWithNext().forEach { (a, b) -> assertTrue(b.top == a.top && b.left >= a.right || b.top >= a.bottom) }
        chips.forEach { assertTrue("$it in ${zones.height}", it.height > 0 && it.bottom <= zones.height && it.right <= zones.width) }
        next?.let { assertTrue("${zones.bottom} under ${it.top}", it.top >= zones.bottom) }
    }

    private val http = OkHttpClient()

    private fun call(method: String, path: String, body: JSONObject? = null): String {
        val json = body ?: JSONObject().takeIf { method != "GET" }
        val request = Request.Builder().url(BackendStub.baseUrl() + path)
            .method(method, json?.toString()?.toRequestBody("application/json".toMediaType()))
            .build()
        http.newCall(request).execute().use {
            check(it.isSuccessful) { "${it.code} ${it.body?.string()}" }
            return it.body!!.string()
        }
    }

    /**
     * Buys the ticket for the customer at the backend and lets the billing stand-in mark it paid,
     * so the backend issues it. Returns the order's transaction number.
     */
    fun buyPaid(customerId: String, ticket: JSONObject, subscription: Boolean = false, vararg addOns: JSONObject): String {
        val order = JSONObject(call("POST", "paymentapi/Customer/$customerId/Order", JSONObject()
            .put("Device", JSONObject().put("InstallationNumber", "test"))
            .put("PurchaseToken", UUID.randomUUID().toString())
            .put("PayType", 5)
            .put("IsSubscription", subscription)
            .put("Tickets", JSONArray().put(ticket).apply { addOns.forEach { put(it) } })))
        BackendStub.markPaid(order.getString("orderID"))
        call("POST", "paymentapi/Customer/$customerId/Order/${order.getString("orderID")}/CheckTransactionAndIssueTicket")
        return order.getString("TransactionNumber")
    }

    /** Gives the customer an e-mail at the backend; the app sees it when it next refreshes the customer. */
    fun setEmail(customerId: String, email: String) {
        call("PUT", "mobileApi/Customer/$customerId?Email=$email")
    }

    /** The customer as the backend keeps it. */
    fun customerAtBackend(customerId: String): JSONObject = JSONObject(call("GET", "mobileApi/Customer/$customerId"))

    /** The marketing consent targets as the backend keeps them for the customer. */
    fun consentsAtBackend(customerId: String): JSONArray = JSONArray(call("GET", "mobileApi/Customer/$customerId/Consents"))

    /** What the backend would refund for the order now. */
    fun refundAmount(customerId: String, order: String): Int =
        call("GET", "paymentapi/Customer/$customerId/Order/$order/RefundAmount").trim('"').toInt()

    /** The order's state at the backend ("2" issued, "3" refunded). */
    fun orderState(customerId: String, order: String): String =
        JSONObject(call("GET", "paymentapi/Customer/$customerId/Order?OrderID=$order"))
            .getJSONObject("OrderStatus").getString("State")

    /** A commuter card (or Commuter20, type "CommuterFlex") from today for [days] days in two zones. */
    fun commuterCard(type: String = "Commuter", days: Long = 30): JSONObject = JSONObject()
        .put("Type", type).put("Passenger", "A").put("FareSet", 1)
        .put("ValidFrom", LocalDate.now().toString())
        .put("ValidTo", LocalDate.now().plusDays(days - 1).toString())
        .put("Journey", JSONObject().put("AmountOfZones", 2).put("StartZones", JSONArray().put(1001))
            .put("ValidZones", JSONArray().put(1001).put(1002))
            .put("SearchStart", "København C").put("SearchEnd", "Nørrebro"))

    /** A zone ticket from now in two zones, from zone 1001. */
    fun zoneTicket(): JSONObject = JSONObject()
        .put("Type", "Zone").put("Passenger", "A").put("FareSet", 1)
        .put("Journey", JSONObject().put("AmountOfZones", 2).put("StartZones", JSONArray().put(1001)))
}
