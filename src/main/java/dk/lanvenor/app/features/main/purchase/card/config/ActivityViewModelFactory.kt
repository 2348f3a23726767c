/*
 * Hands out the host activity's default ViewModel factory when invoked; requireActivity throws
 * IllegalStateException if the fragment is not attached yet.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

internal class ActivityViewModelFactory(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
