/*
 * Sends a user's feedback form through SendFeedbackUseCase and reports the outcome to the screen.
 * On success, the view model pushes a dialog action into a channel, and the UI runs it with its
 * own Context. On failure, it turns the error into a standard error with the feedback form's
 * translated texts and emits it.
 */
package dk.lanvenor.app.features.main.messageCenter.feedback

import android.content.Context
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.user.SendFeedbackUseCase
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow

class FeedbackViewModel @Inject constructor(private val sendFeedbackUseCase: SendFeedbackUseCase) : BaseViewModel () {

    /**
     * Each item is a function that still needs a Context, so the collector decides where the
     * dialog appears.
     */
    private val _popUpDialogShow: Channel<((mContext: Context) -> Unit)> =
        createOneTimeChannel()

    /**
     * receiveAsFlow hands each sent action to a single collector, once.
     */
    val popUpDialogShowFlow: Flow<((mContext: Context) -> Unit)> = _popUpDialogShow.receiveAsFlow()

    /**
     * Every call starts its own collection in viewModelScope, so sending twice gives two results
     * and can give two dialogs.
     */
    fun sendFeedback(feedback: FeedbackFormData) {
        sendFeedbackUseCase.invoke(feedback)
            .onSuccess {
                _popUpDialogShow.send(Dialogger::showSendFeedbackSuccessDialog)
            }.onError {
                val error = it.mapToStdError(
                    title = Translation.userfeedbackinput.errorTitle,
                    message = Translation.userfeedbackinput.errorMessage,

                    )
                emitStdError(error)

            }.launchIn(viewModelScope)
    }

    /**
     * Holds the form's text fields, which are passed to the use case as they are.
     */
    data class FeedbackFormData(val name: String, val version: String, val phoneNumber: String, val system: String, val model: String,val feedback: String)
}
