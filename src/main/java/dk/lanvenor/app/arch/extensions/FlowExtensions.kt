package dk.lanvenor.app.arch.extensions

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Collects the flow while this owner is at least in state; collection stops below it and starts
 * again on return, so a fragment calling this from onCreate keeps collecting across its views.
 */
fun <T> LifecycleOwner.collectFlow(
    flow: Flow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    action: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        repeatOnLifecycle(state) {
            flow.collect { action(it) }
        }
    }
}

fun <T> LifecycleOwner.collectFlow(flow: Flow<T>, body: suspend (T) -> Unit) =
    collectFlow(flow, Lifecycle.State.STARTED, body)

@JvmName("collectFlowOf")
fun <T> collectFlow(owner: LifecycleOwner, flow: Flow<T>, action: suspend (T) -> Unit) =
    owner.collectFlow(flow, Lifecycle.State.STARTED, action)

/**
 * Runs action with the latest value of both flows each time either emits, once both have emitted.
 */
fun <A, B> LifecycleOwner.combineFlows(
    flowA: Flow<A>,
    flowB: Flow<B>,
    action: suspend (A, B) -> Unit
) = collectFlow(kotlinx.coroutines.flow.combine(flowA, flowB) { a, b -> a to b }) { (a, b) ->
    action(a, b)
}

@Suppress("UNCHECKED_CAST")
fun <T1, T2, T3, T4, T5, T6, R> combine(
    flow1: Flow<T1>,
    flow2: Flow<T2>,
    flow3: Flow<T3>,
    flow4: Flow<T4>,
    flow5: Flow<T5>,
    flow6: Flow<T6>,
    transform: suspend (T1, T2, T3, T4, T5, T6) -> R
): Flow<R> = kotlinx.coroutines.flow.combine(
    listOf(flow1, flow2, flow3, flow4, flow5, flow6) as List<Flow<Any?>>
) { values ->
    transform(
        values[0] as T1, values[1] as T2, values[2] as T3,
        values[3] as T4, values[4] as T5, values[5] as T6
    )
}

/**
 * Logs how long each collection of the flow took, from start to completion, under tag.
 */
fun <T> Flow<T>.measureTime(tag: String): Flow<T> = flow {
    val start = System.currentTimeMillis()
    try {
        emitAll(this@measureTime)
    } finally {
        Timber.d("$tag took ${System.currentTimeMillis() - start} ms")
    }
}
