/*
 * Extension functions give any ViewErrorAware or LoadingAware view model a one-time error channel
 * and a loading state flow without fields of its own. Both are looked up lazily in a per-object
 * tag map under fixed keys, so senders (emitStdError, setLoading, the bind operators) and
 * collectors (getViewErrorFlow, getLoadingFlow) reach the same instance. The bind operators wrap
 * an upstream flow: loading turns true on start and false on completion, and error results are
 * mapped to StdError and sent to the channel.
 */
package androidx.lifecycle

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.UseCaseResult
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import java.util.WeakHashMap

fun <T> BaseViewModel.createOneTimeChannel() = dk.lanvenor.app.arch.extensions.createOneTimeChannel<T>()

fun ViewErrorAware.emitStdError(viewError: StdError) {
    // trySend never suspends, so it can be called outside a coroutine.
    getErrorChannel().trySend(viewError)
}

fun ViewErrorAware.getViewErrorFlow(): Flow<StdError> {
    // With receiveAsFlow each error goes to only one collector, so two collectors split the errors
    // between them.
    return getErrorChannel().receiveAsFlow()
}

fun LoadingAware.getLoadingFlow(): StateFlow<Boolean> {
    return getLoadingMutableStateFlow()
}

/**
 * The same flows as getViewErrorFlow() and getLoadingFlow(), read as properties.
 */
val ViewErrorAware.viewErrorFlow: Flow<StdError>
    /**
     * Without JvmName this getter would compile to getViewErrorFlow() and clash with the function
     * above on the JVM.
     */
    @JvmName("viewErrorFlowOf") get() = getViewErrorFlow()

val LoadingAware.loadingFlow: StateFlow<Boolean>
    @JvmName("loadingFlowOf") get() = getLoadingFlow()

fun LoadingAware.setLoading(isLoading: Boolean) {
    getLoadingMutableStateFlow().tryEmit(isLoading)
}



fun <T> Flow<T>.bindLoading(viewModel: LoadingAware) = this.onStart {
    viewModel.getLoadingMutableStateFlow().value = true
}.onCompletion {
    // onCompletion also runs on failure and cancellation, so loading is reset in those cases too.
    viewModel.getLoadingMutableStateFlow().value = false
}

fun <T> Flow<T>.bindLoading(t: BaseViewModel, loadingFLow: MutableStateFlow<Boolean>) =
    this.onStart {
        loadingFLow.value = true
    }.onCompletion {
        loadingFLow.value = false
    }

fun <T> Flow<T>.bindLoadingWithDelay(t: LoadingAware, delay: Long = 300) =
    this.onStart {
        t.getLoadingMutableStateFlow().value = true
    }.onCompletion {
        // Loading stays true for delay milliseconds after upstream ends, 300 by default.
        kotlinx.coroutines.delay(delay)
        t.getLoadingMutableStateFlow().value = false
    }

fun <T> Flow<UseCaseResult<T>>.bindError(t: ViewErrorAware) = this.onError {
    t.emitStdError(it.mapToStdError())
}

/**
 * Created lazily and kept in the view model's tags, so every call on one view model returns the same
 * channel.
 */
private fun ViewErrorAware.getErrorChannel(): Channel<StdError> {
    return tags[ErrorFlowTag] as? Channel<StdError>
        ?: tags.getOrPut(ErrorFlowTag) { dk.lanvenor.app.arch.extensions.createOneTimeChannel<StdError>() } as Channel<StdError>
}

private fun LoadingAware.getLoadingMutableStateFlow(): MutableStateFlow<Boolean> {
    return tags[LoadingFlowTag] as? MutableStateFlow<Boolean>
        ?: tags.getOrPut(LoadingFlowTag) { MutableStateFlow(false) } as MutableStateFlow<Boolean>
}

/**
 * Where the flows of a view model are kept: a BaseViewModel's own tagMap, for any other view model
 * a map held as long as the view model lives.
 */
private val Any.tags: MutableMap<Any, Any>
    get() = (this as? BaseViewModel)?.tagMap
        ?: synchronized(otherTags) { otherTags.getOrPut(this) { mutableMapOf() } }

/**
 * WeakHashMap is not thread-safe, which is why every access in tags is synchronized on it.
 */
private val otherTags = WeakHashMap<Any, MutableMap<Any, Any>>()

/**
 * The two keys must differ, or both flows would share one map slot.
 */
private const val ErrorFlowTag = "androidx.lifecycle.ErrorFlow"
private const val LoadingFlowTag = "androidx.lifecycle.LoadingFlow"
