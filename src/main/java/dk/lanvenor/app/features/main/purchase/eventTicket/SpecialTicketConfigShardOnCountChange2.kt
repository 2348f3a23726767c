/*
 * Callback that re-enables the increment button of the product option view it receives.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import dk.lanvenor.app.features.widgets.ProductOptionView

internal object SpecialTicketConfigShardOnCountChange2 : (ProductOptionView) -> Unit {
    override fun invoke(it: ProductOptionView) {
        it.enableIncrementBtn()
    }
}
