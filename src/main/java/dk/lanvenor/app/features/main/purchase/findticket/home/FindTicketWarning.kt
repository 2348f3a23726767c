package dk.lanvenor.app.features.main.purchase.findticket.home

import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.nstack.Translation

/**
 * Warnings of the find-ticket screen. The DSB warning only informs; the two single-selection
 * warnings stop a commuter card from being bought for one stop or one zone.
 */
enum class FindTicketWarning {
    DSB_WARNING,
    SINGLE_STOP_SELECTED,
    SINGLE_ZONE_SELECTED;

    val viewError: StdError
        get() = StdError(message = when (this) {
            DSB_WARNING -> Translation.ticketsuggestionpicker.dsb1ValidWithAnotherTicket
            SINGLE_STOP_SELECTED -> Translation.cardsuggestionpicker.commuterCardSingleStationInfoLabel
            SINGLE_ZONE_SELECTED -> Translation.cardsuggestionpicker.commuterCardSingleZoneInfoLabel
        })

    companion object {
        fun isAllowedToContinue(warning: FindTicketWarning?) = warning == null || warning == DSB_WARNING

        fun isCommuterSingleSelectionWarning(warning: FindTicketWarning?) =
            warning == SINGLE_STOP_SELECTED || warning == SINGLE_ZONE_SELECTED
    }
}
