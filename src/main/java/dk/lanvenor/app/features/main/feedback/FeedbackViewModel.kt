/*
 * Sends a feedback service request through the customer repository on the IO dispatcher and
 * reports the outcome back to the screen. On success it passes a success-dialog function through a
 * one-time channel, and on failure it passes a translated StdError to emitStdError. The screen
 * collects popUpDialogShowFlow and calls each function it receives with its own Context, so the
 * view model never holds one.
 */
package dk.lanvenor.app.features.main.feedback

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.createOneTimeChannel
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.error.StdErrorException
import dk.lanvenor.app.core.domain.model.ServiceRequestModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

/**
 * Feedback view model
 */

class FeedbackViewModel @Inject constructor(
    internal val repository: CustomerRepository
) : ViewModel(), ViewErrorAware {

    /**
     * The channel carries functions rather than dialogs, and receiveAsFlow hands each element to
     * only one collector, so a dialog is not shown twice.
     */
    private val _popUpDialogShow = createOneTimeChannel<(Context) -> Unit>()
    val popUpDialogShowFlow: Flow<(Context) -> Unit> =
        _popUpDialogShow.receiveAsFlow()

    fun sendFeedback(feedback: ServiceRequestModel) {
        viewModelScope.launch {
            try {
                val sendFeedbackFlow = withContext(Dispatchers.IO) {
                    repository.sendServiceRequest(feedback)
                }
                // A false result sends nothing, so the user sees neither a dialog nor an error.
                if (sendFeedbackFlow) {
                    _popUpDialogShow.send(Dialogger::showSendFeedbackSuccessDialog)
                }
            } catch (t: Throwable) {
                Timber.e(t, "Customer feedback crashed unexpectedly")
                // A StdErrorException keeps its own error object, but its title and message are
                // overwritten with the feedback texts. Any other throwable becomes a new StdError
                // with the unknown-error message.
                val error = when (t) {
                    is StdErrorException -> {
                        t.error.apply {
                            title = Translation.userfeedbackinput.errorTitle
                            msg = Translation.userfeedbackinput.errorMessage
                        }
                    }
                    else -> StdError(
                        title = Translation.userfeedbackinput.errorTitle,
                        msg = Translation.error.unknownError
                    )
                }
                emitStdError(error)
            }
        }
    }
}
