/*
 * Drives the map screen through purchases outside the plain zone-ticket flow: an add-on zone, a
 * bicycle ticket and two buy-again orders, plus an add-on zone warning that is dismissed. Before
 * each test the stub backend starts and a new customer logs in. Each test opens the map through
 * PurchaseHost, moves through tabs or the other-tickets list, and waits with settle until the
 * purchase navigation host shows the expected fragment. It then accepts the terms and taps buy.
 * Payment runs through payUnsaved; where a price is checked, the buy button's text is compared
 * with the order the backend stored, fetched with CommuterCardTest.http.
 */
package dk.lanvenor.app.features.main.purchase

import android.widget.CompoundButton
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.purchase.PurchaseHost.moreTickets
import dk.lanvenor.app.features.main.purchase.PurchaseHost.openStarted
import dk.lanvenor.app.features.main.purchase.PurchaseHost.payUnsaved
import dk.lanvenor.app.features.main.purchase.PurchaseHost.payZoneTicket
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapMap
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapText
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragment
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerFragment
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragment
import dk.lanvenor.app.features.main.purchase.buyagain.BuyAgainFragment
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragment
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectActivity
import dk.rejsekort.rejsebillet.R
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub
import stubs.playservices.DevicePosition

/** The add-on zone, the bicycle ticket and buying an earlier order again. */
@RunWith(RobolectricTestRunner::class)
class OtherPurchasesTest {

    /**
     * Id returned by loggedIn in start; the price checks build the backend's order-list path from
     * it.
     */
    private lateinit var customer: String

    @Before
    fun start() {
        // The stub must run before loggedIn, whose login and phone verification go to it and read
        // back the security code it last sent.
        BackendStub.start()
        customer = PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    /**
     * Passes only if the buy tap started CardSelectActivity for a result; openStarted skips other
     * started activities until it reaches that class and fails if it never does. The first test
     * ends here without paying.
     */
    private fun MapActivity.buyStartsCardSheet() = openStarted(CardSelectActivity::class.java)

    @Test
    fun `an add-on zone picked on the map is configured and bought`() {
        val map = PurchaseHost.openMap().get()
        // Entry 2 of the other-tickets list, which PurchaseHost documents as the add-on zone.
        map.moreTickets(2)
        settle { map.purchaseScreen() is AddonZonePickerFragment }
        // The map cannot draw here, so tapMap hands this point straight to
        // MapOperationViewModel.clickOnMap.
        map.tapMap(55.7311, 12.5674)
        // The confirm button is clicked directly; the settle that follows lets the warning dialog
        // come up before the latest dialog is read.
        map.purchaseScreen()!!.requireView().findViewById<android.view.View>(R.id.confirmAddonZoneFab).performClick()
        settle()
        // Without a commuter card next to the zone the app warns first; the customer buys anyway.
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(Translation.addonzonepicker.purchaseAnyway)
        settle { map.purchaseScreen() is AddonZoneConfigFragment }

        val config = map.purchaseScreen()!!.requireView()
        // The title header's bottom edge must equal the scroll container's top edge, so there is
        // neither a gap nor an overlap between them.
        assertEquals("the config reads on right under its title, the zone's name",
            config.findViewById<android.view.View>(R.id.includeTitleHeader).bottom, config.findViewById<android.view.View>(R.id.scrollContainer).top)
        // The terms switch is set in code rather than tapped; settle lets the screen react before
        // the buy label is looked up.
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        config.tapText(Translation.ticketconfig.buyTicketLabel)
        map.buyStartsCardSheet()
    }

    @Test
    fun `an add-on zone whose warning is dismissed can be confirmed again`() {
        val map = PurchaseHost.openMap().get()
        map.moreTickets(2)
        settle { map.purchaseScreen() is AddonZonePickerFragment }
        map.tapMap(55.7311, 12.5674)
        val confirm = map.purchaseScreen()!!.requireView().findViewById<android.view.View>(R.id.confirmAddonZoneFab)
        confirm.performClick()
        settle()
        // Dismissing the dialog, instead of tapping the purchase-anyway action, must leave the
        // confirm button on screen.
        ShadowDialog.getLatestDialog().dismiss()
        settle()
        assertTrue(confirm.isShown)
    }

    @Test
    fun `a bicycle ticket is configured, bought at the price its config shows, and listed in my tickets with its zones`() {
        val map = PurchaseHost.openMap().get()
        // Entry 3 is the bicycle ticket, which opens its config directly with no zone picker in
        // between.
        map.moreTickets(3)
        settle { map.purchaseScreen() is BicycleConfigFragment }

        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        // Read before the tap, so the price is the one the config showed to the customer.
        val shown = config.findViewById<TextView>(R.id.selectCardBuyBtn).text.toString()
        config.tapText(Translation.metroBicycleConfig.buyBickeMetro)
        // paid = true makes payUnsaved mark the order paid at the stub before the payment page
        // answers.
        map.payUnsaved(paid = true)
        val orders = JSONArray(CommuterCardTest.http("GET", "paymentapi/Customer/$customer/Order"))
        // Index 0 is this new customer's only order. getPriceString formats the integer price, and
        // the assertion passes if the button text contains it, with the button text as the failure
        // message.
        assertTrue(shown, shown.contains(getPriceString(orders.getJSONObject(0).getInt("Price"))))
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.myTicketsTab
        // matches needs the whole text to fit, for example "3 " followed by the zones label; a
        // text with anything else around it does not count.
        val zones = Regex("\\d+ ${Translation.ticketshortcutbar.zonesLabel}")
        settle { PurchaseHost.texts(map.window.decorView).any { zones.matches(it) } }
    }

    @Test
    fun `a commuter card with the metro add-on is offered again as one passenger with the add-on, and charged what its config shows`() {
        // A commuter card with manual zone selection switched on; the next line buys it for the
        // customer together with a card built from "Metro".
        val card = ProfileSteps.commuterCard().apply { getJSONObject("Journey").put("IsManualZoneSelection", true) }
        ProfileSteps.buyPaid(customer, card, false, ProfileSteps.commuterCard("Metro"))
        val map = PurchaseHost.openMap().get()
        // Top tab 2 leads to the buy-again list.
        map.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(2)!!.select()
        settle { map.purchaseScreen() is BuyAgainFragment }
        // Expected passenger summary: one adult and one metro bicycle add-on, joined by " | ".
        val passengers = "x1 ${Translation.specialTickets.adultPassengerLabel} | x1 ${Translation.ticketdescription.bicycleMetro}"
        settle { PurchaseHost.texts(map.window.decorView).any { it.contains(passengers) } }

        // bought again from its zones, the config's price is the order's price at the backend
        map.tapCompose(Translation.ticketdescription.commuterCard)
        settle { map.purchaseScreen() is CardConfigFragment }
        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        val buy = config.findViewById<TextView>(R.id.selectCardBuyBtn)
        val shown = buy.text.toString()
        // Clicked on the button itself; the overlap dialog that follows is answered by
        // ProfileSteps.tapDialog.
        buy.performClick()
        settle()
        // The new card's dates overlap the card bought above; the customer buys anyway.
        ProfileSteps.tapDialog()
        map.payUnsaved(paid = true)
        val orders = JSONArray(CommuterCardTest.http("GET", "paymentapi/Customer/$customer/Order"))
        // The test takes the last order in the backend's list as the one just paid, after the
        // orders bought in setup.
        val price = orders.getJSONObject(orders.length() - 1).getInt("Price")
        assertTrue(shown, shown.contains(getPriceString(price)))
    }

    @Test
    fun `an earlier order is bought again from the buy-again tab, and the new order goes to its payment page`() {
        // The device's position, which a zone ticket of the own area is renewed from.
        DevicePosition.set(55.6835, 12.5716)
        val map = PurchaseHost.openMap().get()
        // The paid zone ticket becomes the earlier order; payZoneTicket also opens the
        // TicketActivity it leads to.
        map.payZoneTicket(paid = true)
        map.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(2)!!.select()
        settle { map.purchaseScreen() is BuyAgainFragment }
        // Orders load asynchronously, so the test waits until the zone ticket entry appears before
        // tapping it.
        settle { PurchaseHost.texts(map.window.decorView).contains(Translation.ticketdescription.zoneTicket) }
        map.tapCompose(Translation.ticketdescription.zoneTicket)

        settle { map.purchaseScreen() is FastConfigFragment }
        // The second order on this screen goes out under a new purchase token, or the backend refuses it.
        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        config.tapText(Translation.ticketconfig.buyTicketLabel)
        // The test passes if payUnsaved finds both the card sheet and the payment page;
        // openStarted fails if either is missing.
        map.payUnsaved(paid = true)
    }
}
