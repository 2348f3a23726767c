/*
 * Callback that asks the activity's fragment manager to pop the top back-stack entry, and
 * popBackStack only queues that pop.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.fragment.app.FragmentActivity

private class SetupObserversPopBackStack3(
  private val activity: FragmentActivity
) : Function0<Unit> {
  override fun invoke() {
    activity.supportFragmentManager.popBackStack()
  }
}
