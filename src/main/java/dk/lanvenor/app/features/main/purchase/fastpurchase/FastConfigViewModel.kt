/*
 * Holds the state of the fast purchase configuration screen: journey and fare data read once from
 * the navigation arguments, and a departure start time kept in a StateFlow. The start time begins
 * at the current time and may be moved to a future journey departure during construction. The
 * screen changes it through changeDepartureTime, and a background loop refreshes it to now while
 * it is not more than a minute ahead. A derived label flow turns that time into either the
 * translated now text or a formatted date.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import dk.lanvenor.app.arch.extensions.slashDateTimeFormat
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.JourneyInfo
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.includesRegional
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class FastConfigViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : BaseViewModel() {

    private val _startTime = MutableStateFlow<OffsetDateTime>(AppTime.nowOffsetDateTimeJava())
    /**
     * Although lazy, args is read at once by the property initializers below, so it is resolved
     * during construction.
     */
    private val args by lazy { FastConfigFragmentArgs.fromSavedStateHandle(savedStateHandle = savedStateHandle) }
    private val isValidFromNow = args.isValidFromNow
    val sourceName = args.sourceName
    val sourceLocation = args.sourceLocation
    val zoneResult = args.zoneResult
    val sourceFareset = args.sourceFareset
    val ticketConfig = args.ticketConfig
    val journeyResult = args.journeyResult
    /**
     * When there is no journey result, this defaults to true.
     */
    val isDSBRegionalAllowed = journeyResult?.includesRegional() ?: true
    val startTime: OffsetDateTime
        get() = _startTime.value

    /**
     * This block must stay below the argument properties, because setDepartureTime reads
     * sourceFareset, journeyResult and isValidFromNow, and those are assigned in declaration
     * order.
     */
    init {
        setDepartureTime()
        // Keep the start time at "now" while it is within a minute of the current time
        viewModelScope.launch {
            while (true) {
                // The test also holds for times in the past. For example, a start time 30 seconds
                // ahead is reset to now, while one 2 minutes ahead is kept. The loop runs until
                // viewModelScope is cancelled.
                if (_startTime.value.toMilliseconds() -
                    AppTime.nowDateTimeJava().toMilliseconds() <= 60000
                )
                    _startTime.value = AppTime.nowOffsetDateTimeJava()
                delay(5000)
            }
        }
    }

    val isDatePickerShowed: Boolean
        get() {
            // The picker is shown for every region except EAST.
            return sourceFareset.regionType != Region.EAST
        }

    /**
     * With SharingStarted.Lazily the mapping starts at the first collector and then keeps running
     * for the life of the scope; until the first mapped value arrives, the label shows the
     * translated now text.
     */
    val timePickerLabel: StateFlow<String> = _startTime.map { getTimeLabel(it) }.stateIn(
        viewModelScope,
        SharingStarted.Lazily,
        Translation.defaultSection.now
    )

    /**
     * A time no more than a minute ahead is overwritten with now by the init loop within about
     * five seconds.
     */
    fun changeDepartureTime(startTime: OffsetDateTime) {
        _startTime.value = startTime
    }

    private fun setDepartureTime() {
        val currentDateTime = AppTime.nowOffsetDateTimeJava()
        val allowFutureDepartureDate: Boolean =
            sourceFareset.zoneRules?.allowFutureDepartureDate ?: false
        val isSpecialEvent: JourneyInfo? =
            journeyResult?.journeyInfo
        val departure: OffsetDateTime? =
            isSpecialEvent?.departure
        // Start from the journey's departure when it lies in the future and future departures are allowed
        val defaultStartTime = when {
            isSpecialEvent != null &&
                    departure != null &&
                    !isValidFromNow &&
                    allowFutureDepartureDate &&
                    departure > currentDateTime ->
                departure
            else ->
                null
        }
        // Otherwise the start time keeps the value it was given when the flow was created.
        if (defaultStartTime != null)
            _startTime.value = defaultStartTime
    }

    internal fun getTimeLabel(startTime: OffsetDateTime): String {
        val currentDateTime = AppTime.nowOffsetDateTimeJava()
        // Only a time strictly more than 60 000 ms ahead counts as later: 90 seconds ahead gives
        // the formatted date, while exactly 60 seconds gives the now text.
        val bigger = startTime.toMilliseconds() - currentDateTime.toMilliseconds() > 60_000
        return if (bigger)
            startTime.slashDateTimeFormat()
        else
            Translation.defaultSection.now
    }
}
