/*
 * Drives the ticket configuration screen for one journey result taken from the navigation
 * arguments. A start time flow is seeded from the journey's departure or the current time. An init
 * loop re-checks it every five seconds, and changeDepartureTime lets the screen replace it. The
 * time-picker label is mapped from that flow, while the time-validity, route and area labels are
 * built once at construction from the arguments. All four are combined into one TicketConfigState
 * for the screen to collect.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.slashDateTimeFormat
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.includesIC
import dk.lanvenor.app.core.domain.model.isZone
import dk.lanvenor.app.core.usecases.order.GetActiveAndFutureCommuterCardsUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.features.nstack.Translation
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class TicketConfigViewModel @Inject constructor(
      getActiveAndFutureCommuterCardsUseCase: GetActiveAndFutureCommuterCardsUseCase,
      savedStateHandle: SavedStateHandle
) : BaseViewModel() {

    /**
     * Parsed on first access, which happens during construction because _startTime's initial value
     * reads currentJourneyResult through initTime.
     */
    private val args: TicketConfigFragmentArgs by lazy { TicketConfigFragmentArgs.fromSavedStateHandle(savedStateHandle) }
    private val isValidFromNow: Boolean get() = args.isValidFromNow
    val currentJourneyResult: JourneyResult get() = args.journeyResult
    private val getActiveAndFutureCommuterCardsUseCase: GetActiveAndFutureCommuterCardsUseCase
    /**
     * Both values may be absent from the arguments; a null orderType makes the area label fall
     * back to the default text.
     */
    val ticketConfig: TicketConfig? get() = args.ticketConfig
    val orderType: OrderType? get() = args.orderType

    private val _startTime = MutableStateFlow(initTime)
    val startTime: OffsetDateTime get() = _startTime.value

    fun changeDepartureTime(startTime: OffsetDateTime) {
        _startTime.value = startTime
    }

    /**
     * Each call invokes the use case again, so callers get a fresh result rather than a cached
     * one.
     */
    fun getActiveAndFutureCommuterCards() = getActiveAndFutureCommuterCardsUseCase()

    private val initTime: OffsetDateTime
        private get() {
            val now: OffsetDateTime = AppTime.nowOffsetDateTimeJava()
            // A departure is only honoured when the fare set rule's region is not EAST, the
            // arguments do not ask for validity from now, and the departure lies after the current
            // time.
            val isEastKortRegion = currentJourneyResult.journeyInfo.faresetRule.regionType === Region.EAST
            val departure: OffsetDateTime? = currentJourneyResult.journeyInfo.departure
            val isFutureDeparture = departure != null && !isValidFromNow && departure > now && !isEastKortRegion
            return if (isFutureDeparture) departure else now
        }

    /**
     * Starts on first collection and holds null until the first mapped label arrives.
     */
    private val timePickerLabel: StateFlow<String?> = _startTime
        .map { createTimeLabel(it) }
        .stateIn(viewModelScope, SharingStarted.Lazily, null)


    /**
     * These three labels depend only on the arguments, so each is computed once here and never
     * recomputed.
     */
    private val timeValidityLabel: Flow<TimeValidityLabels?> = flowOf(createTimeValidityLabel())

    private val areaValidityLabel: Flow<String> = flowOf(createAreaValidityLabel())

    private val sourceDest: Flow<SourceDestLabel?> = flowOf(createSourceDest())

    /**
     * combine emits only after all four sources have emitted, and the state stays null until then.
     * Upstream work stops five seconds after the last collector leaves.
     */
    val ticketConfigState = combine(timePickerLabel, timeValidityLabel, sourceDest, areaValidityLabel) { pickerLabel, labels, label, validityLabel ->
        TicketConfigState(pickerLabel, labels, label, validityLabel)
    }
    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)


    init {
        // Keeps the start time at "now" unless it lies more than a minute ahead
        viewModelScope.launch {
            while (true) {
                val now = AppTime.nowDateTimeJava()
                // Start times at most 60 seconds ahead, or in the past, are pulled back to now.
                // For example, a time picked 30 seconds ahead is reset on the next tick, but one
                // 90 seconds ahead is kept.
                if ((_startTime.value.toMilliseconds() - now.toMilliseconds()) <= 60000L) {
                    _startTime.value = AppTime.nowOffsetDateTimeJava()
                }
                delay(5000)
            }
        }
    }

    private fun createTimeValidityLabel() : TimeValidityLabels? {
        val isZonesTicket = currentJourneyResult.journeyInfo.faresetId == 9
        val singleTicketRules = currentJourneyResult.journeyInfo.faresetRule.singleTicketRules
        // A zero or negative validity counts as missing, so such tickets fall through to the
        // departure and arrival label.
        val validityTimeInMinutes = singleTicketRules?.validityTimeInMinutes?.takeIf { it > 0 }

        // For example, with faresetId 9 and 90 minutes of validity, the label is the valid-label
        // text followed by the hour-and-minute text for 90 minutes.
        if (isZonesTicket && validityTimeInMinutes != null) {
            return TimeValidityLabels(Translation.ticketconfig.validLabel + " " +
                    StringUtil.getHourAndMinutesLabelFromMinutes(validityTimeInMinutes))
        }

        val (departureTime, arrivalTime) = currentJourneyResult.journeyInfo.let { it.departure to it.arrival }
        // If either time is missing, the whole time-validity label is null.
        return if (departureTime != null && arrivalTime != null) {
            TimeValidityLabels(
                Translation.ticketconfig.departure,
                departureTime.dayMonthYearShortFormat(),
                "${departureTime.toHhMm()} - ${arrivalTime.toHhMm()}"
            )
        } else { null }

    }

    internal fun createTimeLabel(startTime: OffsetDateTime): String? {
        val isZonesTicket = currentJourneyResult.journeyInfo.faresetId == 9
        if (!isZonesTicket) return null
        val now = AppTime.nowOffsetDateTimeJava()
        // Uses the same 60 second threshold as the init loop, so a start time that loop would keep
        // shows as a date and time, while anything nearer shows the translated now text.
        return if (startTime.toMilliseconds() - now.toMilliseconds() > 60000L) {
            startTime.slashDateTimeFormat()
        } else {
            Translation.defaultSection.now
        }
    }

    private fun createSourceDest(): SourceDestLabel? {

        val (searchStart, searchEnd) = currentJourneyResult.journeyInfo.let { it.searchStart to it.searchEnd }

        return if (searchStart != null && searchEnd != null) {

            // Only the first part of each split search name is shown, joined as "source -> dest".
            val source = StringUtil.splitLocationSearchName(searchStart).first
            val dest = StringUtil.splitLocationSearchName(searchEnd).first

            return SourceDestLabel(source + " " + "->"  + " " + dest)
        } else { null }
    }

    private fun createAreaValidityLabel(): String {

        val journeyInfo = currentJourneyResult.journeyInfo

        // Zone tickets use the PTO area label for the fare set rule id, and other tickets use the
        // relational one. DSB_ONE orders show the IC or RE supplement text depending on whether
        // the journey includes IC.
        val areaValidity = when (orderType) {
            OrderType.TICKET ->
                if (journeyInfo.isZone) ValidityAreaUtils.getPTOAreaLabel(journeyInfo.faresetRule.id) else ValidityAreaUtils.getTicketValidityAreaLabelRelational(journeyInfo.faresetRule.id)
            OrderType.DSB_ONE ->
                if (currentJourneyResult.includesIC()) Translation.validity.dsb1IcSupplement else Translation.validity.dsb1ReSupplement
            else -> Translation.validity.defaultValue
        }

        return areaValidity
    }

    data class TimeValidityLabels(
        val departureLabel: String = "",
        val departureDate: String = "",
        val departureTime: String = ""
    )

    data class SourceDestLabel(val text: String) {
        /**
         * Computed once when the label is created, replacing the arrow with the translated word
         * for "to" for spoken output.
         */
        val voiceText: String =  text.replace("->", Translation.defaultSection.to)
    }

    data class TicketConfigState(
        val timePickerLabel: String?,
        val timeValidityLabels: TimeValidityLabels?,
        val sourceDest: SourceDestLabel?,
        val areaValidityLabel: String
    )


    /**
     * Runs after all property initializers, so nothing during construction may call
     * getActiveAndFutureCommuterCards.
     */
    init {
        this.getActiveAndFutureCommuterCardsUseCase = getActiveAndFutureCommuterCardsUseCase
    }
}
