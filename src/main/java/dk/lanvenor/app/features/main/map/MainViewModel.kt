/*
 * Checks once, on creation, whether the customer is blocked, and sends the result as a one-off
 * event: an error carrying the blocked message under a translated title, or null if the lookup
 * fails. The other public methods each start a use-case flow with launchIn(viewModelScope), so
 * that work is cancelled when the view model is cleared. Only log-out feeds state back here, by
 * setting a flag that observers read. Refresh and push-notification calls do not report results.
 */
package dk.lanvenor.app.features.main.map

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.usecases.ticket.UpdatePushNotificationSettingsUseCase
import dk.lanvenor.app.core.usecases.user.GetBlockedMessageUseCase
import dk.lanvenor.app.core.usecases.user.LogOutUserUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase
import dk.lanvenor.app.core.utilities.LifecycleObservable
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class MainViewModel @Inject constructor(
    private val logOutUserUseCase: LogOutUserUseCase,
    private val permissionUseCase: UpdatePushNotificationSettingsUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    private val getBlockedMessageUseCase: GetBlockedMessageUseCase,
) : BaseViewModel() {

    /**
     * Starts false and is only ever set to true, in logOutUser; nothing here resets it.
     */
    private val _shallLogOutUser = MutableStateFlow(false)

    private val _onBlockedCustomerEvent = createOneTimeChannel<StdError?>()
    /**
     * Built with receiveAsFlow, so each sent value reaches only one collector. A null value means
     * the blocked-message lookup failed, not that the customer is blocked.
     */
    val onBlockedCustomerEvent = _onBlockedCustomerEvent.receiveAsFlow()

    var findMyLocationVisible = LifecycleObservable(false)
        private set
    val shallLogOutUser: StateFlow<Boolean> = _shallLogOutUser

    /**
     * Called from init, so the check runs once for each view model instance and not on each screen
     * start.
     */
    init {
        //Check the blocked message
        checkBlockedCustomerAndContinueWithOnboarding()
    }

    fun refreshCustomer() {
        refreshCustomerUseCase().launchIn(viewModelScope)
    }

    private fun checkBlockedCustomerAndContinueWithOnboarding() {
        getBlockedMessageUseCase()
            .onSuccess {
                _onBlockedCustomerEvent.send(
                    StdError(
                        title = Translation.userBlocked.title,
                        message = it
                    )
                )
            }
            .onError {
                // Null is still sent, so a collector gets an answer on failure as well as on
                // success.
                _onBlockedCustomerEvent.send(null)
            }.launchIn(viewModelScope)
    }

    fun logOutUser() {
        // Only success is handled; if log-out fails, the flag stays false and nothing is reported.
        logOutUserUseCase.logOutUser()
            .onSuccess { _shallLogOutUser.value = true }
            .launchIn(viewModelScope)
    }

    fun synchronizeNotificationPermission() {
        // Takes no value, unlike updatePushNotification; what gets sent is up to the use case.
        permissionUseCase.updatePushNotificationOnlyForServer().launchIn(viewModelScope)
    }

    fun updatePushNotification(value: Boolean) {
        permissionUseCase.updatePushNotification(value).launchIn(viewModelScope)
    }
}
