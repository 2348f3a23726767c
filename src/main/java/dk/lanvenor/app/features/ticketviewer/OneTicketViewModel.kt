/*
 * View model that holds the traffic updates switch state as a StateFlow, starting enabled and
 * unchecked.
 */
package dk.lanvenor.app.features.ticketviewer

import dk.lanvenor.app.arch.ui.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class OneTicketViewModel @Inject constructor(
  private val setTrafficUpdates: dk.lanvenor.app.core.usecases.ticket.UpdateTrafficUpdatesUseCase
) :
  BaseViewModel() {

  /**
   * Both flags are private, so callers can compare states through data class equality but cannot
   * read the flags.
   */
  data class TrafficSwitchState(private val isEnabled: Boolean, private val isChecked: Boolean)

  private val _trafficUpdateCheckStateFlow: MutableStateFlow<TrafficSwitchState> =
    MutableStateFlow(TrafficSwitchState(true, false))
  @Suppress("UNUSED")
  private val trafficUpdateCheckFlow: StateFlow<TrafficSwitchState> = _trafficUpdateCheckStateFlow
}
