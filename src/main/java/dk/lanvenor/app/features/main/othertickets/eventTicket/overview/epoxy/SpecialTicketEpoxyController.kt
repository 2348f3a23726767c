/*
 * Builds the Epoxy model list for the special-ticket overview screen from four mutable properties
 * that the caller sets. Setting the category map, the location tickets or the favourites schedules
 * a rebuild through a cancellable 100 ms job on the supplied lifecycle scope. Setting the loading
 * flag rebuilds at once. buildModels emits either a single loading or empty-state model, or a
 * header-plus-carousel pair for each section in a fixed order: favourites, then nearby/region
 * tickets or a no-location prompt, then one pair per non-empty category. Clicks in every model go
 * back out through the four constructor callbacks.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.overview.epoxy

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.LifecycleCoroutineScope

import com.airbnb.epoxy.EpoxyController

import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.features.main.othertickets.eventTicket.LoadingEpoxyModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.EventType
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import dk.lanvenor.app.features.main.othertickets.eventTicket.overview.SpecialTicketOverviewViewModel
import dk.lanvenor.app.features.nstack.Translation

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import timber.log.Timber

@StabilityInferred(parameters = 0)
class SpecialTicketEpoxyController(
    private val onFavouriteClick: (String, Boolean) -> Unit,
    private val onItemClicked: (SpecialTicketProduct) -> Unit,
    private val onLocationClick: () -> Unit,
    private val onSeeAllClicked: (String, EventType, List<TicketWrapper>?) -> Unit,
) : EpoxyController() {

    /**
     * Maps each category name to its tickets; an empty map makes buildModels show only the
     * empty-list error, even when favourites or location tickets are set.
     */
    var ticketsByCategory: Map<String, List<TicketWrapper>> = emptyMap()
        set(value) {
            field = value
            requestModelBuildWithDelay()
        }

    /**
     * When null, the location section is replaced by a nearby header with a count of 0 and a
     * prompt that calls onLocationClick.
     */
    var locationBasedTickets: SpecialTicketOverviewViewModel.LocationTickets? = null
        set(value) {
            field = value
            requestModelBuildWithDelay()
        }

    var favoriteTickets: List<TicketWrapper>? = null
        set(value) {
            field = value
            requestModelBuildWithDelay()
        }

    /**
     * Starts true, so builds show only the loading model until the caller sets this to false.
     */
    var isLoading: Boolean = true
        set(value) {
            field = value
            // Unlike the other setters, this requests a build immediately instead of waiting out
            // the delay.
            requestModelBuild()
        }

    private var updateJob: Job? = null
    var scope: LifecycleCoroutineScope? = null

    // Debounces rebuilds so several property updates in a row cause a single model build
    private fun requestModelBuildWithDelay() {
        // Cancelling the previous job means a run of setter calls leads to one build: setting
        // tickets at 0 ms and favourites at 40 ms cancels the first job and leaves one build at
        // about 140 ms.
        updateJob?.cancel()
        // If scope is null, launch is skipped, updateJob becomes null and these setters request no
        // build, so scope must be assigned before they are used.
        updateJob = scope?.launch {
            delay(100) // 100ms delay
            requestModelBuild()
        }
    }

    override fun buildModels() {
        Timber.d("SpecialTicketEpoxyController build fired")
        Timber.d("isLoading: $isLoading")
        // Loading takes precedence over every other state; nothing else is added while it is true.
        if (isLoading) {
            LoadingEpoxyModel().id("loadingState").addTo(this)
            return
        }
        if (ticketsByCategory.isEmpty()) {
            SpecialTicketEmptyListErrorEpoxyModel().id("emptyListError").addTo(this)
            return
        }
        // The favourites section appears only for a non-null, non-empty list, and its see-all
        // action receives that same list.
        favoriteTickets?.takeIf { !it.isNullOrEmpty() }?.let { tickets ->
            val headerLabel = Translation.specialTickets.overviewHeaderFavouriteLabel
            SpecialTicketHeaderEpoxyModel(
                headerText = headerLabel,
                seeMoreAction = {
                    onSeeAllClicked(Translation.specialTickets.overviewHeaderFavouriteLabel, EventType.FAVOURITE, tickets)
                },
                ticketsCount = tickets.size,
            ).id("headerFavouriteTickets").addTo(this)
            SpecialTicketCarouselEpoxyModel(
                tickets = tickets,
                onItemClick = onItemClicked,
                onFavouriteClick = onFavouriteClick,
            ).id("carouselFavouriteTickets").addTo(this)
        }
        // The nearby pair is added even when nearbyTickets is empty, with a count of 0, while the
        // region pair below needs at least one region ticket.
        locationBasedTickets?.let { locationTickets ->
            SpecialTicketHeaderEpoxyModel(
                headerText = Translation.specialTickets.overviewHeaderNearbyLabel,
                seeMoreAction = {
                    onSeeAllClicked(
                        Translation.specialTickets.overviewHeaderNearbyLabel,
                        EventType.REGION_NEARBY,
                        locationTickets.nearbyTickets,
                    )
                },
                ticketsCount = locationTickets.nearbyTickets.size,
            ).id("headerNearbyTickets").addTo(this)
            SpecialTicketCarouselEpoxyModel(
                tickets = locationTickets.nearbyTickets,
                onItemClick = onItemClicked,
                onFavouriteClick = onFavouriteClick,
            ).id("carouselNearbyTickets").addTo(this)
            if (locationTickets.regionTickets.isNotEmpty()) {
                // For example, ticketsInLabel "Tickets in" and regionName "Zealand" give "Tickets
                // in Zealand", and the same text is passed to see-all.
                val headerLabel = "${Translation.specialTickets.ticketsInLabel} ${locationTickets.regionName}"
                SpecialTicketHeaderEpoxyModel(
                    headerText = headerLabel,
                    seeMoreAction = { onSeeAllClicked(headerLabel, EventType.REGION, locationTickets.regionTickets) },
                    ticketsCount = locationTickets.regionTickets.size,
                ).id("headerRegionTickets").addTo(this)
                SpecialTicketCarouselEpoxyModel(
                    tickets = locationTickets.regionTickets,
                    onItemClick = onItemClicked,
                    onFavouriteClick = onFavouriteClick,
                ).id("carouselRegionTickets").addTo(this)
            }
        } ?: kotlin.run {
            // This header uses a different id from the located branch, so Epoxy treats the two
            // nearby headers as separate models.
            SpecialTicketHeaderEpoxyModel(
                headerText = Translation.specialTickets.overviewHeaderNearbyLabel,
                seeMoreAction = {
                    onSeeAllClicked(Translation.specialTickets.overviewHeaderNearbyLabel, EventType.REGION_NEARBY, null)
                },
                ticketsCount = 0,
            ).id("noLocationNearbyTickets").addTo(this)
            SpecialTicketNoLocationEpoxyModel(
                onLocationButtonClick = onLocationClick,
            ).id("noLocationBody").addTo(this)
        }

        // Ids come from the entry's position in map iteration order, not from the category name,
        // and skipped empty categories still use up an index: entries [A empty, B with 3 tickets]
        // give header1 and carousel1.
        ticketsByCategory.entries.forEachIndexed { index, (category, tickets) ->
            if (tickets.isNotEmpty()) {
                // A category's see-all action passes null instead of its ticket list, unlike the
                // favourite and region sections.
                SpecialTicketHeaderEpoxyModel(
                    headerText = category,
                    seeMoreAction = { onSeeAllClicked(category, EventType.CATEGORY, null) },
                    ticketsCount = tickets.size,
                ).id("header$index").addTo(this)
                SpecialTicketCarouselEpoxyModel(
                    tickets = tickets,
                    onItemClick = onItemClicked,
                    onFavouriteClick = onFavouriteClick,
                ).id("carousel$index").addTo(this)
            }
        }
    }
}
