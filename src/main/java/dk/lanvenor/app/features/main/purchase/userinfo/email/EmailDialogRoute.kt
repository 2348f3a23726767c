/*
 * Renders the email dialog by collecting the coordinator's state with lifecycle awareness and
 * routing system back presses to the coordinator. It also shows the coordinator's errors in a
 * dialog and passes one action set both to descendants and directly to the main screen.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme
import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithDialog

@Composable
fun EmailDialogRoute(
    emailDialogCoordinator: EmailDialogCoordinator
) {
    // A default EmailDialogState is shown until the flow first emits.
    val state by emailDialogCoordinator.emailDialogStateFlow.collectAsStateWithLifecycle(initialValue = EmailDialogState())
    val actions = rememberEmailDialogActions(emailDialogCoordinator)

    BackHandler { emailDialogCoordinator.navigateBack() }
    AppTheme {
        ObserveErrorsWithDialog(emailDialogCoordinator.viewErrors)
        ProvideEmailDialogActions(actions) {
            EmailDialogMainScreen(state = state, actions = actions)
        }
    }
}

@Composable
fun rememberEmailDialogActions(coordinator: EmailDialogCoordinator) = remember(coordinator) {
    EmailDialogActions(
        navigateBack = coordinator::navigateBack,
        onEmailChange = coordinator::onEmailChange,
        onSaveClicked = coordinator::onSaveClicked
    )
}
