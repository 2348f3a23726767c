package dk.lanvenor.app.arch.extensions

import dk.lanvenor.app.core.domain.error.ErrorModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.flow.transform
import timber.log.Timber

/**
 * The action runs before re-emitting, so downstream collectors see each value only after the side
 * effect.
 */
fun <T> Flow<UseCaseResult<T>>.onError(action: suspend (ErrorModel) -> Unit) = transform { value ->
    if (value is UseCaseResult.Error)
        action(value.error)
    return@transform emit(value)
}

fun <T> Flow<UseCaseResult<T>>.onSuccess(action: suspend (T) -> Unit) = transform { value ->
    if (value is UseCaseResult.Success)
        action(value.value)
    return@transform emit(value)
}

/**
 * Empty or multi-value flows, thrown ErrorModels and other throwables are only logged; an Error
 * result is silently ignored.
 */
suspend fun <T> Flow<UseCaseResult<T>>.runBlockingOrIgnore() {
    try {
        this.single()
    } catch (errorModel: ErrorModel) {
        Timber.w("Usecase failed, errorModel: $errorModel")
    } catch (throwable: Throwable) {
        Timber.w("Usecase failed, throwable: ${throwable.message}")
    }
}

/**
 * Block until the single result arrives or throw exception
 *
 * @throws IllegalStateException is raised if the result is [UseCaseResult.Error]
 */
suspend fun <T> Flow<UseCaseResult<T>>.runBlockingOrThrow() {
    val value = single()
    if (value is UseCaseResult.Error) error("Usecase failed: ${value.error}")
}

/**
 * Null means an Error result, a thrown failure, or a Success holding null; callers cannot tell
 * them apart.
 */
suspend fun <T> Flow<UseCaseResult<T>>.takeOnSuccessOrNull() = try {
    (this.single() as? UseCaseResult.Success<T>)?.value
} catch (errorModel: ErrorModel) {
    Timber.w("Usecase failed, errorModel: $errorModel")
    null
} catch (throwable: Throwable) {
    Timber.w("Usecase failed, throwable: ${throwable.message}")
    null
}

/**
 * Block and return result or throw exception
 *
 * @throws IllegalStateException is raised if the result is [UseCaseResult.Error]
 * @return the value of the successful result
 */
suspend fun <T> Flow<UseCaseResult<T>>.takeOnSuccessOrThrow() = when (val value = single()) {
    is UseCaseResult.Error -> error("Usecase failed: ${value.error}")
    is UseCaseResult.Success -> value.value
}
