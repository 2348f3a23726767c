/*
 * Turns map taps and search picks into a chosen source and destination for finding a ticket,
 * together with each side's fareset, a zone result and warnings for the view. consumePoint and
 * consumeLocation push a PointOnMap into _pointOnMap, and the pipeline started in init picks it
 * up. That pipeline resolves a location and fareset, checks the commuter warnings, computes the
 * zone result and finally stores the selection on the side given by the focus mode captured at
 * emit time. The warning shown depends on the selected flow type, and the three loading sources
 * merge into one debounced flag.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitStdError
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.model.LatLng

import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.usecases.journey.FindZoneJourneyUseCase
import dk.lanvenor.app.core.usecases.journey.GetFromToSearchTermsUseCase
import dk.lanvenor.app.core.usecases.journey.RecentLocationUseCase
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase
import dk.lanvenor.app.core.usecases.ticket.PositionLookupUseCase
import dk.lanvenor.app.core.utilities.MapUtils
import dk.lanvenor.app.features.nstack.Translation

import javax.inject.Inject

import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class FindTicketViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val findZoneJourneyUseCase: FindZoneJourneyUseCase,
    private val positionLookupUseCase: PositionLookupUseCase,
    private val recentLocationUseCase: RecentLocationUseCase,
    private val faresetUseCase: GetFaresetUseCase,
    private val getFromToSearchTermsUseCase: GetFromToSearchTermsUseCase
) : BaseViewModel() {
    /**
     * isAllProvided is true only when both names are non-null.
     */
    data class SourceDest(val sourceName: String?, val destName: String?) {
        val isAllProvided get() = sourceName != null && destName != null
    }

    /**
     * isFromSource is copied into the my-location flags by selectLocation, which getSearchTerms
     * later passes on.
     */
    data class PointOnMap(
        val point: LatLng?,
        val isFromSource: Boolean,
        val focusMode: FocusMode,
        val transitLocation: TransitLocation?
    ) {
        /**
         * Only consumeLocation sets transitLocation, so this marks a pick from search.
         */
        val isFromSearch = transitLocation != null
        /**
         * With neither a point nor a location, handlePointOnMap returns null and
         * generateLocationData ignores the request.
         */
        val noPoints = point == null && transitLocation == null
    }

    /**
     * Carries the original request so that later steps know from pointOnMap.focusMode which side
     * to fill.
     */
    data class LocationInfo(
        val location: TransitLocation,
        val fareset: Fareset,
        val pointOnMap: PointOnMap
    )

    /**
     * Updated only when a destination is selected.
     */
    var isDstFromSearch = false
        private set
    /**
     * These two flags are swapped with the locations in onSwapToFrom so that getSearchTerms stays
     * consistent with the shown sides.
     */
    private var isDstMyLocation = false
    private var isSrcMyLocation = false

    private val _dstFareset = MutableStateFlow<Fareset?>(null)

    private val _dstLocation = MutableStateFlow<TransitLocation?>(null)
    val dstLocation: StateFlow<TransitLocation?> = _dstLocation

    private val _focusModeFlow = MutableStateFlow(FocusMode.SOURCE)
    /**
     * The setter mirrors into _focusModeFlow, so synchronous reads and flow collectors see the
     * same value.
     */
    var focusMode: FocusMode = FocusMode.SOURCE
        set(value) {
            field = value
            _focusModeFlow.value = value
        }

    val focusModeFlow: StateFlow<FocusMode> = _focusModeFlow

    private val _srcFareset = MutableStateFlow<Fareset?>(null)
    private val _srcLocation = MutableStateFlow<TransitLocation?>(null)

    /**
     * No replay, so a point emitted while no collector is active is lost. The init collector
     * starts when the object is built.
     */
    private val _pointOnMap = MutableSharedFlow<PointOnMap>()

    private val _selectedFlowType = MutableStateFlow(FindTicketFlowType.FROM_TO)
    val selectedFlowType: StateFlow<FindTicketFlowType> = _selectedFlowType

    private val _warningFlow = MutableStateFlow<FindTicketWarning?>(null)

    private val _zoneResult = MutableStateFlow<ZoneResult?>(null)

    private val _viewWarningFlow = MutableSharedFlow<StdError?>()
    /**
     * No replay either, so reEmitWarning resends the current warning with each new pick for a view
     * that may have missed it.
     */
    val viewWarningFlow: SharedFlow<StdError?> = _viewWarningFlow.asSharedFlow()

    private val isLoadingLocFareset = MutableStateFlow(false)
    private val isLoadingZoneResult = MutableStateFlow(false)

    val srcLocation: StateFlow<TransitLocation?> = _srcLocation

    /**
     * Eager sharing keeps value current even before anyone collects.
     */
    val sourceDest: StateFlow<SourceDest> = srcLocation
        .combine(dstLocation) { source, destination ->
            return@combine SourceDest(
                source?.name,
                destination?.name
            )
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, SourceDest(null, null))

    /**
     * FROM_TO always yields null, COMMUTER passes the stored commuter warning and DSB_ADDON always
     * yields DSB_WARNING. onEach routes each result to the view, and eager sharing lets
     * reEmitWarning read value directly.
     */
    val warningFlow: StateFlow<FindTicketWarning?> = selectedFlowType.combine(_warningFlow) { type, warning ->
        when (type) {
            FindTicketFlowType.FROM_TO -> null
            FindTicketFlowType.COMMUTER -> warning
            FindTicketFlowType.DSB_ADDON -> FindTicketWarning.DSB_WARNING
        }
    }.onEach {
        handleWarningEmits(it)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * True while any of the three sources is loading. mapLatest cancels the pending 300 ms delay
     * on every change, so a state is only published once it has held for 300 ms. For example, true
     * followed by false 100 ms later never shows true.
     */
    val collectedLoadingFlow: StateFlow<Boolean> =
        combine(loadingFlow, isLoadingLocFareset, isLoadingZoneResult) { a, b, c -> a || b || c }
        .mapLatest {
            // Prevent loading flickering
            delay(300)
            it
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * reEmitWarning starts its own coroutine and is not awaited before the point is emitted.
     */
    fun consumePoint(point: LatLng?, isFromSource: Boolean = false) {
        Timber.d("Consume point from map: $point")
        viewModelScope.launch {
            reEmitWarning()
            _pointOnMap.emit(PointOnMap(point, isFromSource, focusMode, null))
        }
    }

    /**
     * The point is null and isFromSource is false, so a searched location never counts as the
     * user's own location.
     */
    fun consumeLocation(location: TransitLocation) {
        Timber.d("Consume location from search: $location")
        viewModelScope.launch {
            reEmitWarning()
            _pointOnMap.emit(PointOnMap(null, false, focusMode, location))
        }
    }

    val destFareset get() = _dstFareset.value

    val sourceFareset get() = _srcFareset.value

    val zoneResult get() = _zoneResult.value

    fun isBirthdayProvided(): Boolean = customerManager.getCustomer().getBirthday() != null

    fun onSelectedFlowTypeChanged(type: FindTicketFlowType) {
        _selectedFlowType.value = type
    }

    /**
     * Locations, faresets and my-location flags are swapped together. zoneResult and the warnings
     * are not recomputed here.
     */
    fun onSwapToFrom() {
        val source = srcLocation.value
        val dest = dstLocation.value
        // Swap bools - get overwritten, no need to extract to vars
        isSrcMyLocation = (isDstMyLocation.also { isDstMyLocation = isSrcMyLocation })
        _srcLocation.value = dest
        _dstLocation.value = source

        val srcFareset = _srcFareset.value
        val dstFareset = _dstFareset.value

        _srcFareset.value = dstFareset
        _dstFareset.value = srcFareset
    }

    /**
     * Order types other than the three listed return early and keep the current flow type.
     */
    fun setupArgs(args: FindTicketFragmentArgs) {
        val flowType = when (args.orderType) {
            OrderType.TICKET -> FindTicketFlowType.FROM_TO
            OrderType.COMMUTER -> FindTicketFlowType.COMMUTER
            OrderType.DSB_ONE -> FindTicketFlowType.DSB_ADDON
            else -> null
        } ?: return
        _selectedFlowType.value = flowType
    }

    fun getSearchTerms(source: TransitLocation, dest: TransitLocation): SearchTerms {
        return getFromToSearchTermsUseCase.invoke(source, dest, isSrcMyLocation, isDstMyLocation)
    }

    fun showMapError() {
        emitStdError(StdError(message = Translation.sourcedestpicker.incorrectStopWarning))
    }

    /**
     * Re-emit the active warning message drop any view related to old warning.
     */
    private fun reEmitWarning() = viewModelScope.launch {
        // Reads selectedFlowType at the moment the coroutine runs.
        if (selectedFlowType.value == FindTicketFlowType.FROM_TO) {
            // No warning message in the from/to flow
            _viewWarningFlow.emit(null)
        } else {
            warningFlow.value.let { warning ->
                handleWarningEmits(warning)
            }
        }
    }

    /**
     * Only DSB_WARNING goes to viewWarningFlow. The single-stop and single-zone warnings use the
     * general error channel, and null clears the view warning.
     */
    private suspend fun handleWarningEmits(warning: FindTicketWarning?) = when (warning) {
        null -> _viewWarningFlow.emit(null)
        FindTicketWarning.DSB_WARNING -> _viewWarningFlow.emit(warning.viewError)
        FindTicketWarning.SINGLE_STOP_SELECTED,
        FindTicketWarning.SINGLE_ZONE_SELECTED -> emitStdError(warning.viewError)
    }

    /**
     * Adds the location to the recent locations
     * @see [RecentLocationUseCase]
     */
    private fun addLocationToRecent(loc: TransitLocation) =
        recentLocationUseCase.add(loc).launchIn(viewModelScope)

    /**
     * The fareset is stored before selectLocation writes the location and possibly switches the
     * focus.
     */
    private fun generateLocationData(locationInfo: LocationInfo?) {
        locationInfo ?: return

        if (locationInfo.pointOnMap.focusMode == FocusMode.SOURCE) {
            _srcFareset.value = locationInfo.fareset
        } else {
            _dstFareset.value = locationInfo.fareset
        }

        selectLocation(locationInfo)
    }

    /**
     * Runs before the new location is stored, so the side being picked comes from locationInfo and
     * the other side comes from current state. For example, with focus DEST, the new destination
     * is paired with srcLocation.value and sourceFareset.
     */
    private suspend fun getZoneResult(locationInfo: LocationInfo) {
        // Throws if mapLatest has cancelled this run because a newer point arrived.
        coroutineContext.ensureActive()
        // Make sure result is reset
        _zoneResult.value = null
        val isSrc = locationInfo.pointOnMap.focusMode == FocusMode.SOURCE
        // Fill blancs, if dest is set and current focusmode is src
        val srcLoc = if (isSrc) locationInfo.location else srcLocation.value
        val dstLoc = if (!isSrc) locationInfo.location else dstLocation.value
        val srcFareset = if (isSrc) locationInfo.fareset else sourceFareset
        val dstFareset = if (!isSrc) locationInfo.fareset else destFareset

        if (srcLoc == null || dstLoc == null || srcFareset == null || dstFareset == null)
            // All needed info not present
            return

        // Both faresets must be in the EAST region, otherwise zoneResult stays null.
        if (srcFareset.regionType != Region.EAST || dstFareset.regionType != Region.EAST)
            // These zone calculation only applies for East area
            return

        // The lookup is bound to isLoadingZoneResult, which feeds collectedLoadingFlow.
        findZoneJourneyUseCase.find(srcLoc.zoneIds, dstLoc.zoneIds)
            .bindLoading(this, isLoadingZoneResult)
            .onSuccess {
                _zoneResult.value = it
            }.runBlockingOrIgnore()
    }

    private suspend fun handlePointOnMap(pointOnMap: PointOnMap): LocationInfo? {
        if (pointOnMap.noPoints) return null

        // A map point goes through the coordinate lookup, and a searched location only needs its
        // fareset.
        val locAndFareset = if (pointOnMap.transitLocation == null) {
            // If has point from map get generated TransitLocation
            val ll = pointOnMap.point?.let { LatLong.fromLatLng(it) }
            handlePointByPosition(ll)
        } else {
            handlePointByLocation(pointOnMap.transitLocation)
        }

        // A failed lookup has already thrown through error(), and the retry in init reports it.
        val (location, fareset) = locAndFareset
        // Check commuter's warnings
        handleCommuterWarning(location, pointOnMap)
        // The zone result is settled before generateLocationData receives the info.
        return LocationInfo(location, fareset, pointOnMap)
            .also { getZoneResult(it) }
    }

    /**
     * Throws IllegalStateException when the lookup yields no location and fareset pair.
     */
    private suspend fun handlePointByPosition(point: LatLong?): Pair<TransitLocation, Fareset> =
        positionLookupUseCase.byCoordinatesWithFareset(point)
            .bindLoading(this, isLoadingLocFareset)
            .takeOnSuccessOrNull() ?: error("no location/fareset pair")

    /**
     * Throws IllegalStateException when no fareset is found for the location's coordinates.
     */
    private suspend fun handlePointByLocation(transitLocation: TransitLocation): Pair<TransitLocation, Fareset> {
        val fareset = faresetUseCase.byLatLong(transitLocation.latLong)
            .bindLoading(this, isLoadingLocFareset)
            .takeOnSuccessOrNull() ?: error("No fareset")
        return transitLocation to fareset
    }

    /**
     * Handle commuter warnings, check if locations passes criteria
     */
    private fun handleCommuterWarning(location: TransitLocation, pointOnMap: PointOnMap) {
        // The location on the side opposite the current pick, which may be null.
        val locationFromOtherFocus = when (pointOnMap.focusMode) {
            FocusMode.DEST -> srcLocation
            FocusMode.SOURCE -> dstLocation
        }.value

        val sameStation = isTheSameStationWarning(location.id, locationFromOtherFocus?.id)
        val singlePurchase = isMinZoneWarning(location.zoneId, locationFromOtherFocus?.zoneId)

        // A same-station match wins over a same-zone match. Otherwise the stored warning is
        // cleared.
        when {
            sameStation -> FindTicketWarning.SINGLE_STOP_SELECTED
            singlePurchase -> FindTicketWarning.SINGLE_ZONE_SELECTED
            else -> null
        }.let { _warningFlow.value = it }
    }

    /**
     * Check if both provided zones are equal
     */
    private fun isMinZoneWarning(sourceZone: String?, destZone: String?): Boolean {
        // Missing or "0" zones become the different markers "-1" and "-2", so two missing zones
        // never compare equal. For example, "5" and "5" match, while null and null become "-1" and
        // "-2" and do not.
        val srcZone = if (sourceZone == null || sourceZone == "0") "-1" else sourceZone
        val dstZone = if (destZone == null || destZone == "0") "-2" else destZone

        // The Bornholm check uses only the source zone. A non-numeric zone makes toInt throw,
        // which the init retry reports as an incorrect stop.
        val bornholmArea = MapUtils.isBornholmArea(srcZone.toInt())
        return srcZone == dstZone && !bornholmArea
    }

    /**
     * Check if resepctive stop are the same station
     * @param sourceStation source station ID
     * @param endStation destination station ID
     */
    private fun isTheSameStationWarning(sourceStation: String?, endStation: String?) =
        sourceStation != null && endStation != null && sourceStation == endStation

    /**
     * Focus moves to the other side when that side is still empty. For example, a first source
     * pick with no destination switches the focus to DEST.
     */
    private fun selectLocation(locationInfo: LocationInfo) {
        // Pass data to the view(s), and post location
        val map = locationInfo.pointOnMap
        if (map.focusMode == FocusMode.SOURCE) {
            isSrcMyLocation = map.isFromSource
            _srcLocation.value = locationInfo.location
            // Check if destination isn't selected
            if (dstLocation.value == null) focusMode = FocusMode.DEST // Switch focus to destination if null
        } else {
            isDstFromSearch = map.isFromSearch
            isDstMyLocation = map.isFromSource
            _dstLocation.value = locationInfo.location
            // Check if source isn't selected
            if (_srcLocation.value == null) focusMode = FocusMode.SOURCE // Switch focus to source if null
        }

        // Try adding it as recent location
        addLocationToRecent(locationInfo.location)
    }

    /**
     * mapLatest cancels an unfinished lookup when a newer point arrives. Any exception reaches
     * retry, which shows the incorrect-stop error, logs the message and returns true. Returning
     * true resubscribes to _pointOnMap indefinitely; the failed point is not replayed, and the
     * next pick is processed.
     */
    init {
        // Notifier for setting destination and source locations and then loading zone/fares
        _pointOnMap
            .mapLatest { handlePointOnMap(it) }
            .onEach { generateLocationData(it) }
            // On error emit error
            .retry {
                Translation.sourcedestpicker.incorrectStopWarning.let {
                    emitStdError(StdError(message = it))
                }
                Timber.d("_pointOnMap error: ${it.message}")
                true
            }.launchIn(viewModelScope)
    }

    companion object
}
