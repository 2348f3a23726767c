/*
 * Renders one filter group as a flex layout of item views, creating each view through
 * SpecialTicketFilterSelectableItemEpoxyModel by hand and forwarding its clicks to onItemClick.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter.epoxy

import dk.lanvenor.app.arch.extensions.ViewBindingEpoxyModel
import dk.lanvenor.app.databinding.ViewSpecialTicketFilterRowBinding
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterItem
import dk.rejsekort.rejsebillet.R

data class SpecialTicketFilterRowEpoxyModel(
  private val items: List<FilterItem>,
  private val onItemClick: (FilterItem) -> Unit,
) : ViewBindingEpoxyModel<ViewSpecialTicketFilterRowBinding>(R.layout.view_special_ticket_filter_row) {
  override fun ViewSpecialTicketFilterRowBinding.bind() {
    // Clearing first keeps views from an earlier bind from piling up when this view is rebound or
    // recycled.
    rowFlexLayout.removeAllViews()
    // Each item is inflated and bound by hand straight into the flex layout
    items.forEach { item ->
      SpecialTicketFilterSelectableItemEpoxyModel(item, onItemClick).apply {
        val buildView = buildView(rowFlexLayout)
        bind(buildView)
        rowFlexLayout.addView(buildView)
      }
    }
  }
}
