package dk.lanvenor.app.features.main.othertickets.eventTicket.models

/**
 * Option lists offered for filtering special tickets; any list may be empty.
 */
data class SpecialTicketFilters(
    val regions: List<Region>,
    val categories: List<Category>,
    val ptos: List<Pto>,
    val passengerTypes: List<PassengerType>

)
