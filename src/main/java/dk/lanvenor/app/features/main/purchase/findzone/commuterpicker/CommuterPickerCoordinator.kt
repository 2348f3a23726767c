/*
 * Connects the commuter zone picker screen to its view model, the shared map view model and
 * navigation. Map clicks go into the view model as locations, and the selected, potential and
 * removable zone lists come back out as map drawings while the picker tab is selected. Selecting
 * the tab clears the map and then either redraws the current selection or, when the selection is
 * empty, passes the device location to the view model. The screen reads merged messages and one
 * combined state flow, and its callbacks delegate here.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.combine
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.Pricing
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.fareset.CommuterCardFaresetRules
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.utilities.AppTime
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
import kotlinx.coroutines.withTimeoutOrNull
import timber.log.Timber

/**
 * rememberCoroutineScope gives a scope that is cancelled when this composable leaves composition,
 * which also stops the collectors the coordinator starts.
 */
@Composable
fun rememberCommuterPickerCoordinator(
    viewModel: CommuterPickerViewModel = hiltViewModel(),
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
    mapOperationViewModel: MapOperationViewModel
): CommuterPickerCoordinator {
    // Keyed on viewModel, navController and scope only. A different mapOperationViewModel passed
    // later is ignored until one of those keys changes.
    return remember(viewModel, navController, scope) {
        CommuterPickerCoordinator(
            scope = scope,
            mapOperationViewModel = mapOperationViewModel,
            navController = navController,
            viewModel = viewModel
        )
    }
}

/**
 * The coordinator keeps no state of its own. Its work is the collectors launched in init, which
 * run in the given scope until that scope is cancelled.
 */
class CommuterPickerCoordinator(
    scope: CoroutineScope,
    private val mapOperationViewModel: MapOperationViewModel,
    private val navController: NavController,
    private val viewModel: CommuterPickerViewModel,
) {

    // Errors are paired with true, warnings with false
    val viewErrors: Flow<Pair<StdError, Boolean>?> =
        merge(
            viewModel.viewErrorFlow.map { Pair(it, true) },
            viewModel.viewWarningFlow.map{ it?.let { Pair(it, false) } },
        )

    /**
     * Builds CommuterPickerState from the six view model flows, passed in constructor argument
     * order.
     */
    val commuterPickerStateFlow = combine(
        viewModel.enableFlow,
        viewModel.priceFlow,
        viewModel.warningFlow,
        viewModel.isTabSelected,
        viewModel.mapLoading,
        viewModel.initialWarning,
        ::CommuterPickerState
    )


    init {
        // Each point clicked on the map is forwarded to the view model as a location.
        mapOperationViewModel.clickedPointOnMap.onEach { viewModel.consumeLocation(it) }.launchIn(scope)
        // isTabSelected exposes value, so it is a StateFlow and repeats no equal values. This
        // block therefore runs on the initial true value and on each switch from false to true.
        viewModel.isTabSelected.filter { it }.onEach {
            mapOperationViewModel.clearAllMap()
            mapOperationViewModel.initCameraDot()
            // An empty selection becomes null here, so the map falls back to the device location
            // instead of drawing nothing.
            val selected = viewModel.selectedZones.value.takeIf { it.isNotEmpty() }
            val potential = viewModel.potentialZones.value
            val removable = viewModel.removableZones.value
            if (selected != null) {
                mapOperationViewModel.drawManualSelection(selected, potential, removable)
            } else {
                setupMyLocation()
            }
        }.launchIn(scope)

        // Redraws whenever any zone list changes, but only while the tab is selected. Changes made
        // while the tab is hidden appear when the tab is next selected, through the block above.
        combine(viewModel.selectedZones, viewModel.potentialZones, viewModel.removableZones){ a, b, c -> Triple(a,b,c) }.onEach { triple ->
            if (viewModel.isTabSelected.value)
                mapOperationViewModel.drawManualSelection(triple.first, triple.second, triple.third)
        }.launchIn(scope)
    }

    private suspend fun setupMyLocation() {
        // Waits at most 2000 ms for the first non-null location. Because this runs inside the tab
        // collector, later tab changes wait until it finishes.
        val myLocation = withTimeoutOrNull(2000) {
            mapOperationViewModel.myLocation.first { it != null }
        }
        // On timeout, no location is consumed and the selection stays empty.
        if (myLocation != null)
            viewModel.consumeLocation(myLocation.toLatLng())
    }

    fun navigateBack() {
        navController.safeNavigateUp()
    }

    fun onInitialWarningDismiss() {
        viewModel.onInitialWarningDismiss()
    }

    /**
     * error throws IllegalStateException, which the catch below logs before showing a map error.
     * For example, with one selected zone the takeIf check fails with "Wrong no of zones".
     * Navigation failures are caught the same way.
     */
    fun onClickContinueButton() {
        try {
            if (!viewModel.isBirthdayProvided()) {
                navController.navigate(
                    FindZoneHomeFragmentDirections.actionShowSetBirthdayDialog()
                )
            } else {
                val zones =
                    viewModel.selectedZones.value.takeIf { it.size >= 2 }
                    ?: error("Wrong no of zones")
                val sourceFareset = viewModel.getSourceFareset() ?: error("No sourceFareset")
                navController.navigate(
                    FindZoneHomeFragmentDirections.actionFindZoneHomeFragmentToCommuterTypeFragment(
                        isCommuter20Allowed = true,
                        cardResult = emptyCardResult(zones, sourceFareset),
                    )
                )
            }
        } catch (e: Throwable) {
            Timber.w("Error on nav ToFastConfigFragment, ${e.message}")
            viewModel.showMapError()
        }
    }

    /**
     * Builds a placeholder CardResult for the commuter type screen, with empty pricing and no
     * waypoints. Validity starts today and ends 29 days later. The zone count is stored as text,
     * so three zones give "3".
     */
    private fun emptyCardResult(zones: List<Int>, fareset: Fareset): CardResult {
        val zoneCount = zones.size
        val startDate = AppTime.nowDateJava()
        return CardResult(
            validFrom = startDate,
            validTo = startDate.plusDays(29),
            info = CardInfo(
                cardType = "Zone",
                amountOfZones = zoneCount.toString(),
                prices = Pricing(),
                faresetId = 7,
                faresetRule = CommuterCardFaresetRules(
                    7,
                    fareset.region,
                    true,
                    fareset.commuterCardRules.toCommuterCardFareset(),
                ),
                searchMethodStart = SearchType.MAP_CLICK.value,
                searchMethodEnd = SearchType.MAP_CLICK.value
            ),
            zoneIds = zones,
            waypoints = listOf(),
        )
    }

    fun onTabSelected(value: Boolean) {
        viewModel.onTabSelected(value)
    }

    fun onDrawerSizeHintChanged(px: Int) {
        mapOperationViewModel.setDrawerSizeHint(px)
    }

}
