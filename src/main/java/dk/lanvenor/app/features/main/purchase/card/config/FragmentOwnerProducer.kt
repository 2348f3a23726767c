/*
 * Produces the fragment itself as the owner, unchanged on every call.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
