/*
 * Manages the start date and time chosen for a special ticket. The picker dialogs write the user's
 * choice straight into `selectedTicket.validityPeriod.start`. Each change then goes through
 * `tryEmitButtonValues`. That method rebuilds the button texts with `setDateButtonValues` and
 * publishes them, together with a flag that says whether a time still has to be picked. Assigning
 * `selectedTicket` runs the same emission. Note that `setDateButtonValues` also writes the
 * fallback start back into the ticket.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog

import dk.lanvenor.app.arch.extensions.dayMonthFormat
import dk.lanvenor.app.arch.extensions.dayMonthTimeFormat
import dk.lanvenor.app.arch.extensions.toCalendarDate
import dk.lanvenor.app.arch.extensions.toLocalDateTime
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.usecases.ConvertZoneNamesUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

import java.time.LocalDateTime
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import timber.log.Timber

class SpecialTicketConfigViewModel @Inject constructor(
    private val convertZoneNamesUseCase: ConvertZoneNamesUseCase
) : ViewModel() {
    /**
     * Holds the start button text, the end button text and the end button label, in that order;
     * all three are empty until the first emission.
     */
    private val _ticketDatesState: MutableStateFlow<Triple<String, String, String>> = MutableStateFlow(Triple("", "", ""))
    val ticketDatesState: StateFlow<Triple<String, String, String>> = _ticketDatesState.asStateFlow()

    /**
     * True right after a start date is picked for a ticket with `hours`, which tells the UI that a
     * time picker should follow.
     */
    private val _timeSetState: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val timeSetState: StateFlow<Boolean> = _timeSetState.asStateFlow()

    /**
     * Every assignment, including null, re-emits the button texts, so the UI always reflects the
     * current ticket.
     */
    var selectedTicket: SpecialTicketProduct? = null
        set(value) {
            field = value
            tryEmitButtonValues()
        }
    /**
     * Captured once when the ViewModel is built, so the minimum date and the fallback start do not
     * move forward while it lives.
     */
    private val now: LocalDateTime = DotTime.nowDateTimeJava()

    /**
     * The month from the picker is zero-based, as `Calendar.set` expects; the time of day stays at
     * the current clock time until the time picker replaces it.
     */
    fun getStartDateDatePickerDialog(): DatePickerDialog = setupStartDateDatePickerDialog { _, i, i2, i3 ->
        selectedTicket?.validityPeriod?.start = Calendar.getInstance().also {
            it.set(i, i2, i3)
        }.toLocalDateTime()
        // For hour-based tickets the button texts are left unchanged and only the flag turns true,
        // so the time picker can be opened next.
        tryEmitButtonValues(isTimeNeeded = selectedTicket?.validityPeriod?.hours != null)
    }

    fun getStartTimePickerDialog(): TimePickerDialog = setupTimePickerDialog { _, hours, minutes, _ ->
        selectedTicket?.validityPeriod?.start?.withHour(hours)?.withMinute(minutes)?.let {
            selectedTicket?.validityPeriod?.start = it
        }
        //Update buttons
        tryEmitButtonValues()
    }

    /**
     * Updates the values of the two selection buttons to correct their displayed values.
     */
    private fun tryEmitButtonValues(isTimeNeeded: Boolean = false) {
        viewModelScope.launch {
            // When a time is still needed, the old texts are kept; otherwise they are recomputed,
            // which may also fill in `start`.
            if (!isTimeNeeded) _ticketDatesState.tryEmit(setDateButtonValues())
            _timeSetState.tryEmit(isTimeNeeded)
        }
    }

    @Suppress("LocalVariableName")
    private fun setupStartDateDatePickerDialog(_listener: DatePickerDialog.OnDateSetListener): DatePickerDialog {
        // The dialog opens on the current start, or on `now` if none is set.
        val date = selectedTicket?.validityPeriod?.start ?: now
        val minDate = Calendar.getInstance().apply { time = now.toCalendarDate() }
        // The upper bound is the end of the ticket's `availablePeriod`; without a ticket the
        // picker has no maximum.
        val maxDate = selectedTicket?.let {
            Calendar.getInstance().apply { time = it.availablePeriod.end.toCalendarDate() }
        }
        return DatePickerDialog.newInstance(
            _listener,
            Calendar.getInstance().apply { time = date.toCalendarDate() },
            NStack.language
        ).apply {
            setTitle(Translation.specialTickets.startDateLabel)
            this.minDate = minDate
            maxDate?.let {
                this.maxDate = it
            }
        }
    }

    private fun setupTimePickerDialog(listener: TimePickerDialog.OnTimeSetListener): TimePickerDialog {
        Timber.i("Setup time picker")
        return TimePickerDialog.newInstance(
            listener, true
        ).apply {
            // Reuses the start-date title, because this picker only edits the start.
            setTitle(Translation.specialTickets.startDateLabel)
            setLocale(NStack.language)
        }
    }

    internal fun setDateButtonValues(): Triple<String, String, String> {
        // Overwritten with the end-time label for hour-based tickets.
        var endButtonString = Translation.specialTickets.endDateLabel

        selectedTicket?.run {
            validityPeriod?.run {
                //The start date may not be set yet so we check if it is not null else fallback to now
                val startDate = start ?: now
                //Make a best guess on the default text to show to the user if possible
                var startDateString = startDate.dayMonthFormat()
                // With `hours` = 3, the end text is "+ " followed by the hours template with "3"
                // in place of "[hours]". Otherwise the explicit end date is used. Failing that,
                // start plus `days`, for example 1 May + 7 = 8 May, and otherwise an empty string.
                val endDateString = when {
                    //If it has a valid hour show the start date with time and the duration in hours
                    hours != null -> {
                        // Date and time are shown only when a start was really set; otherwise the
                        // date-only text built from `now` is kept.
                        start?.dayMonthTimeFormat()?.let {
                            startDateString = it
                        }
                        endButtonString = Translation.specialTickets.endTimeLabel
                        "+ " + Translation.time.hoursWithPlaceholder.replace("[hours]", hours.toString())
                    }
                    else -> end?.dayMonthFormat() ?: days?.let {
                        startDate.plusDays(it.toLong()).dayMonthFormat()
                    } ?: ""
                }
                // Stores the fallback, so after this call `start` is never null for this validity
                // period.
                start = startDate
                return Triple(startDateString, endDateString, endButtonString)
            }
        }
        // Reached when there is no ticket or no validity period; both buttons then show today's
        // date.
        val nowString = now.dayMonthFormat()
        return Triple(nowString, nowString, endButtonString)
    }

    fun convertZoneNamesToPTO(validZones: List<Int>): List<String> =
        convertZoneNamesUseCase.convertZoneListToPTO(validZones)

}
