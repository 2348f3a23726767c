/*
 * Loads and updates the current customer's orders through the Api. The four order getters each
 * wrap their call in a try/catch that logs with Timber, rethrows cancellation and turns any other
 * Throwable into a StdErrorException built from its message alone. The traffic-update and
 * journey-detail calls instead throw toError from a failed or bodyless response.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.arch.extensions.toError
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import dk.lanvenor.app.core.domain.model.StdError
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

class TicketRepositoryImpl(
    val api: Api,
    val currentCustomer: CurrentCustomer
) {

    /**
     * Because this is a getter, every request uses whichever customer currentCustomer holds at
     * call time, not one captured at construction.
     */
    private val customerId get() = currentCustomer.customer.id

    /**
     * The result is nullable: no elvis follows this try, so a successful empty response yields
     * null.
     */
    suspend fun getSingleOrder(id: String, collapse: Boolean) = try {
        val response = when (collapse) {
            true -> api.getSingleOrder(customerId = customerId, orderId = id)
            false -> api.getSingleOrderUnCollapsed(customerId = customerId, orderId = id)
        }

        if (!response.isSuccessful) {
            throw StdErrorException(StdError("WTF", "Can't get that single order!"))
        }

        response.body()
    } catch (err: Throwable) {
        // Cancellation is rethrown unchanged so that the coroutine still cancels instead of
        // surfacing as a StdErrorException.
        if (err is CancellationException) throw err
        Timber.d(err)
        throw StdErrorException(StdError(message = err.message.orEmpty()))
    }

    /**
     * The trailing elvis applies to the whole try expression, so a successful response with a null
     * body throws a StdErrorException built from StdError defaults.
     */
    suspend fun getActiveOrders(): List<Order> = try {
        val response = api.getOrders(customerId = customerId, activeOnly = true)

        if (!response.isSuccessful) {
            throw StdErrorException(
                StdError(
                    "WTF",
                    "Can't get them active ordaz!",
                    response.headers()["X-OPERATION-ID"]
                )
            )
        }

        response.body()

    } catch (err: Throwable) {
        if (err is CancellationException) throw err
        Timber.d(err)
        throw StdErrorException(StdError(message = err.message.orEmpty()))
    } ?: throw StdErrorException(StdError())

    suspend fun getAllOrders(showRebateRequest: Boolean): List<Order> = try {
        val response = api.getOrders(customerId = customerId, showRebate = showRebateRequest)

        if (!response.isSuccessful) {
            throw StdErrorException(StdError("WTF", "Can't get them ordaz!"))
        }

        response.body()
    } catch (err: Throwable) {
        if (err is CancellationException) throw err
        Timber.d(err)
        throw StdErrorException(StdError(message = err.message.orEmpty()))
    } ?: throw StdErrorException(StdError())

    suspend fun getOrderByTicket(ticketId: String): Order = try {
        val response = api.getOrderByTicket(customerId = customerId, ticketId = ticketId)

        if (!response.isSuccessful) {
            throw StdErrorException(StdError("WTF", "Can't get that order!"))
        }

        response.body()
    } catch (err: Throwable) {
        if (err is CancellationException) throw err
        Timber.d(err)

        throw StdErrorException(StdError(message = err.message.orEmpty()))
    } ?: throw StdErrorException(StdError())

    /**
     * Returns true only after a successful, non-empty response; the body's value is never read,
     * and failures throw instead of returning false.
     */
    suspend fun updateTrafficUpdates(state: Boolean, orderId: String): Boolean {
        val response = api.updateTrafficUpdatePreferences(
            customerId = customerId,
            ticketId = orderId,
            state = state
        )

        val body = response.body()

        if (!response.isSuccessful || body == null) {
            throw response.toError()
        }

        return true
    }

    suspend fun getOrderJourneyDetails(orderId: String): OrderJourneyDetails {
        val response = api.getOrderJourneyDetails(orderId)

        val body = response.body()

        if (!response.isSuccessful || body == null) {
            throw response.toError()
        }

        return body
    }
}
