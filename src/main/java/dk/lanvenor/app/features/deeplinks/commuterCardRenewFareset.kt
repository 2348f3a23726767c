/*
 * Builds a commuter card result from a renewal deeplink's fareset, old ticket and chosen zones,
 * then routes it to one of two purchase screens. The fareset's commuter card rules are wrapped as
 * valid rules under that fareset's id and region. The old ticket's dates carry over only when the
 * link does not come from customer history. A customer known to lack user details goes to the user
 * info form first. Otherwise the card config screen opens, and both routes get the same card
 * result, order type and ticket config.
 */
package dk.lanvenor.app.features.deeplinks

import android.os.Bundle
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Pricing
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.fareset.CommuterCardFaresetRules
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.userinfo.form.UserInfoCommuterFragmentArgs
import dk.rejsekort.rejsebillet.R

internal fun commuterCardRenewFareset(
    model: DeeplinkViewModel,
    fareset: Fareset,
    ticket: Ticket,
    selectedZones: List<Int>,
    orderType: OrderType,
    fromCustomerHistory: Boolean,
    ticketConfig: TicketConfig
) {
    val commuterCardFaresetRules = CommuterCardFaresetRules(
        faresetId = fareset.id,
        region = fareset.region,
        isValid = true,
        rules = fareset.commuterCardRules.toCommuterCardFareset()
    )

    val validToDate = ticket.validTo.toLocalDate()
    // From customer history both dates become null, so the next screen gets no preselected dates.
    // Otherwise they are the old ticket's validity dates.
    val validTo = if (fromCustomerHistory) null else validToDate
    val validFromDate = ticket.validFrom.toLocalDate()
    val validFrom = if (fromCustomerHistory) null else validFromDate

    val searchType = SearchType.MAP_CLICK
    // endZone holds a zone count, not a zone: three selected zones give "3", while startZone is
    // fixed to "Zone".
    val cardResult = CardResult(
        info = CardInfo(
            startZone = "Zone",
            endZone = selectedZones.size.toString(),
            // Insert dummy data
            pricing = Pricing(),
            faresetId = fareset.id,
            faresetRules = commuterCardFaresetRules,
            departureSearchType = searchType.value,
            arrivalSearchType = searchType.value
        ),
        selectedZones = selectedZones,
        routeInfo = emptyList(),
        selectedDepartureDate = validFrom,
        selectedArrivalDate = validTo
    )

    val customer = model.customerManager.customerSafe
    // A null customer skips the form and goes to card config, as does a customer with all details
    // provided.
    if (customer != null && !customer.isAllUserInformationProvided()) {
        val args: Bundle = UserInfoCommuterFragmentArgs(
            cardResult,
            orderType,
            fromCreateFlow = !fromCustomerHistory,
            ticketConfig
        ).toBundle()
        model.deeplinkDestinationFlow.tryEmit(R.id.userInfoCommuterFragment)
        model.deeplinkDataFlow.tryEmit(args)
    } else {
        val args: Bundle = CardConfigFragmentArgs(
            orderType,
            cardResult,
            fromCreateFlow = !fromCustomerHistory,
            ticketConfig
        ).toBundle()
        model.deeplinkDestinationFlow.tryEmit(R.id.cardConfigFragment)
        model.deeplinkDataFlow.tryEmit(args)
    }
}
