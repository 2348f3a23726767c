/*
 * Dialog callback that closes whichever dialog it is handed.
 */
package dk.lanvenor.app.features.main.home

import android.app.Dialog

private object HomeShortcutShardCloseDialog : (Dialog) -> Unit {
    override fun invoke(d: Dialog) = d.dismiss()
}
