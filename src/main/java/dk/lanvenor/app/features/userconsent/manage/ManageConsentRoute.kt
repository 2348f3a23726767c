/*
 * Entry composable for consent management. It collects the coordinator's state and screen-type
 * flows, binds an actions object to the coordinator and picks which screen to draw. The actions
 * are passed to the chosen screen and also provided to its descendants. Errors from viewErrors
 * appear in a dialog inside AppTheme.
 */
package dk.lanvenor.app.features.userconsent.manage

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithDialog

@Composable
fun ManageConsentRoute(
    manageConsentCoordinator: ManageConsentCoordinator,
) {
    // The initial value is shown until the flow emits. Collection stops while the lifecycle is
    // below STARTED.
    val state by manageConsentCoordinator.manageConsentStateFlow.collectAsStateWithLifecycle(
        initialValue = ManageConsentState()
    )
    // BLANK is the initial value, so nothing is drawn until the coordinator emits INFO or MANAGE.
    val manageScreenType by manageConsentCoordinator.manageScreenType.collectAsStateWithLifecycle(
        initialValue = ManageScreenType.BLANK
    )

    val actions = rememberManageConsentActions(manageConsentCoordinator)
    BackHandler(enabled = false) {
        manageConsentCoordinator.navigateBack()
    }
    AppTheme {
        ObserveErrorsWithDialog(
            flow = manageConsentCoordinator.viewErrors
        )
        ProvideManageConsentActions(actions) {
            // Only the MANAGE screen receives state. The INFO screen needs nothing but the
            // callbacks.
            when (manageScreenType) {
                ManageScreenType.INFO -> ManageConsentInfoScreen(actions)
                ManageScreenType.MANAGE -> ManageConsentMainScreen(state, actions)
                ManageScreenType.BLANK -> Unit
            }
        }
    }
}

@Composable
fun rememberManageConsentActions(coordinator: ManageConsentCoordinator): ManageConsentActions {
    // Keying on the coordinator keeps the same actions instance across recompositions and rebuilds
    // it only for a new coordinator. Note that onEnableAll is bound to onToggleAll.
    return remember(coordinator) {
        ManageConsentActions(
            navigateBack = coordinator::navigateBack,
            onCheckboxClicked = coordinator::onCheckboxClicked,
            onEnableAll = coordinator::onToggleAll,
            clickContinueButton = coordinator::clickContinueButton,
            onLinkClicked = coordinator::onLinkClicked,
            terminateFlow = coordinator::terminateFlow,
            infoHasBeenRead = coordinator::infoHasBeenRead,
            clickPrivacyPolicyLink = coordinator::clickPrivacyPolicyLink
        )
    }
}
