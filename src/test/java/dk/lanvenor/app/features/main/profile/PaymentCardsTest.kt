/*
 * Robolectric test of the saved payment cards screen. It signs in a new customer, adds two cards
 * at BackendStub, opens ProfileActivity and follows the intent it starts to CardEditActivity. In
 * itemsLl each card has a row, followed by an add-card row. A card is made preferred or deleted
 * through its row's spinner. Each time the list is reopened, the test goes back through the
 * profile button so the list is loaded again.
 */
package dk.lanvenor.app.features.main.profile

import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import androidx.core.view.isVisible
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.tapDialog
import dk.lanvenor.app.features.main.profile.ProfileSteps.texts
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.paymentCards.CardEditActivity
import dk.lanvenor.app.features.nstack.Translation
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class PaymentCardsTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `the saved cards are listed, only the preferred one marked, and one is deleted from its settings menu`() {
        val customerId = signIn("20304060")
        // The masked numbers are stored as given; the screen is expected to show them as
        // xxxx-xxxx-xxxx followed by the last four digits.
        BackendStub.addCreditCard(customerId, "VISA", "457199xxxxxx1234")
        BackendStub.addCreditCard(customerId, "MC", "520000xxxxxx9876")

        val profile = open(ProfileActivity::class.java).get()
        profile.click(R.id.profileCardsBtn)
        val first = open<CardEditActivity>(nextStarted()).get()
        val firstItems = first.findViewById<LinearLayout>(R.id.itemsLl)
        // Three children means two card rows plus the add-new-card row.
        waitUntil { firstItems.childCount == 3 }
        val shown = texts(firstItems).joinToString("\n")
        assertTrue(shown, shown.contains("xxxx-xxxx-xxxx-1234"))
        assertTrue(shown, shown.contains("xxxx-xxxx-xxxx-9876"))
        assertTrue(shown, shown.contains(Translation.payment.addNewCard))
        row(firstItems, "9876").findViewById<Spinner>(R.id.cardOptionDialogSpinner).setSelection(0) // preferred
        // The first screen is finished so the next opening loads the list again, with the changed
        // preference.
        first.finish()

        // Listed again, the preferred card comes first and only its row reads as primary.
        profile.click(R.id.profileCardsBtn)
        val cards = open<CardEditActivity>(nextStarted()).get()
        val items = cards.findViewById<LinearLayout>(R.id.itemsLl)
        waitUntil { items.childCount == 3 }
        // The card ending in 9876 was added second; after being made preferred, it is expected
        // first, with its preferred marker visible and the other row's marker hidden.
        assertEquals(listOf(true, false), (0..1).map { items.getChildAt(it).findViewById<View>(R.id.preferredCardBtn).isVisible })

        // Choosing spinner index 2 opens a confirmation dialog, which tapDialog answers with its
        // positive button.
        row(items, "1234").findViewById<Spinner>(R.id.cardOptionDialogSpinner).setSelection(2)
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapDialog() // delete
        // Two children means the one remaining card plus the add row.
        waitUntil { items.childCount == 2 }

        val left = texts(items).joinToString("\n")
        assertTrue(left, left.contains("9876") && !left.contains("1234"))
        cards.finish()
        val reopened = open(ProfileActivity::class.java).get()
        reopened.click(R.id.profileCardsBtn)
        val again = open<CardEditActivity>(nextStarted()).get().findViewById<LinearLayout>(R.id.itemsLl)
        // The test waits until more than the add row has loaded and then asserts exactly two, so
        // the deleted card must not come back after a fresh load.
        waitUntil { again.childCount > 1 }
        assertEquals(2, again.childCount)
    }

    /**
     * Returns the first row whose visible texts contain digits; first throws
     * NoSuchElementException when no row matches.
     */
    private fun row(items: LinearLayout, digits: String): View =
        (0 until items.childCount).map { items.getChildAt(it) }.first { texts(it).any { text -> text.contains(digits) } }
}
