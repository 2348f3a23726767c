package dk.lanvenor.app.features.main.purchase

import android.view.View
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseDialog
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapMap
import dk.lanvenor.app.features.main.purchase.PurchaseHost.zonesAround
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** Zone tickets: the zone tab's count of zones around a point, and the manual commuter picker. */
@RunWith(RobolectricTestRunner::class)
class FindZoneTest {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun `a zone ticket around a point on the map goes on to fast purchase`() {
        val map = PurchaseHost.openMap().get()
        map.zonesAround(55.6835, 12.5716)
        map.tapCompose(Translation.defaultSection.continy)

        settle { map.purchaseScreen() is FastConfigFragment }
    }

    @Test
    fun `the commuter picker takes two zones from the map to the commuter type`() {
        val map = PurchaseHost.openMap().get()
        map.zonesAround(55.6835, 12.5716)
        map.tapCompose(Translation.buyTicketTab.commuter)
        map.tapCompose(Translation.defaultSection.continy)
        map.tapMap(55.6835, 12.5716)
        map.tapMap(55.7006, 12.5381)
        map.tapCompose(Translation.defaultSection.from)
        // A customer without a birthday gives it first (commuter prices go by age), then goes on.
        map.purchaseDialog().findViewById<View>(R.id.datePickerBtn).performClick()
        CommuterCardTest.pickDate(map, LocalDate.of(1990, 1, 1))
        map.purchaseDialog().findViewById<View>(R.id.confirmBtn).performClick()
        settle()
        map.tapCompose(Translation.defaultSection.from)

        settle { map.purchaseScreen() is CommuterTypeFragment }
    }
}
