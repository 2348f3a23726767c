/*
 * Adds each `ProductOptionView`'s `getTotal()` into a shared `Ref.DoubleRef`, so callers can sum
 * option totals in place.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import dk.lanvenor.app.features.widgets.ProductOptionView
import kotlin.jvm.internal.Ref

class TotalAccumulator(private val total: Ref.DoubleRef) : Function1<ProductOptionView, Unit> {
    override fun invoke(option: ProductOptionView) {
        total.element += option.getTotal()
    }
}
