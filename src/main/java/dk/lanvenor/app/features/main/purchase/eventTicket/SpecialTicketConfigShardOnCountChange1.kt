/*
 * Callback that disables the increment button of the product option view it receives.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import dk.lanvenor.app.features.widgets.ProductOptionView

internal object SpecialTicketConfigShardOnCountChange1 : (ProductOptionView) -> Unit {
    override fun invoke(it: ProductOptionView) {
        it.disableIncrementBtn()
    }
}
