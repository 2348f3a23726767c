/*
 * Hosts the commuter type screen in a fragment. It pads the root view for the system-bar bottom
 * inset and supplies the Compose content that builds the coordinator. Navigation uses the parent
 * fragment's NavController, so this fragment must be nested inside one that has it.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint

import timber.log.Timber

@AndroidEntryPoint
class CommuterTypeFragment : Hilt_CommuterTypeFragment() {
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val b = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // Zero top padding lets content draw under the status bar, while bottom padding keeps
            // it above the navigation bar. The insets are returned unconsumed, so child views
            // still receive them.
            view.updatePadding(top = 0, bottom = b.bottom)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    override val content: @Composable () -> Unit = {
        CommuterTypeRoute(
            commuterTypeCoordinator = rememberCommuterTypeCoordinator(
                navController = requireNotNull(parentFragment?.findNavController()),
            ),
        )
    }
}
