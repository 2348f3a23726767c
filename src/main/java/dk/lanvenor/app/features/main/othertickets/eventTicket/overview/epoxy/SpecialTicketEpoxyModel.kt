/*
 * Binds one special ticket to the overview item layout: banner image, favourite toggle, title,
 * description and up to three price rows. Taps on the heart report the ticket id and its new
 * state, and taps on the card report the whole product, both through constructor callbacks.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy

import androidx.compose.runtime.internal.StabilityInferred

import coil.load

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.databinding.ViewSpecialTicketItemOverviewBinding
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import dk.lanvenor.app.features.main.othertickets.eventTicket.setMaxLinesForDescription
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
data class SpecialTicketEpoxyModel(
    private val ticketWrapper: TicketWrapper,
    private val onItemClick: (SpecialTicketProduct) -> Unit,
    private val onFavouriteClick: (String, Boolean) -> Unit,
) :
    ViewBindingEpoxyModel<ViewSpecialTicketItemOverviewBinding>(R.layout.view_special_ticket_item_overview) {

    override fun ViewSpecialTicketItemOverviewBinding.bind() {
        val ticket = ticketWrapper.ticket
        // A null or blank bannerUri hides the image view; otherwise Coil loads the image with a
        // crossfade.
        ticket.bannerUri?.takeIf { it.isNotBlank() }?.let { imageUrl ->
            eventImage.visible()
            eventImage.load(imageUrl) {
                crossfade(true)
            }
        } ?: eventImage.gone()
        favouriteIcon.apply {
            // The initial state comes from the wrapper, but a tap flips the view's own selected
            // flag, so the icon reflects the tap before any new wrapper is bound.
            isSelected = ticketWrapper.isFavourite
            contentDescription = if (ticketWrapper.isFavourite) {
                Translation.accessibility.favoriteSelected
            } else {
                Translation.accessibility.favoriteUnselected
            }
            setOnClickListener {
                isSelected = isSelected.not()
                // Sends the state after toggling; for example, tapping an unselected icon sends
                // true.
                onFavouriteClick(ticket.id, isSelected)
                if(isSelected) {
                    favouriteIcon.announceForAccessibility(Translation.accessibility.favoriteSelected)
                } else {
                    favouriteIcon.announceForAccessibility(Translation.accessibility.favoriteUnselected)
                }
            }
        }
        eventInfo.apply {
            // Hidden again on every bind because the view may be reused; it is made visible only
            // when there are more prices than option slots.
            additionalPassengerAvailableLabel.invisible()
            eventTitle.text = ticket.name
            eventDescription.text = ticket.formattedDescription
            eventDescription.text = ticket.formattedDescription
            eventDescription.setMaxLinesForDescription()
            // Each slot holds its label view, its price view and the row that is shown or hidden.
            val options = listOf(
                Triple(firstOptionText, firstOptionPrice, firstOption),
                Triple(secondOptionText, secondOptionPrice, secondOption),
                Triple(thirdOptionText, thirdOptionPrice, thirdOption),
            )
            val prices = ticket.prices.preparePricingWithLabels()
            if (prices.isEmpty()) {
                pricingOptions.gone()
            } else {
                pricingOptions.visible()
                // Prices are in øre; show at most one row per available option slot
                prices.take(options.size).forEachIndexed { index, (label, price) ->
                    options[index].first.text = label
                    // For example, a price of 2450 becomes 24.5 before formatting.
                    options[index].second.text = getPriceString(price / 100.0)
                    options[index].third.visible()
                }
                // Hides the unused slots: two prices hide only the third row, and with three or
                // more prices this range is empty.
                for (i in prices.size until options.size) {
                    options[i].third.gone()
                }

                // For example, five prices fill all three rows and also show this label.
                if (prices.size > options.size) {
                    additionalPassengerAvailableLabel.visible()
                }
            }
        }

        container.setOnClickListener { onItemClick(ticket) }
    }

    /**
     * Returns the same layout that is passed to the superclass constructor.
     */
    override fun getDefaultLayout(): Int = R.layout.view_special_ticket_item_overview
}
