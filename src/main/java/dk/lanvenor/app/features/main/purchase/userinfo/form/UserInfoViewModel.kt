/*
 * Backs a form for editing a customer's first name, last name, email and birthday. It fills a
 * state flow once at construction from the customer manager, then lets the UI patch text fields
 * and pick a birthday through a date picker delivered over a one-time channel. Saving sends the
 * current snapshot through the update use case; success emits one saved event and failure clears
 * loading and emits a mapped error.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.form

import androidx.lifecycle.createOneTimeChannel
import androidx.lifecycle.emitStdError
import androidx.lifecycle.setLoading
import androidx.lifecycle.viewModelScope

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import dk.lanvenor.app.arch.extensions.onError
import dk.lanvenor.app.arch.extensions.onSuccess
import dk.lanvenor.app.arch.extensions.toDate
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.ui.BaseViewModel
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.ui.errorhandling.mapToStdError
import dk.lanvenor.app.core.usecases.user.UpdateCustomerUseCase
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack

import java.time.LocalDate
import java.util.Calendar

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserInfoViewModel @Inject constructor(
    private val customerManger: CustomerManager,
    private val updateCustomerUseCase: UpdateCustomerUseCase
) : BaseViewModel() {

    /**
     * Each dialog is built when openCalendar runs and is received once by a collector through
     * receiveAsFlow.
     */
    private val _openDatePicker = createOneTimeChannel<DatePickerDialog>()
    private val _userData = MutableStateFlow(UserData())
    private val _userSaved = createOneTimeChannel<Unit>()

    val openDatePicker: Flow<DatePickerDialog> = _openDatePicker.receiveAsFlow()
    val userSavedEvent: Flow<Unit> = _userSaved.receiveAsFlow()
    /**
     * Read-only view of the same mutable flow, so UI collectors see every update.
     */
    val userData: StateFlow<UserData> = _userData

    init {
        configureUserData()
    }

    fun openCalendar() {
        viewModelScope.launch {
            _openDatePicker.send(setupDatePickerDialog())
        }
    }

    /**
     * The state is read once here, so edits made after this call are not part of the request.
     */
    fun safeUserData() {
        val userData = _userData.value
        updateCustomerUseCase
            .invoke(
                userData.firstName, userData.lastName, userData.email, userData.birthday,
            )
            .onStart { setLoading(true) }
            .onSuccess { _userSaved.send(Unit) }
            .onError {
                // Loading is reset only on error; the success branch sends the saved event without
                // clearing it.
                setLoading(false)
                emitStdError(it.mapToStdError())
            }
            .launchIn(viewModelScope)
    }

    // Null arguments keep the current value of that field.
    fun updateUserData(firstName: String? = null, lastName: String? = null, email: String? = null) =
        _userData.update { userData ->
            userData.copy(
                firstName = firstName ?: userData.firstName,
                lastName = lastName ?: userData.lastName,
                email = email ?: userData.email,
            )
        }

    /**
     * Missing names or email become empty strings for the text fields, while a missing birthday
     * stays null.
     */
    private fun configureUserData() {
        val customer = customerManger.customer
        _userData.value = UserData(
            firstName = customer.firstName ?: "",
            lastName = customer.lastName ?: "",
            email = customer.email ?: "",
            birthday = customer.birthday?.toLocalDate()
        )
    }

    private fun setupDatePickerDialog(): DatePickerDialog {
        val calendarListener =
            DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                val date = Calendar.getInstance().apply { set(year, monthOfYear, dayOfMonth) }
                _userData.update { userData ->
                    userData.copy(birthday = date.toLocalDate())
                }
            }

        // This calendar holds today and becomes the latest date the dialog allows.
        val calendar = Calendar.getInstance()
        val maxDate = AppTime.nowDateJava().toDate()
        calendar.time = maxDate

        val minDate = Calendar.getInstance()
        minDate.time = LocalDate.of(1900, 1, 1).toDate()

        // Start at the stored birthday, or today if none is set.
        val initialDate = Calendar.getInstance()
        // For example, a stored birthday of 1990-05-04 opens the dialog on that date, and with no
        // birthday it opens on today.
        initialDate.time = _userData.value.birthday?.toDate() ?: AppTime.nowDateJava().toDate()

        val dpd = DatePickerDialog.newInstance(
            calendarListener,
            initialDate
        )

        dpd.locale = NStack.language
        dpd.setTitle(Translation.cardconfig.startDateLabel)

        // Dates can be picked from 1 January 1900 up to today.
        dpd.setMinDate(minDate)
        dpd.setMaxDate(calendar)
        return dpd
    }
}
