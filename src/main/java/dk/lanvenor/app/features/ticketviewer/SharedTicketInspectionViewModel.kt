/*
 * Keeps a heartbeat timestamp refreshed once a second and tracks, per order id, whether traffic
 * updates are switched on at the server. changeTrafficPreferencesWithServer calls the use case and
 * first emits a pending state for that order. On success or failure it caches the value the switch
 * should show and emits that value. The in-memory cache lets a request be skipped when the
 * requested value is already known.
 */
package dk.lanvenor.app.features.ticketviewer

import androidx.lifecycle.bindError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.usecases.ticket.UpdateTrafficUpdatesUseCase
import dk.lanvenor.app.core.utilities.AppTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * Shared ticket viewer view model
 *
 */
class SharedTicketInspectionViewModel @Inject constructor(private val trafficUpdates: UpdateTrafficUpdatesUseCase) : BaseViewModel() {

    /**
     * No replay and no buffer: if nothing is collecting, an emitted value is dropped, and emit
     * suspends until all current subscribers have received it.
     */
    private val _trafficUpdateCheckStateFlow = MutableSharedFlow<TrafficSwitchState>()
    val trafficUpdateCheckFlow: SharedFlow<TrafficSwitchState> = _trafficUpdateCheckStateFlow

    /**
     * Seeded at construction, so collectors have a time value before initHeartbeat starts updating
     * it.
     */
    private val _heartbeat = MutableStateFlow(AppTime.nowOffsetDateTimeJava().toMilliseconds())
    val heartbeat: StateFlow<Long> = _heartbeat

    private val cachedTrafficUpdates: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Each call launches a separate loop in viewModelScope, and the loops run until that scope is
     * cancelled.
     */
    fun initHeartbeat() {
        viewModelScope.launch {
            while (isActive) {
                _heartbeat.value = AppTime.nowDateTimeJava().toMilliseconds()
                delay(1.toDuration(DurationUnit.SECONDS))
            }
        }
    }

    fun changeTrafficPreferencesWithServer(state: Boolean, orderId: String) {
        // An order that has never been seen returns null here, so its first request always reaches
        // the server.
        if (getTrafficUpdateFromCache(orderId) == state) return
        trafficUpdates.setTrafficUpdates(state, orderId)
            .bindError(this)
            .onStart {
                // isEnabled false tells the UI the request is pending. isChecked stays null until
                // an answer arrives.
                _trafficUpdateCheckStateFlow.emit(TrafficSwitchState(orderId, false))
            }
            .onSuccess {
                cachedTrafficUpdates[orderId] = state
                _trafficUpdateCheckStateFlow.emit(TrafficSwitchState(orderId, true, state))
            }
            .onError {
                // Revert the switch to its previous value
                cachedTrafficUpdates[orderId] = !state
                _trafficUpdateCheckStateFlow.emit(TrafficSwitchState(orderId, true, !state))
            }
            .launchIn(viewModelScope)
    }

    /**
     * Both a null id and an order never cached give null.
     */
    fun getTrafficUpdateFromCache(orderId: String?): Boolean? {
        if (orderId == null) return null
        return cachedTrafficUpdates[orderId]
    }

    data class TrafficSwitchState(val orderId: String, val isEnabled: Boolean? = null, val isChecked: Boolean? = null)
}
