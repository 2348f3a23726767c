package dk.lanvenor.app.features.main.purchase.eventTicket

import dk.lanvenor.app.features.widgets.ProductOptionView
import kotlin.jvm.internal.Ref

/** Flags a selection and sums up the counts of all options with a positive count. */
internal class SpecialTicketConfigShardProductOptionChangeCallback1_1(
    private val isAnyProductSelected: Ref.BooleanRef,
    private val povCount: Ref.IntRef
) : (ProductOptionView) -> Unit {
    override fun invoke(it: ProductOptionView) {
        // Zero or negative counts touch neither ref. Views with counts 2, 0 and 3 add 5 and set
        // the flag.
        if (it.count > 0) {
            isAnyProductSelected.element = true
            povCount.element += it.count
        }
    }
}
