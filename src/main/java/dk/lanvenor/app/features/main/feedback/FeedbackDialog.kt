/*
 * Shows a feedback dialog prefilled with the customer's name and phone and the device's OS
 * version, app version and model, and lets the user type a comment. It then hands a
 * ServiceRequestModel to FeedbackViewModel.sendFeedback and closes. onCreate injects the
 * dependencies and inflates the binding, and onStart then fills and wires the views, so injection
 * and inflation must come before setupDialog runs. The submit button starts disabled, and text
 * watchers on the name and comment fields toggle it through validate.
 */
package dk.lanvenor.app.features.main.feedback

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import dagger.hilt.android.EntryPointAccessors
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.core.data.repositories.CustomerRepository
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.Device
import dk.lanvenor.app.core.domain.model.ServiceRequestModel
import dk.lanvenor.app.databinding.DialogFeedbackBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.injection.CustomEntryPoints
import dk.nodes.nstack.kotlin.NStack
import javax.inject.Inject

class FeedbackDialog(
    context: Context,
    private val feedbackViewModel: FeedbackViewModel
) : Dialog(context) {
    /**
     * The three injected fields are set in onCreate through the Hilt entry point, not by the
     * constructor, so reading them before onCreate throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var currentCustomer: CurrentCustomer
    @Inject
    lateinit var device: Device
    @Inject
    lateinit var repository: CustomerRepository
    private lateinit var binding: DialogFeedbackBinding
    /**
     * These three are assigned in the submit click handler, so reading them before the first
     * submit throws.
     */
    lateinit var customerName: String
    lateinit var phoneNumber: String
    lateinit var feedbackText: String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen here because setupDialog, called from onStart, reads
        // currentCustomer and device.
        EntryPointAccessors.fromApplication(context.applicationContext, CustomEntryPoints::class.java).inject(this@FeedbackDialog)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = DialogFeedbackBinding.inflate(LayoutInflater.from(context))
        setContentView(binding.root)
    }

    override fun onStart() {
        super.onStart()
        setupDialog()
    }

    private fun setupDialog() {
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        window?.attributes = window?.attributes?.apply {
            // Screen width minus 32dp in pixels; for example, 1080 px at density 3.0 gives 1080 -
            // 96 = 984 px.
            width = context.resources.displayMetrics.widthPixels - (context.resources.displayMetrics.density * 32f).toInt()
        }


        val manufacturer = Build.MANUFACTURER
        var model = Build.MODEL
        if (!model.startsWith(manufacturer)) {
            model = manufacturer + " " + model
        }

        // On a development environment the build number is appended to the app version
        val envName = "production"
        // envName is fixed to "production", so development is always empty and the app version
        // text ends with a trailing space.
        val development = if (envName.contains("development")) "build-20 (release)" else ""


        val submitFeedbackBtn = binding.submitFeedbackBtn
        // The button stays disabled until an edit makes validate return true.
        submitFeedbackBtn.disableAndGreyOut()

        // The full name is filled in only when both parts are non-empty. Since the watchers are
        // added later, this setText does not run validate, and the button stays disabled until
        // either field is edited.
        if(!currentCustomer.customer.firstName.isNullOrEmpty() && !currentCustomer.customer.lastName.isNullOrEmpty()){
            binding.feedbackName.setText(currentCustomer.customer.firstName + " " + currentCustomer.customer.lastName)
        }else{
            binding.feedbackName.setText("")
        }
        binding.feedbackName.hint = (Translation.userfeedback.nameHint)
        binding.feedbackPhoneNumberTv.setText(currentCustomer.customer.countryCode + " " + currentCustomer.customer.phone)
        binding.feedbackOsVersionTv.text = device.osVersion
        binding.feedbackAppVersionTv.text = device.appVersion + " " + development
        // Only the first character is title-cased, using NStack.language.
        binding.feedbackModelTv.setText(model.replaceFirstChar { if (it.isLowerCase()) it.titlecase(NStack.language) else it.toString() })

        // These fields are disabled for editing, but the submit handler still reads their text
        // into the request.
        binding.feedbackPhoneNumberTv.isEnabled = false
        binding.feedbackOsVersionTv.isEnabled = false
        binding.feedbackAppVersionTv.isEnabled = false
        binding.feedbackModelTv.isEnabled = false


        // Each edit of the name re-runs validate; the comment watcher below applies the same
        // logic.
        binding.feedbackName.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val enabled = validate()

                if (enabled) {
                    submitFeedbackBtn.enableAndResetColor()
                } else {
                    submitFeedbackBtn.disableAndGreyOut()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.feedbackText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val enabled = validate()

                if (enabled) {
                    submitFeedbackBtn.enableAndResetColor()
                } else {
                    submitFeedbackBtn.disableAndGreyOut()
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        binding.feedbackBackBtn.setOnClickListener {
            dismiss()
        }

        // Every value is read back from the views, so the request carries exactly what is
        // displayed, including the app version's suffix.
        binding.submitFeedbackBtn.setOnClickListener {

            customerName = binding.feedbackName.text.toString()
            phoneNumber = binding.feedbackPhoneNumberTv.text.toString()
            feedbackText = binding.feedbackText.text.toString()

            val serviceRequestModel = ServiceRequestModel(
                title = customerName,
                releaseVersion = binding.feedbackAppVersionTv.text.toString(),
                phone = phoneNumber,
                osVersion = binding.feedbackOsVersionTv.text.toString(),
                phoneModel = binding.feedbackModelTv.text.toString(),
                comment = feedbackText
            )


            // The dialog is dismissed right after handing off and does not wait for any result.
            feedbackViewModel.sendFeedback(serviceRequestModel)

            dismiss()
        }
    }


    /**
     * Returns true when the name is non-empty and the comment has at most 500 characters, so an
     * empty comment passes. With 501 characters it sets the field error and returns false. An
     * empty name returns false without checking the comment.
     */
    private fun validate(): Boolean {

        if (!binding.feedbackName.text.isNullOrEmpty()) {

            // The limit counts characters, not words, even though the error text key mentions
            // words.
            return if(binding.feedbackText.text.length <= 500){
                true
            }else{
                binding.feedbackText.setError(Translation.userfeedbackinput.feedbackFieldMaxWordsError)

                false
            }

        }
        return false

    }
}
