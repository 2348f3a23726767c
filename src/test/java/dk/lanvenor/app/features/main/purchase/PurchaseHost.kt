package dk.lanvenor.app.features.main.purchase

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import dk.lanvenor.app.Start
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.managers.TrackingManagerImpl
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.data.storage.SharedPreferencesStoreMigration
import dk.lanvenor.app.core.usecases.user.LoginUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.usecases.user.VerifyPhoneUseCase
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragment
import dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationFragment
import dk.lanvenor.app.features.main.purchase.findzone.FindZoneHomeFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectActivity
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.injection.NetworkModule
import dk.rejsekort.rejsebillet.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/**
 * What the purchase tests share: a customer who has logged in (through the app's own repository and
 * use cases, against the stub backend, stored where the app reads it at its start), the map screen
 * opened as the splash opens it, waiting for the app's IO work, and finding and tapping what is
 * shown, in views and in Compose.
 */
object PurchaseHost {

    /** Logs a new customer in with the code the stub sends; returns the customer id. */
    fun loggedIn(phone: String = "20304050"): String = runBlocking {
        hostParts()
        val context = RuntimeEnvironment.getApplication()
        val prefs = SharedPrefsRepository(SharedPreferencesStoreMigration(context))
        val module = NetworkModule()
        val client = module.provideHttpClient(
            module.provideHeaderTimeInterceptor(prefs), module.provideNetCompanyInterceptor(prefs, prefs.getDevice())
        )
        val api = module.provideApi(module.provideRetrofit(client, module.provideBaseUrlString(), prefs))
        val repository = CustomerRepository(api, CustomerStorage(context), TrackingManagerImpl(), prefs, prefs.getDevice())
        val id = (LoginUseCase(repository, Dispatchers.IO).login("+45", phone, "captcha").first()
                as UseCaseResult.Success).value
        VerifyPhoneUseCase(repository, RefreshCustomerUseCase(repository, Dispatchers.IO), Dispatchers.IO)
            .verify(id, BackendStub.lastSecurityCode()).first()
        id
    }

    /**
     * A new test starts on an emptied main looper, as a new process does; Compose's main dispatcher,
     * kept for the whole JVM, is told that its calls queued there for the last test are gone.
     */
    fun hostParts() {
        val ui = AndroidUiDispatcher.Main[ContinuationInterceptor]!!
        fun field(name: String) = ui.javaClass.getDeclaredField(name).apply { isAccessible = true }
        field("scheduledTrampolineDispatch").setBoolean(ui, false)
        field("scheduledFrameDispatch").setBoolean(ui, false)
    }

    private var mapController: ActivityController<MapActivity>? = null

    /** The map screen, started by the app's start (the splash boots the app) once the customer is logged in. */
    fun openMap(): ActivityController<MapActivity> {
        Start.launch()
        var map: Intent? = null
        settle(60) { map = MainSteps.startedOrNull(MapActivity::class.java); map != null }
        return openMap(map!!)
    }

    /** The map screen started with [intent], as the host starts it. */
    fun openMap(intent: Intent): ActivityController<MapActivity> {
        val controller = Robolectric.buildActivity(MapActivity::class.java, intent).setup()
        mapController = controller
        settle()
        return controller
    }

    /** Runs the main looper and waits for the app's IO work until [done] holds; the looper's clock follows. */
    fun settle(seconds: Int = 20, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (done()) return
            Thread.sleep(50)
        }
        error("the screen did not settle")
    }

    /** Runs the main looper for a while, so that the app's IO work comes back. */
    fun settle() {
        val end = System.currentTimeMillis() + 1_500
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
        }
    }

    /** Opens location search from the empty field and picks the first place found for [query]. */
    fun FragmentActivity.pick(query: String) {
        tapCompose(Translation.buyTicketTab.chooseLocation)
        val search = purchaseScreen() as SearchLocationFragment
        search.requireView().findViewById<EditText>(R.id.searchEt).setText(query)
        val results = search.requireView().findViewById<RecyclerView>(R.id.searchResultsRv)
        settle { texts(results).any { it.contains(query) } }
        results.tapText(query)
        settle { purchaseScreen() is FindTicketFragment }
        settle()
    }

    /** The zone tab of the purchase flow, with a tap on the map (the map itself cannot draw here). */
    fun FragmentActivity.zonesAround(latitude: Double, longitude: Double) {
        zoneTab()
        tapMap(latitude, longitude)
    }

    fun FragmentActivity.zoneTab() {
        findViewById<TabLayout>(R.id.topTabLayout).getTabAt(1)!!.select()
        settle { purchaseScreen() is FindZoneHomeFragment }
        settle()
    }

    fun FragmentActivity.tapMap(latitude: Double, longitude: Double) {
        ViewModelProvider(this)[MapOperationViewModel::class.java].clickOnMap(LatLng(latitude, longitude))
        settle()
    }

    /** The other-tickets tab, and its entry at [position] (2 add-on zone, 3 bicycle). */
    fun FragmentActivity.moreTickets(position: Int) {
        findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId =
            R.id.moreTicketsTab
        settle()
        val list = findViewById<ListView>(R.id.listViewOptions)
        list.performItemClick(list, position, list.adapter.getItemId(position))
        settle()
    }

    /** Fast purchase of a zone ticket around Nørreport, up to the buy button being tapped. */
    fun FragmentActivity.buyZoneTicket() {
        zonesAround(55.6835, 12.5716)
        tapCompose(Translation.defaultSection.continy)
        settle { purchaseScreen() is FastConfigFragment }
        val config = purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        config.tapText(Translation.ticketconfig.buyTicketLabel)
    }

    /** The fragment shown by the purchase flow's own navigation host. */
    fun FragmentActivity.purchaseScreen(): Fragment? = hosts(supportFragmentManager.fragments)
        .firstOrNull { it.id == R.id.purchaseNavContainer }
        ?.childFragmentManager?.primaryNavigationFragment

    /** The dialog shown over the purchase flow (a dialog destination of its graph). */
    fun FragmentActivity.purchaseDialog(): View = hosts(supportFragmentManager.fragments)
        .first { it.id == R.id.purchaseNavContainer }
        .childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireDialog().window!!.decorView

    private fun hosts(list: List<Fragment>): List<NavHostFragment> = list.flatMap {
        (if (it is NavHostFragment) listOf(it) else emptyList()) + hosts(it.childFragmentManager.fragments)
    }

    /** Every text shown in views and Compose nodes under [root]. */
    fun texts(root: View): List<String> = when {
        root is ViewRootForTest -> nodes(root).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        }
        root is TextView && root.isShown -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the Compose node whose text or description holds [text]. */
    fun Activity.tapCompose(text: String) {
        val node = windows().flatMap { composeRoots(it) }.flatMap { nodes(it) }.first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null && (node.textOf().contains(text))
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        settle()
    }

    /** Whether the Compose node holding [text] can be tapped. */
    fun Activity.composeEnabled(text: String): Boolean = windows().flatMap { composeRoots(it) }.flatMap { nodes(it) }
        .first { it.config.getOrNull(SemanticsActions.OnClick) != null && it.textOf().contains(text) }
        .config.getOrNull(SemanticsProperties.Disabled) == null

    /** The shown dialogs' windows, topmost first, then the activity's own. */
    private fun Activity.windows(): List<View> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.reversed().map { it.window!!.decorView } + window.decorView

    private fun SemanticsNode.textOf(): String =
        (config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()).joinToString(" ")

    /** The nodes of [root], measured and laid out first as Compose's test rule does (a device does it when it draws; Robolectric draws no window). */
    @OptIn(ExperimentalComposeUiApi::class)
    private fun nodes(root: ViewRootForTest): List<SemanticsNode> {
        root.measureAndLayoutForTest()
        return root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when (view) {
        is ViewRootForTest -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Taps the shown view whose text holds [text]. */
    fun View.tapText(text: String) {
        fun find(v: View): View? = when {
            v is TextView && v.isShown && v.text.toString().contains(text) -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var target = find(this) ?: error("no view shows \"$text\" in ${texts(this)}")
        while (!target.hasOnClickListeners() && target.parent is View) target = target.parent as View
        target.performClick()
        settle()
    }

    /** Opens the activity of [type] that the map screen started for a result (others, such as the consent banner, pass by). */
    fun MapActivity.openStarted(type: Class<out Activity>): Pair<Intent, Activity> {
        shown()
        var started = shadowOf(this).nextStartedActivityForResult.intent
        while (started.component!!.className != type.name) {
            started = (shadowOf(this).nextStartedActivityForResult ?: break).intent
        }
        assertEquals(type.name, started.component!!.className)
        return started to Robolectric.buildActivity(type, started).setup().get().apply { shown() }
    }

    /** A device shows the window of the activity in front; Robolectric never does: its views are told as a device tells them. */
    private fun Activity.shown() {
        val info = View::class.java.getDeclaredField("mAttachInfo").apply { isAccessible = true }.get(window.decorView)
        info.javaClass.getDeclaredField("mWindowVisibility").apply { isAccessible = true }.setInt(info, View.VISIBLE)
        window.decorView.dispatchWindowVisibilityChanged(View.VISIBLE)
        View::class.java.getDeclaredMethod("dispatchVisibilityAggregated", Boolean::class.javaPrimitiveType)
            .apply { isAccessible = true }.invoke(window.decorView, true)
    }

    /** Hands the result of [started] back to the map screen. */
    fun MapActivity.answer(started: Intent, code: Int, data: Intent? = null) {
        // As on a device, the map is paused while the started activity stands over it and resumed with its result.
        mapController!!.pause()
        shadowOf(this).receiveResult(started, code, data)
        mapController!!.resume()
        settle()
    }

    /** Buys a zone ticket with a card that is not saved, up to the payment page's answer. */
    fun MapActivity.payZoneTicket(paid: Boolean): Activity {
        buyZoneTicket()
        payUnsaved(paid)
        return openStarted(TicketActivity::class.java).second
    }

    /** From the card sheet that a buy button opened: pays with a card that is not saved, up to the payment page's answer. */
    fun MapActivity.payUnsaved(paid: Boolean) {
        val (sheet, cards) = openStarted(CardSelectActivity::class.java)
        cards.window.decorView.tapText(Translation.paymentoptions.unsavedCard)
        answer(sheet, shadowOf(cards).resultCode)
        val (page, payment) = openStarted(PaymentActivity::class.java)
        val orderId = payment.intent.getStringExtra("orderUrl")!!.substringAfterLast('/')
        if (paid) BackendStub.markPaid(orderId)
        // The billing service's page is not rebuilt: its redirect after the card form is the host's part.
        (payment as PaymentActivity).onLoadFinished(null, "https://localhost/accept.php")
        answer(page, shadowOf(payment).resultCode)
    }
}
