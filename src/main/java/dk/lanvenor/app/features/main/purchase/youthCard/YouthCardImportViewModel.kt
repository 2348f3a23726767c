/*
 * Runs the flow for importing a youth card period. On creation it fetches a possibility (the
 * allowed start range, the valid end range and the price per day) and stores it as a
 * YouthCardState in a state flow. Each non-null state rebuilds both date picker dialogs and is
 * mapped to formatted strings and a price for the UI. Picking a start date fetches the possibility
 * again for that date and replaces the state, while picking an end date changes only the end date.
 * Submitting sends the current dates and the possibility id, and the flow ends through a one-time
 * channel that carries null on success or an error.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.slashDateFormat
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toMilliseconds
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.error.ErrorModel
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPossibility
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.CalculatePriceUseCase
import dk.lanvenor.app.core.usecases.youthcard.HandleYouthCardPossibilitiesUseCase
import dk.lanvenor.app.core.usecases.youthcard.SubmitNewPeriodUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

import java.time.LocalDate
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update

class YouthCardImportViewModel @Inject constructor(
        private val handleYouthCardPossibilitiesUseCase: HandleYouthCardPossibilitiesUseCase,
        private val priceUseCase: CalculatePriceUseCase,
        private val submitNewPeriodUseCase: SubmitNewPeriodUseCase
) : BaseViewModel() {
    /**
     * A new dialog is built on every non-null state emission, so a reference the screen kept
     * earlier can be stale once the state changes.
     */
    var startDatePickerDialog: DatePickerDialog? = null
        private set
    var endDatePickerDialog: DatePickerDialog? = null
        private set

    /**
     * Null leaves the start picker without an upper bound. This and minStartDate are set only by
     * the first fetch in getRebatePossibilities, never by later start-date picks.
     */
    private var maxStartDate: LocalDate? = null
    /**
     * This is today's date until the first possibility fetch succeeds and replaces it.
     */
    private var minStartDate: LocalDate = AppTime.nowDateJava()
    /**
     * This stays null until a possibility arrives, so until then the UI state is null and no
     * dialogs are built.
     */
    private val _newPeriodState: MutableStateFlow<YouthCardState?> = MutableStateFlow(null)
    /**
     * The id of the last applied possibility, which is sent on submit. It is null if none has
     * arrived yet.
     */
    private var orderPossibilityId: Long? = null

    /**
     * Null sent here means the flow finished without error, and a non-null value carries the error
     * to show.
     */
    private val _terminateFlowSharedFlow = createOneTimeChannel<StdError?>()
    val terminateFlow = _terminateFlowSharedFlow.receiveAsFlow()

    /**
     * Eager sharing starts collecting at once in viewModelScope, so the dialogs are rebuilt on
     * each state change even when no UI is collecting.
     */
    val youthImportUIStateFlow = _newPeriodState
            .onEach { this.prepareDialogs(it) }
            .map { convertValuesToUI(it) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * The fetch starts at construction, before any screen collects the state.
     */
    init {
        getRebatePossibilities()
    }

    fun clearCachedPossibilities() {
        handleYouthCardPossibilitiesUseCase.clearCachedPossibilities()
    }

    /**
     * If no possibility has loaded yet, both dates and the id are null and are passed to the use
     * case as null.
     */
    fun submitYouthCardNewPeriod() {
        val startDate = _newPeriodState.value?.startDate
        val endDate = _newPeriodState.value?.endDate

        submitNewPeriodUseCase.submitPeriod(
                startDate,
                endDate,
                orderPossibilityId
        ).bindLoading(this)
                .onSuccess { _terminateFlowSharedFlow.send(null) }
                .onError { e ->
                    // Bad request and not found both end in the "order not possible" alert
                    _terminateFlowSharedFlow.send(
                            when (e) {
                                is ErrorModel.Http.BadRequest ->
                                    getOrderNotPossibleError(e.operationId)
                                is ErrorModel.Http.NotFound ->
                                    getOrderNotPossibleError(e.operationId)
                                is ErrorModel.Http -> e.mapToStdError()
                                else -> StdError()
                            }
                    )
                }
                .launchIn(viewModelScope)
    }

    /**
     * The price comes from the use case, which works from the start, end and per-day price, and
     * the dates are formatted with slashDateFormat.
     */
    internal fun convertValuesToUI(youthCardState: YouthCardState?): YouthCardStateUI? {
        if (youthCardState == null) {
            return null
        }
        val priceAsString = priceUseCase.calculatePriceWithDayFactorAsString(youthCardState.startDate, youthCardState.endDate, youthCardState.pricePerDay)

        return YouthCardStateUI(
                youthCardState.startDate.slashDateFormat(),
                youthCardState.endDate.slashDateFormat(),
                priceAsString)
    }

    /**
     * The LocalDates are turned into Calendars through epoch milliseconds, because that is the
     * form the dialog takes for its selected, minimum and maximum dates.
     */
    private fun getDateEndPickerDialog(
            endDate: LocalDate,
            minEndDate: LocalDate,
            maxEndDate: LocalDate
    ): DatePickerDialog {
        val cEndDate = Calendar.getInstance()
        cEndDate.timeInMillis = endDate.toMilliseconds()

        val cMax = Calendar.getInstance()
        cMax.timeInMillis = maxEndDate.toMilliseconds()

        val cMin = Calendar.getInstance()
        cMin.timeInMillis = minEndDate.toMilliseconds()

        val dpd = DatePickerDialog.newInstance(
                getEndDatePickerListenerYouthCard(),
                cEndDate
        )
        dpd.locale = NStack.language
        dpd.setTitle(Translation.cardconfig.endDateLabel)
        dpd.minDate = cMin
        dpd.maxDate = cMax
        return dpd
    }

    /**
     * Unlike the end picker, the bounds here come from the fields set by the first fetch and not
     * from the current state.
     */
    private fun getDateStartPickerDialog(startDate: LocalDate): DatePickerDialog {
        val cStartDate = Calendar.getInstance()
        cStartDate.timeInMillis = startDate.toMilliseconds()

        val cMin = Calendar.getInstance()
        cMin.timeInMillis = minStartDate.toMilliseconds()

        val cMax = maxStartDate?.let {
            val calMax = Calendar.getInstance()
            calMax.timeInMillis = it.toMilliseconds()
            calMax
        }

        val dpd = DatePickerDialog.newInstance(
                getStartDatePickerListener(),
                cStartDate
        )
        dpd.locale = NStack.language
        dpd.setTitle(Translation.cardconfig.startDateLabel)
        dpd.minDate = cMin
        // Without maxStartDate the dialog keeps its own default maximum.
        cMax?.let { dpd.maxDate = cMax }
        return dpd
    }

    private fun getEndDatePickerListenerYouthCard(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val endDate = Calendar.getInstance().let {
                // The month is passed straight to Calendar.set, which treats it as zero-based.
                // Only the date fields are set, so the time of day stays at the current time.
                it.set(year, monthOfYear, dayOfMonth)
                it.toLocalDate()
            }
            // This does nothing while the state is null. The new end is not checked against
            // minEndDate or maxEndDate here; the range is enforced only by the dialog's bounds.
            // The emission also rebuilds the dialogs with this end preselected.
            _newPeriodState.update { it?.copy(endDate = endDate) }
        }
    }

    /**
     * operationId is left null for the NoData case, which has no operation to reference.
     */
    private fun getOrderNotPossibleError(operationId: String? = null): StdError {
        return StdError(
                title = Translation.youthCard.orderNotPossibleHeader,
                message = Translation.youthCard.orderNotPossibleDescription,
                operationId = operationId
        )
    }

    /**
     * This is called once from init with a null date. Unlike the submit path, a NoData error also
     * ends in the order-not-possible alert.
     */
    private fun getRebatePossibilities() {
        handleYouthCardPossibilitiesUseCase.getPossibility(null).bindLoading(this)
                .onSuccess { youthCardPossibility ->
                    minStartDate = youthCardPossibility.start
                    maxStartDate = youthCardPossibility.maxStartDate

                    updateUIStateWithPossibility(youthCardPossibility)
                }
                .onError { e ->
                    _terminateFlowSharedFlow.send(
                            when (e) {
                                is ErrorModel.Http.BadRequest ->
                                    getOrderNotPossibleError(e.operationId)
                                is ErrorModel.Http.NotFound ->
                                    getOrderNotPossibleError(e.operationId)
                                is ErrorModel.DataError.NoData -> getOrderNotPossibleError()
                                is ErrorModel.Http -> e.mapToStdError()
                                else -> StdError()
                            }
                    )
                }
                .launchIn(viewModelScope)
    }

    /**
     * Errors from this refetch go through bindError instead of the terminate channel, so the flow
     * stays open, and no loading state is bound. On success the whole state is replaced, which
     * resets the end date to the new minValidEnd.
     */
    private fun getStartDatePickerListener(): DatePickerDialog.OnDateSetListener {
        return DatePickerDialog.OnDateSetListener { _: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int ->
            val startDate = Calendar.getInstance().let {
                it.set(year, monthOfYear, dayOfMonth)
                it.toLocalDate()
            }
            handleYouthCardPossibilitiesUseCase.getPossibility(startDate).bindError(this@YouthCardImportViewModel)
                    .onSuccess { possibility -> updateUIStateWithPossibility(possibility) }
                    .launchIn(viewModelScope)
        }
    }

    private fun prepareDialogs(youthCardState: YouthCardState?) {
        // A null state leaves the earlier dialogs in place, or null before the first load.
        if (youthCardState == null) return
        startDatePickerDialog = getDateStartPickerDialog(youthCardState.startDate)
        endDatePickerDialog = getDateEndPickerDialog(youthCardState.endDate, youthCardState.minEndDate, youthCardState.maxEndDate)
    }

    /**
     * The end date always starts at minValidEnd, so any end the user picked earlier is dropped.
     * For example, with minValidEnd March 10 and maxValidEnd April 10, the end picker preselects
     * March 10 and allows March 10 to April 10.
     */
    private fun updateUIStateWithPossibility(youthCardPossibility: YouthCardPossibility) {
        val startDate = youthCardPossibility.start
        val minEndDate = youthCardPossibility.minValidEnd
        val endDate = youthCardPossibility.minValidEnd
        val maxEndDate = youthCardPossibility.maxValidEnd
        orderPossibilityId = youthCardPossibility.id

        _newPeriodState.value = YouthCardState(startDate, endDate, minEndDate, maxEndDate, youthCardPossibility.pricePerDay)

    }

    /**
     * The var fields are never assigned in place; changes go through copy so that the state flow
     * emits a new value.
     */
    data class YouthCardState(
            val startDate: LocalDate,
            var endDate: LocalDate,
            var minEndDate: LocalDate,
            var maxEndDate: LocalDate,
            val pricePerDay: Int
    )

    /**
     * This holds display strings only, and the dates are in the slash format produced by
     * convertValuesToUI.
     */
    data class YouthCardStateUI(
            val startDate: String,
            var endDate: String,
            val price: String // Price is already formatted
    )
}
