/*
 * Declares the contract for ordering a commuter card: callers pass one of two Input variants and
 * receive an OrderResult via ResultInteractor. Both variants carry customer, card info, extension
 * flags, payment choice and route search data.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType

interface OrderCommuterCardInteractor : ResultInteractor<OrderCommuterCardInteractor.Input, OrderResult> {
    /**
     * Sealed, so a `when` over InputCommuter and InputCommuterFlex can be exhaustive; creditCard
     * is open so each subclass redeclares it in its constructor, defaulting to null.
     */
    sealed class Input(open var creditCard: CreditCard? = null)
    /**
     * The var fields can change after construction, which changes this data class's equals and
     * hashCode.
     */
    data class InputCommuter(
        val customerId: String,
        var info: CardResult,
        var dsbFirstExt: Boolean,
        var icFirstExt: Boolean,
        var metroExt: Boolean,
        override var creditCard: CreditCard? = null,
        var mobilePay: Boolean,
        val passengerType: PassengerType,
        val search: SearchTerms,
        val methodStart: SearchType,
        val methodEnd: SearchType,
        val startSearchId: String?,
        val endSearchId: String?,
        val originType: String?,
        val destinationType: String?
    ) : Input()

    /**
     * Same fields as InputCommuter except it has no icFirstExt, and passengerType is var rather
     * than val.
     */
    data class InputCommuterFlex(
        val customerId: String,
        var info: CardResult,
        var dsbFirstExt: Boolean,
        var metroExt: Boolean,
        override var creditCard: CreditCard? = null,
        var mobilePay: Boolean,
        var passengerType: PassengerType,
        val search: SearchTerms,
        val methodStart: SearchType,
        val methodEnd: SearchType,
        val startSearchId: String?,
        val endSearchId: String?,
        val originType: String?,
        val destinationType: String?
    ) : Input()
}
