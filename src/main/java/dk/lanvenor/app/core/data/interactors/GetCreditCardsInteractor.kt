/*
 * Contract for loading a list of credit cards keyed by a String argument.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CreditCard

interface GetCreditCardsInteractor : ResultInteractor<String, List<CreditCard>>
