/*
 * Hosts the find-ticket Compose screen inside a fragment. It hands the navigation arguments to the
 * fragment-scoped view model, feeds locations returned through the fragment result API into it,
 * and pads the view below the system bars. It also builds the coordinator that links that view
 * model with the activity-scoped map view model.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.features.main.map.MapOperationViewModel

import timber.log.Timber

@AndroidEntryPoint
class FindTicketFragment : Hilt_FindTicketFragment() {
    private val args: FindTicketFragmentArgs by navArgs()
    private val findTicketViewModel: FindTicketViewModel by viewModels()
    /**
     * Activity-scoped, so this map state is the same instance for every fragment in the activity.
     */
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findTicketViewModel.setupArgs(args)
        setFragmentResultListener("SHARED_BUNDLE_TAG") { _, bundle ->
            val value = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("SHARED_POINT_TAG", TransitLocation::class.java)
            } else {
                bundle.getSerializable("SHARED_POINT_TAG") as? TransitLocation
            } ?: return@setFragmentResultListener
            findTicketViewModel.consumeLocation(value)
        }
    }

    override fun applyInsets(v: View) {
        // The top padding equals the system-bar top inset and the bottom padding is zeroed. The
        // insets are returned rather than consumed, so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val statusSize = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top
            view.updatePadding(top = statusSize, bottom = 0)
            Timber.v(
                "INSET|${this::class.simpleName}: ${
                    insets.toMeaningfulStringForSystemBar()
                }"
            )
            insets
        }
    }


    /**
     * The nav controller comes from the parent fragment, and requireNotNull throws if this
     * fragment has no parent.
     */
    override val content: @Composable () -> Unit = {
        FindTicketRoute(
            coordinator = rememberFindTicketCoordinator(
                findTicketViewModel = findTicketViewModel,
                mapOperationViewModel = mapOperationViewModel,
                navController = requireNotNull(parentFragment?.findNavController()),
            )
        )
    }
}
