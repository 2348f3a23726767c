/*
 * Loads the journey for an order and publishes either its details or an error on separate shared
 * flows. A journey with no waypoints is reported as an error. Because of this, the details flow
 * only carries journeys that have at least one waypoint.
 */
package dk.lanvenor.app.features.ticketviewer

import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.OrderJourneyDetails
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.order.GetOrderJourneyUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.launchIn

class JourneyDetailViewModel @Inject constructor(
  private val journeyDetails: GetOrderJourneyUseCase
) :
  BaseViewModel() {
  /**
   * Created with no replay, so a value emitted before a collector subscribes is not delivered to
   * that collector.
   */
  private val _journeyDetailsSharedFlow: MutableSharedFlow<OrderJourneyDetails> =
    MutableSharedFlow()
  private val _journeyErrorSharedFlow: MutableSharedFlow<StdError> = MutableSharedFlow()
  val journeyDetailsFlow: SharedFlow<OrderJourneyDetails> = _journeyDetailsSharedFlow
  var journeyError = _journeyErrorSharedFlow.asSharedFlow()
    private set

  /**
   * Each call starts a new collection in viewModelScope. Use-case failures are converted with
   * mapToStdError before they are emitted.
   */
  fun loadJourneyDetail(orderId: String) {
    journeyDetails.getOrderJourney(orderId)
      .onSuccess {
        if (it.waypoints.isEmpty()) {
          _journeyErrorSharedFlow.emit(
            StdError(
              Translation.error.errorTitle,
              Translation.error.dataRetrievingError
            )
          )
        } else {
          _journeyDetailsSharedFlow.emit(it)
        }
      }
      .onError { _journeyErrorSharedFlow.emit(it.mapToStdError()) }
      .launchIn(viewModelScope)
  }
}
