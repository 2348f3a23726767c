/*
 * Defines a closed set of purchase errors raised locally, each holding a fixed StdError built from
 * translation strings. asErrorModel wraps any case into ErrorModel.DataError.LocalCustomError so
 * callers can pass it through the general error model.
 */
package dk.lanvenor.app.core.domain.error

import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.features.nstack.Translation

sealed class RejseErrorLocal(val viewError: StdError) {
    sealed class Purchase(viewError: StdError) : RejseErrorLocal(viewError) {

        data object CommuterCardSingleZone : Purchase(
            StdError(message = Translation.cardsuggestionpicker.commuterCardSingleZoneInfoLabel)
        )
    }

    /**
     * Plain object used only to group names; its case still extends Purchase, not a sealed branch
     * of its own.
     */
    object CommuterCard {
        data object Commuter20NotSupported : Purchase(
            StdError(
                title = Translation.cardsuggestionpicker.commuterCardFlexNotSupportedTitle,
                message = Translation.cardsuggestionpicker.commuterCardFlexNotSupportedMsg
            )
        )
    }

    object YouthCard {
        data object UserNotAuthorizedWithSUSY : Purchase(
            StdError(
                title = Translation.youthCard.userNotInSusyWarningTitle,
                message = Translation.youthCard.userNotInSusyWarningDescription,
            )
        )
    }

    /**
     * Wraps this error itself, not just viewError, so the exact case is kept.
     */
    fun asErrorModel() = ErrorModel.DataError.LocalCustomError(error = this)
}
