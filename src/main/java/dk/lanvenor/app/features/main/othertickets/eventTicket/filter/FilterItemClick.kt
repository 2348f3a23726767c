/*
 * Routes a clicked filter item by its selected flag: a selected item is appended as a filter, and
 * an unselected one is removed.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterItem

internal suspend fun FilteringViewModel.applyFilterItemClick(filterItem: FilterItem) {
    if (filterItem.isSelected) {
        this@applyFilterItemClick.appendFilter(filterItem)
    } else {
        this@applyFilterItemClick.removeFilter(filterItem)
    }
}
