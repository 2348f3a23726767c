/*
 * Connects the customer endpoints of the API and the local customer store to the domain layer.
 * Each network method sends one request, and on success returns the body, true, or a status code.
 * Most failures become a StdErrorException, which often carries the value of the X-OPERATION-ID
 * response header. For login and for adding a new number, a 403 whose body is exactly "Missing
 * Captcha" becomes a CaptchaException, which lets the caller retry with a captcha token. The
 * local-storage methods catch every error and return a fallback value instead of throwing.
 */
package dk.lanvenor.app.core.data.repositories

import android.os.Build

import dk.lanvenor.app.core.data.network.Api
import dk.lanvenor.app.core.data.network.dtos.customer.LoginRequest
import dk.lanvenor.app.core.data.storage.CustomerStorage
import dk.lanvenor.app.core.domain.error.CaptchaException
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.domain.model.ServiceRequestModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.VerifyResult
import dk.lanvenor.app.core.domain.model.notifications.Message
import dk.lanvenor.app.features.main.profile.purchaseHistory.OrderTransactionNumbers
import dk.lanvenor.app.features.nstack.Translation

import java.net.URLEncoder

import timber.log.Timber

class CustomerRepositoryImpl(
    private val api: Api,
    private val device: Device,
    private val customerStorage: CustomerStorage,
) : CustomerRepository {

    /**
     * Every throwable raised inside the try, including the StdErrorException thrown for an
     * unsuccessful response, is replaced by a new StdErrorException that keeps only the message,
     * or "" when there is none.
     */
    override suspend fun verifyCustomer(id: String, code: String): VerifyResult {
        val result = try {
            val response = api.verifyPhone(id, code)

            if (!response.isSuccessful) {
                val operationId = response.headers().get("X-OPERATION-ID")
                throw StdErrorException(StdError(operationId))
            }
            response.body()

        } catch (up: Throwable) {
            throw StdErrorException(StdError(msg = up.message ?: ""))
        }

        // A missing body is reported as is, outside the wrapping above
        return result ?: throw StdErrorException(StdError())
    }

    /**
     * Storage errors are logged and turned into false, so callers must check the result rather
     * than catch exceptions.
     */
    override suspend fun saveToLocal(customer: Customer): Boolean {
        return try {
            customerStorage.add(customer)
            true
        } catch (e: Throwable) {
            Timber.w(e, "Cannot save customer to local storage")
            false
        }
    }

    /**
     * Returns null both when storage throws and when it simply returns null, so callers cannot
     * tell the two apart.
     */
    override suspend fun loadFromLocal(): Customer? {
        return try {
            customerStorage.get()
        } catch (e: Throwable) {
            Timber.v(e, "Cannot get customer from local storage")
            null
        }
    }

    /**
     * Any failure inside the try, including the StdErrorExceptions thrown in the else branch, is
     * rewrapped with only its message. A successful response with an empty body falls through to
     * the default StdError below.
     */
    override suspend fun getCustomer(id: String): Customer {
        val customer = try {
            val response = api.getCustomer(id)

            if (response.isSuccessful) {
                response.body()?.also {
                    Timber.i("Status is ${it.status}")
                }
            } else {
                // The error body can only be read once
                val errorRaw = response.errorBody()?.string()
                // Only a 403 whose error body is exactly the text "403" maps to the foreign-phone
                // translation. Any other failure uses the raw error body as the message when one
                // exists.
                if (response.code() == 403 && errorRaw == "403") {
                    throw StdErrorException(StdError(Translation.error.loginErrorForeignPhone))
                }
                val std = StdError()
                std.msg = errorRaw ?: std.msg
                throw StdErrorException(std)
            }

        } catch (up: Throwable) {
            throw StdErrorException(StdError(msg = up.message ?: ""))
        }

        return customer ?: throw StdErrorException(StdError())
    }

    override suspend fun loginCustomer(
        countryCode: String,
        phone: String,
        captchaToken: String?,
    ): String {


        val loginRequest = LoginRequest(
            countryCode,
            phone,
            device
        )

        // A null, empty or whitespace-only token selects the login overload without a captcha. For
        // example, "  " counts as no token.
        val result = if (captchaToken.isNullOrBlank()) {
            api.login(loginRequest)
        } else {
            api.login(captchaToken, loginRequest)
        }

        if (result.isSuccessful) {
            // No try/catch surrounds the call, so network exceptions from api.login propagate to
            // the caller unchanged.
            return result.body() ?: throw StdErrorException(StdError())
        } else {
            // The error body is read once into errorRaw because it is needed both for the captcha
            // check and for the message.
            val errorRaw = result.errorBody()?.string()
            if (result.code() == 403 && errorRaw == "Missing Captcha") {
                throw CaptchaException()
            }

            val operationId = result.headers().get("X-OPERATION-ID")
            throw StdErrorException(StdError(operationId).apply {
                // Keeps the default message of StdError when there is no error body.
                msg = errorRaw ?: msg
            })
        }
    }


    override suspend fun recreateCustomer(uid: String, email: String): Boolean {

        val newName = URLEncoder.encode(email, "UTF-8")
        val response = api.recreateUser(uid, newName)

        if (!response.isSuccessful) {
            val operationId = response.headers().get("X-OPERATION-ID")
            throw StdErrorException(StdError(operationId))
        }
        return true
    }

    override suspend fun updateCustomer(
        id: String,
        firstName: String,
        lastName: String,
        email: String,
        birthDay: String,
        isReceipt: Boolean,
    ): Int {

        val response = api.updateCustomer(id, firstName, lastName, email, birthDay, isReceipt)

        if (!response.isSuccessful) {
            val operationId = response.headers().get("X-OPERATION-ID")
            // On failure the message is the numeric status as text, for example "404", and the
            // operation id is kept separately.
            val statuscode = response.code().toString()
            throw StdErrorException(StdError(msg = statuscode, operationId = operationId))
        }

        // On success the raw HTTP status is returned, for example 200 or 204, so callers can tell
        // those codes apart.
        return response.code()
    }

    override suspend fun getMessages(customerId: String): List<Message> {
        val response = api.getMessages(customerId)
        if (!response.isSuccessful) {
            // Every non-success status maps to the same fixed StdError, whatever the server
            // returned. A success with a null body gets the default StdError instead.
            throw StdErrorException(StdError("WTF", "Can't get them messages"))
        }
        return response.body() ?: throw StdErrorException(StdError())

    }

    override suspend fun registerCustomerPermissions(
        customerId: String,
        pushNotification: Boolean,
        marketingNotification: Boolean,
    ): Boolean {
        val data = mapOf(
            "Push" to pushNotification,
            "Marketing" to marketingNotification
        )
        // Reports failure only through the returned Boolean. Exceptions from the call itself still
        // propagate.
        return api.registerCustomerPermissions(customerId, data).isSuccessful
    }

    override suspend fun registerPushDevice(customerId: String, pushToken: String): Boolean {

        val manufacturer = Build.MANUFACTURER
        // The manufacturer is prefixed only when the model does not already start with it.
        // "Google" with "Pixel 7" gives "Google Pixel 7", while the model "Google Pixel" stays as
        // is. The check is case-sensitive.
        val deviceName =
            Build.MODEL.takeIf { it.startsWith(manufacturer) } ?: "$manufacturer ${Build.MODEL}"

        Timber.v("Registering pushdevice: $deviceName, ${device.osVersion}")


        val data = mapOf(
            "PushID" to pushToken,
            "Model" to deviceName,
            "OsVersion" to device.osVersion,
            "DeviceType" to "Android"
        )
        val response = api.registerPushDevice(customerId, data)

        if (!response.isSuccessful) {
            val operationId = response.headers().get("X-OPERATION-ID")
            // The error body becomes the message, or "" when there is none, alongside the
            // operation id.
            throw StdErrorException(StdError(msg = response.errorBody()?.string() ?: "", operationId = operationId))
        }

        return true
    }

    /**
     * Returns true on any successful status. Otherwise it throws, so the result is never false.
     */
    override suspend fun sendServiceRequest(body: ServiceRequestModel): Boolean {
        val response = api.postCustomerServiceRequest(body)
        if (!response.isSuccessful) {
            val operationId = response.headers().get("X-OPERATION-ID")
            throw StdErrorException(StdError(operationId))
        }
        return true

    }

    override suspend fun sendReceiptsToEmail(
        customerId: String,
        body: OrderTransactionNumbers,
    ): Boolean {

        val response = api.postSendReceiptsToEmail(customerId, body)

        if (!response.isSuccessful) {
            val operationId = response.headers().get("X-OPERATION-ID")
            throw StdErrorException(StdError(operationId))
        }

        return true
    }

    /**
     * Uses the same captcha selection and error mapping as loginCustomer, but returns nothing.
     * Completing without an exception is the only sign of success.
     */
    override suspend fun addNewNumber(
        customerId: String,
        countryCode: String,
        phoneNumber: String,
        captchaToken: String?,
    ) {
        val result = if (captchaToken.isNullOrBlank()) {
            api.newNumber(customerId, countryCode, phoneNumber)
        } else {
            api.newNumber(customerId, countryCode, phoneNumber, captchaToken)
        }

        if (!result.isSuccessful) {
            val errorRaw = result.errorBody()?.string()
            if (result.code() == 403 && errorRaw == "Missing Captcha") {
                throw CaptchaException()
            }

            val operationId = result.headers().get("X-OPERATION-ID")
            throw StdErrorException(StdError(operationId).apply {
                msg = errorRaw ?: msg
            })
        }
    }
}
