/*
 * Supplies the home screen with ticket shortcut buttons and with the youth card flow decision. The
 * main and addon ticket lists are built once per instance, and the build flavor decides whether
 * the main list includes YouthCard. getAvailableTicketTypes picks one of the two lists, and
 * initializeHomeButton turns each type into a HomeSectionButton carrying translated title,
 * description and information texts. decideWhatFlowForYouthCard collects the use case's result in
 * viewModelScope, routing errors through bindError and pushing successful values into
 * youthCardFLow.
 */
package dk.lanvenor.app.features.main.home

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindError
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.viewmodels.HomeSectionButton
import dk.lanvenor.app.core.usecases.youthcard.YouthCardFlowUseCase
import dk.lanvenor.app.core.usecases.youthcard.YouthCardFlowUseCase.YouthCardFlow
import dk.lanvenor.app.core.utilities.BuildFlavorUtils
import dk.lanvenor.app.features.nstack.Translation.ticketshortcutbar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.launchIn

class HomeShardViewModel @Inject constructor(
    private val youthCardFlowUseCase: YouthCardFlowUseCase
) : ViewModel(), ViewErrorAware {

    /**
     * A default MutableSharedFlow has no replay and no buffer. An emit with no collector is
     * dropped, so the screen must already be collecting before decideWhatFlowForYouthCard runs.
     */
    private val _youthCardFLow = MutableSharedFlow<YouthCardFlow>()
    val youthCardFLow: SharedFlow<YouthCardFlow> = _youthCardFLow

    // The youth card ticket is only offered outside production and preprod2 builds
    private val mainTickets = listOf(
        Ticket.Companion.TicketType.Relation,
        Ticket.Companion.TicketType.Zone,
        Ticket.Companion.TicketType.Commuter,
        Ticket.Companion.TicketType.Commuter20,
        Ticket.Companion.TicketType.SpecialTicket
    ).let {
        // When the check passes, YouthCard is appended as the sixth entry after SpecialTicket, and
        // the list is copied back to a read-only List.
        if (!BuildFlavorUtils.isProduction() && !BuildFlavorUtils.isPreprod2()) {
            it.toMutableList().apply { add(Ticket.Companion.TicketType.YouthCard) }.toList()
        } else {
            it
        }
    }

    private val addonTickets = listOf(
        Ticket.Companion.TicketType.Bicycle,
        Ticket.Companion.TicketType.AddonZone,
        Ticket.Companion.TicketType.AddonICFirst
    )

    fun decideWhatFlowForYouthCard() {
        // Each call launches a new, separate collection in viewModelScope, and each collection is
        // cancelled when the view model is cleared. Repeated calls can therefore emit more than
        // once.
        with(youthCardFlowUseCase.decideWhatFlow()) {
            bindError(this@HomeShardViewModel).onSuccess(_youthCardFLow::emit).launchIn(viewModelScope)
        }
    }

    fun initializeHomeButton(
        type: Ticket.Companion.TicketType,
        callback: () -> Unit
    ): HomeSectionButton {
        // Each branch destructures a Triple into the three texts. For example, Zone yields
        // zoneLabel, zoneLabelDescription and zoneLabelInformation.
        val (title, description, information) = when (type) {
            Ticket.Companion.TicketType.Relation -> Triple(
                ticketshortcutbar.ticketLabel,
                ticketshortcutbar.ticketLabelDescription,
                ticketshortcutbar.ticketLabelInformation
            )
            Ticket.Companion.TicketType.Zone -> Triple(
                ticketshortcutbar.zoneLabel,
                ticketshortcutbar.zoneLabelDescription,
                ticketshortcutbar.zoneLabelInformation
            )
            Ticket.Companion.TicketType.Commuter -> Triple(
                ticketshortcutbar.cardLabel,
                ticketshortcutbar.cardLabelDescription,
                ticketshortcutbar.cardLabelInformation
            )
            Ticket.Companion.TicketType.Commuter20 -> Triple(
                ticketshortcutbar.commuter20Label,
                ticketshortcutbar.commuter20LabelDescription,
                ticketshortcutbar.commuter20LabelInformation
            )
            Ticket.Companion.TicketType.SpecialTicket -> Triple(
                ticketshortcutbar.specialTicketLabel,
                ticketshortcutbar.specialTicketDescription,
                ticketshortcutbar.specialTicketLabelInformation
            )
            Ticket.Companion.TicketType.YouthCard -> Triple(
                ticketshortcutbar.youthCardLabel,
                ticketshortcutbar.youthCardLabelDescription,
                ticketshortcutbar.youthCardLabelInformation
            )
            Ticket.Companion.TicketType.Bicycle -> Triple(
                ticketshortcutbar.bicycleLabel,
                ticketshortcutbar.bicycleLabelDescription,
                ticketshortcutbar.bicycleLabelInformation
            )
            Ticket.Companion.TicketType.AddonZone -> Triple(
                ticketshortcutbar.addonZoneLabel,
                ticketshortcutbar.addonExtraZoneLabelDescription,
                ticketshortcutbar.addonExtraZoneLabelInformation
            )
            // AddonREFirst and AddonICFirst share the same texts, although only AddonICFirst
            // appears in addonTickets.
            Ticket.Companion.TicketType.AddonREFirst,
            Ticket.Companion.TicketType.AddonICFirst -> Triple(
                ticketshortcutbar.dsb1Label,
                ticketshortcutbar.dsb1LabelDescription,
                ticketshortcutbar.dsb1LabelInformation
            )
            else -> Triple("", "", "")
        }
        // The button's type is the enum's toString text. The trailing lambda passed to
        // HomeSectionButton only forwards to callback, and any type with no branch gets three
        // empty strings.
        return HomeSectionButton(
            type = type.toString(),
            title = title,
            description = description,
            information = information
        ) {
            callback()
        }
    }

    /**
     * Returns the stored list itself: true gives the five or six main types, and false gives the
     * three addon types.
     */
    fun getAvailableTicketTypes(isForMainSection: Boolean): List<Ticket.Companion.TicketType> {
        return if (isForMainSection) mainTickets else addonTickets
    }
}
