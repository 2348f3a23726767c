/*
 * Hosts a Compose screen that joins a zone-finding flow and a commuter-picker flow, each run by a
 * coordinator built from its own fragment-scoped view model, the parent fragment's nav controller
 * and a map view model shared across the activity. On creation it subscribes to the zone view
 * model's location-permission event and asks the host activity for permission. Only the top
 * system-bar inset becomes padding.
 */
package dk.lanvenor.app.features.main.purchase.findzone

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.Composable
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.core.utilities.PermissionsUtils
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.CommuterPickerViewModel
import dk.lanvenor.app.features.main.purchase.findzone.commuterpicker.rememberCommuterPickerCoordinator
import dk.lanvenor.app.features.main.purchase.findzone.zone.FindZoneViewModel
import dk.lanvenor.app.features.main.purchase.findzone.zone.rememberFindZoneCoordinator
import timber.log.Timber

@AndroidEntryPoint
class FindZoneHomeFragment : Hilt_FindZoneHomeFragment() {
    /**
     * Activity-scoped, so both coordinators and any other fragment in the same activity share one
     * map state instance.
     */
    private val mapOperationViewModel by activityViewModels<MapOperationViewModel>()
    private val viewModelCommuterPicker by viewModels<CommuterPickerViewModel>()
    private val viewModelFindZone by viewModels<FindZoneViewModel>()

    override val content: @Composable () -> Unit = {
        val navController =  requireNotNull(parentFragment?.findNavController())

        FindZoneRoute(
            findZoneCoordinator = rememberFindZoneCoordinator(
                viewModel = viewModelFindZone,
                navController = navController,
                mapOperationViewModel = mapOperationViewModel
            ),
            commuterPickerCoordinator = rememberCommuterPickerCoordinator(
                viewModel = viewModelCommuterPicker,
                navController = navController,
                mapOperationViewModel = mapOperationViewModel
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribing here ties the permission request to this fragment's creation rather than to
        // its view.
        setupFlows()
    }

    override fun applyInsets(v: View) {
        val fragment = this
        ViewCompat.setOnApplyWindowInsetsListener(v) { v, insets ->
            v.updatePadding(
                top = insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                bottom = 0
            )
            Timber.v("INSET|${fragment::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // Insets are returned unconsumed, so child views still receive them.
            return@setOnApplyWindowInsetsListener insets
        }
    }

    private fun setupFlows() {
        collectFlow(with(viewModelFindZone) { askForLocationPermissionEvent }) {
            PermissionsUtils.askForLocationPermission(requireActivity())
        }
    }
}
