/*
 * Joins the email dialog view model to navigation: it merges loading, text and save-enabled flows
 * into EmailDialogState, forwards edits and save clicks, and navigates up when a save event
 * arrives, collecting that event in the given scope.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.NavController

import dk.lanvenor.app.arch.extensions.safeNavigateUp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class EmailDialogCoordinator(
    scope: CoroutineScope,
    private val navController: NavController,
    private val viewModel: EmailDialogViewModel,
) {
    /**
     * Emits nothing until all three sources have emitted once; after that each change produces a
     * new state.
     */
    val emailDialogStateFlow = combine(
        viewModel.loadingFlow,
        viewModel.emailText,
        viewModel.saveEnabled,
    ) { isLoading, emailText, saveEnabled ->
        EmailDialogState(saveEnabled, isLoading, emailText)
    }

    val viewErrors = viewModel.viewErrorFlow

    init {
        viewModel.emailSavedEvent
            .onEach { navigateBack() }
            .launchIn(scope)
    }

    fun navigateBack() {
        navController.safeNavigateUp()
    }

    fun onEmailChange(text: String) {
        viewModel.onEmailChange(text)
    }

    fun onSaveClicked() {
        viewModel.saveEmail()
    }
}
