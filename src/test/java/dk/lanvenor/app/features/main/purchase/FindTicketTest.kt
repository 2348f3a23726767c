package dk.lanvenor.app.features.main.purchase

import android.app.Activity
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import dk.lanvenor.app.features.main.purchase.PurchaseHost.composeEnabled
import dk.lanvenor.app.features.main.purchase.PurchaseHost.pick
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseDialog
import dk.lanvenor.app.features.main.purchase.PurchaseHost.purchaseScreen
import dk.lanvenor.app.features.main.purchase.PurchaseHost.settle
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapCompose
import dk.lanvenor.app.features.main.purchase.PurchaseHost.tapText
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragment
import dk.lanvenor.app.features.main.purchase.findticket.search.SearchLocationFragment
import dk.lanvenor.app.features.main.purchase.ticket.config.TicketConfigFragment
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectActivity
import dk.lanvenor.app.features.widgets.PassengerProductOptionView
import dk.rejsekort.rejsebillet.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.BackendStub

@RunWith(RobolectricTestRunner::class)
class FindTicketTest {

    @Before
    fun start() {
        BackendStub.start()
        PurchaseHost.loggedIn()
    }

    @After
    fun stop() = BackendStub.stop()

    @Test
    fun `without a destination the search cannot go on`() {
        val map = PurchaseHost.openMap().get()
        map.pick("Nørreport")

        assertFalse(map.composeEnabled(Translation.defaultSection.continy))
        assertTrue(map.purchaseScreen() is FindTicketFragment)
    }
}
