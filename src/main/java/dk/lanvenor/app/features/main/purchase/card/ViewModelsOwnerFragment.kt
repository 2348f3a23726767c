/*
 * Returns the wrapped fragment itself, so it can serve as the ViewModelStoreOwner.
 */
package dk.lanvenor.app.features.main.purchase.card

import androidx.fragment.app.Fragment

class ViewModelsOwnerFragment(
    private val fragment: Fragment
) : Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
