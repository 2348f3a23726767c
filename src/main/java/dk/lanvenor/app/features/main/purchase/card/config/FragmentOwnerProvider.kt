/*
 * Always returns the same fragment it was built with, as the owner.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment

internal class FragmentOwnerProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
