/*
 * Hosts the consent details screen in a Hilt fragment whose Compose content draws
 * DetailsConsentRoute. The consent view model is shared with the activity, so other consent
 * screens see the same state. Navigation uses the parent fragment's controller, and the fragment
 * replaces the default inset handling with its own listener.
 */
package dk.lanvenor.app.features.userconsent.details

import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import timber.log.Timber

@AndroidEntryPoint
class DetailsConsentFragment : Hilt_DetailsConsentFragment() {
    /**
     * Scoped to the hosting activity, so every fragment of that activity gets this same instance.
     */
    private val sharedViewModel: SharedConsentViewModel by activityViewModels()

    /**
     * requireNotNull throws if the fragment is not nested in a parent, because navigation depends
     * on that parent's controller.
     */
    override val content: @Composable () -> Unit = {
        // The navigation graph is owned by the parent fragment
        val parentFragment = requireNotNull(parentFragment)
        DetailsConsentRoute(detailsConsentCoordinator = rememberDetailsConsentCoordinator(
            sharedViewModel = sharedViewModel,
            navController = parentFragment.findNavController()
        ))
    }

    override fun applyInsets(v: View) {
        val fragment = this
        // Zeroes the top and bottom padding but keeps the left and right padding. The insets are
        // returned unconsumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, windowInsets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${fragment::class.simpleName}: ${windowInsets.toMeaningfulStringForSystemBar()}")
            windowInsets
        }
    }
}
