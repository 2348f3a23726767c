/*
 * Shows a dialog only while the host activity is not finishing, or while the host fragment is
 * added and not hidden.
 */
package dk.lanvenor.app.arch.extensions

import android.app.Activity
import android.app.Dialog
import androidx.fragment.app.Fragment

fun Dialog.safeShow(context: Activity) {
    if (!context.isFinishing && this != null)
        show()
}

fun Dialog.safeShow(fragment: Fragment) {
    if (fragment.isAdded && !fragment.isHidden && this != null)
        show()
}
