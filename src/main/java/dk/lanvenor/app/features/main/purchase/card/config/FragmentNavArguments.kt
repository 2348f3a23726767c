/*
 * Returns the fragment's arguments bundle, throwing IllegalStateException with the fragment's
 * description when none were set.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import android.os.Bundle
import androidx.fragment.app.Fragment

internal class FragmentNavArguments(private val fragment: Fragment) : () -> Bundle {
    override fun invoke(): Bundle =
        (fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments"))
}
