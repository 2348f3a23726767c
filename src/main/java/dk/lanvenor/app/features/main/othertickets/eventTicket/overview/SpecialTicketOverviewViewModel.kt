/*
 * Loads the active special tickets once when created and keeps them, the filter options and the
 * user's current zone in mutable state flows. From these it derives the state flows the screen
 * reads: the list with favourite flags merged from the favourites flow, tickets grouped by offered
 * category, favourites only, and tickets near or inside the current zone's region. Each derived
 * flow starts eagerly in viewModelScope with null as its first value. Favourite toggles go through
 * the favourite use case, and the list changes only when the favourites flow emits. A separate
 * shared flow reports when a saved filter exists and both tickets and filters are loaded.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview

import androidx.lifecycle.bindLoading
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.RegionType
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.usecases.journey.FindZoneNeighborsUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSpecialTicketsUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.SpecialTicketFavouriteUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.SpecialTicketLastFilterUseCase
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SpecialTicketFilters
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import timber.log.Timber

class SpecialTicketOverviewViewModel @Inject constructor(
    private val favouriteUseCase: SpecialTicketFavouriteUseCase,
    private val lastFilterUseCase: SpecialTicketLastFilterUseCase,
    private val findZoneNeighborsUseCase: FindZoneNeighborsUseCase,
    private val specialTicketUseCase: GetSpecialTicketsUseCase
) : BaseViewModel() {

    /**
     * Together with the two flows below it, this is the only writable state; every public flow is
     * computed from these and the favourites flow.
     */
    private val _availableFilters: MutableStateFlow<SpecialTicketFilters?> = MutableStateFlow(null)
    private val _currentZone: MutableStateFlow<Int?> = MutableStateFlow(null)
    /**
     * Wrappers here always carry isFavourite false; the real flags are applied only in ticketList.
     */
    private val _initialTicketList: MutableStateFlow<List<TicketWrapper>?> = MutableStateFlow(null)

    val availableFilters: StateFlow<SpecialTicketFilters?> = _availableFilters
    /**
     * Recomputed whenever the loaded list or the favourite ids change, and stays null until both
     * sources have a value.
     */
    val ticketList: StateFlow<List<TicketWrapper>?> =
        _initialTicketList.combine(favouriteUseCase.favouritesIdsFlow) { tickets, favList ->
            getTicketsAndUpdateFavourites(tickets, favList)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Depends on the filters as well, so only categories offered by the filters appear, in filter
     * order.
     */
    val categoryTickets: StateFlow<Map<String, List<TicketWrapper>>?> =
        ticketList.combine(availableFilters) { tickets, filters ->
            getCategoryTickets(tickets, filters)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    val favoriteTickets: StateFlow<List<TicketWrapper>?> = ticketList.map { tickets ->
        tickets?.filter { it.isFavourite }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * Recomputed on every zone or ticket change; the mapping suspends on the neighbour lookup in
     * getLocationTickets.
     */
    val locationTickets: StateFlow<LocationTickets?> =
        _currentZone.combine(ticketList) { zoneId, tickets ->
            getLocationTickets(zoneId, tickets)
        }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val _isAnyFilterSaved = MutableStateFlow(false)
    /**
     * True only when a saved filter exists, the list is non-null and non-empty, and filters are
     * loaded.
     */
    private val shallOpenSavedSeeAll: SharedFlow<Boolean> = combine(
        _isAnyFilterSaved,
        ticketList,
        availableFilters
    ) { isAnyFilterSaved, specialTicketList, availableFilters ->
        isAnyFilterSaved && specialTicketList?.isNotEmpty() == true && availableFilters != null
    }.shareIn(viewModelScope, SharingStarted.Eagerly)

    /**
     * Suspends until shallOpenSavedSeeAll emits true, then returns that true.
     */
    suspend fun shallOpenSeeAllWaitUntilTrue() = shallOpenSavedSeeAll.first { it }

    init {
        checkSavedFilters()
        // Loading is switched on before the fetch is launched, so the screen shows loading from
        // the start.
        setLoading(true)
        getAllActiveSpecialTicketsAndFilters()
    }

    private fun checkSavedFilters() {
        lastFilterUseCase.isAnyFilterSaved().onSuccess {
            _isAnyFilterSaved.emit(it)
        }.launchIn(viewModelScope)
    }

    /**
     * Region and duration options are sorted by lowercased name, so "Zeta" and "alpha" sort as
     * alpha, Zeta instead of placing the capitalised name first.
     */
    private fun getAllActiveSpecialTicketsAndFilters() {
        specialTicketUseCase.getSpecialTickets().bindLoading(this).onSuccess {
            val ptlOptions = PassengerType.getAllAsList()
            val categoriesOptions = it.category
            val locationsOptions = it.regions.sortedBy { region -> region.name.lowercase() }
            val durationOptions = it.ptoList.sortedBy { durationOptions ->
                durationOptions.name.lowercase()
            }

            val availableFilters = SpecialTicketFilters(
                regions = locationsOptions,
                categories = categoriesOptions,
                ptos = durationOptions,
                passengerTypes = ptlOptions
            )
            val specialTicketWrapper = it.specialTickets.map { specialTicketProduct ->
                TicketWrapper(
                    isFavourite = false,
                    ticket = specialTicketProduct
                )
            }
            // Tickets are emitted before filters, and categoryTickets recomputes on each emission,
            // so the grouping is final once both are set.
            _initialTicketList.emit(specialTicketWrapper)
            _availableFilters.emit(availableFilters)

            // Short pause after publishing the results
            delay(300)
        }.onError {
            // A failed fetch is only logged; the ticket and filter flows then stay null.
            Timber.i("Failed to retrieve tickets, ended up with error: $it")
        }.launchIn(viewModelScope)
    }

    /**
     * Only the stored favourites change here; ticketList picks up the change through
     * favouritesIdsFlow.
     */
    fun onFavoriteClick(ticketId: String, newValue: Boolean) {
        if (newValue) {
            favouriteUseCase.addFavourite(ticketId).launchIn(viewModelScope)
        } else {
            favouriteUseCase.removeFavourite(ticketId).launchIn(viewModelScope)
        }
    }

    fun updateCurrentZone(zoneId: Int?) {
        _currentZone.value = zoneId
    }

    private fun filterByNearBy(ticket: SpecialTicketProduct, nearbyZones: List<Int>): Boolean {
        // Each valid zone is converted with toInt before it is looked up among the neighbour ids.
        return ticket.validZones.any { ticketZone -> nearbyZones.contains(ticketZone.toInt()) }
    }

    private fun filterByRegion(ticket: SpecialTicketProduct, region: RegionType): Boolean =
        region.containsAnyOf(ticket.validZones)

    private fun getCategoryTickets(
        tickets: List<TicketWrapper>?,
        filters: SpecialTicketFilters?
    ): Map<String, List<TicketWrapper>>? {
        // A null or empty list gives null rather than an empty map.
        if (tickets.isNullOrEmpty()) return null
        val categoryFilters = filters?.categories?.map { it.name }
        val categoryMap = mutableMapOf<String, MutableList<TicketWrapper>>()
        // A ticket with several categories is added under each category name.
        tickets.forEach { ticketWrapper ->
            ticketWrapper.ticket.categories.forEach { category ->
                categoryMap.getOrPut(category.name) { mutableListOf() }.add(ticketWrapper)
            }
        }
        // Walking the filter categories instead of categoryMap keeps filter order and drops
        // unlisted categories. For example, a ticket in A and B with filters [B] gives {B:
        // [ticket]}, and null filters give an empty map.
        return buildMap {
            categoryFilters?.forEach { categoryName ->
                categoryMap[categoryName]?.let { ticketWrappers ->
                    this[categoryName] = ticketWrappers
                }
            }
        }
    }

    data class LocationTickets(
        val nearbyTickets: List<TicketWrapper>,
        val regionTickets: List<TicketWrapper>,
        val regionName: String
    )

    internal suspend fun getLocationTickets(
        zoneId: Int?,
        tickets: List<TicketWrapper>?
    ): LocationTickets? {
        /**
         * Either a missing zone or an empty list gives null, so the location section has nothing
         * to show.
         */
        if (zoneId == null || tickets.isNullOrEmpty()) return null

        /**
         * Asks for the neighbours of this single zone with 2 as the second argument; if the lookup
         * fails, the result is null and nearbyTickets is empty.
         */
        val nearbyZones = findZoneNeighborsUseCase.getNearbyZonesIds(
            listOf(zoneId),
            2
        ).takeOnSuccessOrNull()

        // Filter ticket list by nearby tickets - if nearbyZones is not null
        val nearbyTickets = nearbyZones?.let {
            tickets.filter { filterByNearBy(it.ticket, nearbyZones) }
        } ?: emptyList()

        // Filter ticket list by region passed from user zoneId
        val region = RegionType.findByZoneId(zoneId)
        val regionTickets = region?.let {
            tickets.filter { filterByRegion(it.ticket, region) }
        } ?: emptyList()

        return LocationTickets(
            nearbyTickets = nearbyTickets,
            regionTickets = regionTickets,
            regionName = region?.getRegionName() ?: ""
        )
    }

    private fun getTicketsAndUpdateFavourites(
        tickets: List<TicketWrapper>?,
        favList: List<String>
    ): List<TicketWrapper>? {
        Timber.d("tickets: ${tickets?.size} favList: $favList")
        // Each wrapper is copied with isFavourite set from favList, so favList ["7"] marks only
        // the ticket whose id is "7".
        return tickets?.map {
            it.copy(isFavourite = favList.contains(it.ticket.id))
        }
    }
}
