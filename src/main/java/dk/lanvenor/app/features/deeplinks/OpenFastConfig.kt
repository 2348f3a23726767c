/*
 * Routes a deeplink to the fast ticket configuration screen. It first checks that the fareset may
 * sell zone tickets. It then builds the zone selection from the ticket's valid zones and sends the
 * destination id and its argument bundle through the view model's two flows.
 */
package dk.lanvenor.app.features.deeplinks

import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.ZoneResult
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragmentArgs
import dk.rejsekort.rejsebillet.R

private fun DeeplinkViewModel.openFastConfig(
    fareset: Fareset,
    ticket: Ticket,
    selectedZones: List<String>,
    tripLength: Int,
    currentZone: String,
    ticketConfig: TicketConfig
) {
    //Unable to buy zone tickets
    if (fareset.zoneRules?.canSellZoneTicket() == false) {
        // Only an explicit false shows the warning; a null zoneRules lets the flow go on.
        emitBuyAgainZoneTicketWarning()
        return
    }

    // An empty list counts as missing, so a ticket with no valid zones throws
    // IllegalStateException instead of opening the screen.
    val validZones = ticket.journey?.validZones?.takeIf { it.isNotEmpty() }
    if (validZones == null) {
        error("No validZones")
    }

    val zoneResult = ZoneResult(
        selectedZones = selectedZones,
        tripLength = tripLength,
        currentValidZones = validZones
    )

    val args = FastConfigFragmentArgs(
        searchTerms = currentZone,
        selectedDate = null,
        fareset = fareset,
        zoneResult = zoneResult,
        ticketConfig = ticketConfig
    )

    // The destination is emitted before its bundle, and tryEmit never suspends.
    deeplinkDestinationFlow.tryEmit(R.id.fastConfigFragment)
    deeplinkDataFlow.tryEmit(args.toBundle())
}
