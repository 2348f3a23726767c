/*
 * Routes an add-on zone renewal deeplink to the add-on zone config screen. It packs the fareset,
 * start zone and optional ticket config into that fragment's arguments, then emits the destination
 * and the bundle on the model's two flows.
 */
package dk.lanvenor.app.features.deeplinks

import android.os.Bundle
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragmentArgs
import dk.rejsekort.rejsebillet.R

internal fun addonCommuterZoneRenewFareset(
    model: DeeplinkViewModel,
    fareset: Fareset,
    startZone: Int,
    ticketConfig: TicketConfig?
) {
    val args: Bundle = AddonZoneConfigFragmentArgs(
        fareset,
        startZone,
        ticketConfig
    ).toBundle()
    model.deeplinkDestinationFlow.tryEmit(R.id.addonZoneConfigFragment)
    model.deeplinkDataFlow.tryEmit(args)
}
