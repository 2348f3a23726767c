/*
 * Opens the special ticket config screen for the product a renewal deeplink names, or shows a
 * translated no-ticket error when the product list lacks it.
 */
package dk.lanvenor.app.features.deeplinks

import android.os.Bundle
import androidx.lifecycle.emitStdError
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProductsAndFilters
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigFragmentArgs
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

internal fun specialTicketData(
    model: DeeplinkViewModel,
    eventTicketProducts: SpecialTicketProductsAndFilters,
    ticketConfig: TicketConfig,
    eventTicketIdRenewed: String
) {
    val products = eventTicketProducts.specialTickets

    // The error is built up front but only emitted when no product matches.
    val errorModel = StdError(
        title = Translation.consent.noTicketForDeeplinkTitle,
        message = Translation.consent.noTicketForDeeplinkText
    )

    // Matches by exact id. With duplicate ids the first in list order wins, and an empty list
    // always falls through to the error.
    val selectedProduct = products.firstOrNull { it.id == eventTicketIdRenewed }
    if (selectedProduct == null) {
        model.emitStdError(errorModel)
        return
    }

    val args: Bundle = SpecialTicketConfigFragmentArgs(
        specialTicketProduct = selectedProduct,
        ticketConfig = ticketConfig
    ).toBundle()
    model.deeplinkDestinationFlow.tryEmit(R.id.specialTicketConfigFragment)
    model.deeplinkDataFlow.tryEmit(args)
}
