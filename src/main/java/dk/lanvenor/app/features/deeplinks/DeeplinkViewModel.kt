/*
 * Turns incoming deep links and "renew" or "buy again" requests for existing tickets into a
 * navigation target for the UI. The target is a destination id in deeplinkDestinationFlow plus an
 * argument Bundle in deeplinkDataFlow. useLink and renewTicket each cancel the previous job,
 * signal loading, wait 1.5 s and then dispatch to a handler chosen by the link text or the ticket
 * type. Handlers collect flows inside coroutineScope, so an entry point finishes only when its
 * lookups complete, and exceptions thrown there reach the entry point's runCatching. The UI must
 * call markAsHandled after it navigates so the same destination can be emitted again.
 */
package dk.lanvenor.app.features.deeplinks

import android.net.Uri
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toOffsetDateTimeJava
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.error.Failure
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.Journey
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Position
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.fareset.CommuterCardFaresetRules
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.deeplinks.FindTwoStopsUseCase
import dk.lanvenor.app.core.usecases.journey.FindZoneNeighborsUseCase
import dk.lanvenor.app.core.usecases.map.GetZoneUseCase
import dk.lanvenor.app.core.usecases.ticket.GetFaresetUseCase
import dk.lanvenor.app.core.usecases.ticket.PositionLookupUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSpecialTicketsUseCase
import dk.lanvenor.app.core.usecases.youthcard.ConvertRebateRequestOrder
import dk.lanvenor.app.features.main.othertickets.eventTicket.config.SpecialTicketConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZonePickerFragment
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragment
import dk.lanvenor.app.features.main.purchase.bicycle.BicycleConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerFragmentArgs
import dk.lanvenor.app.features.main.purchase.fastpurchase.FastConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragment
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketFragmentArgs
import dk.lanvenor.app.features.main.purchase.ticket.suggestion.TicketSuggestionPickerFragmentArgs
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardConfigFragment
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.youthCard.YouthCardImportFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Gets all collaborators by constructor injection; state is the current link job, the loading
 * channel and the two navigation state flows.
 */
class DeeplinkViewModel @Inject constructor(
    private val customerManager: CustomerManager,
    private val findTwoStopsUseCase: FindTwoStopsUseCase,
    private val findZoneNeighboursUseCase: FindZoneNeighborsUseCase,
    private val getFaresetUseCase: GetFaresetUseCase,
    private val positionLookupUseCase: PositionLookupUseCase,
    private val specialTicketsUseCase: GetSpecialTicketsUseCase,
    private val trackingManager: TrackingManager,
    private val zoneUseCase: GetZoneUseCase
) : BaseViewModel() {

    companion object

    /**
     * Holds the single in-flight link or renew job, so a new request can cancel the old one.
     */
    private var linkJob: Job? = null

    /**
     * Loading signal: true is sent when a link or renewal starts, false only on the failure paths
     * below; success paths send nothing and leave navigation to end the loading state.
     */
    private val _showRenewLoading = createOneTimeChannel<Boolean>()

    /**
     * Called first by both entry points, so only the latest request can still emit a destination.
     */
    fun cancelJob() {
        linkJob?.cancel()
    }

    /**
     * A StateFlow does not re-emit a value equal to its current one, so resetting both flows to
     * null lets the same destination id be delivered again later.
     */
    fun markAsHandled() {
        deeplinkDestinationFlow.value = null
        deeplinkDataFlow.value = null
    }

    /**
     * Argument Bundle for the destination; every handler sets the destination first and this
     * second.
     */
    val deeplinkDataFlow = MutableStateFlow<Bundle?>(null)
    /**
     * Navigation destination resource id, or null when nothing is pending.
     */
    val deeplinkDestinationFlow = MutableStateFlow<Int?>(null)
    /**
     * Receives from the channel, so each loading value goes to one collector only.
     */
    val showRenewLoadingEvent = _showRenewLoading.receiveAsFlow()

    /**
     * isBuyAgain only changes commuter card handling; myLocation is only read for zone tickets
     * whose start zone passes isDotZone.
     */
    fun renewTicket(ticket: Ticket, ticketConfig: TicketConfig?, myLocation: LatLong? = null, isBuyAgain: Boolean = false) {
        cancelJob()
        // Any exception thrown by a handler, including the error(...) calls for missing journey
        // data, ends in onFailure.
        linkJob = viewModelScope.launch {
            kotlin.runCatching {
                _showRenewLoading.send(true)
                // 50 * 30 = 1500 ms, the same wait as in useLink.
                delay(50 * 30L) // 1,5 sec
                // Exhaustive when over ticket types: each renewable type maps to one handler, and
                // both addon first-class types reuse the relation handler with the addon flag set.
                when (ticket.ticketType) {
                    Ticket.Companion.TicketType.SpecialTicket -> handleSpecialTicketRenew(ticket, ticketConfig)
                    Ticket.Companion.TicketType.Zone -> handleZoneTicketRenew(ticket, ticketConfig, myLocation)
                    Ticket.Companion.TicketType.Relation -> handleRelationTicketRenew(ticket, ticketConfig, false)
                    Ticket.Companion.TicketType.Commuter, Ticket.Companion.TicketType.Commuter20 -> handleCommuterCardRenew(ticket, ticketConfig, isBuyAgain)
                    Ticket.Companion.TicketType.YouthCard, Ticket.Companion.TicketType.InternshipCard -> handleYouthCardRebate(ticket)
                    Ticket.Companion.TicketType.Bicycle -> handleBicycleTicketRenew(ticketConfig)
                    Ticket.Companion.TicketType.AddonZone -> handleAddonCommuterZoneRenew(ticket, ticketConfig)
                    Ticket.Companion.TicketType.AddonREFirst,
                    Ticket.Companion.TicketType.AddonICFirst -> handleRelationTicketRenew(ticket, ticketConfig, isDsbAddon = true)
                    // These types cannot be renewed; error(...) throws, and the failure branch
                    // logs it and sends false.
                    Ticket.Companion.TicketType.CityPass,
                    Ticket.Companion.TicketType.CityPassPlus,
                    Ticket.Companion.TicketType.CityPassExtra,
                    Ticket.Companion.TicketType.CityPassSouth,
                    Ticket.Companion.TicketType.CityPassWest,
                    Ticket.Companion.TicketType.CompanyCard,
                    Ticket.Companion.TicketType.BusinessCard,
                    Ticket.Companion.TicketType.Event,
                    Ticket.Companion.TicketType.None -> error("Renew not supported")
                }
            }.onFailure {
                // Only the message is logged, and loading is turned off so the UI is not left
                // waiting.
                Timber.w("renewTicket error: ${it.message}")
                _showRenewLoading.send(false)
            }
        }
    }

    /**
     * Each branch tests the full URI string; the first match wins, so the order of the checks
     * matters.
     */
    fun useLink(data: Uri) {
        cancelJob()
        linkJob = viewModelScope.launch {
            kotlin.runCatching {
                _showRenewLoading.send(true)
                // 3000 ms / 2 = 1500 ms before the link is handled.
                delay(3000.milliseconds / 2) // 1,5 sec
                Timber.i("Deeplink is: $data")
                when {
                    // A case-insensitive match, so "PRODUCTTYPE=Ticket" also routes here; tracking
                    // runs only after the handler returns without throwing.
                    data.toString().contains("productType=ticket", true) -> {
                        handleTicketDeeplinkData(data)
                        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Affiliate link")
                    }
                    // Checked after the ticket product type, so a link carrying both strings takes
                    // the ticket path.
                    data.toString().contains("eventTicket", true) -> {
                        handleSpecialTicketDeeplinkData(data)
                        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Affiliate link")
                    }
                    data.toString().contains("productType=commutercard", true) -> {
                        handleCommuterCardDeepLinkData(data, OrderType.COMMUTER)
                        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Affiliate link")
                    }
                    // "commute20" is not contained in "commutercard", so these two checks cannot
                    // both match.
                    data.toString().contains("productType=commute20", true) -> {
                        handleCommuterCardDeepLinkData(data, OrderType.COMMUTER20) // commute 2.0
                        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Affiliate link")
                    }
                    // Unlike the checks above, these callback matches are case-sensitive, and no
                    // purchase tracking is recorded for them.
                    data.toString().contains("https://blobs.ticket-app.example/mitid/callback") ||
                        data.toString().contains("ticketapp://callback") -> handleYouthCardDeeplink(data)
                    else -> handleInternalLinks(data)
                }
            }.onFailure {
                // Covers every unmatched internal link as well, because handleInternalLinks throws
                // when nothing fits.
                Timber.w("Use link error: ${it.message}")
                _showRenewLoading.send(false)
            }
        }
    }

    /**
     * Finds the special ticket whose name equals the journey's searchStart, then reopens its
     * config by that ticket's id.
     */
    private suspend fun handleSpecialTicketRenew(ticket: Ticket, ticketConfig: TicketConfig?) {
        coroutineScope {
            // The inner runCatching catches a missing searchStart or an unknown name inside the
            // collector, so these show the journey error instead of reaching renewTicket's
            // handler.
            specialTicketsUseCase.getSpecialTickets().onSuccess { result ->
                kotlin.runCatching {
                    val searchStart = (ticket.journey?.searchStart ?: error("No search start"))
                    // Matches on name, not id; handleSpecialTicketData then fetches the list again
                    // and matches by id.
                    val specialTicket = result.specialTickets.find { it.name == searchStart }
                    val eventId = specialTicket?.id
                    if (eventId != null) {
                        handleSpecialTicketData(eventId, ticketConfig)
                    } else {
                        error("EventId not found")
                    }
                }.onFailure {
                    // Both the journey error and loading false are sent, because this failure
                    // never reaches renewTicket's onFailure.
                    emitTicketJourneyError()
                    _showRenewLoading.send(false)
                }
            }.onError { err ->
                emitStdError(err.mapToStdError())
                // A load failure is mapped to a StdError and shown; loading is also turned off
                // here.
                _showRenewLoading.send(false)
            }.launchIn(this)
        }
    }

    /**
     * Rebuilds a zone ticket with the old start zones and a zone count clamped to the fareset's
     * limits, or shows the buy-again warning.
     */
    private suspend fun handleZoneTicketRenew(
        ticket: Ticket,
        ticketConfig: TicketConfig?,
        myLocation: LatLong?
    ) {
        // A missing searchStart, start zones, zone count or first start zone throws before any
        // lookup and ends in renewTicket's failure branch.
        val searchStart = ticket.journey?.searchStart ?: error("No search start")
        val startZones = ticket.journey?.startZones ?: error("No start zones")
        val zoneCount = ticket.journey?.zoneCount ?: error("No zone count")
        val startZoneNo = startZones.firstOrNull() ?: error("No start zone no")

        coroutineScope {
            // Zones of the own area are renewed from the current position
            if (isDotZone(startZoneNo)) {
                // Without a location a start zone beginning with '1' cannot be resolved, so only
                // the warning is shown.
                if (myLocation != null) {
                    handleDotAreaZoneTicketRenew(myLocation, zoneCount, ticketConfig)
                } else {
                    emitBuyAgainZoneTicketWarning()
                }
            } else {
                // The fareset is looked up by the ticket's fareset id; a failed lookup shows the
                // warning.
                getFaresetUseCase.byId(ticket.fareset).onSuccess { fareset ->
                    val minZoneZ = fareset.zoneRules?.minimumZones
                    val maxZoneZ = fareset.zoneRules?.maximumZones
                    if (minZoneZ != null && maxZoneZ != null) {
                        // Clamp example: with limits 2..8, a count of 10 becomes 8, 1 becomes 2
                        // and 5 stays 5.
                        val inRange = zoneCount in minZoneZ..maxZoneZ
                        val defaultZoneCount = if (inRange) {
                            zoneCount
                        } else {
                            if (zoneCount < minZoneZ) minZoneZ else maxZoneZ
                        }
                        // Neighbour lookup launches in the outer coroutineScope, so the function
                        // still waits for it to finish.
                        findZoneNeighboursUseCase.getZoneResultWithNeighbours(
                            startZones,
                            defaultZoneCount
                        ).onSuccess { results ->
                            if (results.zonesIds.isEmpty()) {
                                // An empty zone list means no ticket can be rebuilt, so the
                                // warning is shown instead of navigating.
                                emitBuyAgainZoneTicketWarning()
                            } else {
                                // The old searchStart name is passed with no coordinates, unlike
                                // the path based on the current location.
                                deeplinkDestinationFlow.tryEmit(R.id.fastConfigFragment)
                                deeplinkDataFlow.tryEmit(
                                    FastConfigFragmentArgs(
                                        searchStart,
                                        null,
                                        fareset,
                                        results,
                                        ticketConfig
                                    ).toBundle()
                                )
                            }
                        }.onError { emitBuyAgainZoneTicketWarning() }.launchIn(this@coroutineScope)
                    } else {
                        emitBuyAgainZoneTicketWarning()
                    }
                }.onError { emitBuyAgainZoneTicketWarning() }.launchIn(this)
            }
        }
    }

    /**
     * A CoroutineScope extension, so launchIn runs in the caller's coroutineScope and the caller
     * waits for it; the start point and fareset come from the current location.
     */
    private fun CoroutineScope.handleDotAreaZoneTicketRenew(
        myLocation: LatLong,
        zoneCount: Int,
        ticketConfig: TicketConfig?
    ): Job = positionLookupUseCase.byCoordinatesWithFareset(myLocation)
        .onSuccess { (startLocation, fareset) ->
            if (fareset.zoneRules?.canSellZoneTicket() == false) {
                emitBuyAgainZoneTicketWarning()
            } else {
                val minZoneZ = fareset.zoneRules?.minimumZones
                val maxZoneZ = fareset.zoneRules?.maximumZones
                // Same clamp as the other zone path, but missing limits give null, which leads to
                // the warning.
                val defaultZoneCount: Int? = if (minZoneZ != null && maxZoneZ != null) {
                    val inRange = zoneCount in minZoneZ..maxZoneZ
                    if (inRange) {
                        zoneCount
                    } else {
                        if (zoneCount < minZoneZ) minZoneZ else maxZoneZ
                    }
                } else {
                    null
                }
                if (defaultZoneCount == null) {
                    emitBuyAgainZoneTicketWarning()
                } else {
                    // The start zone is the one containing the current location, not the ticket's
                    // old start zone; a missing zone or a failed neighbour lookup shows the
                    // warning.
                    zoneUseCase.getZoneByPoint(myLocation.toLatLng()).takeOnSuccessOrNull()?.zoneId?.let { zoneId ->
                        findZoneNeighboursUseCase.getZoneResultWithNeighbours(listOf(zoneId), defaultZoneCount)
                            .takeOnSuccessOrNull()?.let { zoneResult ->
                                deeplinkDestinationFlow.tryEmit(R.id.fastConfigFragment)
                                deeplinkDataFlow.tryEmit(
                                    FastConfigFragmentArgs(
                                        startLocation.name,
                                        startLocation.latLong,
                                        fareset,
                                        zoneResult,
                                        ticketConfig
                                    ).toBundle()
                                )
                            } ?: emitBuyAgainZoneTicketWarning()
                    } ?: emitBuyAgainZoneTicketWarning()
                }
            }
        }
        .onError { emitBuyAgainZoneTicketWarning() }
        .launchIn(this)

    /**
     * True when the decimal form of the zone number starts with '1', e.g. 101 gives true and 230
     * gives false; a negative number starts with '-' and gives false.
     */
    private fun isDotZone(zoneId: Int): Boolean =
        zoneId.toString().takeIf { it.isNotEmpty() }?.first() == '1'

    private suspend fun handleRelationTicketRenew(ticket: Ticket, ticketConfig: TicketConfig?, isDsbAddon: Boolean) {
        // The search ids are preferred over the search names; if both are missing, error(...)
        // throws.
        val searchStart = (ticket.journey?.starSearchId ?: ticket.journey?.searchStart ?: error("no searchStart"))
        val searchEnd = (ticket.journey?.endSearchId ?: ticket.journey?.searchEnd ?: error("no searchEnd"))
        // No departure or arrival time is passed on renewal; the addon flag only changes the order
        // type.
        handleTicketSuggestionPickerData(searchStart, searchEnd, null, null, ticketConfig, orderType = if (isDsbAddon) OrderType.DSB_ONE else OrderType.TICKET)
    }

    /**
     * The ticket is converted to a rebate order; a null conversion throws and ends in
     * renewTicket's failure branch.
     */
    private fun handleYouthCardRebate(ticket: Ticket) {
        val rebate =
            ConvertRebateRequestOrder.convertReadyToPurchaseTicketToRebate(ticket) ?: error("No rebate")
        deeplinkDestinationFlow.tryEmit(R.id.youthCardConfigFragment)
        deeplinkDataFlow.tryEmit(
            YouthCardConfigFragmentArgs(rebate).toBundle()
        )
    }

    /**
     * Only the previous config is carried over; no journey data is needed.
     */
    private fun handleBicycleTicketRenew(ticketConfig: TicketConfig?) {
        deeplinkDestinationFlow.tryEmit(R.id.bicycleConfigFragment)
        deeplinkDataFlow.tryEmit(BicycleConfigFragmentArgs(ticketConfig).toBundle())
    }

    /**
     * Fails before any lookup when the ticket has no start zone; otherwise the fareset, the first
     * start zone and the config are handed to addonCommuterZoneRenewFareset.
     */
    private suspend fun handleAddonCommuterZoneRenew(ticket: Ticket, ticketConfig: TicketConfig?) {
        val startZones = ticket.journey?.startZones ?: error("No start zones")
        val startZoneNo = startZones.firstOrNull() ?: error("No start zone no")
        coroutineScope {
            getFaresetUseCase.byId(ticket.fareset)
                .onSuccess { renewedFareset ->
                    addonCommuterZoneRenewFareset(this@DeeplinkViewModel, renewedFareset, startZoneNo, ticketConfig)
                }
                .onError {
                    // A failed fareset lookup shows the generic error.
                    emitUnknownError()
                }.launchIn(this)
        }
    }

    /**
     * Manual zone cards open the card config directly with the old zones; route-based cards go
     * back through the card suggestion picker.
     */
    private suspend fun handleCommuterCardRenew(ticket: Ticket, ticketConfig: TicketConfig?, isBuyAgain: Boolean) {
        val journey: Journey = ticket.journey ?: error("Journey shall not be null")

        // An explicit isManualCommuterCard flag wins; otherwise a blank or missing start or end
        // search counts as manual.
        val manualCommuterCard = if (journey.isManualCommuterCard != null)
            journey.isManualCommuterCard!!
        else
            journey.searchStart.isNullOrBlank() || journey.searchEnd.isNullOrBlank()

        // Only the two commuter ticket types reach here from renewTicket, so the else branch would
        // only throw for a direct call with another type.
        val orderType = when (ticket.ticketType) {
            Ticket.Companion.TicketType.Commuter -> OrderType.COMMUTER
            Ticket.Companion.TicketType.Commuter20 -> OrderType.COMMUTER20
            else -> error("Wrong order type")
        }

        // Both branches need at least one valid zone; an empty list throws before any lookup.
        if (manualCommuterCard) {
            val renewSelectedZones: List<Int> = journey.validZones
                .takeIf { it.isNotEmpty() } ?: error("no selectedZones ")

            coroutineScope {
                getFaresetUseCase.byId(ticket.fareset)
                    .onSuccess { renewedFareset ->

                        deeplinkDestinationFlow.tryEmit(R.id.cardConfigFragment)

                        // On buy again the dates are dropped, so the config starts without the old
                        // validity period; on renew both dates are kept.
                        val fromValidDate = ticket.validFrom.toLocalDate().takeIf { !isBuyAgain }

                        val toValidDate = ticket.validTo.toLocalDate().takeIf { !isBuyAgain }

                        // A card of zones without waypoints is a manual zone card.
                        val cardInfo = CardInfo(
                            cardType = "Zone",
                            amountOfZones = renewSelectedZones.size.toString(),
                            faresetId = renewedFareset.id,
                            faresetRule = CommuterCardFaresetRules(
                                renewedFareset.id,
                                renewedFareset.region,
                                true,
                                renewedFareset.commuterCardRules.toCommuterCardFareset()
                            )
                        )
                        // isRenew is the inverse of isBuyAgain, which keeps the flag in line with
                        // the dates above.
                        deeplinkDataFlow.tryEmit(
                            CardConfigFragmentArgs(
                                orderType = orderType,
                                cardResult = CardResult(fromValidDate, toValidDate, cardInfo, renewSelectedZones, emptyList()),
                                isRenew = !isBuyAgain,
                                ticketConfig = ticketConfig
                            ).toBundle()
                        )
                    }
                    .onError { err ->
                        emitStdError(err.mapToStdError())
                        // The error is shown and loading turned off; no destination data is
                        // emitted.
                        _showRenewLoading.trySend(false)
                    }
                    .launchIn(this)
            }
        } else {

            // Dates are kept or dropped by isBuyAgain, as in the manual branch.
            val startDate: LocalDate? = ticket.validFrom.toLocalDate().takeIf { !isBuyAgain }

            val endDate: LocalDate? = ticket.validTo.toLocalDate().takeIf { !isBuyAgain }

            val renewSelectedZones: List<Int> = journey.validZones
                .takeIf { it.isNotEmpty() } ?: error("No valid zones")

            // Only search ids are used here; unlike relation tickets there is no fallback to the
            // search names.
            val startSearchId = journey.starSearchId
            val endSearchId = journey.endSearchId
            handleCardSuggestionPickerData(startSearchId, endSearchId, orderType, startDate, endDate, renewSelectedZones, ticketConfig)
        }

        // Runs after either branch's lookups finish, because both wait inside coroutineScope; an
        // exception thrown before this point skips tracking.
        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Renewal")
    }

    /**
     * Resolves both stops and opens the card suggestion picker; the dates and zones are only set
     * when renewing.
     */
    private suspend fun handleCardSuggestionPickerData(
        startSearchId: String?,
        endSearchId: String?,
        orderType: OrderType,
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        selectedZones: List<Int>? = null,
        ticketConfig: TicketConfig? = null
    ) {
        coroutineScope {
            // Either id may be null; the use case decides what that resolves to.
            findTwoStopsUseCase.byId(startSearchId, endSearchId)
                .onSuccess { journeyPair ->
                    // Both stops are needed to open the card suggestion picker
                    val startPosition: Position = journeyPair.first ?: return@onSuccess emitTicketJourneyError()
                    val endPosition: Position = journeyPair.second ?: return@onSuccess emitTicketJourneyError()

                    // The zone list is passed as an IntArray, or null for a plain link.
                    deeplinkDestinationFlow.tryEmit(R.id.cardSuggestionPickerFragment)
                    deeplinkDataFlow.tryEmit(
                        CardSuggestionPickerFragmentArgs(
                            srcLocation = startPosition,
                            dstLocation = endPosition,
                            terms = startPosition.searchTermsTo(endPosition),
                            type = orderType,
                            startDate = startDate,
                            endDate = endDate,
                            validZonesOnRenew = selectedZones?.toIntArray(),
                            ticketConfig = ticketConfig
                        ).toBundle()
                    )
                }
                .onError { err ->
                    when (err) {
                        is StdError -> emitStdError(err)
                        is Failure.ClientError -> emitTicketJourneyError()
                        else -> emitUnknownError()
                    }
                }
                .launchIn(this)
        }
    }

    /**
     * Builds search terms from both names, typing each side by its isAddress flag; e.g. an address
     * start and a stop end give MAP_ADDRESS then MAP_STOP.
     */
    private fun Position.searchTermsTo(end: Position) = SearchTerms(
        name,
        end.name,
        if (isAddress) SearchType.MAP_ADDRESS else SearchType.MAP_STOP,
        if (end.isAddress) SearchType.MAP_ADDRESS else SearchType.MAP_STOP
    )

    /**
     * Warning used by every zone renewal path that cannot build a ticket.
     */
    internal fun emitBuyAgainZoneTicketWarning() {
        emitStdError(
            StdError(
                Translation.error.errorTitle,
                Translation.buyTicketTab.buyAgainZoneTicketWarning
            )
        )
    }

    /**
     * Shown when a stop, fareset or other journey data cannot be resolved.
     */
    internal fun emitTicketJourneyError() {
        emitStdError(
            StdError(
                Translation.error.errorTitle,
                Translation.sourcedestpicker.noSearchResult
            )
        )
    }

    /**
     * A default StdError for failures that do not match a known type.
     */
    internal fun emitUnknownError() {
        emitStdError(StdError())
    }

    /**
     * Shared by renewal and event links; ticketConfig defaults to null for links.
     */
    internal suspend fun handleSpecialTicketData(eventId: String, ticketConfig: TicketConfig? = null) {
        coroutineScope {
            // An id can hold several values separated by ';', e.g. "12;34" matches eventId "34";
            // no match throws, cancels this scope and reaches the caller's runCatching.
            specialTicketsUseCase.getSpecialTickets().onSuccess { result ->
                val foundEvent =
                    result.specialTickets.firstOrNull { it.id.split(";").any { elem -> elem == eventId } }
                        ?: error("No specialTicket")

                // The first matching product is sent to the special ticket config.
                deeplinkDestinationFlow.tryEmit(R.id.specialTicketConfigFragment)
                deeplinkDataFlow.tryEmit(
                    SpecialTicketConfigFragmentArgs(
                        specialTicketProduct = foundEvent,
                        ticketConfig = ticketConfig
                    ).toBundle()
                )
            }.onError { err ->
                emitStdError(err.mapToStdError())
                // trySend does not suspend; loading is turned off after a load error.
                _showRenewLoading.trySend(false)
            }.launchIn(this)
        }
    }

    /**
     * A link without "eventid" only stops the loading state and shows no error.
     */
    private suspend fun handleSpecialTicketDeeplinkData(deepLinkData: Uri) {
        val eventId = deepLinkData.getQueryParameter("eventid")
        if (eventId == null) {
            _showRenewLoading.send(false)
            return
        }
        handleSpecialTicketData(eventId)
    }

    /**
     * The whole callback URI is passed as a string, with no rebate, so the config screen receives
     * the callback data.
     */
    private fun handleYouthCardDeeplink(data: Uri) {
        deeplinkDestinationFlow.tryEmit(R.id.youthCardConfigFragment)
        deeplinkDataFlow.tryEmit(YouthCardConfigFragmentArgs(null, data.toString()).toBundle())
    }

    /**
     * Missing "originId" or "destId" become "0" here, whereas ticket links pass null.
     */
    private suspend fun handleCommuterCardDeepLinkData(deepLinkData: Uri, orderType: OrderType) {
        val startSearchId = deepLinkData.getQueryParameter("originId") ?: "0"
        val endSearchId = deepLinkData.getQueryParameter("destId") ?: "0"
        handleCardSuggestionPickerData(startSearchId, endSearchId, orderType)
    }

    /**
     * Times are read from "departure" and "arrival" and parsed later by tryToGetDateTime.
     */
    private suspend fun handleTicketDeeplinkData(deepLinkData: Uri) {

        val startSearchId = deepLinkData.getQueryParameter("originId")
        val endSearchId = deepLinkData.getQueryParameter("destId")

        val startTime = deepLinkData.getQueryParameter("departure")
        val endTime = deepLinkData.getQueryParameter("arrival")

        handleTicketSuggestionPickerData(startSearchId, endSearchId, startTime, endTime, orderType = OrderType.TICKET)
    }

    /**
     * Parses an ISO local date-time without an offset and converts it with toOffsetDateTimeJava;
     * bad input gives null, so a malformed time is left out instead of failing the link.
     */
    val tryToGetDateTime: (String) -> OffsetDateTime? = { input: String ->
        runCatching { LocalDateTime.parse(input).toOffsetDateTimeJava() }.getOrNull()
    }

    /**
     * Resolves both stops, then the start's fareset by coordinates, and opens the ticket
     * suggestion picker.
     */
    private suspend fun handleTicketSuggestionPickerData(from: String?, to: String?, departureTime: String?, arrivalTime: String?, ticketConfig: TicketConfig? = null, orderType: OrderType) {

        coroutineScope {
            findTwoStopsUseCase
                .byId(from, to)
                .onSuccess { locationPair ->
                    // Both stops and the fareset of the start are needed to search suggestions.
                    val startPosition: Position = locationPair.first ?: return@onSuccess emitTicketJourneyError()
                    val endPosition: Position = locationPair.second ?: return@onSuccess emitTicketJourneyError()
                    // A fareset is required for the picker, so a failed lookup is handled like a
                    // missing stop.
                    val fareset = getFaresetUseCase.byLatLong(startPosition.latLong).takeOnSuccessOrNull()
                        ?: return@onSuccess emitTicketJourneyError()

                    // Each time string that fails to parse is passed as null.
                    deeplinkDestinationFlow.tryEmit(R.id.ticketSuggestionPickerFragment)
                    deeplinkDataFlow.tryEmit(
                        TicketSuggestionPickerFragmentArgs(
                            srcLocation = startPosition,
                            dstLocation = endPosition,
                            terms = startPosition.searchTermsTo(endPosition),
                            sourceFareset = fareset,
                            departureTime = departureTime?.let(tryToGetDateTime),
                            arrivalTime = arrivalTime?.let(tryToGetDateTime),
                            ticketConfig = ticketConfig,
                            type = orderType,
                        ).toBundle()
                    )
                }
                .onError { err ->
                    when (err) {
                        is StdError -> emitStdError(err)
                        is Failure.ClientError -> emitTicketJourneyError()
                        else -> emitUnknownError()
                    }
                    // Only this handler clears both flows on a lookup error, so no earlier
                    // destination stays pending.
                    deeplinkDestinationFlow.tryEmit(null)
                    deeplinkDataFlow.tryEmit(null)
                }.launchIn(this)
        }
    }

    /**
     * Matches the simple class name of a screen anywhere in the URI; every match sends an empty
     * Bundle except the find-ticket screen.
     */
    private fun handleInternalLinks(data: Uri) {

        // Branches are tested in order and the first true one wins; with no match error(...)
        // throws, and useLink turns loading off.
        when (true) {
            data.toString().contains(YouthCardConfigFragment::class.java.simpleName) -> {
                deeplinkDestinationFlow.tryEmit(R.id.youthCardConfigFragment)
                deeplinkDataFlow.tryEmit(bundleOf())
            }

            data.toString().contains(YouthCardImportFragment::class.java.simpleName) -> {
                deeplinkDestinationFlow.tryEmit(R.id.youthCardImportFragment)
                deeplinkDataFlow.tryEmit(bundleOf())
            }

            data.toString().contains(BicycleConfigFragment::class.java.simpleName) -> {
                deeplinkDestinationFlow.tryEmit(R.id.bicycleConfigFragment)
                deeplinkDataFlow.tryEmit(bundleOf())
            }
            data.toString().contains(AddonZonePickerFragment::class.java.simpleName) -> {
                deeplinkDestinationFlow.tryEmit(R.id.addonZonePickerFragment)
                deeplinkDataFlow.tryEmit(bundleOf())
            }
            data.toString().contains(FindTicketFragment::class.java.simpleName) -> {
                val orderType = OrderType.DSB_ONE
                // Args are sent only when the "orderType" query parameter equals the string form
                // of the order type on the line above; any other value opens the screen with an
                // empty Bundle.
                val bundle = if (data.getQueryParameter("orderType") == orderType.toString())
                    FindTicketFragmentArgs(orderType).toBundle()
                else
                    bundleOf()

                deeplinkDestinationFlow.tryEmit(R.id.findTicketFragment)
                deeplinkDataFlow.tryEmit(bundle)
            }

            else -> error("No supported deeplink")
        }
    }
}
