/*
 * Runs a four-digit PIN screen that either checks an entry against an encrypted stored PIN or has
 * the user type a new PIN twice and stores it encrypted. Keystrokes go into a hidden EditText
 * whose TextWatcher updates four digit views, and a four-character entry reaches onPinEntered,
 * which branches on definePincode and the attempts counter. Resets go through
 * PinCodeViewModel.startNewCodeFlow and return via startNewCodeFlowEvent, which switches the
 * screen to define mode. The caller receives Activity.RESULT_OK with a RESULT extra of RESULT_OK
 * or RESULT_RESET, or RESULT_CANCELED otherwise; a successful check in BiometricActivity also
 * counts as correct.
 */
package dk.lanvenor.app.features.payment

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.animation.CycleInterpolator
import android.view.inputmethod.EditorInfo
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getMdp
import dk.lanvenor.app.arch.extensions.hideKeyboard
import dk.lanvenor.app.arch.extensions.showKeyboard
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.BiometricUtils
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivityPincodeBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.locksmith.core.Locksmith
import dk.nodes.locksmith.core.models.LocksmithConfiguration
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import timber.log.Timber

/**
 * A pincode activity that lets the user define or verify a pincode, optionally via biometrics.
 */
@AndroidEntryPoint
class PincodeActivity : Hilt_PincodeActivity() {

    private lateinit var binding: ActivityPincodeBinding

    @Inject
    lateinit var sharedPrefs: SharedPrefsRepository

    private val viewModel: PinCodeViewModel by viewModels()

    /**
     * Starts from the intent extra. It is forced to true when no encrypted PIN is stored and by
     * every new-code flow.
     */
    private var definePincode: Boolean = false
    private var dontFingerFace: Boolean = false
    /**
     * Stays empty until a stored PIN is loaded or a new one is encrypted; verification decrypts
     * this value.
     */
    private var encryptedPincode: String = ""
    /**
     * Holds the first entry while defining, so that the second entry can be compared with it.
     */
    private var firstPincode: String = ""
    /**
     * Set from the Boolean carried by startNewCodeFlowEvent. It decides whether a newly defined
     * PIN finishes with RESULT_RESET or RESULT_OK.
     */
    private var cardsWereReset: Boolean = false
    /**
     * In verify mode this counts failed entries (2 warns, 3 offers a reset). In define mode it
     * only marks whether the first entry has been taken. onStartNewCodeFlow zeroes it when the
     * screen switches modes.
     */
    private var attempts: Int = 0

    /**
     * Previous content of the hidden field, used to tell deletions from additions.
     */
    var lastText = ""

    /**
     * True while the digits show the error state; the next keystroke after a failed entry clears
     * it.
     */
    var error = false
        private set

    companion object {
        const val REQ_CODE_PINCODE_ACTIVITY = 4567

        const val BUNDLE_IS_DEFINE_PINCODE = "definePincode"
        const val BUNDLE_DONT_FACE_TOUCH_LOGIN = "dontFingerFace"
        const val BUNDLE_CARD = "card"

        /**
         * Key of the Int extra in the result intent. RESULT_OK and RESULT_RESET are both sent with
         * Activity.RESULT_OK, so callers must read this extra to tell them apart.
         */
        const val RESULT = "result"
        const val RESULT_OK = 1
        const val RESULT_RESET = 2
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityPincodeBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        window.enterTransition = slideBottomTransition
        window.exitTransition = slideBottomTransition
        // Default result, so closing via the close button, back or an error dialog reports
        // cancellation.
        setResult(Activity.RESULT_CANCELED)

        /**
         * Whether pin-code is being defined by user first-time or not?
         */
        definePincode = intent?.getBooleanExtra(BUNDLE_IS_DEFINE_PINCODE, false) ?: false
        dontFingerFace = intent?.getBooleanExtra(BUNDLE_DONT_FACE_TOUCH_LOGIN, false) ?: false

        binding.pincodeMessagesSubtitleTv.setText(Translation.pincode.pinCodeSubTitle)

        initLocksmith()

        // With no stored PIN there is nothing to verify, so the screen switches to defining one.
        if (sharedPrefs.sharedPrefsencryptedPin != null) {
            sharedPrefs.sharedPrefsencryptedPin?.let {
                encryptedPincode = it
            }

            Timber.d("Found encrypted pincode = $encryptedPincode")
        } else {
            definePincode = true
        }

        binding.closeIb.setOnClickListener { finishAfterTransition() }
        binding.forgotPasswordBtn.setOnClickListener {
            showForgotCodeDialog()
        }

        // Returning true for Done consumes the action, so the keyboard's Done key skips its
        // default handling.
        binding.hiddenEt.setOnEditorActionListener { _, actionId, _ ->
            actionId == EditorInfo.IME_ACTION_DONE
        }

        binding.hiddenEt.setCallback {
            finishAfterTransition()
        }

        binding.hiddenEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val text = s.toString()

                // After a failed entry the field still holds four characters, so the next
                // keystroke makes it five. Example: "1234" was wrong and the user types 7, giving
                // "12347". setErrorState(false) runs clearState, which posts setText(""). The post
                // below then sets "7", so input restarts with that digit as the first one.
                if (text.length > 4 && error) {
                    setErrorState(false, null)

                    // Restart input with the last typed character
                    mainHandler.post {
                        binding.hiddenEt.setText(text.last().toString())
                        binding.hiddenEt.setSelection(1)
                    }
                    // Returning here skips updating lastText; clearState has already set it to "".
                    return
                }

                // Calls the activity's two-argument onTextChanged, not this watcher's method. A
                // blank lastText always counts as growth, so the first character is never treated
                // as a deletion.
                if (lastText.isNotBlank() && lastText.length > s.toString().length) {
                    // Text got shorter
                    onTextChanged(s.toString(), true)
                } else {
                    onTextChanged(s.toString(), false)
                }

                lastText = s.toString()
            }
        })

        // Without a card extra the card button is hidden; in define mode it is hidden anyway
        // further down.
        val card = intent?.getSerializableExtra(BUNDLE_CARD) as CreditCard?
        if (card != null) {
            binding.cardInfoBtn.setCompoundDrawablesWithIntrinsicBounds(
                card.getIconRes(false),
                0,
                0,
                0
            )

            binding.cardInfoBtn.textLine1 = card.nameGivenByUser ?: card.getPrintFriendlyType()
            if (!card.lastDigits.isNullOrBlank()) {
                binding.cardInfoBtn.textLine2 = card.getMaskedCardNo()
            }
        } else {
            binding.cardInfoBtn.visibility = GONE
        }

        if (definePincode) {
            binding.pincodeMessagesSubtitleTv.visibility = VISIBLE
            binding.forgotPasswordBtn.visibility = GONE
            binding.cardInfoBtn.visibility = GONE
            binding.pincodeMessageTv.text = Translation.pincode.enterPinCodeLabel
        }

        binding.hiddenEt.requestFocus()

        // Show fingerprint-dialog or keyboard instead
        if (sharedPrefs.useBiometric == true) {
            mainHandler.post {
                launchBiometricIfAvailable()
            }
        } else {
            showKeyboard()
        }

        setContentDescription()
        setupFlows()

        // Runs after setupFlows, so the view model's flows are already being collected before
        // define mode calls startNewCodeFlow.
        initFlow()
    }

    /**
     * In verify mode this sets the verify prompt. In define mode it asks the view model for a
     * new-code flow, whose event then sets up the define UI through onStartNewCodeFlow. Either way
     * the digits are reset so that digit 0 is marked current.
     */
    private fun initFlow() {
        if (!definePincode) {
            binding.pincodeMessageTv.text = Translation.pincode.verifyCodeLabel
            binding.pincodeMessagesSubtitleTv.visibility = GONE
        } else {
            viewModel.startNewCodeFlow()
        }

        // Make sure we're starting back again
        lastText = ""
        for (i in 1..3) {
            getDigitView(i)?.setBackgroundResource(R.drawable.pincode_digit)
        }
        getDigitView(0)?.setBackgroundResource(R.drawable.pincode_digit_current)
        binding.hiddenEt.setText("")
    }

    private fun setupFlows() {
        // The emitted Boolean is kept for onPincodeDefined; the reset itself is done by
        // onStartNewCodeFlow.
        collectFlow(viewModel.startNewCodeFlowEvent) { resetted ->
            cardsWereReset = resetted
            onStartNewCodeFlow()
        }

        // Any view error shows a dialog, then closes the screen with whatever result is set,
        // normally cancelled.
        collectFlow(viewModel.getViewErrorFlow()) { error ->
            showErrorDialog(error) {
                supportFinishAfterTransition()
            }
        }

        // While loading, the progress view replaces the digit area.
        collectFlow(viewModel.getLoadingFlow()) {
            binding.progressLl.visibility = if (it) VISIBLE else GONE
            binding.pincodeLl.visibility = if (it) GONE else VISIBLE
        }
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * Returns the prompt and digits to the empty-entry look for the current mode. The field is
     * cleared through a post, so the resulting "" text change arrives after this method returns.
     */
    private fun clearState() {

        lastText = ""
        if (!definePincode) {
            binding.pincodeMessageTv.text = Translation.pincode.verifyCodeLabel
            binding.pincodeMessagesSubtitleTv.visibility = GONE
        } else {
            binding.pincodeMessageTv.text = Translation.pincode.enterPinCodeLabel
            binding.pincodeMessagesSubtitleTv.visibility = VISIBLE
        }

        for (i in 1..3) {
            getDigitView(i)?.setBackgroundResource(R.drawable.pincode_digit)
        }

        getDigitView(0)?.setBackgroundResource(R.drawable.pincode_digit_current)
        mainHandler.post {
            binding.hiddenEt.setText("")
        }
    }

    /**
     * Indexes 0..3 map to the four digit views in digitsLl. ViewGroup.getChildAt returns null out
     * of range, so calls with -1 or 4 from onTextChanged do nothing.
     */
    private fun getDigitView(digit: Int): View? {
        return binding.digitsLl.getChildAt(digit)
    }

    /**
     * Init failures are only logged; the later encryption and decryption calls have their own try
     * blocks.
     */
    private fun initLocksmith() {
        val conf = LocksmithConfiguration()
        conf.keyValidityDuration = 120

        try {
            Locksmith.init(this, conf)
        } catch (e: Throwable) {
            Timber.e(IllegalStateException("Exception occured doing Locksmith initialization", e))
        }
    }

    /**
     * Returns true only when the stored ciphertext decrypts and equals the text exactly; a null
     * decryption gives false. A decryption exception also starts a new-code flow, and the caller
     * still counts the attempt as failed.
     */
    private fun isPinCorrect(text: String): Boolean {
        try {
            val decrypted = Locksmith.instance.encryptionManager.decryptString(encryptedPincode)
            if (decrypted != null) {
                Timber.d("Comparing entered pincode to decrypted saved pincode")
                return decrypted.contentEquals(text)
            }
        } catch (e: Throwable) {
            Timber.e(e)
            // Decrypting the saved pincode failed, force a reset
            viewModel.startNewCodeFlow()
        }

        return false
    }

    /**
     * Skipped when the intent asked for no biometric login or when no biometrics are enrolled,
     * which leaves PIN entry as the only path. A successful result arrives in onActivityResult.
     */
    private fun launchBiometricIfAvailable() {
        if (dontFingerFace){
            return
        }

        if (!BiometricUtils.hasEnrolledBiometrics(this)) {
            Timber.i("User has not enrolled any fingerprint or face to phone, hence cannot use biometrics until he do so")
            return
        }

        val intent = Intent(this, BiometricActivity::class.java)
        ActivityCompat.startActivityForResult(
            this,
            intent,
            REQ_CODE_PINCODE_ACTIVITY,
            ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        )
    }

    /**
     * Called once the field reaches four characters.
     */
    private fun onPinEntered(pinCode: String) {
        Timber.d("User entered pincode")

        // If we're not longer defining pincode, check that its correct
        if (!definePincode) {
            if (isPinCorrect(pinCode)) {
                onPincodeCorrect()
            } else {
                attempts++
                setErrorState(true, Translation.pincode.failedPinCodeLabel)
                // Example: a first wrong PIN only shows the error. The second also warns of an
                // upcoming reset, and the third offers the reset dialog. A fourth or later
                // failure, possible if no reset is accepted, only shows the error.
                if (attempts == 2) {
                    showImpendingResetDialog()
                    return
                } else if (attempts == 3) {
                    // User has failed three times, reset
                    showResetDialog()
                    return
                }
            }
        } else {
            // First entry: remember it and ask for it again with cleared digits.
            if (attempts == 0) {
                firstPincode = pinCode
                attempts++

                clearState()

                binding.pincodeMessageTv.text = Translation.pincode.reEnterPinCodeLabel
                binding.pincodeMessagesSubtitleTv.visibility = GONE
            } else if (attempts > 0) {
                // A mismatch drops the first entry, so after the error the user starts over with a
                // new first entry.
                if (pinCode.contentEquals(firstPincode)) {
                    onPincodeDefined(pinCode)
                } else {
                    firstPincode = ""
                    attempts = 0
                    setErrorState(true, Translation.pincode.notSamePinCodeLabel)
                }
            }
        }
    }

    /**
     * Shows the progress view instead of the digits while the screen finishes with RESULT_OK.
     */
    private fun onPincodeCorrect() {
        Timber.d("Pincode is correct")

        binding.hiddenEt.clearFocus()
        TransitionManager.beginDelayedTransition(binding.mainRl)
        binding.progressLl.visibility = VISIBLE
        binding.progressSubmitOrderLabel.visibility = VISIBLE
        binding.pincodeLl.visibility = GONE

        val returnIntent = Intent()
        returnIntent.putExtra(RESULT, Companion.RESULT_OK)
        setResult(Activity.RESULT_OK, returnIntent)
        supportFinishAfterTransition()
    }

    /**
     * The new PIN is saved only once encryption succeeds. On failure the screen closes with the
     * cancelled result set in onCreate, and nothing is stored.
     */
    private fun onPincodeDefined(pinCode: String) {
        try {
            encryptedPincode = Locksmith.instance.encryptionManager.encryptString(pinCode)
        } catch (e: Throwable) {
            Timber.e(e)
            // Encryption is unavailable, leave with the cancelled result
            supportFinishAfterTransition()
            return
        }
        Timber.d("Pincode defined, encrypted: $encryptedPincode")
        sharedPrefs.sharedPrefsencryptedPin = encryptedPincode

        if (cardsWereReset) {
            onPincodeResetted()
        } else {
            // We defined pincode as a user action, ie. forgot pin-code
            onPincodeCorrect()
        }
    }

    private fun onPincodeResetted() {
        Timber.i("Pincode got reset")

        val returnIntent = Intent()
        returnIntent.putExtra(RESULT, RESULT_RESET)
        setResult(Activity.RESULT_OK, returnIntent)
        supportFinishAfterTransition()
    }

    /**
     * Updates the digit views from the new length. On deletion, the digit at the new length
     * becomes current and the one after it plain. On growth, the last typed digit is filled and
     * the next one marked current. Example: "12" leaves digit 1 filled and digit 2 current;
     * deleting back to "1" makes digit 1 current and digit 2 plain.
     */
    private fun onTextChanged(text: String, gotshorter: Boolean) {
        Timber.d("onTextChanged: length ${text.length} gotshorter: $gotshorter")

        if (gotshorter) {
            getDigitView(text.length)?.setBackgroundResource(R.drawable.pincode_digit_current)
            getDigitView(text.length + 1)?.setBackgroundResource(R.drawable.pincode_digit)
        } else {
            val currentDigit = text.length - 1
            val nextDigit = text.length

            // At four or more characters the whole entry is passed on.
            if (text.length >= 4) {
                // Last digit
                getDigitView(currentDigit)?.setBackgroundResource(R.drawable.pincode_digit_filled)
                onPinEntered(text)
            } else {
                getDigitView(currentDigit)?.setBackgroundResource(R.drawable.pincode_digit_filled)
                getDigitView(nextDigit)?.setBackgroundResource(R.drawable.pincode_digit_current)
            }
        }
    }

    private fun setContentDescription() {
        binding.closeIb.contentDescription = Translation.defaultSection.back
        binding.digit1.contentDescription = Translation.accessibility.pinInput
        binding.digit2.contentDescription = Translation.accessibility.pinInput
        binding.digit3.contentDescription = Translation.accessibility.pinInput
        binding.digit4.contentDescription = Translation.accessibility.pinInput
    }

    /**
     * Enabling shows txt and shakes each digit, staggered by 100 ms; the cycle interpolator brings
     * each digit back to its start position. Disabling resets the screen through clearState.
     */
    private fun setErrorState(err: Boolean, txt: String?) {
        TransitionManager.beginDelayedTransition(binding.pincodeLl)

        error = err
        if (error) {
            binding.pincodeMessageTv.text = txt
            for (i in 0..3) {
                getDigitView(i)?.setBackgroundResource(R.drawable.pincode_digit_error)
                getDigitView(i)?.animate()?.translationYBy(getMdp(6.0f))?.setInterpolator(CycleInterpolator(3.0f))
                    ?.setStartDelay(i * 100L)
                    ?.setDuration(500L)
                    ?.start()
            }
        } else {
            clearState()
        }
    }

    /**
     * Calls startNewCodeFlow without an argument, unlike the two reset dialogs, which pass true.
     */
    private fun showForgotCodeDialog() {
        Dialogger.showForgotPinCodeDialog(
            this
        ) {
            // On "Reset" clicked
            viewModel.startNewCodeFlow()
        }
    }

    /**
     * Shown after the second wrong PIN. Accepting starts a new-code flow with true; the Boolean
     * echoed by startNewCodeFlowEvent later decides whether onPincodeDefined reports RESULT_RESET.
     */
    private fun showImpendingResetDialog() {
        Dialogger.showImpendingResetDialog(
            this
        ) {
            // On "Reset" clicked
            viewModel.startNewCodeFlow(true)
        }
    }

    private fun showResetDialog() {
        Dialogger.showResetPinCodeDialog(
            this
        ) {
            // On "Reset" clicked
            viewModel.startNewCodeFlow(true)
        }
    }

    /**
     * Triggered when [PinCodeViewModel.startNewCodeFlow] was triggered.
     */
    private fun onStartNewCodeFlow() {
        // Switches to define mode from any state, dropping a half-entered first PIN and the
        // failed-attempt count.
        clearState()
        firstPincode = ""
        attempts = 0
        this@PincodeActivity.definePincode = true

        binding.forgotPasswordBtn.visibility = GONE
        binding.cardInfoBtn.visibility = GONE
        binding.pincodeMessagesSubtitleTv.visibility = VISIBLE
        binding.pincodeMessageTv.text = Translation.pincode.enterPinCodeLabel
    }

    /**
     * Uses the request code that started BiometricActivity. Any other outcome falls through to the
     * default handling, leaving PIN entry open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQ_CODE_PINCODE_ACTIVITY && resultCode == Activity.RESULT_OK) {
            // Biometric authentication succeeded, remember to use biometrics
            sharedPrefs.useBiometric = true
            onPincodeCorrect()
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }
}
