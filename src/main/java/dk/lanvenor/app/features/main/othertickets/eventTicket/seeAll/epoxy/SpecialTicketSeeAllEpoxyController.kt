/*
 * Turns the loading flag and the ticket list into Epoxy rows. The result is a single loading row,
 * a single no-results row, or one row per ticket that forwards clicks and favourite toggles to the
 * constructor callbacks.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll.epoxy

import com.airbnb.epoxy.EpoxyController
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.features.main.othertickets.eventTicket.LoadingEpoxyModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper

class SpecialTicketSeeAllEpoxyController(
    private val onItemClicked: (SpecialTicketProduct) -> Unit,
    private val onFavouriteClick: (String, Boolean) -> Unit
) : EpoxyController() {

    var isLoading = false
        set(value) {
            field = value
            // Only switching loading on triggers a rebuild. Clearing it takes effect on the next
            // rebuild, such as when tickets are assigned.
            if (field) {
                requestModelBuild()
            }
        }

    var tickets: List<TicketWrapper> = emptyList()
        set(value) {
            field = value
            requestModelBuild()
        }

    override fun buildModels() {
        // Loading wins over an empty list, so no-results appears only once isLoading is false.
        when {
            isLoading -> {
                LoadingEpoxyModel().id("loadingState").addTo(this)
            }
            tickets.isEmpty() -> {
                NoResultsEpoxyModel().id("noResult").addTo(this)
            }
            else -> {
                tickets.forEach {
                    // Each row's id is its ticket id, which lets Epoxy match rows across rebuilds.
                    SpecialTicketSeeAllEpoxyModel(it, onItemClicked, onFavouriteClick).id(it.ticket.id).addTo(this)
                }
            }
        }
    }
}
