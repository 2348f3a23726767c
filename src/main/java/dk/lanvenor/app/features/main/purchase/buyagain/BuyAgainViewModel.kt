/*
 * Loads the orders returned by GetFilteredOrdersForBuyAgainUseCase once, when the view model is
 * built, and turns each one into a RowData with a ticket-type title, a journey line and a
 * passenger summary. The rows are published through rowData. A failure is mapped and passed to
 * emitStdError instead. getTicketConfig works apart from that list: it rebuilds a TicketConfig of
 * passenger counts and addon counts from one chosen order. All text comes from the first ticket of
 * an order, except the passenger summary, which counts every ticket.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import androidx.lifecycle.bindLoadingWithDelay
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.TicketAddons
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.getPassengerLabel
import dk.lanvenor.app.core.domain.model.isCommuter
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.buyagain.GetFilteredOrdersForBuyAgainUseCase
import dk.lanvenor.app.core.utilities.MapUtils
import dk.lanvenor.app.features.nstack.Translation

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn

import timber.log.Timber

class BuyAgainViewModel @Inject constructor(
    private val getFilteredOrdersForBuyAgainUseCase: GetFilteredOrdersForBuyAgainUseCase
) : BaseViewModel() {

    /**
     * Starts as an empty list and stays empty until the first successful load; rowData exposes it
     * read-only.
     */
    private val _rowData = MutableStateFlow<List<RowData>>(listOf())
    val rowData: StateFlow<List<RowData>> = _rowData

    init {
        // Running the load here means the list fills without the screen having to ask for it.
        getAllOrders()
    }

    private fun getAllOrders() {
        // Collection runs in viewModelScope, so it stops when the view model is cleared.
        getFilteredOrdersForBuyAgainUseCase()
            .bindLoadingWithDelay(this)
            .onSuccess { orders ->
                _rowData.value = orders.map {
                    var res = RowData(
                        ticketTypeText = getTicketTypeText(it),
                        journeyInfoText = getBuyAgainJourneyInfoText(it),
                        order = it,
                        passengerInfoText = getPassengerInfoText(it),
                    )
                    // distinct() removes rows that equal an earlier row under RowData's equals,
                    // and only then does take(20) keep at most the first 20 that remain.
                    res
                }.distinct().take(20)
            }.onError {
                emitStdError(it.mapToStdError())
            }.launchIn(viewModelScope)
    }

    /**
     * Each ticket gets a label, equal labels are counted, and each label becomes "xN label",
     * joined with " | ". For example, tickets labelled A, A, B give "x2 A | x1 B", because
     * groupingBy keeps the order in which labels first appear.
     */
    private fun getPassengerInfoText(order: Order): String {
        var passengerList = order.tickets.map {
            when (it.ticketType){
                // Addon tickets are labelled with the addon's name rather than with a passenger
                // label.
                TicketType.AddonREFirst -> Translation.ticketdescription.dsbFirstRE
                TicketType.AddonICFirst -> Translation.ticketdescription.dsbIntercity
                else -> it.getPassengerLabel()
            }
        }.groupingBy { it }.eachCount().map {
            "x${it.value} ${it.key}"
        }

        var text = passengerList.joinToString(" | ")

        var commuterAddons = ""
        // Only the first ticket is checked, and at most one addon is appended. Metro comes before
        // regional, and regional before intercity. An order with no tickets returns an empty
        // string.
        order.tickets.firstOrNull()?.let { ticket ->
            if (ticket.isCommuter()) {
                ticket.addons?.let {
                    if (it.metro) {
                        commuterAddons = " | ${"x1 ${Translation.ticketdescription.bicycleMetro}"}"
                    } else {
                        if (it.dsbRegional) commuterAddons = " | ${"x1 ${Translation.ticketdescription.dsbFirstRE}"}"
                        else if (it.dsbIntercity) commuterAddons = " | ${"x1 ${Translation.ticketdescription.dsbIntercity}"}"
                    }
                }
            }
        }

        return "$text$commuterAddons"
    }

    private fun getTicketTypeText(order: Order): String {
        // An order with no tickets gives an empty title.
        return order.tickets.firstOrNull()?.getBuyAgainTicketName() ?: ""
    }

    /**
     * The when covers every TicketType, so adding a new type breaks the build until it gets a
     * title here.
     */
    private fun Ticket.getBuyAgainTicketName(): String? = when (ticketType) {
        TicketType.AddonREFirst, TicketType.AddonICFirst -> {
            Translation.otherTicketsTab.dsbTitle
        }
        TicketType.Zone -> {
            Translation.ticketdescription.zoneTicket
        }
        TicketType.Relation -> {
            Translation.ticketdescription.singleTicket
        }
        TicketType.Bicycle -> {
            Translation.otherTicketsTab.metroBikeTitle
        }
        TicketType.AddonZone -> {
            Translation.otherTicketsTab.extraZoneTitle
        }
        TicketType.CityPass -> {
            Translation.citypassconfig.cityPassSmallLabel
        }
        TicketType.CityPassPlus -> {
            Translation.citypassconfig.cityPassLargeLabel
        }
        TicketType.CityPassExtra -> {
            Translation.citypassconfig.cityPassXLLabel
        }
        TicketType.CityPassSouth -> {
            Translation.citypassconfig.cityPassSouthLabel
        }
        TicketType.CityPassWest -> {
            Translation.citypassconfig.cityPassWestLabel
        }
        TicketType.YouthCard -> {
            Translation.ticketdescription.youthCard
        }
        TicketType.InternshipCard -> {
            Translation.ticketdescription.praktikCard
        }
        TicketType.CompanyCard -> {
            Translation.ticketdescription.companyCard
        }
        TicketType.BusinessCard -> {
            Translation.ticketdescription.businessCard
        }
        TicketType.Commuter -> {
            Translation.ticketdescription.commuterCard
        }
        TicketType.Commuter20 -> {
            Translation.ticketdescription.commuter20Card
        }
        TicketType.Event -> {
            when {
                // The match ignores case, and "large" is tested before "small", so a type
                // containing both reads as large. A type containing neither is shown as its raw
                // string.
                this.type.contains("large", true) -> {
                    Translation.ticketdescription.eventLarge
                }
                this.type.contains("small", true) -> {
                    Translation.ticketdescription.eventSmall
                }
                else -> {
                    this.type
                }
            }
        }
        TicketType.None -> {
            ""
        }
        TicketType.SpecialTicket -> {
            Translation.ticketdescription.specialTicket
        }
    }

    /**
     * Turns an order back into a TicketConfig: a count per PassengerType plus counts of regional,
     * intercity and bicycle addons.
     */
    public fun getTicketConfig(
        order: Order
    ): TicketConfig {
        val tickets = mutableListOf<PassengerType>()

        var dsbAddons = TicketAddons()

        // When the order holds nothing but DSB addons, they are counted as passengers of their own
        var onlyDsbAddons = order.tickets.all {
            it.isDSBAddon()
        }

        order.tickets.forEach {
            // A ticket whose passenger string does not parse is skipped entirely, including any
            // addon it would have counted.
            val passengerType = PassengerType.fromString(it.passenger)
            if (passengerType == null) {
                Timber.d("Passenger for buy again is null")
                return@forEach
            }
            when (it.ticketType) {
                TicketType.AddonREFirst -> {
                    // Example: an order holding only two AddonREFirst tickets gives passengers
                    // {DSB_REGIONAL=2}. One Zone ticket plus two AddonREFirst gives that Zone
                    // passenger once and dsbRegional = 2.
                    if (onlyDsbAddons) tickets.add(PassengerType.DSB_REGIONAL)
                    else dsbAddons = dsbAddons.copy(dsbRegional = dsbAddons.dsbRegional+1)
                }
                TicketType.AddonICFirst -> {
                    if (onlyDsbAddons) tickets.add(PassengerType.DSB_IC)
                    else dsbAddons = dsbAddons.copy(dsbIntercity = dsbAddons.dsbIntercity+1)
                }
                TicketType.AddonZone -> tickets.add(passengerType)
                TicketType.Zone -> {
                    tickets.add(passengerType)
                }
                TicketType.Relation -> tickets.add(passengerType)
                // Event, city-pass and card tickets add neither a passenger nor an addon.
                TicketType.Event -> {}
                TicketType.CityPass -> {}
                TicketType.CityPassPlus -> {}
                TicketType.CityPassExtra -> {}
                TicketType.CityPassSouth -> {}
                TicketType.CityPassWest -> {}
                TicketType.Bicycle -> {
                    // A special bicycle ticket counts as a passenger; any other bicycle ticket
                    // raises the bicycle addon count.
                    if (it.isSpecialTicket()) tickets.add(passengerType)
                    else dsbAddons = dsbAddons.copy(bicycle = dsbAddons.bicycle + 1)
                }
                TicketType.YouthCard -> {}
                TicketType.InternshipCard -> {}
                TicketType.CompanyCard -> {}
                TicketType.BusinessCard -> {}
                TicketType.Commuter, TicketType.Commuter20 -> {
                    // This sets all three addon counts to 0 or 1 from the ticket's flags rather
                    // than adding to them, so any counts gathered from earlier tickets are
                    // replaced.
                    dsbAddons = dsbAddons.copy(
                        dsbRegional = if (it.addons?.dsbRegional == true) 1 else 0,
                        dsbIntercity = if (it.addons?.dsbIntercity == true) 1 else 0,
                        bicycle = if (it.addons?.metro == true) 1 else 0,
                    )

                    tickets.add(passengerType)
                }
                TicketType.None -> {}
                TicketType.SpecialTicket -> tickets.add(passengerType)
            }
        }

        // Example: [ADULT, ADULT, CHILD] becomes {ADULT=2, CHILD=1}.
        val finalTickets = tickets.groupingBy { it }.eachCount()
        return TicketConfig(passengers = finalTickets, ticketAddons = dsbAddons)
    }

    private fun getBuyAgainJourneyInfoText(order: Order): String {
        // The order must hold at least one ticket, because first() throws on an empty list.
        val firstTicket = order.tickets.first()

        // The start zone falls back to the first of validZones. An empty validZones gives no
        // start zone.
        val startEndZone = {
            // A zone number of 0 means no zone is set
            val startZone =
                (firstTicket.journey?.startZone?.takeIf { it != 0 } ?: firstTicket.journey?.validZones?.firstOrNull()?.takeIf { it != 0 })
                    ?.let { MapUtils.convertToPTO(it.toString()) }
            val zoneCount = firstTicket.journey?.zoneCount

            if (startZone == null || zoneCount == null) null
            else {
                // Example: start zone 1 and zoneCount 3 give "<convertToPTO result for "1"> -> 3
                // <zonesLabel>".
                val start = "$startZone -> $zoneCount ${Translation.ticketshortcutbar.zonesLabel}"

                start
            }
        }
        // Only a zoneCount of exactly 1 uses the singular label; any other value uses the plural.
        val aantalZoner = {
            val zoneCount = firstTicket.journey?.zoneCount

            val zones = if (zoneCount == 1) {
                Translation.ticketdescription.zone
            } else {
                Translation.ticketdescription.zones
            }

            "$zoneCount $zones"
        }

        // Returns text only when both search endpoints are present; otherwise it returns null so
        // the caller falls back to the zone count.
        val fromToInfo = {
            val start = firstTicket.journey?.searchStart
            val end = firstTicket.journey?.searchEnd

            if (start == null || end == null) null
            else {
                "$start -> $end"
            }
        }

        // The three lambdas run only in the branches that call them. In each fallback chain, the
        // zone-count text is used whenever the first choice returns null.
        return when (firstTicket.ticketType) {
            TicketType.AddonREFirst, TicketType.AddonICFirst -> {
                fromToInfo.invoke() ?: aantalZoner.invoke()
            }
            TicketType.Zone -> {
                startEndZone.invoke() ?: aantalZoner.invoke()
            }
            TicketType.Relation -> {
                fromToInfo.invoke() ?: aantalZoner.invoke()
            }
            TicketType.Event -> {
                ""
            }
            TicketType.CityPass -> {
                ""
            }
            TicketType.CityPassPlus -> {
                ""
            }
            TicketType.CityPassExtra -> {
                ""
            }
            TicketType.CityPassWest -> {
                ""
            }
            TicketType.CityPassSouth -> {
                ""
            }
            TicketType.AddonZone -> {
                aantalZoner.invoke()
            }
            TicketType.Bicycle -> {
                aantalZoner.invoke()
            }
            TicketType.YouthCard -> {
                ""
            }
            TicketType.InternshipCard -> {
                ""
            }
            TicketType.CompanyCard -> {
                ""
            }
            TicketType.BusinessCard -> {
                ""
            }
            TicketType.Commuter ->  fromToInfo.invoke() ?: aantalZoner.invoke()
            TicketType.Commuter20 ->  fromToInfo.invoke() ?: aantalZoner.invoke()
            TicketType.None -> {
                ""
            }
            TicketType.SpecialTicket -> {
                // A special ticket shows its own name, or nothing when it has none.
                firstTicket.specialTicket?.name ?: ""
            }
        }
    }
}
