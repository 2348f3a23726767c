/*
 * Maps the given error model to a standard error and emits it through the deeplink model.
 */
package dk.lanvenor.app.features.deeplinks

import androidx.lifecycle.emitStdError
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError

internal fun specialTicketError(model: DeeplinkViewModel, err: ErrorModel) {
    val stdError = err.mapToStdError()
    model.emitStdError(stdError)
}
