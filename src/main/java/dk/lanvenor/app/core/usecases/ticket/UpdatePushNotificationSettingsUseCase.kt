/*
 * Keeps the phone's push-notification preference and the server's customer permissions in step,
 * and returns each outcome as a cold flow run on the injected dispatcher. updatePushNotification
 * stores the new value locally first, then sends it to the server together with the customer's
 * marketing flag. updatePushNotificationOnlyForServer sends the stored local value only when it
 * differs from the server's push flag. Failures inside either flow are caught and emitted as
 * UseCaseResult.Error rather than thrown: ErrorModel is passed on as it is, and any other
 * throwable is mapped with toError.
 */
package dk.lanvenor.app.core.usecases.ticket

import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.network.mapping.toError
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.error.ErrorModel
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import timber.log.Timber

class UpdatePushNotificationSettingsUseCase @Inject constructor(
    private val customer: CustomerManager,
    private val customerRepository: CustomerRepository,
    private val preferences: SharedPrefsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    fun updatePushNotification(enabled: Boolean): Flow<UseCaseResult<Boolean>> {
        return flow<UseCaseResult<Boolean>> {
            try {
                // Emits the server's answer when the setting changed, otherwise false
                val serverUpdated = if (preferences.pushNotificationEnabled != enabled) {
                    // The preference is written before the server call, so if registration throws,
                    // the phone keeps the new value and an Error is emitted.
                    preferences.pushNotificationEnabled = enabled
                    // The marketing flag is resent unchanged so that only the push permission
                    // changes; if permissions are null it is sent as false.
                    val marketingNotificationFromServer =
                        customer.getCustomer().permissions?.marketingNotification ?: false
                    customerRepository.registerCustomerPermissions(
                        enabled,
                        marketingNotificationFromServer
                    )
                } else {
                    false
                }
                emit(UseCaseResult.Success(serverUpdated))
            } catch (error: ErrorModel) {
                Timber.w("Usecase errorModel: $error")
                emit(UseCaseResult.Error(error))
            } catch (t: Throwable) {
                Timber.w("Usecase throwable: ${t.message}")
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }

    /**
     * Reads only the locally stored value and makes no server request.
     */
    fun getPushNotificationValue(): Boolean {
        return preferences.pushNotificationEnabled
    }

    fun updatePushNotificationOnlyForServer(): Flow<UseCaseResult<Unit>> {
        return flow<UseCaseResult<Unit>> {
            try {
                // When there is no customer, nothing is sent and Success is still emitted.
                val customerSafe = customer.getCustomerSafe()
                if (customerSafe != null) {
                    // Null permissions count as push off, so a phone value of true with server
                    // permissions of null leads to true being registered.
                    val pushNotificationOnServer = customerSafe.permissions?.push ?: false
                    val pushNotificationOnPhone = preferences.pushNotificationEnabled
                    if(pushNotificationOnServer != pushNotificationOnPhone){
                        val marketingNotificationFromServer =
                            customer.getCustomer().permissions?.marketingNotification ?: false
                        customerRepository.registerCustomerPermissions(
                            pushNotificationOnPhone,
                            marketingNotificationFromServer
                        )
                    }
                }
                emit(UseCaseResult.Success(Unit))
            } catch (error: ErrorModel) {
                Timber.w("Usecase errorModel: $error")
                emit(UseCaseResult.Error(error))
            } catch (t: Throwable) {
                Timber.w("Usecase throwable: ${t.message}")
                emit(UseCaseResult.Error(t.toError()))
            }
        }.flowOn(coroutineDispatcher)
    }
}
