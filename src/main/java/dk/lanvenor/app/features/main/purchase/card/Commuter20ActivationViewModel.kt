/*
 * Runs the travel-day activation for an order and hands the resulting ticket to the screen as a
 * one-time event. The use case flow is passed through bindLoading and bindError with this view
 * model. Each ticket it emits is sent into a private channel, which the screen reads through a
 * Flow.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.order.manage.ActivateTravelDayUseCase
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class Commuter20ActivationViewModel @Inject internal constructor(private val activateTravelDayUseCase: ActivateTravelDayUseCase) :
    BaseViewModel() {

    private val _activationSuccessEvent: Channel<Ticket> = createOneTimeChannel()
    val activationSuccessEvent: Flow<Ticket> = _activationSuccessEvent.receiveAsFlow()

    /**
     * Each call starts a new collection in viewModelScope, so repeated taps start separate
     * activations. A null orderId is passed to the use case as given.
     */
    fun activateTravelDay(orderId: String?) {
        activateTravelDayUseCase(orderId).bindLoading(this).bindError(this).onSuccess {
            _activationSuccessEvent.send(it)
        }.launchIn(viewModelScope)
    }
}
