/*
 * Backs a message detail screen by exposing a forced-update result, the ticket to renew from a
 * cached order, and whether the extra buy button shows. Flows from the two injected use cases run
 * in viewModelScope and write into private MutableStateFlows, which the screen reads as
 * StateFlows.
 */
package dk.lanvenor.app.features.main.messageCenter

import android.net.Uri

import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.tweaked.NStackRepository
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.usecases.boot.NStackUpdateResultUseCase
import dk.lanvenor.app.core.usecases.order.GetOrderByIdFromCache

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

class MessageDetailViewModel @Inject constructor(
    private val getOrderByIdFromCache: GetOrderByIdFromCache,
    private val nStackUpdateResultUseCase: NStackUpdateResultUseCase
) : BaseViewModel() {

    private val _isBuyButtonVisible = MutableStateFlow(false)
    private val _ticketToRenew = MutableStateFlow<Ticket?>(null)
    /**
     * The visibility flag starts false and is only ever set to true.
     */
    val isExtraButtonVisible: StateFlow<Boolean> = _isBuyButtonVisible.asStateFlow()
    val ticketToRenew: StateFlow<Ticket?> = _ticketToRenew

    // Holds the latest update result only when it demands a forced update
    private val _nstackUpdate = MutableStateFlow<NStackRepository.NStackUpdateResult?>(null)
    /**
     * Because mapNotNull drops nulls, a forced result stays here once seen. SharingStarted.Lazily
     * starts collecting at the first subscriber, and the starting value is null.
     */
    val forceUpdate =
        _nstackUpdate.mapNotNull { it?.isForceUpdate?.let { result -> if (result) it else null } }
            .stateIn(viewModelScope, SharingStarted.Lazily, null)

    init {
        nStackUpdateResultUseCase.get().onSuccess {
            // Non-forced results are stored as null, so forceUpdate never emits them.
            _nstackUpdate.value = it?.let { if (it.isForceUpdate) it else null }
        }.launchIn(viewModelScope)
    }

    fun getCommuterToRenew(orderId: String) {
        getOrderByIdFromCache(orderId).onSuccess {
            // This is null if the order, its tickets or the first ticket is missing. The button is
            // shown in every case.
            _ticketToRenew.value = it?.tickets?.firstOrNull()
            showBuyButton()
        }.launchIn(viewModelScope)
    }

    fun getDeeplinkUriForSpecialTicket(ticketId: String?): Uri =
        Uri.Builder()
            .scheme("http")
            .authority("www.transit-tickets.example")
            .appendPath("app")
            .appendPath("eventTicket")
            .apply {
                if (!ticketId.isNullOrBlank()) {
                    appendQueryParameter("eventid", ticketId)
                }
            }.build()

    fun showCardSubscriptionButton() {
        showBuyButton()
    }

    fun showBuyButton() {
        _isBuyButtonVisible.value = true
    }
}
