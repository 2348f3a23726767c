/*
 * Checks the personal details form that comes before a commuter card's config, for a customer the
 * stub holds without name or birthday. The test reaches the form through CommuterCardTest's
 * suggestion helper, types into the Compose fields through their semantics actions, and sets the
 * birthday with the shared date helper. It then checks that continue is off while the e-mail lacks
 * a domain ending and on once it is corrected. Finally it reads the customer back from the stub to
 * confirm the details were stored.
 */
package dk.lanvenor.app.features.main.purchase.userinfo

import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.features.main.MainSteps
import dk.lanvenor.app.features.main.purchase.PurchaseHost.composeEnabled
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.card.CommuterCardTest
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragment
import dk.lanvenor.app.features.main.purchase.userinfo.form.UserInfoCommuterFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.BackendStub
import java.time.LocalDate

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class UserInfoFormTest {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.hostParts()
    }

    @After
    fun stop() {
        BackendStub.stop()
    }

    @Test
    fun `a customer without name and birthday fills the form, an invalid e-mail is refused, and goes on to the card`() {
        // openMap's block fills this with the customer id, so the stored details can be fetched at
        // the end.
        var customer = ""
        // Unlike CommuterCardTest, the block does not call giveUserInfo, so choosing a route leads
        // to the form.
        val map = MainSteps.openMap("20500003") { customer = it }.get()
        val picker = CommuterCardTest.openSuggestions(map, OrderType.COMMUTER)
        val routes = picker.requireView().findViewById<RecyclerView>(R.id.routesRv)
        settle { routes.childCount > 0 }
        routes.getChildAt(0).findViewById<View>(R.id.selectRouteBtn).performClick()
        // The form replaces the suggestions as the purchase screen, and its view holds the Compose
        // content that type searches.
        settle { map.purchaseScreen() is UserInfoCommuterFragment }
        val form = map.purchaseScreen()!!.requireView()

        // The index counts only nodes that accept SetText, so 0, 1 and 2 are the first three text
        // fields in semantics order.
        type(form, 0, "Anna")
        type(form, 1, "Berg")
        type(form, 2, "anna@example")
        // The birthday is not typed: tapping its label opens the date picker, and pickDate answers
        // it.
        map.tapCompose(Translation.userinfofields.birthdayLabel)
        CommuterCardTest.pickDate(map, LocalDate.of(1990, 4, 1))
        // Every other field is filled by now, so the disabled continue action rests on the e-mail
        // alone.
        assertFalse(map.composeEnabled(Translation.defaultSection.continy))

        // SetText replaces the whole text, so typing at index 2 again overwrites the earlier
        // e-mail.
        type(form, 2, "anna@example.dk")
        assertTrue(map.composeEnabled(Translation.defaultSection.continy))
        map.tapCompose(Translation.defaultSection.continy)
        settle { map.purchaseScreen() is CardConfigFragment }

        // The stub's copy of the customer is fetched by id. The birthday is matched by prefix, so
        // any time part after the date is allowed.
        val atBackend = JSONObject(CommuterCardTest.http("GET", "mobileApi/Customer/$customer"))
        assertEquals("Berg", atBackend.getString("LastName"))
        assertEquals("anna@example.dk", atBackend.getString("Email"))
        assertTrue(atBackend.getString("DateOfBirth").startsWith("1990-04-01"))
    }

    /** Types [text] into the [index]th text field of the Compose form, as the keyboard does. */
    private fun type(view: View, index: Int, text: String) {
        // Collects every Compose root below the view. A view that is itself a ViewRootForTest is
        // taken as one root, and groups are searched through their children.
        fun roots(v: View): List<ViewRootForTest> = when (v) {
            is ViewRootForTest -> listOf(v)
            is android.view.ViewGroup -> (0 until v.childCount).flatMap { roots(v.getChildAt(it)) }
            else -> emptyList()
        }
        // Nodes come from the merged semantics tree of all roots. Indexing past the last text
        // field throws IndexOutOfBoundsException.
        val field = roots(view).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .filter { it.config.getOrNull(SemanticsActions.SetText) != null }[index]
        // Invoking SetText skips focus and the keyboard; settle() then lets recomposition and
        // validation catch up before the next step.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        settle()
    }
}
