/*
 * Holds the start and end dates for a commuter card purchase and derives from them the passenger
 * type, the picker bounds and the screen labels. All date changes go through updateDate into one
 * state flow. A combine started in init recomputes the customer type whenever the dates or the
 * force-adult flag change. The date picker dialogs are built on each read, with bounds taken from
 * the current fareset or from fallback day counts, and their listeners write back into the date
 * state. updateFareset launches checkSweetAge, which sets the force-adult flag and emits dialog
 * lambdas that the screen calls with a Context. The initArgs overloads seed the order type, dates
 * and fareset.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.fareset.CommuterCardFareset
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.features.main.purchase.card.config.CardConfigFragmentArgs
import dk.lanvenor.app.features.main.purchase.card.suggestion.CardSuggestionPickerFragmentArgs
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

class CardDateViewModel @Inject constructor(private val customerManager: CustomerManager) : BaseViewModel() {
    /**
     * Must stay above the flows initialised from getStartState and getCardConfig, because property
     * initialisers run top to bottom and both functions read this value.
     */
    private var orderType: OrderType = OrderType.COMMUTER

    private val _cardDatesState = MutableStateFlow(getStartState())
    private val _cardConfigViewState: MutableStateFlow<CardConfigView> =
        MutableStateFlow(getCardConfig())
    private val _customerType = MutableStateFlow(PassengerType.ADULT)
    /**
     * Stays null until updateFareset is called, and every reader then falls back to built-in day
     * counts.
     */
    private val _commuterRules = MutableStateFlow<CommuterCardFareset?>(null)
    /**
     * Set by checkSweetAge; while true, the init combine ignores the birthday-derived type and
     * forces ADULT.
     */
    private val _forceAdultFlagState = MutableStateFlow(false)
    private val _datesAccessibilityState = MutableStateFlow(false)

    /**
     * Has no replay or buffer, so a dialog emitted while nothing collects is lost, and emit
     * suspends until the current collectors take it.
     */
    private val _popUpDialogShowSharedFlow = MutableSharedFlow<(Context) -> Unit>()
    val popUpDialogShowSharedFlow = _popUpDialogShowSharedFlow.asSharedFlow()

    val customerTypeBasedOnStart = _customerType.asStateFlow()
    val cardConfigViewState = _cardConfigViewState.asStateFlow()
    val cardDatesState = _cardDatesState.asStateFlow()
    val datesAccessibilityState = _datesAccessibilityState.asStateFlow()

    data class CardConfigView(
        val endDateLabel: String,
        val startDateLabel: String,
        val zoneHeaderLabel: String
    )

    /**
     * This manual choice lasts only until the init combine emits again after the next change to
     * the dates or the force-adult flag.
     */
    fun changePassengerType(passengerType: PassengerType) {
        _customerType.value = passengerType
    }

    init {
        viewModelScope.launch {
            // Both inputs are StateFlows, so this emits at once and then on every change to either
            // one. The type is looked up at the card's start date and falls back to ADULT when the
            // customer has none.
            combine(_cardDatesState, _forceAdultFlagState) { dates, forceAdult ->
                val customerType = if (forceAdult) PassengerType.ADULT else {
                    customerManager.getCustomer().getCustomerType(dates.startDate.toDate())
                        ?: PassengerType.ADULT
                }
                Timber.d("Commuter card customer type: ${customerType.str}, forceAdult: $forceAdult")
                customerType
            }.collect {
                _customerType.value = it
            }
        }
    }

    /**
     * The flag is set before any emit, so the type recompute does not wait on dialog collectors.
     * The two checks are independent, so both warnings may be emitted in one call.
     */
    suspend fun checkSweetAge() {
        val sweet16 = checkSweet16()
        _forceAdultFlagState.value = sweet16
        if (sweet16 && orderType == OrderType.COMMUTER) {
            _popUpDialogShowSharedFlow.emit(Dialogger::showSweet16Warning)
        }
        if (checkSweetSeniority()) {
            _popUpDialogShowSharedFlow.emit(Dialogger::showSweetSeniorityWarning)
        }
    }

    val endDateDatePickerDialog: DatePickerDialog get() {
        // Example with the fallback 30/60 and a start on day 0: the minimum end is day 29 and the
        // maximum is day 59. The minus one makes the start and end days both count towards the
        // validity.
        val minMaxValidDays = _commuterRules.value?.let { it.minimumValidDays to it.maximumValidDays
        } ?: (30 to 60)
        val minValidityDays = minMaxValidDays.first
        val maxValidityDays = minMaxValidDays.second
        val startDate = cardDatesState.value.startDate
        val endDate = cardDatesState.value.endDate

        val calendar = Calendar.getInstance().apply { time = endDate.toDate() }
        return DatePickerDialog.newInstance(
            getEndDatePickerListener(),
            calendar
        ).apply {
            locale = NStack.language
            setTitle(Translation.cardconfig.endDateLabel)
            minDate = Calendar.getInstance().apply {
                time = startDate.plusDays(minValidityDays.toLong() - 1).toDate()
            }
            maxDate = Calendar.getInstance().apply {
                time = startDate.plusDays(maxValidityDays.toLong() - 1).toDate()
            }
        }
    }

    val startDateDatePickerDialog: DatePickerDialog get() {
        // The presale period caps how far ahead the start may be picked; it is passed on as the
        // dialog's range.
        val maxValidityDays = _commuterRules.value?.presalePeriod ?: 60
        // Order types other than the two commuter kinds get the plain commuter listener.
        val datePickerListener = when (orderType) {
            OrderType.COMMUTER -> getStartDatePickerListenerCommuter()
            OrderType.COMMUTER20 -> getStartDatePickerListenerCommuter20()
            else -> getStartDatePickerListenerCommuter()
        }
        return setupStartDateDatePickerDialog(maxValidityDays, datePickerListener)
    }

    /**
     * Only a real change resets the dates to the new type's default length and rebuilds the
     * labels. Inside apply, startDate and endDate are the fresh CardDates' own values.
     */
    fun setOrderType(selectedOrderType: OrderType) {
        if (selectedOrderType != orderType) {
            orderType = selectedOrderType
            getStartState().apply {
                updateDate(startDate, endDate)
            }
            _cardConfigViewState.value = getCardConfig()
        }
    }

    fun updateAccessibilityForDates(isVisible: Boolean) {
        _datesAccessibilityState.value = isVisible
    }

    /**
     * The age check runs later in viewModelScope and reads whatever dates are current when it
     * runs.
     */
    fun updateFareset(fareset: CommuterCardFareset) {
        _commuterRules.value = fareset
        viewModelScope.launch {
            checkSweetAge()
        }
    }

    /**
     * This function checks that:
     * 1. The customer is younger than 16 at the start date of the card.
     * 2. The end date of the card is at least the fareset's number of days (30 by default)
     * after the 16th birthday of the owner.
     *
     * When this is the case an adult ticket is forced.
     */
    private fun checkSweet16(): Boolean {
        if (orderType == OrderType.COMMUTER20) return false

        val customer = customerManager.getCustomer()
        val (startDate, endDate) = cardDatesState.value
        val sweet16 = customer.birthday?.toLocalDate()?.let { customerBirthday ->
            // Last end date at which child prices still apply
            if (customer.ageAt(startDate.toDate()) < 16) {
                // Example: the 16th birthday is 10 days after the start, and a card from day 0 to
                // day 29 ends 19 days after the birthday. That is short of 30, so child prices
                // stay.
                val numberOfDaysAfter16Birthday = _commuterRules.value?.daysAfter16Birthday ?: 30
                val endDateWhenChildPrices = customerBirthday
                    .plusYears(16)
                    .plusDays(numberOfDaysAfter16Birthday.toLong())

                (endDate >= endDateWhenChildPrices).also {
                    Timber.d("sweet16| $it, endDateWhenChildPrices: $endDateWhenChildPrices")
                }
            } else {
                false
            }
        } ?: false

        return sweet16
    }

    /**
     * This function checks that:
     * 1. The end date of your card is on or after your 67th birthday.
     * 2. The card is valid for more than 30 days.
     * 3. The start date of your card is before your 67th birthday.
     *
     * When the 67th birthday falls within the selected period of the card a warning will be shown.
     */
    private fun checkSweetSeniority(): Boolean {
        if (orderType == OrderType.COMMUTER20) return false

        val cardDates = cardDatesState.value
        val (startDate, endDate) = cardDates
        val customer = customerManager.getCustomer()
        val sweet67 = customer.birthday?.toLocalDate()?.let { customerBirthday ->
            // The date the customer turns 67
            val dateWhen67 = customerBirthday.plusYears(67)
            // Adding one counts both ends. A card ending 29 days after its start counts 30, which
            // is not over 30, so it gives no warning; one more day does.
            val daysBetween = cardDates.daysBetweenStartAndEnd

            (endDate >= dateWhen67 && daysBetween + 1 > 30 && startDate < dateWhen67).also {
                Timber.d("sweet67| $it, dateWhen67 $dateWhen67 ")
            }
        } ?: false

        return sweet67
    }

    private fun initModel(
        initDates: CardDates? = null,
        isRenew: Boolean = false,
        fareset: CommuterCardFareset? = null
    ) {
        // The fareset is applied first, so the age check it launches sees the rules. The dates set
        // below may still land before that check runs.
        fareset?.let { updateFareset(it) }

        val today = AppTime.nowDateJava()
        // Sixty days ahead acts as the limit for starting the renewal on the old card's end date.
        val minDate = today.plusDays(60L)
        if(initDates != null && isRenew) {
            //If the last card is not expired, don't renew before it expires, the first renewal date
            // must be the same as the end date of the old card
            val newStartDate = if (minDate.isBefore(initDates.endDate) || today >= initDates.endDate) {
                    today
                } else {
                    today.plusDays(ChronoUnit.DAYS.between(today, initDates.endDate))
                }
            // Renewal keeps the old card's period less two days, at least 29 days
            val validityDays = (initDates.daysBetweenStartAndEnd - 2).let {
                if (it < 29) 29
                else it
            }
            val newEndDate = newStartDate.plusDays(validityDays.toLong())

            updateDate(newStartDate, newEndDate)
        } else {
            // Without a renewal, the given dates are used unchanged and no bounds are applied.
            initDates?.let { updateDate(it.startDate, it.endDate) }
        }
    }

    /**
     * COMMUTER20 changes the zone header and end label; the start label is the same for every
     * type.
     */
    private fun getCardConfig(): CardConfigView {
        val defaultView = CardConfigView(
            zoneHeaderLabel = Translation.ticketdescription.commuterCard,
            endDateLabel = Translation.cardconfig.endDateLabel,
            startDateLabel = Translation.cardconfig.startDateLabel
        )
        return when (orderType) {
            OrderType.COMMUTER20 -> {
                defaultView.copy(
                    zoneHeaderLabel = Translation.ticketdescription.commuter20Card,
                    endDateLabel = Translation.cardconfig.commuter20EndDateLabel,
                    startDateLabel = Translation.cardconfig.startDateLabel
                )
            }
            else -> defaultView
        }
    }

    data class CardDates(val startDate: LocalDate, val endDate: LocalDate) {
        /**
         * Computed once per instance, and copy builds a new instance, so it always matches the
         * dates. The count excludes the end day: day 0 to day 29 gives 29.
         */
        val daysBetweenStartAndEnd = ChronoUnit.DAYS.between(startDate, endDate).toInt()
    }

    private fun getEndDatePickerListener(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance()
            // The picker's month goes straight into Calendar.set, which takes a zero-based month.
            calendar.set(year, monthOfYear, dayOfMonth)

            // Only the end changes; the start date is kept.
            updateDate(endDate = calendar.toLocalDate())
        }
    }

    private fun getStartDatePickerListenerCommuter(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, monthOfYear, dayOfMonth)

            val date = calendar.toLocalDate()

            // An earlier or equal start keeps the end date, so the card gets longer.
            if (date <= cardDatesState.value.startDate) {
                updateDate(startDate = date)
            } else {
                // Moving the start date forward keeps the card's length
                val newEndDate = date.plusDays(cardDatesState.value.daysBetweenStartAndEnd.toLong())
                updateDate(startDate = date, endDate = newEndDate)
            }
        }
    }

    private fun getStartDatePickerListenerCommuter20(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
            val calendar = Calendar.getInstance()
            calendar.set(year, monthOfYear, dayOfMonth)

            val date = calendar.toLocalDate()
            // Unlike the commuter listener, this one shifts the end in both directions, so the
            // card length never changes.
            val newEndDate = date.plusDays(cardDatesState.value.daysBetweenStartAndEnd.toLong())
            updateDate(startDate = date, endDate = newEndDate)
        }
    }

    private fun getStartState(): CardDates {
        val now = AppTime.nowDateJava()
        return when (orderType) {
            // Both defaults count the start day: COMMUTER gives 30 days and other types give 60.
            OrderType.COMMUTER -> CardDates(now, now.plusDays(29L))
            else -> CardDates(now, now.plusDays(59L))
        }

    }

    /**
     * @param startDate The new start date, or null to keep the current one
     * @param endDate The new end date, or null to keep the current one
     */
    private fun updateDate(startDate: LocalDate? = null, endDate: LocalDate? = null) {
        // update retries the copy if another writer changed the value in between, so concurrent
        // partial updates are not lost.
        _cardDatesState.update { currentCardDates ->
            currentCardDates.copy(
                startDate = startDate ?: currentCardDates.startDate,
                endDate = endDate ?: currentCardDates.endDate
            )
        }
    }

    private fun setupStartDateDatePickerDialog(
        validityRange: Int,
        datePickerListener: DatePickerDialog.OnDateSetListener
    ): DatePickerDialog {
        val startDate = cardDatesState.value.startDate
        val datePickerDialog = DatePickerDialog.newInstance(
            datePickerListener,
            Calendar.getInstance().apply { time = startDate.toDate() }
        )
        val today = AppTime.nowDateJava()
        datePickerDialog.apply {
            locale = NStack.language
            setTitle(Translation.cardconfig.startDateLabel)
            // A start date cannot be in the past. The last allowed day is range minus one, so 60
            // allows today up to day 59.
            minDate = Calendar.getInstance().apply { time = today.toDate() }
            maxDate = Calendar.getInstance().apply {
                time = today.plusDays(validityRange.toLong() - 1).toDate()
            }
        }
        return datePickerDialog
    }

    fun initArgs(args: CardSuggestionPickerFragmentArgs) {
        // The order type is set before the dates, because its reset to the default length would
        // otherwise overwrite the seeded dates.
        setOrderType(args.type)

        val initDates = args.run {
            if (startDate != null && endDate != null) CardDates(startDate, endDate)
            else null
        }
        // A non-empty zone list marks a renewal; a null or empty one does not.
        val isUpdate = args.validZonesOnRenew?.toList()?.isNotEmpty() ?: false
        initModel(initDates = initDates, isRenew = isUpdate)
    }

    fun initArgs(args: CardConfigFragmentArgs) {
        setOrderType(orderType)

        val validFrom = args.cardResult.validFrom
        val validTo = args.cardResult.validTo
        val initDates = if (validFrom != null && validTo != null) {
                CardDates(validFrom, validTo)
            }
            else null
        // A null fareset leaves the current rules in place, because initModel only applies a
        // non-null one.
        val fareset = args.cardResult.info.faresetRule?.commuterCardFareset
        initModel(initDates = initDates, isRenew = args.isRenew, fareset = fareset)
    }
}
