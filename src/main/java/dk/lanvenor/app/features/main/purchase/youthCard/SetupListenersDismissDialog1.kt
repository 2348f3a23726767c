/*
 * Stateless singleton callback that dismisses the dialog it receives.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

private object SetupListenersDismissDialog1 : Function1<Dialog, Unit> {
  override fun invoke(dialog: Dialog) {
    dialog.dismiss()
  }
}
