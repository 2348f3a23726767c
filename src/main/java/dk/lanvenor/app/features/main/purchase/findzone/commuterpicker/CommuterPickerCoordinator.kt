package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import dk.lanvenor.app.features.main.map.MapOperationViewModel

import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberCommuterPickerCoordinator(
    model: CommuterPickerViewModel = hiltViewModel(),
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
    mapOperationViewModel: MapOperationViewModel
): CommuterPickerCoordinator {
    // Keyed on model, navController and scope only. A different mapOperationViewModel passed later
    // is ignored until one of those keys changes.
    return remember(model, navController, scope) {
        CommuterPickerCoordinator(
            scope = scope,
            mapOperationViewModel = mapOperationViewModel,
            navController = navController,
            model = model
        )
    }
}
