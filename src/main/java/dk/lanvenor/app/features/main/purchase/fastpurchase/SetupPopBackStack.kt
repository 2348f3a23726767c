/*
 * Pops the activity's top fragment back-stack entry; the pop is queued, not performed at once.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.fragment.app.FragmentActivity

internal class SetupPopBackStack(private val activity: FragmentActivity) : Function0<Unit> {
    override fun invoke() {
        activity.supportFragmentManager.popBackStack()
    }
}
