/*
 * Keeps a caller-owned MutableLongState set to the wall-clock time in milliseconds, refreshing it
 * once a second only while the screen's lifecycle is resumed.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

@Composable
fun UpdateTimeEvery1Sec(
    currentTime: MutableLongState,
) {
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    // Any event other than ON_RESUME, such as ON_PAUSE, sets this back to false, which stops the
    // ticking below.
    val isResumed by produceState(initialValue = false, lifecycle) {
        val observer = LifecycleEventObserver { _, event ->
            value = event == Lifecycle.Event.ON_RESUME // only true when RESUMED
        }
        lifecycle.addObserver(observer)
        awaitDispose { lifecycle.removeObserver(observer) }
    }

    // Keyed on isResumed, so a change cancels the running loop, and each resume starts a new loop
    // that writes the time at once.
    LaunchedEffect(isResumed) {
        if (!isResumed) return@LaunchedEffect

        while (true) {
            currentTime.longValue = System.currentTimeMillis()
            delay(1.seconds)
        }
    }

}
