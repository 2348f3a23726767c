/*
 * Holds the profile screen's state: the current customer, the card subscriptions count, the unread
 * messages badge text and the logout flag, each exposed as a read-only flow. Each update method
 * launches its use case flow in the view model scope and writes only successful results into the
 * matching state. Because of this, a failed count or refresh leaves the previous value in place.
 * Logging out drives its own loading flag and then raises the logout flag.
 */
package dk.lanvenor.app.features.main.profile

import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.usecases.cardsubscription.GetCardSubscriptionsCountUseCase
import dk.lanvenor.app.core.usecases.messages.GetUnreadMessagesUseCase
import dk.lanvenor.app.core.usecases.user.LogOutUserUseCase
import dk.lanvenor.app.core.usecases.user.RefreshCustomerUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow

import timber.log.Timber

class ProfileViewModel @Inject constructor(
    private val getCardSubscriptionsCountUseCase: GetCardSubscriptionsCountUseCase,
    private val getUnreadMessagesUseCase: GetUnreadMessagesUseCase,
    private val logOutUserUseCase: LogOutUserUseCase,
    private val refreshCustomerUseCase: RefreshCustomerUseCase,
    customerManager: CustomerManager,
) : BaseViewModel() {
    /**
     * Holds empty text until the first successful count arrives.
     */
    private val _cardSubscriptionsCount: MutableStateFlow<String> = MutableStateFlow("")
    private val _registerForANewPinCode = createOneTimeChannel<Unit>()
    private val _unreadMessagesCount = MutableStateFlow("")
    private val _userShallBeLogOut = MutableStateFlow(false)

    /**
     * Starts from the customer the manager holds when the view model is created; only
     * refreshCustomer replaces it afterwards.
     */
    private val _customer = MutableStateFlow(customerManager.customer)
    val customer = _customer.asStateFlow()

    val cardSubscriptionsCount: StateFlow<String> = _cardSubscriptionsCount

    val unreadMessagesCount: StateFlow<String> = _unreadMessagesCount

    val userShallBeLogOut: StateFlow<Boolean> = _userShallBeLogOut

    val registerForANewPinCode: Flow<Unit> = _registerForANewPinCode.receiveAsFlow()

    /**
     * Passed to bindLoading for the logout call, so logout progress is tracked apart from the
     * general loading state.
     */
    private val _logoutLoading = MutableStateFlow(false)
    val logoutLoading: StateFlow<Boolean> = _logoutLoading.asStateFlow()

    fun refreshCustomer() {
        refreshCustomerUseCase
            .invoke()
            .onSuccess {
                _customer.value = it
            }
            .launchIn(viewModelScope)
    }

    fun logOutUser() {
        logOutUserUseCase.logOutUser()
            .bindLoading(this, _logoutLoading)
            .onError { error ->
                Timber.e(error.cause, "Delete local user process failed")
            }
            .onCompletion {
                // Runs after either success or error, so the screen is still told to log out when
                // the local delete failed and was only logged.
                _userShallBeLogOut.value = true
            }
            .launchIn(viewModelScope)
    }

    fun updateCountSubscriptions() {
        getCardSubscriptionsCountUseCase()
            .onSuccess { _cardSubscriptionsCount.value = it }
            .launchIn(viewModelScope)
    }

    fun updateUnreadMessagesCount() {
        getUnreadMessagesUseCase
            .getUnreadMessages()
            .onSuccess { unreadMessageCount ->
                _unreadMessagesCount.value = when {
                    // For example, 150 becomes "99+", 0 becomes an empty string and 7 becomes "7".
                    unreadMessageCount > 99 -> "99+"
                    unreadMessageCount == 0 -> ""
                    else -> unreadMessageCount.toString()
                }
            }
            .launchIn(viewModelScope)
    }
}
