package dk.lanvenor.app.features.main.purchase.findticket.commutertype

/**
 * Immutable state for the CommuterType route.
 * @param manualPickerPrice The price shown on the continue button, if any.
 * @param isCommuter20Allowed Whether the user can select the Commuter 20 ticket.
 * @param selectedOption The currently selected commuter type in the UI.
 */
data class CommuterTypeState(
    val manualPickerPrice: Double? = null,
    val isCommuter20Allowed: Boolean = false,
    val selectedOption: CommuterTypeFlowType = CommuterTypeFlowType.COMMUTER,
    val commuterPriceByType: Map<CommuterTypeFlowType, Double?> = emptyMap()
)
