/*
 * Builds the coordinator for the consent details screen from the screen's view model, the shared
 * consent view model, a navigation controller and a coroutine scope, and keeps it across
 * recompositions.
 */
package dk.lanvenor.app.features.userconsent.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberDetailsConsentCoordinator(
    model: DetailsConsentViewModel = hiltViewModel(),
    sharedViewModel: SharedConsentViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
): DetailsConsentCoordinator {
    // Keyed only on model, navController and scope, so a different sharedViewModel alone does not
    // build a new coordinator.
    val coordinator = remember(model, navController, scope) {
        DetailsConsentCoordinator(scope, navController, sharedViewModel, model)
    }

    return coordinator
}
