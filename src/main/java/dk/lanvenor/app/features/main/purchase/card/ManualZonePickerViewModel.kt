/*
 * Turns zone-picker requests into one-off events on two shared flows: zone actions paired with
 * their zone, and dialog lambdas that the collector runs with its own Context. Adding and removing
 * a zone emit at once. Choosing a new starting point first fetches the fare-set for the zone's
 * center, then emits either a START_NEW action or a dialog. Each emit runs in its own
 * viewModelScope coroutine, so the public methods return without waiting.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.core.data.interactors.GetFaresetInteractor
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.utilities.Dialogger

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class ManualZonePickerViewModel @Inject constructor(
    private val faresetInteractor: GetFaresetInteractor
) : ViewModel() {

    enum class ZoneAction { REMOVE, ADD, START_NEW }

    /**
     * Dialogs travel as functions of Context so the ViewModel never holds a Context. These flows
     * have no replay or buffer, so an event emitted while nothing collects is dropped.
     */
    private val _popUpDialogShowSharedFlow = MutableSharedFlow<(Context) -> Unit>()
    val popUpDialogShowSharedFlow: SharedFlow<(Context) -> Unit> = _popUpDialogShowSharedFlow.asSharedFlow()

    /**
     * Collectors get each action with its zone as a Pair and apply it to their own selection.
     */
    private val _zoneActionExecuteSharedFlow = MutableSharedFlow<Pair<ZoneAction, Zone>>()
    val zoneActionExecuteSharedFlow: SharedFlow<Pair<ZoneAction, Zone>> = _zoneActionExecuteSharedFlow.asSharedFlow()

    fun removeZone(zone: Zone) {
        viewModelScope.launch {
            _zoneActionExecuteSharedFlow.emit(ZoneAction.REMOVE to zone)
        }
    }

    fun addZone(zone: Zone) {
        viewModelScope.launch {
            _zoneActionExecuteSharedFlow.emit(ZoneAction.ADD to zone)
        }
    }

    private fun addZoneAsNewStartingPoint(zone: Zone) {
        viewModelScope.launch {
            _zoneActionExecuteSharedFlow.emit(ZoneAction.START_NEW to zone)
        }
    }

    private fun showRestrictedZoneDialog() {
        viewModelScope.launch {
            _popUpDialogShowSharedFlow.emit { context ->
                Dialogger.showZoneSelectionErrorDialog(context)
            }
        }
    }

    private fun showNetworkIssueDialog() {
        viewModelScope.launch {
            _popUpDialogShowSharedFlow.emit { context ->
                Dialogger.showInternetConnectionError(context)
            }
        }
    }

    fun setNewStartingPointIfPossible(zone: Zone) {
        viewModelScope.launch {
            val zoneCenter = zone.center
            // Take latest configured fare-set
            val latestConfiguredFareset = zoneCenter?.let {
                it.latitude?.let { latitude ->
                    it.longitude?.let { longitude ->
                        try {
                            faresetInteractor.run(
                                GetFaresetInteractor.InputWithCoordinates(
                                    latitude, longitude
                                )
                            )
                        } catch (t: Throwable) {
                            Timber.w(t, "Cannot retrieve fareset to run action")
                            null
                        }
                    }
                }
            }
            when {
                // A null fare-set shows the connection error dialog, even when the only cause was
                // missing coordinates.
                latestConfiguredFareset == null -> {
                    showNetworkIssueDialog()
                }
                // Only a fare-set whose commuter-card rules allow manual picking lets the zone
                // become the new starting point.
                !latestConfiguredFareset.commuterCardRules.allowManualZonePicking -> {
                    showRestrictedZoneDialog()
                }
                else -> {
                    addZoneAsNewStartingPoint(zone)
                }
            }
        }
    }
}
