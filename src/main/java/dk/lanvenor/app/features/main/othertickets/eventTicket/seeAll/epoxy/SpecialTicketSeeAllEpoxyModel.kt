/*
 * Binds one see-all ticket row: an optional banner image, a favourite toggle with accessibility
 * text, the title and description, up to three price options, and a click handler that passes the
 * ticket back. Display state comes from the TicketWrapper, and user actions are reported through
 * the two constructor callbacks.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.seeAll.epoxy

import coil.load
import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.databinding.ViewSpecialTicketItemSeeAllBinding
import dk.lanvenor.app.features.main.othertickets.eventTicket.setMaxLinesForDescription
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

data class SpecialTicketSeeAllEpoxyModel(
    private val ticketWrapper: TicketWrapper,
    private val onItemClick: (SpecialTicketProduct) -> Unit,
    private val onFavouriteClick: (String, Boolean) -> Unit
) : ViewBindingEpoxyModel<ViewSpecialTicketItemSeeAllBinding>(R.layout.view_special_ticket_item_see_all) {

    override fun ViewSpecialTicketItemSeeAllBinding.bind() {
        val ticket = ticketWrapper.ticket

        // A null or blank banner URI hides the image view instead of attempting a load.
        if (!ticket.bannerUri.isNullOrBlank()) {
            eventImage.visible()
            eventImage.load(ticket.bannerUri) {
                crossfade(true)
            }
        } else {
            eventImage.gone()
        }

        favouriteIcon.isSelected = ticketWrapper.isFavourite
        favouriteIcon.contentDescription =
            if (ticketWrapper.isFavourite) Translation.accessibility.favoriteSelected else Translation.accessibility.favoriteUnselected

        // The icon flips its own selected state at once and reports the new value with the ticket
        // id. The wrapper's isFavourite stays as bound until a new wrapper arrives.
        favouriteIcon.setOnClickListener {
            val isNowSelected = !it.isSelected
            it.isSelected = isNowSelected
            onFavouriteClick(ticket.id, isNowSelected)
            if (!isNowSelected) {
                favouriteIcon.announceForAccessibility(Translation.accessibility.favoriteUnselected)
            } else {
                favouriteIcon.announceForAccessibility(Translation.accessibility.favoriteSelected)
            }
        }

        with(eventInfo) {
            // Reset on every bind so a recycled view does not keep this label from an earlier
            // ticket; it is shown again only when there are more than three prices.
            additionalPassengerAvailableLabel.invisible()
            eventTitle.text = ticket.name
            eventDescription.text = ticket.formattedDescription
            eventDescription.setMaxLinesForDescription()

            val prices = ticket.prices.preparePricingWithLabels()

            if (prices.isEmpty()) {
                pricingOptions.gone()
            } else {
                pricingOptions.visible()
                val textAndPriceViews = listOf(
                    Triple(firstOptionText, firstOptionPrice, firstOption),
                    Triple(secondOptionText, secondOptionPrice, secondOption),
                    Triple(thirdOptionText, thirdOptionPrice, thirdOption)
                )

                // Prices are in the smallest currency unit
                prices.take(3).forEachIndexed { index, (label, price) ->
                    textAndPriceViews[index].first.text = label
                    // For example, a price of 12950 becomes 129.5 before formatting.
                    textAndPriceViews[index].second.text = getPriceString((price.toDouble() / 100))
                    textAndPriceViews[index].third.visible()
                }

                // Hides the unused option rows. With two prices only the third row is hidden, and
                // with three or more the range is empty.
                for (i in prices.size until textAndPriceViews.size) {
                    textAndPriceViews[i].third.gone()
                }

                if (prices.size > 3) {
                    additionalPassengerAvailableLabel.visible()
                }
            }
        }
        container.setOnClickListener {
            onItemClick(ticket)
        }
    }

    /**
     * Returns the same layout that is passed to the base constructor.
     */
    override fun getDefaultLayout(): Int = R.layout.view_special_ticket_item_see_all
}
