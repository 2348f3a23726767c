/*
 * Renders a two-tab bar that switches between the single-ticket and commuter purchase flows. A
 * thin dark line sits above it and an elevated line below it. The current FindTicketFlowType
 * decides which tab is highlighted, and a tap is turned back into a flow type and passed to
 * onTabChanged.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.ElevatedBottomLine
import dk.lanvenor.app.core.designsystem.components.toplayout.AppTopNavBar
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFlowType
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun RelationalCommuterHeader(
    onTabChanged: (FindTicketFlowType) -> Unit,
    flowType: FindTicketFlowType
) {
    // The tab order must match the index mapping below: 0 is single ticket and 1 is commuter.
    val list = listOf(
        Translation.buyTicketTab.singleTicket,
        Translation.buyTicketTab.commuter
    )

    val selectedIndex = when (flowType) {
        // DSB_ADDON has no tab of its own, so it highlights the single-ticket tab at index 0, the
        // same as FROM_TO.
        FindTicketFlowType.FROM_TO, FindTicketFlowType.DSB_ADDON -> 0
        FindTicketFlowType.COMMUTER -> 1
    }

    val backgroundColor = Color.White.copy(alpha = 0.7f)
    Spacer(
        modifier = Modifier
            .height(1.dp)
            .fillMaxWidth()
            .background(color = Color(0xFF53535B))
    )
    // Keying remember on onTabChanged keeps the same callback across recompositions until the
    // caller passes a new one.
    val onSelect = remember(onTabChanged) {
        { index: Int ->
            onTabChanged(
                when (index) {
                    // Any index other than 1 maps to FROM_TO. For example, tapping tab 0 while in
                    // DSB_ADDON switches the flow to FROM_TO.
                    1 -> FindTicketFlowType.COMMUTER
                    else -> FindTicketFlowType.FROM_TO
                }
            )
        }
    }
    AppTopNavBar(
        selectedTabIndex = selectedIndex,
        onTabSelected = onSelect,
        tabsNames = list,
        backgroundColor = backgroundColor
    )

    ElevatedBottomLine()
}
