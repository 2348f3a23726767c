/*
 * Shows a fixed empty-list layout for the special tickets overview; bind does nothing because the
 * layout has no data to fill.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy

import androidx.compose.runtime.internal.StabilityInferred
import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.databinding.SpecialTicketOverviewEmptyListBinding
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class SpecialTicketEmptyListErrorEpoxyModel :
    ViewBindingEpoxyModel<SpecialTicketOverviewEmptyListBinding>(R.layout.special_ticket_overview_empty_list) {

    override fun SpecialTicketOverviewEmptyListBinding.bind() {}

    override fun getDefaultLayout(): Int = R.layout.special_ticket_overview_empty_list
}
