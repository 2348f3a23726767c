/*
 * Starts a password reset and, when it succeeds, sends a one-time event carrying the caller's
 * cardsWereReset flag; loading and errors are bound to the base view model.
 */
package dk.lanvenor.app.features.payment

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.usecases.user.ResetPasswordUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class PinCodeViewModel @Inject constructor(
    private val resetPasswordUseCase: ResetPasswordUseCase
) : BaseViewModel() {

    private val _startNewCodeFlowEvent: Channel<Boolean> = createOneTimeChannel<Boolean>()
    /**
     * receiveAsFlow hands each event to only one collector, so it is consumed once rather than
     * replayed.
     */
    val startNewCodeFlowEvent: Flow<Boolean> = _startNewCodeFlowEvent.receiveAsFlow()

    fun startNewCodeFlow(cardsWereReset: Boolean = false) {
        // The chain only runs once launchIn collects it in viewModelScope.
        resetPasswordUseCase()
            .bindLoading(this)
            .bindError(this)
            .onSuccess { _startNewCodeFlowEvent.send(cardsWereReset) }
            .launchIn(viewModelScope)
    }
}
