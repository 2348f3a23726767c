/*
 * Groups the commuter type screen's three user-event callbacks into one immutable value for
 * composables.
 */
package dk.lanvenor.app.features.main.purchase.findticket.commutertype

import androidx.compose.runtime.Immutable

@Immutable
data class CommuterTypeActions(
    val onBackClick: () -> Unit,
    val onCommuterTypeSelected: (CommuterTypeFlowType) -> Unit,
    val onContinueClick: () -> Unit,
)
