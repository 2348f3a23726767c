/*
 * Lets the user pick a birthday and tells the previous screen whether the saved birthday makes
 * them an adult. onViewCreated sets the header text, has the view model prepare its date picker,
 * then wires the click listeners and flow collectors. Confirming asks the view model to update the
 * customer. When customerUpdatedEvent fires, the dialog posts a fragment result from
 * isCustomerOver18 and dismisses itself. Dismissal and cancel post false under the same result
 * key.
 */
package dk.lanvenor.app.features.main.purchase.userinfo.birthday

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.slashDateFormat
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.ViewDatetimeSelectionDialogBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class SetBirthdayDialog : Hilt_SetBirthdayDialog(R.layout.view_datetime_selection_dialog) {
    private val binding by viewBinding(ViewDatetimeSelectionDialogBinding::bind)
    private val viewModel: BirthdayDialogViewModel by viewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupUI()
        viewModel.initiateBirthdayDatePicker()
        setListeners()
        bindFlows()
    }

    private fun setupUI() {
        val backStackEntry = findNavController().previousBackStackEntry
        // The consent texts are used only when the dialog was opened from the consent screen;
        // otherwise the layout's own texts stay.
        if (backStackEntry != null && backStackEntry.destination.id == R.id.manageConsentFragment) {
            binding.titleTv.text = Translation.consent.birthdayPromptHeader
            binding.subTitleTv.text = Translation.consent.birthdayPromptText
        }
    }

    private fun bindFlows() {
        // While loading, the date button is disabled and confirm is greyed out, and confirm is
        // re-enabled when loading ends. isContinueButtonEnabled below also sets confirm, so
        // whichever flow emits last decides its state.
        collectFlow(viewModel.loadingFlow) { isLoading ->
            binding.datePickerBtn.isEnabled = !isLoading

            if (isLoading) {
                binding.progressPb.visible()
                binding.confirmBtn.disableAndGreyOut()
            } else {
                binding.progressPb.gone()
                binding.confirmBtn.enableAndResetColor()
            }
        }

        collectFlow(viewModel.isContinueButtonEnabled) { isEnabled ->
            if (isEnabled) {
                binding.confirmBtn.enableAndResetColor()
            } else {
                binding.confirmBtn.disableAndGreyOut()
            }
        }

        collectFlow(viewModel.selectedDate) {
            // A null date sets the button text to null.
            binding.datePickerBtn.text = it?.slashDateFormat()
        }

        collectFlow(viewModel.customerUpdatedEvent) {
            // The adult check is read from the view model when the update event arrives, not from
            // the date shown here.
            setupFragmentResult(success = viewModel.isCustomerOver18())
            dismiss()
        }

        collectFlow(viewModel.viewErrorFlow) {
            showErrorDialog(it)
        }
    }

    private fun setListeners() {
        binding.dismissBtn.setOnClickListener {
            setupFragmentResult(success = false)
            dismiss()
        }

        binding.datePickerBtn.setOnClickListener {
            // The click does nothing if the view model has not built a picker.
            val datePickerDialog = viewModel.datePickerDialog ?: return@setOnClickListener
            datePickerDialog.show(requireActivity().supportFragmentManager, "setBirthdayDialog")
        }

        binding.confirmBtn.setOnClickListener {
            // Greyed out at once; later emissions of the loading or enabled flows set its state
            // again.
            it.disableAndGreyOut()
            viewModel.updateCustomerBirthday()
        }

        dialog?.setOnCancelListener {
            Timber.d("cancel called")
            // Back press or an outside touch reports false; dismiss is not called here because
            // cancelling already closes the dialog.
            setupFragmentResult(success = false)
        }
    }

    private fun setupFragmentResult(success: Boolean) {
        // Listeners read a Boolean stored under "setBirthdayDialogIsUserAdult" in the result
        // posted under the "setBirthdayDialog" key.
        setFragmentResult(
            "setBirthdayDialog",
            bundleOf("setBirthdayDialogIsUserAdult" to success)
        )
    }

    companion object
}
