/*
 * Declares the contract for listing commuter card options for a set of search terms and a product
 * identifier.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.SearchTerms

interface FindCardRouteOptionsInteractor :
    ResultInteractor<FindCardRouteOptionsInteractor.Input, List<CardResult>> {

    data class Input(
        var search: SearchTerms,
        var productId: String
    )
}
