/*
 * Shared contract for app dialogs: a positive-button setter whose arrow is off by default, plus
 * show helpers that skip showing when the host cannot display the dialog.
 */
package dk.lanvenor.app.core.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import androidx.fragment.app.Fragment

interface BaseDialogInterface<D : Dialog> {

    fun setPositiveButton(
        posEnabled: Boolean,
        text: String,
        showArrowForPositiveButton: Boolean = false,
        click: (D) -> Unit
    ): Dialog

    /**
     * Only an Activity that is not finishing shows the dialog. Any other Context does nothing, and
     * so does any implementer that is not a Dialog.
     */
    fun safeShow(context: Context) {
        if (context is Activity && !context.isFinishing) {
            (this as? Dialog)?.show()
        }
    }

    fun safeShow(fragment: Fragment) {
        if (fragment.isAdded && !fragment.isHidden) {
            (this as? Dialog)?.show()
        }
    }
}
