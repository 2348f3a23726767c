/*
 * Robolectric tests of the event-ticket configuration screen, reached from the more-tickets tab.
 * Each test opens the main screen with MainSteps.openMap, picks the first option, taps the
 * festival ticket and waits until the discount code field shows. The first test applies a refused
 * code and then an accepted one, checking the warning box, the price container and the buy button
 * text, and then removes the code. The second test takes DiscountCodeViewModel from the
 * SpecialTicketConfigFragment found in the fragment tree and calls updateTotalPrice on it
 * directly. settle runs the looper between steps, and BackendStub runs around each test.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.DiscountCodeViewModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigFragment
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub

// A tall screen, so the overview lays out the events category too.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SpecialTicketConfigTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `an event ticket is configured from the overview, a refused discount code is told and an accepted one lowers the price`() {
        val map = MainSteps.openMap("20500005").get()
        val root = map.window.decorView
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.moreTicketsTab
        // Five options must be laid out before getChildAt(0) below returns the first row.
        settle { map.findViewById<ListView>(R.id.listViewOptions)?.childCount == 5 }
        val options = map.findViewById<ListView>(R.id.listViewOptions)
        options.performItemClick(options.getChildAt(0), 0, 0)
        // Here the list of visible texts is searched for an exact entry, not a substring.
        settle { "Festivalbillet Roskilde" in ProfileSteps.texts(root) }
        root.tapText("Festivalbillet Roskilde")
        settle { map.findViewById<View>(R.id.discountCodeEditText)?.isShown == true }

        // The buy button text is read before any code is applied, so that the accepted code can
        // later be compared against it.
        val total = buyText(map)
        applyCode(map, "JUL2023")
        // The first code is expected to be refused, which shows the warning box.
        assertTrue(map.findViewById<View>(R.id.includeWarningBox).isShown)

        // The field is cleared so the next code is not typed after the refused one.
        map.findViewById<View>(R.id.discountCodeClearButton).performClick()
        settle()
        applyCode(map, "FESTIVAL20")
        assertTrue(map.findViewById<View>(R.id.priceContainerLl).isShown)
        // Only a change of the text is checked here, not the new amount.
        assertTrue(total != buyText(map))
        assertEquals(false, map.findViewById<View>(R.id.includeWarningBox).isShown)

        // the applied code is taken off by a tap on its row in the info box
        val remove = map.findViewById<View>(R.id.removeContainerCl)
        // A height above zero shows the row is actually laid out, not just marked visible, before
        // it is clicked.
        assertTrue(remove.isShown && remove.height > 0)
        remove.performClick()
        settle()
        assertEquals(false, map.findViewById<View>(R.id.priceContainerLl).isShown)
    }

    @Test
    fun `a percentage code is taken from the new highest passenger price when the passengers change`() {
        val map = MainSteps.openMap("20500006").get()
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.moreTicketsTab
        settle { map.findViewById<ListView>(R.id.listViewOptions)?.childCount == 5 }
        val options = map.findViewById<ListView>(R.id.listViewOptions)
        options.performItemClick(options.getChildAt(0), 0, 0)
        settle { "Festivalbillet Roskilde" in ProfileSteps.texts(map.window.decorView) }
        map.window.decorView.tapText("Festivalbillet Roskilde")
        settle { map.findViewById<View>(R.id.discountCodeEditText)?.isShown == true }
        applyCode(map, "SOMMER10")
        // ViewModelProvider with the fragment as owner returns the DiscountCodeViewModel held in
        // that fragment's ViewModelStore, or creates one there if none exists yet.
        val model = ViewModelProvider(configScreen(map.supportFragmentManager.fragments))[DiscountCodeViewModel::class.java]

        // one young passenger (110 kr.) in place of one adult: 10 % of 110 comes off
        model.updateTotalPrice(110.0, 110.0)
        settle()
        // 10 % of 110 is 11, so the total is 110 − 11 = 99; the 0.001 tolerance absorbs
        // floating-point rounding.
        assertEquals(99.0, model.totalPrice.value, 0.001)
    }

    /**
     * Checks the given fragments first and, if none is a SpecialTicketConfigFragment, searches the
     * child fragments of all of them together, one level deeper per call.
     */
    private fun configScreen(list: List<Fragment>): Fragment =
        list.firstOrNull { it is SpecialTicketConfigFragment } ?: configScreen(list.flatMap { it.childFragmentManager.fragments })

    // The payment holder keeps two shards with the same buy button (card and free order); one shows.
    private fun buyText(map: android.app.Activity) = map.findViewById<ViewGroup>(R.id.paymentHolderFl).children
        .first { it.isShown }.findViewById<TextView>(R.id.selectCardBuyBtn).text.toString()

    /**
     * Types the code and taps apply, then waits until the progress bar is gone (a missing bar also
     * passes). One more settle lets the result be drawn.
     */
    private fun applyCode(map: android.app.Activity, code: String) {
        map.findViewById<EditText>(R.id.discountCodeEditText).setText(code)
        map.findViewById<View>(R.id.discountCodeApplyButton).performClick()
        settle { map.findViewById<View>(R.id.progressBar)?.isShown != true }
        settle()
    }
}
