/*
 * Replaces the selected-tickets state with the list that getFilteredList returns for the given
 * filter items.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SelectableFilterItems

internal fun FilteringViewModel.updateSelectedTickets(items: SelectableFilterItems) {
    _selectedTickets.value = this@updateSelectedTickets.getFilteredList(items)
}
