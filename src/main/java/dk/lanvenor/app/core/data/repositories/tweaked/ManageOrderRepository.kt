/*
 * Wraps the order and payment calls for the current customer: listing stored credit cards, reading
 * a refund amount, activating a travel day, starting card registration, emailing receipts and
 * refunding an order. Every method first reads the customer id from CustomerManager at call time,
 * so a customer must be available before any call. Calls that return data throw the mapper-built
 * error on failure or a missing body, while calls without a body report their outcome as the
 * Boolean from mapSuccessNoBody.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.dtos.customer.OrderTransactionNumbers
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CreditCardUrl
import dk.lanvenor.app.core.domain.model.Ticket

class ManageOrderRepository(
    private val api: Api,
    private val customerManager: CustomerManager
) : Repository() {
    suspend fun getCreditCards(): List<CreditCard> {
        val customerId = getCustomerId()
        val response = api.getCreditCards(customerId)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }
    suspend fun getRefundAmount(transactionNumber: String): Int {
        val customerId = getCustomerId()
        val response = api.getOrderRefundAmount(customerId, transactionNumber)
        val mapper = defaultRejseMapper()
        val body: String? = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        // The amount arrives as plain text, and toInt throws NumberFormatException unless it is a
        // whole number within Int range, so "150" gives 150 but "1.50" throws.
        return body.toInt()
    }


    suspend fun postActivateTravelDay(transactionNumber: String): Ticket {
        val customerId = getCustomerId()
        val response = api.postActivateTravelDay(customerId, transactionNumber)
        val mapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body

    }

    suspend fun postCreditCard(): String {
        val customerId = getCustomerId()
        val response = api.postCreditCard(customerId)
        val mapper = defaultRejseMapper()
        val body: CreditCardUrl? = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        // Only the url from the CreditCardUrl body reaches the caller.
        return body.url
    }

    private fun getCustomerId() = customerManager.getCustomer().id

    suspend fun sendReceiptsToEmail(selectedTransactionNumber: List<String>): Boolean {
        // The transaction numbers are copied in order into the array held by
        // OrderTransactionNumbers; an empty list still sends a request.
        val listDto = OrderTransactionNumbers(selectedTransactionNumber.toTypedArray())
        val customerId = getCustomerId()
        return api.postSendReceiptsToEmail(
            customerId = customerId,
            orderTransactionNumbers = listDto
        ).mapSuccessNoBody()
    }

   suspend fun refund(selectedTransactionNumber: String): Boolean {
        val customerId = getCustomerId()
        return api.orderRefund(customerId, selectedTransactionNumber).mapSuccessNoBody()
    }

}
