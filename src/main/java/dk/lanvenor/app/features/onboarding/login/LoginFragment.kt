/*
 * Runs the phone-number step of onboarding. The user picks a calling code and types a number, the
 * fragment checks the pair with libphonenumber, and then it passes the pair to the activity-scoped
 * LoginViewModel. onCreate subscribes to the view model's loading, logged-in and error flows, so
 * navigation and error dialogs come from those emissions and not from login() itself.
 * onViewCreated then sets the texts, listeners and terms link, and onResume re-enables the inputs.
 * Each text, country or loading change recomputes the continue button's enabled state from
 * validate().
 */
package dk.lanvenor.app.features.onboarding.login

import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.transition.TransitionManager
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import com.google.android.material.textfield.TextInputEditText
import com.hbb20.CountryCodePicker
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.openBrowser
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentLoginFlowBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import timber.log.Timber

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login_flow) {

    private val binding: FragmentLoginFlowBinding by viewBinding(FragmentLoginFlowBinding::bind)

    /**
     * Activity-scoped, so this fragment shares the same instance, its loginData and its login
     * state with the activity's other fragments.
     */
    private val loginViewModel: LoginViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Uses the platform move transition, so shared elements slide into their new positions
        // when this screen opens.
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)

        // Subscribes once per fragment instance, not once per view.
        setupFlows()
        loginViewModel.getRecaptchaClient(requireActivity().application)
    }

    override fun onResume() {
        super.onResume()
        // The mask keeps only the night-mode bits of uiMode. In dark mode the phone field is
        // tinted darkerGrey, and otherwise a null tint restores the default.
        val nightModes = resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        when (nightModes) {
            Configuration.UI_MODE_NIGHT_YES -> binding.onboardPhoneEt.backgroundTintList =
                ColorStateList.valueOf(requireContext().getColor(R.color.darkerGrey))
            else -> binding.onboardPhoneEt.backgroundTintList = null
        }

        // Undoes the disabling done by showLoading(true), so a number typed before leaving the
        // screen can still be sent.
        binding.onboardCountryCodeEt.isEnabled = true
        binding.onboardPhoneEt.isEnabled = true
        binding.onboardContinueBtn.isEnabled = validate()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTranslations()
        bindEvents()
        setupUI()

        binding.onboardPhoneEt.requestFocus()
    }

    /**
     * Sets the top and bottom padding to zero on every insets pass and keeps the left and right
     * padding. It returns the insets unchanged, so they still reach the children.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { v, insets ->
            v.setPadding(v.paddingLeft, 0, v.paddingRight, 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * Rejects a whole insertion if any inserted character is neither a digit nor a space.
     * Returning "" drops that insertion and null accepts it. For example, typing "12 34" is kept,
     * but pasting "+4512" inserts nothing. Assigning the array replaces any filters already on the
     * field.
     */
    private fun TextInputEditText.setDigitOrEmpty() {
        filters = arrayOf(InputFilter { source, start, end, dest, dstart, dend ->
            for (index in start until end) {
                if (!source[index].isDigit() && source[index] != ' ') {
                    return@InputFilter ""
                }
            }
            return@InputFilter null
        })
    }

    private fun bindEvents() {
        // Shows the short error only when focus leaves the picker with an unsupported calling
        // code, and otherwise sets the error to an empty string.
        binding.onboardCountryCodeEt.setOnFocusChangeListener { _, hasFocus ->
            binding.onboardCountryCodeTil.error =
                if (!hasFocus && !validateCountry()) Translation.onboarding.invalidShort else ""
        }

        binding.onboardCountryCodeEt.setOnCountryChangeListener {
            binding.onboardContinueBtn.isEnabled = validate()
        }

        // Calls login() only for a valid number. The listener returns true (handled) only when the
        // number is invalid, so after a valid submit the default editor action still runs.
        binding.onboardPhoneEt.setOnEditorActionListener { _, _, _ ->
            val isValid = validate()
            if (isValid)
                login()
            !isValid
        }

        binding.onboardPhoneEt.setOnFocusChangeListener { _, hasFocus ->
            binding.onboardPhoneTil.error =
                if (!hasFocus && !validatePhone()) Translation.onboarding.invalidShort else ""
        }
        // Both onTextChanged and afterTextChanged recompute the button state, so validate() runs
        // twice for each edit with the same result.
        binding.onboardPhoneEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                binding.onboardContinueBtn.isEnabled = validate()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                binding.onboardContinueBtn.isEnabled = validate()
            }

        })
        binding.onboardContinueBtn.setOnClickListener {
            login()
        }
    }

    /**
     * Animates controlsFl with fadeTrans, builds "+45" from a selected code of "45", and trims the
     * number. The outcome arrives through the flows subscribed in setupFlows.
     */
    private fun login() {
        TransitionManager.beginDelayedTransition(binding.controlsFl, fadeTrans)
        val countryCode =
            "+${binding.onboardCountryCodeEt.selectedCountryCode}" // Prefix with + and append selected countrycode
        val phoneNumber = binding.onboardPhoneEt.text.toString().trim()
        loginViewModel.login(countryCode, phoneNumber)
    }

    /**
     * Matches by substring on the NStack language, checking "da" before "en". Any other language
     * leaves the picker's default unchanged.
     */
    private fun setCountryPickerLanguage() {
        return when {
            NStack.getLanguage().language.contains("da") -> binding.onboardCountryCodeEt.changeDefaultLanguage(
                CountryCodePicker.Language.DANISH
            )
            NStack.getLanguage().language.contains("en") -> binding.onboardCountryCodeEt.changeDefaultLanguage(
                CountryCodePicker.Language.ENGLISH
            )
            else -> {
            }
        }
    }

    private fun setupFlows() {
        collectFlow(loginViewModel.loadingFlow) { isLoading -> showLoading(isLoading) }
        // Any emission navigates to the security-code screen, because the emitted value is
        // ignored.
        collectFlow(loginViewModel.isUserLoggedIn) {
            findNavController().safeNavigate(
                LoginFragmentDirections.actionLoginFragmentToSecurityCodeFragment()
            )
        }
        collectFlow(loginViewModel.viewErrorFlow) {
            showErrorDialog(it)
        }
    }

    private fun setupTranslations() {
        setCountryPickerLanguage()
        binding.onboardTitleTv.text = Translation.onboarding.enterPhoneTitle
        binding.onboardTitle2Tv.text = Translation.onboarding.welcomeTitle1
        binding.onboardCountryCodeTil.hint = Translation.onboarding.countryCodeHint
        binding.onboardPhoneTil.hint = Translation.onboarding.phoneHint
        binding.onboardContinueBtn.text = Translation.defaultSection.continy
    }

    private fun setupUI() {
        binding.backBtn.invisible()
        // Sends the Back button to invisible and marks dot 1 on the indicator.
        binding.loginDotIndicator.selectDot(1)

        //Prefill the country from the phone code in the login data
        loginViewModel.loginData.value?.countryAsCodeNumber()?.also {
            // Runs only when loginData and its calling code are both non-null. Otherwise the
            // picker keeps its current country.
            val phoneCodeNumber: Int = it.toInt()
            binding.onboardCountryCodeEt.setCountryForPhoneCode(phoneCodeNumber)
        }

        binding.termsAndCondition.visible()
        val termsText = Translation.onboarding.privacyLinkText
        val clickableText =
            Translation.onboarding.privacyLinkClickableText
        // indexOf returns -1 when the clickable phrase is not in the full text, and the text is
        // then shown plain. For example, "Read our privacy policy" with "privacy policy" gives a
        // start of 9 and an end of 23.
        val startIndexOfLink = termsText.indexOf(clickableText)
        val endIndexOfLink = startIndexOfLink + clickableText.length

        if (startIndexOfLink == -1 || endIndexOfLink > termsText.length) {
            binding.termsAndCondition.text = termsText
        } else {
            val finalText = SpannableString(termsText)
            val clickableSpan: ClickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // If the fragment has detached, context is null and the click does nothing.
                    context?.run {
                        openBrowser(Translation.onboarding.privacyLink)
                    }
                }
            }
            val primaryColorSpan =
                ForegroundColorSpan(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.rejseGuidePrimary
                    )
                )
            // Both spans cover the same range, so the phrase is both tappable and drawn in the
            // primary colour. EXCLUSIVE_EXCLUSIVE stops the spans from growing when text is
            // inserted at their edges.
            finalText.setSpan(
                clickableSpan,
                startIndexOfLink,
                endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            finalText.setSpan(
                primaryColorSpan,
                startIndexOfLink,
                endIndexOfLink,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.termsAndCondition.text = finalText
            // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
            binding.termsAndCondition.movementMethod = LinkMovementMethod.getInstance()
        }

        binding.onboardPhoneEt.setDigitOrEmpty()
        // Overwrites the button text from setupTranslations, because setupUI runs after it in
        // onViewCreated.
        binding.onboardContinueBtn.text = Translation.onboarding.sendSms
    }

    /**
     * While loading, this shows the progress bar and disables the button and picker. When loading
     * ends, the button goes back to its validation result. The phone field is not toggled here.
     */
    private fun showLoading(isLoading: Boolean) {
        if (!isLoading) {
            binding.progressPb.gone()
            binding.onboardContinueBtn.isEnabled = validate()
            binding.onboardCountryCodeEt.isEnabled = true
        } else {
            binding.progressPb.visible()
            binding.onboardContinueBtn.isEnabled = false
            binding.onboardCountryCodeEt.isEnabled = false
        }
    }

    /**
     * Validates the phone number against the selected country code
     */
    private fun validate(): Boolean {
        // Country support is checked only indirectly, through parsing in validatePhone.
        // validateCountry drives just the focus-loss error.
        return validatePhone()
    }

    private fun validateCountry(): Boolean {
        // An empty or non-numeric code becomes 0, which then goes through the supported-code
        // lookup.
        val countryCode = binding.onboardCountryCodeEt.selectedCountryCode.run {
            runCatching {
                toInt()
            }.getOrElse { 0 }
        }
        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        return phoneUtil.supportedCallingCodes.contains(countryCode)
    }

    private fun validatePhone(): Boolean {
        val countryCode = binding.onboardCountryCodeEt.selectedCountryCode
        val phoneNumber = binding.onboardPhoneEt.text.toString().trim()
        // A blank code or number fails before any parsing.
        if (countryCode.isBlank() || phoneNumber.isBlank()) return false

        val phoneUtil = PhoneNumberUtil.createInstance(requireContext())
        // Maps the calling code to a region (for example, 45 maps to DK) and parses the number
        // with that region as its default, so numbers typed without a country prefix are read in
        // that region. A parse failure returns false instead of throwing.
        val phoneNumberObj = runCatching {
            val regionCode = phoneUtil.getRegionCodeForCountryCode(countryCode.toInt())
            phoneUtil.parse(phoneNumber, regionCode)
        }.getOrElse { return false }
        // isValidNumber checks the parsed number's length and pattern against its region's
        // metadata.
        return phoneUtil.isValidNumber(phoneNumberObj)
    }
}
