/*
 * Runs the customer deletion use case and turns its result into events for DeleteUserActivity.
 * Loading state is bound to the flow. On success it sends one message to a one-time channel,
 * chosen by whether the deletion was partial. On failure it emits a standard error with
 * delete-specific texts. The flow runs in viewModelScope, so it is cancelled with the view model.
 */
package dk.lanvenor.app.features.main.profile.deleteUser

import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dagger.hilt.android.lifecycle.HiltViewModel
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.user.DeleteCustomerUseCase
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * ViewModel that handles delete user logic, [DeleteUserActivity].
 */
@HiltViewModel
class DeleteUserViewModel @Inject constructor(
    private val deleteCustomerUseCase: DeleteCustomerUseCase,
) : BaseViewModel() {


    // channel regarding success of "delete account" operation
    private val _deleteEvent = createOneTimeChannel<String>()
    /**
     * receiveAsFlow hands each sent message to a single collector, so one deletion result opens
     * the success screen only once.
     */
    val deleteEvent = _deleteEvent.receiveAsFlow()

    /**
     * Delete:
     * ---------------------------
     * Function that deletes user account.
     * CALLED when user confirms the deletion in the prompt dialog.
     */
    fun deleteProfile() {
        // The use-case flow does nothing until launchIn collects it. Each call starts a fresh
        // collection, so every confirmation sends its own deletion request.
        deleteCustomerUseCase.invoke()
            .bindLoading(viewModel = this) // show loading
            .onSuccess { response ->
                // send success event
                val message = if (response.isPartialDeletion) {
                    Translation.deleteProfile.confirmationPendingDeletion
                } else {
                    Translation.deleteProfile.confirmation
                }
                _deleteEvent.send(message)
            }
            .onError {
                // Whatever the failure is, it is mapped to a standard error that carries the
                // delete-profile error title and message, and is then emitted on the view model's
                // error flow.
                emitStdError(it.mapToStdError(
                    title = Translation.deleteProfile.errorTitle,
                    message = Translation.deleteProfile.errorMessage)
                )
            }.launchIn(viewModelScope)
    }

}
