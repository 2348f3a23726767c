/*
 * Declares the input for ordering a youth card. It carries a rebate request id and a purchase
 * type, and payment is either an optional saved card or the mobilePay flag.
 */
package dk.lanvenor.app.core.data.interactors

import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType

interface OrderYouthCardInteractor : ResultInteractor<OrderYouthCardInteractor.Input, OrderResult> {
    data class Input(
        val rebateRequestId: String,
        val cardType: YouthCardPurchaseType,
        val creditCard: CreditCard? = null,
        val mobilePay: Boolean
    )
}
