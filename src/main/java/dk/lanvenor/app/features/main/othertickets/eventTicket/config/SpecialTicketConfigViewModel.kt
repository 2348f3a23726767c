/*
 * Drives the start date and time picking for a special ticket and turns the choice into display
 * labels. `initFlow` sets the product, which makes `selectedTicket` load the ticket's settings,
 * then its selectable days, and `initiateFlow` seeds a start date (plus a start time for
 * `ValidForXMinutes`). Start dates reach a shared flow that is combined with the start time into
 * `ticketDatesState`, where each pair resolves the usage period, rebuilds both pickers and maps to
 * `UIDates`. Picker listeners write back into the same state flows, so each user pick runs that
 * chain again. `prepareDialogs` must run before `prepareUI`, because the UI flags read whether the
 * dialogs exist.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config

import androidx.lifecycle.bindLoading
import androidx.lifecycle.viewModelScope
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog
import dk.lanvenor.app.arch.extensions.dayMonthShortTimeFormat
import dk.lanvenor.app.arch.extensions.hourMinutesFormat
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.slashDateFormat
import dk.lanvenor.app.arch.extensions.takeOnSuccessOrNull
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketSettings
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketUsagePeriod
import dk.lanvenor.app.core.usecases.ConvertZoneNamesUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSelectableDaysForSpecialTicketCalendar
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetSpecialTicketDatesConfigUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.GetUsagesOptionsUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import timber.log.Timber

class SpecialTicketConfigViewModel @Inject constructor(
    private val convertZoneNamesUseCase: ConvertZoneNamesUseCase,
    private val getSelectableDays: GetSelectableDaysForSpecialTicketCalendar,
    private val getUsagesOptionsUseCase: GetUsagesOptionsUseCase,
    private val specialTicketConfig: GetSpecialTicketDatesConfigUseCase,
) : BaseViewModel() {

    /**
     * Selectable calendar days from the last successful load, null until then; while null or empty
     * no date picker is built.
     */
    private var selectableDays: List<Calendar>? = null
    private var startDatePickerDialog: DatePickerDialog? = null
    /**
     * Has no replay and receives every start date forwarded from `_startDateStateFlow`, plus a
     * direct null from `initiateFlow` when no valid day exists, which bypasses the state flow so
     * the UI still falls back to the initial labels.
     */
    private val _startDateSharedFlow = MutableSharedFlow<LocalDate?>()

    private var timePickerDialog: TimePickerDialog? = null
    private val _selectedTicket = MutableStateFlow<SpecialTicketProduct?>(null)

    /**
     * Filled from the fragment args in `initFlow`; read from outside but never changed here.
     */
    var ticketConfig: TicketConfig? = null
        private set

    private val _config = MutableStateFlow<SpecialTicketSettings?>(null)
    /**
     * Usage period resolved for the current start date by `setupUsage`; it bounds the time picker
     * and is compared against a new usage to decide whether the chosen time must be cleared.
     */
    private val _currentUsage = MutableStateFlow<SpecialTicketUsagePeriod?>(null)

    /**
     * Source of the chosen start date, written by the date picker listener and `initiateFlow`;
     * being a `StateFlow`, re-emitting an equal date produces no new value downstream.
     */
    private val _startDateStateFlow = MutableStateFlow<LocalDate?>(null)
    /**
     * Null means no start time chosen yet; for `ValidForXMinutes` that makes the end value show
     * the select-time prompt.
     */
    private val _startTimeStateFlow = MutableStateFlow<LocalTime?>(null)

    /**
     * Labels and formatted values for the start row and the end row, plus whether each picker may
     * be opened.
     */
    data class UIDates(
        val startLabel: String,
        val startDate: String,
        val timeLabel: String,
        val timeValue: String,
        val isTimePickerAllowed: Boolean,
        val isDatePickerAllowed: Boolean,
    )

    /**
     * `combine` only emits once both sources have a value; the time flow starts at null, so the
     * first pass runs when the first start date reaches the shared flow. `setupUsage` must run
     * before `prepareDialogs` so time bounds use the new usage. Sharing eagerly with a replay of 1
     * keeps the latest `UIDates` (null while settings are missing) for collectors that arrive
     * later.
     */
    val ticketDatesState = combine(_startDateSharedFlow, _startTimeStateFlow, ::Pair)
        .bindLoading(this)
        .onEach { (selectedDate, selectedTime) ->
            setupUsage(selectedDate, selectedTime)
            prepareDialogs(selectedDate, selectedTime)
        }
        .map { (selectedDate, selectedTime) ->
            prepareUI(selectedDate, selectedTime)
        }
        .shareIn(viewModelScope, SharingStarted.Eagerly, 1)

    /**
     * Returns null for fixed-period tickets and when no selectable days are loaded, which leaves
     * `isDatePickerAllowed` false in `prepareUI`.
     */
    private fun setupStartDateDatePickerDialog(config: SpecialTicketSettings, startDate: LocalDate): DatePickerDialog? {
        if (config is SpecialTicketSettings.ValidForFixedPeriod) return null
        val selectableDays = selectableDays
        if (selectableDays.isNullOrEmpty()) return null

        val startDateCal = Calendar.getInstance().apply {
            time = startDate.toDate()
        }

        // The picker's month is zero-based like `Calendar.set`, so it is passed through unchanged
        // before converting to a `LocalDate`.
        val listener = DatePickerDialog.OnDateSetListener { _, year, month, day ->
            val newStart = Calendar.getInstance().apply { set(year, month, day) }.toLocalDate()
            // `tryEmit` on a `MutableStateFlow` always succeeds; the init collector then forwards
            // the new date into `ticketDatesState`.
            _startDateStateFlow.tryEmit(newStart)
        }

        return DatePickerDialog.newInstance(
            listener,
            startDateCal
        ).apply {
            locale = NStack.language
            setTitle(Translation.specialTickets.startDateLabel)
            this@SpecialTicketConfigViewModel.selectableDays?.let { setSelectableDays(it.toTypedArray()) }
        }
    }

    /**
     * Null without a start date, and for `ValidForXMinutes` also null until a time is chosen;
     * other settings fall back to midnight, so a date with no time gives that date at 00:00.
     */
    fun getSelectedDateTime(): LocalDateTime? {
        val startDate = _startDateStateFlow.value ?: return null
        val startTime = _startTimeStateFlow.value
        if (_config.value is SpecialTicketSettings.ValidForXMinutes) {
            if (startTime == null) {
                return null
            }
        }
        return LocalDateTime.of(startDate, _startTimeStateFlow.value ?: LocalTime.of(0, 0))
    }

    /**
     * `filterNotNull` skips the initial null, and each non-null product starts the settings load;
     * eager sharing runs this even with no UI collector.
     */
    val selectedTicket: StateFlow<SpecialTicketProduct?> = _selectedTicket.filterNotNull().onEach {
        configureSelectedTicket(it)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    init {
        // Forward every selected start date to the shared flow that drives the UI state
        viewModelScope.launch {
            // Collects for the life of `viewModelScope`; each emit to the replay-less shared flow
            // waits until the eagerly started `ticketDatesState` subscriber has taken it.
            _startDateStateFlow.collect {
                _startDateSharedFlow.emit(it)
            }
        }
    }

    /**
     * Both getters return whatever the latest `prepareDialogs` pass built, null when that picker
     * does not apply.
     */
    fun getStartDateDatePickerDialog() = startDatePickerDialog
    fun getStartTimePickerDialog() = timePickerDialog

    /**
     * Entry point of the chain; setting a product equal to the current one does not emit again, so
     * settings are not reloaded.
     */
    fun initFlow(args: SpecialTicketConfigFragmentArgs) {
        Timber.d("Special ticket initialized, id: ${args.specialTicketProduct.id}")
        _selectedTicket.value = args.specialTicketProduct
        ticketConfig = args.ticketConfig
    }

    /**
     * Loads the days the ticket can start on and seeds the first of them as the start date; a null
     * or empty result makes `firstValidDay` null, so `initiateFlow` emits a null date.
     */
    private fun configureSelectableDays(config: SpecialTicketSettings) {
        getSelectableDays.getSelectableDays(config, selectedTicket.value?.usagePeriods)
            .onSuccess {
                this.selectableDays = it
                val firstValidDay = it?.firstOrNull()?.toLocalDate()
                initiateFlow(config, firstValidDay)
            }.onError {
                // Failures are only logged; no start date is emitted, so `ticketDatesState`
                // produces nothing new.
                Timber.d(it.cause)
            }.launchIn(viewModelScope)
    }

    private fun configureSelectedTicket(specialTickerProduct: SpecialTicketProduct) {
        specialTicketConfig.getSpecialTicketConfig(specialTickerProduct)
            .onSuccess {
                // Settings are stored before the day lookup starts, because `setupUsage`,
                // `prepareDialogs` and `prepareUI` all read `_config` once dates start flowing.
                _config.emit(it)
                configureSelectableDays(it)
            }.onError {
                Timber.d(it.cause)
            }.launchIn(viewModelScope)
    }

    /**
     * Delegates the conversion of zone numbers to display names to the use case.
     */
    fun convertZoneNamesToPTO(validZones: List<Int>): List<String> {
        return convertZoneNamesUseCase.convertZoneListToPTO(validZones)
    }

    /**
     * Settings that end on a day get the end-date label; those ending at a clock time get the
     * end-time label.
     */
    private fun getEndDateOrTimeLabel(config: SpecialTicketSettings) = when (config) {
        is SpecialTicketSettings.ValidForFixedPeriod -> Translation.specialTickets.endDateLabel
        is SpecialTicketSettings.ValidTill4AMForXDays -> Translation.specialTickets.endDateLabel
        is SpecialTicketSettings.ValidTillMidnightForXDays -> Translation.specialTickets.endDateLabel
        is SpecialTicketSettings.ValidForSpecificTime -> Translation.specialTickets.endTimeLabel
        is SpecialTicketSettings.ValidForXMinutes -> Translation.specialTickets.endTimeLabel
    }

    /**
     * Labels used before any start date exists: a fixed period shows its real range with both
     * pickers off, and the others prompt for a date with the date picker flagged as allowed.
     */
    private fun getInitLabelsOnConfig(config: SpecialTicketSettings): UIDates {
        return when (config) {
            is SpecialTicketSettings.ValidForFixedPeriod -> {
                UIDates(
                    Translation.specialTickets.startDateLabel,
                    config.startDateTime.dayMonthShortTimeFormat(),
                    Translation.specialTickets.endDateLabel,
                    config.endDateTime.dayMonthShortTimeFormat(),
                    isTimePickerAllowed = false,
                    isDatePickerAllowed = false,
                )
            }
            is SpecialTicketSettings.ValidForXMinutes -> UIDates(
                Translation.specialTickets.startDateLabel,
                Translation.specialTickets.selectDateLabel,
                Translation.specialTickets.endTimeLabel,
                "",
                isTimePickerAllowed = false,
                isDatePickerAllowed = true
            )
            else -> UIDates(
                Translation.specialTickets.startDateLabel,
                Translation.specialTickets.selectDateLabel,
                Translation.specialTickets.endDateLabel,
                "",
                isTimePickerAllowed = false,
                isDatePickerAllowed = true,
            )
        }
    }

    /**
     * Formats the end of validity from the settings, the chosen start date and, for
     * `ValidForXMinutes`, the chosen time.
     */
    private fun getEndDateOrTimeValue(
        config: SpecialTicketSettings,
        startDate: LocalDate,
        selectedTime: LocalTime?
    ): String {
        return when (config) {
        is SpecialTicketSettings.ValidForFixedPeriod -> {
            config.endDateTime.dayMonthShortTimeFormat()
        }
        is SpecialTicketSettings.ValidTill4AMForXDays -> {
            // Ends at 03:59 on the day after the last valid day: with 2 days and a start on the
            // 10th, this gives the 13th at 03:59.
            LocalDateTime.of(
                startDate.plusDays(config.days.toLong()).plusDays(1),
                LocalTime.of(3, 59, 0)
            ).dayMonthShortTimeFormat()
        }
        is SpecialTicketSettings.ValidTillMidnightForXDays -> {
            // With 2 days and a start on the 10th, this gives the 12th at 23:59.
            LocalDateTime.of(
                startDate.plusDays(config.days.toLong()),
                LocalTime.of(23, 59, 0)
            ).dayMonthShortTimeFormat()
        }
        is SpecialTicketSettings.ValidForSpecificTime -> {
            "${config.startTime.hourMinutesFormat()}- ${config.endTime.hourMinutesFormat()}"
        }
        is SpecialTicketSettings.ValidForXMinutes -> {
            // This `return` leaves the whole function, not just the `when` branch.
            if (selectedTime == null) return Translation.specialTickets.selectTimeLabel

            val endOfDay = LocalDateTime.of(startDate, LocalTime.of(23,59,59))
            val timeToEnd = LocalDateTime.of(startDate, selectedTime).plusMinutes(config.minutes.toLong())

            // Past 23:59:59 the end would fall on the next day, so the duration is shown instead.
            // Starting at 23:00 with 90 minutes, hours = 1 and minutes = 30 go to `StringUtil`.
            // Starting at 10:00 with 90 minutes, the else branch shows the range 10:00–11:30.
            if (timeToEnd.isAfter(endOfDay)) {
                val hours = config.minutes / 60
                val minutes = config.minutes % 60
                val endTimeString = StringUtil.getHourMinuteWithLabelsShort(hours, minutes)
                "${selectedTime.hourMinutesFormat()} +$endTimeString"
            } else {
                val endTime = timeToEnd.toLocalTime()
                "${selectedTime.hourMinutesFormat()}-${endTime.hourMinutesFormat()}"
            }
        }
        }
    }

    /**
     * A fixed period shows its own start with time; every other setting shows only the chosen date
     * in slash format.
     */
    private fun getStartDateValue(
        config: SpecialTicketSettings,
        date: LocalDate
    ) = when (config) {
        is SpecialTicketSettings.ValidForFixedPeriod -> {
            config.startDateTime.dayMonthShortTimeFormat()
        }
        is SpecialTicketSettings.ValidForSpecificTime,
        is SpecialTicketSettings.ValidTillMidnightForXDays,
        is SpecialTicketSettings.ValidForXMinutes,
        is SpecialTicketSettings.ValidTill4AMForXDays-> {
            date.slashDateFormat()
        }
    }

    /**
     * Seeds the first start date, and for fixed periods and `ValidForXMinutes` also a start time;
     * a null first day goes straight to the shared flow so the initial labels appear.
     */
    private suspend fun initiateFlow(config: SpecialTicketSettings, firstValidDay: LocalDate?) {
        if (firstValidDay == null) {
            _startDateSharedFlow.emit(null)
            return
        }

        when (config) {
            is SpecialTicketSettings.ValidForFixedPeriod -> {
                // Date and time are emitted separately, so `ticketDatesState` can run once with
                // the new date and the old time, then again with both.
                _startDateStateFlow.emit(config.startDateTime.toLocalDate())
                _startTimeStateFlow.emit(config.startDateTime.toLocalTime())
                return
            }
            is SpecialTicketSettings.ValidForXMinutes -> {
                _startDateStateFlow.emit(firstValidDay)
            }
            else -> {
                _startDateStateFlow.emit(firstValidDay)
                return
            }
        }

        // Only reached for ValidForXMinutes: pick an initial start time from the usage period
        val selectedUsagePeriodResult = getUsagesOptionsUseCase.getUsageForStartDate(
            startDate = firstValidDay,
            config = config,
            usagePeriods = selectedTicket.value?.usagePeriods
        )
        // When the first day is today and the current time lies in the usage window, it starts
        // now; otherwise it starts at the usage start, or at midnight if there is none. With a
        // usage of 08:00–20:00 today, 14:30 gives 14:30 and 21:00 gives 08:00.
        selectedUsagePeriodResult.takeOnSuccessOrNull()?.let { usagePeriod ->
            val currentDateTime = AppTime.nowDateTimeJava()
            val isSameDate = firstValidDay == currentDateTime.toLocalDate()
            val nowTime = currentDateTime.toLocalTime()

            // nowTime counts as within the usage only when it lies in the usage window; a missing
            // start counts as now and a missing end as LocalTime.MAX.
            val isNowTimeWithinUsage = nowTime in
                (usagePeriod.startTime ?: nowTime)..(usagePeriod.endTime ?: LocalTime.MAX)

            if (isSameDate && isNowTimeWithinUsage) {
                _startTimeStateFlow.emit(currentDateTime.toLocalTime())
            } else {
                _startTimeStateFlow.emit(usagePeriod.startTime ?: LocalTime.MIN)
            }
        } ?: run {
            _startDateStateFlow.emit(firstValidDay)
        }
    }

    /**
     * Rebuilds both dialogs on every date or time change so their initial values and bounds follow
     * the current selection.
     */
    private suspend fun prepareDialogs(
        selectedDate: LocalDate?,
        selectedTime: LocalTime?
    ) {
        // Without settings, the previously built dialogs are kept.
        val config = _config.value ?: return

        if (selectedDate != null) {
            startDatePickerDialog = setupStartDateDatePickerDialog(config, selectedDate)
            timePickerDialog = setupTimePickerDialog(config, selectedTime, selectedDate)
            return
        }

        // Fallback to init if selectedDate is null
        getUsagesOptionsUseCase.getInitStartDateFromUsage(
            config = config,
            usagePeriod = selectedTicket.value?.usagePeriods
        ).takeOnSuccessOrNull()?.let { initialStartDate ->
            startDatePickerDialog = setupStartDateDatePickerDialog(config, initialStartDate)
            // Passing a null date means the time picker never applies the today-only minimum of
            // now.
            timePickerDialog = setupTimePickerDialog(config, selectedTime, null)
        }
    }

    /**
     * Null until settings are loaded; the two allowed flags reflect the dialogs built in the same
     * pass, so this must follow `prepareDialogs`.
     */
    internal fun prepareUI(
        selectedDate: LocalDate?,
        selectedTime: LocalTime?
    ): UIDates? {
        Timber.d("prepareUI for date: $selectedDate, time: $selectedTime")
        val config = _config.value ?: return null

        if (selectedDate == null) {
            return getInitLabelsOnConfig(config)
        }

        val startDateValue = getStartDateValue(config, selectedDate)
        val endDateOrTimeLabel = getEndDateOrTimeLabel(config)
        val endDateOrTimeValue = getEndDateOrTimeValue(config, selectedDate, selectedTime)

        return UIDates(
            startLabel = Translation.specialTickets.startDateLabel,
            startDate = startDateValue,
            timeLabel = endDateOrTimeLabel,
            timeValue = endDateOrTimeValue,
            isTimePickerAllowed = timePickerDialog != null,
            isDatePickerAllowed = startDatePickerDialog != null
        )
    }

    /**
     * Only `ValidForXMinutes` gets a time picker; it opens at the chosen time, or at the current
     * time, in 24-hour mode.
     */
    private fun setupTimePickerDialog(
        config: SpecialTicketSettings,
        selectedTime: LocalTime?,
        selectedDate: LocalDate?
    ): TimePickerDialog? {
        if (config !is SpecialTicketSettings.ValidForXMinutes) return null

        val currentTime = AppTime.nowDateTimeJava()
        val nowTime = currentTime.toLocalTime()
        val timeToUse = selectedTime ?: nowTime

        val onTimeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute, _ ->
            val newTime = LocalTime.of(hour, minute)
            _startTimeStateFlow.tryEmit(newTime)
        }

        val timePickerDialog = TimePickerDialog.newInstance(
            onTimeSetListener,
            timeToUse.hour,
            timeToUse.minute,
            true
        )
        timePickerDialog.setTitle(Translation.specialTickets.selectTimeLabel)
        timePickerDialog.setLocale(NStack.language)

        // Limits picking to the usage window when both ends are known. For today, once the usage
        // has started (or has no start), the minimum is raised to now; a 08:00–20:00 usage checked
        // at 14:30 allows 14:30 to 20:00.
        _currentUsage.value?.let { usage ->
            val usageStartTime = usage.startTime
            val usageEndTime = usage.endTime

            if (usageStartTime != null && usageEndTime != null) {
                timePickerDialog.setMinTime(usageStartTime.hour, usageStartTime.minute, usageStartTime.second)
                timePickerDialog.setMaxTime(usageEndTime.hour, usageEndTime.minute, usageEndTime.second)
            }

            val canSetNow = usageStartTime?.let { it <= nowTime } ?: true
            val isCurrentDateSelected = selectedDate == currentTime.toLocalDate()

            if (isCurrentDateSelected && canSetNow) {
                timePickerDialog.setMinTime(nowTime.hour, nowTime.minute, nowTime.second)
            }
        }

        return timePickerDialog
    }

    /**
     * Resolves the usage period for the new start date; a failed lookup stores null, which removes
     * the time picker bounds.
     */
    private suspend fun setupUsage(startDate: LocalDate?, time: LocalTime?) {
        if (startDate == null) return
        val config = _config.value ?: return

        val usage = getUsagesOptionsUseCase.getUsageForStartDate(
            startDate = startDate,
            config = config,
            usagePeriods = selectedTicket.value?.usagePeriods,
        ).takeOnSuccessOrNull()

        // Must run before the new usage is stored, since it compares against the previous
        // `_currentUsage`.
        verifySelectedTimeWithNewUsage(config, usage, time)
        _currentUsage.emit(usage)
    }


    /**
     * Clears the chosen time when the start date moves to a different usage period, forcing a new
     * pick; fixed periods are exempt because their time comes from the settings.
     */
    private suspend fun verifySelectedTimeWithNewUsage(
        config: SpecialTicketSettings,
        newUsage: SpecialTicketUsagePeriod?,
        time: LocalTime?
    ) {
        if (config is SpecialTicketSettings.ValidForFixedPeriod) return
        if (time != null && _currentUsage.value != newUsage) {
            // The null time makes `combine` emit again, so another UI pass shows the select-time
            // prompt.
            _startTimeStateFlow.emit(null)
        }
    }
}
