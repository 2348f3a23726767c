/*
 * Exposes the user's orders to the tickets screen as three state flows (active, inactive and
 * pending) and passes a force-update prompt on as a one-time event. On creation it loads cached
 * orders without youth card rebates. It also starts collecting the update result into a field that
 * isForceUpdateEnabled and showForceUpdateDialog read. getCachedOrders feeds setOrders, which
 * replaces all three lists, while getAllOrders only drives the loading state and keeps at most one
 * load running through getOrdersJob.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.bindLoading
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository.NStackUpdateResult
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.boot.NStackUpdateResultUseCase
import dk.lanvenor.app.core.usecases.order.GetAllOrdersUseCase
import dk.lanvenor.app.core.usecases.order.GetMyTicketsOrdersUseCase
import dk.lanvenor.app.core.usecases.order.GetMyTicketsOrdersUseCase.FilteredOrders
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class MyTicketsViewModel @Inject constructor(
    private val getMyTicketsOrdersUseCase: GetMyTicketsOrdersUseCase,
    private val getAllOrdersUseCase: GetAllOrdersUseCase,
    private val nStackUpdateResultUseCase: NStackUpdateResultUseCase,
) : BaseViewModel() {

    private var getOrdersJob: Job? = null
    /**
     * Stays null until the update use case emits a success, so isForceUpdateEnabled reads false
     * and showForceUpdateDialog sends nothing before then.
     */
    private var nstackUpdateResult: NStackUpdateResult? = null

    private val _showForceUpdateDialogEvent = createOneTimeChannel<NStackUpdateResult>()
    val activeOrdersFlow = MutableStateFlow<List<Order>>(emptyList())
    val inactiveOrdersFlow = MutableStateFlow<List<Order>>(emptyList())
    val pendingOrdersFlow = MutableStateFlow<List<Order>>(emptyList())
    val openTicketFlow = MutableSharedFlow<Ticket>()
    /**
     * Built with receiveAsFlow, so each sent result reaches only one collector instead of being
     * replayed to every subscriber.
     */
    val showForceUpdateDialogEvent = _showForceUpdateDialogEvent.receiveAsFlow()

    val isForceUpdateEnabled get() = nstackUpdateResult?.isForceUpdate == true


    init {
        getCachedOrders(includeYouthCardRebates = false)
        nStackUpdateResultUseCase.get()
            .onSuccess { nstackUpdateResult = it }
            .launchIn(viewModelScope)
    }

    override fun onCleared() {
        super.onCleared()
        getOrdersJob?.cancel()
    }

    /**
     * Loads all orders while reporting the loading state, cancelling any load already in progress
     */
    fun getAllOrders(force: Boolean) {
        // A second call made during a load stops the first one, so two loads never report loading
        // state at the same time.
        getOrdersJob?.cancel()
        getOrdersJob =  getAllOrdersUseCase(
            shallForceRefresh = force,
            excludeOld = true
        ).bindLoading(
            this
        ).launchIn(
            viewModelScope
        )
    }

    /**
     * Gets cached user orders and sends the result to active, inactive and pending flows
     */
    fun getCachedOrders(includeYouthCardRebates: Boolean) {
        // Each call starts a new collection in viewModelScope that isn't stored in getOrdersJob,
        // so it runs until the flow completes or the scope is cleared.
        getMyTicketsOrdersUseCase.getActiveAndPendingAndInactiveOrders(
            useCache = true,
            includeYouthCardRebates = includeYouthCardRebates
        ).onSuccess {
            setOrders(it)
        }.launchIn(viewModelScope)
    }

    fun showForceUpdateDialog() {
        // Sending on the channel suspends, so it runs in a coroutine rather than directly in the
        // caller.
        viewModelScope.launch {
            nstackUpdateResult?.let { _showForceUpdateDialogEvent.send(it) }
        }
    }

    private fun setOrders(filteredOrders: FilteredOrders) {
        inactiveOrdersFlow.value = filteredOrders.inActive
        pendingOrdersFlow.value = filteredOrders.pending
        activeOrdersFlow.value = filteredOrders.active
    }

}
