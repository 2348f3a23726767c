/*
 * A view model for picking a suggested route, which then sends the chosen journey on to the right
 * ticket screen. findRoute fills routeSearchResults. Picking a route goes through
 * onSelectedRouteClick. That may raise a future-departure warning, or it moves on to
 * onPreNavigate. onPreNavigate may ask for a validity-time choice, or it calls onNavigate.
 * onNavigate stamps the search terms onto the journey. It then sends A-to-B navigation data at
 * once, or first looks up the zone neighbours. Events reach the fragment through one-time channels
 * that are exposed as flows.
 */
package dk.lanvenor.app.features.main.purchase.ticket.suggestion

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.isRelation
import dk.lanvenor.app.core.domain.model.isZone
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.fareset.SingleTicketCommonRules
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.journey.FindRouteUseCase
import dk.lanvenor.app.core.usecases.journey.FindZoneNeighborsUseCase
import dk.lanvenor.app.core.utilities.AppTime
import java.time.Duration
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class TicketSuggestionPickerViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val customerManager: CustomerManager,
    private val findRouteUseCase: FindRouteUseCase,
    private val findZoneNeighborsUseCase: FindZoneNeighborsUseCase
) : BaseViewModel() {

    /**
     * The getters below read through _args on every access, so they all see the same parsed
     * arguments.
     */
    private val _args by lazy { TicketSuggestionPickerFragmentArgs.fromSavedStateHandle(savedStateHandle) }

    private val searchTerms get() = _args.terms
    private val sourceFareset get() = _args.sourceFareset

    val dstLocation get() = _args.dstLocation
    val orderType get() = _args.type
    val srcLocation get() = _args.srcLocation
    val ticketConfig get() = _args.ticketConfig

    /**
     * Stays null until updateInfoOnFirstResult is called.
     */
    var faresetForFirst: SingleTicketCommonRules? = null
        private set

    /**
     * Null means no search has delivered results yet, which is different from an empty list of
     * results.
     */
    private val _routeSearchResults = MutableStateFlow<List<JourneyResult>?>(null)
    private val _zoneResult = MutableStateFlow<ZoneResult?>(null)

    /**
     * Holds the running search, so that a new findRoute call can cancel it.
     */
    private var routeSearchJob: Job? = null

    private val _showFutureJourneyWarningEvent = createOneTimeChannel<JourneyResult>()
    private val _showValidityTimeSelectionDialogEvent = createOneTimeChannel<JourneyResult>()
    private val _onNavigateEvent = createOneTimeChannel<OnNavigateData>()
    private val _onRouteErrorEvent = createOneTimeChannel<StdError>()


    fun findRoute(
        startLat: String,
        startLon: String,
        endLat: String,
        endLon: String,
        departure: String?,
        arrival: String?
    ) {
        // Cancelling first keeps a slower, older search from overwriting the results of a newer
        // one.
        routeSearchJob?.cancel()
        // onCompletion clears the field only while it still points at the finishing job. A
        // cancelled older search that completes late would otherwise null out the reference to its
        // replacement.
        routeSearchJob = findRouteUseCase
            .find(startLat, startLon, endLat, endLon, departure, arrival)
            .bindLoading(this)
            .onSuccess { _routeSearchResults.value = it }
            .onError { _onRouteErrorEvent.send(it.mapToStdError()) }
            .onCompletion { if (routeSearchJob === currentCoroutineContext()[Job]) routeSearchJob = null }
            .launchIn(viewModelScope)
    }

    fun onSelectedRouteClick(result: JourneyResult) {
        viewModelScope.launch {
            // toMinutes truncates. A departure 45 minutes ahead gives 45, which is true; one 39
            // minutes 59 seconds ahead gives 39, which is false.
            val isMoreThan40MinutesAhead = Duration
                .between(AppTime.nowOffsetDateTimeJava(), result.journeyInfo.departure).toMinutes() >= 40
            val isEast = result.journeyInfo.faresetRule.regionType == Region.EAST

            // The warning is shown only when all three hold: East region, at least 40 minutes
            // ahead, and order type TICKET. Failing any one of them goes straight on to
            // onPreNavigate.
            if (!isEast|| !isMoreThan40MinutesAhead || orderType != OrderType.TICKET) {
                onPreNavigate(result)
            } else {
                Timber.v("Ticket with departure more than 40 minutes in the future")
                _showFutureJourneyWarningEvent.send(result)
            }
        }
    }

    fun onNavigate(result: JourneyResult, isFromNow: Boolean) {
        val updatedResult = updateResult(result)
        // updateResult changes result in place and returns that same object, so navToZone receives
        // the already-stamped journey.
        if (updatedResult.journeyInfo.isRelation || orderType == OrderType.DSB_ONE) {
            navToAtoB(updatedResult, isFromNow)
        } else {
            navToZone(result, isFromNow)
        }
    }

    /**
     * When no dialog is needed, the ticket is sent on as not valid from now.
     */
    fun onPreNavigate(result: JourneyResult) {
        viewModelScope.launch {
            val isEligibleForValidityTimeSelection = isEligibleForValidityTimeSelection(result)
            when {
                isEligibleForValidityTimeSelection -> _showValidityTimeSelectionDialogEvent.send(result)
                else -> onNavigate(result, false)
            }
        }
    }

    fun isEligibleForValidityTimeSelection(journey: JourneyResult): Boolean {
        val nowInDenmark = AppTime.nowOffsetDateTimeJava()
        // This is true when the departure falls before now plus one minute. A departure 30 seconds
        // away gives false eligibility, while one 10 minutes away goes on to the checks below.
        val inFuture = nowInDenmark.plusMinutes(1).isAfter(journey.journeyInfo.departure)

        if (inFuture) {
            return false
        }

        // A journey qualifies if it is a zone journey outside the East region, or if it uses the
        // fareset with ID rejseplanenOnlyFaresetId.
        val isZoneJourney = journey.journeyInfo.faresetRule.regionType != Region.EAST && journey.journeyInfo.isZone
        val isRejseplanenOnlyFareset = journey.journeyInfo.faresetId == rejseplanenOnlyFaresetId

        return isZoneJourney || isRejseplanenOnlyFareset
    }

    private val rejseplanenOnlyFaresetId = 9

    fun updateInfoOnFirstResult(journeyResult: JourneyResult) {
        faresetForFirst = journeyResult.journeyInfo.faresetRule.commonSingleTicketRules
    }

    /**
     * The send runs in a coroutine because channel send can suspend.
     */
    private fun navToAtoB(journey: JourneyResult, isValidFromNow: Boolean) {
        viewModelScope.launch {
            val data = OnNavigateData.OnAToBNavigateData(journey, orderType, ticketConfig, isValidFromNow)
            _onNavigateEvent.send(data)
        }
    }

    private fun navToZone(journey: JourneyResult, isValidFromNow: Boolean) {
        // startZones may have been filled from srcLocation by updateResult when the journey came
        // without zones.
        val locationIds = journey.journeyInfo.startZones
        val tariffZone = journey.journeyInfo.noZones

        // Failures here go through bindError rather than onRouteErrorEvent. Navigation happens
        // only after the neighbour lookup succeeds.
        findZoneNeighborsUseCase
            .getZoneResultWithNeighbours(locationIds, tariffZone.toInt())
            .bindError(this)
            .bindLoading(this)
            .onSuccess {
                // sourceLocation is always null on this path, and only the source name is passed.
                val data = OnNavigateData.OnZoneNavigateData(
                    sourceName = srcLocation.name,
                    sourceLocation = null,
                    sourceFareset = sourceFareset,
                    zoneResult = it,
                    ticketConfig = ticketConfig,
                    journeyResult = journey,
                    isValidFromNow = isValidFromNow
                )

                _onNavigateEvent.send(data)
            }
            .launchIn(viewModelScope)
    }


    /**
     * The search terms are overwritten on every call, whatever the journey already held.
     */
    fun updateResult(result: JourneyResult): JourneyResult {
        result.journeyInfo.searchStart = searchTerms.searchStart
        result.journeyInfo.searchEnd = searchTerms.searchEnd
        result.journeyInfo.searchMethodStart = searchTerms.startType.value
        result.journeyInfo.searchMethodEnd = searchTerms.endType.value
        // Zones are filled in only when the journey has none. sourceZoneId is set only if
        // srcLocation has a zoneId.
        if (result.journeyInfo.startZones.isEmpty()) {
            result.journeyInfo.startZones = srcLocation.zoneIds
            srcLocation.zoneId?.let { result.journeyInfo.sourceZoneId = it }
        }
        return result
    }

    /**
     * These initializers run at construction and so force _args then; the fragment stores the
     * picked time here.
     */
    var fromTime: OffsetDateTime? = _args.departureTime

    /**
     * Starts from the arrival time in the arguments, and can be reassigned later, just like
     * fromTime.
     */
    var toTime: OffsetDateTime? = _args.arrivalTime

    /**
     * Computed on first access. It is null when getCustomerSafe returns no customer.
     */
    val customerType: PassengerType? by lazy {
        customerManager.getCustomerSafe()?.getCustomerType()
    }

    /**
     * With receiveAsFlow, each sent event reaches just one collector and is not replayed to later
     * collectors.
     */
    val showFutureJourneyWarningEvent = _showFutureJourneyWarningEvent.receiveAsFlow()
    val showValidityTimeSelectionDialogEvent = _showValidityTimeSelectionDialogEvent.receiveAsFlow()
    val onNavigateEvent = _onNavigateEvent.receiveAsFlow()
    val onRouteErrorEvent = _onRouteErrorEvent.receiveAsFlow()
    val routeSearchResults: StateFlow<List<JourneyResult>?> = _routeSearchResults
    private val zoneResult: StateFlow<ZoneResult?> = _zoneResult

    /**
     * The fragment picks the destination screen by checking which of these two subtypes it
     * receives.
     */
    sealed class OnNavigateData {
        data class OnZoneNavigateData(
            val sourceName: String,
            val sourceLocation: LatLong?,
            val sourceFareset: Fareset,
            val zoneResult: ZoneResult,
            val ticketConfig: TicketConfig?,
            val journeyResult: JourneyResult,
            val isValidFromNow: Boolean
        ) : OnNavigateData()

        data class OnAToBNavigateData(
            val journeyResult: JourneyResult,
            val orderType: OrderType,
            val ticketConfig: TicketConfig?,
            val isValidFromNow: Boolean
        ) : OnNavigateData()
    }
}
