/*
 * Binds a header row that shows the title and shows a see-more button wired to the given listener
 * only when there are at least three tickets. With fewer tickets, the button is hidden.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy

import android.view.View

import androidx.compose.runtime.internal.StabilityInferred

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.databinding.ViewSpecialTicketHeaderItemBinding
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
data class SpecialTicketHeaderEpoxyModel(
    private val headerText: String,
    private val seeMoreAction: View.OnClickListener,
    private val ticketsCount: Int
) : ViewBindingEpoxyModel<ViewSpecialTicketHeaderItemBinding>(R.layout.view_special_ticket_header_item) {

    override fun getDefaultLayout() = R.layout.view_special_ticket_header_item

    override fun ViewSpecialTicketHeaderItemBinding.bind() {
        headerTitle.text = headerText
        // Worked threshold: a count of 3 shows the button, while a count of 2 or 0 hides it.
        if (ticketsCount >= 3) {
            seeMoreButton.visible()
            seeMoreButton.setOnClickListener(seeMoreAction)
        } else {
            seeMoreButton.gone()
        }
    }
}
