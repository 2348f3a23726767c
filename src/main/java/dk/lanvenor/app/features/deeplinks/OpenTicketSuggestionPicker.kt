/*
 * Routes a journey deeplink to the ticket suggestion picker. Both ends of the trip must be
 * present, and the fareset is looked up from the start point's coordinates. Search terms and
 * fragment arguments are then built from the two locations. A missing end or an absent fareset
 * ends in the ticket journey error instead of navigation.
 */
package dk.lanvenor.app.features.deeplinks

import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerFragmentArgs
import dk.rejsekort.rejsebillet.R

private suspend fun DeeplinkViewModel.openTicketSuggestionPicker(
    pair: Pair<TransitLocation?, TransitLocation?>,
    orderType: OrderType,
    departureTime: String,
    arrivalTime: String,
    ticketConfig: TicketConfig
) {
    val start = pair.first
    val end = pair.second

    if (start == null || end == null) {
        emitTicketJourneyError()
        return
    }

    val startCoords = start.latLong

    // Only the start coordinates pick the fareset; the end location plays no part in it.
    val fareset = getFaresetUseCase.byCoordinates(startCoords.latitude, startCoords.longitude)
        .takeOnSuccessOrNull()

    if (fareset == null) {
        emitTicketJourneyError()
        return
    }

    // Each end gets its type from its own isAddress flag, so an address start with a stop end
    // gives MAP_ADDRESS and MAP_STOP.
    val searchTerms = SearchTerms(
        searchStart = start.name,
        searchEnd = end.name,
        startType = if (start.isAddress) SearchType.MAP_ADDRESS else SearchType.MAP_STOP,
        endType = if (end.isAddress) SearchType.MAP_ADDRESS else SearchType.MAP_STOP
    )

    // Both time strings go through tryToGetDateTime before being placed in the arguments.
    val args = TicketSuggestionPickerFragmentArgs(
        srcLocation = start,
        dstLocation = end,
        terms = searchTerms,
        sourceFareset = fareset,
        type = orderType,
        departureTime = tryToGetDateTime(departureTime),
        arrivalTime = tryToGetDateTime(arrivalTime),
        ticketConfig = ticketConfig
    )

    // As with the fast config route, the destination id goes out before the bundle that belongs to
    // it.
    deeplinkDestinationFlow.tryEmit(R.id.ticketSuggestionPickerFragment)
    deeplinkDataFlow.tryEmit(args.toBundle())
}
