/*
 * Shows a two-tab purchase screen that switches between a zone lookup and a manual commuter
 * picker, each driven by its own coordinator. The route collects both coordinators' state flows
 * and wraps their methods into remembered action bundles. The visible tab comes only from the
 * picker state's isTabSelected flag. Tab taps and the warning dialog's cancel button notify both
 * coordinators with opposite flags, and back presses go to whichever coordinator owns the visible
 * tab.
 */
package dk.lanvenor.app.features.main.purchase.findzone

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dk.lanvenor.app.core.designsystem.components.ElevatedBottomLine
import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialog
import dk.lanvenor.app.core.designsystem.components.toplayout.AppTopNavBar
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerActions
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerCoordinator
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerMainScreen
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerState
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.ProvideCommuterPickerActions
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneActions
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneCoordinator
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneMainScreen
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneState
import dk.lanvenor.app.features.main.purchase.findzone.zone.ProvideFindZoneActions
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun FindZoneRoute(
    findZoneCoordinator: FindZoneCoordinator,
    commuterPickerCoordinator: CommuterPickerCoordinator,
) {
    // Until the flow first emits, a default FindZoneState is rendered; collection pauses while the
    // lifecycle is below STARTED.
    val zoneState by findZoneCoordinator.findZoneStateFlow.collectAsStateWithLifecycle(
        initialValue = FindZoneState()
    )
    val zoneActions = rememberFindZoneActions(coordinator = findZoneCoordinator)

    val manualPickerState by commuterPickerCoordinator.commuterPickerStateFlow.collectAsStateWithLifecycle(
        initialValue = CommuterPickerState()
    )
    val manualPickerActions = rememberCommuterPickerActions(coordinator = commuterPickerCoordinator)

    // Only the picker's flag picks the tab, so a switch shows up only after the picker coordinator
    // emits new state. For example, isTabSelected true gives index 1, which shows the picker
    // screen and routes back presses to the picker coordinator.
    val selectedTabIndex = if (manualPickerState.isTabSelected) 1 else 0
    // Intercepts the system back press so the coordinator of the visible tab decides what back
    // means.
    BackHandler {
        when (selectedTabIndex) {
            0 -> findZoneCoordinator.navigateBack()
            1 -> commuterPickerCoordinator.navigateBack()
        }
    }
    AppTheme {
        // List order must match the indices used by selectedTabIndex and the when below: 0 is zone
        // and 1 is commuter.
        val tabs = listOf(
            Translation.buyTicketTab.zone,
            Translation.buyTicketTab.commuter,
        )
        Column {
            // A 1dp full-width divider drawn above the tab bar.
            Spacer(
                modifier = Modifier
                    .height(1.dp)
                    .fillMaxWidth()
                    .background(color = Color(0xFF53535B))
            )
            // Tapping index 0 sends true to the zone actions and false to the picker actions.
            // Index 1 sends the reverse, so both coordinators always get a consistent pair.
            AppTopNavBar(
                selectedTabIndex = selectedTabIndex,
                onTabSelected = { index ->
                    val isTabZoneSelected = index == 0
                    zoneActions.onTabToggled(isTabZoneSelected)
                    manualPickerActions.onTabToggled(!isTabZoneSelected)
                },
                tabsNames = tabs,
                backgroundColor = Color.White.copy(0.7f),
            )
            ElevatedBottomLine()
            Spacer(Modifier.height(8.dp))
            when (selectedTabIndex) {
                0 -> {
                    ProvideFindZoneActions(actions = zoneActions) {
                        FindZoneMainScreen(
                            state = zoneState,
                            actions = zoneActions,
                            viewErrors = findZoneCoordinator.viewErrors,
                        )
                    }
                }

                1 -> {
                    // The dialog is composed whenever tab 1 is shown, and its visibility comes
                    // from initialWarningState. Continue dismisses the warning through the
                    // coordinator. Cancel sends the same call pair as tapping tab 0, which returns
                    // the user to the zone tab.
                    AppDialog(
                        state = manualPickerState.initialWarningState,
                        title = Translation.manualzonepickwarning.warningTitle,
                        body = Translation.manualzonepickwarning.warningMessage,
                        positiveButtonText = Translation.defaultSection.continy,
                        positiveButtonAction = { manualPickerActions.onInitialWarningDismiss() },
                        negativeButtonText = Translation.defaultSection.cancel,
                        negativeButtonAction = {
                            zoneActions.onTabToggled(true)
                            manualPickerActions.onTabToggled(false)
                        },
                    )
                    // The same action bundle goes to the provider and is also passed straight to
                    // the screen.
                    ProvideCommuterPickerActions(actions = manualPickerActions) {
                        CommuterPickerMainScreen(
                            state = manualPickerState,
                            actions = manualPickerActions,
                            viewErrors = commuterPickerCoordinator.viewErrors,
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun rememberFindZoneActions(
    coordinator: FindZoneCoordinator,
): FindZoneActions {
    // Keyed on the coordinator, so the bundle is rebuilt only when a different coordinator
    // instance arrives. Recompositions caused by state changes reuse the same object. onTabToggled
    // is wired to the coordinator's onTabSelected.
    return remember(key1 = coordinator) {
        FindZoneActions(
            onClickContinueButton = coordinator::onClickContinueButton,
            onDrawerSizeHintChanged = coordinator::onDrawerSizeHintChanged,
            onZoneCountClicked = coordinator::onZoneCountClicked,
            onTabToggled = coordinator::onTabSelected,
            onFindLocationClick = coordinator::onFindLocationClick,
        )
    }
}

@Composable
fun rememberCommuterPickerActions(
    coordinator: CommuterPickerCoordinator,
): CommuterPickerActions {
    // Built the same way as the zone bundle and likewise cached per coordinator instance. This
    // bundle also exposes navigateBack and the warning-dismiss call used by the dialog above.
    return remember(key1 = coordinator) {
        CommuterPickerActions(
            navigateBack = coordinator::navigateBack,
            onClickContinueButton = coordinator::onClickContinueButton,
            onDrawerSizeHintChanged = coordinator::onDrawerSizeHintChanged,
            onTabToggled = coordinator::onTabSelected,
            onInitialWarningDismiss = coordinator::onInitialWarningDismiss,
        )
    }
}
