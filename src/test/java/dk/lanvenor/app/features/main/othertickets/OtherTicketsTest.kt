/*
 * Robolectric tests of the other-tickets see-all page. Each test starts BackendStub before and
 * stops it after, then opens the main screen through openSeeAll. The first test checks the listed
 * categories, applies the Events filter in the filter dialog and checks which known ticket names
 * stay visible. The second opens a ticket from the page, goes back and checks that the filter
 * dialog opens again. Between steps, waitUntil runs the main looper, and views are found by their
 * text with ProfileSteps.texts and the local textView search.
 */
package dk.lanvenor.app.features.main.othertickets

import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapText
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

// A tall screen, so the overview lays out all of its categories.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class OtherTicketsTest {

    @Before
    fun startBackend() {
        BackendStub.start()
    }

    @After
    fun stopBackend() {
        BackendStub.stop()
    }

    @Test
    fun `event tickets show by category, all of them are seen and a category filter keeps its own`() {
        val map = openSeeAll()
        val root = map.window.decorView

        // joinToString joins all visible texts into one string, so each name counts as found when
        // it is a substring of any shown text, not only an exact entry.
        waitUntil { listOf("Dagsbilletter", "Events", "Festivalbillet Roskilde").all { it in ProfileSteps.texts(root).joinToString() } }

        map.findViewById<View>(R.id.filterButton).performClick()
        // The filter dialog is built after the click, so the test waits for its recycler before
        // searching the dialog's rows.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.filterEpoxyRecycler) != null }
        val filter = ShadowDialog.getLatestDialog().window!!.decorView
        // The click below goes to the parent of the Events label, not to the label itself.
        waitUntil { textView(filter, "Events") != null }
        (textView(filter, "Events")!!.parent as View).performClick()
        filter.findViewById<View>(R.id.confirmFilterButton).performClick()

        val names = listOf("Dagsbillet København", "Festivalbillet Roskilde", "Weekendbillet Odense", "Julebillet 2023")
        // The stub serves no expired product (Julebillet 2023), so Events holds the festival ticket alone.
        waitUntil { names.count { it in ProfileSteps.texts(root).joinToString() } == 1 }
        assertEquals(listOf("Festivalbillet Roskilde"), names.filter { it in ProfileSteps.texts(root).joinToString() })
    }

    @Test
    fun `the filter opens again on the see-all page after a ticket there was opened and left`() {
        val map = openSeeAll()
        val root = map.window.decorView
        waitUntil { "Festivalbillet Roskilde" in ProfileSteps.texts(root).joinToString() }
        map.findViewById<View>(R.id.filterButton).performClick()
        // Confirming without choosing anything leaves the filter as it is; the test then opens a
        // ticket from the list.
        waitUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.confirmFilterButton) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.confirmFilterButton).performClick()

        root.tapText("Festivalbillet Roskilde")
        // The discount code field showing is taken as the sign that the ticket's configuration
        // screen is open.
        waitUntil { map.findViewById<View>(R.id.discountCodeEditText)?.isShown == true }
        map.onBackPressedDispatcher.onBackPressed()
        // The test waits for the filter button to show again after going back, then checks that a
        // dialog shows once more after the click.
        waitUntil { map.findViewById<View>(R.id.filterButton)?.isShown == true }
        map.findViewById<View>(R.id.filterButton).performClick()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
    }

    /** Opens the more-tickets tab and its first option, the see-all page of event tickets. */
    private fun openSeeAll() = MainSteps.openMap("20400004").get().also { map ->
        map.findViewById<BottomNavigationView>(R.id.landing_bnv).selectedItemId = R.id.moreTicketsTab
        // The list must lay out exactly five rows before getChildAt(0) below can return the first
        // one.
        waitUntil { map.findViewById<ListView>(R.id.listViewOptions)?.childCount == 5 }
        val options = map.findViewById<ListView>(R.id.listViewOptions)
        options.performItemClick(options.getChildAt(0), 0, 0)
    }

    /**
     * A depth-first search that returns the first TextView whose text equals text exactly, or
     * null. Unlike ProfileSteps.texts, it does not skip views that are not visible.
     */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }
}
