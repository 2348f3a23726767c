/*
 * Builds an EmailDialogCoordinator in composition and keeps it across recompositions.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.email

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberEmailDialogCoordinator(
    model: EmailDialogViewModel = hiltViewModel(),
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
): EmailDialogCoordinator {
    // A change in any of the three keys builds a new coordinator; otherwise the same instance is
    // returned.
    return remember(model, navController, scope) {
        EmailDialogCoordinator(scope, navController, model)
    }
}
