/*
 * Lets the user build a manual commuter zone selection by tapping the map. A tap enters through
 * consumeLocation, is resolved to a Zone in the _clickedPoint pipeline and is routed by
 * selectZone: it adds a potential zone, drops a removable one, or starts a new selection once the
 * region's fareset allows manual picking. The three mutable sets are the shared state;
 * refreshZones hands them to zoneMap.updateSelection and then copies them into the public list
 * flows. Selection size then drives the warning, enable and price flows.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import androidx.lifecycle.viewModelScope
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.setLoading

import com.google.android.gms.maps.model.LatLng

import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.runBlockingOrIgnore
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrThrow
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialogState
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase
import dk.lanvenor.app.core.usecases.ticket.settings.GetTicketPriceUseCase
import dk.lanvenor.app.features.nstack.Translation

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.stateIn

import timber.log.Timber

class CommuterPickerViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val faresetUseCase: GetFaresetUseCase,
    private val getTicketPriceUseCase: GetTicketPriceUseCase,
    internal val getZoneUseCase: GetZoneUseCase,
    private val zoneMap: ZoneMap
) : BaseViewModel() {
    /**
     * maxZones caps addZone, and minZones gates both the price and the enable flag.
     */
    private val maxZones = 8
    private val minZones = 2

    private val _clickedPoint = MutableSharedFlow<LatLng>()
    /**
     * The dialog starts visible, and onTabSelected sets it again each time the tab changes.
     */
    private val _initialWarning = MutableStateFlow(AppDialogState(true))
    private val _isTabSelected = MutableStateFlow(false)
    private val _sourceFareset = MutableStateFlow<Fareset?>(null)
    private val _sharedErrorFlow = MutableSharedFlow<StdError>()
    private val _viewWarningFlow = MutableSharedFlow<StdError?>()

    /**
     * These sets change only on the tap path (selectZone and setNewStartingPointIfPossible), and
     * each change is followed by refreshZones to publish it.
     */
    private val potential = mutableSetOf<Int>()
    private val removable = mutableSetOf<Int>()
    private val selection = mutableSetOf<Int>()

    val viewErrorFlow = _sharedErrorFlow.asSharedFlow()
    val viewWarningFlow = _viewWarningFlow.asSharedFlow()

    val potentialZones = MutableStateFlow<List<Int>>(emptyList())
    val removableZones = MutableStateFlow<List<Int>>(emptyList())
    val selectedZones = MutableStateFlow<List<Int>>(emptyList())

    val initialWarning: StateFlow<AppDialogState> = _initialWarning
    val isTabSelected: StateFlow<Boolean> = _isTabSelected

    /**
     * SharingStarted.Lazily starts the upstream loading flow only when the first collector
     * arrives.
     */
    val mapLoading = getLoadingFlow()
        .onEach { if (!it) delay(1_000) } // Hold the loading state one more second before it turns off
        .stateIn(viewModelScope, SharingStarted.Lazily, false)

    private val _warningFlow = MutableStateFlow<CommuterPickerWarning?>(null)

    val warningFlow = _warningFlow.asStateFlow()

    val enableFlow = MutableStateFlow(false)

    val priceFlow = MutableStateFlow<Double?>(null)

    init {
        // Each published selection recomputes the warning. The initial empty list therefore emits
        // MIN_2_ZONES straight away.
        selectedZones
            .map { getWarningBasedOnZones(it.size) }
            .onEach { _warningFlow.value = it }
            .onEach{ warning -> handleWarningEmits(warning) }
            .launchIn(viewModelScope)
        // Any error sent to the view also ends the loading state, so error branches need not clear
        // it themselves.
        viewErrorFlow
            .onEach { setLoading(false) }
            .launchIn(viewModelScope)

        _clickedPoint
            .map { getZoneUseCase.getZoneByPoint(it).takeOnSuccessOrThrow() }
            .onEach { selectZone(it) }
            .retry { error ->
                setLoading(false)
                emitStdError(StdError(message = Translation.sourcedestpicker.incorrectStopWarning))
                Timber.d("_clickedPoint error: ${error.message}")
                true
            }
            .launchIn(viewModelScope)
    }

    fun consumeLocation(point: LatLng) {
        // Taps on the map are ignored while this tab is not selected. Loading is turned on here
        // and cleared later by refreshZones, by the else branch of selectZone, or by an emitted
        // error.
        if(!isTabSelected.value) return
        Timber.d("Consume location CommuterPickerViewModel")
        setLoading(true)
        viewModelScope.launch {
            _clickedPoint.emit(point)
        }
    }

    fun isBirthdayProvided() = customerManager.getCustomer().getBirthday() != null

    fun onInitialWarningDismiss() {
        _initialWarning.value = AppDialogState(false)
    }

    /**
     * Selecting the tab shows the initial warning again, and deselecting it hides the warning.
     */
    fun onTabSelected(isSelected: Boolean) {
        _isTabSelected.value = isSelected
        _initialWarning.value = AppDialogState(isSelected)
    }

    fun showMapError() = emitStdError(StdError(message = Translation.sourcedestpicker.incorrectStopWarning))
    fun getSourceFareset() = _sourceFareset.value

    private suspend fun handleWarningEmits(warning: CommuterPickerWarning?){
        // A null warning clears the view warning, while either enum case forwards its own
        // viewError.
        if(warning == null) _viewWarningFlow.emit(null)
        else when(warning){
            CommuterPickerWarning.MIN_2_ZONES,
            CommuterPickerWarning.MAX_8_ZONES -> _viewWarningFlow.emit(warning.viewError)
        }
    }

    private fun emitStdError(error: StdError){
        viewModelScope.launch{ _sharedErrorFlow.emit(error) }
    }

    private fun addZone(id: Int) {
        Timber.d("addZone for manual picker $id")
        // Consider maximum zones
        if (selection.size < maxZones) {
            selection += id
        }
    }

    private suspend fun addZoneAsNewStartingPoint(id: Int) {
        // All three sets are reset so the tapped zone is the only selection. This runs only after
        // the fareset check in setNewStartingPointIfPossible passes.
        selection.clear()
        removable.clear()
        potential.clear()
        selection += id
        refreshZones()
        calculatePrice()
    }

    private fun calculatePrice(){
        // Fewer than 2 zones gives no price, so the button shows the plain continue label.
        val zones = selection.size.takeIf { it >= minZones }

        priceFlow.value = zones?.let{ getTicketPriceUseCase.getManualCommuterCardPrice(false, zones)}
    }

    /**
     * Picks the warning to show for the given number of selected zones
     */
    internal fun getWarningBasedOnZones(size: Int) = when {
        // 0 or 1 zones give MIN_2_ZONES, exactly 8 gives MAX_8_ZONES and 2 to 7 give null. Sizes
        // above 8 cannot occur because addZone stops at maxZones.
        size == 0 || size == 1 -> CommuterPickerWarning.MIN_2_ZONES
        size == 8 -> CommuterPickerWarning.MAX_8_ZONES
        else -> null
    }

    private suspend fun refreshZones() = withContext(Dispatchers.Default) {
        // Ask the map to recompute zones
        zoneMap.updateSelection(selection, removable, potential)
        Timber.i("Selected: ${selection.size} zones, with ${potential.size} potentials and ${removable.size} removable")

        // Inform views
        selectedZones.value = selection.toList()
        potentialZones.value = potential.toList()
        removableZones.value = removable.toList()
        // The enable flag uses the same threshold as calculatePrice, so the button is enabled
        // exactly when a price exists.
        enableFlow.value = selectedZones.value.size >= minZones

        setLoading(false)
    }

    private fun removeZone(id: Int){
        Timber.d("removeZone for manual picker $id")
        selection -= id
    }

    private suspend fun selectZone(zone: Zone) {
        val zoneId = zone.zoneId

        // Branch order matters: potential is checked before removable. A zone that is neither
        // selected nor potential starts a new selection. A selected zone that is not removable
        // only ends the loading state.
        when {
            potential.contains(zoneId) -> {
                addZone(zoneId)
                calculatePrice()
                refreshZones()
            }
            removable.contains(zoneId) -> {
                removeZone(zoneId)
                calculatePrice()
                refreshZones()
            }
            // Clicking outside of the outlined existing (after removing a zone for example) zones
            !selection.contains(zoneId) && !potential.contains(zoneId) -> {
                setNewStartingPointIfPossible(zone)
            }
            else -> setLoading(false)
        }
    }

    private suspend fun setNewStartingPointIfPossible(zone: Zone) {
        Timber.d("setNewStartingPointIfPossible for manual picker ${zone.zoneId}")
        val lat = zone.center?.latitude
        val lng = zone.center?.longitude
        // The zone center may be null, and then null coordinates are passed on. In the
        // wrong-region case loading is not cleared here but through the emitted error.
        faresetUseCase.byCoordinates(lat, lng)
            .onSuccess { fareset ->
                // User cannot use the manual zone picking fareset in the given region
                if (!fareset.commuterCardRules.allowManualZonePicking) {
                    emitStdError(StdError(message = Translation.manualzonepickwarning.wrongRegion))
                } else {
                    addZoneAsNewStartingPoint(zone.zoneId)
                    // The fareset is stored only when it accepts manual picking, after the
                    // selection has been reset.
                    _sourceFareset.value = fareset
                }
            }
            .runBlockingOrIgnore()
    }

    companion object
}
