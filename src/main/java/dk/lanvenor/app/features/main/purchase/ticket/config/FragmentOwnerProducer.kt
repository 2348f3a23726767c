/*
 * Returns the fragment it was built with, as an owner producer.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.fragment.app.Fragment

internal class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke() = fragment
}
