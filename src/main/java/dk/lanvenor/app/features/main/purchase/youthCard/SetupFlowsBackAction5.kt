/*
 * Callback that triggers the held activity's onBackPressed, handing navigation to the activity's
 * usual back behaviour.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.FragmentActivity

private class SetupFlowsBackAction5(
  private val activity: FragmentActivity
) : Function0<Unit> {
  override fun invoke() {
    activity.onBackPressed()
  }
}
