/*
 * Shared view model that relays one-shot requests to open the see-all ticket page. A caller passes
 * tickets, filters, event type, header label and flags to openSeeAllPage, which packs them into
 * OpenSeeAllPageData and sends it on a channel from a coroutine in viewModelScope; observers
 * collect openSeeAllData as a flow.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.EventType
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SpecialTicketFilters
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class SpecialTicketSharedViewModel : BaseViewModel() {
    /**
     * Exposed only through receiveAsFlow, so each sent item is delivered to one collector instead
     * of being broadcast.
     */
    private val _openSeeAllData: Channel<OpenSeeAllPageData> = createOneTimeChannel()
    val openSeeAllData = _openSeeAllData.receiveAsFlow()

    fun openSeeAllPage(
        tickets: List<TicketWrapper>,
        shallOpenFilterScreen: Boolean,
        filterItems: SpecialTicketFilters,
        eventType: EventType?,
        headerLabel: String?,
        loadFromSaved: Boolean
    ) {
        // send is a suspending call, hence the coroutine tied to the view model's lifetime.
        viewModelScope.launch {
            _openSeeAllData.send(
                OpenSeeAllPageData(
                    tickets,
                    shallOpenFilterScreen,
                    filterItems,
                    eventType,
                    headerLabel,
                    loadFromSaved
                )
            )
        }
    }

    data class OpenSeeAllPageData(
        val tickets: List<TicketWrapper>,
        val shallOpenFilterScreen: Boolean,
        val filterItems: SpecialTicketFilters,
        val eventType: EventType?,
        val label: String?,
        val loadFromSaved: Boolean
    )
}
