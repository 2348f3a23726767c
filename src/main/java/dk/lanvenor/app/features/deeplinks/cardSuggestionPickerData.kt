/*
 * Opens the card suggestion picker from a deeplink once both ends of the journey are known. Each
 * location's address check picks its search type, and the location names become the search
 * queries. The bundle then carries the locations, order type, validity window, optional renewal
 * zones and ticket config. A missing end emits the journey error instead of navigating.
 */
package dk.lanvenor.app.features.deeplinks

import android.os.Bundle
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerFragmentArgs
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate

internal fun cardSuggestionPickerData(
    model: DeeplinkViewModel,
    locations: Pair<TransitLocation?, TransitLocation?>,
    orderType: OrderType,
    validFrom: LocalDate,
    validTo: LocalDate,
    selectedZones: List<Int>?,
    ticketConfig: TicketConfig
) {
    val startLocation = locations.first
    val endLocation = locations.second
    // Both departure and arrival are needed to open the card suggestion picker
    if (startLocation == null || endLocation == null) {
        model.emitTicketJourneyError()
    } else {
        val searchTerms = SearchTerms(
            departureQuery = startLocation.name,
            arrivalQuery = endLocation.name,
            departureSearchType = if (startLocation.isAddress()) {
                SearchType.MAP_ADDRESS
            } else {
                SearchType.MAP_STOP
            },
            arrivalSearchType = if (endLocation.isAddress()) {
                SearchType.MAP_ADDRESS
            } else {
                SearchType.MAP_STOP
            }
        )
        // Null selectedZones stays null in the bundle, while a list such as [1, 2] becomes an int
        // array.
        val args: Bundle = CardSuggestionPickerFragmentArgs(
            departure = startLocation,
            arrival = endLocation,
            terms = searchTerms,
            orderType,
            validFrom = validFrom,
            validTo = validTo,
            validZonesOnRenew = selectedZones?.toIntArray(),
            ticketConfig
        ).toBundle()
        model.deeplinkDestinationFlow.tryEmit(R.id.cardSuggestionPickerFragment)
        model.deeplinkDataFlow.tryEmit(args)
    }
}
