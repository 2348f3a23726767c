/*
 * Fragment that lets the user pick a day from today up to presalePeriod days ahead plus an hour
 * and a minute, keeping the choice in mCalendar and reporting it through OnDateSetListener. Create
 * it with newInstance, which sets the callback and the initial Calendar before the view exists.
 * onViewCreated then wires the buttons and pickers, and each picker or button writes straight into
 * mCalendar. The listener gets isCanceled false on confirm, and true on cancel and from onDestroy.
 */
package dk.lanvenor.app.features.widgets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import androidx.lifecycle.ViewModelProvider
import dk.lanvenor.app.arch.extensions.dayMonthShortTextFormat
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.databinding.ScrollableDateTimePickerBinding
import dk.lanvenor.app.features.BaseFragment
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.nstack.Translation
import java.time.OffsetDateTime
import java.util.Calendar
import java.util.Date

class ScrollableDateTimePicker : BaseFragment() {

    private var _binding : ScrollableDateTimePickerBinding? = null
    /**
     * Valid only from onCreateView until onDestroy clears _binding; the !! throws outside that
     * window.
     */
    private val binding get() = _binding!!
    private var isFastPurchase = false

    /**
     * Replaced by initTime in newInstance; the hour and minute pickers start from it and the now
     * button returns to it, not to the current clock.
     */
    private var now = DotTime.nowOffsetDateTimeJava()
    /**
     * Set only by initialize; notifying before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mCallBack: OnDateSetListener
    private var mCalendar: Calendar = Calendar.getInstance()
    /**
     * Parallel to dates: datesString[i] labels dates[i], and index 0 is today.
     */
    private lateinit var datesString: Array<String>
    private lateinit var dates: Array<Date>
    /**
     * Days offered after today, so the date picker has presalePeriod + 1 entries; 60 gives 61.
     */
    private var presalePeriod = 60

    lateinit var sourceDestViewModel: SourceDestViewModel
    lateinit var routeViewModel: RouteViewModel

    /**
     * Builds and returns a new fragment rather than configuring this one; its Calendar starts at
     * initTime's epoch milliseconds.
     */
    fun newInstance(
        callback: OnDateSetListener,
        presalePeriod: Int,
        isFastPurchase: Boolean = false,
        initTime: OffsetDateTime = DotTime.nowOffsetDateTimeJava()
    ): ScrollableDateTimePicker {

        val calendar = Calendar.getInstance().apply {
            timeInMillis = initTime.toMilliseconds()
        }

        return ScrollableDateTimePicker().apply {
            this.isFastPurchase = isFastPurchase
            this.presalePeriod = presalePeriod
            this.now = initTime

            initialize(callback, calendar)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ScrollableDateTimePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Runs before super and before _binding is cleared because notifyOnDateListener reads
        // departureBtn through binding.
        notifyOnDateListener(true)
        super.onDestroy()
        _binding = null
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get viewmodels shared instance
        activity?.let {
            // Scoped to the activity so fragments of the same activity get the same instances;
            // with no activity both stay uninitialised.
            sourceDestViewModel = ViewModelProvider(it).get(SourceDestViewModel::class.java)
            routeViewModel = ViewModelProvider(it).get(RouteViewModel::class.java)
        }

        // translations
        binding.confirmBtn.text = Translation.scrollablepicker.confirmLabel
        binding.cancelBtn.text = Translation.scrollablepicker.cancelLabel
        binding.departureBtn.text = Translation.scrollablepicker.departureLabel
        binding.arrivalBtn.text = Translation.scrollablepicker.arrivalLabel
        binding.nowBtn.text = Translation.scrollablepicker.nowLabel
        binding.add15mBtn.text = Translation.scrollablepicker.addFifteenMinLabel
        binding.add1hBtn.text = Translation.scrollablepicker.addHourLabel

        //disable youth cards if fastpurchase
        if (isFastPurchase) {
            binding.importYouthCardProviderRadioGroup.visibility = View.GONE
        }

        setupListeners()
        setupDatePicker()
        setupNumberPicker()
    }


    private fun setupDatePicker() {
        // Must come before the value lookup below, since getDatesFromCalendar also fills dates.
        datesString = getDatesFromCalendar()
        binding.datePicker.apply {
            formatter = NumberPicker.Formatter { x: Int -> datesString[x] }
            minValue = 0
            maxValue = datesString.size - 1
            displayedValues = datesString
            // Selects the entry matching mCalendar's year and day of year; indexOfFirst gives -1
            // when that day is outside the list, for example initTime 70 days ahead with 60
            // presale days, so today is selected instead.
            value = dates.indexOfFirst { d ->
                val c = Calendar.getInstance().apply { time = d }
                c[Calendar.YEAR] == mCalendar[Calendar.YEAR] &&
                    c[Calendar.DAY_OF_YEAR] == mCalendar[Calendar.DAY_OF_YEAR]
            }.coerceAtLeast(0)
            setOnValueChangedListener { _, _, i1 ->
                val hour = mCalendar.get(Calendar.HOUR_OF_DAY)
                val minute = mCalendar.get(Calendar.MINUTE)
                // Takes the chosen day, including the seconds it was built with, and puts
                // mCalendar's current hour and minute on it before copying it back.
                val date = dates[i1].apply {
                    hours = hour
                    minutes = minute
                }
                mCalendar.time = date
            }
        }
    }

    private fun getDatesFromCalendar(): Array<String> {
        val dates = ArrayList<Date>()
        val datesString = ArrayList<String>()

        // The list starts from DotTime.now(), not from initTime, and each step adds one calendar
        // day; Calendar.getTime returns a new Date each time, so the entries are separate objects.
        var calendarInstance = Calendar.getInstance().apply { time = DotTime.now() }

        val dateToString = calendarInstance.time.dayMonthShortTextFormat()
        datesString.add(dateToString)

        dates.add(calendarInstance.time)
        for (i in 0 until presalePeriod) {
            calendarInstance.add(Calendar.DATE, 1)
            val str = calendarInstance.time.dayMonthShortTextFormat()
            datesString.add(str)
            dates.add(calendarInstance.time)
        }
        this.dates = dates.toTypedArray()
        return datesString.toTypedArray()
    }

    private fun setupNumberPicker() {
        binding.hourPicker.apply {
            maxValue = 23
            minValue = 0
            // Starts from now, not from mCalendar; both come from initTime when newInstance is
            // used.
            value = now.hour
            displayedValues = arrayOf(
                "00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15",
                "16", "17", "18", "19", "20", "21", "22", "23"
            )
            // Changes only mCalendar's hour; the day stays as it is.
            setOnValueChangedListener { _, _, p2 ->
                mCalendar[Calendar.HOUR_OF_DAY] = p2
            }
        }
        binding.minutePicker.apply {
            maxValue = 59
            minValue = 0
            val sanitizedTime = Array(60) { i : Int ->
                if (i < 10)
                    "0$i"
                else i.toString()
            }
            displayedValues = sanitizedTime
            value = now.minute
            setOnValueChangedListener { _, _, p2 ->
                mCalendar[Calendar.MINUTE] = p2
            }
        }
    }

    private fun setupListeners() {
        binding.cancelBtn.setOnClickListener {
            notifyOnDateListener(true)
            dismiss()
        }
        binding.confirmBtn.setOnClickListener {
            notifyOnDateListener(false)
            dismiss()
        }
        binding.nowBtn.setOnClickListener {
            // Setting NumberPicker.value from code does not call the value-change listeners, so
            // mCalendar is reset by hand below.
            binding.datePicker.value = 0
            binding.hourPicker.value = now.hour
            binding.minutePicker.value = now.minute
            binding.datePicker.refreshDrawableState()
            binding.hourPicker.refreshDrawableState()
            binding.minutePicker.refreshDrawableState()
            mCalendar.time = dates[0]
            mCalendar[Calendar.MINUTE] = now.minute
            mCalendar[Calendar.HOUR_OF_DAY] = now.hour
        }

        binding.add15mBtn.setOnClickListener {
            val tempMinutePickerValue = binding.minutePicker.value + 15
            // Values 45 to 59 wrap into the next hour: 50 becomes 05 and the hour goes up by one,
            // with 23 going to 0 without moving the date.
            if (binding.minutePicker.value >= 45) {
                binding.minutePicker.value = binding.minutePicker.value - 45
                val hour = if (binding.hourPicker.value == 23) 0 else binding.hourPicker.value + 1
                binding.hourPicker.value = hour
            }
            else {
                binding.minutePicker.value = tempMinutePickerValue
            }
            mCalendar[Calendar.MINUTE] = binding.minutePicker.value
            mCalendar[Calendar.HOUR_OF_DAY] = binding.hourPicker.value
            binding.minutePicker.refreshDrawableState()
        }
        binding.add1hBtn.setOnClickListener {
            val tempHourPickerValue = binding.hourPicker.value + 1
            // 23 wraps to 0 on the same day; neither the date picker nor mCalendar's day changes.
            if (binding.hourPicker.value == 23) {
                binding.hourPicker.value = 0
            } else {
                binding.hourPicker.value = tempHourPickerValue
            }
            mCalendar[Calendar.HOUR_OF_DAY] = binding.hourPicker.value

            binding.hourPicker.refreshDrawableState()
        }
    }

    private fun notifyOnDateListener(isCanceled: Boolean) {
        // Month is Calendar's 0-based value and isDeparture is whether departureBtn is checked;
        // this reads binding, so the view must exist.
        mCallBack.onDateTimeSet(
            this,
            isCanceled,
            binding.departureBtn.isChecked,
            mCalendar[Calendar.YEAR],
            mCalendar[Calendar.MONTH],
            mCalendar[Calendar.DAY_OF_MONTH],
            mCalendar[Calendar.HOUR_OF_DAY],
            mCalendar[Calendar.MINUTE]
        )
    }

    fun dismiss() {
        // Pops the most recent entry of the parent FragmentManager's back stack.
        parentFragmentManager.popBackStack()
    }

    private fun initialize(
        callBack: OnDateSetListener,
        initialSelection: Calendar
    ) {
        // Keeps the caller's Calendar object itself as the selection, so the pickers change that
        // instance.
        mCallBack = callBack
        mCalendar = initialSelection
    }

    /**
     * An interface callback used to return the set date.
     */
    interface OnDateSetListener {
        /**
         *
         * @param view the ScrollableDateTimePicker associated with this listener.
         * @param year the year that was set.
         * @param monthOfYear the month that was set (0-11) for compatibility
         * with [java.util.Calendar].
         * @param dayOfMonth the day of the month that was set.
         * @param hour the hour that was set.
         * @param minute the minute that was set.
         */
        fun onDateTimeSet(
            view: ScrollableDateTimePicker?,
            isCanceled: Boolean,
            isDeparture: Boolean,
            year: Int,
            monthOfYear: Int,
            dayOfMonth: Int,
            hour: Int,
            minute: Int
        )
    }
}
