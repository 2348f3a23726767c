/*
 * Sorts tickets by how their journey is drawn on the map, using two predicates over ticket type
 * and the journey's travel representation. The class also takes a zone map, resources, the order
 * and journey-details repositories, a route-line options use case and a dispatcher. The two
 * predicates overlap: a RouteAndBorders ticket satisfies both.
 */
package dk.lanvenor.app.core.usecases.map

import android.content.res.Resources
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.data.repositories.tweaked.MyOrdersRepository
import dk.lanvenor.app.core.data.repositories.tweaked.OrderJourneyDetailsRepository
import dk.lanvenor.app.core.domain.model.JourneyTravelRepresentation
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType as Type
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class GetActiveTicketsUseCase @Inject constructor(
    private val zoneMap: ZoneMap,
    private val resources: Resources,
    private val orderManager: MyOrdersRepository,
    private val routeLineOptionsUseCase: GetRouteLineOptionsUseCase,
    private val journeyDetailsRepository: OrderJourneyDetailsRepository,
    private val coroutineDispatcher: CoroutineDispatcher
) {
    /**
     * Holding the predicate as a function value lets it be passed straight to anything expecting
     * (Ticket) -> Boolean, such as a filter.
     */
    private val ticketsWithRouteLine: (Ticket) -> Boolean = ::isRouteLineTicket

    /**
     * A Relation ticket with a null journey fails isRouteLineTicket but passes this check, since
     * null != RouteLine, so it counts only as a borders ticket.
     */
    private val ticketsWithBorders: (Ticket) -> Boolean = ::isBordersTicket


    // Relation tickets drawn as a route line, or any ticket drawn as route and borders
    private fun isRouteLineTicket(t: Ticket) =
        (t.ticketType == Type.Relation && t.journey?.mapTravelRepresentation == JourneyTravelRepresentation.RouteLine) ||
                t.journey?.mapTravelRepresentation == JourneyTravelRepresentation.RouteAndBorders

    // Every ticket except relation tickets drawn only as a route line
    private fun isBordersTicket(t: Ticket) =
        t.ticketType != Type.Relation || t.journey?.mapTravelRepresentation != JourneyTravelRepresentation.RouteLine
}
