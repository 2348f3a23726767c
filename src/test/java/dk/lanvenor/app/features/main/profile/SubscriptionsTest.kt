/*
 * Robolectric test of the card-subscription screen, whose content is drawn with Compose. With
 * BackendStub running, the test buys a paid commuter card as a subscription, opens the screen from
 * the profile and cancels that subscription. nodes flattens the screen's unmerged semantics tree
 * so that text and shows can search it for translated texts. The cancel control is a clickable
 * node that carries the cancel label itself or on a direct child, and invoking its OnClick action
 * performs the tap.
 */
package dk.lanvenor.app.features.main.profile

import android.app.Activity
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import dk.lanvenor.app.R
import dk.lanvenor.app.features.main.profile.ProfileSteps.buyPaid
import dk.lanvenor.app.features.main.profile.ProfileSteps.click
import dk.lanvenor.app.features.main.profile.ProfileSteps.commuterCard
import dk.lanvenor.app.features.main.profile.ProfileSteps.nextStarted
import dk.lanvenor.app.features.main.profile.ProfileSteps.open
import dk.lanvenor.app.features.main.profile.ProfileSteps.signIn
import dk.lanvenor.app.features.main.profile.ProfileSteps.tapDialog
import dk.lanvenor.app.features.main.profile.ProfileSteps.waitUntil
import dk.lanvenor.app.features.main.profile.subscriptions.CardSubscriptionActivity
import dk.lanvenor.app.features.nstack.Translation
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class SubscriptionsTest {

    @Before
    fun start() {
        BackendStub.start()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    /** The nodes of the screen's Compose content, as the accessibility services see them. */
    private fun Activity.nodes(): List<SemanticsNode> {
        // This assumes that the content frame's first child is the Compose host and that the
        // host's first child implements ViewRootForTest; any other layout fails with a
        // ClassCastException.
        val composeView = findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        // Depth-first and pre-order, so each parent comes before its children.
        fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }
        return all(root)
    }

    /**
     * A node with several text entries gives them joined with ", ", and a node with none gives an
     * empty string, so shows never meets a null.
     */
    private fun SemanticsNode.text(): String =
        config.getOrNull(SemanticsProperties.Text)?.joinToString { it.text }.orEmpty()

    private fun Activity.shows(text: String) = nodes().any { it.text().contains(text) }

    @Test
    fun `the card subscriptions are listed and one is cancelled`() {
        val customerId = signIn("20304090")
        buyPaid(customerId, commuterCard(), subscription = true)

        open(ProfileActivity::class.java).get().click(R.id.subscriptionBtn)
        val screen = open<CardSubscriptionActivity>(nextStarted()).get()
        // The summary line joins the card label, a bullet and the count of two zones that the test
        // expects of commuterCard()'s defaults.
        waitUntil { screen.shows("${Translation.ticketdescription.commuterCard} • 2 ${Translation.ticketdescription.zones}") }

        // The OnClick action may sit on a node while its label sits on a child, which is why the
        // node and its direct children are both checked.
        val cancel = screen.nodes().first { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (listOf(node) + node.children).any { it.text() == Translation.cardSubscription.subscriptionPageCancelButton }
        }
        cancel.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil { ShadowDialog.getLatestDialog()?.isShowing == true }
        tapDialog() // continue
        // After the cancellation the screen shows the no-data text, which the test takes as the
        // subscription list being empty.
        waitUntil { screen.shows(Translation.error.noAvailableData) }
    }
}
