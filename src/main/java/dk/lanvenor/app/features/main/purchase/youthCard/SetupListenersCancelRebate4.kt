/*
 * Cancels the rebate on the shard's purchase view model and afterwards dismisses the dialog it was
 * handed.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Dialog

private class SetupListenersCancelRebate4(
  private val shard: YouthCardPurchaseShard
) : Function1<Dialog, Unit> {
  override fun invoke(dialog: Dialog) {
    shard.purchaseViewModel.cancelRebate()
    dialog.dismiss()
  }
}
