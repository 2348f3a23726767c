/*
 * Lets the user restore their account by submitting an email address. One screen switches between
 * an input panel, a success panel and a failure panel. onCreate wires the toolbar, the buttons and
 * the email field, then calls reset to show the input panel filled with the stored email. validate
 * runs on each text change, on resume and on reset, and enables Continue only for a well-formed
 * address. Continue disables itself and calls restore, whose callback shows success or failure and
 * records a tracking event for each step.
 */
package dk.lanvenor.app.features.onboarding

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.RestorationEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.databinding.ActivityRestoreUserBinding
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject

@AndroidEntryPoint
class RestoreUserActivity : Hilt_RestoreUserActivity() {
    private lateinit var binding: ActivityRestoreUserBinding
    /**
     * Both defaults are read from the layout in onCreate before any failure overwrites them. A
     * later failure with a different email puts them back.
     */
    private lateinit var defaultFailTitle: CharSequence
    private lateinit var defaultFailText: CharSequence

    @Inject
    lateinit var customer: CurrentCustomer
    @Inject
    lateinit var trackingManager: TrackingManager
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRestoreUserBinding.inflate(inflator)
        setContentView(binding.root)
        defaultFailTitle = binding.restoreFailTitleTv.text
        defaultFailText = binding.restoreFailTextTv.text

        binding.toolbarInclude.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
        binding.toolbarInclude.toolbarTitle.text = Translation.restoreuser.title
        binding.toolbarInclude.toolbarTitle.contentDescription = "${Translation.restoreuser.title} ${Translation.accessibility.header}"
        binding.toolbarInclude.toolbar.setNavigationContentDescription(Translation.defaultSection.back)
        // The result starts as cancelled, so leaving by the toolbar or back before a success
        // reports cancel. Only the success branch of restore switches it to RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        binding.restoreSuccessBackBtn.setOnClickListener { supportFinishAfterTransition() }
        binding.restoreFailRetryBtn.setOnClickListener { reset() }
        binding.restoreContinueBtn.setOnClickListener {
            // Disabling the button first stops a second submit while the request is pending. Only
            // validate turns it back on, through typing, resume or retry.
            binding.restoreContinueBtn.isEnabled = false
            restore()
        }
        binding.restoreEmailEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                validate()
            }

            override fun afterTextChanged(s: Editable?) {
                validate()
            }
        })
        // Consume the action only when the input is invalid, so the keyboard stays open
        binding.restoreEmailEt.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                validate().apply {
                    if (this) binding.restoreContinueBtn.performClick()
                }.let { !it }
            } else false
        }

        translate()
        // reset must run after the views are bound. Its setText fires the TextWatcher, so
        // validation runs before the first resume.
        reset()
        trackingManager.trackRestoreUser(RestorationEvent(step = RestorationEvent.Step.Start))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and only refreshes the Continue button's enabled state; the field
        // and panels keep what the user left.
        validate()
    }

    private fun restore() {
        val email = binding.restoreEmailEt.text.toString().trim()
        val currentEmail = customer.customer.email.toString().trim()
        trackingManager.trackRestoreUser(RestorationEvent(step = RestorationEvent.Step.Email))
        // A null callback argument means success. Any non-null value is treated as a failure and
        // drives the fail panel.
        customer.recreate(customer.customer.id, email) {
            mainHandler.post {
                if (it == null) {
                    customer.refreshCustomer()

                    setResult(Activity.RESULT_OK)
                    binding.restoreSuccessCl.visibility = View.VISIBLE
                    binding.restoreInputCl.visibility = View.GONE
                    binding.restoreSuccessAv.playAnimation()
                    trackingManager.trackRestoreUser(RestorationEvent(step = RestorationEvent.Step.Completed))
                } else {
                    // The operation id label is only filled and shown when the error carries one.
                    it.operationIdWithLabel?.let { id ->
                        binding.restoreUserErrorOperationId.text = id
                        binding.restoreUserErrorOperationId.visible()
                    }
                    binding.restoreFailCl.visibility = View.VISIBLE
                    binding.restoreInputCl.visibility = View.GONE

                    // Entering the address already on file swaps in the existing-email texts. Any
                    // other failure restores the fail panel's default texts.
                    if (email == currentEmail) {
                        binding.restoreFailTitleTv.text = Translation.restoreuser.existingEmailTitle
                        binding.restoreFailTextTv.text = Translation.restoreuser.existingEmailMessage
                    } else {
                        binding.restoreFailTitleTv.text = defaultFailTitle
                        binding.restoreFailTextTv.text = defaultFailText
                    }
                    trackingManager.trackRestoreUser(RestorationEvent(step = RestorationEvent.Step.Failed))
                }
            }
        }
    }

    private fun reset() {
        // Retry throws away what the user typed and puts the stored email back. It also hides both
        // result panels, so only the input panel is visible.
        binding.restoreEmailEt.setText(customer.customer.email)
        binding.restoreInputCl.visibility = View.VISIBLE
        binding.restoreSuccessCl.visibility = View.GONE
        binding.restoreFailCl.visibility = View.GONE
        validate()
    }


    private fun validateEmail(): Boolean {
        val email = binding.restoreEmailEt.text.toString().trim()
        return email.isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * This is the only place that sets Continue's enabled state from input. Callers that need the
     * answer, like the editor action, use the returned Boolean.
     */
    private fun validate(): Boolean {
        return validateEmail().also { check ->
            binding.restoreContinueBtn.isEnabled = check
        }
    }

    private fun translate() {
        binding.restoreEmailTil.hint = Translation.userinfofields.emailLabel
    }

    companion object {
        const val RESTORE_REQUEST_CODE = 3888
    }
}
