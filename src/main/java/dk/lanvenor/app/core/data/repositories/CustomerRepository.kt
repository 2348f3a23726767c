/*
 * Declares the customer account operations as suspend functions, so each must be called from a
 * coroutine. The calls cover phone login and code verification, profile updates, messages, push
 * and permission registration, receipts by email, and a local load and save pair.
 */
package dk.lanvenor.app.core.data.repositories

import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.ServiceRequestModel
import dk.lanvenor.app.core.domain.model.VerifyResult
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.features.main.profile.purchaseHistory.OrderTransactionNumbers
import java.io.UnsupportedEncodingException

interface CustomerRepository {

    /**
     * captchaToken defaults to null so callers may leave it out; addNewNumber declares the same
     * default.
     */
    suspend fun loginCustomer(countryCode: String, phone: String, captchaToken: String? = null): String

    suspend fun verifyCustomer(id: String, code: String): VerifyResult

    suspend fun updateCustomer(
        id: String, firstName: String, lastName: String,
        email: String, birthDay: String, isReceipt: Boolean
    ): Int

    suspend fun getMessages(customerId: String): List<Message>?

    suspend fun addNewNumber(customerId: String, countryCode: String, phoneNumber: String, captchaToken: String? = null)

    suspend fun getCustomer(id: String): Customer

    suspend fun registerPushDevice(customerId: String, pushToken: String): Boolean

    suspend fun sendServiceRequest(body: ServiceRequestModel): Boolean

    suspend fun registerCustomerPermissions(customerId: String, pushNotification: Boolean, marketingNotification: Boolean): Boolean

    suspend fun sendReceiptsToEmail(customerId: String, body: OrderTransactionNumbers): Boolean

    /**
     * The result is nullable, unlike getCustomer, so callers must handle a null Customer.
     */
    suspend fun loadFromLocal(): Customer?

    suspend fun saveToLocal(customer: Customer): Boolean

    /**
     * This Throws annotation only declares the checked exception for Java callers; Kotlin callers
     * are not forced to catch it.
     */
    @Throws(UnsupportedEncodingException::class)
    suspend fun recreateCustomer(uid: String, email: String): Boolean
}
