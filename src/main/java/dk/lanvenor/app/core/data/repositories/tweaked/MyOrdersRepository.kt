/*
 * Keeps the customer's orders in an in-memory OrderCache that is persisted through OrderStorage
 * and loaded lazily by checkInit before any cache access. getAllOrders serves the cache while it
 * is under 60 seconds old, and otherwise, or when forced, refreshes it from the Api. Orders
 * fetched from the server get a downloaded ticket event posted. That event also raises the force
 * flag, so the next getAllOrders call reloads. Every cache write persists the whole cache and
 * posts OrdersReloadedEvent on the default EventBus.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.OrderStorage
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderStatus
import dk.lanvenor.app.core.ui.events.OrdersReloadedEvent
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder
import dk.lanvenor.app.core.utilities.AppTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.Serializable
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import java.util.concurrent.CancellationException

class MyOrdersRepository(
    private val api: Api,
    private val convertRebateRequestOrder: ConvertRebateRequestOrder,
    private val customerManager: CustomerManager,
    private val orderStorage: OrderStorage,
    private val sharedPrefsRepository: SharedPrefsRepository
) {
    private val customerId: String
        get() = customerManager.customer.id

    /**
     * When true, getAllOrders ignores the 60-second expiry. It is raised by setForceNextRefresh
     * and by every successful postTicketEvent, and cleared just before each refresh attempt.
     */
    private var forceNextRefresh = false
    private var initialized = false
    /**
     * Assigned only in loadOrders and addToCache, so every path that touches it must call
     * checkInit first or the lateinit access throws.
     */
    private lateinit var orderCache: OrderCache

    private suspend fun fetchOrders(requiresApproval: Boolean): List<Order> {
        checkInit()

        val isUserRegisteredToSUSY = sharedPrefsRepository.userRegisteredToSUSY
        val response = api.getOrders(
            customerId,
            showRebateRequests = isUserRegisteredToSUSY,
            excludeStaleOrders = requiresApproval
        )
        val mapper = defaultRejseMapper()
        val body = response.body()
        // A non-2xx response or an empty body throws, so no rebate conversion or download marking
        // happens for a failed call.
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        var orders = body

        // If the user is a youth card owner, we need to iterate through the orders and check for
        // rebate requests
        if (isUserRegisteredToSUSY) {
            // Check if a rebate was requested, and if a matching order exists, get & update the order index,
            // and transform the rebate order.
            val rebateOrderIdx = orders.indexOfFirst { !it.rebateRequests.isNullOrEmpty() }
            // Only the first order with non-empty rebateRequests is converted; any later ones are
            // left unchanged.
            if (rebateOrderIdx != -1) {
                // The converted order moves to the end of the list, e.g. [A, R, B] becomes [A, B,
                // R'].
                orders = getOrdersWithYouthCardsRebates(orders, rebateOrderIdx)
            }
        }
        // This runs on the transformed list before the caller caches it. Any event posted here
        // raises forceNextRefresh again.
        markAsDownloaded(orders)
        return orders
    }

    private suspend fun postTicketEvent(orderId: String, eventType: Int) {
        val response = api.ticketEvent(customerId, orderId, hashMapOf("EventType" to eventType))
        val mapper = defaultRejseMapper()
        if (!response.isSuccessful) {
            throw response.toError(mapper)
        }
        setForceNextRefresh(true)
    }

    suspend fun getSingleOrder(orderId: String, isInApp: Boolean): Order {
        checkInit()
        if (isInApp)
            // An in-app call that finds the order in the cache returns it without a network call
            // or download marking. A miss falls through to the Api.
            orderCache.orders.find { it.id == orderId }?.let { return it }

        val response = api.getSingleOrder(customerId, orderId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body.also {
            markAsDownloaded(listOf(it))
            addSingleOrderToCache(it)
        }
    }

    fun setForceNextRefresh(value: Boolean) {
        forceNextRefresh = value
    }

    suspend fun getAllOrders(requiresApproval: Boolean): List<Order> {
        checkInit()
        val nowDateTime = AppTime.nowDateTimeJava().toMilliseconds()
        // Integer division truncates: a cache stamped 59,999 ms ago is 59 seconds old and still
        // fresh, while 60,000 ms makes it expired.
        val cacheAgeInSeconds = (nowDateTime - orderCache.timestamp) / 1000
        val cacheExpired = cacheAgeInSeconds >= 60

        if (!forceNextRefresh) {
            if (!cacheExpired) {
                Timber.d("Using freshly cached orders - just $cacheAgeInSeconds seconds old")
                return orderCache.orders
            } else {
                Timber.i("Order-cache expired, attempting to load fresh orders from server")
            }
        } else {
            Timber.i("Performing force refresh, ignoring expiration time")
        }
        // Cleared before fetching so a failed fetch does not keep forcing refreshes, though
        // markAsDownloaded may raise it again.
        forceNextRefresh = false

        // If no new orders could be retrieved from the server,
        // returning an aged order cache
        val orders = try {
            fetchOrders(requiresApproval).also { addToCache(it) }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine is not treated as a failed fetch
            // and answered from the cache.
            throw e
        } catch (e: Throwable) {
            Timber.w("Failed to load new orders from server, using well aged orders $cacheAgeInSeconds seconds old")
            // The stale cache keeps its old timestamp, so the next call tries the server again.
            orderCache.orders
        }
        return orders
    }

    fun getCachedOrders(): List<Order> {
        checkInit()
        return orderCache.orders
    }

    private fun addToCache(orders: List<Order>) {
        // A fresh timestamp restarts the 60-second window. The list is copied into a mutable one
        // so addSingleOrderToCache can edit it in place.
        orderCache = OrderCache(AppTime.nowDateTimeJava().toMilliseconds(), orders.toMutableList())
        orderStorage.add(orderCache)

        EventBus.getDefault().post(OrdersReloadedEvent())
    }

    private fun addSingleOrderToCache(order: Order) {
        orderCache.orders.removeIf { it.id == order.id }
        // Any old copy with the same id is removed first, so the refreshed order appears once, at
        // the front.
        orderCache.orders.add(0, order)
        orderStorage.add(orderCache)

        EventBus.getDefault().post(OrdersReloadedEvent())
    }

    // Loads the stored order cache on first use
    fun checkInit() {
        if (!initialized) {
            loadOrders()
            // loadOrders cannot throw because it wraps its work in runCatching, so this flag is
            // always reached.
            initialized = true
        }
    }

    private fun getOrdersWithYouthCardsRebates(orders: List<Order>, rebateOrderIdx: Int): List<Order> {
        val ccOrders = orders.toMutableList()
        val rebateOrder = ccOrders.removeAt(rebateOrderIdx)
        val rebatesOrder = convertRebateRequestOrder(rebateOrder)
        ccOrders.add(rebatesOrder)
        return ccOrders.toList()
    }

    private fun loadOrders() {
        runCatching {
            // Any read or cast failure lands in getOrElse below.
            val cache = orderStorage.get() as OrderCache?
            // Nothing stored yet (a fresh install) starts an empty cache too.
            orderCache = cache ?: OrderCache(AppTime.nowDateTimeJava().toMilliseconds(), ArrayList<Order>())
        }.getOrElse {
            // Fall back to an empty cache when the stored one can't be read
            orderCache = OrderCache(AppTime.nowDateTimeJava().toMilliseconds(), ArrayList<Order>())
            Timber.w("Cannot initialize orders from cache")
        }
    }

    suspend fun markAs(orderId: String, eventType: Int) {
        // Unlike postTicketEvent, this neither raises forceNextRefresh nor touches the cache.
        api.ticketEvent(customerId, orderId, hashMapOf("EventType" to eventType)).mapSuccessNoBody()
    }

    /**
     * Marks every order that isn't a stub and has a ticket not yet marked as downloaded
     * as downloaded by the user.
     */
    private suspend fun markAsDownloaded(orders: List<Order>) {
        // An order with a null orderStatus passes the stub filter. An order with no tickets fails
        // the any check. One event is posted per order, not per ticket.
        for (order in orders
            .filter { it.orderStatus?.state != OrderStatus.State.STUB }
            .filter { order ->
                order.tickets.any { ticket ->
                    ticket.ticketHistory.none { it.eventType == EVENT_CODE_DOWNLOADED }
                }
            }
        ) {
            postTicketEvent(order.id, EVENT_CODE_DOWNLOADED)
        }
    }

    /**
     * Serializable so the whole cache, timestamp included, can be written through OrderStorage.
     */
    @Serializable
    class OrderCache(
        val timestamp: Long,
        val orders: MutableList<Order>
    )

    suspend fun clear() {
        withContext(Dispatchers.IO) {
            checkInit()
            orderCache.orders.clear()
            orderStorage.clear()
            // Resetting this makes the next access reload from storage. If storage yields nothing,
            // that builds an empty cache stamped now, which getAllOrders treats as fresh for 60
            // seconds unless forced.
            initialized = false
        }
    }

    companion object {
        /**
         * Signals an order has been downloaded by a user.
         */
        internal const val EVENT_CODE_DOWNLOADED = 5
    }
}
