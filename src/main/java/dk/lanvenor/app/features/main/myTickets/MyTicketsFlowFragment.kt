/*
 * Hosts the my-tickets Compose screen in a fragment and keeps its order data current. The content
 * builds the coordinator from the parent fragment's nav controller, and every start reloads orders
 * with force. While the fragment is started, it listens on the event bus for reload requests and
 * for notice that orders were reloaded. Force-update events from the view model open an update
 * dialog, and a back-press handler that returns true is registered once the view exists.
 */
package dk.lanvenor.app.features.main.myTickets

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.onBackButtonPressed
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.ui.events.OrdersReloadedEvent
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.Dialogger
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class MyTicketsFlowFragment : Hilt_MyTicketsFlowFragment() {

    /**
     * The nav controller comes from the parent fragment, not this one. With no parent fragment,
     * composing this content throws IllegalArgumentException.
     */
    override val content: @Composable () -> Unit = {
        val navController: NavController =
            parentFragment?.findNavController() ?: throw IllegalArgumentException("Required value was null.")
        MyTicketsRoute(myTicketsCoordinator = rememberMyTicketsCoordinator(viewModel, navController))
    }

    /**
     * viewModels() scopes the view model to this fragment, so the coordinator, the flows and the
     * event handlers all share one instance.
     */
    private val viewModel: MyTicketsViewModel by viewModels()

    //region LIFECYCLE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing in onStart and unsubscribing in onStop means the @Subscribe handlers below
        // run only while the fragment is started.
        subscribeToEventBus()
        viewModel.getAllOrders(force = true)
    }

    override fun onStop() {
        super.onStop()
        unsubscribeToEventBus()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupEvents()
    }
    //endregion

    //region SETUP
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view: View, insets: WindowInsetsCompat ->
            val statusBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Only the top system-bar inset is used as padding, and the bottom padding is set to
            // zero. The insets are returned as they are, so they stay available to child views.
            view.updatePadding(top = statusBars.top, bottom = 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadOrdersEvent(event: ReloadOrdersEvent) {
        Timber.v("Got orders reload event: $event")
        // ThreadMode.MAIN delivers this event on the main thread, whatever thread posted it.
        viewModel.getAllOrders(force = true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onOrdersReloadedEvent(event: OrdersReloadedEvent) {
        Timber.v("Got orders reloaded: $event")
        // Orders are taken from the cache here instead of being forced again, so a reloaded notice
        // never triggers another reload.
        viewModel.getCachedOrders(includeYouthCardRebates = true)
    }
    //endregion

    //region FLOWS
    private fun setupFlows() {
        collectFlow(viewModel.showForceUpdateDialogEvent) {
            // Each emission carries the update result that the dialog is built from.
            showForceUpdateDialog(it)
        }
    }
    //endregion

    //region EVENTS
    private fun setupEvents() {
        onBackButtonPressed {
            Timber.v("${MyTicketsFlowFragment::class.simpleName} onBackButtonPressed")
            return@onBackButtonPressed true
        }
    }
    //endregion

    //region ALERTS
    private fun showForceUpdateDialog(nstackUpdate: NStackRepository.NStackUpdateResult) {
        requireActivity().also {
            // The dialog's callback only dismisses it.
            val updateDialog = Dialogger.getUpdateAlertDialog(it, nstackUpdate) { dialog ->
                dialog.dismiss()
            }
            updateDialog.safeShow(it)
        }
    }
    //endregion
}
