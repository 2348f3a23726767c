/*
 * Shows an editable form for the customer's name, email and birthday (the phone number is only
 * prefilled), and sends the edits to UserInfoCardViewModel. onCreate picks a FlowType from the
 * launching intent's boolean extras, and the activity finishes at once when none is set. Every
 * text change runs validate(), which passes the trimmed field values and the flow type to the view
 * model. Collected view model flows then set field errors, save button state, field locking,
 * loading, prefill and the result. While resumed, the activity listens on the event bus for reload
 * requests that ask the view model to load the customer again.
 */
package dk.lanvenor.app.features.main.profile.updateProfile

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.disablePaste
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.core.domain.model.Customer
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivityUserinfoBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

@AndroidEntryPoint
class UserInfoCardActivity : Hilt_UserInfoCardActivity() {
    private val viewModel: UserInfoCardViewModel by viewModels()

    /**
     * Each text is the name of a boolean intent extra; onCreate matches them in declaration order,
     * so the first one set to true decides the flow.
     */
    enum class FlowType(val text: String) {
        FROM_PROFILE("calledFromProfile"),
        FROM_PERMISSION("calledFromPermission"),
        FROM_COMMUTER("calledFromCommuter"),
        FROM_YOUTH_CARD("calledFromYouthCard")
    }

    /**
     * Set in onCreate before validate() and setupFlows run. It chooses the title and info texts,
     * is passed to validation, and forces receipt consent in the permission flow.
     */
    private var flowType: FlowType = FlowType.FROM_PROFILE

    /**
     * Created anew on each tap of the date field, so it is uninitialized until the first tap;
     * dateSetListener compares the reporting dialog against it.
     */
    private lateinit var birthdayPickerDialog: DatePickerDialog

    private lateinit var binding: ActivityUserinfoBinding
    /**
     * Start date for the picker; until prefill sets a birthday it holds the current time.
     */
    private var birthdayDate: Date = AppTime.now()

    /**
     * Reads the birthday back from its displayed text with the pattern "d. MMMM yyyy" in the
     * NStack language. If parsing throws, birthDate stays null and the save still goes ahead
     * without a birthday.
     */
    private val continueClicker = View.OnClickListener {
        val firstName = binding.cardInfoFirstnameEt.text.toString().trim()
        val lastName = binding.cardInfoLastnameEt.text.toString().trim()
        val email = binding.cardInfoEmailEt.text.toString().trim()
        var birthDate: Date? = null
        try {
            val inDF = SimpleDateFormat("d. MMMM yyyy", NStack.language)
            birthDate = inDF.parse(binding.cardInfoDateEt.text.toString().trim())
        } catch (_: Exception) {
        }
        // A changed email is saved only after the user confirms the warning dialog. Declining puts
        // the stored email back into the field, and nothing is saved.
        val emailHasBeenChanged = viewModel.customerEmail != email

        if (emailHasBeenChanged) {
            Dialogger.showEmailDeletionWarning(
                this,
                {
                    updateCustomer(firstName, lastName, email, birthDate, emailHasBeenChanged)
                },
                {
                    binding.cardInfoEmailEt.setText(viewModel.customerEmail)
                }
            )
        } else {
            updateCustomer(firstName, lastName, email, birthDate, emailHasBeenChanged)
        }
    }

    /**
     * Calendar month is zero-based, as the picker reports it. Only the year, month and day are
     * replaced, so the time of day stays at the moment the listener runs. Writing the formatted
     * text also fires the text watcher, so validation runs twice.
     */
    private val dateSetListener =
        DatePickerDialog.OnDateSetListener { dialog: DatePickerDialog, y: Int, m: Int, day: Int ->
            when (dialog) {
                birthdayPickerDialog -> {
                    val selectedDate = Calendar.getInstance()
                    selectedDate[y, m] = day
                    binding.cardInfoDateEt.setText(selectedDate.time.dayMonthYearFormat())
                    validate()
                }
                else -> {}
            }
        }

    /**
     * Returning false lets the keyboard action's default handling still run after validation.
     */
    private val validityChecker = TextView.OnEditorActionListener { v, actionId, event ->
        validate()
        false
    }

    /**
     * Validation runs on every keystroke, before the edit is final; the other two callbacks are
     * left empty.
     */
    private val validityEditChecker = object : TextWatcher {
        override fun onTextChanged(cs: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
            validate()
        }

        override fun afterTextChanged(arg0: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 3888 returning RESULT_OK closes this screen with success. Any other
        // result, including other request codes, closes it as canceled.
        if (requestCode == 3888 && resultCode == RESULT_OK) {
            setResult(Activity.RESULT_OK)
            supportFinishAfterTransition()
        } else {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }
    }

    override fun onBackPressed() {
        setResult(Activity.RESULT_CANCELED)
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserinfoBinding.inflate(inflator)
        setContentView(binding.root)
        // The same slide transition is used for entering and leaving, which
        // supportFinishAfterTransition plays on every exit path.
        window.enterTransition = slideBottomTransition
        window.exitTransition = slideBottomTransition

        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }

        // setTranslations sets the commuter title and helper text first; prepareViewsToUpdateState
        // later overwrites both once flowType is known.
        setTranslations()
        setListeners()

        // With no matching extra, the activity closes as canceled and returns early, so
        // prepareViewsToUpdateState, validate and setupFlows never run.
        flowType = when {
            intent?.getBooleanExtra(FlowType.FROM_PROFILE.text, false) == true -> FlowType.FROM_PROFILE
            intent?.getBooleanExtra(FlowType.FROM_PERMISSION.text, false) == true -> FlowType.FROM_PERMISSION
            intent?.getBooleanExtra(FlowType.FROM_COMMUTER.text, false) == true -> FlowType.FROM_COMMUTER
            intent?.getBooleanExtra(FlowType.FROM_YOUTH_CARD.text, false) == true -> FlowType.FROM_YOUTH_CARD
            else -> null
        } ?: run {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
            return
        }

        prepareViewsToUpdateState()
        validate()
        setupFlows()
    }

    /**
     * Unsubscribing in onPause pairs with subscribing in onResume, so reload events are handled
     * only while the screen is in the foreground.
     */
    override fun onPause() {
        unsubscribeToEventBus()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        subscribeToEventBus()
    }

    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadUserEvent(event: ReloadUserEvent) {
        Timber.i("Got reload user event")
        viewModel.loadCustomer()
    }

    private fun prefill(customer: Customer) {
        // A space goes before every character at an even index, so "12345678" becomes " 12 34 56
        // 78". With countryCode "+45" the field shows "+45 12 34 56 78".
        customer.phone?.let { phone ->
            val sb = StringBuilder()
            var i = 0
            var c = 0
            while (i < phone.length) {
                val ch = phone[i]
                if (c % 2 == 0) sb.append(" ")
                sb.append(ch)
                i++
                c++
            }
            binding.cardInfoPhoneNumberEt.setText(customer.countryCode + sb)
        }
        binding.cardInfoFirstnameEt.setText(customer.firstName)
        binding.cardInfoLastnameEt.setText(customer.lastName)
        binding.cardInfoEmailEt.setText(customer.email)
        customer.getBirthday()?.let {
            binding.cardInfoDateEt.setText(it.dayMonthYearFormat())
            birthdayDate = it
            // A copy of the birthday with its year set to 1800 tests for a year before 1800. For
            // example, 5 May 1700 is before 5 May 1800, so the field is cleared and the picker
            // start date resets to now.
            val cal = Calendar.getInstance(NStack.language)
            cal.time = it
            cal[Calendar.YEAR] = 1800
            if (birthdayDate.before(cal.time)) {
                birthdayDate = AppTime.now()
                binding.cardInfoDateEt.setText("")
                binding.cardInfoDateTil.hint = Translation.userinfofields.birthdayLabel
            }
        }
        // The field texts above also trigger the text watcher; this final call validates once more
        // after all fields are filled.
        validate()
    }

    private fun prepareViewsToUpdateState() {
        binding.cardInfoSaveBtn.text = Translation.profile.saveChangesBtn
        binding.toolbarTitle.text = when (flowType) {
            FlowType.FROM_COMMUTER -> Translation.userinfobuycommutercard.title
            FlowType.FROM_YOUTH_CARD -> Translation.userinfoprofile.youthCardTitle
            else -> Translation.userinfoprofile.title
        }
        binding.cardInfotextTv.text = when (flowType) {
            FlowType.FROM_COMMUTER -> Translation.userinfobuycommutercard.info
            FlowType.FROM_YOUTH_CARD -> Translation.userinfoprofile.youthCardInfo
            else -> Translation.userinfoprofile.info
        }
        binding.toolbarTitle.contentDescription = "${binding.toolbarTitle.text} ${Translation.accessibility.header}"
        binding.cardInfotextTv.contentDescription = "${binding.cardInfotextTv.text} ${Translation.accessibility.header}"
        // Clears the helper text that setTranslations added to the birthday field.
        binding.cardInfoDateTil.helperText = ""
    }

    private fun setListeners() {
        binding.cardInfoDateEt.disablePaste()
        // The picker opens at the current birthdayDate and cannot go past today; the lower bound
        // comes from minDate.
        binding.cardInfoDateEt.setOnClickListener {
            val bCal = Calendar.getInstance()
            bCal.time = birthdayDate

            val circleColor = ContextCompat.getColor(this@UserInfoCardActivity, R.color.rejseGuidePrimary)

            birthdayPickerDialog = DatePickerDialog.newInstance(dateSetListener, bCal)
            birthdayPickerDialog.setLocale(NStack.language)
            birthdayPickerDialog.accentColor = circleColor
            birthdayPickerDialog.setTitle(Translation.userinfofields.birthdayLabel)
            val minDate = Calendar.getInstance()
            minDate.set(2, 2, 2)
            birthdayPickerDialog.setMinDate(minDate)
            birthdayPickerDialog.setMaxDate(Calendar.getInstance())
            birthdayPickerDialog.show(supportFragmentManager, null)
            // Called after show(), so the dialog opens on its year list.
            birthdayPickerDialog.showYearPickerFirst(true)
        }

        binding.cardInfoSaveBtn.setOnClickListener(continueClicker)

        binding.cardInfoFirstnameEt.setOnEditorActionListener(validityChecker)
        binding.cardInfoLastnameEt.setOnEditorActionListener(validityChecker)
        binding.cardInfoEmailEt.setOnEditorActionListener(validityChecker)
        binding.cardInfoDateEt.setOnEditorActionListener(validityChecker)

        // The phone number field gets no listeners, so it plays no part in validation.
        binding.cardInfoFirstnameEt.addTextChangedListener(validityEditChecker)
        binding.cardInfoLastnameEt.addTextChangedListener(validityEditChecker)
        binding.cardInfoEmailEt.addTextChangedListener(validityEditChecker)
        binding.cardInfoDateEt.addTextChangedListener(validityEditChecker)
    }

    private fun setTranslations() {
        binding.toolbarTitle.text = Translation.userinfobuycommutercard.title
        binding.toolbarTitle.contentDescription = "${Translation.userinfobuycommutercard.title} ${Translation.accessibility.header}"
        binding.toolbar.navigationContentDescription = Translation.defaultSection.back
        binding.cardInfoPhoneNumberTil.hint = Translation.userinfofields.phonenumberLabel
        binding.cardInfoFirstnameTil.hint = Translation.userinfofields.firstnameLabel
        binding.cardInfoLastnameTil.hint = Translation.userinfofields.lastnameLabel
        binding.cardInfoEmailTil.hint = Translation.userinfofields.emailLabel
        binding.cardInfoDateTil.hint = Translation.userinfofields.birthdayLabel
        binding.cardInfoDateTil.helperText = Translation.userinfobuycommutercard.cantChangeLaterLabel
    }

    private fun setupFlows() {
        // Puts the view model's per-field error texts on the matching inputs.
        collectFlow(this, viewModel.userFormValidationErrors) { errors ->
            binding.cardInfoFirstnameEt.error = errors.firstNameError
            binding.cardInfoLastnameEt.error = errors.lastNameError
            binding.cardInfoEmailEt.error = errors.emailError
            binding.cardInfoDateEt.error = errors.birthDayError
        }

        // The save button is enabled only while the view model reports the whole form as valid.
        collectFlow(this, viewModel.validationResultState) { validationResult ->
            binding.cardInfoSaveBtn.apply {
                if (validationResult) enableAndResetColor()
                else disableAndGreyOut()
            }
        }

        // When changes are locked, name and birthday are greyed out but email stays editable.
        collectFlow(this, viewModel.isDataChangesLocked) { isLocked ->
            if (isLocked) {
                binding.cardInfoFirstnameEt.disableAndGreyOut()
                binding.cardInfoLastnameEt.disableAndGreyOut()
                binding.cardInfoDateEt.disableAndGreyOut()
            } else {
                binding.cardInfoFirstnameEt.enableAndResetColor()
                binding.cardInfoLastnameEt.enableAndResetColor()
                binding.cardInfoDateEt.enableAndResetColor()
            }
        }

        collectFlow(this, viewModel.viewErrorFlow) {
            showErrorDialog(it)
        }

        // The result is set to OK before any dialog. After an email change, the screen closes only
        // when the verification dialog calls back; otherwise it closes at once.
        collectFlow(this, viewModel.userSavedEvent) { emailHasBeenChanged ->
            setResult(Activity.RESULT_OK)
            if (emailHasBeenChanged) showEmailChangedDialog()
            else supportFinishAfterTransition()
        }

        // While a request runs, the progress bar takes the save button's place, so the button
        // cannot be tapped twice.
        collectFlow(this, viewModel.loadingFlow) { loading ->
            if (loading) {
                binding.progressPb.visibility = View.VISIBLE
                binding.cardInfoSaveBtn.visibility = View.GONE
            } else {
                binding.progressPb.visibility = View.GONE
                binding.cardInfoSaveBtn.visibility = View.VISIBLE
            }
        }

        // Null customer data is ignored, which leaves whatever the fields already contain.
        collectFlow(this, viewModel.customerData) { customer ->
            if(customer != null) {
                prefill(customer)
            }
        }
    }

    private fun showEmailChangedDialog() {
        Dialogger.showEmailVerificationHasBeenSent(this) {
            supportFinishAfterTransition()
        }
    }

    private fun updateCustomer(firstName: String, lastName: String, email: String, birthDate: Date?, emailHasBeenChanged: Boolean) {
        // In the permission flow the receipt consent is always given
        val receiptConsent = if (flowType == FlowType.FROM_PERMISSION) true else viewModel.customerReceiptConsent ?: false

        // The birthday is passed as a LocalDate, or null when the text could not be parsed.
        viewModel.updateCustomer(firstName, lastName, email, birthDate?.toLocalDate(), receiptConsent, emailHasBeenChanged)
    }

    private fun validate() {
        val email = binding.cardInfoEmailEt.text.toString().trim()
        val firstName = binding.cardInfoFirstnameEt.text.toString().trim()
        val lastName = binding.cardInfoLastnameEt.text.toString().trim()
        val barthDay = binding.cardInfoDateEt.text.toString().trim()

        // Moves each cursor to the length of the trimmed text, which is the end of the field
        // unless it has surrounding spaces.
        binding.cardInfoFirstnameEt.setSelection(firstName.length)
        binding.cardInfoLastnameEt.setSelection(lastName.length)
        binding.cardInfoEmailEt.setSelection(email.length)

        // The birthday goes through as its displayed text, not as a date; parsing happens only in
        // continueClicker.
        viewModel.validate(
            firstName,
            lastName,
            email,
            barthDay,
            flowType
        )
    }
}
