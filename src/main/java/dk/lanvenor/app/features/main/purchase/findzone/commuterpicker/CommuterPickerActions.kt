/*
 * Holds the callbacks the commuter picker screen calls for back navigation, continuing, drawer
 * resizing, tab toggling and warning dismissal.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

data class CommuterPickerActions(
    private val navigateBack: () -> Unit,
    val onClickContinueButton: () -> Unit,
    val onDrawerSizeHintChanged: (Int) -> Unit,
    val onTabToggled: (Boolean) -> Unit,
    val onInitialWarningDismiss: () -> Unit
)
