/*
 * Lets the user restore an account by entering an email, then shows a success or failure panel
 * depending on what the view model reports. Typing re-checks the email and enables the continue
 * button only for a valid address; tapping it passes the trimmed text to the view model. Results,
 * errors, loading state and logout requests arrive as flows collected in setupFlows. Every exit
 * goes through onFinish: during onboarding it may open marketing consent, whose result then closes
 * this screen. Logout events are only received between onStart and onStop.
 */
package dk.lanvenor.app.features.main.profile.restore

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.onBackButtonPressed
import dk.lanvenor.app.arch.extensions.restartApp
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.ui.BaseActivity
import dk.lanvenor.app.core.ui.events.LogoutUserEvent
import dk.lanvenor.app.databinding.ActivityRestoreUserBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.userconsent.MarketingConsentActivity
import dk.lanvenor.app.features.userconsent.MarketingConsentActivityArgs
import dk.lanvenor.app.features.userconsent.UserConsentTypeFlow
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class RestoreUserActivity : Hilt_RestoreUserActivity() {
    private lateinit var binding: ActivityRestoreUserBinding

    private val viewModel by viewModels<RestoreUserViewModel>()

    // Closes this screen once the marketing consent flow returns
    private val startConsentForResult =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestoreUserBinding.inflate(inflator)
        setContentView(binding.root)

        binding.toolbarInclude.toolbar.setNavigationOnClickListener { onFinish() }
        binding.toolbarInclude.toolbarTitle.text = Translation.restoreuser.title
        binding.toolbarInclude.toolbarTitle.contentDescription =
            "${Translation.restoreuser.title} ${Translation.accessibility.header}"
        binding.toolbarInclude.toolbar.setNavigationContentDescription(Translation.defaultSection.back)
        // The result stays canceled unless userRestored later replaces it with RESULT_OK.
        setResult(RESULT_CANCELED)

        binding.restoreSuccessBackBtn.setOnClickListener { onFinish() }
        binding.restoreFailRetryBtn.setOnClickListener { reset() }
        binding.restoreContinueBtn.setOnClickListener {
            // Disabled at once so a second tap cannot call restore again before loadingFlow
            // reports true and greys the button out.
            binding.restoreContinueBtn.isEnabled = false
            restore()
        }
        binding.restoreEmailEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validate()
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validate()
            }
        })
        translate()
        setupFlows()

        // The system back action takes the same path as the toolbar and success buttons, so the
        // onboarding consent check is never skipped.
        onBackButtonPressed {
            onFinish()
            true
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so any typed text is replaced by the view model's current email
        // and a previously shown success or failure panel is hidden again.
        reset()
    }

    override fun onStart() {
        super.onStart()
        // Subscribing here and unsubscribing in onStop limits onLogoutUserEvent delivery to the
        // started state.
        subscribeToEventBus()
    }

    override fun onStop() {
        super.onStop()
        unsubscribeToEventBus()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogoutUserEvent(event: LogoutUserEvent) {
        Timber.i("Got logout user event")
        // Removing the sticky event stops EventBus from handing the same logout to later
        // subscribers.
        EventBus.getDefault().removeStickyEvent(event)
        viewModel.logOutUser()
    }

    private fun openMarketingConsent() {
        Intent(this, MarketingConsentActivity::class.java).also { intent ->
            intent.putExtras(
                MarketingConsentActivityArgs(
                    UserConsentTypeFlow.ONBOARDING
                ).toBundle()
            )
            startConsentForResult.launch(intent)
        }
    }

    private fun onFinish() {
        // Read with the same key that RestoreUserActivityArgs.toBundle writes; a missing extra
        // counts as not onboarding.
        val isOnboarding = intent.getBooleanExtra("isOnboarding", false)
        if (isOnboarding) {
            // For example, with isOnboarding true and shallShowMarketingOption true, consent opens
            // and this screen waits for its result; if either is false, the screen finishes at
            // once.
            if (viewModel.shallShowMarketingOption()) {
                openMarketingConsent()
                return
            }
        }
        // Runs only when the consent screen was not launched; otherwise its result closes this screen.
        supportFinishAfterTransition()
    }

    private fun reset() {
        binding.restoreEmailEt.setText(viewModel.getCurrentEmail())
        binding.restoreInputCl.visibility = View.VISIBLE
        binding.restoreSuccessCl.visibility = View.GONE
        binding.restoreFailCl.visibility = View.GONE
        // Sets the continue button's state to match the email just restored into the field.
        validate()
    }

    private fun restore() {
        val email = binding.restoreEmailEt.text.toString().trim()
        viewModel.restore(email)
    }

    private fun setupFlows() {
        collectFlow(viewModel.userRestored) {
            // Sets RESULT_OK, which replaces the canceled result set in onCreate.
            setResult(RESULT_OK)
            binding.restoreSuccessCl.visibility = View.VISIBLE
            binding.restoreInputCl.visibility = View.GONE
            binding.restoreSuccessAv.playAnimation()
        }
        collectFlow(viewModel.viewErrorFlow) {
            // The operation id label is only filled and shown when the error carries one;
            // otherwise it is left as it was.
            it.operationIdWithLabel?.let { operationId ->
                binding.restoreUserErrorOperationId.text = operationId
                binding.restoreUserErrorOperationId.visible()
            }

            binding.restoreFailCl.visibility = View.VISIBLE
            binding.restoreInputCl.visibility = View.GONE
            binding.restoreFailTitleTv.text = it.title
            binding.restoreFailTextTv.text = it.message
        }
        // While loading, the button is greyed out and the spinner shown; when loading ends, both
        // are reversed.
        collectFlow(viewModel.loadingFlow) {
            if (it) {
                binding.restoreContinueBtn.disableAndGreyOut()
                binding.restoreProgress.visible()
            } else {
                binding.restoreProgress.gone()
                binding.restoreContinueBtn.enableAndResetColor()
            }
        }
        // Fires after onLogoutUserEvent asks the view model to log out, and restarts the app.
        collectFlow(viewModel.shallLogOutUser) { this.restartApp() }
    }

    private fun translate() {
        binding.restoreEmailTil.hint = Translation.userinfofields.emailLabel
    }

    //HELPERS
    private fun validate(): Boolean {
        val isEmailValid = validateEmail()
        binding.restoreContinueBtn.isEnabled = isEmailValid
        return isEmailValid
    }

    private fun validateEmail(): Boolean {
        val value = binding.restoreEmailEt.text.toString().trim()
        if (value.isBlank() || !Patterns.EMAIL_ADDRESS.matcher(value).matches()) {
            return false
        }
        return true
    }

    companion object
}
