package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import androidx.compose.ui.unit.Dp

/**
 * Both size callbacks receive the Dp as a nullable receiver, so null is a valid value.
 */
data class CommuterPickerActions(
    private val navigateBack: () -> Unit,
    val onClickContinueButton: () -> Unit,
    val onDrawerSizeHintChanged: Dp?.() -> Unit,
    val onTabToggled: Dp?.() -> Unit,
    val onInitialWarningDismiss: () -> Unit
)
