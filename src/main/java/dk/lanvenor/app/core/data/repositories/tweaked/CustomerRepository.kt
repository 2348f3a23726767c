/*
 * Keeps the signed-in customer in memory, loads and saves it through CustomerStorage, and wraps
 * the customer-related Api calls. Most calls read the id from the in-memory customer, so
 * isCustomerExistWithLoad or verifyCustomer must set it first. Calls that return Boolean reduce
 * the response with mapSuccessNoBody. Calls that return a body throw the error built by
 * defaultRejseMapper when the response fails or has no body. Saving a customer also updates a
 * shared-preferences flag and the tracking user id.
 */
package dk.lanvenor.app.core.data.repositories.tweaked

import android.os.Build

import dk.lanvenor.app.arch.data.Repository
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.dtos.ServiceRequestModel
import dk.lanvenor.app.core.data.network.dtos.customer.DeleteCustomerStatusDto
import dk.lanvenor.app.core.data.network.dtos.customer.LoginRequest
import dk.lanvenor.app.core.data.network.mapping.RejseErrorMapper
import dk.lanvenor.app.core.data.network.mapping.defaultRejseMapper
import dk.lanvenor.app.core.data.network.mapping.mapSuccessNoBody
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.domain.model.VerifyResult
import dk.lanvenor.app.core.domain.model.notifications.Message

import java.net.URLEncoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

class CustomerRepository(
    private val api: Api,
    private val customerStorage: CustomerStorage,
    private val trackingManager: TrackingManager,
    private val sharedPrefsRepository: SharedPrefsRepository,
    private val device: Device,
) : Repository() {

    /**
     * Reading this before it is assigned throws. It is assigned by isCustomerExistWithLoad,
     * refreshCustomerBlocking and saveCustomerOnVerify.
     */
    lateinit var customer: Customer

    /**
     * Throws if no customer is loaded yet, so every method that calls this depends on an earlier
     * load or verify.
     */
    private fun getCustomerId() = customer.id

    /**
     * Gives a null instead of throwing when the customer has not been assigned.
     */
    val customerSafe
        get() = if (this::customer.isInitialized) {
            customer
        } else {
            null
        }

    suspend fun addNewNumber(number: String, label: String, code: String?): Boolean {
        val customerId = getCustomerId()
        // A null or blank code picks the overload that sends no code at all.
        val response = if (code.isNullOrBlank()) {
            api.newNumber(customerId, number, label)
        } else {
            api.newNumber(customerId, number, label, code)
        }
        return response.mapSuccessNoBody()
    }

    suspend fun getMessages(customerId: String): List<Message> {
        val response = api.getMessages(customerId)
        val body = response.body()
        // Both a failing status and a missing body throw, so callers only ever get a non-null
        // list.
        if (!response.isSuccessful || body == null) throw response.toError(defaultRejseMapper())
        return body
    }

    suspend fun confirmNewNumber(code: String): Boolean {
        val customerId = getCustomerId()
        val response = api.confirmNewNumber(customerId, code)
        return response.mapSuccessNoBody()
    }

    suspend fun deleteCreditCard(cardNumber: String): Boolean {
        val customerId = getCustomerId()
        val response = api.deleteCreditCard(customerId, cardNumber)
        return response.mapSuccessNoBody()
    }

    suspend fun deleteCreditCards(): Boolean {
        val customerId = getCustomerId()
        val response = api.deleteCreditCards(customerId)
        return response.mapSuccessNoBody()
    }

    /**
     * Any storage error is logged and turned into null, so callers treat it the same as having no
     * stored customer.
     */
    private suspend fun loadFromLocal(): Customer? = withContext(Dispatchers.IO) {
        try {
            customerStorage.get()
        } catch (e: Throwable) {
            Timber.v(e, "Cannot get customer from local storage")
            null
        }
    }

    suspend fun recreateCustomer(uniqueCodeOtp: String): Boolean {
        val customerId = getCustomerId()
        // Form-encodes the code before sending; for example a space becomes "+".
        val uniqueCode = URLEncoder.encode(uniqueCodeOtp, "UTF-8")
        return api.recreateUser(customerId, uniqueCode).mapSuccessNoBody()
    }

    suspend fun registerCustomerPermissions(push: Boolean, marketting: Boolean): Boolean {
        // The keys are the exact strings sent to the Api, whatever the parameter names are.
        val permissions = mapOf(
            "Push" to push,
            "Marketing" to marketting
        )
        val customerId = getCustomerId()
        return api.registerCustomerPermissions(customerId, permissions).mapSuccessNoBody()
    }

    suspend fun registerPushDevice(pushKey: String): Boolean {
        val maker = Build.MANUFACTURER
        // Prefix the model with the manufacturer unless it already starts with it
        val model = if (Build.MODEL.startsWith(maker)) {
            Build.MODEL
        } else {
            "$maker ${Build.MODEL}"
        }
        Timber.v("Registering pushdevice: $pushKey, $model, ${device.osVersion}")
        val pushDeviceMap = mapOf<String, String>(
            "PushID" to pushKey,
            "Model" to model,
            "OsVersion" to device.osVersion,
            "DeviceType" to "Android"
        )

        val customerId = getCustomerId()
        val response = api.registerPushDevice(customerId, pushDeviceMap)
        return response.mapSuccessNoBody()
    }

    /**
     * Reports failure as false instead of throwing, so saveCustomer can decide whether to update
     * tracking.
     */
    suspend fun saveToLocal(customer: Customer): Boolean = withContext(Dispatchers.IO) {
        try {
            customerStorage.add(customer)
            true
        } catch (e1: Throwable) {
            Timber.w(e1, "Cannot save customer to local storage")
            false
        }
    }

    suspend fun sendServiceRequest(
        name: String,
        version: String,
        phoneNumber: String,
        system: String,
        model: String,
        feedback: String,
    ): Boolean =
        api.postCustomerServiceRequest(
            ServiceRequestModel(
                name,
                version,
                phoneNumber,
                system,
                model,
                feedback
            )
        ).mapSuccessNoBody()


    /**
     * Null defaults are passed on to the Api as null. isReceipt defaults to false, so it is sent
     * on every call.
     */
    suspend fun updateCustomer(
        firstName: String? = null,
        lastName: String? = null,
        email: String? = null,
        birthday: String? = null,
        isReceipt: Boolean = false
    ): Boolean =
        api.updateCustomer(getCustomerId(), firstName, lastName, email, birthday, isReceipt)
            .mapSuccessNoBody()


    /**
     * Blocks the calling thread until the IO read finishes. A missing customer throws inside the
     * block and ends up as false, and the customer field is only assigned on success.
     */
    fun isCustomerExistWithLoad(): Boolean {
        return try {
            runBlocking {
                val currentCustomer = loadFromLocal() ?: throw IllegalStateException("No user found!")
                customer = currentCustomer
            }
            Timber.i("Customer loaded")
            true
        } catch (e: Throwable) {
            Timber.w(e.message.toString())
            false
        }
    }

    /**
     * Fetches by the current id, then replaces the in-memory customer and persists it. If
     * getCustomer throws, the previous customer stays in place.
     */
    suspend fun refreshCustomerBlocking(): Customer {
        val customer = getCustomer(getCustomerId())
        this.customer = customer
        saveCustomer(customer)
        return customer
    }

    suspend fun deleteCustomer(): DeleteCustomerStatusDto {
        val customerId = getCustomerId()
        val response = api.deleteCustomer(customerId)
        val mapper: RejseErrorMapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }

    suspend fun saveCustomer(customer: Customer) {
        // The flag is only ever switched on here, never cleared.
        if (!customer.beneficiaryId.isNullOrBlank() && !sharedPrefsRepository.userRegisteredToSUSY) {
            sharedPrefsRepository.userRegisteredToSUSY = true
        }
        // The tracking user id is set only when the local save succeeded.
        if (saveToLocal(customer)) {
            Timber.i("Customer Saved")
            trackingManager.setUserId(customer.customerNumber)
        }
    }

    suspend fun loginCustomer(username: String, password: String, token: String): String {
        val response = api.login(token, LoginRequest(username, password, device))
        val mapper: RejseErrorMapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }

    suspend fun verifyCustomer(id: String, verifyCode: String): VerifyResult {
        val response = api.verifyPhone(id, verifyCode)
        val mapper: RejseErrorMapper = defaultRejseMapper()
        val body = response.body()
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        // The customer is saved only after a successful verification, and the body is returned
        // once that save is done.
        return body.also { saveCustomerOnVerify(id) }
    }

    private suspend fun saveCustomerOnVerify(id: String) {
        // Builds a customer that carries only the id, with empty strings, nulls and false for the
        // other fields, so that later calls can read getCustomerId.
        customer = Customer(
            id, "", "", "",
            null, "", null, null,
            null, null, null, null,
            null, null, null, null,
            null, false
        )
        saveCustomer(customer)
    }

    suspend fun getCustomer(customerId: String): Customer {
        val response = api.getCustomer(customerId)
        val mapper: RejseErrorMapper = defaultRejseMapper()
        val body = response.body()
        // Same failure rule as the other body-returning calls: an error status or an empty body
        // throws.
        if (!response.isSuccessful || body == null) {
            throw response.toError(mapper)
        }
        return body
    }
}
