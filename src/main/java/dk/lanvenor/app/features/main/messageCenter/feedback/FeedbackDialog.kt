/*
 * Shows a feedback form dialog that fills the customer's name, phone, OS version, app version and
 * device model from injected objects and passes the completed form to the view model. Fields are
 * injected in onCreate, and the form is then filled and its listeners are wired in onStart. Edits
 * to the name or feedback text re-run validate to switch the submit button on or off. Submitting
 * reads the fields back into FeedbackFormData, disables the button, shows progress and calls
 * sendFeedback.
 */
package dk.lanvenor.app.features.main.messageCenter.feedback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import dagger.hilt.android.EntryPointAccessors
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.repositories.tweaked.CustomerRepository
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.databinding.DialogFeedbackBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.injection.CustomEntryPoints
import dk.nodes.nstack.kotlin.NStack
import javax.inject.Inject

class FeedbackDialog(context: Context, private val feedbackViewModel: FeedbackViewModel) : Dialog(context) {

    /**
     * These three are assigned only in the submit click handler, so reading them before the first
     * submit throws UninitializedPropertyAccessException.
     */
    lateinit var customerName: String
    lateinit var phoneNumber: String
    lateinit var feedbackText: String

    private lateinit var binding: DialogFeedbackBinding

    @Inject lateinit var customerManager: CustomerManager
    @Inject lateinit var repository: CustomerRepository
    @Inject lateinit var device: Device

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Hilt entry point fills the @Inject fields here, and onCreate runs before onStart, so
        // customerManager and device are ready when setupDialog reads them.
        EntryPointAccessors.fromApplication(context.applicationContext, CustomEntryPoints::class.java).inject(this)

        // requestWindowFeature has to be called before setContentView, so this step must stay
        // ahead of the inflate and set below.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFeedbackBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        // setupDialog runs on every onStart, so each time the dialog is shown again the fields are
        // refilled and another pair of text watchers is added.
        setupDialog()
    }

    private fun setupDialog() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val windowParams = window?.attributes
        val displayMetrics: DisplayMetrics = context.resources.displayMetrics
        // The width leaves a 32dp margin in total, for example 1080px wide at density 2.75 gives
        // 1080 - 88 = 992px.
        windowParams?.width = displayMetrics.widthPixels - (32f * displayMetrics.density).toInt()
        window?.attributes = windowParams

        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        // The manufacturer is prefixed only when the model doesn't already begin with it, for
        // example "samsung" and "SM-G991B" give "samsung SM-G991B".
        if (!model.startsWith(manufacturer)) {
            model = "$manufacturer $model"
        }
        // build info is only shown in development environments
        val build = if ("production".contains("development")) {
            "build-54 (release)"
        } else
            ""

        // The button starts disabled, and only a later text change that passes validate enables
        // it, even when the name is prefilled.
        disableAndGreyOut(binding.submitFeedbackBtn)

        // name
        if (customerManager.customer.firstName.isNullOrEmpty() || customerManager.customer.lastName.isNullOrEmpty()) {
            // The name is prefilled only when both first and last name are non-empty; otherwise
            // the user must type it.
            binding.feedbackName.setText("")
        } else {
            binding.feedbackName.setText(customerManager.customer.firstName + " " + customerManager.customer.lastName)
        }
        binding.feedbackName.hint = Translation.userfeedback.nameHint

        // phone
        binding.feedbackPhoneNumberTv.setText(customerManager.customer.countryCode.toString() + " " + customerManager.customer.phone)

        // os version
        binding.feedbackOsVersionTv.setText(device.osVersion)

        // app version
        binding.feedbackAppVersionTv.setText(device.appVersion + " " + build)

        // device model
        binding.feedbackModelTv.setText(model.replaceFirstChar {
            // Only the first character is title-cased, using the NStack language, so "samsung
            // SM-G991B" becomes "Samsung SM-G991B".
            if (it.isLowerCase()) it.titlecase(NStack.language) else it.toString()
        })

        //make Phone, OS version, App version and model uneditable
        binding.feedbackPhoneNumberTv.isEnabled = false
        binding.feedbackOsVersionTv.isEnabled = false
        binding.feedbackAppVersionTv.isEnabled = false
        binding.feedbackModelTv.isEnabled = false

        // Both watchers share validate, so the button state always reflects both fields together.
        binding.feedbackName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (validate()) {
                    enableAndResetColor(binding.submitFeedbackBtn)
                } else {
                    disableAndGreyOut(binding.submitFeedbackBtn)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.feedbackText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                if (validate()) {
                    enableAndResetColor(binding.submitFeedbackBtn)
                } else {
                    disableAndGreyOut(binding.submitFeedbackBtn)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        //back button
        binding.feedbackBackBtn.setOnClickListener {
            this.dismiss()
        }

        //submit button
        binding.submitFeedbackBtn.setOnClickListener {
            customerName = binding.feedbackName.text.toString()
            phoneNumber = binding.feedbackPhoneNumberTv.text.toString()
            feedbackText = binding.feedbackText.text.toString()

            // The arguments are positional: name, app version, phone, OS version, model, then
            // text. The app version is read back from its field, so it includes the build suffix.
            val feedbackFormData = FeedbackViewModel.FeedbackFormData(
                customerName,
                binding.feedbackAppVersionTv.text.toString(),
                phoneNumber,
                binding.feedbackOsVersionTv.text.toString(),
                binding.feedbackModelTv.text.toString(),
                feedbackText
            )

            // Disabling the button here blocks a second submit while the request is in progress.
            disableAndGreyOut(binding.submitFeedbackBtn)
            binding.submitFeedbackProgress.visible()

            feedbackViewModel.sendFeedback(feedbackFormData)
        }
    }

    private fun validate(): Boolean {
        // An empty feedback text still passes, so a name alone is enough to enable submitting.
        if (binding.feedbackName.text.isNullOrEmpty()) {
            return false
        }

        // The limit counts characters, so 501 characters sets the error and keeps the button
        // disabled.
        if (binding.feedbackText.text.length > 500) {
            binding.feedbackText.error = Translation.userfeedbackinput.feedbackFieldMaxWordsError
            return false
        }
        return true
    }
}
