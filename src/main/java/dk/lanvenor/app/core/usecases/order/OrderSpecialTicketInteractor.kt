/*
 * Declares the special-ticket order use case, taking an Input and producing an OrderResult.
 */
package dk.lanvenor.app.core.usecases.order

import dk.lanvenor.app.core.data.interactors.ResultInteractor
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.TicketOptions
import java.time.OffsetDateTime

interface OrderSpecialTicketInteractor :
    ResultInteractor<OrderSpecialTicketInteractor.Input, OrderResult> {

    /**
     * Fields are mutable; only creditCard defaults to null, so every other field must be passed,
     * even when null.
     */
    data class Input(
        var customerId: String,
        var creditCard: CreditCard? = null,
        var mobilePay: Boolean,
        var options: List<TicketOptions>,
        var validFrom: OffsetDateTime?,
        var specialTicketProductId: String?
    )
}
