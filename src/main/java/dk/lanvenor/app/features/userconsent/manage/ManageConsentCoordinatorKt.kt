/*
 * Creates a manage-consent coordinator in composition and keeps the same instance across
 * recompositions.
 */
@file:JvmName("ManageConsentCoordinatorKt")

package dk.lanvenor.app.features.userconsent.manage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import dk.lanvenor.app.features.userconsent.SharedConsentViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Only the view model, nav controller and scope are remember keys, so passing a new shared view
 * model alone reuses the old coordinator.
 */
@Composable
fun rememberManageConsentCoordinator(
    model: ManageConsentViewModel = hiltViewModel(),
    sharedViewModel: SharedConsentViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
) = remember(model, navController, scope) {
    ManageConsentCoordinator(scope, navController, sharedViewModel, model)
}
