/*
 * Wires a UserInfoCoordinator into the Compose screen: its state flow is collected with lifecycle
 * awareness, its methods are wrapped as a UserInfoActions bundle, and system back presses go to
 * navigateBack. The same actions object is both provided to descendants through
 * ProvideUserInfoActions and passed directly to UserInfoMainScreen.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import dk.lanvenor.app.core.designsystem.theme.AppTheme

@Composable
fun UserInfoRoute(
    userInfoCoordinator: UserInfoCoordinator
) {
    // The default UserInfoState is shown until the flow emits its first value.
    val state by userInfoCoordinator.userInfoStateFlow.collectAsStateWithLifecycle(UserInfoState())
    val actions = rememberUserInfoActions(coordinator = userInfoCoordinator)

    val onBack = remember(userInfoCoordinator) { { userInfoCoordinator.navigateBack() } }
    BackHandler(onBack = onBack)

    AppTheme {
        ProvideUserInfoActions(actions) {
            UserInfoMainScreen(
                state = state,
                actions = actions
            )
        }
    }
}

@Composable
fun rememberUserInfoActions(coordinator: UserInfoCoordinator): UserInfoActions {
    // Keyed on the coordinator, so recompositions reuse one actions object and it is rebuilt only
    // for a new coordinator.
    return remember(coordinator) {
        UserInfoActions(
            navigateBack = coordinator::navigateBack,
            onContinueClick = coordinator::onContinueClick,
            onBirthdayClicked = coordinator::onBirthdayClicked,
            onFirstNameUpdated = coordinator::onFirstNameUpdated,
            onLastNameUpdated = coordinator::onLastNameUpdated,
            onEmailUpdated = coordinator::onEmailUpdated,
        )
    }
}
