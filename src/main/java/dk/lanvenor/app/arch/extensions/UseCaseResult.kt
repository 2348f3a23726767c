package dk.lanvenor.app.arch.extensions

import dk.lanvenor.app.core.domain.error.ErrorModel

sealed class UseCaseResult {
    /**
     * The value is untyped and may be null, so callers must cast it.
     */
    data class Success(val value: Any?) : UseCaseResult()
    data class Error(val error: ErrorModel) : UseCaseResult()
}
