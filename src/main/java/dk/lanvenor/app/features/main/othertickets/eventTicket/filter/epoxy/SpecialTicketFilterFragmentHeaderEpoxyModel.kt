/*
 * Binds the filter screen's header, wiring its clear and dismiss buttons to the two supplied
 * callbacks; each bind replaces both click listeners.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter.epoxy

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.databinding.ViewSpecialTicketFilterHeaderBinding
import dk.rejsekort.rejsebillet.R

data class SpecialTicketFilterFragmentHeaderEpoxyModel(
  private val onClearButtonClick: () -> Unit,
  private val onDismissButtonClick: () -> Unit,
) : ViewBindingEpoxyModel<ViewSpecialTicketFilterHeaderBinding>(R.layout.view_special_ticket_filter_header) {

  override fun ViewSpecialTicketFilterHeaderBinding.bind() {
    clearFiltersBtn.setOnClickListener { onClearButtonClick() }
    dismissBtn.setOnClickListener { onDismissButtonClick() }
  }
}
