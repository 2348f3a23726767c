/*
 * Connects the means consent screen to navigation and to the consent state shared across the flow.
 * Construction starts two collectors in the given scope that copy the shared targets and loading
 * flag into the screen's view model. The screen's state flow combines that loading flag with the
 * targets and details into one MeansState. User actions either navigate or forward to the shared
 * view model.
 */
package dk.lanvenor.app.features.userconsent.means

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import androidx.lifecycle.setLoading
import androidx.navigation.NavController

import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

import timber.log.Timber

class MeansConsentCoordinator(
    scope: CoroutineScope,
    private val navController: NavController,
    private val sharedViewModel: SharedConsentViewModel,
    private val viewModel: MeansConsentViewModel,
) {

    /**
     * Navigates to the email dialog when the shared model asks for it, and otherwise saves the
     * consents directly. Any exception from navigation is logged as a warning, not thrown.
     */
    fun clickContinueButton() {
        if (sharedViewModel.shallPromptWithEmailDialog()) {
            kotlin.runCatching {
                val action = MeansConsentFragmentDirections.actionShowEmailDialogFragment()
                navController.navigate(action)
            }.onFailure { Timber.w("actionShowEmailDialogFragment error: ${it.message}")}
        } else {
            sharedViewModel.saveUserConsents()
        }
    }

    fun navigateBack() {
        navController.safeNavigateUp()
    }

    fun navigateToDetails() {
        kotlin.runCatching {
            val action = MeansConsentFragmentDirections.actionMeansConsentFragmentDetailsConsentFragment()
            navController.navigate(action)
        }.onFailure { Timber.w("navigateToDetails error: ${it.message}")}
    }

    /**
     * Both all-toggles call onAllSelected(email, notifications) and keep the other channel's
     * current value. For example, switching email on while notifications are unselected sends
     * (true, false).
     */
    fun onAllEmailClicked(isToggleOn: Boolean) {
        val isAllNotificationsSelected = viewModel.meansTargetsState.value.isAllNotificationsSelected
        sharedViewModel.onAllSelected(isToggleOn, isAllNotificationsSelected)
    }

    fun onAllNotificationClicked(isToggleOn: Boolean) {
        val isAllEmailSelected = viewModel.meansTargetsState.value.isAllEmailSelected
        sharedViewModel.onAllSelected(isAllEmailSelected, isToggleOn)
    }

    fun terminateFlow() {
        sharedViewModel.skipFlow()
    }

    /**
     * This is a cold flow: it emits a MeansState only once collected, and again whenever any of
     * the three sources changes.
     */
    val meansStateFlow = combine(
        viewModel.getLoadingFlow(),
        viewModel.meansTargetsState,
        viewModel.meansDetailsState
    ) { isLoading, stateTargets, means ->
        MeansState(isLoading, stateTargets, means, sharedViewModel.isProfileFlow())
    }

    val viewErrors = sharedViewModel.getViewErrorFlow()


    init {
        sharedViewModel.sharedConsentTargets.onEach {
            viewModel.updateTargetsForModel(it)
        }.launchIn(scope)

        sharedViewModel.getLoadingFlow().onEach { viewModel.setLoading(it) }.launchIn(scope)
    }
}

@Composable
fun rememberMeansCoordinator(
    model: MeansConsentViewModel = hiltViewModel(),
    sharedViewModel: SharedConsentViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
): MeansConsentCoordinator = remember(model, navController, scope) {
    // The coordinator is reused across recompositions until model, navController or scope changes,
    // so the init collectors are not started twice for the same scope.
    MeansConsentCoordinator(scope, navController, sharedViewModel, model)
}
