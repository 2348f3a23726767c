/*
 * Draws the find-ticket home screen from a FindTicketsState. A header is chosen by flowType,
 * followed by a spacer, an error box fed by viewErrors and an info icon whose text also depends on
 * flowType. If no actions are passed, they come from LocalFindTicketActions. BottomContent gets
 * the same state and actions, but it is emitted after the Column, so it is placed by the caller's
 * layout rather than stacked under the header.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.utils.ObserveErrorsWithBox
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.main.purchase.components.InfoPurchaseIcon
import dk.lanvenor.app.features.main.purchase.findticket.home.components.BottomContent
import dk.lanvenor.app.features.main.purchase.findticket.home.components.DSBHeader
import dk.lanvenor.app.features.main.purchase.findticket.home.components.RelationalCommuterHeader
import dk.lanvenor.app.features.nstack.Translation

import kotlinx.coroutines.flow.Flow

import timber.log.Timber

@Composable
fun FindTicketMainScreen(
    state: FindTicketsState,
    actions: FindTicketActions = LocalFindTicketActions.current,
    viewErrors: Flow<Pair<StdError, Boolean>?>,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // FROM_TO and COMMUTER share one tab header, which is given flowType and the tab-change
        // callback. DSB_ADDON gets a separate header that takes only the back action.
        when (state.flowType) {
            FindTicketFlowType.FROM_TO, FindTicketFlowType.COMMUTER -> RelationalCommuterHeader(
                actions.onTabChanged,
                flowType = state.flowType
            )
            FindTicketFlowType.DSB_ADDON -> DSBHeader(navigateBack = actions.navigateBack)
        }

        Spacer(Modifier.height(8.dp))

        ObserveErrorsWithBox(viewErrors)
        state.flowType.InfoIcon()
    }

    // Emitted outside the Column, so it is a sibling of the column and not part of its top-aligned
    // stack.
    BottomContent(state, actions)

    // Runs each time this composable body executes, so it logs the full state on every
    // recomposition.
    Timber.d("FindTicketMainScreen state: $state")
}

@Composable
private fun FindTicketFlowType.InfoIcon() {
    // Picks a label and description pair for each flow type. For DSB_ADDON, the label joins two
    // labels around the translated "and", giving a form like "X and Y".
    val (label, description) = when (this) {
        FindTicketFlowType.FROM_TO -> Translation.ticketshortcutbar.ticketLabel to Translation.ticketshortcutbar.ticketLabelInformation
        FindTicketFlowType.COMMUTER -> Translation.ticketshortcutbar.cardLabel to Translation.ticketshortcutbar.cardLabelInformation
        FindTicketFlowType.DSB_ADDON -> "${Translation.ticketshortcutbar.dsb1Label} ${Translation.defaultSection.and} ${Translation.ticketshortcutbar.dsb1ICAddonLabel}" to Translation.ticketshortcutbar.dsb1AddonInformation
    }

    // Both values are force-unwrapped, so a null translation for the current flow type throws
    // NullPointerException during composition.
    InfoPurchaseIcon(label!!, description!!)
}
