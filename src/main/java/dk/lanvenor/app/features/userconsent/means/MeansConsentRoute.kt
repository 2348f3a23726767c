/*
 * Connects the means-consent screen to its coordinator. The coordinator's state flow is collected
 * with lifecycle awareness, starting from a default MeansState. Its methods are bundled into one
 * MeansActions, which is both provided to descendants and passed to the main screen. Coordinator
 * errors are shown as dialogs inside the theme.
 */
package dk.lanvenor.app.features.userconsent.means

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithDialog

@Composable
fun MeansConsentRoute(meansConsentCoordinator: MeansConsentCoordinator) {
    val state by meansConsentCoordinator.meansStateFlow.collectAsStateWithLifecycle(
        initialValue = MeansState()
    )
    val actions: MeansActions = rememberMeansActions(meansConsentCoordinator)

    // The handler is created disabled, so system back presses do not reach navigateBack here.
    BackHandler(false) { meansConsentCoordinator.navigateBack() }

    AppTheme {
        meansConsentCoordinator.viewErrors.ObserveErrorsWithDialog()

        ProvideMeansActions(actions) {
            MeansConsentMainScreen(state, actions)
        }
    }
}

@Composable
fun rememberMeansActions(coordinator: MeansConsentCoordinator): MeansActions {
    // Keyed on the coordinator, so the same actions object survives recompositions until the
    // coordinator changes.
    return remember(coordinator) {
        MeansActions(
            navigateBack = coordinator::navigateBack,
            clickContinueButton = coordinator::clickContinueButton,
            terminateFlow = coordinator::terminateFlow,
            onAllNotificationClicked = coordinator::onAllNotificationClicked,
            onAllEmailClicked = coordinator::onAllEmailClicked,
            navigateToDetails = coordinator::navigateToDetails
        )
    }
}
