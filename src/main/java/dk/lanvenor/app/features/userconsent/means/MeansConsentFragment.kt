/*
 * Supplies the Compose content for the means consent step and adjusts window insets for its view.
 * The content builds a coordinator from the activity-scoped SharedConsentViewModel and the parent
 * fragment's NavController, then passes it to MeansConsentRoute.
 */
package dk.lanvenor.app.features.userconsent.means

import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import timber.log.Timber

@AndroidEntryPoint
class MeansConsentFragment : Hilt_MeansConsentFragment() {
    override val content: @Composable () -> Unit = {
        MeansConsentRoute(
            rememberMeansCoordinator(
                sharedViewModel = sharedViewModel,
                navController = parentFragment?.findNavController() ?: throw IllegalArgumentException(
                    "Required value was null."
                )
            )
        )
    }

    private val sharedViewModel: SharedConsentViewModel by activityViewModels()
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.setPadding(view.paddingLeft, 0, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }
}
