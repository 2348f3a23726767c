/*
 * Turns a SelectableFilterItems value into Epoxy models. For each non-null group it adds a
 * translated header followed by a row of selectable items, always in the order regions, PTOs,
 * passenger types, categories. Assigning selectableFilters requests a rebuild, and clicks on any
 * item pass straight through to onItemClicked.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter.epoxy

import com.airbnb.epoxy.EpoxyController

import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterItem
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SelectableFilterItems
import dk.lanvenor.app.features.nstack.Translation

class SpecialTicketFilterEpoxyController(
  private val onItemClicked: (FilterItem) -> Unit,
  private val onItemsLoaded: () -> Unit,
) : EpoxyController() {

  var isLoading: Boolean = false
    set(value) {
      field = value
      // Only a true value requests a rebuild; setting false leaves the current models in place
      // until something else triggers a build.
      if (value) requestModelBuild()
    }

  var selectableFilters: SelectableFilterItems? = null
    set(value) {
      field = value
      requestModelBuild()
    }

  override fun buildModels() {
    // With no filters set, no models are added and onItemsLoaded is not called.
    if (selectableFilters == null) return

    selectableFilters?.regions?.let { regionItems ->
      SpecialTicketFilterRowHeaderEpoxyModel(Translation.specialTickets.filterHeaderRegionLabel)
        .id("regionHeader")
        .addTo(this)
      SpecialTicketFilterRowEpoxyModel(items = regionItems, onItemClick = onItemClicked)
        .id("regionRow")
        .addTo(this)
    }

    selectableFilters?.ptos?.let { ptoItems ->
      SpecialTicketFilterRowHeaderEpoxyModel(Translation.specialTickets.filterHeaderPtoLabel)
        .id("ptoHeader")
        .addTo(this)
      SpecialTicketFilterRowEpoxyModel(items = ptoItems, onItemClick = onItemClicked)
        .id("ptosRow")
        .addTo(this)
    }

    selectableFilters?.passengerTypes?.let { passengerTypes ->
      SpecialTicketFilterRowHeaderEpoxyModel(Translation.specialTickets.filterHeaderPassengerLabel)
        .id("passengerHeader")
        .addTo(this)
      SpecialTicketFilterRowEpoxyModel(items = passengerTypes, onItemClick = onItemClicked)
        .id("passengerRow")
        .addTo(this)
    }

    selectableFilters?.categories?.let { categoryItems ->
      SpecialTicketFilterRowHeaderEpoxyModel(Translation.specialTickets.filterHeaderCategoryLabel)
        .id("categoryHeader")
        .addTo(this)
      SpecialTicketFilterRowEpoxyModel(items = categoryItems, onItemClick = onItemClicked)
        .id("categoryRow")
        .addTo(this)
    }
    // Runs at the end of every build that had filters, even when all four groups were null and
    // nothing was added.
    onItemsLoaded()
  }
}
