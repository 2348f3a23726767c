package dk.lanvenor.app.features.main.purchase.findticket.home

/**
 * Callbacks the find-ticket screen raises. The nullable parameters mean a handler may be passed
 * null for focus, tab or drawer size hint.
 */
data class FindTicketActions(
    val clickContinueButton: () -> Unit,
    val onSourceClicked: () -> Unit,
    val onDestClicked: () -> Unit,
    val onFocusChanged: (TextfieldState?) -> Unit,
    val onSwapToFrom: () -> Unit,
    val onTabChanged: (TabState?) -> Unit,
    val onDrawerSizeHintChanged: (DrawerSizeHint?) -> Unit,
    val navigateBack: () -> Unit
)
