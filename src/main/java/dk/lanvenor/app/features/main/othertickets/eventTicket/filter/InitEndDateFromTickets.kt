/*
 * Derives the initial end date from the tickets of a see-all page, unwrapping each entry to its
 * ticket first.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import dk.lanvenor.app.features.main.othertickets.eventTicket.SpecialTicketSharedViewModel

internal fun FilteringViewModel.computeInitEndDateFromTickets(openSeeAllData: SpecialTicketSharedViewModel.OpenSeeAllPageData) {
    this@computeInitEndDateFromTickets.computeInitEndDate(openSeeAllData.tickets.map { it.ticket })
}
