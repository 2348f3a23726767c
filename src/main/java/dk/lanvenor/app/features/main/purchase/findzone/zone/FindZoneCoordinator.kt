package dk.lanvenor.app.features.main.purchase.findzone.zone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController

import dk.lanvenor.app.features.main.map.MapOperationViewModel

import kotlinx.coroutines.CoroutineScope

/**
 * The default scope belongs to this composition and is cancelled when it leaves, stopping any work
 * the coordinator launched in it.
 */
@Composable
fun rememberFindZoneCoordinator(
    viewModel: FindZoneViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
    mapOperationViewModel: MapOperationViewModel
): FindZoneCoordinator {
    // Rebuilt only when viewModel, navController or scope changes; a different
    // mapOperationViewModel alone keeps the existing coordinator.
    return remember(
        key1 = viewModel,
        key2 = navController,
        key3 = scope
    ) {
        FindZoneCoordinator(
            coroutineScope = scope,
            viewModel = viewModel,
            mapOperationViewModel = mapOperationViewModel,
            navController = navController
        )
    }
}
