/*
 * Shows the buy-again screen as Compose content, with deeplink and map-operation view models
 * shared across the activity. The composable finds a nav controller two fragment levels up, builds
 * a coordinator from it and both view models, and passes that to the route.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import dk.lanvenor.app.features.deeplinks.DeeplinkViewModel
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import timber.log.Timber

class BuyAgainFragment : Hilt_BuyAgainFragment() {
    private val deeplinkViewModel: DeeplinkViewModel by activityViewModels()
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    override val content: @Composable () -> Unit = {
        val navController = requireNotNull(parentFragment?.parentFragment?.findNavController())
        val coordinator = rememberBuyAgainCoordinator(navController = navController, deeplinkViewModel = deeplinkViewModel, mapOperationViewModel = mapOperationViewModel)
        BuyAgainRoute(coordinator)
    }

    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            // Only the top system-bar inset is applied; bottom padding is forced to zero.
            view.setPadding(view.paddingLeft, top, view.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
