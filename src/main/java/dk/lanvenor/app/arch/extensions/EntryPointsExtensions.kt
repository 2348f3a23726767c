/*
 * Helpers for back handling and EventBus registration on activities and fragments.
 * onBackButtonPressed adds a dispatcher callback that lets the lambda consume a press by returning
 * true. When the lambda returns false, the callback removes itself and dispatches the press again,
 * so the next handler or the default behaviour runs.
 */
package dk.lanvenor.app.arch.extensions

import android.app.Activity
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import org.greenrobot.eventbus.EventBus

/**
 * Activities that are not a FragmentActivity get no callback. This callback is tied to the
 * activity's lifecycle, whereas the Fragment version is tied to the fragment's view lifecycle.
 */
fun Activity.onBackButtonPressed(callback: () -> Boolean) {
    (this as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(this as LifecycleOwner, object :
        OnBackPressedCallback(
            true
        ) {
        override fun handleOnBackPressed() {
            if (!callback()) {
                // The callback must be removed before the press is dispatched again, otherwise
                // onBackPressed would reach this same callback and loop.
                remove()
                performBackPress()
            }
        }
    })
}

fun Activity.performBackPress() {
    (this as? FragmentActivity)?.onBackPressedDispatcher?.onBackPressed()
}

fun Fragment.onBackButtonPressed(callback: () -> Boolean) {
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object: OnBackPressedCallback(true){
        override fun handleOnBackPressed() {
            if (!callback()) {
                remove()
                performBackPress()
            }
        }
    })
}

/**
 * The isRegistered check lets repeated calls pass, because EventBus throws when the same
 * subscriber is registered twice.
 */
fun Fragment.subscribeToEventBus() {
    if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this)
}

fun Fragment.unsubscribeToEventBus() {
    EventBus.getDefault().unregister(this)
}

fun Activity.subscribeToEventBus() {
    if (!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this)
}

fun Activity.unsubscribeToEventBus() {
    EventBus.getDefault().unregister(this)
}

fun Fragment.performBackPress() {
    requireActivity().onBackPressedDispatcher.onBackPressed()
}
