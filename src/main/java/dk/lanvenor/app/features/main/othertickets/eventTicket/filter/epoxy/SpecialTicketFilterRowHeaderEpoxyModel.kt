/*
 * Binds a section title above a filter row, reusing the shared special ticket header layout and
 * always hiding that layout's see-more button.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter.epoxy

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.databinding.ViewSpecialTicketHeaderItemBinding
import dk.rejsekort.rejsebillet.R

data class SpecialTicketFilterRowHeaderEpoxyModel(
  private val headerText: String,
) : ViewBindingEpoxyModel<ViewSpecialTicketHeaderItemBinding>(R.layout.view_special_ticket_header_item) {

  override fun ViewSpecialTicketHeaderItemBinding.bind() {
    headerTitle.setText(headerText)
    seeMoreButton.gone()
  }
}
