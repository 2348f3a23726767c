/*
 * Holds the settings screen for a commuter card purchase and decides whether a buy may go ahead.
 * The screen reports chosen dates and the renewal checkbox state, and the view model derives from
 * them whether MobilePay is offered. On a buy, checkBuyConditionsOrDialog compares the choice
 * against existing active and future cards. It then either allows the purchase or emits a dialog
 * factory on buyWarningFlow. Confirming a dialog leads on to the age dialog or to the purchase
 * event on onBuyClickEvent, so a purchase only starts once every applicable dialog has been
 * passed.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.usecases.order.GetActiveAndFutureCommuterCardsUseCase
import dk.lanvenor.app.features.nstack.Translation
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class CardConfigViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    private val customerManager: CustomerManager,
    private val getActiveAndFutureCommuterCardsUseCase: GetActiveAndFutureCommuterCardsUseCase
) : BaseViewModel() {

    /**
     * Emits dialog builders, not dialogs, so the collector supplies its own Context. With no
     * replay and no buffer, a warning emitted while nothing collects is lost.
     */
    private val _buyWarningFlow = MutableSharedFlow<(Context) -> BasePromptDialog>()
    /**
     * Signals that the purchase should start. It is sent only from sendStartPurchaseEvent, after
     * all checks or dialogs have been passed.
     */
    private val _onBuyClickEvent = createOneTimeChannel<Unit>()
    /**
     * Mirrors the renewal checkbox. It drives isMobilePayAllowed and decides whether the age
     * dialog is shown before buying.
     */
    private val _renewalCheckBoxChecked = MutableStateFlow(false)
    /**
     * Set by updateTicketDates. It stays false until dates are first reported.
     */
    private val _is30DayTicket = MutableStateFlow(false)

    /**
     * Read lazily, so navigation arguments are parsed on first use rather than at construction.
     */
    private val args by lazy { CardConfigFragmentArgs.fromSavedStateHandle(savedStateHandle) }

    val onBuyClickEvent: Flow<Unit> = _onBuyClickEvent.receiveAsFlow()
    val buyWarningFlow: SharedFlow<(Context) -> BasePromptDialog> = _buyWarningFlow

    val renewalCheckBoxChecked: StateFlow<Boolean> = _renewalCheckBoxChecked

    /**
     * Is false only when renewal is checked and the period is not exactly 30 days. Both sources
     * start false, so the first value is true, matching the initial value given to stateIn.
     */
    val isMobilePayAllowed: StateFlow<Boolean> =
        combine(
            _is30DayTicket,
            renewalCheckBoxChecked,
            {is30DayTicket, renewalCheckBoxState -> !renewalCheckBoxState || is30DayTicket }
        )
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)

    private val selectedZones get() = args.cardResult.zoneIds

    val currentCardResult get() = args.cardResult

    /**
     * Is false when there is no customer, because a null customer makes the comparison with true
     * fail.
     */
    fun isRenewCardAllowed() = customerManager.customerSafe?.isOver18At() == true &&
            orderType == OrderType.COMMUTER

    val orderType get() = args.orderType

    /**
     * Is null when there is no ticket config or no addons, otherwise true only when the addon
     * value equals 1.
     */
    val overrideDSBIntercity: Boolean? get() =
        args.ticketConfig?.ticketAddons?.let { it.dsbIntercity == 1 }

    val overrideDSBRegional: Boolean? get() =
        args.ticketConfig?.ticketAddons?.let { it.dsbRegional == 1 }

    val overrideMetro: Boolean? get() =
        args.ticketConfig?.ticketAddons?.let { it.bicycle == 1 }

    val preconfiguredPassengers get() =
        args.ticketConfig?.passengers

    /**
     * Counts both ends of the range. A start and an end 29 days later gives 29 + 1 = 30, which
     * counts as a 30-day ticket.
     */
    fun updateTicketDates(startDate: LocalDate, endDate: LocalDate) {
        val daysDiff = ChronoUnit.DAYS.between(startDate, endDate) + 1
        _is30DayTicket.value = daysDiff.toInt() == 30
    }

    /**
     * Returns true when the purchase may start at once. On false, a dialog has already been
     * emitted, and its positive button continues the flow.
     */
    fun checkBuyConditionsOrDialog(startDate: LocalDate, endDate: LocalDate): Boolean =
        checkOverlaps(startDate, endDate)

    fun updateRenewalCheckBoxState(state: Boolean) {
        _renewalCheckBoxChecked.value = state
    }

    /** Checks if selected [startDate], [endDate] and [selectedZones] match any ticket **/
    private fun checkOverlaps(startDate: LocalDate, endDate: LocalDate): Boolean {
        val existingTickets = getActiveAndFutureCommuterCardsUseCase()

        // Stops at the first ticket that matches any of the four cases below, so at most one
        // warning is emitted per call.
        for (ticket in existingTickets) {
            val hasFullZoneOverlap = hasFullZoneOverlap(ticket)
            val hasFullTimeOverlap = hasFullTimeOverlap(ticket, startDate, endDate)
            val hasPartialZoneOverlap = hasPartialZoneOverlap(ticket)
            val hasPartialTimeOverlap = hasPartialTimeOverlap(ticket, startDate, endDate)

            // If zones are FULLY matching -> Time Overlap Warning
            if (hasFullZoneOverlap && hasFullTimeOverlap) {
                Timber.d("Full Zone Overlap, full time")
                showTimeOverlapWarning()
                return false
            }

            // Full zone checks come before partial ones, so identical zones give the time warning
            // rather than the area warning.
            if (hasFullZoneOverlap && hasPartialTimeOverlap) {
                Timber.d("Full Zone Overlap, partial time")
                showTimeOverlapWarning()
                return false
            }

            // If zones are PARTIALY matching -> Zone Overlap Warning
            if (hasPartialZoneOverlap && hasFullTimeOverlap) {
                Timber.d("Partial Zone Overlap, full time")
                showAreaOverlapWarning()
                return false
            }

            if (hasPartialZoneOverlap && hasPartialTimeOverlap) {
                Timber.d("Partial Zone Overlap, partial time")
                showAreaOverlapWarning()
                return false
            }
        }

        // If renewal checkbox is selected -> User has to be over 18
        if (_renewalCheckBoxChecked.value) {
            // Only reached when no ticket overlaps, so the age dialog is shown directly rather
            // than after an overlap warning.
            showAre18Dialog()
            return false
        }

        return true
    }

    /**
     * Uses strict comparisons, so a new period that starts or ends on the ticket's first or last
     * day does not count as full overlap.
     */
    private fun hasFullTimeOverlap(
        ticket: Ticket,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        // Hours are taken into account when checking for time overlap.
        val startDateBiggerThanValidFrom =
            startDate.isAfter(ticket.validFrom.toLocalDate())
        // Taking 4 hours off validTo means a ticket ending before 04:00 on a day counts as ending
        // the day before.
        val startDateSmallerThanValidToWithHours =
            startDate.isBefore(ticket.validTo.toOffsetDateTime().minusHours(4).toLocalDate())
        val endDateBiggerThanValidFrom =
            endDate.isAfter(ticket.validFrom.toLocalDate())
        val endDateSmallerThanValidToWithHours =
            endDate.isBefore(ticket.validTo.toOffsetDateTime().minusHours(4).toLocalDate())
        return startDateBiggerThanValidFrom &&
                startDateSmallerThanValidToWithHours &&
                endDateBiggerThanValidFrom &&
                endDateSmallerThanValidToWithHours
    }

    /**
     * Is true only when both lists contain the same zones, ignoring order and duplicates. Two
     * empty lists also count as a full match.
     */
    private fun hasFullZoneOverlap(ticket: Ticket): Boolean {
        val validZones = ticket.journey?.validZones ?: emptyList()
        return validZones.containsAll(selectedZones) && selectedZones.containsAll(
            validZones
        )
    }

    private fun hasPartialTimeOverlap(
        ticket: Ticket,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        val startDateBiggerThanValidFrom = startDate.compareTo(ticket.validFrom.toLocalDate())
        val startDateSmallerThanValidToWithHours =
            startDate.compareTo(ticket.validTo.toOffsetDateTime().minus(4, ChronoUnit.HOURS).toLocalDate())
        val endDateBiggerThanValidFrom = endDate.compareTo(ticket.validFrom.toLocalDate())
        val endDateSmallerThanValidToWithHours =
            endDate.compareTo(ticket.validTo.toOffsetDateTime().minus(4, ChronoUnit.HOURS).toLocalDate())
        // Is inclusive at both ends, because compareTo gives zero on equal dates and `< 1` accepts
        // zero. With a ticket running from day 10 to day 20, a start on day 15 or day 20 overlaps.
        val startDateOverlapping =
            startDateBiggerThanValidFrom >= 0 && startDateSmallerThanValidToWithHours < 1
        val endDateOverlapping =
            endDateBiggerThanValidFrom >= 0 && endDateSmallerThanValidToWithHours < 1
        // A new period that encloses the whole range also counts as overlap.
        val enclosing =
            startDateBiggerThanValidFrom <= 0 && endDateSmallerThanValidToWithHours >= 0
        // A period from day 5 to day 25 has neither end inside the ticket running from day 10 to
        // day 20, but it still counts through enclosing.
        return startDateOverlapping || endDateOverlapping || enclosing
    }

    /**
     * Is true when at least one selected zone is shared. An empty selection never overlaps here.
     */
    private fun hasPartialZoneOverlap(ticket: Ticket): Boolean {
        val selectedZones = currentCardResult.zoneIds
        val intersect = (ticket.journey?.validZones ?: emptyList()).intersect(selectedZones.toSet())
        return intersect.isNotEmpty()
    }

    private fun sendStartPurchaseEvent() {
        viewModelScope.launch {
            _onBuyClickEvent.send(Unit)
        }
    }

    /**
     * Launched in viewModelScope because emit suspends until current collectors receive the value.
     */
    private fun sendWarningEvent(warning: (Context) -> BasePromptDialog) {
        viewModelScope.launch {
            _buyWarningFlow.emit(warning)
        }
    }

    /**
     * Shown when renewal is checked. Continuing dismisses the dialog and starts the purchase
     * directly, without rerunning the overlap checks.
     */
    private fun showAre18Dialog() {
        sendWarningEvent {
            BasePromptDialog(it)
                .setTitle(Translation.cardSubscription.over18WarningTitle)
                .setMessage(Translation.cardSubscription.over18WarningTitleDescription)
                .setNegativeButton(Translation.defaultSection.cancel) { dialog ->
                    dialog.dismiss()
                }
                .setPositiveButton(Translation.defaultSection.continy) { dialog ->
                    dialog.dismiss()
                    // Ends the dialog chain: an overlap warning, then this dialog, then the
                    // purchase event.
                    sendStartPurchaseEvent()
                }
        }
    }

    private fun showAreaOverlapWarning() {
        sendWarningEvent {
            BasePromptDialog(it)
                .setTitle(Translation.cardconfig.overlappingAreaTitle)
                .setMessage(Translation.cardconfig.overlappingAreaMsg)
                .setNegativeButton(Translation.defaultSection.cancel) { dialog ->
                    dialog.dismiss()
                }
                .setPositiveButton(Translation.cardconfig.buyButton) { dialog ->
                    dialog.dismiss()
                    // Confirming an overlap warning does not recheck the other tickets, so the
                    // remaining overlaps are accepted together.
                    startPurchaseOrOver18Dialog()
                }
        }
    }

    private fun showTimeOverlapWarning() {
        sendWarningEvent {
            BasePromptDialog(it)
                .setTitle(Translation.cardconfig.overlappingTimeTitle)
                .setMessage(Translation.cardconfig.overlappingTimeMsg)
                .setNegativeButton(Translation.defaultSection.cancel) { dialog ->
                    dialog.dismiss()
                }
                .setPositiveButton(Translation.cardconfig.buyButton) { dialog ->
                    dialog.dismiss()
                    startPurchaseOrOver18Dialog()
                }
        }
    }

    /**
     * Shared by both overlap warnings, so the age dialog still comes before the purchase when
     * renewal is checked.
     */
    private fun startPurchaseOrOver18Dialog() {
        if (_renewalCheckBoxChecked.value) {
            showAre18Dialog()
            return
        }
        sendStartPurchaseEvent()
    }
}
