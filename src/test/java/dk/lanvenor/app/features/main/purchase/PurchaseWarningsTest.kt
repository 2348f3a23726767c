/*
 * Checks three states in which the purchase flow shows a notice and its Compose continue button
 * carries the disabled property, and one case where a map point enables it. Each test logs a new
 * customer in against the stub backend and opens the map through PurchaseHost. The test then reads
 * the screen through shows, which searches view and Compose texts, and composeEnabled, which
 * inspects the first clickable node holding the continue label.
 */
package dk.lanvenor.app.features.main.purchase

import com.google.android.material.tabs.TabLayout
import dk.lanvenor.app.features.main.purchase.PurchaseHost.composeEnabled
import dk.lanvenor.app.features.main.purchase.PurchaseHost.pick
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapMap
import dk.lanvenor.app.features.main.purchase.findzone.FindZoneHomeFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

/** The warnings that hold a purchase back until the choice can be sold. */
@RunWith(RobolectricTestRunner::class)
class PurchaseWarningsTest {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    /**
     * Matches on substrings across all views and merged Compose nodes, so a label embedded in a
     * longer text still counts.
     */
    private fun androidx.fragment.app.FragmentActivity.shows(text: String) =
        PurchaseHost.texts(window.decorView).any { it.contains(text) }

    @Test
    fun `a commuter card between two stops of one zone is refused`() {
        val map = PurchaseHost.openMap().get()
        map.tapCompose(Translation.buyTicketTab.commuter)
        // Each pick goes through location search and waits for the find-ticket screen; the two
        // stops are meant to lie in one zone, which the refusal below relies on.
        map.pick("Nørreport")
        map.pick("København H")

        assertTrue(map.shows(Translation.cardsuggestionpicker.commuterCardSingleZoneInfoLabel))
        // composeEnabled is false when the node has the Disabled semantics property; it throws if
        // no clickable node holds the text.
        assertFalse(map.composeEnabled(Translation.defaultSection.continy))
    }

    @Test
    fun `without a position the zone tab offers to find it, and a point on the map gives the zones`() {
        val map = PurchaseHost.openMap().get()
        map.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(1)!!.select()
        settle { map.purchaseScreen() is FindZoneHomeFragment }
        // No device position is set in this test, so the zone tab offers the find-my-location
        // button instead of zones.
        settle { map.shows(Translation.zonemap.findMyLocationBtn) }
        assertFalse(map.composeEnabled(Translation.defaultSection.continy))

        // The same point buyZoneTicket uses; a map tap stands in for the missing position.
        map.tapMap(55.6835, 12.5716)
        assertTrue(map.composeEnabled(Translation.defaultSection.continy))
    }

    @Test
    fun `the commuter picker needs two zones`() {
        val map = PurchaseHost.openMap().get()
        map.findViewById<TabLayout>(R.id.topTabLayout).getTabAt(1)!!.select()
        settle { map.purchaseScreen() is FindZoneHomeFragment }
        map.tapCompose(Translation.buyTicketTab.commuter)
        map.tapCompose(Translation.defaultSection.continy)
        // A single map point yields one zone, and the commuter picker asks for another before
        // continue can be tapped.
        map.tapMap(55.6835, 12.5716)

        assertTrue(map.shows(Translation.manualzonepicker.requiredExtraZoneInfoBar))
        assertFalse(map.composeEnabled(Translation.defaultSection.continy))
    }
}
