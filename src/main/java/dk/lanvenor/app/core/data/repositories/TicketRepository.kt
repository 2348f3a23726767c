/*
 * Loads, checks and changes orders for the current customer through Api and returns domain objects
 * or throws. Each call reads customerId from customerManager at the moment it is made, so a
 * customer must be present before any call. A response counts as failed when it is unsuccessful or
 * has no body, and a failure is thrown as the result of toError with defaultRejseMapper.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderInfo
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import retrofit2.Response

class TicketRepository(
    private val api: Api,
    private val customerManager: CustomerManager
) {

    /**
     * collapse picks the endpoint that collapses a commuter card's tickets into one order.
     */
    suspend fun getSingleOrder(id: String, collapse: Boolean): Order =
        if (collapse) api.getSingleOrder(customerId, id).bodyOrThrow()
        else api.getSingleOrderUnCollapsed(customerId, id).bodyOrThrow()

    suspend fun getActiveOrders(): List<Order> =
        api.getOrders(customerId = customerId, activeOnly = true).bodyOrThrow()

    suspend fun getAllOrders(showRebateRequest: Boolean): List<Order> =
        api.getOrders(customerId = customerId, showRebateRequests = showRebateRequest).bodyOrThrow()

    /**
     * A successful status with a null body also throws, so callers either get a non-null value or
     * an exception.
     */
    private fun <T> Response<T>.bodyOrThrow(): T {
        val body = body()
        if (!isSuccessful || body == null) throw toError(defaultRejseMapper())
        return body
    }

    suspend fun checkOrderTransaction(transactionId: String): OrderInfo {
        val response = api.checkTransactionAndIssueTicket(customerId, transactionId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }

    suspend fun getOrderJourneyDetails(orderId: String): OrderJourneyDetails {
        val response = api.getOrderJourneyDetails(orderId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }

    /**
     * The body is only checked for presence and then ignored, so the result is true whenever no
     * exception is thrown.
     */
    suspend fun updateTrafficUpdates(enabled: Boolean, preferenceId: String): Boolean {
        val response = api.updateTrafficUpdatePreferences(customerId, preferenceId, enabled)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return true
    }

    /**
     * This is a getter, not a stored value, so each access reads the current customer's id.
     */
    private val customerId: String
        get() = customerManager.customer.id


    /**
     * The result comes from mapSuccessNoBody, so unlike the other calls a response body is not
     * required.
     */
    suspend fun cancelPayment(paymentId: String): Boolean =
        api.cancelPayment(customerId, paymentId).mapSuccessNoBody()
}
