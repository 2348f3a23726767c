/*
 * Holds the signed-in customer in memory and keeps it in step with the repository. Construction
 * loads the customer synchronously from the repository. The refresh methods fetch it again by id,
 * and each fetch that returns a customer is written back through saveCustomer, which also sets the
 * tracking user id. Login stores the returned id, country and phone as unverified values until
 * verifyPhoneAndSaveCustomer clears them and installs a customer holding only the id. Most work
 * runs on GlobalScope with results passed to callbacks on that background coroutine;
 * refreshCustomer alone switches to the main dispatcher for its callback.
 */
package dk.lanvenor.app.core.domain.model

import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase

import dk.lanvenor.app.core.data.interactors.LoginCustomerInteractor
import dk.lanvenor.app.core.data.interactors.LoginCustomerInteractorImpl
import dk.lanvenor.app.core.data.interactors.UpdateCustomerInteractor
import dk.lanvenor.app.core.data.interactors.UpdateCustomerInteractorImpl
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.CaptchaException
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.utilities.BuildFlavorUtils

import java.net.UnknownHostException

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import timber.log.Timber

/**
 * This instance represent the logged in customer
 */

class CurrentCustomer @Inject constructor(private val customerRepository: CustomerRepository, private val trackingManager: TrackingManager) {

    /**
     * Set by loadCustomer, the two refresh methods and verifyPhoneAndSaveCustomer; it stays unset
     * if the constructor's load fails, and reading it then throws, which is why refreshCustomer
     * checks isInitialized first.
     */
    lateinit var customer: Customer
    private val loginCustomerInteractor = LoginCustomerInteractorImpl(customerRepository)
    private val updateCustomerInteractor:UpdateCustomerInteractor = UpdateCustomerInteractorImpl(customerRepository)
    /**
     * These three are filled by a successful login and reset to empty by phone verification, so
     * empty strings mean no login is waiting to be verified.
     */
    var unverifiedId: String = ""
    var unverifiedCountry: String = ""
    var unverifiedPhone: String = ""

    init {
        // The load blocks the constructing thread, so creating this class waits for the repository
        // read to finish.
        loadCustomer()
    }

    fun loadCustomer(onSuccess: ((Boolean) -> Unit)? = null) {
        try {
            runBlocking {
                // takeIf gives null when isCustomerExistWithLoad returns false, and error() then
                // throws IllegalStateException; the catch turns that into onSuccess(false) and
                // leaves customer unset.
                customer = customerRepository.takeIf { it.isCustomerExistWithLoad() }?.customer ?: error("No user found!")
            }
            Timber.i("Customer loaded")
            onSuccess?.invoke(true)
        } catch (e: Throwable) {
            Timber.w(e)
            onSuccess?.invoke(false)
        }
    }

    fun refreshCustomer(onSuccess: (() -> Unit)? = null) {
        if (::customer.isInitialized) {
            // The id is taken from the customer present at call time, even if the field is
            // replaced before the coroutine runs.
            val customerToRefresh = customer
            GlobalScope.launch {
                try {
                    // A null result leaves customer unchanged and never calls onSuccess; failures
                    // are only logged.
                    customerRepository.getCustomer(customerToRefresh.id)?.let {
                        customer = it
                        saveCustomer {
                            // saveCustomer calls its callback on a background coroutine, so this
                            // launch moves the caller's callback onto the main thread.
                            GlobalScope.launch(Dispatchers.Main) { onSuccess?.invoke() }
                        }
                    }
                } catch (e: Throwable) {
                    Timber.e(e, "Cannot refresh customer")
                }
            }
        }
    }

    suspend fun refreshCustomerBlocking() {
        // There is no isInitialized check here; an unset customer throws before the try is
        // reached.
        val current = customer
        try {
            customerRepository.getCustomer(current.id)?.apply {
                this@CurrentCustomer.customer = this
                saveCustomer()
            }
        } catch (e: Throwable) {
            // A StdErrorException is passed on as is; any other failure is rethrown as a generic
            // StdError.
            if (e is StdErrorException) throw e
            throw StdErrorException(StdError())
        }
    }

    fun saveCustomer(onSuccess: (() -> Unit)? = null) {
        // Taking a copy of the reference keeps the saved object and the tracked customer number
        // from the same customer if the field changes meanwhile.
        val c = customer
        GlobalScope.launch {
            // setUserId and onSuccess run only when saveToLocal returns true; a false result
            // produces no log and no callback.
            if (customerRepository.saveToLocal(c)) {
                Timber.i("Customer Saved")
                trackingManager.setUserId(c.customerNumber)
                onSuccess?.invoke()
            }

        }
    }

    fun updateCustomer(id: String,
                       firstName: String?,
                       lastName: String?,
                       email: String?,
                       birthDay: String?,
                       isReceipt: Boolean,
                       onResponse: (StdError?) -> Unit) {
        GlobalScope.launch {
            try {
                // A StdErrorException from either this call or the refresh reaches onResponse with
                // its own error; any other exception becomes a default StdError.
                updateCustomerInteractor.run(UpdateCustomerInteractor.Input(id, firstName, lastName, email, birthDay, isReceipt))
                // A failed refresh makes the caller get an error, even though the update
                // call above already returned.
                refreshCustomerBlocking()
                onResponse(null)
            } catch (e: Throwable) {
                if (e is StdErrorException) {
                    onResponse(e.error)
                } else {
                    onResponse(StdError())
                }
            }
        }
    }

    fun login(
        country: String,
        phone: String,
        captchaToken: String?,
        successCallback: ((phone: String) -> Unit)? = null,
        failCallback: ((error: StdError?) -> Unit)? = null,
        captchaCallback: (() -> Unit)? = null
    ) {
        GlobalScope.launch {
            val response: String
            val input = LoginCustomerInteractor.Input(country, phone, captchaToken)

            try {
                response = loginCustomerInteractor.run(input)
                // The Crashlytics user id is set to the returned id only when isReleaseAndNonProd
                // is true.
                if (BuildFlavorUtils.isReleaseAndNonProd())
                    Firebase.crashlytics.setUserId(response)
                unverifiedId = response
                unverifiedCountry = country
                unverifiedPhone = phone
                successCallback?.invoke(response)
            } catch (e: CaptchaException) {
                captchaCallback?.invoke()
            } catch (e: StdErrorException) {
                // A StdErrorException whose message is null calls no callback at all.
                e.message?.let {
                    failCallback?.invoke(e.error)
                }
            } catch (e: Throwable) {
                if (e is UnknownHostException) { // No internet
                    // An unresolvable host is reported as a StdError with message "599"; other
                    // exceptions copy their message into msg when it is not null.
                    val error = StdError(message = "599")
                    failCallback?.invoke(error)
                }  else {
                    val error = StdError()
                    e.message?.let { error.msg = it }
                    failCallback?.invoke(error)
                }
            }
        }
    }

    fun recreate(uid: String,
                 email: String,
                 successCallback: ((error: StdError?) -> Unit)) {
        GlobalScope.launch {
            try {
                customerRepository.recreateCustomer(email)
                // The callback receives null on success and the error otherwise.
                successCallback(null)
            } catch (e: Throwable) {
                Timber.e(e)

                if (e is StdErrorException) {
                    successCallback(e.error)
                } else {
                    successCallback(StdError())
                }
            }
        }
    }

    fun verifyPhoneAndSaveCustomer(uid: String, code: String, onSuccess: ((result: VerifyResult?) -> Unit)) {
        GlobalScope.launch {
            try {
                val verifyResult = customerRepository.verifyCustomer(uid, code)
                // Every field but the uid is empty or null until a later refresh fills them in.
                customer = Customer(uid, "", "", "", null, "", null, null, null, null, null, null, null, null, null, isPersonalDataLocked = null)
                unverifiedId = ""
                unverifiedCountry = ""
                unverifiedPhone = ""
                saveCustomer()
                onSuccess(verifyResult)
            } catch (e: Throwable) {
                // When verifyCustomer throws, customer and the unverified values keep their
                // previous state and the callback gets null.
                onSuccess(null)
            }
        }
    }

    suspend fun registerCustomerPermissions(marketing: Boolean = false, push: Boolean) {
        // The repository call runs on the IO dispatcher and its exceptions reach the caller.
        withContext(Dispatchers.IO) {
            customerRepository.registerCustomerPermissions(push = push, marketting = marketing)
        }
    }

    suspend fun registerPushDevice(customerId : String, pushToken: String) {
        withContext(Dispatchers.IO) {
            customerRepository.registerPushDevice(pushToken)
        }
    }
}
