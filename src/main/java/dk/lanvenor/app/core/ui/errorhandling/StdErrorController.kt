/*
 * Extension functions show a standard error dialog from an Activity, Fragment or DialogFragment,
 * and map domain ErrorModel values to the StdError those dialogs display. Every showErrorDialog
 * variant builds its dialog in getDialogBottom, so title, message, operation id, OK button and
 * dismiss callback are set up the same way from each host. The Fragment variants need an attached
 * fragment, because requireContext() throws otherwise.
 */
package dk.lanvenor.app.core.ui.errorhandling

import android.app.Activity
import android.content.Context

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment

import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.features.nstack.Translation

import timber.log.Timber

/**
 * The Activity variant has no default for function, so callers without a callback use the overload
 * below it.
 */
fun Activity.showErrorDialog(error: StdError, function: (() -> Unit)?) {
    val dialog = getDialogBottom(context = this, error = error, function)
    dialog.safeShow(this)
}

fun Activity.showErrorDialog(error: StdError) = showErrorDialog(error, null)

/**
 * showErrorDialog with its default arguments, under the name Java callers use: bit 2 of mask set
 * leaves function out.
 */
@JvmName("showErrorDialog\$default")
fun showErrorDialogWithDefaults(
    activity: Activity,
    error: StdError,
    function: (() -> Unit)?,
    mask: Int,
    marker: Any?
) = activity.showErrorDialog(error, if (mask and 2 != 0) null else function)

fun Fragment.showErrorDialog(error: StdError, function: (() -> Unit)? = null) {
    val dialog = getDialogBottom(requireContext(), error = error, function)
    dialog.safeShow(this)
}

fun DialogFragment.showErrorDialog(error: StdError, function: (() -> Unit)? = null) {
    val dialog = getDialogBottom(requireContext(), error = error, function)
    dialog.safeShow(this)
}

/**
 * The OK button only dismisses the dialog. The caller's function is tied to the dismiss listener
 * and not to the button, so it runs on whatever dismisses the dialog. It is skipped when null.
 */
private fun getDialogBottom(
    context: Context,
    error: StdError,
    function: (() -> Unit)?
): BasePromptDialog {
    return BasePromptDialog(context)
        .setTitle(error.title)
        .setMessage(error.message)
        .setOperationId(error.operationId)
        .setOnDialogDismissListener { function?.invoke() }
        .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
}

/**
 * Maps the [ErrorModel] to an [StdError] which can be
 * passed to the VIEW layer.
 *
 * A given title or message replaces the one of the error.
 * This method should be used to propagate specific message to the UI layer.
 */
fun ErrorModel.mapToStdError(title: String? = null, message: String? = null): StdError {
    // Only an ErrorModel.Http carries an operation id. For any other error, null is passed in the
    // CustomError and fallback branches.
    val operationId: String? = if (this is ErrorModel.Http) this.operationId else null
    return when (this) {
        is ErrorModel.Http.CustomError -> {
            // A caller's title or message wins per field. For example, title "X" with message null
            // keeps the viewError's message and uses "X" as the title.
            this.rejseError.viewError.copy(
                    title = title ?: rejseError.viewError.title,
                    message = message ?: rejseError.viewError.message,
                    operationId = operationId
            ).also { Timber.d("Message propagated to view:\n${this.rejseError}") }
        }
        is ErrorModel.DataError.LocalCustomError -> {
            // This copy leaves operationId out, so the local error's viewError keeps whatever
            // operation id it already had.
            this.rejseErrorLocal.viewError.copy(
                    title = title ?: rejseErrorLocal.viewError.title,
                    message = message ?: rejseErrorLocal.viewError.message
            ).also { Timber.d("Message propagated to view:\n${this.rejseErrorLocal}") }
        }
        else -> StdError(
                title = title ?: Translation.error.errorTitle,
                message = message ?: Translation.error.unknownError,
                operationId = operationId
        ).also { Timber.d("Message propagated to view:\n${this}") }
    }
}
