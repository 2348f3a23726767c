/*
 * Lets a customer edit the phone number stored on their profile and confirm it with a verification
 * code. onCreate fills the country code and number fields from CustomerManager and attaches
 * digit-only filters, watchers and focus listeners. These check input with libphonenumber and show
 * or hide the confirm section, and onCreate then subscribes to the view model's flows. The confirm
 * button sends the trimmed fields to the view model, whose success flow opens a code dialog. The
 * code goes back to the view model, and the boolean result either hides the confirm section or
 * offers a retry dialog. Listeners are attached only after the fields are filled, so pre-filling
 * triggers none of them.
 */
package dk.lanvenor.app.features.main.profile.changePhone

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.ActivityChangePhoneBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject

@AndroidEntryPoint
class ChangePhoneActivity : Hilt_ChangePhoneActivity() {

  private lateinit var binding: ActivityChangePhoneBinding

  @Inject lateinit var customer: CustomerManager
  private val changePhoneViewModel: ChangePhoneViewModel by viewModels()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    changePhoneViewModel.getRecaptchaClient(application)
    binding = ActivityChangePhoneBinding.inflate(LayoutInflater.from(this))
    setContentView(binding.root)
    window.enterTransition = slideRightTransition
    window.exitTransition = slideRightTransition

    // Toolbar navigation icon
    binding.toolbarInclude.toolbarTitle.text = Translation.userphonenumberprofile.title
    binding.toolbarInclude.toolbar.setNavigationContentDescription(
      Translation.defaultSection.back
    )
    binding.toolbarInclude.toolbarTitle.contentDescription =
      Translation.userphonenumberprofile.title + " " + Translation.accessibility.header
    binding.toolbarInclude.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
    // Finishes after running the window's exit transition rather than closing at once.
    binding.toolbarInclude.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }

    // Fill out previously used phone information
    binding.changePhoneCountryCodeTil.hint = Translation.onboarding.countryCodeHint
    // A missing stored value gives an empty field with the cursor at 0; otherwise the cursor is
    // placed after the stored text.
    binding.changePhoneCountryCodeEt.setText(customer.customer.countryCode ?: "")
    binding.changePhoneCountryCodeEt.setSelection(customer.customer.countryCode?.length ?: 0)
    // The filter is attached after setText, so the stored value is never run through it; from here
    // on, typed or pasted text may only hold digits or spaces.
    binding.changePhoneCountryCodeEt.setDigitOrEmpty()
    binding.changePhonePhoneTil.hint = Translation.onboarding.phoneHint
    binding.changePhonePhoneEt.setText(customer.customer.phone ?: "")
    binding.changePhonePhoneEt.setSelection(customer.customer.phone?.length ?: 0)
    binding.changePhonePhoneEt.setDigitOrEmpty()

    // Confirm phone number button
    binding.changePhoneConfirmBtn.setOnClickListener {
      changePhoneNumber()
    }

    // Starting state: the section shows only for unverified customers, and wasPhoneChanged
    // re-evaluates it on every edit of either field.
    binding.changePhoneConfirmLl.visibility =
      if (customer.customer.isVerified()) View.GONE else View.VISIBLE

    // Handle UI input and for country code
    binding.changePhoneCountryCodeEt.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
      override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        val t1 = binding.changePhoneCountryCodeEt.text.toString()
        // Typing '4' into an empty field gives '4', which becomes '+4' here.
        if (!t1.trim().startsWith("+")) {
          // Adding "+" here re-enters this watcher, and the prefix check is what stops another "+"
          // being added once the text starts with one. The digit filter is lifted for the insert,
          // as it would drop the "+".
          val digitFilters = binding.changePhoneCountryCodeEt.filters
          binding.changePhoneCountryCodeEt.filters = arrayOf()
          binding.changePhoneCountryCodeEt.text?.insert(0, "+")
          binding.changePhoneCountryCodeEt.filters = digitFilters
        }
        // A valid code moves focus to the number field, and the country field's focus listener
        // then clears its error as it loses focus.
        if (validateCountry()) {
          binding.changePhonePhoneEt.requestFocus()
        } else {
          val t = binding.changePhoneCountryCodeEt.text.toString()
          // While typing, only invalid entries of four or more characters, such as '+123', get an
          // error; shorter ones such as '+12' show an error only when focus leaves.
          if (t.trim().length >= 4) {
            binding.changePhoneCountryCodeTil.error =
              Translation.onboarding.invalidShort
          }
        }
        wasPhoneChanged()
      }

      override fun afterTextChanged(p0: Editable?) {}
    })

    // Handle UI input and for country code
    binding.changePhoneCountryCodeEt.onFocusChangeListener =
      View.OnFocusChangeListener { p0, hasFocus ->
        binding.changePhoneCountryCodeTil.error =
          if (!hasFocus && !validateCountry()) {
            // Losing focus with an unsupported code sets the error; gaining focus, or leaving with
            // a supported code, clears it.
            Translation.onboarding.invalidShort
          } else {
            ""
          }
      }

    // Handle UI input for phone number
    binding.changePhonePhoneEt.setOnEditorActionListener { editText, actionId, event ->
      val valid = validate()
      if (valid) {
        binding.changePhoneConfirmBtn.requestFocus()
      } else {
        binding.changePhonePhoneTil.error = Translation.onboarding.invalidShort
      }
      // Returning true consumes the action. An invalid number therefore blocks the keyboard's
      // default action, while a valid one moves focus to the confirm button and lets the action
      // through.
      !valid
    }

    binding.changePhonePhoneEt.onFocusChangeListener =
      View.OnFocusChangeListener { p0, hasFocus ->
        if (!hasFocus && !validatePhone()) {
          binding.changePhonePhoneTil.error = Translation.onboarding.invalidShort
        } else {
          binding.changePhonePhoneTil.error = ""
        }
      }

    binding.changePhonePhoneEt.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Any edit clears the number error; it is set again only on focus loss or on an editor
        // action.
        binding.changePhonePhoneTil.error = ""
        wasPhoneChanged()
      }

      override fun afterTextChanged(s: Editable?) {}
    })

    setupFlows()
  }

  /**
   * sourceIndex and destIndex bound the range of source being inserted. Returning "" rejects the
   * whole insertion, so pasting '12a3' adds nothing, while null keeps it as is. Deletions have an
   * empty range and always pass.
   */
  private fun TextInputEditText.setDigitOrEmpty() {
    filters = arrayOf(
      InputFilter {
          source,
        sourceIndex,
        destIndex,
        destNonFilteredString,
        destFilteredStringStart,
        destFilteredStringEnd,
        ->
        for (i in sourceIndex until destIndex) {
          if (!Character.isDigit(source[i]) && source[i] != ' ') {
            return@InputFilter ""
          }
        }
        null
      }
    )
  }

  private fun changePhoneNumber() {
    val phoneCountryCode = binding.changePhoneCountryCodeEt.text.toString().trim()
    val phoneNumber = binding.changePhonePhoneEt.text.toString().trim()

    // The country code keeps its '+' prefix, so this sends e.g. '+45' and '12345678'.
    changePhoneViewModel.changePhoneNumber(phoneCountryCode, phoneNumber)
  }

  private fun confirm(confirmationCode: String) {
    changePhoneViewModel.confirmPhoneNumber(confirmationCode)
  }

  private fun fail() {
    BasePromptDialog(this)
      .setTitle(Translation.onboarding.smsWrongTitle)
      .setMessage(Translation.onboarding.smsWrongtext)
      .setNegativeButton(Translation.onboarding.smsWrongNew) {
        it.dismiss()
      }
      .setPositiveButton(Translation.onboarding.smsWrongTry) {
        // Reopens code entry without sending the number again; the negative button only closes the
        // dialog.
        showConfirmCodeDialog()
        it.dismiss()
      }.show()
  }

  private fun setupFlows() {
    // Emits once the view model accepts the new number, and prompts for the verification code.
    collectFlow(changePhoneViewModel.successPhoneChangeShF) {
      showConfirmCodeDialog()
    }
    collectFlow(changePhoneViewModel.viewErrorFlow) {
      showErrorDialog(it)
    }
    collectFlow(changePhoneViewModel.phoneConfirmResult) {
      if (it) success() else fail()
    }
    collectFlow(changePhoneViewModel.loadingFlow) { isLoading ->
      if (isLoading) {
        // The button stays disabled while a request is loading, so it can't be tapped again until
        // loading ends.
        binding.changePhoneConfirmBtn.disableAndGreyOut()
        binding.changePhoneNumberProgress.visible()
      } else {
        binding.changePhoneConfirmBtn.enableAndResetColor()
        binding.changePhoneNumberProgress.gone()
      }
    }
  }

  private fun showConfirmCodeDialog() {
    val dialog = BasePromptDialog(this)
    dialog
      .setTitle(Translation.userphonenumberprofile.verifyAlertTitle)
      .setMessage(Translation.userphonenumberprofile.verifyAlertInfo)
      .setPositiveButton(Translation.userphonenumberprofile.verifyAlertButton) {
        val input = dialog.getGenericInputText()
        // The input is checked untrimmed here, and a code shorter than four characters leaves the
        // dialog open with no message.
        if (input.length >= 4) {
          confirm(input)
          dialog.dismiss()
        }
      }
      .setNegativeButton(Translation.defaultSection.cancel) { dialog.dismiss() }
      .setInputField(
        Translation.onboarding.verificationCode,
        "",
        null,
        { editText, actionId, keyEvent ->
          val input = (editText as EditText).text.toString().trim()
          val valid = input.length >= 4
          // 6 is the "done" IME action
          if (valid && actionId == 6) {
            confirm(input)
            dialog.dismiss()
          }
          // Returning true keeps the keyboard action consumed while the code is too short.
          !valid
        },
        2
      )
      .show()
  }

  private fun success() {
    binding.changePhoneConfirmLl.visibility = View.GONE
  }

  private fun validate(): Boolean {
    // Only the number is checked, but validatePhone also needs a usable country code to derive the
    // region.
    return validatePhone()
  }

  private fun validateCountry(): Boolean {
    val countryCode = binding.changePhoneCountryCodeEt.text.toString().trim()
    val countryCodeLong = try {
      // The '+' parses as a sign, so '+45' becomes 45. Anything unparsable becomes 0, which is
      // then looked up like any other value.
      countryCode.toInt()
    } catch (nfe: Throwable) {
      0
    }
    return PhoneNumberUtil.createInstance(this)
      .supportedCallingCodes
      .contains(countryCodeLong)
  }

  private fun validatePhone(): Boolean {
    val countryCode = binding.changePhoneCountryCodeEt.text.toString().trim()
    val phoneNumber = binding.changePhonePhoneEt.text.toString().trim()
    // A blank country code or blank number is invalid without calling the library.
    if (countryCode.isNotBlank() && phoneNumber.isNotBlank()) {
      val phoneUtil = PhoneNumberUtil.createInstance(this)
      val phoneNumberProto = try {
        // The region comes from the numeric code, e.g. '+45' becomes 45 and then its region. Any
        // parse failure, including a non-numeric code, counts as invalid.
        phoneUtil.parse(
          phoneNumber,
          phoneUtil.getRegionCodeForCountryCode(countryCode.toInt())
        )
      } catch (e: Throwable) {
        return false
      }
      return phoneUtil.isValidNumber(phoneNumberProto)
    }
    return false
  }

  private fun wasPhoneChanged(): Boolean {
    val countryCode = binding.changePhoneCountryCodeEt.text.toString().trim()
    val phoneNumber = binding.changePhonePhoneEt.text.toString().trim()
    // False only when both trimmed fields exactly equal the stored values; a null stored value
    // never equals the text, so it counts as changed.
    val phoneChanged = !(
      (countryCode == customer.customer.countryCode) &&
        phoneNumber == customer.customer.phone
      )
    binding.changePhoneConfirmLl.visibility =
      if (validate() && phoneChanged || !customer.customer.isVerified()) View.VISIBLE else View.GONE
    return phoneChanged
  }
}
