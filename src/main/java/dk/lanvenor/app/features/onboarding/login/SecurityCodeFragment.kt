/*
 * Drives a four-box SMS security-code screen in the login onboarding flow and sends the entered
 * code to the shared LoginViewModel. Each box has its own TextWatcher that keeps one character,
 * moves focus forward and spreads a multi-character entry over the remaining boxes, while key
 * listeners move focus back when delete is pressed in an empty box. Every edit re-runs validate,
 * and the continue button is enabled only when all four boxes hold a single digit. Flows collected
 * from onCreate drive the progress state, error text, resend blocking and the move to the
 * permission screen or the restore dialog. setupInitialUI assigns the input fields, so it must run
 * before bindEvents or any watcher touches them.
 */
package dk.lanvenor.app.features.onboarding.login

import android.app.Activity
import android.content.Context.INPUT_METHOD_SERVICE
import android.content.res.Configuration
import android.content.res.Configuration.UI_MODE_NIGHT_NO
import android.content.res.Configuration.UI_MODE_NIGHT_UNDEFINED
import android.content.res.Configuration.UI_MODE_NIGHT_YES
import android.graphics.Paint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.invisible
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.WorkerUtils
import dk.lanvenor.app.databinding.FragmentLoginFlowBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.OnboardingActivity
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class SecurityCodeFragment : Hilt_SecurityCodeFragment() {
    private var _binding: FragmentLoginFlowBinding? = null
    /**
     * Throws NullPointerException whenever it is read while _binding is null, that is, before
     * onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so loginData set on the earlier phone-entry step of the same
     * activity is readable here.
     */
    private val loginViewModel by activityViewModels<LoginViewModel>()

    // Input fields
    private lateinit var input1: EditText
    /**
     * Assigned in setupInitialUI; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var input2: EditText
    private lateinit var input3: EditText
    private lateinit var input4: EditText

    // Text watchers
    private val input1Listener =
        object : TextWatcher {
            // Holds the length before each edit so afterTextChanged can tell text that grew from a
            // deletion.
            private var beforeChangeLength: Int = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                beforeChangeLength = s.length
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                if (s.isBlank()) return
                // Four characters arriving at once in the first box, such as a pasted "1234", are
                // split over all four boxes.
                if (s.length == 4) distributeNumbersFromClipboard(s)
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    // Trims a box that grew past one character down to the character left of the
                    // cursor: typing "7" after "5" gives "57" with the cursor at 2, so s[1] = "7"
                    // is kept.
                    if (s.length > beforeChangeLength && s.length > 1) {
                        if (input1.selectionStart > 0) {
                            val lastChar = s[input1.selectionStart - 1]
                            s.clear()
                            s.append(lastChar)
                            input1.setSelection(s.length)
                        }
                    }
                    // Focus advances whenever the box is non-empty after the edit, including after
                    // the trimming above.
                    input2.requestFocus()
                }
                // Re-run on every edit, deletions included, so clearing any box disables the
                // button again.
                binding.onboardContinueBtn.isEnabled = validate()
            }
        }

    private val input2Listener =
        object : TextWatcher {
            private var beforeChangeLength: Int = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                beforeChangeLength = s.length
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                if (s.isBlank()) return
                // Three characters in the second box fill boxes two to four, one character each.
                if (s.length == 3) distributeNumbersFromClipboard(s)
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    if (s.length > beforeChangeLength && s.length > 1) {
                        if (input2.selectionStart > 0) {
                            val lastChar = s[input2.selectionStart - 1]
                            s.clear()
                            s.append(lastChar)
                            input2.setSelection(s.length)
                        }
                    }
                    input3.requestFocus()
                }
                binding.onboardContinueBtn.isEnabled = validate()
            }
        }

    private val input3Listener =
        object : TextWatcher {
            private var beforeChangeLength: Int = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                beforeChangeLength = s.length
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
                // Only splits when the third box was empty before this edit, so pasting "89" into
                // an empty third box gives "8" there and "9" in the fourth.
                if (s.isNotBlank() && beforeChangeLength == 0) {
                    if (s.length == 2) distributeNumbersFromClipboard(s)
                }
            }

            override fun afterTextChanged(s: Editable) {
                if (s.isNotBlank()) {
                    if (s.length > beforeChangeLength && s.length > 1) {
                        if (input3.selectionStart > 0) {
                            val lastChar = s[input3.selectionStart - 1]
                            s.clear()
                            s.append(lastChar)
                            input3.setSelection(s.length)
                        }
                    }
                    input4.requestFocus()
                }
                binding.onboardContinueBtn.isEnabled = validate()
            }
        }

    private val input4Listener =
        object : TextWatcher {
            private var beforeChangeLength: Int = 0

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
                beforeChangeLength = s.length
            }

            // The last box never splits input; extra characters are cut to one by
            // afterTextChanged.
            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // No focus change here because there is no box after this one.
                if (s.isNotBlank()) {
                    if (s.length > beforeChangeLength && s.length > 1) {
                        if (input4.selectionStart > 0) {
                            val lastChar = s[input4.selectionStart - 1]
                            s.clear()
                            s.append(lastChar)
                            input4.setSelection(s.length)
                        }
                    }
                }
                binding.onboardContinueBtn.isEnabled = validate()
            }
        }

    /**
     * Flows are set up once per fragment instance rather than once per view; the shared-element
     * enter transition uses the platform move transition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition =
            TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move)
        setupFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentLoginFlowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        val boxDrawable =
            when (resources.configuration.uiMode.and(Configuration.UI_MODE_NIGHT_MASK)) {
                UI_MODE_NIGHT_YES -> ContextCompat.getDrawable(requireContext(), R.drawable.security_code_box_dark)
                UI_MODE_NIGHT_NO -> ContextCompat.getDrawable(requireContext(), R.drawable.security_code_box)
                UI_MODE_NIGHT_UNDEFINED -> ContextCompat.getDrawable(requireContext(), R.drawable.security_code_box)
                else -> ContextCompat.getDrawable(requireContext(), R.drawable.security_code_box)
            }
        // The same Drawable instance is set as the background of all four boxes.
        binding.digit1.background = boxDrawable
        binding.digit2.background = boxDrawable
        binding.digit3.background = boxDrawable
        binding.digit4.background = boxDrawable
        validate()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // setupInitialUI must come first because it assigns input1 to input4, which bindEvents
        // uses.
        setupInitialUI()
        setupTranslations()
        bindEvents()
        binding.digit1.requestFocus()
    }

    override fun applyInsets(v: View) {
        // Keeps the side padding, sets top and bottom padding to zero, and returns the insets
        // unchanged so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            view.updatePadding(left = view.paddingLeft, right = view.paddingRight, top = 0, bottom = 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun bindEvents() {
        binding.backBtn.setOnClickListener {
            findNavController().safeNavigateUp()
        }
        bindInputListeners()
        // A delete in the empty first box is consumed with no effect since there is no earlier
        // box; returning false in other cases lets the normal deletion happen.
        input1.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (input1.text.isEmpty()) {
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // Delete in an empty box only moves focus to the previous box; that box's digit stays
        // until delete is pressed again.
        input2.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (input2.text.isEmpty()) {
                    input1.requestFocus()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        input3.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (input3.text.isEmpty()) {
                    input2.requestFocus()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        input4.setOnKeyListener { view, i, keyEvent ->
            if (i == KeyEvent.KEYCODE_DEL && keyEvent.action == KeyEvent.ACTION_DOWN) {
                if (input4.text.isEmpty()) {
                    input3.requestFocus()
                    true
                } else {
                    false
                }
            } else {
                false
            }
        }
        // The keyboard is hidden before the code is submitted.
        binding.onboardContinueBtn.setOnClickListener {
            closeKeyboard(it)
            verifyCode()
        }

        binding.sendNewSmsButton.setOnClickListener {
            TransitionManager.beginDelayedTransition(binding.controlsFl, fadeTrans)
            // Resends the SMS by running login again with the stored country and phone; if
            // loginData has no value, no request is made.
            loginViewModel.loginData.value?.let {
                loginViewModel.login(it.country, it.phone)
            }

            binding.onboardPhoneEt.setText(null)
        }
    }

    /**
     * The watchers are fields, so the same instances added here can be removed later by
     * unbindInputListeners.
     */
    private fun bindInputListeners() {
        input1.addTextChangedListener(input1Listener)
        input2.addTextChangedListener(input2Listener)
        input3.addTextChangedListener(input3Listener)
        input4.addTextChangedListener(input4Listener)
    }

    private fun closeKeyboard(view: View) {
        val imm = requireContext().getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /**
     * Writes a multi-character entry into the last boxes: a string of length n fills the last n
     * boxes in order, so "234" arriving in the second box sets boxes two, three and four.
     */
    private fun distributeNumbersFromClipboard(charSequence: CharSequence) {
        // Watchers are removed first so the setText calls below do not trigger them again and
        // start another split or focus move.
        unbindInputListeners()
        when (charSequence.length) {
            1 -> input4.setText(charSequence[0].toString())
            2 -> {
                input3.setText(charSequence[0].toString())
                input4.setText(charSequence[1].toString())
            }
            3 -> {
                input2.setText(charSequence[0].toString())
                input3.setText(charSequence[1].toString())
                input4.setText(charSequence[2].toString())
            }
            4 -> {
                input1.setText(charSequence[0].toString())
                input2.setText(charSequence[1].toString())
                input3.setText(charSequence[2].toString())
                input4.setText(charSequence[3].toString())
            }
        }
        input4.requestFocus()
        // Watchers are added back after one second; until then edits in the boxes skip trimming,
        // focus moves and button updates.
        mainHandler.postDelayed({ bindInputListeners() }, 1_000L)
        // The button is set directly here because the watchers that would normally do it are
        // detached.
        binding.onboardContinueBtn.isEnabled = validate()
    }

    /**
     * Joins the boxes in order, so "1", "2", "3", "4" gives "1234".
     */
    private fun getVerificationCode() = "${binding.digit1.text}${binding.digit2.text}${binding.digit3.text}${binding.digit4.text}"

    /**
     * While loading, the phone field and continue button are disabled and the progress bar shown;
     * afterwards the button is shown again and its enabled state comes from validate rather than
     * being turned on outright.
     */
    private fun handleProgress(loading: Boolean) {
        if (loading) {
            binding.onboardPhoneEt.isEnabled = false
            binding.onboardContinueBtn.isEnabled = false
            binding.progressPb.visible()
        } else {
            binding.progressPb.gone()
            binding.onboardContinueBtn.visible()
            binding.onboardContinueBtn.isEnabled = validate()
            binding.onboardPhoneEt.isEnabled = true
        }
        TransitionManager.beginDelayedTransition(binding.controlsFl, fadeTrans)
    }

    private fun navigateToPermissionScreen() {
        // Navigates first and then sets RESULT_OK on the host activity.
        findNavController().safeNavigate(
            SecurityCodeFragmentDirections.actionSecurityCodeFragmentToGrantPermission(),
        )
        requireActivity().setResult(Activity.RESULT_OK)
    }

    private fun restoreUser() {
        // Nothing happens unless the host is an OnboardingActivity.
        val activity = activity
        if (activity is OnboardingActivity) {
            activity.openRestore()
        }
    }

    private fun setupFlows() {
        collectFlow(loginViewModel.getViewErrorFlow()) {
            showErrorDialog(it)
        }

        collectFlow(loginViewModel.getLoadingFlow()) {
            handleProgress(it)
        }

        // The notification worker is started for every emission; false goes straight to the
        // permission screen, true asks the user whether to restore, with the negative answer also
        // going to the permission screen.
        collectFlow(loginViewModel.smsVerificationShallRestore) {
            WorkerUtils.runNotificationWorker(requireContext())
            if (!it) {
                navigateToPermissionScreen()
            } else {
                Dialogger.showRestoreUserDialog(
                    requireActivity(),
                    onPositive = {
                        restoreUser()
                    },
                    onNegative = {
                        navigateToPermissionScreen()
                    },
                )
            }
        }

        collectFlow(loginViewModel.verificationError) {
            if (it) {
                binding.errorMessage.visible()
            } else {
                // invisible keeps the message's space in the layout, so showing or hiding it does
                // not shift the views around it.
                binding.errorMessage.invisible()
            }
        }

        collectFlow(loginViewModel.blockSendSmsButton) {
            if (it) {
                binding.sendNewSmsButton.apply {
                    isEnabled = false
                    // A blocked resend button is disabled and faded to alpha 0.1.
                    alpha = 0.1f
                }
            } else {
                binding.sendNewSmsButton.apply {
                    isEnabled = true
                    alpha = 1.0f
                }
            }
        }
    }

    private fun setupInitialUI() {
        // The layout also holds a login input table, which is hidden here while the code boxes are
        // shown.
        binding.loginInputTable.gone()
        binding.codeLayout.visible()
        binding.securityCodeLayout.visible()
        binding.verificationCodeLabel.text = Translation.onboarding.verificationCode
        binding.onboardNewSmsBtn.visible()
        binding.loginDotIndicator.visible()
        binding.sendNewSmsButton.visible()
        binding.sendNewSmsButton.paintFlags = Paint.UNDERLINE_TEXT_FLAG

        input1 = binding.digit1
        input2 = binding.digit2
        input3 = binding.digit3
        input4 = binding.digit4
        // Starts disabled because all boxes are empty; the watchers enable it once four digits are
        // present.
        binding.onboardContinueBtn.isEnabled = false
        // Selects the dot at index 2 of the step indicator.
        binding.loginDotIndicator.selectDot(2)
    }

    private fun setupTranslations() {
        binding.apply {
            onboardTitleTv.text = Translation.onboarding.smsTitle
            onboardTitle2Tv.text = Translation.onboarding.smsInfo
            onboardPhoneTil.hint = Translation.onboarding.smsHint
            val (country, phone) =
                loginViewModel.loginData.value?.let {
                    it.country to it.phone
                } ?: ("" to "")
            onboardNewSmsBtn.text = "${Translation.onboarding.codeSentTo} $country $phone"
            onboardContinueBtn.text = Translation.defaultSection.continy
        }
    }

    /**
     * Must remove the exact instances that bindInputListeners added, which the shared fields
     * ensure.
     */
    private fun unbindInputListeners() {
        input1.removeTextChangedListener(input1Listener)
        input2.removeTextChangedListener(input2Listener)
        input3.removeTextChangedListener(input3Listener)
        input4.removeTextChangedListener(input4Listener)
    }

    /**
     * Checks each box in turn: blank fails, text that does not parse as Int fails, and a parsed
     * value outside 0..9 fails, so "7" passes, "x" fails to parse and "-1" parses but is out of
     * range.
     */
    private fun validate(): Boolean {
        val c1 = binding.digit1.text.toString()
        val c2 = binding.digit2.text.toString()
        val c3 = binding.digit3.text.toString()
        val c4 = binding.digit4.text.toString()

        if (c1.isBlank() || c2.isBlank() || c3.isBlank() || c4.isBlank()) return false
        val c1AsInt = c1.toIntOrNull()
        val c2AsInt = c2.toIntOrNull()
        val c3AsInt = c3.toIntOrNull()
        val c4AsInt = c4.toIntOrNull()
        if (c1AsInt == null || c2AsInt == null || c3AsInt == null || c4AsInt == null) return false

        val acceptedRange = 0..9
        return c1AsInt in acceptedRange && c2AsInt in acceptedRange &&
            c3AsInt in acceptedRange && c4AsInt in acceptedRange
    }

    /**
     * The joined code is trimmed before being sent for validation, and the delayed transition
     * animates the layout changes that follow.
     */
    private fun verifyCode() {
        TransitionManager.beginDelayedTransition(binding.controlsFl, fadeTrans)
        loginViewModel.validateSMSCode(getVerificationCode().trim())
    }
}
