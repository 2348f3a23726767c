/*
 * Composes the consent details screen. It collects the coordinator's state into UI state, binds an
 * action set to the coordinator's methods and sends the system back press to the coordinator. It
 * then draws the main screen inside the app theme, with a dialog that observes the coordinator's
 * errors. The actions are both provided to the content tree and passed directly to the main
 * screen.
 */
package dk.lanvenor.app.features.userconsent.details

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithDialog

@Composable
fun DetailsConsentRoute(detailsConsentCoordinator: DetailsConsentCoordinator) {
    // Collection follows the lifecycle, and a default DetailsConsentState is shown until the flow
    // emits.
    val uiState: DetailsConsentState by detailsConsentCoordinator.detailsConsentStateFlow.collectAsStateWithLifecycle(
        initialValue = DetailsConsentState(),
    )

    val actions = rememberDetailsConsentActions(detailsConsentCoordinator)
    // Remembered per coordinator, so BackHandler gets the same lambda across recompositions.
    val navigateBack: () -> Unit = remember(detailsConsentCoordinator) {
        {
            detailsConsentCoordinator.navigateBack()
        }
    }

    BackHandler(
        onBack = navigateBack
    )

    AppTheme {
        ObserveErrorsWithDialog(flow = detailsConsentCoordinator.viewErrors)
        ProvideDetailsConsentActions(
            actions = actions,
            content = {
                DetailsConsentMainScreen(
                    uiState,
                    actions
                )
            }
        )
    }
}

@Composable
fun rememberDetailsConsentActions(coordinator: DetailsConsentCoordinator): DetailsConsentActions {
    // Built once per coordinator. Each callback is a method reference, so the screen calls
    // straight into the coordinator, for example onEnableAll runs onToggleAll.
    return remember(coordinator) {
        DetailsConsentActions(
            navigateBack = coordinator::navigateBack,
            onEnableAll = coordinator::onToggleAll,
            clickContinueButton = coordinator::clickContinueButton,
            terminateFlow = coordinator::terminateFlow,
            onEmailChanged = coordinator::onEmailChanged,
            onNotificationChanged = coordinator::onNotificationChanged,
        )
    }
}
