/*
 * Decides what happens when the user picks the youth card option. If the customer has provided all
 * user information, it asks the use case which youth card flow applies and publishes that flow.
 * Otherwise it sends a one-shot event that opens the user info screen. Loading and errors of the
 * lookup go through the base view model's bindings.
 */
package dk.lanvenor.app.features.main.othertickets.home

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.usecases.youthcard.YouthCardFlowUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class NavigationMoreOptionsViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val youthCardFlowUseCase: YouthCardFlowUseCase,
) : BaseViewModel() {
    private val _showUserInfoScreen = createOneTimeChannel<Unit>()
    /**
     * Has no replay or buffer, so a flow emitted while nothing collects is dropped; the screen
     * must already be collecting when the decision is made.
     */
    private val _youthCardFLow = MutableSharedFlow<YouthCardFlowUseCase.YouthCardFlow>()
    val showUserInfoScreenEvent: Flow<Unit> = _showUserInfoScreen.receiveAsFlow()
    val youthCardFLow: SharedFlow<YouthCardFlowUseCase.YouthCardFlow> = _youthCardFLow

    fun decideWhatFlowForYouthCard() {
        if (customerManager.customer.isAllUserInformationProvided()) {
            // A null result from the use case emits nothing, so the screen gets neither a flow nor
            // an event.
            youthCardFlowUseCase
                .decideWhatFlow()
                .bindLoading(this)
                .bindError(this)
                .onSuccess { flow -> flow?.let { _youthCardFLow.emit(it) } }
                .launchIn(viewModelScope)
            return
        }
        // Missing user information: ask the user to fill it in first
        viewModelScope.launch {
            // Sending is done inside a coroutine because a channel send may suspend until the
            // event is received.
            _showUserInfoScreen.send(Unit)
        }
    }

    fun toggleLoading(isLoading: Boolean) {
        setLoading(isLoading)
    }
}
