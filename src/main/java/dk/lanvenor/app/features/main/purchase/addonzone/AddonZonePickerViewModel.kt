/*
 * View model for picking an add-on zone. A zone arrives either through selectZone or from a map
 * tap through consumeClickedPoint, lands in a private flow, and is checked against the fareset
 * found at the zone's centre before it appears as selectedZone. The validated zone is turned into
 * the bottom tab's UI state. Dialogs go out on a shared flow as lambdas, and the popup result goes
 * out on a one-time channel. showModalPopup acts on whatever validated zone is current.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.content.Context
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLng
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.commuteraddon.ShowModalPopupUseCase
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AddonZonePickerViewModel @Inject constructor(
    private val faresetUseCase: GetFaresetUseCase,
    private val showModalPopupUseCase: ShowModalPopupUseCase,
    private val getZoneUseCase: GetZoneUseCase,
) : BaseViewModel() {

    /**
     * The defaults are the empty state: a hidden confirm button, the hint text, a white background
     * and no progress bar. setUI returns exactly this for a null zone.
     */
    data class AddonUIState(
        val isConfirmButtonVisible: Boolean = false,
        val zoneNameText: String = Translation.addonzonepicker.zonePickHint,
        val backgroundColor: Int = dk.nodes.nstack.R.color.white,
        val showProgressBar: Boolean = false,
    )

    private val _bottomUITabState = MutableStateFlow(AddonUIState())
    private val _currentFaresetState = MutableStateFlow<Fareset?>(null)
    private val _selectZone = MutableStateFlow<Zone?>(null)

    /**
     * Each emission is a lambda that the collector runs with its own Context, so the view model
     * never holds one.
     */
    private val _popUpDialogShowSharedFlow = MutableSharedFlow<((Context) -> Unit)>()
    val popUpDialogShowSharedFlow = _popUpDialogShowSharedFlow.asSharedFlow()

    private val _showModalPopup = createOneTimeChannel<Boolean>()
    val bottomUITabState: StateFlow<AddonUIState> = _bottomUITabState
    val currentFaresetState = _currentFaresetState.asStateFlow()
    /**
     * mapLatest cancels a validation still in flight when a newer zone arrives, so only the latest
     * choice can become selected. Eagerly starts validating at construction rather than on first
     * UI collection.
     */
    val selectedZone = _selectZone.mapLatest(::validateZoneWithFareset)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val showModalPopup = _showModalPopup.receiveAsFlow()

    init {
        // Keeps the bottom tab in sync with the validated zone
        viewModelScope.launch {
            // Every validated value, null included, replaces the whole state. This also clears the
            // progress bar that validation switched on.
            selectedZone.map {
                setUI(it)
            }.collect(_bottomUITabState::value::set)
        }
    }

    fun selectZone(zone: Zone?) {
        // Because this is a StateFlow, emitting a zone equal to the current one is conflated and
        // triggers no new validation.
        viewModelScope.launch { _selectZone.emit(zone) }
    }

    fun showModalPopup() {
        // On error, clearing the selection flows through the init collector and resets the tab to
        // its default state.
        showModalPopupUseCase(selectedZone.value)
            .onStart {  toggleProgressBar(true) }
            .onSuccess {
                _showModalPopup.send(it)
                toggleProgressBar(false)
            }
            .onError {
                showUnknownErrorDialog()
                _selectZone.emit(null)
            }
            .launchIn(viewModelScope)
    }

    private fun setUI(zone: Zone?): AddonUIState {
        zone ?: return AddonUIState()
        // For example, name "X" with ptoZoneId 5 gives "X (5)".
        val zoneName = "${zone.name} (${zone.ptoZoneId})"
        return AddonUIState(
            isConfirmButtonVisible = true,
            zoneNameText = zoneName,
            backgroundColor = R.color.lightGrey,
            showProgressBar = false,
        )
    }

    private suspend fun showNetworkIssueDialog(operationId: String) {
        _popUpDialogShowSharedFlow.emit { Dialogger.showInternetConnectionError(it, operationId) }
    }

    private suspend fun showRestrictedZoneDialog() {
        _popUpDialogShowSharedFlow.emit { Dialogger.showZoneSelectionErrorDialog(it) }
    }

    private suspend fun showUnknownErrorDialog() {
        _popUpDialogShowSharedFlow.emit { Dialogger.showUnknownErrorDialog(it) }
    }

    private fun toggleProgressBar(state: Boolean) {
        _bottomUITabState.update {
            it.copy(showProgressBar = state, isConfirmButtonVisible = !state)
        }
    }

    // Returns the zone only if its fareset allows selling a commuter supplement
    private suspend fun validateZoneWithFareset(zone: Zone?): Zone? {
        zone ?: return null

        // Early returns below leave the bar on until the collector applies setUI(null).
        toggleProgressBar(true)
        // A zone without a centre is rejected silently, with no dialog.
        val point = zone.center?: return null
        // A failed lookup emits the network dialog with the error's operation id, then yields
        // null.
        val fareset = faresetUseCase.byCoordinates(lat = point.latitude, long = point.longitude)
            .onError { showNetworkIssueDialog(it.mapToStdError().getOperationId()) }
            .takeOnSuccessOrNull()
            ?: return null

        // The fareset is only published on acceptance, so a rejected zone leaves the previous
        // fareset in currentFaresetState.
        if (fareset.commuterCardRules.sellCommuterSupplement) {
            _currentFaresetState.value = fareset
            return zone
        }
        showRestrictedZoneDialog()
        return null
    }

    fun consumeClickedPoint(point: LatLng?) {
        // Only success writes the selection. It feeds the same flow as selectZone, so it gets the
        // same validation.
        getZoneUseCase.getZoneByPoint(point)
            .onSuccess {
                _selectZone.value = it
            }
            .launchIn(viewModelScope)
    }
}
