/*
 * Connects the zone-finding view model to the map view model and to navigation for the zone
 * screen. Creating the coordinator starts collectors in the given scope. They turn device location
 * fixes and map taps into locations for the view model, and they clear or redraw the map when the
 * selected tab or the zone result changes. The view model's flows are also merged into one screen
 * state and one error/warning stream. UI callbacks either delegate to the view model or, on
 * continue, read the current result and navigate to the fare configuration screen.
 */
package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.findzone.FindZoneHomeFragmentDirections
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

@Composable
fun rememberFindZoneCoordinator(
    viewModel: FindZoneViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
    mapOperationViewModel: MapOperationViewModel
): FindZoneCoordinator {
    // The coordinator is rebuilt only when the view model, nav controller or scope changes. A new
    // mapOperationViewModel alone keeps the existing coordinator.
    return remember(
        key1 = viewModel,
        key2 = navController,
        key3 = scope
    ) {
        FindZoneCoordinator(
            scope = scope,
            viewModel = viewModel,
            mapOperationViewModel = mapOperationViewModel,
            navController = navController
        )
    }
}

/**
 * All collectors are launched in scope from init, so they run until that scope is cancelled.
 */
class FindZoneCoordinator(
    private val scope: CoroutineScope,
    internal val mapOperationViewModel: MapOperationViewModel,
    private val navController: NavController,
    private val viewModel: FindZoneViewModel
) {

    /**
     * Errors are paired with true and warnings with false, so one collector can tell them apart. A
     * null warning is emitted as null rather than as a pair.
     */
    val viewErrors = merge(
        viewModel.viewErrorFlow.map { throwable -> throwable to true },
        viewModel.viewWarningFlow.map { throwable ->
            throwable?.let { it to false }
        }
    )

    /**
     * combine emits nothing until each of the five flows has emitted once, then rebuilds the state
     * on every change.
     */
    val findZoneStateFlow: Flow<FindZoneState> = combine(
        viewModel.selectedAmountOfZones,
        viewModel.zoneNumbersToSelect,
        viewModel.collectedLoading,
        viewModel.warningFlow,
        viewModel.currentLocation,
    ) { zoneNumberSelected, zoneNumbersToSelect, loading, warning, location, ->
        val showFindLocationBtn = zoneNumbersToSelect.isNotEmpty() && !loading && location != null
        FindZoneState(
            showFindLocationBtn,
            loading,
            zoneNumberSelected,
            warning,
            zoneNumbersToSelect
        )
    }


    init {

        setupMyLocation(scope)

        // Each time the tab becomes selected, the map is reset and any stored result is redrawn,
        // because result changes are ignored while the tab is unselected.
        viewModel.isTabSelected
            .filter { it }
            .onEach {
                // Reset the map and redraw the current zone result, if any
                mapOperationViewModel.clearAllMap()
                mapOperationViewModel.initCameraDenmark()
                viewModel.finalZoneResult.value?.let { finalResult ->
                    mapOperationViewModel.drawZoneArea(finalResult.zoneResult.zonesIds, finalResult.source.latLong)
                }
            }
            .launchIn(scope)

        // Every tap on the map becomes a candidate location. It is passed without the second
        // argument that device fixes use.
        mapOperationViewModel.clickedPointOnMap
            .onEach { latLng -> viewModel.consumeLocation(latLng) }
            .launchIn(scope)

        viewModel.finalZoneResult.onEach { finalResult ->
            if (!viewModel.isTabSelected.value) return@onEach
            // A null result means there is nothing to show, so the map returns to the default
            // camera.
            if (finalResult == null) mapOperationViewModel.apply {
                clearAllMap()
                initCameraDenmark()
            }
            else mapOperationViewModel.drawZoneArea(finalResult.zoneResult.zonesIds, finalResult.source.latLong)
        }.launchIn(scope)
    }

    fun navigateBack() {
        navController.safeNavigateUp()
    }

    /**
     * A missing result or fareset, or a null isCurrentPointFromSrcLocation (through !!), throws.
     * Navigation failures throw too. All are caught here, logged, and shown as a map error.
     */
    fun onClickContinueButton() {
        try {
            val finalResult = viewModel.finalZoneResult.value
                ?: error("NO finalZoneResult")

            val currentFareset = viewModel.currentFareset.value
                ?: error("NO currentFareset")
            val isCurrentPointFromSrcLocation =
                viewModel.isCurrentPointFromSrcLocation.value!!

            val address = finalResult.source.name
            val latLng = finalResult.source.latLong

            // Coordinates are passed only when the point came from the source location; otherwise
            // null is passed with the address.
            navController.navigate(
                FindZoneHomeFragmentDirections.actionFindZoneHomeFragmentToFastConfigFragment(
                    address,
                    if (isCurrentPointFromSrcLocation) latLng else null,
                    currentFareset, finalResult.zoneResult
                )
            )
        } catch (t: Throwable) {
            Timber.w("Error on nav ToFastConfigFragment, ${t.message}")
            viewModel.showMapError()
        }
    }

    fun onDrawerSizeHintChanged(sizeHint: Int) {
        mapOperationViewModel.setDrawerSizeHint(sizeHint)
    }

    fun onFindLocationClick() {
        // Old warnings are cleared first, so only the outcome of this attempt is shown.
        viewModel.hideWarnings()
        setupMyLocationOnFind()
    }

    fun onTabSelected(selected: Boolean) {
        viewModel.onTabSelected(selected)
    }

    fun onZoneCountClicked(zoneCount: Int) {
        viewModel.onZoneCountClicked(zoneCount)
    }

    private fun setupMyLocationOnFind() {
        scope.launch {
            // Waits up to 5000 ms for the first non-null fix. A timeout yields null, which leads
            // to the permission request and the location warning.
            val myLatLng = withTimeoutOrNull(5000) {
                mapOperationViewModel.myLocation.first { it != null }
            }
            if (myLatLng == null) {
                viewModel.askForLocationPermission()
                viewModel.showLocationWarning()
            } else {
                viewModel.consumeLocation(myLatLng.toLatLng(), true)
            }
        }
    }

    /**
     * Called from init with the coordinator's own scope, which this parameter shadows.
     */
    private fun setupMyLocation(scope: CoroutineScope) {
        // Acts only while the tab is selected and no current location exists. Once currentLocation
        // is non-null, later fixes are ignored here.
        mapOperationViewModel.myLocation
            .onEach { latLng ->
                if (!(viewModel.currentLocation.value != null || !viewModel.isTabSelected.value)) {
                    // With the tab selected and no location yet, a null fix shows the warning
                    // instead of setting a location.
                    if (latLng == null) {
                        viewModel.showLocationWarning()
                        return@onEach
                    }
                    viewModel.consumeLocation(latLng.toLatLng(), true)
                }
            }
            .launchIn(scope)
    }

}
