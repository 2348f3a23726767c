/*
 * Drives a map-based zone picker. A tapped or device-location point is looked up to a transit
 * location and fareset, checked against that fareset's zone rules, and on success stored as the
 * current location and fareset. The chosen zone count, offered within the fareset's
 * minimum-to-maximum range, combines with the current location to fetch a zone result with
 * neighbours, published as finalZoneResult. Points are ignored while the tab is unselected, and
 * failures reach the UI through emitStdError.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.journey.FindZoneNeighborsUseCase
import dk.lanvenor.app.core.usecases.ticket.PositionLookupUseCase
import dk.lanvenor.app.features.nstack.Translation

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class FindZoneViewModel @Inject constructor(
    private val findZoneNeighboursUseCase: FindZoneNeighborsUseCase,
    private val positionLookupUseCase: PositionLookupUseCase,
) : BaseViewModel() {

    private val _warningFlow = MutableStateFlow<FindZoneWarning?>(null)
    /**
     * Has no replay, so a point is seen only by collectors already subscribed, namely the init
     * pipeline and isCurrentPointFromSrcLocation, which both start eagerly.
     */
    private val _clickedPoint = MutableSharedFlow<PointOnMap>()

    private val _currentFareset = MutableStateFlow<Fareset?>(null)
    private val _currentLocationData = MutableStateFlow<TransitLocation?>(null)
    private val _isTabSelected = MutableStateFlow(true)
    /**
     * Starts at 2 before any fareset is known; only onZoneCountClicked replaces it with a value
     * from zoneNumbersToSelect.
     */
    private val _selectedAmountOfZones = MutableStateFlow(2)
    private val _askForLocationPermissionEvent = createOneTimeChannel<Unit>()

    private val _viewWarningFlow = MutableSharedFlow<StdError?>()
    val viewWarningFlow: SharedFlow<StdError?> = _viewWarningFlow.asSharedFlow()

    val currentFareset: StateFlow<Fareset?> = _currentFareset
    val currentLocation: StateFlow<TransitLocation?> = _currentLocationData
    val isTabSelected: StateFlow<Boolean> = _isTabSelected
    val selectedAmountOfZones: StateFlow<Int> = _selectedAmountOfZones
    val warningFlow: StateFlow<FindZoneWarning?> = _warningFlow
    val askForLocationPermissionEvent: Flow<Unit> = _askForLocationPermissionEvent.receiveAsFlow()
    /**
     * Reflects the most recent point's origin and stays false until the first point is emitted.
     */
    val isCurrentPointFromSrcLocation: StateFlow<Boolean> = _clickedPoint
        .mapNotNull { it.isFromMyLocation }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)
    /**
     * A fareset with minimumZones 2 and maximumZones 4 gives [2, 3, 4]; with no fareset, no zone
     * rules or either bound missing, the list is empty.
     */
    val zoneNumbersToSelect: StateFlow<List<Int>> = currentFareset.map {
        it?.zoneRules?.let { zoneRules ->
            zoneRules.minimumZones?.let { minimum ->
                zoneRules.maximumZones?.let { maximum ->
                    (minimum..maximum).toList()
                }
            }
        } ?: listOf()
    }
        .stateIn(viewModelScope, SharingStarted.Eagerly, listOf())

    /**
     * Re-evaluated whenever the location or the zone count changes; null while there is no
     * location or when the neighbour lookup fails.
     */
    val finalZoneResult: StateFlow<FinalZoneResult?> = combine(
        currentLocation,
        selectedAmountOfZones,
        ::mapToZoneResult
    )
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    // Hiding the loading indicator is delayed so it does not flicker between consecutive loads
    val collectedLoading = loadingFlow
        .mapLatest {
            // Only the switch to false waits; if loading turns true within 500 ms, mapLatest
            // cancels the pending delay, so the indicator never hides.
            if (!it) delay(500)
            it
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    init {
        // Points whose lookup lacks a location or a fareset are dropped here without any message.
        _clickedPoint.mapNotNull {
            mapToLocationFaresetPair(it)
        }.onEach {
            produceLocationFaresetPairAndWarning(it)
        }.retry {
            val msg = Translation.sourcedestpicker.incorrectStopWarning
            emitStdError(StdError(message = msg))
            Timber.d("_clickedPoint error: ${it.message}")
            true
        }.launchIn(viewModelScope)
    }

    private suspend fun mapToLocationFaresetPair(point: PointOnMap?): LocationInfo? {
        if (point == null) return null
        // An unsuccessful lookup throws here, which ends this pass and is handled by retry in
        // init.
        val pair = positionLookupUseCase.byCoordinatesWithFareset(point.point)
            .bindLoading(this).takeOnSuccessOrNull()
            ?: error("no locationFaresetPair")

        // A LocationInfo is built only when both the location and the fareset are present.
        return if (pair.first == null || pair.second == null) {
            null
        } else {
            LocationInfo(point, pair.first!!, pair.second!!)
        }
    }

    fun consumeLocation(point: LatLng?, isFromMyLocation: Boolean = false) {
        Timber.d("Consume location FindZoneViewModel")
        if (!isTabSelected.value || point == null) return

        viewModelScope.launch {
            // Clears any warning shown for the previous point before the new point is processed.
            _viewWarningFlow.emit(null)
            _clickedPoint.emit(PointOnMap(LatLong.fromLatLng(point), isFromMyLocation))
        }
    }

    fun onTabSelected(selected: Boolean) {
        _isTabSelected.value = selected
    }

    /**
     * The index refers to zoneNumbersToSelect. With [2, 3, 4], index 1 selects 3. An out-of-range
     * index only logs a warning and keeps the current count.
     */
    fun onZoneCountClicked(listIndex: Int) {
        runCatching {
            _selectedAmountOfZones.value = zoneNumbersToSelect.value[listIndex]
        }.onFailure {
            Timber.w(it, "Cannot change amount of zones")
        }
    }

    fun showLocationWarning() {
        _warningFlow.value = FindZoneWarning.NO_LOCATION
    }

    fun hideWarnings() {
        _warningFlow.value = null
    }

    private suspend fun mapToZoneResult(
        location: TransitLocation?,
        amount: Int
    ): FinalZoneResult? {
        if (location == null) return null
        // On failure the error is shown and null is returned, which makes finalZoneResult null.
        val result = findZoneNeighboursUseCase
            .getZoneResultWithNeighbours(location.zoneIds, amount)
            .bindLoading(this)
            .onError {
                emitStdError(it.mapToStdError())
            }
            .takeOnSuccessOrNull()

        return if (result == null) {
            null
        } else {
            FinalZoneResult(result, location)
        }
    }

    /**
     * Every point must allow zone tickets. Points from the device location then succeed without
     * further checks, while tapped points must also lie in an allowed start zone.
     */
    private fun produceLocationFaresetPairAndWarning(
        positionFaresetPair: LocationInfo
    ) {
        val zoneRules = positionFaresetPair.fareset.zoneRules ?: error("No zone rules")
        if (!zoneRules.canSellZoneTicket()) {
            val message = Translation.validity.zoneTicketNotAvailable
            produceError(message)
            return
        }
        if (positionFaresetPair.pointOnMap.isFromMyLocation) {
            produceSuccess(positionFaresetPair)
            return
        }
        if (!zoneRules.allowedStartZone) {
            val message = Translation.zoneselection.zoneSelectionErrorMessage
            produceError(message)
            return
        }
        produceSuccess(positionFaresetPair)
    }

    private fun produceError(message: String) {
        emitStdError(
            StdError(message = message)
        )
        // Clearing both empties zoneNumbersToSelect and sets finalZoneResult to null, so the
        // screen drops the previous selection.
        _currentLocationData.value = null
        _currentFareset.value = null
    }

    private fun produceSuccess(positionFaresetPair: LocationInfo) {
        _currentLocationData.value = positionFaresetPair.location
        _currentFareset.value = positionFaresetPair.fareset
    }

    fun askForLocationPermission() {
        // Sent through the one-time channel so each request is delivered once to a single
        // collector, not replayed on resubscription.
        viewModelScope.launch { _askForLocationPermissionEvent.send(Unit) }
    }

    fun showMapError() {
        val msg = Translation.sourcedestpicker.incorrectStopWarning
        emitStdError(
            StdError(message = msg)
        )
    }

    companion object {}

    /**
     * Keeps the zone result together with the location it was computed for, so the two stay
     * consistent when read by the view.
     */
    data class FinalZoneResult(
        val zoneResult: ZoneResult,
        val source: TransitLocation
    )

    private data class LocationInfo(
        val pointOnMap: PointOnMap,
        val location: TransitLocation,
        val fareset: Fareset
    )

    private data class PointOnMap(
        val point: LatLong,
        val isFromMyLocation: Boolean
    )
}
