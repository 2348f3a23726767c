/*
 * Declares the check for renewing a commuter card order. The result either allows renewal or
 * offers alternative routes as a list of card results.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CardResult

interface ValidateRenewCommuterCardInteractor :
    ResultInteractor<ValidateRenewCommuterCardInteractor.Input, ValidateRenewCommuterCardInteractor.ValidationResult> {

    data class Input(
        val customerId: String,
        val orderId: String,
    )

    sealed class ValidationResult {
        object CanRenew : ValidationResult()
        data class AlternativeRoutes(val routes: List<CardResult>) : ValidationResult()
    }
}
