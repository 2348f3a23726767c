/*
 * Holds the filter choices for special tickets; regions and PTOs share one element type, next to
 * categories and passenger types.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.models

import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketCategory
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketRegionAndPto

data class SpecialTicketFilters(
    val regions: List<SpecialTicketRegionAndPto>,
    val categories: List<SpecialTicketCategory>,
    val ptos: List<SpecialTicketRegionAndPto>,
    val passengerTypes: List<PassengerType>

)
