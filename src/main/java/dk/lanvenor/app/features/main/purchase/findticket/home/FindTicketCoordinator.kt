/*
 * Drives the find-ticket screen: it merges view-model state into one screen state and one error
 * stream, mirrors the chosen source and destination onto the shared map, and turns taps into focus
 * changes or navigation. The coordinator is built through rememberFindTicketCoordinator, and its
 * init block starts three collectors in the given scope, so they stop when that scope is
 * cancelled. Continue is routed by the selected tab. Each navigation helper turns a missing
 * location, fareset or zone result into a logged warning plus a map error instead of navigating.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.getViewErrorFlow
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import timber.log.Timber

/**
 * The remembered coordinator is keyed on the view model, nav controller and scope, so a new one
 * with fresh collectors is created only when one of these changes.
 */
@Composable
fun rememberFindTicketCoordinator(
    findTicketViewModel: FindTicketViewModel,
    mapOperationViewModel: MapOperationViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
): FindTicketCoordinator = remember(findTicketViewModel, navController, scope) {
    FindTicketCoordinator(
        scope,
        mapOperationViewModel,
        navController,
        findTicketViewModel,
    )
}

class FindTicketCoordinator(
    scope: CoroutineScope,
    private val mapOperationViewModel: MapOperationViewModel,
    private val navController: NavController,
    private val viewModel: FindTicketViewModel,
) {
    /**
     * Errors from the view model arrive paired with true and warnings with false; a null warning
     * is passed on as null, not as a pair.
     */
    val viewErrors: Flow<Pair<StdError, Boolean>?> = merge(
        viewModel.getViewErrorFlow().map { Pair(it, true) },
        viewModel.viewWarningFlow.map { it?.let { Pair(it, false) } }
    )

    /**
     * The screen state is recomputed whenever any of the five flows emits. Missing place names
     * become empty strings, and Continue is enabled only when both ends are set, nothing is
     * loading and the current warnings allow continuing.
     */
    val findTicketStateFlow = combine(
        viewModel.focusModeFlow,
        viewModel.sourceDest,
        viewModel.collectedLoadingFlow,
        viewModel.selectedFlowType,
        viewModel.warningFlow
    ) { focusMode, sourceDest, isLoading, flowType, warnings ->
        FindTicketsState(
            sourceName = sourceDest.sourceName.orEmpty(),
            destName = sourceDest.destName.orEmpty(),
            isContinueEnabled = sourceDest.isAllProvided && !isLoading && FindTicketWarning.isAllowedToContinue(warnings),
            focusMode = focusMode,
            isLoading = isLoading,
            flowType = flowType,
            warningInformation = warnings
        )
    }

    init {
        // After waiting 2000 ms before collecting, each non-null own-location fix is used as the
        // source, but only while no source is chosen and the source field has focus, so an
        // existing source is not replaced.
        mapOperationViewModel.myLocation.onStart { delay(2000) }.filterNotNull()
            .onEach { myLocation ->
                if (viewModel.srcLocation.value == null && viewModel.focusMode == FocusMode.SOURCE) {
                    viewModel.consumePoint(
                        myLocation.toLatLng(),
                        true,
                    )
                }
            }.launchIn(scope)

        // Map taps are passed to the view model with no focus or state check here.
        mapOperationViewModel.clickedPointOnMap.onEach { latLong ->
            viewModel.consumePoint(latLong)
        }.launchIn(scope)

        // The map is redrawn whenever the source, destination or tab changes. The warning is read
        // at that moment rather than combined, so a change in warnings alone does not redraw.
        combine(
            viewModel.srcLocation,
            viewModel.dstLocation,
            viewModel.selectedFlowType
        ) { src, dst, flowType ->
            if (src == null && dst == null) {
                // nothing selected: reset the map to its initial state
                mapOperationViewModel.clearAllMap()
                mapOperationViewModel.initCameraDenmark()
            } else {
                // draw the commuter zone area or the source/destination markers
                val zoneId = src?.zoneId ?: dst?.zoneId
                // A zone id that is not an integer, for example "A3", gives null and falls back to
                // drawing markers.
                val zoneNumber = zoneId?.toIntOrNull()
                val isCommuterFlow = flowType == FindTicketFlowType.COMMUTER
                // Example: on the commuter tab, with source zone "12" and a single-selection
                // warning, the area of zone 12 is drawn with both points; if any condition fails,
                // plain markers are drawn.
                if (isCommuterFlow &&
                    zoneNumber != null &&
                    FindTicketWarning.isCommuterSingleSelectionWarning(viewModel.warningFlow.value)) {
                    mapOperationViewModel.drawZoneArea(
                        listOf(zoneNumber),
                        startLatLong = src?.latLong,
                        endLatLong = dst?.latLong
                    )
                } else {
                    mapOperationViewModel.drawSourceDest(src, dst, isCommuterFlow)
                }
            }
        }.launchIn(scope)
    }

    /**
     * The first tap on the source field only focuses it, and a tap while it already has focus
     * opens location search; the focus is reassigned in both cases.
     */
    fun onSourceClicked() = viewModel.focusMode.run {
        if (this == FocusMode.SOURCE) {
            navController.safeNavigate(
                FindTicketFragmentDirections.actionFindTicketFragmentToSearchLocationFragment()
            )
        }
        viewModel.focusMode = FocusMode.SOURCE
    }

    /**
     * Same two-step behaviour as onSourceClicked, for the destination field.
     */
    fun onDestClicked() = viewModel.focusMode.run {
        if (this == FocusMode.DEST) {
            navController.safeNavigate(
                FindTicketFragmentDirections.actionFindTicketFragmentToSearchLocationFragment()
            )
        }
        viewModel.focusMode = FocusMode.DEST
    }

    fun onFocusChanged(focusMode: FocusMode) {
        viewModel.focusMode = focusMode
    }

    fun onSwapToFrom() {
        viewModel.onSwapToFrom()
    }

    fun onFlowTypeChanged(type: FindTicketFlowType) {
        viewModel.onSelectedFlowTypeChanged(type)
    }

    /**
     * Each branch ends in Unit so that the when, and therefore the function, yields Unit rather
     * than the Result returned by the navigation helpers.
     */
    fun clickContinueButton() = when(viewModel.selectedFlowType.value) {
        FindTicketFlowType.FROM_TO -> {
            // A zone result with a destination that was not picked through search leads to the
            // zone configuration screen; otherwise the ticket suggestions open.
            if (viewModel.zoneResult != null && !viewModel.isDstFromSearch) {
                navigateToZoneScreen()
            } else {
                navigateToTicketSuggestionPicker(OrderType.TICKET)
            }
            Unit
        }
        FindTicketFlowType.DSB_ADDON -> {
            navigateToTicketSuggestionPicker(OrderType.DSB_ONE)
            Unit
        }
        FindTicketFlowType.COMMUTER -> {
            // A missing fareset is logged and shown as a map error, and no navigation happens.
            runCatching {
                val sourceFareset = checkNotNull(viewModel.sourceFareset) { "No sourceFareset" }
                val destFareset = checkNotNull(viewModel.destFareset) { "No destFareset" }
                // Both ends must be in Region.EAST; any other pair, even two ends in the same
                // non-east region, gives false.
                sourceFareset.regionType == Region.EAST
                    && destFareset.regionType == Region.EAST
            }.onSuccess { canDriveWithoutFerry ->
                navigateToCommuterFlow(canDriveWithoutFerry)
            }.onFailure {
                Timber.w("clickContinueButton error: ${it.message}")
                viewModel.showMapError()
            }
            Unit
        }
    }

    /**
     * @param canDriveWithoutFerry true when both source and destination lie in [Region.EAST];
     * then the commuter type screen is shown, otherwise the card suggestion picker.
     * */
    private fun navigateToCommuterFlow(canDriveWithoutFerry: Boolean) = runCatching {
        // Both locations are required; a missing one fails the Result and is handled in onFailure
        // below.
        val fromLoc = checkNotNull(viewModel.srcLocation.value) { "No srcLocation" }
        val toLoc = checkNotNull(viewModel.dstLocation.value) { "No dstLocation" }
        val terms = viewModel.getSearchTerms(fromLoc, toLoc)
        // A missing birthday takes precedence: the dialog opens and neither commuter screen is
        // shown, whatever the regions.
        if (viewModel.isBirthdayProvided().not()) {
            navController.navigate(
                FindTicketFragmentDirections.actionShowSetBirthdayDialog()
            )
        } else if (canDriveWithoutFerry) {
            navController.navigate(
                FindTicketFragmentDirections.actionFindTicketFragmentToCommuterTypeFragment(true, fromLoc, toLoc, terms)
            )
        } else {
            navController.navigate(
                FindTicketFragmentDirections.actionFindTicketFragmentToCardSuggestionPickerFragment(
                    srcLocation = fromLoc,
                    dstLocation = toLoc,
                    terms = terms,
                    type = OrderType.COMMUTER,
                )
            )
        }
    }.onFailure {
        Timber.w("clickContinueButton error: ${it.message}")
        viewModel.showMapError()
    }

    private fun navigateToTicketSuggestionPicker(orderType: OrderType) = runCatching {
        val fromLoc = checkNotNull(viewModel.srcLocation.value) { "No srcLocation" }
        val toLoc = checkNotNull(viewModel.dstLocation.value) { "No dstLocation" }
        val terms = viewModel.getSearchTerms(fromLoc, toLoc)
        // Only the source fareset is checked and passed on; the destination fareset plays no part
        // here.
        val fareset = checkNotNull(viewModel.sourceFareset) { "No sourceFareset" }
        navController.navigate(
            FindTicketFragmentDirections.actionFindTicketFragmentToTicketSuggestionPickerFragment(
                srcLocation = fromLoc,
                dstLocation = toLoc,
                terms = terms,
                sourceFareset = fareset,
                type = orderType,
            )
        )
    }.onFailure {
        Timber.w("clickContinueButton error: ${it.message}")
        viewModel.showMapError()
    }

    private fun navigateToZoneScreen() = runCatching {
        val fromLoc = checkNotNull(viewModel.srcLocation.value) { "No srcLocation" }
        val fareset = checkNotNull(viewModel.sourceFareset) { "No sourceFareset" }
        // The source location, its fareset and a zone result are all required, and the second
        // navigation argument is always null.
        val zoneResult = checkNotNull(viewModel.zoneResult) { "No zoneResult" }
        navController.navigate(
            FindTicketFragmentDirections.actionFindTicketFragmentToFastConfigFragment(fromLoc.name, null, fareset, zoneResult)
        )
    }.onFailure {
        Timber.w("clickContinueButton error: ${it.message}")
        viewModel.showMapError()
    }

    fun navigateBack() {
        navController.safeNavigateUp()
        onFlowTypeChanged(FindTicketFlowType.FROM_TO)
    }

    fun onDrawerSizeHintChanged(drawerSizeHint: Int) {
        mapOperationViewModel.setDrawerSizeHint(drawerSizeHint)
    }

    companion object
}
