/*
 * Shows wrapped special tickets in a carousel with a page indicator, building one child model per
 * ticket that passes on the item and favourite click callbacks.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy

import androidx.compose.runtime.internal.StabilityInferred
import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.databinding.ViewSpecialTicketItemCarouselOverviewBinding
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
data class SpecialTicketCarouselEpoxyModel(
    private val tickets: List<TicketWrapper>,
    private val onItemClick: (SpecialTicketProduct) -> Unit,
    private val onFavouriteClick: (String, Boolean) -> Unit
) : ViewBindingEpoxyModel<ViewSpecialTicketItemCarouselOverviewBinding>(R.layout.view_special_ticket_item_carousel_overview) {

    override fun ViewSpecialTicketItemCarouselOverviewBinding.bind() {
        // An empty list clears any child views left from an earlier bind and shows the no-results
        // text in place of the carousel and indicator.
        if (tickets.isEmpty()) {
            carousel.removeAllViews()
            carousel.gone()
            indicator.gone()
            noResultsTv.visible()
            return
        }
        carousel.visible()
        indicator.visible()
        noResultsTv.gone()

        // Each child gets its product id as the Epoxy model id, so the carousel can tell items
        // apart when it is given new models.
        val models = tickets.map { ticket ->
            SpecialTicketEpoxyModel(
                ticket,
                onItemClick,
                onFavouriteClick
            ).id(ticket.ticket.id)
        }
        carousel.setModels(models)

        // The indicator is attached again after the models are set, on every non-empty bind.
        indicator.attachToRecyclerView(carousel)
    }

    override fun getDefaultLayout(): Int = R.layout.view_special_ticket_item_carousel_overview
}
