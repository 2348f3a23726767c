/*
 * Holds the filter state for a list of special tickets and works out which tickets stay visible.
 * The state has four groups of selectable items (categories, passenger types, ptos and regions)
 * plus a start and end date range. initiateFilteringFlow seeds defaultTickets and the date picker
 * bounds, then restores a saved filter set through lastFilterUseCase or builds a fresh one from
 * the page data. Each filter set emitted into _selectedFilters, together with each change to
 * _selectedDates, runs updateStateOfTicketsAndRegions, which filters defaultTickets, publishes the
 * result to _selectedTickets and refreshes the region ticket counts. rememberFilterStateOnStart
 * has to run before cancelOrDismissWindowHandling for a cancel to restore anything.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.RegionType
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketUsagePeriod
import dk.lanvenor.app.core.usecases.ticket.specialtickets.SpecialTicketFavouriteUseCase
import dk.lanvenor.app.core.usecases.ticket.specialtickets.SpecialTicketLastFilterUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.main.othertickets.eventTicket.SpecialTicketSharedViewModel.OpenSeeAllPageData
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.EventType
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterDates
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.FilterItem
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SelectableFilterItems
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.SpecialTicketFilters
import dk.lanvenor.app.features.main.othertickets.eventTicket.models.TicketWrapper
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class FilteringViewModel @Inject constructor(
    private val favouriteUseCase: SpecialTicketFavouriteUseCase,
    private val lastFilterUseCase: SpecialTicketLastFilterUseCase
) : BaseViewModel() {

    /**
     * Start and end bounds used by both date pickers. computeInitEndDate overwrites them from the
     * tickets' usage periods, and a null end leaves the pickers without a maximum.
     */
    private var initStartDateForCalendar: LocalDate = AppTime.nowDateJava() // todays date
    private var initEndDateForCalendar: LocalDate? = null //indefinite
    /**
     * Set by updateDate and cleared by clearFilters. While it is false, getFilteredList skips the
     * date check, so the untouched default range never hides a ticket.
     */
    private var dateChanged: Boolean = false

    /**
     * Today with an open end, taken once at construction. It is the initial selected range, the
     * value clearFilters restores, and the reference that getLastFilterOrLoadNew compares saved
     * dates against.
     */
    private val defaultDate = FilterDates(AppTime.nowDateJava(), null)

    /**
     * Unfiltered tickets from the page data, assigned in configureInitData. getFilteredList always
     * filters from this list, never from the tickets currently visible.
     */
    private var defaultTickets = emptyList<TicketWrapper>()
    private val _selectedDates = MutableStateFlow(defaultDate) // start date and end date
    private val _headerName = MutableStateFlow("")
    private val _openEndCalendar: Channel<Unit> = createOneTimeChannel()
    /**
     * Shared flow without replay: an emitted set reaches only collectors already subscribed, which
     * here are the eagerly started selectedFilters and the collector launched in init.
     */
    private val _selectedFilters = MutableSharedFlow<SelectableFilterItems>()
    /**
     * Snapshot taken by rememberFilterStateOnStart. It stays null until then, and in that case
     * cancelOrDismissWindowHandling restores nothing.
     */
    private val _selectedFiltersOnStart = MutableStateFlow<SelectableFilterItems?>(null)

    // Visible tickets
    private val _selectedTickets: MutableStateFlow<List<TicketWrapper>> = MutableStateFlow(emptyList())

    /**
     * receiveAsFlow hands each signal to a single collector once, so each accepted start date
     * opens the end calendar at most once.
     */
    val openEndCalendar = _openEndCalendar.receiveAsFlow()
    val headerName: StateFlow<String> = _headerName
    val selectedDates: StateFlow<FilterDates> = _selectedDates.asStateFlow()

    /**
     * combine waits for a value from both sources, so this stays null until _selectedFilters first
     * emits. After that, a date change alone re-runs filtering with the last filter set. The
     * mapping has a side effect: it replaces _selectedTickets, and it returns the filter set with
     * region counts refreshed.
     */
    val selectedFilters: StateFlow<SelectableFilterItems?> = _selectedFilters.combine(
        _selectedDates,  // this emits dates
    ) { selectedFilters, _ ->
        updateStateOfTicketsAndRegions(selectedFilters)
    }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, null)

    val selectedTickets: StateFlow<List<TicketWrapper>> = _selectedTickets
    /**
     * Starts as true, so confirming is blocked until filtering yields at least one ticket.
     */
    val isConfirmFilterButtonDisabled = _selectedTickets.map { it.isEmpty() }
        .stateIn(viewModelScope, started = SharingStarted.Eagerly, true)

    val noOfSelectedTickets = _selectedTickets.map { it.size }.stateIn(
        viewModelScope,
        started = SharingStarted.Eagerly,
        0
    )

    init {

        // Loading stays on until allowToSeeTickets runs, either from the start-up path when the
        // filter screen is not to be opened or from the caller.
        setLoading(true)

        viewModelScope.launch {
            // For each new filter set, browse is run. For every callback that gets a non-null
            // category, the picker bounds are recomputed from the tickets passing that set.
            // collectLatest drops unfinished handling of an older set when a newer one arrives.
            _selectedFilters.collectLatest { selectedFilters ->
                // handle selected items depending on their type
                selectedFilters.browse { category, _, _, _ ->
                    category?.let {
                        computeInitEndDate(getFilteredList(selectedFilters).map { it.ticket })
                    }
                }
            }
        }
    }

    /**
     * getRegionNumbers uses only the keys, to get one entry per RegionType; the zero values are
     * never read.
     */
    private fun getDefaultRegionNoList() = RegionType.entries.associateWith { 0 }

    fun allowToSeeTickets() {
        setLoading(false)
    }

    fun saveSelectedFilters() {
        // Reads the combined value, so the region counts are saved along with the selections.
        // Nothing is saved before the first filter set exists.
        selectedFilters.value?.let { filterItems ->
            lastFilterUseCase.addLastFilter(filterItems, _selectedDates.value).launchIn(viewModelScope)
        }
    }

    fun cancelOrDismissWindowHandling() {
        // Restore the filter state remembered on start
        viewModelScope.launch {
            // Re-emitting the snapshot re-runs filtering and so restores the visible tickets. The
            // selected dates are not touched.
            val originalFilter = _selectedFiltersOnStart.value
            if (originalFilter != null) {
                _selectedFilters.emit(originalFilter)
            }
        }
    }

    fun clearFilters() {
        viewModelScope.launch {
            // reset filter items
            selectedFilters.value?.deepCopyAndClearSelected()?.also { _selectedFilters.emit(it) }
            dateChanged = false
            _selectedDates.emit(defaultDate)
            lastFilterUseCase.removeSavedFilter().launchIn(this)
        }
    }

    fun clickFilterItem(filterItem: FilterItem) {
        viewModelScope.launch {
            // Every item type goes to appendFilter, which does the per-group matching.
            when (filterItem) {
                is FilterItem.CategoryItem -> {
                    appendFilter(filterItem)
                }
                is FilterItem.PassengerItem -> {
                    appendFilter(filterItem)
                }
                is FilterItem.PtoItem -> {
                    appendFilter(filterItem)
                }
                is FilterItem.RegionItem -> {
                    appendFilter(filterItem)
                }
            }
        }
    }

    fun getEndDateDatePickerDialog(): DatePickerDialog {
        return setupEndDateDatePickerDialog { _, year, month, dayOfMonth ->
            val userSelectedDate = Calendar.getInstance()
            userSelectedDate.set(year, month, dayOfMonth)

            updateDate(
                endDate = userSelectedDate.toLocalDate()
            )
        }
    }

    fun getStartDateDatePickerDialog(): DatePickerDialog {
        return setupStartDateDatePickerDialog { _, year, month, dayOfMonth ->

            val userSelectedDate = Calendar.getInstance()
            userSelectedDate.set(year, month, dayOfMonth)

            // Dates before today are ignored. An accepted start is stored, and the end calendar is
            // then requested through the one-time channel.
            if (userSelectedDate.toLocalDate() >= AppTime.nowDateJava()) {
                updateDate(
                    startDate = userSelectedDate.toLocalDate()
                )
                viewModelScope.launch {
                    _openEndCalendar.send(Unit)
                }
            }
        }
    }

    fun initiateFilteringFlow(openSeeAllData: OpenSeeAllPageData) {
        // configureInitData runs as one coroutine, so the calendar bounds are computed before any
        // filter set is loaded.
        viewModelScope.launch {
            configureInitData(openSeeAllData)
        }
    }

    fun onFavoriteClick(ticketId: String, newValue: Boolean) {
        // Adds or removes the ticket id as a favourite by launching the use-case flow. Its result
        // is not observed here.
        if (newValue) {
            favouriteUseCase.addFavourite(ticketId).launchIn(viewModelScope)
        } else {
            favouriteUseCase.removeFavourite(ticketId).launchIn(viewModelScope)
        }
    }

    fun rememberFilterStateOnStart() {
        // appendFilter flips isSelected on the held item objects in place, so a snapshot sharing
        // those objects would change along with the live state; hence the deepCopy. Nothing is
        // stored while no filter set exists.
        _selectedFiltersOnStart.value = selectedFilters.value?.deepCopy()
    }

    private suspend fun appendFilter(item: FilterItem) {
        // Works on the combined state value, whose lists hold the same item objects as the last
        // emitted set.
        val updatedFilterList: SelectableFilterItems? = selectedFilters.value
        when (item) {
            is FilterItem.CategoryItem -> {
                if (updatedFilterList != null) {
                    val categories = updatedFilterList.categories
                    // Items are matched by label. An unknown label returns without emitting, so
                    // the state stays as it was. The other three branches follow the same steps.
                    val role = categories.find {
                        it.label == item.label
                    } ?: return
                    // Changes the found item in place, which also changes the set currently held.
                    // The emit below pushes a copy with a new list so that filtering re-runs.
                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            categories = categories.toMutableList()
                        )
                    )
                }
            }
            is FilterItem.PassengerItem -> {
                if (updatedFilterList != null) {
                    val passengers = updatedFilterList.passengerTypes
                    val role = passengers.find {
                        it.label == item.label
                    } ?: return

                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            passengerTypes = passengers.toMutableList()
                        )
                    )
                }
            }
            is FilterItem.PtoItem -> {
                if (updatedFilterList != null) {
                    val ptos = updatedFilterList.ptos
                    val role = ptos.find {
                        it.label == item.label
                    } ?: return
                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            ptos = ptos.toMutableList()
                        )
                    )
                }
            }
            is FilterItem.RegionItem -> {
                if (updatedFilterList != null) {
                    val regions = updatedFilterList.regions
                    val role = regions.find {
                        it.label == item.label
                    } ?: return
                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            regions = regions.toMutableList()
                        )
                    )
                }
            }
        }
    }

    private suspend fun configureInitData(openSeeAllData: OpenSeeAllPageData) {

        // When the filter screen will not be shown, tickets are revealed at once instead of
        // waiting for the user.
        if (!openSeeAllData.shallOpenFilterScreen) {
            allowToSeeTickets()
        }

        // Only these two event types name the header after the page label. A null label gives an
        // empty header, and other types leave the header unchanged.
        val condition =
            (openSeeAllData.eventType == EventType.FAVOURITE || openSeeAllData.eventType == EventType.REGION_NEARBY)

        if (condition) {
            _headerName.value = openSeeAllData.label ?: ""
        }

        defaultTickets = openSeeAllData.tickets
        // coroutineScope returns only after its launched child finishes, so defaultTickets and the
        // picker bounds are set before filter loading begins.
        coroutineScope {

            // Re-compute the end date based on the default tickets
            launch {
                computeInitEndDate(openSeeAllData.tickets.map { it.ticket })
            }
        }

        // filter with preselected filters
        getLastFilterOrLoadNew(openSeeAllData)
    }

    private suspend fun getLastFilterOrLoadNew(openSeeAllData: OpenSeeAllPageData) {

        if (!openSeeAllData.shallOpenFilterScreen && openSeeAllData.loadFromSaved) {
            allowToSeeTickets()
        }

        //Get last filter if any
        if (openSeeAllData.loadFromSaved) {
            // The saved result is handled in a flow launched in viewModelScope, so this function
            // returns before the saved filter is applied. On error, a fresh filter set is built
            // from the page data instead.
            lastFilterUseCase.getLastFilter().onSuccess { (filterItems, dates) ->
                //Dates
                if (dates.startDate > defaultDate.startDate) {
                    // Saved dates are applied only when the saved start is after today. Otherwise
                    // only a saved end of today or later is kept, with the start left at today.
                    // Example: a saved start of yesterday and an end five days out give today to
                    // five days out; a saved range entirely in the past leaves the default range.
                    updateDate(dates.startDate, dates.endDate)
                } else if (dates.endDate != null && dates.endDate >= defaultDate.startDate) {
                    updateDate(null, dates.endDate)
                }

                //Category
                val initialCategoryItems =
                    getCategoryItems(
                        openSeeAllData.filterItems,
                        openSeeAllData.eventType,
                        openSeeAllData.label
                    )

                // Categories come from the current page data, with the saved selection laid over
                // them by label. Categories no longer offered are therefore dropped, while
                // passenger, pto and region items are used exactly as saved.
                val updatedValidCategoryItems = getValidCategoryItems(
                    initCategories = initialCategoryItems,
                    savedCategories = filterItems.categories
                )

                val validFilterItems = filterItems.copy(categories = updatedValidCategoryItems)

                _selectedFilters.emit(validFilterItems)

            }.onError {
                //Else create new default filter with preselected as per input startup data
                mapAndPreselectFilter(openSeeAllData)
            }.launchIn(viewModelScope)

            // Skips the fresh build below; the saved path or its error handler emits instead.
            return
        }

        //Create new default filter with preselected as per input startup data
        mapAndPreselectFilter(openSeeAllData)
    }

    /**
     * Overwrites isSelected on each fresh item with the value from the saved item of the same
     * label, or false when there is none. A preselection from the page label survives only if the
     * saved filter also had it selected. Example: fresh [A preselected, B] and saved [B selected]
     * give A unselected and B selected. The returned items are the same objects, changed in place.
     */
    private fun getValidCategoryItems(
        initCategories: List<FilterItem.CategoryItem>,
        savedCategories: List<FilterItem.CategoryItem>
    ): List<FilterItem.CategoryItem> {

        // Replace with the selected category
        val newCategories = initCategories.map { initial ->
            val selectedCategory = savedCategories.find { saved ->
                saved.label == initial.label
            }
            initial.isSelected = selectedCategory?.isSelected ?: false
            initial
        }
        return newCategories
    }

    /**
     * Filters defaultTickets, publishes them as the visible tickets, and sets each region's count
     * to the number of visible tickets whose valid zones overlap it. Counts are taken after all
     * filters, region filters included, so with region X selected, region Y shows only tickets
     * valid in both X and Y.
     */
    private fun updateStateOfTicketsAndRegions(selectedFilters: SelectableFilterItems): SelectableFilterItems {
        val updatedList = getFilteredList(selectedFilters)
        _selectedTickets.value = updatedList

        // Adjust region numbers with proper number of tickets
        val tickets = updatedList.map { it.ticket }
        getRegionNumbers(tickets).let { numberOfRegionMap ->
            val regionItems = selectedFilters.regions.map { region ->
                numberOfRegionMap.entries.find { mappedRegion ->
                    mappedRegion.key == region.regionType
                }?.let { matchedRegion ->
                    region.copy(
                        noOfTickets = matchedRegion.value
                    )
                } ?: region
            }

            return selectedFilters.copy(regions = regionItems)
        }
    }

    private fun setupStartDateDatePickerDialog(listener: DatePickerDialog.OnDateSetListener): DatePickerDialog {

        val calendar = Calendar.getInstance()
        // The picker opens on the computed calendar start and cannot go below it. A maximum is set
        // only when an end bound exists.
        calendar.time = initStartDateForCalendar.toDate()

        return DatePickerDialog.newInstance(
            listener,
            calendar
        ).apply {
            setLocale(NStack.language)
            setTitle(Translation.specialTickets.startDateLabel)
            minDate = calendar
            initEndDateForCalendar?.let {
                val endCalendar = Calendar.getInstance()
                endCalendar.time = it.toDate()
                maxDate = endCalendar
            }
        }
    }

    private fun setupEndDateDatePickerDialog(listener: DatePickerDialog.OnDateSetListener): DatePickerDialog {

        // The end picker opens at the selected start and uses it as its minimum. Its maximum is
        // the same computed bound the start picker uses.
        val startDate = _selectedDates.value.startDate

        val calendar = Calendar.getInstance()
        calendar.time = startDate.toDate()

        return DatePickerDialog.newInstance(
            listener,
            calendar
        )
            .apply {
                setLocale(NStack.language)
                setTitle(Translation.specialTickets.endDateLabel)
                minDate = calendar
                initEndDateForCalendar?.let {
                    val endCalendar = Calendar.getInstance()
                    endCalendar.time = it.toDate()
                    maxDate = endCalendar
                }
            }
    }

    private fun updateDate(
        startDate: LocalDate? = null,
        endDate: LocalDate? = null
    ) {
        // A null argument keeps the current value, so this method can set the end date but never
        // clear it. In every case dateChanged is set, which turns on date filtering in
        // getFilteredList.
        _selectedDates.update {
            it.copy(
                startDate = startDate ?: it.startDate,
                endDate = endDate ?: it.endDate
            )
        }
        dateChanged = true
    }

    private suspend fun mapAndPreselectFilter(openSeeAllData: OpenSeeAllPageData) {
        val filterList = openSeeAllData.filterItems
        val preSelectedLabel = openSeeAllData.label
        val eventType = openSeeAllData.eventType

        // An item is preselected only when an event type is given and the item's name equals the
        // page label. A preselected region is also made unchangeable, and the same rule applies to
        // ptos and categories.
        val selectedRegionItems = filterList.regions.map { region ->
            val isSelected = (eventType != null && region.name == preSelectedLabel)
            FilterItem.RegionItem(
                isSelected = isSelected,
                label = region.name,
                isChangeable = !isSelected,
                regionType = RegionType.from(region.id)
            )
        }

        val selectedPtoItems = filterList.ptos.map { pto ->
            val isSelected = (eventType != null && pto.name == preSelectedLabel)
            FilterItem.PtoItem(
                isSelected = isSelected,
                key = pto.id,
                label = pto.name
            )
        }
        val selectedCategoryItems = getCategoryItems(filterList,eventType,preSelectedLabel)

        // Preselection compares the passenger type's name with the page label, while the label the
        // item shows comes from mapToLabel.
        val selectedPassengerItems = filterList.passengerTypes.map { passenger ->
            val isSelected = (eventType != null && passenger.name == preSelectedLabel)
            FilterItem.PassengerItem(
                isSelected = isSelected,
                label = passenger.mapToLabel()
            )
        }

        SelectableFilterItems(
            regions = selectedRegionItems,
            categories = selectedCategoryItems,
            ptos = selectedPtoItems,
            passengerTypes = selectedPassengerItems
        ).also {
            _selectedFilters.emit(it)
        }
    }

    /**
     * Shared with getLastFilterOrLoadNew, so both start-up paths build the category list the same
     * way.
     */
    private fun getCategoryItems(
        filterList: SpecialTicketFilters,
        eventType: EventType?,
        preSelectedLabel: String?
    ): List<FilterItem.CategoryItem> = filterList.categories.map { category ->
        val isSelected = (eventType != null && category.name == preSelectedLabel)
        FilterItem.CategoryItem(
            isSelected = isSelected,
            label = category.name,
        )
    }

    /**
     * Matches by label and sets isSelected the same way appendFilter does. The category branch
     * copies the list first, but the found item is still the shared object.
     */
    private suspend fun removeFilter(item: FilterItem) {
        val updatedFilterList: SelectableFilterItems? = selectedFilters.value
        when (item) {
            is FilterItem.CategoryItem -> {
                if (updatedFilterList != null) {
                    val result: MutableList<FilterItem.CategoryItem> =
                        updatedFilterList.categories.toMutableList()
                    val role = result.find {
                        it.label == item.label
                    } ?: return
                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            categories = result.toMutableList()
                        )
                    )
                }
            }
            is FilterItem.PassengerItem -> {
                if (updatedFilterList != null) {
                    val result = updatedFilterList.passengerTypes
                    val role = result.find {
                        it.label == item.label
                    } ?: return
                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            passengerTypes = result.toMutableList()
                        )
                    )
                }
            }
            is FilterItem.PtoItem -> {
                if (updatedFilterList != null) {
                    val result = updatedFilterList.ptos
                    val role = result.find {
                        it.label == item.label
                    } ?: return
                    role.apply {
                        this.isSelected = item.isSelected
                    }
                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            ptos = result.toMutableList()
                        )
                    )
                }
            }
            is FilterItem.RegionItem -> {
                if (updatedFilterList != null) {
                    val result = updatedFilterList.regions
                    val role = result.find {
                        it.label == item.label
                    } ?: return
                    role.apply {
                        this.isSelected = item.isSelected
                    }

                    _selectedFilters.emit(
                        updatedFilterList.copy(
                            regions = result.toMutableList()
                        )
                    )
                }
            }
        }
    }

    private fun computeInitEndDate(allSpecialTickets: List<SpecialTicketProduct>) {

        // The start bound is the earliest first valid start over all usage periods, or today when
        // there is none. The end bound is null when any period has no end date; otherwise it is
        // the latest last valid end, or today plus 60 days if no period has one. Example: first
        // starts at today+2 and today+5 with last ends at today+20 and today+30 give bounds of
        // today+2 to today+30, and adding one period without an end date makes the end null.
        val nowDateTime = AppTime.nowDateTimeJava()
        val today = nowDateTime.toLocalDate()

        // Filter the available start dates
        val periods = allSpecialTickets.map { it.usagePeriods }.flatten()
        // Expired periods, and periods with no valid weekday left in their search window, give
        // null here and are dropped.
        val possibleStartDates = periods.mapNotNull { period ->
            findFirstValidStartDay(period, nowDateTime)
        }

        // Filter the available end dates
        val possibleEndDates = allSpecialTickets.map { it.usagePeriods }.flatten().map { period ->
            findFirstValidEndDay(period, nowDateTime)
        }.let { dates ->

            val hasNoEndDate = dates.contains(LocalDate.MAX)

            val startDate = possibleStartDates.minOrNull() ?: today

            // LocalDate.MAX is the marker findFirstValidEndDay returns for a period without an end
            // date. The nulls it returns for expired periods are skipped by filterNotNull.
            val endDate = if (hasNoEndDate) {
                null
            } else {
                dates
                    .filterNotNull()
                    .filter { it != LocalDate.MAX }
                    .maxOrNull() // defaults to 60 days from today
                    ?: today.plusDays(60)
            }

            startDate to endDate
        }

        // Start date of calendar
        initStartDateForCalendar = possibleEndDates.first

        // End date of calendar
        initEndDateForCalendar = possibleEndDates.second
    }

    /**
     * Walks day by day from start to end, both included. Every weekday occurs in any seven
     * consecutive days, so a weekday that is present is found within seven steps even with an end
     * of LocalDate.MAX. A start after the end returns false at once.
     */
    private fun isDayBetweenStartAndEnd(
        dayOfWeek: DayOfWeek,
        startDate: LocalDate,
        endDate: LocalDate
    ): Boolean {
        var currentDate = startDate
        while (!currentDate.isAfter(endDate)) {
            if (currentDate.dayOfWeek == dayOfWeek) {
                return true
            }
            currentDate = currentDate.plusDays(1)
        }
        return false
    }

    /**
     * Based on the current time of the input 'dateTime', find the first valid start day for this usage period.
     */
    private fun findFirstValidStartDay(
        usagePeriod: SpecialTicketUsagePeriod,
        dateTime: LocalDateTime
    ): LocalDate? {

        val nowDate = dateTime.toLocalDate()

        // Check if current day is out of time range of 'end time' and on or after the 'start date'
        val shallConsiderTheFollowingDay = usagePeriod.endTime?.run {
            isBefore(dateTime.toLocalTime())
                    && usagePeriod.startDate <= nowDate
                    && nowDate.plusDays(1) <= (usagePeriod.endDate ?: LocalDate.MAX)
        } ?: false

        // Example: with an end time of 18:00, the time now 19:00, and a period that has started
        // and runs past tomorrow, the search starts tomorrow. A period starting in the future
        // starts the search on its own start date; any other period starts it today.
        val findingStart = when {
            shallConsiderTheFollowingDay -> {
                nowDate.plusDays(1)
            }
            usagePeriod.startDate > nowDate -> {
                usagePeriod.startDate
            }
            else -> {
                nowDate
            }
        }

        // Without an end date, the search stops 60 days after its start, so an open-ended period
        // gives null only if no valid weekday falls in that window.
        val endDate = usagePeriod.endDate ?: findingStart.plusDays(60)

        // if this usage period has expired --> return null
        if (nowDate > endDate) {
            return null
        }

        // if this valid weekDays set is empty -> use the start found above
        val validWeekDates =
            usagePeriod.validWeekDays.takeIf { it.isNotEmpty() } ?: return findingStart

        // Scans forward to the first day whose weekday is valid. With validWeekDays {SATURDAY} and
        // a search start on a Wednesday, it returns the date three days later.
        var startDate = findingStart
        while (!startDate.isAfter(endDate)) {
            if (validWeekDates.contains(startDate.dayOfWeek)) {
                return startDate
            }
            startDate = startDate.plusDays(1)
        }
        return null
    }

    /**
     * Returns LocalDate.MAX for a period without an end date and null for one that ended before
     * today. Otherwise it returns the last day on or before the end date that falls on a valid
     * weekday, looking back no further than today. The returns inside let leave the whole
     * function, so the trailing LocalDate.MAX applies only to a missing end date. Example: an end
     * on a Sunday with validWeekDays {FRIDAY} gives the Friday two days earlier, or null if that
     * Friday is before today.
     */
    private fun findFirstValidEndDay(
        usagePeriod: SpecialTicketUsagePeriod,
        dateTime: LocalDateTime
    ): LocalDate? {
        // If the end date is infinity -> return max_date
        return usagePeriod.endDate?.let { endDate ->
            val now = dateTime.toLocalDate()

            if (now > endDate) {
                return null
            }
            // if this valid weekDays set is empty -> use the end date of the usage period
            val validWeekDays =
                usagePeriod.validWeekDays.takeIf { it.isNotEmpty() } ?: return usagePeriod.endDate

            var validEndDate = endDate

            while (!validEndDate.isBefore(now)) {
                if (validWeekDays.contains(validEndDate.dayOfWeek)) {
                    return validEndDate
                }
                validEndDate = validEndDate.minusDays(1)
            }
            return null
        } ?: LocalDate.MAX
    }


    /**
     * A period matches when the selected start is on or after the period's first valid start, the
     * selected end (if any) is on or before its last valid end, and the selected range holds at
     * least one of its valid weekdays. An empty weekday set skips the weekday check. Example: for
     * a period valid on Saturdays from today+2 to today+30, a selected range of today+3 to today+9
     * passes, while a selected start of today fails.
     */
    private fun validateUsagePeriod(usagePeriod: SpecialTicketUsagePeriod): Boolean {

        val startDate = _selectedDates.value.startDate
        val endDate = _selectedDates.value.endDate ?: LocalDate.MAX

        val nowDateTime = AppTime.nowDateTimeJava()

        val firstValidStartDate = findFirstValidStartDay(
            usagePeriod,
            nowDateTime
        ) ?: return false

        // Last valid day of the usage period; an open end counts as 60 days after its first valid start
        val firstValidEndDate = findFirstValidEndDay(
            usagePeriod,
            nowDateTime
        )?.let { firstEndDate ->

            if (firstEndDate == LocalDate.MAX) {
                firstValidStartDate.plusDays(60)
            } else {
                firstEndDate
            }

        } ?: return false


        val isStartDateValid = startDate >= firstValidStartDate

        val isEndDateValid =
            if (endDate == LocalDate.MAX) true else endDate <= firstValidEndDate

        if (!isStartDateValid || !isEndDateValid) {
            return false
        }

        // With an open selected end, the range runs to LocalDate.MAX, but isDayBetweenStartAndEnd
        // still returns within seven days for any weekday in the set.
        return usagePeriod.validWeekDays.takeIf { it.isNotEmpty() }?.any { dayOfWeek ->
            isDayBetweenStartAndEnd(dayOfWeek, startDate, endDate)
        } ?: true
    }

    /**
     * A product passes when any one of its usage periods validates against the selected range. An
     * empty period list gives false.
     */
    private fun filterByDate(product: SpecialTicketProduct): Boolean {
        val usagePeriods = product.usagePeriods

        // If no usage period -> no match
        if (usagePeriods?.isEmpty() == true) {
            return false
        }

        usagePeriods.forEach { usagePeriod ->
            if (validateUsagePeriod(usagePeriod)) {
                return true
            }
        }
        return false
    }

    /**
     * Within categories, ptos and regions, a ticket needs to match any one selected item, but it
     * must match every selected passenger type. A group with nothing selected doesn't restrict
     * anything. Example: categories A and B plus two passenger types keep only tickets in A or B
     * that offer both types.
     */
    private fun getFilteredList(filterItems: SelectableFilterItems): List<TicketWrapper> {

        val selectedItemsList = filterItems.asSingleList.filter {
            it.isSelected
        }

        val categoryItems = selectedItemsList
            .filterIsInstance<FilterItem.CategoryItem>()

        val passenger = selectedItemsList
            .filterIsInstance<FilterItem.PassengerItem>()

        val pto = selectedItemsList
            .filterIsInstance<FilterItem.PtoItem>()

        val region = selectedItemsList
            .filterIsInstance<FilterItem.RegionItem>()

        // The date check runs only after a date has been picked or restored through updateDate.
        // The groups are checked in order, and the first failing group rejects the ticket.
        val filteredList = defaultTickets.filter { ticketWrapper ->

            val ticket = ticketWrapper.ticket

            // date item, if it is being updated
            val isNotValidDate = dateChanged && !filterByDate(ticket)

            if (isNotValidDate) {
                return@filter false
            }

            // category item
            if (categoryItems.isNotEmpty() && categoryItems.none { filterByCategory(it)(ticket) }) {
                return@filter false
            }

            // passenger item
            if (passenger.any { !filterByPassenger(it)(ticket) }) {
                return@filter false
            }

            // pto item
            if (pto.isNotEmpty() && pto.none { filterByPto(it)(ticket) }) {
                return@filter false
            }

            // region item
            if (region.isNotEmpty() && region.none { filterByRegion(it)(ticket) }) {
                return@filter false
            }

            return@filter true
        }

        return filteredList
    }


    /**
     * Matches when any of the ticket's category names equals the item's label. A ticket without
     * categories never matches.
     */
    private fun filterByCategory(category: FilterItem.CategoryItem): (SpecialTicketProduct) -> Boolean {
        return { f: SpecialTicketProduct ->
            when {
                f.categories.isEmpty() -> false
                else -> f.categories.any { c ->
                    c.name == category.label
                }
            }
        }
    }

    /**
     * Compares the ticket's pto with the item's key, not with its label.
     */
    private fun filterByPto(pto: FilterItem.PtoItem): (SpecialTicketProduct) -> Boolean {
        return { f: SpecialTicketProduct ->
            val isSelected = (f.pto == pto.key)
            isSelected
        }
    }

    /**
     * Uses the same overlap test, RegionType.containsAnyOf on the ticket's valid zones, that
     * getNoOfTicketsOnRegionType uses for counting.
     */
    private fun filterByRegion(region: FilterItem.RegionItem): (SpecialTicketProduct) -> Boolean {
        return { f: SpecialTicketProduct ->
            region.regionType.containsAnyOf(f.validZones)
        }
    }

    private fun filterByPassenger(passenger: FilterItem.PassengerItem): (SpecialTicketProduct) -> Boolean {
        return { f: SpecialTicketProduct ->
            val priceTypes = f.prices.mapToPassengerTypes()
            val pricingOptions = priceTypes.map { type ->
                if (type == PassengerType.GROUP) f.pricingOptions else null
            }
            val passengerTypesFromPricingOptions = pricingOptions.map { options ->
                options?.firstOrNull()?.passengerConfigurations?.map { config -> config.getPassengerType() } ?: emptyList()
            }
            val passengerTypes = listOf(priceTypes, passengerTypesFromPricingOptions.flatten()).flatten().map { type ->
                type.mapToLabel()
            }
            passenger.label in passengerTypes
        }
    }

    private fun getNoOfTicketsOnRegionType(
        regionType: RegionType,
        filterItems: List<SpecialTicketProduct>
    ): Int {
        // Counts the products whose valid zones overlap the region, with the same test
        // filterByRegion applies.
        return filterItems.count { specialTicketProduct ->
            regionType.containsAnyOf(specialTicketProduct.validZones)
        }
    }

    /**
     * Every RegionType gets an entry, even with zero tickets, so updateStateOfTicketsAndRegions
     * sets a count for each region whose type is a RegionType entry.
     */
    private fun getRegionNumbers(filterItems: List<SpecialTicketProduct>) =
        getDefaultRegionNoList().keys.associateWith { regionType ->
            getNoOfTicketsOnRegionType(regionType, filterItems)
        }
}
