package dk.lanvenor.app.features.userconsent.means

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * The remember keys leave out sharedViewModel, so a new shared model alone keeps the existing
 * coordinator. A new model, navController or scope builds a new one.
 */
@Composable
fun rememberMeansCoordinator(
    model: MeansConsentViewModel = hiltViewModel(),
    sharedViewModel: SharedConsentViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
): MeansConsentCoordinator = remember(model, navController, scope) {
    MeansConsentCoordinator(scope, navController, sharedViewModel, model)
}
