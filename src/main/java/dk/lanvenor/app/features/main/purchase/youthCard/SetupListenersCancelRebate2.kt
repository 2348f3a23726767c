/*
 * Dialog callback that cancels the rebate through the shard's purchase view model, then dismisses
 * the dialog.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

private class SetupListenersCancelRebate2(
  private val shard: YouthCardPurchaseShard
) : Function1<Dialog, Unit> {
  override fun invoke(dialog: Dialog) {
    shard.purchaseViewModel.cancelRebate()
    dialog.dismiss()
  }
}
