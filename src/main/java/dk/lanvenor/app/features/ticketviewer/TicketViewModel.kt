/*
 * Holds the state behind a ticket viewer screen: the user's active and pending orders and their
 * tickets, one order loaded by id, the zone for the device location, and scroll and color state
 * shared between views. Use-case flows are launched in viewModelScope, and their results are
 * written into LiveData, a SharedFlow and channels that the UI observes. startTransactionCheck
 * drives the path after a purchase: it fetches transaction details, reloads the order without the
 * cache, fetches journey details when needed, and sends each error to one of two channels.
 * getOrderInfo and markAsRead can only find an order after loadOrder or loadActiveOrders has
 * filled order or activeOrders.
 */
package dk.lanvenor.app.features.ticketviewer

import android.location.Location
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.order.GetMyTicketsOrdersUseCase
import dk.lanvenor.app.core.usecases.order.GetOrderJourneyUseCase
import dk.lanvenor.app.core.usecases.order.GetSingleOrderUseCase
import dk.lanvenor.app.core.usecases.order.MarkOrderAsReadUseCase
import dk.lanvenor.app.core.usecases.order.purchase.CheckStatusAndCancelPaymentUseCase
import dk.lanvenor.app.core.usecases.order.purchase.GetTransactionDetails
import dk.lanvenor.app.core.usecases.tracking.TrackOrderPurchaseUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.utilities.LifecycleObservable
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import timber.log.Timber

class TicketViewModel @Inject constructor(
    private val zoneMap: ZoneMap,
    private val getMyTicketsOrdersUseCase: GetMyTicketsOrdersUseCase,
    private val getOrderJourneyUseCase: GetOrderJourneyUseCase,
    private val getTransactionDetails: GetTransactionDetails,
    private val prefsMan: SharedPrefsRepository,
    private val getSingleOrderUseCase: GetSingleOrderUseCase,
    private val markOrderAsReadUseCase: MarkOrderAsReadUseCase,
    private val trackOrderPurchaseUseCase: TrackOrderPurchaseUseCase,
    private val checkStatusAndCancelPaymentUseCase: CheckStatusAndCancelPaymentUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase
) : BaseViewModel() {

    /**
     * Each timeout carries the order id whose transaction check failed. Because it is read through
     * receiveAsFlow, each value goes to a single collector rather than to every collector.
     */
    private val _purchaseTimeOutFlow: Channel<String> = createOneTimeChannel()
    private val _transactionCheckError: Channel<StdError> = createOneTimeChannel()

    /**
     * With the default settings there is no replay, so a refresh event emitted while nothing
     * collects is lost.
     */
    private val _customerRefreshedSharedEvent = MutableSharedFlow<Unit>()

    /**
     * Holds the active orders plus the pending orders from the last successful loadActiveOrders.
     * getOrderInfo falls back to this list when the single order does not hold the ticket.
     */
    private val activeOrders: MutableLiveData<List<Order>> = MutableLiveData()

    private val activeTickets: MutableLiveData<List<Ticket>> = MutableLiveData()

    /**
     * This is a plain field, not an observable one, so readers must call getDisplayTickets after
     * setDisplayTickets to see a change.
     */
    private var displayTickets: List<Ticket> = emptyList()

    val loadingOrderError: MutableLiveData<StdError> = MutableLiveData()

    /**
     * Only one order is used for all tickets  per View Model instance,
     * Thus it's important that a View Model is always viewing tickets that belong to the same order.
     */
    val order: MutableLiveData<Order> = MutableLiveData()

    val transactionCheckError: Flow<StdError> = _transactionCheckError.receiveAsFlow()
    val colorInversion: LifecycleObservable<Boolean> = LifecycleObservable()
    val currentScrollRel: LifecycleObservable<Float> = LifecycleObservable()
    val currentZone: MutableLiveData<Zone> = MutableLiveData()

    val horizontalScrollPosition: LifecycleObservable<Pair<Float, Int>> = LifecycleObservable()

    val purchaseTimeOutFlow = _purchaseTimeOutFlow.receiveAsFlow()
    fun getActiveTickets() = activeTickets

    fun getDisplayTickets(): List<Ticket> = displayTickets

    var currentFragmentIndex = 0

    val snapEventObservable: LifecycleObservable<Int> = LifecycleObservable()

    val customerRefreshedSharedEvent: SharedFlow<Unit> =
        _customerRefreshedSharedEvent.asSharedFlow()

    fun refreshCustomer() {
        refreshCustomerUseCase()
            .onSuccess { _customerRefreshedSharedEvent.emit(Unit) }
            .launchIn(viewModelScope)
    }

    /**
     * The single loaded order is checked first, so a ticket found in both sources resolves to
     * order. The method returns null when neither source has loaded or no order contains the
     * ticket id.
     */
    fun getOrderInfo(ticketId: String): Order? {
        val currentOrder = order.value
        if (currentOrder != null && currentOrder.tickets.isNotEmpty()) {
            currentOrder.tickets.find { ticketId == it.id }?.let {
                return currentOrder
            }
        }
        return activeOrders.value?.find { order ->
            order.tickets.any { ticket ->
                ticket.id == ticketId
            }
        }
    }

    fun incrementPurchaseCount() {
        // Both purchase counters grow by one on each call, and each is read and then written back
        // through prefsMan.
        prefsMan.rateMePurchaseCount += 1
        prefsMan.marketingConsentPurchaseCount =
            prefsMan.marketingConsentPurchaseCount.plus(1)
    }

    /**
     * For example, active orders with 3 and 1 tickets plus one pending order with 2 tickets give
     * activeOrders of 3 orders and activeTickets of 6 tickets, kept in order sequence. On error
     * the failure is only logged and the previous values stay.
     */
    fun loadActiveOrders(useCache: Boolean) {
        getMyTicketsOrdersUseCase.getActiveAndPendingAndInactiveOrders(useCache)
            .onSuccess { orders ->
                val orderList = orders.active + orders.pending
                activeOrders.value = orderList
                activeTickets.value = mutableListOf<Ticket>().run {
                    orderList.forEach { order ->
                        addAll(order.tickets)
                    }
                    this
                }
            }
            .onError {
                Timber.d(it, "Error on loading tickets")
            }.launchIn(viewModelScope)
    }

    /**
     * Results are posted, so they may arrive from any thread. useCached is true by default, and
     * startTransactionCheck passes false to force a fresh fetch.
     */
    fun loadOrder(id: String?, useCached: Boolean = true) {
        getSingleOrderUseCase.invoke(id, useCached)
            .onSuccess { order.postValue(it) }
            .onError {
                loadingOrderError.postValue(it.mapToStdError())
            }
            .launchIn(viewModelScope)
    }

    fun markAsRead(ticketId: String) {
        // Does nothing when the ticket's order has not been loaded into order or activeOrders.
        getOrderInfo(ticketId)?.let {
            markOrderAsReadUseCase(it.id).launchIn(viewModelScope)
        }
    }

    fun postCurrentLocation(location: Location?) {
        // A null location posts a null zone, while an unknown zone is a default Zone(). A null
        // lookup result and a thrown exception both become Zone().
        if (location == null) currentZone.postValue(null) else {
            val zone = try {
                zoneMap.zoneAtPos(LatLng(location.latitude, location.longitude)) ?: Zone()
            } catch (e: Throwable) {
                Timber.w(e, "Cannot find zone, mark this as unknown location")
                Zone()
            }
            currentZone.postValue(zone)
        }
    }

    fun setDisplayTickets(ticketList: List<Ticket>) {
        // Stub tickets are dropped. For example, 4 tickets with one Stub leave 3 display tickets.
        displayTickets = ticketList.filter { ticket ->
            ticket.status != Ticket.Companion.Status.Stub
        }.toList()
    }

    /**
     * checks transaction details for orderId
     * an incorrect data error is reported through purchaseTimeOutFlow,
     * any other error through transactionCheckError
     *
     * if successful also loads order for verification
     */
    fun startTransactionCheck(orderId: String) {
        getTransactionDetails.invoke(orderId)
            .onSuccess { transactionDetails ->
                loadOrder(orderId, false)

                // Journey details are fetched only for relational tickets, and the result is not
                // kept here.
                if (transactionDetails.isRelationalTicket) {
                    getOrderJourneyUseCase.fetchJourneyDetails(orderId).launchIn(viewModelScope)
                }
            }.onError {
                // An IncorrectData error sends the order id on purchaseTimeOutFlow. Every other
                // error is mapped to a StdError and sent on transactionCheckError.
                when (it) {
                    ErrorModel.DataError.IncorrectData ->
                        _purchaseTimeOutFlow.send(orderId)

                    else -> _transactionCheckError.send(it.mapToStdError())
                }
            }.launchIn(viewModelScope)
    }

    fun cancelPayment(orderId: String?) {
        checkStatusAndCancelPaymentUseCase(orderId)
    }

    fun trackOrderPurchase(order: Order) {
        // The tracking flow is launched in viewModelScope, so it is cancelled when the view model
        // is cleared.
        trackOrderPurchaseUseCase(order).launchIn(viewModelScope)
    }
}
