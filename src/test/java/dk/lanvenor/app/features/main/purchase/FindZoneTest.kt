/*
 * Robolectric tests of zone tickets on the purchase map. Before each test, BackendStub is started
 * and PurchaseHost logs in a customer, whose id is kept in customer so that the stub's record can
 * be read back. The tests drive the map through PurchaseHost helpers and read the outcome through
 * zoneResult, which takes the FindZoneViewModel of the current purchase screen. The tests cover a
 * zone ticket around a point, the manual commuter picker with its birthday step, and
 * find-my-location, where the position arrives only after the user has been asked.
 */
package dk.lanvenor.app.features.main.purchase

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import dk.lanvenor.app.features.main.purchase.PurchaseHost.answer
import dk.lanvenor.app.features.main.purchase.PurchaseHost.composeEnabled
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseDialog
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapMap
import dk.lanvenor.app.features.main.purchase.PurchaseHost.zoneTab
import dk.lanvenor.app.features.main.purchase.PurchaseHost.zonesAround
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragment
import dk.lanvenor.app.features.main.purchase.findticket.commutertype.CommuterTypeFragment
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub
import stubs.playservices.DevicePosition

/** Zone tickets: the zone tab's count of zones around a point or the device's position, and the manual commuter picker. */
@RunWith(RobolectricTestRunner::class)
class FindZoneTest {

    /**
     * Set in start() from the logged-in customer, and used to read that customer back from the
     * stub.
     */
    private lateinit var customer: String

    @Before
    fun start() {
        BackendStub.start()
        customer = PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun `a zone ticket around a point on the map goes on to fast purchase`() {
        val map = PurchaseHost.openMap().get()
        map.zonesAround(55.6835, 12.5716)
        // The wait holds until the source zones are exactly the single zone id that the stub gives
        // for this point.
        settle { map.zoneResult()?.source?.zoneIds == listOf(1001) }
        map.tapCompose(Translation.defaultSection.continy)

        settle { map.purchaseScreen() is FastConfigFragment }
    }

    @Test
    fun `the commuter picker takes two zones from the map to the commuter type`() {
        val map = PurchaseHost.openMap().get()
        map.zonesAround(55.6835, 12.5716)
        map.tapCompose(Translation.buyTicketTab.commuter)
        map.tapCompose(Translation.defaultSection.continy)
        // Two map taps pick the two zones of the commuter trip.
        map.tapMap(55.6835, 12.5716)
        map.tapMap(55.7006, 12.5381)
        map.tapCompose(Translation.defaultSection.from)
        // A customer without a birthday gives it first (commuter prices go by age), then goes on.
        map.purchaseDialog().findViewById<View>(R.id.datePickerBtn).performClick()
        CommuterCardTest.pickDate(map, LocalDate.of(1990, 1, 1))
        map.purchaseDialog().findViewById<View>(R.id.confirmBtn).performClick()
        settle()
        // After the birthday is confirmed, tapping the same button again goes on to the commuter
        // type.
        map.tapCompose(Translation.defaultSection.from)

        settle { map.purchaseScreen() is CommuterTypeFragment }
        // The backend holds the day that was picked.
        val atBackend = JSONObject(CommuterCardTest.http("GET", "mobileApi/Customer/$customer"))
        // startsWith accepts any time part that the stored value carries after the date.
        assertTrue(atBackend.toString(), atBackend.getString("DateOfBirth").startsWith("1990-01-01"))
    }

    @Test
    fun `find my location with no position warns and asks, and once the user allows it gives the zone there`() {
        val map = PurchaseHost.openMap().get()
        map.zoneTab()
        map.tapCompose(Translation.zonemap.findMyLocationBtn)
        // No position comes: the warning, with its button, is back and the user is sent to allow one.
        settle(10) { runCatching { map.composeEnabled(Translation.zonemap.findMyLocationBtn) }.isSuccess }
        // The position is set before the answer below, so that once the app resumes it finds one.
        DevicePosition.set(55.6835, 12.5716)
        // generateSequence drains every intent started for a result until none is left and answers
        // the last one with RESULT_CANCELED; last() throws if none was started.
        map.answer(generateSequence { shadowOf(map).nextStartedActivityForResult }.last().intent, Activity.RESULT_CANCELED)

        settle { map.zoneResult()?.source?.zoneIds == listOf(1001) }
    }

    /**
     * The view model is taken with the current purchase screen as its owner, so the instance is
     * the one that fragment uses; the !! fails when no screen is shown.
     */
    private fun FragmentActivity.zoneResult() =
        ViewModelProvider(purchaseScreen()!!)[FindZoneViewModel::class.java].finalZoneResult.value
}
