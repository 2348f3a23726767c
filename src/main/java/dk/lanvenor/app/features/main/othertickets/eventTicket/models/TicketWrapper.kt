/*
 * Pairs a special ticket product with whether it is marked as a favourite.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.models

import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct

data class TicketWrapper(val isFavourite: Boolean, val ticket: SpecialTicketProduct)
