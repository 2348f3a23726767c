/*
 * Fragment screen for importing or ordering a youth card period. It first shows a progress
 * indicator and an import title. It reveals the order form once the view model emits a UI state
 * carrying start date, end date and price. Flow collectors are registered in onCreate, before any
 * view exists, while view wiring happens in onViewCreated. Taps on the date rows and the submit
 * button go to the view model, whose flows drive what this screen shows.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.ShardYouthCardImportBinding
import dk.lanvenor.app.features.nstack.Translation

@AndroidEntryPoint
class YouthCardImportShard : Hilt_YouthCardImportShard() {
    private var _binding: ShardYouthCardImportBinding? = null
    /**
     * checkNotNull throws IllegalStateException when read outside the span from onCreateView to
     * onDestroyView.
     */
    private val binding get() = checkNotNull(_binding)
    private val youthCardImportViewModel: YouthCardImportViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ShardYouthCardImportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, before onCreateView, so collectors are not registered
        // again when the view is recreated.
        setupFlows()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The view model's cached possibilities are dropped together with the view.
        youthCardImportViewModel.clearCachedPossibilities()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
        // Every layout change reports the frame's current height to the host map activity as a
        // drawer size hint; when mapActivity() returns null, nothing is reported.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapActivity()?.drawerSizeHint(binding.importYouthCardFrame.height)
        }
    }

    fun setup() {
        binding.youthCardOrderStartDate.also {
            it.setTextLine1(Translation.youthCard.orderStartDateLabel)
            it.setOnClickListener {
                // The getter may return null, in which case the tap opens nothing.
                youthCardImportViewModel.getStartDatePickerDialog()?.show(
                    requireActivity().supportFragmentManager,
                    null
                )
            }
        }
        binding.youthCardOrderEndDate.also {
            it.setTextLine1(Translation.youthCard.orderEndDateLabel)
            it.setOnClickListener {
                youthCardImportViewModel.getEndDatePickerDialog()?.show(
                    requireActivity().supportFragmentManager,
                    null
                )
            }
        }
        binding.orderYouthCardTitle.also {
            // Appends the header label so the title's spoken description marks it as a header.
            it.contentDescription =
                "${it.text} ${Translation.accessibility.header}"
        }
        binding.importYouthCardTitle.setText(Translation.youthCard.importTitle)
        binding.progressCl.visible()
        binding.importYouthCardTitle.visible()
        // INVISIBLE hides the form but keeps its layout space, unlike gone.
        binding.youthCardOrderCl.setVisibility(View.INVISIBLE)
        binding.youthCardCancelBtn.setOnClickListener {
            // Cancel pops the host activity's fragment back stack.
            mapActivity()?.supportFragmentManager?.popBackStack()
        }
        binding.youthCardSubtmitBtn.setOnClickListener {
            submitOrder()
        }
    }

    private fun setupFlows() {
        collectFlow(youthCardImportViewModel.viewErrorFlow) {
            showErrorDialog(it)
        }
        collectFlow(youthCardImportViewModel.terminateFlow) {
            activity?.let { act ->
                if (it != null) {
                    showErrorDialog(it, act::onBackPressed)
                } else {
                    act.onBackPressed()
                }
            }
        }
        collectFlow(youthCardImportViewModel.loadingFlow) {
            // While loading, the submit button is disabled and greyed out so it cannot be pressed
            // again.
            if (it) {
                binding.progressCl.visible()
                binding.youthCardSubtmitBtn.disableAndGreyOut()
            } else {
                binding.progressCl.gone()
                binding.youthCardSubtmitBtn.enableAndResetColor()
            }
        }
        collectFlow(youthCardImportViewModel.youthImportUIStateFlow) {
            // Null states are ignored; the first non-null state swaps the import title for the
            // order form.
            if (it == null) return@collectFlow
            startYouthPeriodScreen()
            binding.youthCardOrderStartDate.setTextLine2(it.startDate)
            binding.youthCardOrderEndDate.setTextLine2(it.endDate)
            binding.youthCardPriceTv.setText(it.price)
        }
    }

    private fun startYouthPeriodScreen() {
        binding.importYouthCardTitle.gone()
        binding.youthCardOrderCl.visible()
    }

    private fun submitOrder() {
        youthCardImportViewModel.submitYouthCardNewPeriod()
    }
}
