/*
 * Epoxy row shown instead of the ticket list when loading has finished with no tickets; its layout
 * needs no data, so bind does nothing.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll.epoxy

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.databinding.SpecialTicketNoResultsBinding
import dk.rejsekort.rejsebillet.R

class NoResultsEpoxyModel : ViewBindingEpoxyModel<SpecialTicketNoResultsBinding>(R.layout.special_ticket_no_results) {

    override fun SpecialTicketNoResultsBinding.bind() {}
}
