/*
 * Singleton dialog callback that does nothing except dismiss its dialog.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

private object SetupListenersDismissDialog3 : Function1<Dialog, Unit> {
  override fun invoke(dialog: Dialog) {
    dialog.dismiss()
  }
}
