/*
 * Wraps onGloballyPositioned so the callback runs only while the lifecycle owner sits between
 * ON_RESUME and ON_PAUSE. A lifecycle observer flips a remembered flag, and the layout callback
 * checks that flag on every placement.
 */
package dk.lanvenor.app.core.designsystem.modifiers

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun Modifier.onGloballyPositionedOnResume(
    lifecycleOwner: LifecycleOwner,
    onPositioned: (LayoutCoordinates) -> Unit
): Modifier {
    // Starts false, but addObserver replays events up to the current state, so an already resumed
    // owner sets it true at once.
    val resumed = remember { mutableStateOf(false) }

    DisposableEffect(lifecycleOwner) {
        // Events other than resume and pause, such as ON_STOP, leave the flag unchanged.
        val observer = LifecycleEventObserver { _, event ->
            resumed.value = when (event) {
                Lifecycle.Event.ON_RESUME -> true
                Lifecycle.Event.ON_PAUSE -> false
                else -> resumed.value
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        // Removing the observer when the effect leaves or the owner changes stops an old owner
        // from writing the flag.
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    // Remembered per onPositioned, so the lambda passed to the modifier stays the same object
    // across recompositions until the callback changes.
    return onGloballyPositioned(remember(onPositioned) {
        { coordinates: LayoutCoordinates ->
            if (resumed.value) {
                onPositioned.invoke(coordinates)
            }
        }
    })
}
