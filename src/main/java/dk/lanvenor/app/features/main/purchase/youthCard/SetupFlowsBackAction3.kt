/*
 * Callback that passes control to the given activity's back handling, as if the user pressed back.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.FragmentActivity

private class SetupFlowsBackAction3(
  private val activity: FragmentActivity
) : Function0<Unit> {
  override fun invoke() {
    activity.onBackPressed()
  }
}
