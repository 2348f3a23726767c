package dk.lanvenor.app.features.main.home

import dk.lanvenor.app.core.domain.model.Ticket

/**
 * Orders tickets by their validity type so that
 * the ordering of the different tickets is consistent
 */
class HomeShortcutShardTicketComparator : Comparator<Ticket> {
    override fun compare(o1: Ticket, o2: Ticket): Int {
        // Equal validity types give zero, so a stable sort keeps their incoming order.
        return compareValues(o1.validityType, o2.validityType)
    }
}
