/*
 * Creates a MyTicketsCoordinator in Compose and keeps the same instance across recompositions
 * until the view model, nav controller or scope changes. By default the scope follows the lifetime
 * of this composition.
 */
@file:JvmName("MyTicketsCoordinatorKt")

package dk.lanvenor.app.features.main.myTickets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController
import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberMyTicketsCoordinator(
    viewModel: MyTicketsViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
) = remember(viewModel, navController, scope) {
    MyTicketsCoordinator(viewModel, navController, scope)
}
