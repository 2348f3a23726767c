/*
 * Shows a passenger option picker as a dialog that cannot be cancelled, with its state held in a
 * view model. It picks a radio-list or count-select adapter from the view model's option type.
 * Flows from the view model push option changes, the increment block and the confirm button's
 * enabled state into the UI. Both buttons go through onConfirmClicked. A true dismiss event posts
 * the current options as a fragment result, and every dismiss event closes the dialog.
 */
package dk.lanvenor.app.features.main.purchase.purchasehelper

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.databinding.DialogPassengerOptionsBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

@AndroidEntryPoint
class PassengerOptionDialog : Hilt_PassengerOptionDialog(R.layout.dialog_passenger_options) {

    private val binding by viewBinding(DialogPassengerOptionsBinding::bind)
    private val viewModel: PassengerOptionDialogViewModel by viewModels()

    companion object;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlow()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        setupAdapter()
        setupListener()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Back presses and outside taps cannot close the dialog, so it only leaves through the
            // view model's dismiss event.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
        }
    }

    private fun setupAdapter() {
        // The adapter starts from the options' current value, and the productOptions collector
        // keeps it updated after that.
        val adapter = when (viewModel.productOptionType) {
            ProductOptionType.RADIO_LIST -> PassengerOptionRadioAdapter(
                context = requireContext(),
                onClick = viewModel::onCountRadioTypeChanged,
                items = viewModel.productOptions.value
            )
            ProductOptionType.COUNT_SELECT_LIST -> PassengerOptionSelectCountAdapter(
                context = requireContext(),
                onCountChange = viewModel::onCountSelectedAmountChanged,
                items = viewModel.productOptions.value,
                shallBlockIncrementing = viewModel.shallBlockIncrementing.value
            )
        }
        binding.listViewOptions.adapter = adapter
    }

    private fun setupFlow() {
        // The adapter is reached with a safe cast, so this collector does nothing while no adapter
        // of that type is set.
        collectFlow(viewModel.productOptions) { options ->
            (binding.listViewOptions.adapter as? IPassengerOptionAdapter)?.updateOptions(options)
        }
        collectFlow(viewModel.dismissDialogEvent) {
            // Only a true event posts a result, and a false event closes the dialog without one.
            if (it) {
                // The same string is both the request key and the bundle key, so a listener must
                // use it for both.
                setFragmentResult(
                    "PRODUCT_OPTIONS_KEY",
                    bundleOf("PRODUCT_OPTIONS_KEY" to ProductOptions(viewModel.productOptions.value))
                )
            }
            dismiss()
        }
        // Only the count-select adapter reacts to this, and the radio adapter fails the cast and
        // is skipped.
        collectFlow(viewModel.shallBlockIncrementing) {
            (binding.listViewOptions.adapter as? PassengerOptionSelectCountAdapter)?.onMaxTotalCount(
                it
            )
        }
        collectFlow(viewModel.displayChildWarningEvent) {
            showChildWarning()
        }
        collectFlow(viewModel.isContinueEnabled) {
            if (it) binding.confirmationBtn.enableAndResetColor() else binding.confirmationBtn.disableAndGreyOut()
        }
    }

    private fun setupListener() {
        binding.closeBtn.setOnClickListener {
            viewModel.onConfirmClicked(false)
        }

        binding.confirmationBtn.setOnClickListener {
            viewModel.onConfirmClicked(true)
        }
    }

    private fun setupUI() {
        binding.titleTv.text = Translation.ticketconfig.selectPassenger
    }

    private fun showChildWarning() {
        BasePromptDialog(requireContext())
            .setTitle(Translation.childticketwarningdialog.title)
            .setMessage(Translation.childticketwarningdialog.message)
            .setPositiveButton(Translation.defaultSection.continy) {
                it.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.dontShow) {
                // This button tells the view model the user does not want the child warning again,
                // and then closes the prompt like the other button.
                viewModel.declineShowingChildWarning()
                it.dismiss()
            }.show()
    }
}
