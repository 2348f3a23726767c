/*
 * Backs a birthday dialog. A date picked in the DatePickerDialog is written to _selectedDate. That
 * value drives selectedDate and the continue-button flag. updateCustomerBirthday sends the date
 * through the use case, with loading and errors bound to the base view model, and emits a one-time
 * event on success. datePickerDialog stays null until initiateBirthdayDatePicker is called.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.birthday

import androidx.lifecycle.bindError
import androidx.lifecycle.bindLoading
import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.viewModelScope

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.usecases.user.UpdateCustomerBirthdayUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

import java.time.LocalDate
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

class BirthdayDialogViewModel @Inject constructor(
    private val updateCustomerBirthdayUseCase: UpdateCustomerBirthdayUseCase,
    private val customerManager: CustomerManager
) : BaseViewModel() {
    /**
     * Read once at construction. It serves both as the dialog's starting date and as its maximum,
     * so no later date can be picked.
     */
    private var initDateForCalendar = AppTime.nowDateJava()

    private val _selectedDate: MutableStateFlow<LocalDate?> = MutableStateFlow(null)
    private val _customerUpdated: Channel<Unit> = createOneTimeChannel()

    val customerUpdatedEvent = _customerUpdated.receiveAsFlow()
    val selectedDate: StateFlow<LocalDate?> = _selectedDate.asStateFlow()

    /**
     * Started eagerly, so it holds false from creation until a date is chosen.
     */
    val isContinueButtonEnabled =
        _selectedDate.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)


    var datePickerDialog: DatePickerDialog? = null
        private set


    fun initiateBirthdayDatePicker() {
        // Each call builds a new dialog and replaces the previous one.
        datePickerDialog = setupDatePickerDialog()
    }

    fun updateCustomerBirthday() {
        // Does nothing when no date has been picked yet.
        _selectedDate.value?.let { selectedDate ->
            updateCustomerBirthdayUseCase(selectedDate)
                .bindLoading(this)
                .bindError(this)
                .onSuccess { _customerUpdated.send(Unit) }
                .launchIn(viewModelScope)
        }
    }

    /**
     * Gives false when no customer is available as well as when the check itself fails.
     */
    fun isCustomerOver18() = customerManager.customerSafe?.isOver18At() == true

    private fun setupDatePickerDialog() =
        DatePickerDialog.newInstance(
            { view, year, monthOfYear, dayOfMonth ->
                val calendar = Calendar.getInstance()
                // monthOfYear goes straight into Calendar.set, which expects a zero-based month.
                // The time of day stays at the current time, but toLocalDate keeps only the date.
                calendar.set(year, monthOfYear, dayOfMonth)
                val date = calendar.toLocalDate()
                _selectedDate.value = date
            },
            Calendar.getInstance().apply {
                time = initDateForCalendar.toDate()
            }
        ).apply {
            locale = NStack.getLanguage()
            val startCalendar = Calendar.getInstance()
            // Sets the earliest selectable birthday to 1 January 1900.
            startCalendar.time = LocalDate.of(1900, 1, 1).toDate()
            setTitle(Translation.cardconfig.startDateLabel)
            minDate = startCalendar
            // Builds a fresh Calendar so the maximum does not share an instance with the initial
            // date.
            maxDate = Calendar.getInstance().apply {
                time = initDateForCalendar.toDate()
            }
        }


}
