package dk.lanvenor.app.features.main.purchase.findticket.home

/**
 * Callbacks the find-ticket screen raises.
 */
data class FindTicketActions(
    val clickContinueButton: () -> Unit,
    val onSourceClicked: () -> Unit,
    val onDestClicked: () -> Unit,
    val onFocusChanged: (FocusMode) -> Unit,
    val onSwapToFrom: () -> Unit,
    val onTabChanged: (FindTicketFlowType) -> Unit,
    val onDrawerSizeHintChanged: (Int) -> Unit,
    val navigateBack: () -> Unit
)
