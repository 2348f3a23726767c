/*
 * Holds every layer the map screen draws as flows and turns calls from the screen into new values
 * for them. Each draw method except drawSourceDest first resets all drawing layers through
 * clearAllMap and then moves the camera. It then launches use-case flows in viewModelScope, and
 * their results fill one of the state flows. Camera moves all go through _cameraFlow. Location
 * updates feed myLocation and the derived currentZone. Idle zoom values are compared with the
 * previous one so that a one-time signal fires when the 9.5 zoom level is crossed.
 */
package dk.lanvenor.app.features.main.map

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope

import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolygonOptions

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.map.CommuterAddonOptions
import dk.lanvenor.app.core.domain.map.ManualZoneOptions
import dk.lanvenor.app.core.domain.map.RouteBordersOptions
import dk.lanvenor.app.core.domain.map.RouteLineOptions
import dk.lanvenor.app.core.domain.map.SourceDestOptions
import dk.lanvenor.app.core.domain.map.ZoneAreaOptions
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.JourneyTravelRepresentation
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.distanceTo
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.usecases.map.GetActiveTicketsUseCase
import dk.lanvenor.app.core.usecases.map.GetCommuterAddonOptionsUseCase
import dk.lanvenor.app.core.usecases.map.GetJourneyRouteOptionsUseCase
import dk.lanvenor.app.core.usecases.map.GetManualZoneOptionsUseCase
import dk.lanvenor.app.core.usecases.map.GetRouteLineOptionsUseCase
import dk.lanvenor.app.core.usecases.map.GetSourceDestOptionsUseCase
import dk.lanvenor.app.core.usecases.map.GetZoneAreaOptionsUseCase
import dk.lanvenor.app.core.usecases.map.MakeCombinedZoneBordersUseCase
import dk.lanvenor.app.core.usecases.map.MakeMapMarkersUseCase
import dk.lanvenor.app.core.usecases.map.helpers.GetSourceMarkerUseCase
import dk.lanvenor.app.core.utilities.MapUtils

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * The map fragment reads the public flows and calls the draw and update methods. Because several
 * draw methods launch flows that finish asynchronously, a layer holds whatever result arrived
 * last, not what the most recent call asked for.
 */
class MapOperationViewModel @Inject constructor(
    private val getActiveTicketsUseCase: GetActiveTicketsUseCase,
    private val getCommuterAddonOptionsUseCase: GetCommuterAddonOptionsUseCase,
    private val getJourneyRouteOptionsUseCase: GetJourneyRouteOptionsUseCase,
    private val getManualZoneOptionsUseCase: GetManualZoneOptionsUseCase,
    private val getRouteLineOptionsUseCase: GetRouteLineOptionsUseCase,
    private val getSourceDestOptionsUseCase: GetSourceDestOptionsUseCase,
    private val getSourceMarkerUseCase: GetSourceMarkerUseCase,
    private val getZoneAreaOptionsUseCase: GetZoneAreaOptionsUseCase,
    private val makeCombinedZoneBordersUseCase: MakeCombinedZoneBordersUseCase,
    private val makeMapMarkersUseCase: MakeMapMarkersUseCase,
    private val zoneMap: ZoneMap,
) : BaseViewModel() {

    /**
     * The replay buffer of two keeps the latest drawer sizes for collectors that subscribe after
     * setDrawerSizeHint has already been called.
     */
    private val _bottomMarginFlow = MutableSharedFlow<Int>(replay=2)
    private val _activeShadedTicketArea = MutableStateFlow<List<PolygonOptions>?>(null)
    private val _activeOutLinedTicketArea = MutableStateFlow<PolygonOptions?>(null)
    private val _cameraFlow = MutableStateFlow<CameraUpdate?>(null)
    /**
     * With no replay, a click emitted while nothing is collecting is dropped, not delivered later.
     */
    private val _clickedPointOnMap: MutableSharedFlow<LatLng> = MutableSharedFlow()
    private val _commuterAddonOptions = MutableStateFlow<CommuterAddonOptions?>(null)
    private val _currentCameraZoomOnIdle = MutableStateFlow<Float?>(null)
    private val _manualZonePickerOptions = MutableStateFlow<ManualZoneOptions?>(null)
    private val _mapMode = MutableStateFlow(MapMode.INITIAL)
    private val _mapZoneMarkers = MutableStateFlow<List<MarkerOptions>?>(null)
    private val _myLocation = MutableStateFlow<LatLong?>(null)
    private val _myLocationMarkerFlow = MutableStateFlow<MarkerOptions?>(null)
    private val _routeBordersOptions = MutableStateFlow<RouteBordersOptions?>(null)
    private val _routeLineOptions = MutableStateFlow<RouteLineOptions?>(null)
    private val _sourceDestToShow = MutableStateFlow<SourceDestOptions?>(null)
    /**
     * Read through receiveAsFlow, so each Unit is handed to a single collector and is not
     * replayed.
     */
    private val _updateMapForCameraChanges: Channel<Unit> = createOneTimeChannel()
    private val _zoneAreaOptions = MutableStateFlow<ZoneAreaOptions?>(null)

    val activeOutLinedTicketArea: StateFlow<PolygonOptions?> get() = _activeOutLinedTicketArea
    val bottomMarginFlow: SharedFlow<Int> get() = _bottomMarginFlow
    val cameraFlow: StateFlow<CameraUpdate?> get() = _cameraFlow
    val commuterAddonOptions: StateFlow<CommuterAddonOptions?> get() = _commuterAddonOptions
    val manualZonePickerOptions: StateFlow<ManualZoneOptions?> get() = _manualZonePickerOptions
    val clickedPointOnMap: SharedFlow<LatLng> get() = _clickedPointOnMap
    /**
     * Shared eagerly, so the zone is kept up to date even with no collectors. The zone stays null
     * while there is no known location.
     */
    val currentZone: StateFlow<Zone?> =
        _myLocation.map { it?.toLatLng()?.let { zoneMap.zoneAtPos(it) } }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val mapMode: StateFlow<MapMode> get() = _mapMode
    val mapZoneMarkers: StateFlow<List<MarkerOptions>?> get() = _mapZoneMarkers
    val myLocation: StateFlow<LatLong?> get() = _myLocation
    val myLocationMarkerFlow: StateFlow<MarkerOptions?> get() = _myLocationMarkerFlow
    val routeBordersOptions: StateFlow<RouteBordersOptions?> get() = _routeBordersOptions
    val routeLineOptions: StateFlow<RouteLineOptions?> get() = _routeLineOptions
    val sourceDestToShow: StateFlow<SourceDestOptions?> get() = _sourceDestToShow
    val zoneAreaOptions: StateFlow<ZoneAreaOptions?> get() = _zoneAreaOptions

    private var drawerSizeHint = 0

    val activeShadedTicketArea: StateFlow<List<PolygonOptions>?> get() = _activeShadedTicketArea

    /**
     * Built lazily because CameraUpdateFactory can only be used once the maps engine is ready. If
     * the factory throws, Kotlin's lazy does not cache the failure, so a later moveCamera call
     * tries again.
     */
    private val denmark = lazy { CameraUpdateFactory.newLatLngZoom(LatLng(55.75, 10.57), 6.8f) }
    fun setDrawerSizeHint(sizeHint: Int) {
        drawerSizeHint = sizeHint
        _bottomMarginFlow.tryEmit(sizeHint)
    }

    /**
     * Resets eight drawing layers to null. The camera, the location and the cached zoom are left
     * untouched. Callers rely on this to start from an empty map before drawing a new result.
     */
    fun clearAllMap() {
        Timber.i("Clear all map started")
        clearHighlightedZoneArea()
        clearRouteLine()
        clearJourneyRoute()
        clearSourceDest()
        clearCommuterAddon()
        clearMapEffects()
        clearActiveShadedTickets()
        clearManualZonePicker()
    }

    /**
     * A coroutine is needed because emit on a MutableSharedFlow is a suspending call.
     */
    public fun clickOnMap(point: LatLng) {
        viewModelScope.launch {
            _clickedPointOnMap.emit(point)
        }
    }

    private fun clearSourceDest() {
        _sourceDestToShow.value = null
    }

    val updateMapForCameraChanges: Flow<Unit> = _updateMapForCameraChanges.receiveAsFlow()


    private val dotArea = lazy { CameraUpdateFactory.newLatLngZoom(LatLng(55.58, 11.9), 8.5f) }

    /**
     * The route line request and the commuter borders request run in parallel, so the two layers
     * can appear in either order. A failure in one only logs and does not affect the other.
     */
    fun drawCardRoute(result : CardResult) {
        Timber.i("drawCardRoute started")
        clearAllMap()
        cameraZoomToZones(result.zoneIds)

        getRouteLineOptionsUseCase.getRouteLineOptions(result.waypoints)
            .onSuccess { options -> _routeLineOptions.tryEmit(options) }
            .onError { Timber.w(it.cause, "getRouteLineOptions cannot be drawn") }
            .launchIn(viewModelScope)

        getJourneyRouteOptionsUseCase.getCommuterRouteOptions(result)
            .onSuccess { options -> _routeBordersOptions.emit(options) }
            .onError { Timber.w(it.cause, "getCommuterRouteOptions cannot be drawn") }
            .launchIn(viewModelScope)
    }

    /**
     * clearAllMap has just nulled _mapZoneMarkers, so makeDotZoneMarkers always rebuilds the
     * markers here. When the use case yields null options, the camera shows the dot area.
     * Otherwise it centres on the zone at zoom 9.6, and a zone without a center leaves the camera
     * where cameraZoomToZones or the last call put it.
     */
    fun drawCommuterAddon(zone: Zone?) {
        Timber.i("drawCommuterAddon started ${zone?.zoneId}")
        clearAllMap()
        makeDotZoneMarkers()
        getCommuterAddonOptionsUseCase.getCommuterAddon(zone)
            .onSuccess { options ->
                if(options == null)
                    moveCamera { dotArea.value }
                else zone?.center?.let { location ->
                    cameraCenterWithZoom(LatLong.fromLatLng(location), 9.6f)
                }
                _commuterAddonOptions.emit(options)
            }.launchIn(viewModelScope)
    }

    /**
     * onError is a suspend callback run from the error branch of the flow. Callers use it to draw
     * a fallback, as drawJourneyRoute does.
     */
    fun drawExtraRouteLine(waypoints: List<Waypoint>, onError: suspend () -> Unit = {}) {
        getRouteLineOptionsUseCase.getRouteLineOptions(waypoints).onSuccess { options ->
            _routeLineOptions.tryEmit(options)
        }
            .onError { error ->
                Timber.w(error.cause, "Route cannot be drawn, backup used")
                onError()
            }
            .launchIn(viewModelScope)
    }

    /**
     * A missing travel representation is treated as OnlyBorders. RouteLine draws only the line,
     * falling back to borders with markers if the line fails. RouteAndBorders draws the line and
     * also borders without markers. OnlyBorders draws borders with markers.
     */
    fun drawJourneyRoute(result: JourneyResult) {
        Timber.i("drawJourneyRoute started")
        clearAllMap()
        cameraZoomToZones(result.zoneIds)
        val rep = result.journeyInfo.travelRepresentation ?: JourneyTravelRepresentation.OnlyBorders
        val isRouteLine = rep == JourneyTravelRepresentation.RouteLine
        val isOnlyBorders = rep == JourneyTravelRepresentation.OnlyBorders
        val isRouteAndBorders = rep == JourneyTravelRepresentation.RouteAndBorders
        // Two route-line requests are launched here for the same waypoints. Both write
        // _routeLineOptions, so the result that arrives last is what stays.
        if(isRouteLine || isRouteAndBorders) {
            drawExtraRouteLine(result.waypoints) {
                // Only for RouteLine is the borders layer used as a fallback. Whatever
                // takeOnSuccessOrNull yields is emitted, including null.
                if(isRouteLine) getJourneyRouteOptionsUseCase.getJourneyRouteOptions(result, withMarkers = true)
                    .takeOnSuccessOrNull()
                    .let {
                        _routeBordersOptions.emit(it)
                    }
            }
            getRouteLineOptionsUseCase.getRouteLineOptions(result.waypoints)
                .onSuccess { options ->  _routeLineOptions.tryEmit(options) }
                .onError {
                    Timber.w(it.cause, "Route cannot be drawn, use JourneyRoute as a backup")
                    if (isRouteLine) getJourneyRouteOptionsUseCase.getJourneyRouteOptions(result,
                        withMarkers = true
                    ).takeOnSuccessOrNull()
                        .let { _routeBordersOptions.emit(it) }
                }
                .launchIn(viewModelScope)
        }

        // withMarkers follows isOnlyBorders: markers appear only when no route line is drawn. For
        // example, RouteAndBorders requests borders with withMarkers = false.
        if(isOnlyBorders || isRouteAndBorders) getJourneyRouteOptionsUseCase
            .getJourneyRouteOptions(result, withMarkers = isOnlyBorders)
            .onSuccess { options ->
                _routeBordersOptions.emit(options)
            }.launchIn(viewModelScope)
    }

    /**
     * The camera fits the union of all three lists. A zone listed more than once only adds the
     * same points to the bounds again.
     */
    fun drawManualSelection(selection: List<Int>, potential: List<Int>, removable: List<Int>) {
        Timber.i("drawManualSelection, \nselection: $selection, \npotential: $potential, \nremovable:$removable")
        clearAllMap()
        cameraZoomToZones(selection + potential + removable)
        getManualZoneOptionsUseCase.getManualZonePickerOptions(selection, potential, removable)
            .onSuccess { options ->
                _manualZonePickerOptions.emit(options)
            }.launchIn(viewModelScope)
    }

    /**
     * The camera moves straight away. It fits both zone sets when both ends are known, otherwise
     * it centres on the known end at zoom 9.4, and with neither end it stays put. The map is
     * cleared only when the new options differ from the ones shown, so repeating the same call
     * keeps every layer intact.
     */
    fun drawSourceDest(from: TransitLocation?, to: TransitLocation?, isHighlightOn: Boolean) {
        Timber.i("drawSourceDest started")
        when {
            from != null && to != null -> cameraZoomToZones(from.zoneIds + to.zoneIds)
            from != null -> cameraCenterWithZoom(from.latLong, 9.4f)
            to != null -> cameraCenterWithZoom(to.latLong, 9.4f)
        }
        getSourceDestOptionsUseCase.getSourceDestOptions(from, to, isHighlightOn)
            .onSuccess { options ->
                if(_sourceDestToShow.value == options) Timber.d("drawSourceDest the same, not drawn")
                else {
                    // The clear runs before the emit because clearAllMap also nulls
                    // _sourceDestToShow, which would otherwise wipe the new value.
                    clearAllMap()
                    _sourceDestToShow.tryEmit(options)
                }
            }.launchIn(viewModelScope)

    }
    /**
     * The optional start and end positions are passed unchanged to the zone-area use case.
     */
    fun drawZoneArea(zones: List<Int>, startLatLong: LatLong? = null, endLatLong: LatLong? = null) {
        Timber.i("drawZoneArea started")
        clearAllMap()
        cameraZoomToZones(zones)
        getZoneAreaOptionsUseCase.getZoneAreaOptions(zones, startLatLong, endLatLong)
            .onSuccess { options ->
                _zoneAreaOptions.emit(options)
            }.launchIn(viewModelScope)
    }

    fun initCameraDenmark() = moveCamera { denmark.value }

    fun initCameraDot() = moveCamera { dotArea.value }

    /**
     * A null point or a point outside Denmark clears the location, which also turns currentZone to
     * null. With no earlier location, distanceTo is never called: the chain gives null, null !=
     * true holds, and the first point is always stored.
     */
    fun updateCurrentLocation(point: LatLong?) {
        if(point == null) {
            Timber.d("clearCurrentLocation")
            _myLocation.value = null
        } else if(MapUtils.isPositionInDenmark(point)) {
            // Ignore updates closer than 0.01 to the last known location
            if(_myLocation.value?.distanceTo(point)?.let { it < 0.01 } != true) {
                Timber.d("updateCurrentLocation $point")
                _myLocation.value = point
            }
        } else {
            _myLocation.value = null
            return
        }
    }

    /**
     * The first idle zoom is only stored. Each later one is compared with the stored value before
     * it is replaced. For example, 9.0 followed by 10.0 crosses 9.5 and sends a signal, while 10.0
     * followed by 11.0 does not. A move that lands exactly on 9.5 also counts, because both bounds
     * are inclusive.
     */
    fun updateCurrentZoomOnIdle(cameraZoom: Float) {
        viewModelScope.launch {
            _currentCameraZoomOnIdle.value?.also { lastCacheValue ->
                if(lastCacheValue.shallUpdateMapByCamera(cameraZoom))
                    _updateMapForCameraChanges.send(Unit)
            }
            _currentCameraZoomOnIdle.emit(cameraZoom)
        }
    }

    fun updateMyLocationMarker(marker: Marker) {
        currentMyLocationMarker = marker
    }

    //
    // PRIVATE FUNCTIONS
    //
    private var currentMyLocationMarker: Marker? = null

    /**
     * Converts the app's LatLong into a maps LatLng, and moveCamera catches failures from the
     * factory.
     */
    private fun cameraCenterWithZoom(latLong: LatLong, zoom: Float) = moveCamera {
        CameraUpdateFactory.newLatLngZoom(LatLng(latLong.latitude, latLong.longitude), zoom)
    }

    /**
     * CameraUpdateFactory throws while the maps engine is not initialised (no map, e.g. without
     * Play services); the camera then stays where it is, as for an empty zone list below.
     */
    private fun moveCamera(update: () -> CameraUpdate) {
        runCatching(update).onSuccess { _cameraFlow.tryEmit(it) }
    }

    /**
     * Every point of every combined border polygon goes into one bounds builder. With an empty
     * zone list, or no points, build() throws IllegalStateException. That is caught below, so the
     * camera does not move. The same catch covers newLatLngBounds failing while the maps engine is
     * not ready.
     */
    private fun cameraZoomToZones(zones: List<Int>) {
        makeCombinedZoneBordersUseCase.combineZonesOptions(zones)
            .onSuccess {
                val borderBuilder = LatLngBounds.builder()
                it.forEach { options -> options.points.forEach { point -> borderBuilder.include(point) } }
                try {
                    _cameraFlow.tryEmit(CameraUpdateFactory.newLatLngBounds(borderBuilder.build(),
                        MapUtils.mapBorderPadding))
                } catch(t: Throwable) {
                    Timber.i("Could not build zone bounds for camera")
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Each clear helper sets one state flow to null. tryEmit on a MutableStateFlow always
     * succeeds, so it behaves like assigning value.
     */
    private fun clearActiveShadedTickets() {
        _activeShadedTicketArea.tryEmit(null)
    }
    private fun clearCommuterAddon() {
        _commuterAddonOptions.tryEmit(null)
    }
    private fun clearHighlightedZoneArea() {
        _zoneAreaOptions.tryEmit(null)
    }
    private fun clearJourneyRoute() {
            _routeBordersOptions.tryEmit(null)
    }
    private fun clearManualZonePicker() {
        _manualZonePickerOptions.tryEmit(null)
    }
    private fun clearMapEffects() {
        _mapZoneMarkers.tryEmit(null)
    }
    private fun clearRouteLine() {
        _routeLineOptions.tryEmit(null)
    }

    /**
     * Markers are built only while the layer is empty, so repeated calls without a clearAllMap in
     * between reuse the existing markers.
     */
    private fun makeDotZoneMarkers() {
        if(_mapZoneMarkers.value == null) {
            makeMapMarkersUseCase.makeZoneAreasForDOT()
                .onSuccess { _mapZoneMarkers.emit(it) }
                .launchIn(viewModelScope)
        }
    }

    // True when the zoom crosses the 9.5 threshold in either direction
    private fun Float.shallUpdateMapByCamera(newCameraZoom: Float)
        = this <= 9.5f && 9.5f <= newCameraZoom || newCameraZoom <= 9.5f && 9.5f <= this

}
