/*
 * A use-case outcome: a Success holding a value, or an Error whose Nothing type fits any
 * UseCaseResult<T>.
 */
package dk.lanvenor.app.arch.extensions

import dk.lanvenor.app.core.domain.error.ErrorModel

sealed class UseCaseResult<out T> {
    data class Success<out T>(val value: T) : UseCaseResult<T>()
    data class Error(val error: ErrorModel) : UseCaseResult<Nothing>()
}
