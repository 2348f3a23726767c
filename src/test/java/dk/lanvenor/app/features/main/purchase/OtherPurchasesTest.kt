package dk.lanvenor.app.features.main.purchase

import android.widget.CompoundButton
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.tabs.TabLayout
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.PurchaseHost.moreTickets
import dk.lanvenor.app.features.main.purchase.PurchaseHost.openStarted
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
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectActivity
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

/** The add-on zone, the bicycle ticket and buying an earlier order again. */
@RunWith(RobolectricTestRunner::class)
class OtherPurchasesTest {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    private fun MapActivity.buyStartsCardSheet() = openStarted(CardSelectActivity::class.java)

    @Test
    fun `an add-on zone picked on the map is configured and bought`() {
        val map = PurchaseHost.openMap().get()
        map.moreTickets(2)
        settle { map.purchaseScreen() is AddonZonePickerFragment }
        map.tapMap(55.7311, 12.5674)
        map.purchaseScreen()!!.requireView().findViewById<android.view.View>(R.id.confirmAddonZoneFab).performClick()
        settle()
        // Without a commuter card next to the zone the app warns first; the customer buys anyway.
        ShadowDialog.getLatestDialog().window!!.decorView.tapText(Translation.addonzonepicker.purchaseAnyway)
        settle { map.purchaseScreen() is AddonZoneConfigFragment }

        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        config.tapText(Translation.ticketconfig.buyTicketLabel)
        map.buyStartsCardSheet()
    }

    @Test
    fun `a bicycle ticket is configured and bought`() {
        val map = PurchaseHost.openMap().get()
        map.moreTickets(3)
        settle { map.purchaseScreen() is BicycleConfigFragment }

        val config = map.purchaseScreen()!!.requireView()
        config.findViewById<CompoundButton>(R.id.acceptTermsSw).isChecked = true
        settle()
        config.tapText(Translation.metroBicycleConfig.buyBickeMetro)
        map.buyStartsCardSheet()
    }

    @Test
    fun `an earlier order is bought again from the buy-again tab`() {
        val map = PurchaseHost.openMap().get()
        map.payZoneTicket(paid = true)
        // The device's position fix, which a zone ticket of the own area is renewed from.
        ViewModelProvider(map)[MapOperationViewModel::class.java].updateCurrentLocation(LatLong(55.6835, 12.5716))
        map.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(2)!!.select()
        settle { map.purchaseScreen() is BuyAgainFragment }
        settle { PurchaseHost.texts(map.window.decorView).contains(Translation.ticketdescription.zoneTicket) }
        map.tapCompose(Translation.ticketdescription.zoneTicket)

        settle { map.purchaseScreen() is FastConfigFragment }
    }
}
