/*
 * Holds the immutable UI state of the commuter picker. Its defaults give a disabled, non-loading
 * screen with no price or warning.
 */
package dk.lanvenor.app.features.main.purchase.findzone.commuterpicker

import dk.lanvenor.app.core.designsystem.components.appdialog.AppDialogState

data class CommuterPickerState(
    val isContinueEnabled: Boolean = false,
    val price: Double? = null,
    val warning: CommuterPickerWarning? = null,
    val isTabSelected: Boolean = false,
    val isLoading: Boolean = false,
    val initialWarningState: AppDialogState = AppDialogState(false)
)
