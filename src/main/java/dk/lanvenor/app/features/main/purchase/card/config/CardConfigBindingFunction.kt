/*
 * Binds an already inflated view to FragmentCardConfigBinding; binding fails if expected child
 * views are missing.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import android.view.View
import dk.lanvenor.app.databinding.FragmentCardConfigBinding

internal object CardConfigBindingFunction : (View) -> FragmentCardConfigBinding {
    override fun invoke(p0: View) = FragmentCardConfigBinding.bind(p0)
}
