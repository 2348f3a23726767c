/*
 * Binds a row whose button runs the model's callback when tapped. The row sets no text or
 * visibility, so everything else shown comes from the layout.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy

import androidx.compose.runtime.internal.StabilityInferred

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.databinding.SpecialTicketNoLocationBinding
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
data class SpecialTicketNoLocationEpoxyModel(
    private val onLocationButtonClick : (() -> Unit)
) : ViewBindingEpoxyModel<SpecialTicketNoLocationBinding>(R.layout.special_ticket_no_location) {

    override fun getDefaultLayout(): Int {
        return R.layout.special_ticket_no_location
    }

    override fun SpecialTicketNoLocationBinding.bind() {
        // Each bind sets a new listener that wraps the callback. It replaces any listener set
        // earlier on this button.
        noLocationButton.setOnClickListener {
            onLocationButtonClick()
        }
    }
}
