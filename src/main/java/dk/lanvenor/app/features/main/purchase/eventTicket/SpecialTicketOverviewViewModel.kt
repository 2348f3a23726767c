/*
 * Loads the special tickets with their filter options, keeps the user's filter and date choices,
 * and publishes filtered ticket lists through flows. getAllActiveSpecialTicketsAndFilters must
 * succeed first: it fills the sorted ticket list, the nearby list and the three filter lists, and
 * until then filterByDate and filterResults return at once. Filter choices change in place through
 * updateSelection, and dates change through the two picker dialogs. filterByDate or filterResults
 * then combine these choices and emit the filtered and nearby lists, the clear-button flag and the
 * active-filter summary. resetFilters puts selections and dates back to today and re-emits the
 * unfiltered lists.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import androidx.lifecycle.ViewModel
import androidx.lifecycle.bindLoading
import androidx.lifecycle.emitStdError
import androidx.lifecycle.viewModelScope

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import dk.lanvenor.app.arch.extensions.LoadingAware
import dk.lanvenor.app.arch.extensions.ViewErrorAware
import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.toCalendarDate
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketCategory
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketRegionAndPto
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.ticket.GetSpecialTicketsUseCase
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.SelectablePair
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

import java.time.LocalDate
import java.util.Calendar
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

import timber.log.Timber

class SpecialTicketOverviewViewModel @Inject constructor(
    private val specialTicketUseCase: GetSpecialTicketsUseCase
) : ViewModel(), ViewErrorAware, LoadingAware {

    /**
     * Filled on load and sorted by lower-cased name; every filter pass starts from this list.
     */
    private var allSpecialTickets = emptyList<SpecialTicketProduct>()
    /**
     * The loaded tickets with at least one valid zone in the nearby zones, kept for resetFilters
     * to re-emit.
     */
    private var nearbyTicketList = emptyList<SpecialTicketProduct>()
    /**
     * Zone ids returned by the use case; filterResults uses them to pick nearby tickets out of the
     * filtered results.
     */
    private var userNearbyZones = emptyList<Int>()
    /**
     * Read only when loading; while null, the use case gets null instead of a one-element zone
     * list.
     */
    var userZone: Zone? = null
    var allCategoryFilters: List<SelectablePair<SpecialTicketCategory>> = emptyList()
    var allPtoFilters: List<SelectablePair<SpecialTicketRegionAndPto>> = emptyList()
    var allRegionsFilters: List<SelectablePair<SpecialTicketRegionAndPto>> = emptyList()
    /**
     * The first list of each pair is every ticket that passes the filters, the second is the
     * nearby subset; with no replay, a value emitted while nothing collects is lost.
     */
    private val _ticketListSharedFlow = MutableSharedFlow<Pair<List<SpecialTicketProduct>, List<SpecialTicketProduct>>>()
    val ticketListSharedFlow = _ticketListSharedFlow.asSharedFlow()
    private val _clearButtonSharedFlow = MutableSharedFlow<Boolean>()
    val clearButtonSharedFlow = _clearButtonSharedFlow.asSharedFlow()
    private val _errorOnListSharedFlow = MutableSharedFlow<StdError?>()
    val errorOnListSharedFlow = _errorOnListSharedFlow.asSharedFlow()
    /**
     * The Boolean is true after an end date is picked, false after a start date is picked, and
     * null initially and after a reset.
     */
    private val _filterDatesSharedFlow =
        MutableStateFlow<Pair<FilterDates, Boolean?>>(
            FilterDates(DotTime.nowDateJava(), DotTime.nowDateJava()) to null
        )
    val filterDatesSharedFlow = _filterDatesSharedFlow.asStateFlow()
    /**
     * One flag per filter kind, read by isAnyFilterSelected to drive the clear button.
     */
    private val _activeFiltersStateFlow = MutableStateFlow(SelectedFilters(false, false, false, false))
    val activeFiltersStateFlow = _activeFiltersStateFlow.asStateFlow()

    /**
     * Every filter option starts unselected; both ticket lists are sorted with Locale.ROOT, so
     * their order does not depend on the device language.
     */
    fun getAllActiveSpecialTicketsAndFilters() {
        specialTicketUseCase.getSpecialTickets(
            userZone?.let {
                listOf(it.getZoneId())
            },
            2
        )
            .bindLoading(this)
            .onSuccess {  (allSpecialTicketFilters, allUserNearbyZones) ->
                allCategoryFilters = allSpecialTicketFilters.category.map { category ->
                    SelectablePair(false, category)
                }
                allPtoFilters = allSpecialTicketFilters.ptoList.map { pto ->
                    SelectablePair(false, pto)
                }
                allRegionsFilters = allSpecialTicketFilters.regions.map { region ->
                    SelectablePair(false, region)
                }
                allSpecialTickets = allSpecialTicketFilters.specialTickets.sortedBy { specialTicket ->
                    specialTicket.name.toLowerCase(Locale.ROOT)
                }
                userNearbyZones = allUserNearbyZones
                // Filters the already sorted list and sorts again by the same key, so the nearby
                // list is also alphabetical.
                nearbyTicketList = allSpecialTickets.filter { ticket ->
                    ticket.validZones.any { allUserNearbyZones.contains(it) }
                }.sortedBy {
                    it.name.toLowerCase(Locale.ROOT)
                }
                _ticketListSharedFlow.emit(allSpecialTickets to nearbyTicketList)
                delay(2000)
            }
            .onError { model ->
                Timber.i("Failed to retrieve tickets, ended up with error: $model")
                // The failure is mapped to a StdError and sent on the list error flow rather than
                // the general error channel.
                _errorOnListSharedFlow.emit(model.mapToStdError())
            }
            .launchIn(viewModelScope)
    }

    /**
     * All selections are cleared, both dates become today and all four flags become false, so the
     * clear-button flag emitted below is always false.
     */
    fun resetFilters() {
        viewModelScope.launch {
            allCategoryFilters.forEach {
                it.reset()
            }
            allPtoFilters.forEach {
                it.reset()
            }
            allRegionsFilters.forEach {
                it.reset()
            }
            val currentDate = DotTime.nowDateJava()
            updateDate(currentDate, currentDate, null)
            updateSelectedFilters(false, false, false, false)
            _clearButtonSharedFlow.emit(isAnyFilterSelected())
            _ticketListSharedFlow.emit(allSpecialTickets to nearbyTicketList)
            _activeFiltersStateFlow.emit(_activeFiltersStateFlow.value)
        }
    }

    /**
     * The picker's zero-based month goes straight to Calendar.set, which also takes months from
     * zero; only the end date changes, and the dateSet flag becomes true.
     */
    fun getEndDateDatePickerDialog(): DatePickerDialog {
        return setupEndDateDatePickerDialog { _, year, month, day ->
            updateDate(
                endDate = Calendar.getInstance().apply { set(year, month, day) }.toLocalDate(),
                dateSet = true
            )
            viewModelScope.launch {
                _filterDatesSharedFlow.tryEmit(_filterDatesSharedFlow.value)
            }
        }
    }

    /**
     * A start date before today is ignored without feedback; the end date is not moved, so the
     * start date can end up after it.
     */
    fun getStartDateDatePickerDialog(): DatePickerDialog {
        return setupStartDateDatePickerDialog { _, year, month, day ->
            val selectedStartDate = Calendar.getInstance().apply { set(year, month, day) }.toLocalDate()

            if (selectedStartDate >= DotTime.nowDateJava()) {
                updateDate(startDate = selectedStartDate, dateSet = false)
                viewModelScope.launch {
                    _filterDatesSharedFlow.tryEmit(_filterDatesSharedFlow.value)
                }
            }
        }
    }

    /**
     * Keeps tickets whose available period overlaps the inclusive filter range. For a filter of
     * the 10th to the 12th, a ticket valid from the 12th to the 20th stays (12 is not before 12,
     * and 10 is not after 20), while one starting on the 13th is dropped. The lazy result goes to
     * filterResults, which then marks the date filter active.
     */
    fun filterByDate() {
        if (allSpecialTickets.isEmpty()) return
        val filterStartDate = _filterDatesSharedFlow.value.first.startDate
        val filterEndDate = _filterDatesSharedFlow.value.first.endDate
        allSpecialTickets
            .asSequence()
            .filter {
                !filterEndDate.isBefore(
                    it.availablePeriod.start
                )
                        && !filterStartDate.isAfter(
                    it.availablePeriod.end
                )
            }
            .let { filteredResults ->
                filterResults(filteredResults)
            }
    }

    /**
     * A null sequence means no date filter. Different filter kinds are ANDed, while options within
     * one kind are ORed. The date flag is only ever set to true here; it goes back to false only
     * in resetFilters.
     */
    fun filterResults(dateFilteredSequence: Sequence<SpecialTicketProduct>? = null) {
        if (allSpecialTickets.isEmpty()) return
        //Filter list according to filter
        var filteredTickets = dateFilteredSequence ?: allSpecialTickets.asSequence()
        var shouldFilterByRegions = false
        var shouldFilterByCategory = false
        var shouldFilterByPto = false
        if (allCategoryFilters.any { it.selected }) {
            shouldFilterByCategory = true
            filteredTickets = filteredTickets.filter { ticket ->
                ticket.categories.any { category ->
                    allCategoryFilters.any {
                        category.id == it.item.id && it.selected
                    }
                }
            }
        }
        if (allRegionsFilters.any { it.selected }) {
            shouldFilterByRegions = true
            // Region zones are strings and ticket zones are ints, so each ticket zone is compared
            // through toString.
            filteredTickets = filteredTickets.filter { ticket ->
                allRegionsFilters.any { region ->
                    region.selected && ticket.validZones.any {
                        region.item.validZones.contains(it.toString())
                    }
                }
            }
        }
        if (allPtoFilters.any { it.selected }) {
            shouldFilterByPto = true
            // A ticket matches when its pto equals the id of any selected operator option.
            filteredTickets = filteredTickets.filter { ticket ->
                allPtoFilters.any {
                    it.item.id == ticket.pto && it.selected
                }
            }
        }

        // The sequence is lazy, so the filters run when toList is called, here and again at the
        // emit. Each run reads the selection state of that moment.
        val nearbyTickets = if (userNearbyZones.isEmpty()) {
                // If the user has no user nearby zone, don't filter the list.
                nearbyTicketList
            } else {

                filteredTickets.filter { ticket ->
                    ticket.validZones.any { userNearbyZones.contains(it) }
                }.toList()
            }

        viewModelScope.launch {
            // Passing null for the date flag keeps its current value, so an earlier date filter
            // stays marked.
            updateSelectedFilters(shouldFilterByPto, shouldFilterByRegions, null, shouldFilterByCategory)
            if (dateFilteredSequence != null) {
                updateSelectedFilters(null, null, true, null)
            }
            _clearButtonSharedFlow.emit(isAnyFilterSelected())
            _ticketListSharedFlow.emit(filteredTickets.toList() to nearbyTickets)
            _activeFiltersStateFlow.emit(_activeFiltersStateFlow.value)
        }
    }

    /**
     * Builds new pairs holding the name and its selection state, and returns a fresh empty list
     * when nothing is loaded. The same holds for the region and operator versions below.
     */
    fun getCategoriesNames(): List<SelectablePair<String>> {
        if (allCategoryFilters.isEmpty()) return arrayListOf()
        return allCategoryFilters.map { SelectablePair(it.selected, it.item.name) }
    }

    fun getRegionsNames(): List<SelectablePair<String>> {
        if (allRegionsFilters.isEmpty()) return arrayListOf()
        return allRegionsFilters.map { SelectablePair(it.selected, it.item.name) }
    }

    fun getPtosNames(): List<SelectablePair<String>> {
        if (allPtoFilters.isEmpty()) return arrayListOf()
        return allPtoFilters.map { SelectablePair(it.selected, it.item.name) }
    }

    /**
     * Only the first option with a matching name changes, and an unknown name is ignored. Nothing
     * is refiltered here, so the caller must call filterResults afterwards to see the effect.
     */
    fun updateSelection(type: FilterType, name: String, isSelected: Boolean) {
        when (type) {
            FilterType.CATEGORY -> allCategoryFilters.find {
                it.item.name == name
            }?.selected = isSelected
            FilterType.REGION -> allRegionsFilters.find {
                it.item.name == name
            }?.selected = isSelected
            FilterType.PTO -> allPtoFilters.find {
                it.item.name == name
            }?.selected = isSelected
        }
    }

    /**
     * Sends a translated error for a ticket that a deep link asked for but that was not found.
     */
    fun showDeeplinkTicketNotFound() {
        viewModelScope.launch {
            emitStdError(
                StdError(
                    title = Translation.consent.noTicketForDeeplinkTitle,
                    message = Translation.consent.noTicketForDeeplinkText
                )
            )
        }
    }

    /**
     * The dialog opens on today, which is also its minimum, so past dates cannot be picked; the
     * dialog language comes from NStack.
     */
    private fun setupStartDateDatePickerDialog(
        listener: DatePickerDialog.OnDateSetListener
    ): DatePickerDialog {
        val now = Calendar.getInstance().apply {
            time = DotTime.nowDateJava().toCalendarDate()
        }
        return DatePickerDialog.newInstance(
            listener, now, NStack.language
        ).also {
            it.setTitle(Translation.specialTickets.startDateLabel)
            it.minDate = now
        }
    }

    /**
     * The dialog opens on the current start date and uses it as its minimum, so the end-date
     * callback does not check the order of the dates itself.
     */
    private fun setupEndDateDatePickerDialog(
        listener: DatePickerDialog.OnDateSetListener
    ): DatePickerDialog {
        val startDate = _filterDatesSharedFlow.value.first.startDate
        val startDateCalendar = Calendar.getInstance().apply {
            time = startDate.toCalendarDate()
        }
        return DatePickerDialog.newInstance(
            listener, startDateCalendar, NStack.language
        ).also {
            it.setTitle(Translation.specialTickets.endDateLabel)
            it.minDate = startDateCalendar
        }
    }

    /**
     * A null date keeps the stored one, but dateSet always replaces the flag, even when it is
     * null.
     */
    private fun updateDate(
        startDate: LocalDate? = null,
        endDate: LocalDate? = null,
        dateSet: Boolean? = null
    ) {
        _filterDatesSharedFlow.update {
            it.copy(
                first = FilterDates(
                    startDate ?: it.first.startDate,
                    endDate ?: it.first.endDate
                ),
                second = dateSet
            )
        }
    }

    /**
     * Each null argument keeps the stored flag, so callers can change one flag and leave the
     * others.
     */
    private fun updateSelectedFilters(
        isPtoSelected: Boolean? = null,
        isRegionSelected: Boolean? = null,
        isDateSelected: Boolean? = null,
        isCategorySelected: Boolean? = null
    ) {
        _activeFiltersStateFlow.update {
            it.copy(
                isPtoSelected = isPtoSelected ?: it.isPtoSelected,
                isRegionSelected = isRegionSelected ?: it.isRegionSelected,
                isDateSelected = isDateSelected ?: it.isDateSelected,
                isCategorySelected = isCategorySelected ?: it.isCategorySelected
            )
        }
    }

    /**
     * True when any of the four filter kinds is active.
     */
    private fun isAnyFilterSelected() =
        _activeFiltersStateFlow.value.run {
            isCategorySelected || isDateSelected || isPtoSelected || isRegionSelected
        }

    /**
     * An inclusive range, compared against each ticket's available period in filterByDate.
     */
    data class FilterDates(val startDate: LocalDate, val endDate: LocalDate)
    data class SelectedFilters(
        val isPtoSelected: Boolean,
        val isRegionSelected: Boolean,
        val isDateSelected: Boolean,
        val isCategorySelected: Boolean
    )

    /**
     * Tells updateSelection which filter list to search by name.
     */
    enum class FilterType {
        PTO,
        REGION,
        CATEGORY
    }
}
