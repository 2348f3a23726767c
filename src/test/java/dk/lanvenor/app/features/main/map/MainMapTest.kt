/*
 * Drives the map screen of a signed-in customer against the backend stub. It covers location
 * search feeding source and destination, the markers the map model computes, the bottom tabs, and
 * how the device location gives a current zone. Helpers tap through the purchase flow's search
 * screen and read the texts of result rows.
 */
package dk.lanvenor.app.features.main.map

import android.view.View
import android.widget.EditText
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.R
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.profile.ProfileActivity
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.nstack.Translation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class MainMapTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `the map screen searches places, takes source and destination, draws their zones and its tabs open their flows`() {
        // openMap signs in a new customer with this phone number and returns the started map
        // screen. Each test uses its own number.
        val map = MainSteps.openMap("20100001").get()
        val root = map.window.decorView
        val purchase = navController(map.findViewById(R.id.purchaseNavContainer))
        waitUntil { PurchaseHost.texts(root).any { it.contains(Translation.buyTicketTab.chooseLocation) } }

        pick(map, purchase, search = "Nørreport")
        // pick taps the first empty location field each time, so the first search fills the source
        // and the second fills the destination.
        pick(map, purchase, search = "Valby")

        val shown = PurchaseHost.texts(root)
        assertTrue(shown.toString(), shown.any { it.contains("Nørreport St.") } && shown.any { it.contains("Valby St.") })
        // Google's map never arrives here; the zones the app computes for it still do.
        val mapOperations = ViewModelProvider(map)[MapOperationViewModel::class.java]
        // Both markers being set shows that the model took both picks.
        waitUntil { mapOperations.sourceDestToShow.value != null }
        assertNotNull(mapOperations.sourceDestToShow.value!!.sourceMarker)
        assertNotNull(mapOperations.sourceDestToShow.value!!.destMarker)

        val tabs = map.findViewById<BottomNavigationView>(R.id.landing_bnv)
        val landing = navController(map.findViewById(R.id.landing_nav_container))
        // Setting selectedItemId acts like a tap. The first two tabs navigate inside the landing
        // container, while the profile tab starts a separate activity.
        tabs.selectedItemId = R.id.moreTicketsTab
        waitUntil { landing.currentDestination?.id == R.id.moreTicketsFlowFragment }
        tabs.selectedItemId = R.id.myTicketsTab
        waitUntil { landing.currentDestination?.id == R.id.myTicketsFlowFragment }
        tabs.selectedItemId = R.id.profileTab
        // started takes the last ProfileActivity intent recorded by the shadow application, and
        // fails if none was started.
        assertEquals(ProfileActivity::class.java.name, MainSteps.started(ProfileActivity::class.java).component!!.className)
    }

    @Test
    fun `the device location counts only inside Denmark, where it gives the zone of the map`() {
        val map = MainSteps.openMap("20100011").get()
        val mapOperations = ViewModelProvider(map)[MapOperationViewModel::class.java]

        // The first point yields a zone. The second then clears both the zone and myLocation, as
        // the test's name expects of a point outside Denmark.
        mapOperations.updateCurrentLocation(LatLong(55.676, 12.568))
        waitUntil { mapOperations.currentZone.value != null }
        mapOperations.updateCurrentLocation(LatLong(52.520, 13.405))
        waitUntil { mapOperations.currentZone.value == null }
        assertEquals(null, mapOperations.myLocation.value)
    }

    /**
     * Taps the first location field still empty until the search opens, searches (first with too
     * little typed) and picks the stop found.
     */
    private fun pick(map: MapActivity, purchase: NavController, search: String) {
        val root = map.window.decorView
        // The loop ends only when the purchase flow shows the search screen; there is no limit on
        // how often it taps.
        while (purchase.currentDestination?.id != R.id.searchLocationFragment) {
            map.tapCompose(Translation.buyTicketTab.chooseLocation)
            waitUntil { true }
        }
        val searchField = root.findViewById<EditText>(R.id.searchEt)
        val results = root.findViewById<RecyclerView>(R.id.searchResultsRv)
        // One letter is too little for a search, so no row may yet match the full search text.
        searchField.setText(search.take(1))
        waitUntil { true }
        assertTrue(texts(results).none { it.contains(search) })
        searchField.setText(search)
        waitUntil { texts(results).any { it.contains(search) } }
        // The index among the visible children is used as an adapter position, which matches only
        // while the list is scrolled to its top.
        results.findViewHolderForAdapterPosition(texts(results).indexOfFirst { it.contains(search) })!!.itemView.performClick()
        // After a pick, the flow leaves the search screen and the chosen name shows among the
        // screen's texts.
        waitUntil { purchase.currentDestination?.id != R.id.searchLocationFragment }
        waitUntil { PurchaseHost.texts(root).any { it.contains(search) } }
    }

    /**
     * Returns one string per visible row, made by joining the texts under that row with spaces.
     */
    private fun texts(results: RecyclerView): List<String> = (0 until results.childCount).map { index ->
        ProfileSteps.texts(results.getChildAt(index)).joinToString(" ")
    }

    private fun navController(container: FragmentContainerView): NavController =
        container.getFragment<NavHostFragment>().navController
}
