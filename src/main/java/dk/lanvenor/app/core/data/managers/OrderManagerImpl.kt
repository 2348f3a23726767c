/*
 * Keeps the customer's orders cached in memory and in storage, refreshes them from the server once
 * they are stale, and publishes them through LiveData. Every public entry point first runs init,
 * lazily through checkInit, which loads the list cache and the per-id cache from their storages.
 * loadActive serves the list cache while it is fresh, otherwise fetches, filters, prunes dismissed
 * orders, stores and posts them; loadOrder does the same for one order in singleCache. markAsRead
 * and clear set shouldForceRefresh so the next loadActive skips the age check, and loadActive
 * clears it. Network work runs on GlobalScope and results reach callers only through postValue.
 */
package dk.lanvenor.app.core.data.managers

import androidx.lifecycle.MutableLiveData
import dk.lanvenor.app.core.data.interactors.GetOrdersInteractor
import dk.lanvenor.app.core.data.interactors.GetSingleOrderInteractor
import dk.lanvenor.app.core.data.interactors.PostTicketEventInteractor
import dk.lanvenor.app.core.data.interactors.ResetPurchaseTokenInteractor
import dk.lanvenor.app.core.data.interactors.ValidateRenewCommuterCardInteractor
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.data.storage.SingleOrderStorage
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderStatus
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.domain.model.isCommuter
import dk.lanvenor.app.core.domain.model.isTravelDayActive
import dk.lanvenor.app.core.utilities.DotTime
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import timber.log.Timber

class OrderManagerImpl(
    internal val currentCustomer: CurrentCustomer,
    private val getOrdersInteractor: GetOrdersInteractor,
    private val getSingleOrderInteractor: GetSingleOrderInteractor,
    internal val postTicketEventInteractor: PostTicketEventInteractor,
    internal val validateRenewCommuterCardInteractor: ValidateRenewCommuterCardInteractor,
    private val resetPurchaseTokenInteractor: ResetPurchaseTokenInteractor,
    private val trackingManager: TrackingManager,
    private val prefManager: SharedPrefsRepository,
    private val orderStorage: OrderStorage,
    private val singleOrderStorage: SingleOrderStorage
) : OrderManager {
    /**
     * Maximum cache age in seconds; both caches compare it against timestamps in milliseconds
     * divided by 1000.
     */
    private val EXPIRATION = 30

    private var loadActiveOrdersJob: Job? = null
    private var loadSingleOrderJob: Job? = null
    /**
     * Holds the id of the order most recently sent a downloaded event by markAsDownloaded.
     */
    internal var lastTrackedOrder = ""

    /**
     * Set by forceNextRefresh and cleared only in loadActive, so until then loadOrder also
     * bypasses its cache.
     */
    private var shouldForceRefresh = false
    private var initialized = false
    /**
     * Assigned only in init; checkInit must run before any read or this throws an uninitialized
     * property error.
     */
    private lateinit var cache: MyOrdersRepository.OrderCache
    /**
     * Keyed by order id, as written in loadOrder; persisted wrapped in
     * SingleOrderCacheEntryCacheMap.
     */
    private lateinit var singleCache: MutableMap<String, SingleOrderCacheEntry>

    override fun init(callback: (() -> Unit)?) {
        Timber.i("Initializing OrderManager...")

        // A null from storage is turned into a thrown error so that it and any load failure share
        // the same fallback below.
        try {
            val obj = orderStorage.get()
            if (obj != null) {
                cache = obj
                Timber.d("Loaded order cache with ${cache.orders.size} entries")
            } else error("Order cache empty, starting a new one")
        } catch (e: Throwable) {
            Timber.v(e)
            // The fallback cache is stamped with the current time, so an empty fresh cache counts
            // as valid; hasCachedOrders still reports false, so loadActive fetches anyway.
            cache = MyOrdersRepository.OrderCache(DotTime.now().time, mutableListOf())
        }

        try {
            val obj = singleOrderStorage.get()
            if (obj != null) {
                singleCache = obj.map as MutableMap<String, SingleOrderCacheEntry>
                Timber.d("Loaded single order cache with ${singleCache.size} entries")
            } else error("Single order cache empty, starting a new one")
        } catch (e: Throwable) {
            Timber.v(e)
            singleCache = HashMap()
        }

        initialized = true
        // The callback runs synchronously on the caller's thread, after both caches are set.
        callback?.let { it() }
    }

    private fun checkInit() {
        // Calling init directly again is allowed and reloads both caches from storage, replacing
        // the in-memory state.
        if (!initialized) init()
    }

    override fun hasCachedOrders(): Boolean {
        checkInit()
        return cache.orders.isNotEmpty()
    }

    override fun resetPurchaseToken() {
        GlobalScope.launch {
            resetPurchaseTokenInteractor.run(Unit)
        }
    }

    override fun loadActive(
        activeOrders: MutableLiveData<List<Order>>,
        activeTickets: MutableLiveData<List<Ticket>>,
        useCached: Boolean
    ) {
        checkInit()
        Timber.i("loadActiveOrders")

        if (hasCachedOrders() && useCached) {
            // Cached orders are posted at once even when a refresh follows, so observers may
            // receive two values per call.
            activeOrders.postValue(pruneDismissedOrders(cache.orders.filterNotNull()))
            updateActiveTickets(activeTickets)
            if (!shouldForceRefresh) {
                // Use cached orders until it expires again
                val now = DotTime.now().time
                val ageSeconds = (now - cache.timestamp) / 1000
                Timber.d("Cached orders are $ageSeconds seconds old")
                // The range has a lower bound of 0, so a cache stamped in the future, such as
                // after the clock moves back, is treated as expired. For example, a cache 25 s old
                // returns here, while one 31 s old falls through to the fetch.
                if (ageSeconds in 0..EXPIRATION) {
                    Timber.d("Using delicious cached orders")
                    return
                }
            } else {
                Timber.i("Performing force refresh, ignoring expiration time")
                shouldForceRefresh = false
            }
        }

        Timber.d("Orders expired, attempting to load fresh orders from server")

        // Cancels any earlier load still in flight before starting a new one.
        loadActiveOrdersJob?.cancel()
        loadActiveOrdersJob = GlobalScope.launch {
            try {
                val list = getOrdersInteractor.run(GetOrdersInteractor.Input(false, true))
                val filteredOrders = filteredActive(list)
                markAsDownloaded(filteredOrders)
                // Dismissed orders are dropped before storing, so they are also absent from the
                // persisted cache.
                cache = MyOrdersRepository.OrderCache(DotTime.now().time, pruneDismissedOrders(filteredOrders).toMutableList())
                orderStorage.add(cache)
                Timber.i("Loaded ${filteredOrders.size} Orders")
            } catch (e: Throwable) {
                Timber.e(e)
            } finally {
                // Runs on success and failure alike; after a failed fetch observers get the
                // previous cache again.
                activeOrders.postValue(pruneDismissedOrders(cache.orders.filterNotNull()))
                updateActiveTickets(activeTickets)
            }
        }
    }

    /**
     * Skips cancelled and deactivated orders and keeps an order only with its remaining tickets. A
     * ticket is dropped when it is Refunded and its travel day is inactive; otherwise it stays if
     * valid, not yet valid, or a commuter ticket. An order with a valid ticket and such a refunded
     * one comes back as a copy holding only the valid ticket.
     */
    private fun filteredActive(orders: List<Order>): MutableList<Order> {
        val activeOrders: MutableList<Order> = mutableListOf()
        for (order in orders) {
            if (order.orderStatus?.state != OrderStatus.State.CANCELLED
                && order.orderStatus?.state != OrderStatus.State.DEACTIVATED
            ) {
                val activeTicket =
                    order.tickets.filter {
                        (!(it.getValidityType() == Ticket.Companion.ValidityType.Refunded && !it.isTravelDayActive())
                                && (it.valid || it.getValidityType() == Ticket.Companion.ValidityType.NotYetValid || it.isCommuter()))
                    }
                if (activeTicket.isNotEmpty()) {
                    activeOrders.add(order.copy(tickets = activeTicket.toMutableList()))
                }
            }
        }
        return activeOrders
    }

    /**
     * Removes a whole order if any one of its tickets is dismissed, whereas updateActiveTickets
     * removes only the dismissed ticket itself.
     */
    private fun pruneDismissedOrders(order: List<Order>): List<Order> {
        val dismissedIds = prefManager.getDismissedTicketIds()
        return order.filter { it.tickets.none { t -> dismissedIds.contains(t.id) } }
    }

    override fun loadOrder(
        id: String,
        order: MutableLiveData<Order>,
        error: MutableLiveData<StdError?>?,
        useCached: Boolean
    ) {
        checkInit()
        // If we can use a cached version
        if (useCached) {
            if (singleCache.containsKey(id)) {
                val entry = singleCache[id]
                if (entry != null) {
                    order.postValue(entry.order)
                    // Unlike loadActive, there is no lower bound here, so a negative age also
                    // counts as fresh.
                    val ageSeconds = (DotTime.now().time - entry.timestamp) / 1000

                    if (!shouldForceRefresh && ageSeconds <= EXPIRATION) {
                        Timber.d("Using delicious cached order")
                        return
                    }
                }
            }
        }

        Timber.w("Order id $id could not be found in cache, attempting to load from server")

        loadSingleOrderJob?.cancel()
        // Failures from the interactor reach the error LiveData: a StdErrorException passes its
        // own error, anything else is wrapped with its message or an empty string. A null order
        // posts nothing to either LiveData.
        loadSingleOrderJob = GlobalScope.launch(CoroutineExceptionHandler { _, exception ->
            Timber.e(exception)
            if (exception is StdErrorException) {
                error?.postValue(exception.error)
            } else {
                error?.postValue(
                    StdError(
                        message = exception.message ?: ""
                    )
                )
            }
        }) {
            val loaded = getSingleOrderInteractor.run(GetSingleOrderInteractor.Input(id))
            if (loaded != null) {
                markAsDownloaded(listOf(loaded))
                Timber.i("Loaded 1 Orders, with ${loaded.tickets.size} Tickets total")
                val now = DotTime.now().time
                singleCache[loaded.id] = SingleOrderCacheEntry(now, loaded)
                // The whole map is rewritten to storage on every single-order load.
                singleOrderStorage.add(SingleOrderCacheEntryCacheMap(singleCache))
                order.postValue(loaded)
            }
        }
    }

    override fun trackOrderPurchase(order: Order) {
        GlobalScope.launch {
            try {
                trackingManager.trackPurchase(order)
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    override fun trackOrderRefund(id: String, source: String?) {
        GlobalScope.launch {
            try {
                // Fetches the order from the server rather than from either cache before tracking
                // the refund.
                getSingleOrderInteractor.run(GetSingleOrderInteractor.Input(id))?.let {
                    trackingManager.trackRefund(it, source)
                }
            } catch (e: Throwable) {
                Timber.e(e)
            }
        }
    }

    private fun markAsDownloaded(orders: List<Order>) {
        // Picks orders that are not stubs, have tickets, and have at least one ticket with no
        // history entry carrying event code 5, the same code posted below.
        val undownloaded = orders.filter {
            it.orderStatus?.state != OrderStatus.State.STUB && it.tickets.isNotEmpty() &&
                it.tickets.any { t -> t.ticketHistory.none { e -> e.eventType == 5 } }
        }

        GlobalScope.launch {
            for (order in undownloaded) {
                // Each order is posted separately, so one failure is logged and the loop moves on
                // to the next.
                try {
                    if (lastTrackedOrder != order.id) {
                        lastTrackedOrder = order.id
                    }
                    postTicketEventInteractor.run(
                        PostTicketEventInteractor.Input(
                            currentCustomer.customer.id,
                            order.id,
                            5
                        )
                    )
                } catch (e: Throwable) {
                    Timber.w("Couldn't mark order as downloaded $e")
                }
            }

        }
    }

    override fun markAsRead(order: Order) {
        GlobalScope.launch {
            try {
                postTicketEventInteractor.run(
                    PostTicketEventInteractor.Input(
                        currentCustomer.customer.id,
                        order.id,
                        6
                    )
                )

                // Force refresh to make Order read status updated
                forceNextRefresh()
            } catch (e: Throwable) {
                Timber.w("Couldn't mark order as read $e")
            }
        }
    }

    override fun getActiveAndFutureCommuterCards(refundableOnly: Boolean): List<Ticket> {
        val result = mutableListOf<Ticket>()

        // hasCachedOrders also runs checkInit, so cache is initialized before the loop.
        if (!hasCachedOrders()) {
            return result
        }
        for (order in cache.orders.filterNotNull()) {
            for (ticket in order.tickets) {
                // Copies the order price onto each cached ticket in place, changing the objects
                // held in cache. Without refundableOnly every cached ticket is returned; with it
                // only those where canRefund is true.
                ticket.price = order.price
                if (!refundableOnly) {
                    result.add(ticket)
                } else if (ticket.canRefund()) {
                    result.add(ticket)
                }
            }
        }

        return result
    }

    override fun forceNextRefresh() {
        checkInit()
        shouldForceRefresh = true
    }

    override suspend fun clear() {
        // Runs on the IO dispatcher because both storages are written.
        withContext(Dispatchers.IO) {
            Timber.i("Clearing caches")
            // Empties the list in place and then persists the empty caches, so the next init loads
            // them empty.
            cache.orders.clear()
            singleCache.clear()
            orderStorage.add(cache)
            singleOrderStorage.add(SingleOrderCacheEntryCacheMap(singleCache))
            // Make sure stuff reloads the next time the order overview is shown
            forceNextRefresh()
        }
    }

    override fun dismissFromActive(ticket: Ticket?) {
        ticket?.let {
            val list = prefManager.getDismissedTicketIds()
            // Appends to the stored list of dismissed ids; a null ticket leaves the list
            // unchanged.
            return prefManager.setDismissedTicketIds(list + it.id)
        }
    }

    private fun updateActiveTickets(activeTickets: MutableLiveData<List<Ticket>>) {
        val tickets = mutableListOf<Ticket>()
        for (order in cache.orders.filterNotNull()) {
            val list = prefManager.getDismissedTicketIds()
            tickets.addAll(
                order.tickets
                    .filter { it.showUntil == null || it.showUntil!!.after(DotTime.now()) }
                    .filterNot { list.contains(it.id) })
        }

        activeTickets.postValue(tickets)
        Timber.i("Posted ${tickets.size} active tickets")
    }

    override fun validateRenew(
        ticket: Ticket,
        result: MutableLiveData<RenewValidationResult>
    ) {
        GlobalScope.launch {
            val renewResult = try {
                // A ticket without an order id is validated with an empty order id.
                val orderId = ticket.orderId.orEmpty()
                when (val validation = validateRenewCommuterCardInteractor.run(
                    ValidateRenewCommuterCardInteractor.Input(
                        currentCustomer.customer.id,
                        orderId
                    )
                )) {
                    is ValidateRenewCommuterCardInteractor.ValidationResult.CanRenew -> {
                        RenewValidationResult(true)
                    }
                    is ValidateRenewCommuterCardInteractor.ValidationResult.AlternativeRoutes -> {
                        RenewValidationResult(alternativeRoutes = validation.routes)
                    }
                }
            } catch (err: Throwable) {
                // Any failure, network or otherwise, becomes a result carrying the error instead
                // of propagating.
                RenewValidationResult(error = err)
            }
            // The ticket is attached to every result, including errors, so observers know which
            // ticket it refers to.
            renewResult.ticket = ticket
            result.postValue(renewResult)
        }
    }

    @Serializable
    class OrderCache(
        var timestamp: Long,
        var orders: MutableList<Order?>
    ) {

    }

    /**
     * One per-order cache entry: fetch time in milliseconds and the order as loaded from the
     * server.
     */
    @Serializable
    class SingleOrderCacheEntry(
        var timestamp: Long,
        var order: Order
    ) {

    }

    /**
     * Wraps the map so it can be stored through singleOrderStorage; init reads it back through
     * map.
     */
    @Serializable
    class SingleOrderCacheEntryCacheMap(
        val map: MutableMap<String, SingleOrderCacheEntry>
    )
}
