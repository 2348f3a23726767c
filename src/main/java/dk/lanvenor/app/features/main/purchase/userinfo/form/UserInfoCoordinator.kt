/*
 * Connects the user-info screen to its view model and navigation. UI callbacks forward field
 * edits, calendar opening and continue to the view model. The state flow merges user data with the
 * loading flag. Each userSavedEvent emission hands the NavController to onUserInfoProvided.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.getLoadingFlow
import androidx.navigation.NavController
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class UserInfoCoordinator(
    scope: CoroutineScope,
    private val navController: NavController,
    private val onUserInfoProvided: (NavController) -> Unit,
    private val viewModel: UserInfoViewModel
) {
    /**
     * Nothing is emitted until both flows have produced a value; after that, a change in either
     * one yields a new UserInfoState.
     */
    val userInfoStateFlow: Flow<UserInfoState> =
        combine(viewModel.userData, viewModel.getLoadingFlow()) { userData, isLoading ->
            UserInfoState(userData, isLoading)
        }

    /**
     * This collection runs for as long as scope does. With the default rememberCoroutineScope, it
     * stops when the composable leaves composition.
     */
    init {
        viewModel.userSavedEvent
            .onEach { onUserInfoProvided(navController) }
            .launchIn(scope)
    }

    fun navigateBack() = navController.safeNavigateUp()

    fun onBirthdayClicked() = viewModel.openCalendar()

    /**
     * Onward navigation happens only through userSavedEvent collected in init, not from this call.
     */
    fun onContinueClick() = viewModel.safeUserData()

    fun onEmailUpdated(value: String) = viewModel.updateUserData(email = value)

    fun onFirstNameUpdated(value: String) = viewModel.updateUserData(firstName = value)

    fun onLastNameUpdated(value: String) = viewModel.updateUserData(lastName = value)

}

/**
 * The coordinator is remembered with viewModel, navController and scope as keys. It keeps the
 * onUserInfoProvided lambda it was first created with.
 */
@Composable
internal fun rememberUserInfoCoordinator(
    viewModel: UserInfoViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
    onUserInfoProvided: (NavController) -> Unit
) = remember(viewModel, navController, scope) {
    UserInfoCoordinator(
        scope = scope,
        navController = navController,
        onUserInfoProvided = onUserInfoProvided,
        viewModel = viewModel
    )
}
