/*
 * Declares the input for removing a customer's stored payment cards, optionally naming one card.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CreditCard

interface DeleteCreditCardsInteractor : Interactor<DeleteCreditCardsInteractor.Input> {

    data class Input(var customerId: String, var creditCard: CreditCard? = null)
}
