package dk.lanvenor.app.features.main.purchase.findticket.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.NavController

import dk.lanvenor.app.features.main.map.MapOperationViewModel

import kotlinx.coroutines.CoroutineScope

@Composable
fun rememberFindTicketCoordinator(
    findTicketViewModel: FindTicketViewModel,
    mapOperationViewModel: MapOperationViewModel,
    navController: NavController,
    scope: CoroutineScope = rememberCoroutineScope(),
): FindTicketCoordinator = remember(findTicketViewModel, navController, scope) {
    FindTicketCoordinator(
        scope,
        mapOperationViewModel,
        navController,
        findTicketViewModel,
    )
}
