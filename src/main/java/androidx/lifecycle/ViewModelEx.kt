package androidx.lifecycle

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import kotlinx.coroutines.delay
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Capacity 1 with DROP_OLDEST means a send never suspends or fails while open; an unread error is
 * replaced by the newer one.
 */
fun BaseViewModel.createOneTimeChannel() = Channel<StdError>(1, BufferOverflow.DROP_OLDEST)

fun BaseViewModel.emitStdError(viewError: StdError) {
    getErrorChannel().trySend(viewError)
}

fun BaseViewModel.getViewErrorFlow(): Flow<StdError> {
    // receiveAsFlow hands each error to one collector only and never replays it to later
    // collectors.
    return getErrorChannel().receiveAsFlow()
}

fun BaseViewModel.getLoadingFlow(): StateFlow<Boolean> {
    return getLoadingMutableStateFlow()
}

fun BaseViewModel.setLoading(isLoading: Boolean) {
    getLoadingMutableStateFlow().tryEmit(isLoading)
}



fun <T> Flow<T>.bindLoading(t: BaseViewModel) = this.onStart {
    t.getLoadingMutableStateFlow().value = true
}.onCompletion {
    t.getLoadingMutableStateFlow().value = false
}

fun <T> Flow<T>.bindLoading(t: BaseViewModel, loadingFLow: MutableStateFlow<Boolean>) =
    this.onStart {
        loadingFLow.value = true
    }.onCompletion {
        loadingFLow.value = false
    }

fun <T> Flow<T>.bindLoadingWithDelay(t: BaseViewModel, completionDelayMils: Long = 300) =
    this.onStart {
        t.getLoadingMutableStateFlow().value = true
    }.onCompletion {
        // Keeps loading shown for 300 ms by default after the flow ends.
        delay(completionDelayMils)
        t.getLoadingMutableStateFlow().value = false
    }

fun <T> Flow<T>.bindError(t: BaseViewModel) = this.onError {
    t.emitStdError(it.mapToStdError())
}

/**
 * Created lazily and kept in tagMap, so every call on one view model returns the same channel.
 */
private fun BaseViewModel.getErrorChannel(): Channel<StdError> {
    return tagMap[ErrorFlowTag] as? Channel<StdError>
        ?: tagMap.getOrPut(ErrorFlowTag) { createOneTimeChannel() } as Channel<StdError>
}

private fun BaseViewModel.getLoadingMutableStateFlow(): MutableStateFlow<Boolean> {
    return tagMap[LoadingFlowTag] as? MutableStateFlow<Boolean>
        ?: tagMap.getOrPut(LoadingFlowTag) { MutableStateFlow(false) } as MutableStateFlow<Boolean>
}

private const val ErrorFlowTag = "androidx.lifecycle.ErrorFlow"
private const val LoadingFlowTag = "androidx.lifecycle.LoadingFlow"
