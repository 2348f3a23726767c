/*
 * Sends an order's traffic-update preference to the server through the use case and reports
 * progress on a shared flow. A map keeps the last known value per order, so requests matching it
 * are skipped. Each request emits a disabled switch state on start, then an enabled one with the
 * result.
 */
package dk.lanvenor.app.features.ticketviewer

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.usecases.ticket.UpdateTrafficUpdatesUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart

@HiltViewModel
class TrafficUpdatesViewModel @Inject constructor(
    private val trafficUpdates: UpdateTrafficUpdatesUseCase
) : ViewModel(), ViewErrorAware
{

    private val cachedTrafficUpdates = mutableMapOf<String, Boolean>()
    private val _trafficUpdateCheckStateFlow = MutableSharedFlow<TrafficSwitchState>()
    val trafficUpdateCheckFlow: SharedFlow<TrafficSwitchState> = _trafficUpdateCheckStateFlow

    fun changeTrafficPreferencesWithServer(state: Boolean, orderId: String) {
        val isChecked = getTrafficUpdateFromCache(orderId)
        // Unknown orders yield null from the cache, so the first call for an order always reaches
        // the server.
        if(isChecked == state)
            return

        // Update server
        trafficUpdates.setTrafficUpdates(state, orderId)
            .bindError(this)
            .onStart {
                _trafficUpdateCheckStateFlow.emit(TrafficSwitchState(orderId, false))
            }
            .onSuccess {
                cachedTrafficUpdates[orderId] = state
                _trafficUpdateCheckStateFlow.emit(TrafficSwitchState(orderId, true, state))
            }.onError {
                // A failure records the inverse of the requested value; a failed request for true
                // stores false.
                val isEnabled = !state
                cachedTrafficUpdates[orderId] = isEnabled
                _trafficUpdateCheckStateFlow.emit(TrafficSwitchState(orderId, true, !state))
            }.launchIn(viewModelScope)
    }

    fun getTrafficUpdateFromCache(orderId: String?): Boolean? {
        if(orderId==null)
            return null
        return cachedTrafficUpdates[orderId]
    }

    // isEnabled false marks a request in flight, with isChecked left null.
    data class TrafficSwitchState(val orderId:String, val isEnabled:Boolean? = null, val isChecked:Boolean? = null)
}
