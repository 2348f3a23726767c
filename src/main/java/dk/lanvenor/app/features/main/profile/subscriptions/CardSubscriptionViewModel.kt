/*
 * Backs a screen of card subscriptions. It loads the list, removes entries and sends one-off
 * events to the UI. The loaded list lives in a single state flow that both loading and removal
 * write to. A null value means no list is available yet, and an empty list means none were found.
 * The dialog flow only carries a subscription id out to the UI. Nothing is removed until
 * removeCardSubscription is called with an id.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import androidx.lifecycle.bindLoading
import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.CardSubscription
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.cardsubscription.GetCardSubscriptionsUseCase
import dk.lanvenor.app.core.usecases.cardsubscription.RemoveCardSubscriptionUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CardSubscriptionViewModel @Inject constructor(
        private val getCardSubscriptionsUseCase: GetCardSubscriptionsUseCase,
        private val removeCardSubscriptionUseCase: RemoveCardSubscriptionUseCase
) : BaseViewModel() {

    /**
     * Null is the "not loaded" state, and the UI can tell it apart from an empty result.
     */
    private val _cardSubscriptionList = MutableStateFlow<List<CardSubscription>?>(null)
    /**
     * These one-time channels are exposed through receiveAsFlow, so each event reaches one
     * collector instead of being replayed like state.
     */
    private val _exitViewEvent = createOneTimeChannel<Unit>()
    private val _showRemoveCardSubscriptionDialog = createOneTimeChannel<String>()

    val exitViewEvent = _exitViewEvent.receiveAsFlow()
    val cardSubscriptionList: StateFlow<List<CardSubscription>?> = _cardSubscriptionList
    val showRemoveCardSubscriptionDialog = _showRemoveCardSubscriptionDialog.receiveAsFlow()

    fun exitAction() {
        // Sending on the channel suspends, so it runs in a coroutine tied to the ViewModel's
        // lifetime.
        viewModelScope.launch { _exitViewEvent.send(Unit) }
    }

    fun getAllCardSubscriptions() {
        getCardSubscriptionsUseCase.invoke()
                .bindLoading(this)
                .onStart {
                    // Each reload clears the previous list first, so stale entries are not shown
                    // while the request runs.
                    _cardSubscriptionList.value = null
                }
                .onSuccess { cardSubscriptions -> _cardSubscriptionList.value = cardSubscriptions }
                .onError { emitStdError(it.mapToStdError()) }
                .launchIn(viewModelScope)
    }

    /**
     * The list is updated locally instead of being reloaded. With [a, b] loaded, removing "a"
     * copies the list and publishes [b]. If nothing was loaded, the state stays null.
     */
    fun removeCardSubscription(subscriptionId: String) {
        removeCardSubscriptionUseCase.invoke(subscriptionId)
                .bindLoadingWithDelay(this)
                .onSuccess {
                    // Drop the removed subscription from the current list, if one is loaded
                    _cardSubscriptionList.update { list ->
                        list?.toMutableList()?.apply { removeIf { it.id == subscriptionId } }
                    }
                }
                .onError { emitStdError(it.mapToStdError()) }
                .launchIn(viewModelScope)
    }

    fun showRemoveCardSubscriptionDialog(subscriptionId: String) {
        // This only asks the UI to confirm and passes the id along. The subscription itself is
        // left untouched.
        viewModelScope.launch { _showRemoveCardSubscriptionDialog.send(subscriptionId) }
    }
}
