/*
 * Immutable screen snapshot: defaults mean empty names, continue disabled, source focused and the
 * from-to flow.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home

data class FindTicketsState(
    val sourceName: String? = "",
    val destName: String? = "",
    val isContinueEnabled: Boolean = false,
    val focusMode: FocusMode = FocusMode.SOURCE,
    val isLoading: Boolean = false,
    val flowType: FindTicketFlowType = FindTicketFlowType.FROM_TO,
    private val warningInformation: FindTicketWarning?= null
)
