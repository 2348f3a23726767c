/*
 * Bottom-sheet picker for a day within a presale window, an hour and a minute, plus a departure or
 * arrival choice, with the result returned through the fragment result API. onCreate reads the
 * navigation arguments and seeds mCalendar from initTime; onViewCreated labels the buttons and
 * wires the three pickers, whose listeners and quick buttons all write into mCalendar. Confirm and
 * cancel pass mCalendar's fields to mCallBack and dismiss. mCallBack posts a bundle under
 * BUNDLE_TAG only when not canceled. mCalendar must be seeded before setupDatePicker and
 * setupNumberPicker run, because both read it for their initial values.
 */
package dk.lanvenor.app.features.widgets

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.navArgs
import dk.lanvenor.app.arch.extensions.dayMonthShortTextFormat
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.databinding.ScrollableDateTimePickerBinding
import dk.lanvenor.app.features.BaseBottomSheetFragment
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date

class ScrollableDateTimePickerDialog : BaseBottomSheetFragment(R.layout.scrollable_date_time_picker) {

    private val binding by viewBinding(ScrollableDateTimePickerBinding::bind)
    private val args : ScrollableDateTimePickerDialogArgs by navArgs()

    companion object {
        // Keys of the fragment result: BUNDLE_TAG is the request key, and the other two name the
        // OffsetDateTime and the departure flag inside the bundle.
        const val SHARED_DATE_TAG = "SHARED_DATE_TAG"
        const val SHARED_IS_DEPARTURE_TAG = "SHARED_IS_DEPARTURE_TAG"
        const val BUNDLE_TAG = "ScrollableDateTimePickerDialog_BUNDLE_TAG"
    }

    private lateinit var mCallBack: OnDateSetListener
    private var mCalendar: Calendar = Calendar.getInstance()
    private var isFastPurchase = false
    /**
     * Filled by getDatesFromCalendar in parallel with datesString, so index i in both arrays is
     * the same day; the date picker's value indexes into them.
     */
    private lateinit var dates: Array<Date>
    private lateinit var datesString: Array<String>
    private var isPreSelectionForDeparture = true
    private var presalePeriod = 60
    /**
     * Captured once when the fragment is created; the Now button and the initial day index both
     * use this instant, not the clock at the time of the click.
     */
    private var now = AppTime.nowOffsetDateTimeJava()

    // notify listener when dismissed - to setup date & time
    fun interface OnDateSetListener {
        fun onDateTimeSet(
            dialog: ScrollableDateTimePickerDialog,
            isCanceled: Boolean,
            isDeparture: Boolean,
            year: Int,
            month: Int,
            day: Int,
            hour: Int,
            minute: Int
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isFastPurchase = args.isFastPurchase


        presalePeriod = args.presalePeriod
        isPreSelectionForDeparture = args.isDepartureSelected
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = args.initTime.toMilliseconds()
        mCalendar = calendar

        // A canceled dialog posts nothing, so listeners on BUNDLE_TAG only ever receive confirmed
        // selections.
        mCallBack = OnDateSetListener { _, isCanceled, isDeparture, year, month, day, hour, minute,  ->

            if (!isCanceled) {
                val calendar = Calendar.getInstance()
                // month is the zero-based value taken from Calendar.MONTH in notifyOnDateListener,
                // so it can be passed straight back to Calendar.set.
                calendar.set(year, month, day, hour, minute)

                setFragmentResult(
                    BUNDLE_TAG,
                    bundleOf(
                        SHARED_DATE_TAG to calendar.toOffsetDateTime(),
                        SHARED_IS_DEPARTURE_TAG to isDeparture
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // i18n
        binding.confirmBtn.text = Translation.scrollablepicker.confirmLabel
        binding.cancelBtn.text = Translation.scrollablepicker.cancelLabel
        binding.departureBtn.text = Translation.scrollablepicker.departureLabel
        binding.arrivalBtn.text = Translation.scrollablepicker.arrivalLabel
        binding.nowBtn.text = Translation.scrollablepicker.nowLabel
        binding.add15mBtn.text = Translation.scrollablepicker.addFifteenMinLabel
        binding.add1hBtn.text = Translation.scrollablepicker.addHourLabel

        // Fast purchase hides the departure/arrival choice, but the preselected button still
        // decides the departure flag that gets reported.
        if (isFastPurchase) binding.departureArrivalRadioGroup.visibility = View.GONE

        preselectRadioButton()
        setupListeners()
        setupDatePicker()
        setupNumberPicker()

    }


    /**
     * Returns presalePeriod + 1 labels, today first; for presalePeriod 60 that is 61 entries,
     * indices 0 to 60. As a side effect it stores the matching Date objects in dates.
     */
    private fun getDatesFromCalendar(): Array<String> {
        val dates = ArrayList<Date>()
        val datesStrings = ArrayList<String>()
        val calendar = Calendar.getInstance()
        calendar.time = AppTime.now()

        // Add the current date first
        val currentDate = calendar.time
        datesStrings.add(currentDate.dayMonthShortTextFormat())
        dates.add(calendar.time)

        // Add the next presalePeriod days
        for (i in 0 until presalePeriod) {
            calendar.add(Calendar.DATE, 1)
            val nextDay = calendar.time
            datesStrings.add(nextDay.dayMonthShortTextFormat())
            dates.add(calendar.time)
        }

        this.dates = dates.toTypedArray() // Save dates for later
        return datesStrings.toTypedArray()
    }

    // notify Listener
    private fun notifyOnDateListener(isCanceled: Boolean) {
        mCallBack.onDateTimeSet(
            this,
            isCanceled,
            binding.departureBtn.isChecked,
            mCalendar.get(Calendar.YEAR),
            mCalendar.get(Calendar.MONTH),
            mCalendar.get(Calendar.DAY_OF_MONTH),
            mCalendar.get(Calendar.HOUR_OF_DAY),
            mCalendar.get(Calendar.MINUTE)
        )
    }


    private fun preselectRadioButton() {
        // Child 0 of the radio group is taken as departure and child 1 as arrival, so this relies
        // on the order of the group's children in the layout.
        val index = if (isPreSelectionForDeparture) 0 else 1
        val depId = binding.departureArrivalRadioGroup.getChildAt(index).id
        binding.departureArrivalRadioGroup.check(depId)
    }

    private fun setupDatePicker() {

        datesString = getDatesFromCalendar()

        binding.datePicker.setFormatter { index -> datesString[index] }
        binding.datePicker.setMinValue(0)
        binding.datePicker.setMaxValue(datesString.size - 1)

        binding.datePicker.setDisplayedValues(datesString)

        // Keeps the chosen hour and minute when the day changes by copying them onto the picked
        // Date before it replaces mCalendar's time.
        binding.datePicker.setOnValueChangedListener { picker, oldVal, newVal ->

            val h = mCalendar.get(Calendar.HOUR_OF_DAY)
            val m = mCalendar.get(Calendar.MINUTE)
            val newDate = dates[newVal]
            newDate.hours = h
            newDate.minutes = m
            mCalendar.time = newDate

        }

        val chosenTime = mCalendar.toLocalDate()
        // Index of the initial day relative to now. If now is on the 10th and initTime on the
        // 12th, daysBetween is 2; an initTime before today gives a negative count, which is
        // clamped to 0 (today).
        val daysBetween = ChronoUnit.DAYS.between(now.toLocalDate(), chosenTime)
        val chosenDate = if(daysBetween.toInt() >= 0) daysBetween.toInt() else 0
        binding.datePicker.value = chosenDate

    }


    private fun setupListeners() {

        // Cancel button
        binding.cancelBtn.setOnClickListener {
            notifyOnDateListener(true) // notify Listener
            dismiss()
        }

        // Confirm button
        binding.confirmBtn.setOnClickListener {
            notifyOnDateListener(false) // notify Listener
            dismiss()
        }

        // Now button
        binding.nowBtn.setOnClickListener {

            // reset all pickers
            binding.datePicker.value = 0 // today
            // Setting NumberPicker.value from code does not fire the change listeners, so
            // mCalendar is replaced below rather than updated through them.
            binding.hourPicker.value = now.hour
            binding.minutePicker.value = now.minute
            binding.datePicker.refreshDrawableState()
            binding.hourPicker.refreshDrawableState()
            binding.minutePicker.refreshDrawableState()

            // calendar now
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = now.toMilliseconds()
            mCalendar = calendar
        }

        // +15m button
        binding.add15mBtn.setOnClickListener {
            // minutes
            var minutesVal = binding.minutePicker.value
            val nextMinutesVal = binding.minutePicker.value + 15
            // At 45 or more, adding 15 crosses the hour: 50 becomes 5 and the hour goes up by one,
            // with 23 wrapping to 0.
            if (binding.minutePicker.value >= 45) {
                minutesVal -= 45
                binding.minutePicker.value = minutesVal
                // hour
                var hourVal = binding.hourPicker.value
                if (hourVal == 23) hourVal = 0 else hourVal ++
                binding.hourPicker.value = hourVal
            } else {
                binding.minutePicker.value = nextMinutesVal
            }

            // apply changes
            mCalendar.set(Calendar.MINUTE, binding.minutePicker.value)
            mCalendar.set(Calendar.HOUR_OF_DAY, binding.hourPicker.value)
            binding.minutePicker.refreshDrawableState()
        }

        // +1h button
        binding.add1hBtn.setOnClickListener {
            val nextVal = binding.hourPicker.value + 1
            // The hour wraps from 23 to 0; as with +15m, mCalendar is updated directly because the
            // picker's listener is not called.
            if (binding.hourPicker.value == 23) {
                binding.hourPicker.value = 0
            } else {
                binding.hourPicker.value = nextVal
            }
            mCalendar.set(Calendar.HOUR_OF_DAY, binding.hourPicker.value)
            binding.hourPicker.refreshDrawableState()
        }

    }


    private fun setupNumberPicker() {

        // hh picker
        binding.hourPicker.maxValue = 23
        binding.hourPicker.minValue = 0
        // The initial value is set before the listener is attached, and the 24 displayed labels
        // line up with values 0 to 23.
        binding.hourPicker.value = mCalendar.get(Calendar.HOUR_OF_DAY)
        binding.hourPicker.setDisplayedValues(
            arrayOf(
                "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10",
                "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"
            )
        )
        binding.hourPicker.setOnValueChangedListener { picker, oldVal, newVal -> mCalendar.set(Calendar.HOUR_OF_DAY, newVal) }

        // mm picker
        binding.minutePicker.maxValue = 59
        binding.minutePicker.minValue = 0
        // Sixty zero-padded labels, one for each value from 0 to 59; for example, 7 becomes "07".
        binding.minutePicker.setDisplayedValues(
            MutableList(60) { i ->
                if (i < 10) "0$i" else i.toString()
            }.toTypedArray()
        )
        binding.minutePicker.value = mCalendar.get(Calendar.MINUTE)
        binding.minutePicker.setOnValueChangedListener { picker, oldVal, newVal -> mCalendar.set(Calendar.MINUTE, newVal) }

    }

}
