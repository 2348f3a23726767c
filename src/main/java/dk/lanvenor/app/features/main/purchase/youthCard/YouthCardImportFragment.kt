/*
 * Shows a youth card import screen inside a drawer over the map, driven by the screen's view model
 * through flows collected once in onCreate. The view starts with the import title shown and the
 * order container invisible; the first non-null UI state swaps these and fills in the start date,
 * end date and price. While loading, a progress overlay shows and the submit button is disabled. A
 * terminate event closes the screen by a back press, optionally after an error dialog. Every
 * layout change sends the order container's height to the activity-scoped map view model as a
 * drawer size hint.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.FragmentYouthCardImportBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
class YouthCardImportFragment : Hilt_YouthCardImportFragment(R.layout.fragment_youth_card_import) {
    // <editor-fold desc="Instance variables">
    private val mapOperationViewModel by activityViewModels<MapOperationViewModel>() // map operations viewModel to show drawer
    /**
     * Scoped to this fragment, unlike the map view model, which is shared with the activity and
     * any other fragment using it.
     */
    private val youthCardImportViewModel: YouthCardImportViewModel by viewModels()
    private val binding by viewBinding(FragmentYouthCardImportBinding::bind)

    // </editor-fold>
    // <editor-fold desc="Lifecycle">
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flows are wired in onCreate rather than onViewCreated, so they are set up once per
        // fragment instance and not again each time the view is recreated.
        setupFlows()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view model survives view destruction, so its cached possibilities are cleared here
        // whenever the view goes away.
        youthCardImportViewModel.clearCachedPossibilities()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every layout pass and reports the container height even while it is INVISIBLE,
        // because invisible views are still measured and laid out.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapOperationViewModel.setDrawerSizeHint(binding.youthCardOrderCl.height)
        }
        setup()
        setupListeners()
    }

    // </editor-fold>
    override fun applyInsets(v: View) {
        // Top padding is forced to 0 and bottom padding takes the system bar's bottom inset, so
        // content clears the navigation bar. The insets are returned unconsumed so child views
        // still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val systemBarsHeight = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, 0, view.paddingRight, systemBarsHeight.bottom)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            return@setOnApplyWindowInsetsListener insets
        }
    }

    // <editor-fold desc="Init">
    fun setup() {
        /* --- start period: dates --- */
        with(binding) {
            youthCardOrderStartDateLabel.text = Translation.youthCard.orderStartDateLabel
            youthCardOrderEndDateLabel.text = Translation.youthCard.orderEndDateLabel
        }

        /* --- header --- */
        with(binding.orderYouthCardTitle) {
            departureLl.gone()
            titleTv.apply {
                text = Translation.youthCard.orderYouthCardHeader
                contentDescription =
                    "${Translation.youthCard.orderYouthCardHeader} ${Translation.accessibility.header}"
            }
        }
        with(binding) {
            importYouthCardTitle.apply {
                text = Translation.youthCard.importTitle
                visible()
            }
            // Invisible keeps the container in layout, so the height hint reported to the drawer
            // is correct before any period data arrives.
            youthCardOrderCl.apply {
                /* use invisible instead of gone to measure its children */
                visibility = View.INVISIBLE
            }
        }
    }
    // </editor-fold>

    // <editor-fold desc="Flow & Listener">
    private fun setupFlows() {
        youthCardImportViewModel.also { vm ->

            /* --- handle errors --- */
            collectFlow(vm.viewErrorFlow, action = this::showErrorDialog)

            // A null value closes the screen straight away. A non-null error first shows a dialog
            // and passes the back press as its callback. If the fragment is detached from its
            // activity, nothing happens.
            collectFlow(vm.terminateFlow, action = { nullableErr ->
                activity?.let { activity: FragmentActivity ->
                    nullableErr?.let { showErrorDialog(it, activity::onBackPressed) }
                        ?: activity.onBackPressed()
                }
                Unit
            })

            /* --- loading progress --- */
            collectFlow(vm.loadingFlow, action = { isLoading ->
                if (isLoading) {
                    binding.progressCl.visible()
                    // Disabling submit while loading stops a second submit from starting while one
                    // is still pending.
                    binding.youthCardSubtmitBtn.disableAndGreyOut()
                } else {
                    binding.progressCl.gone()
                    binding.youthCardSubtmitBtn.enableAndResetColor()
                }
            })

            /* --- update UI state --- */
            collectFlow(vm.youthImportUIStateFlow, action = { data ->
                if (data == null) return@collectFlow
                this.startYouthPeriodScreen()
                with(binding) {
                    // Null states return early above, so the import title stays until real data
                    // arrives. Each non-null state re-runs startYouthPeriodScreen, which only sets
                    // visibility, so repeating it has no further effect.
                    youthCardOrderStartDate.text = data.startDate
                    youthCardOrderEndDate.text = data.endDate
                    youthCardPriceTv.text = data.price
                    Unit
                }
            })
        }
    }

    private fun setupListeners() {
        /* --- back btn --- */
        binding.includeBackFab.backBtnFab.setOnClickListener { findNavController().safeNavigateUp() }

        /* --- end date picker listener --- */
        binding.youthCardOrderEndDate.setOnClickListener {
            // The picker dialogs are nullable, so a tap does nothing until the view model has
            // provided one. They are shown on the activity's fragment manager with no tag.
            youthCardImportViewModel.endDatePickerDialog?.apply {
                show(requireActivity().supportFragmentManager, null)
            }
        }

        /* --- start date picker listener --- */
        binding.youthCardOrderStartDate.setOnClickListener {
            youthCardImportViewModel.startDatePickerDialog?.apply {
                show(requireActivity().supportFragmentManager, null)
            }
        }

        /* --- submit btn --- */
        binding.youthCardSubtmitBtn.setOnClickListener { submitOrder() }
    }
    // </editor-fold>

    // <editor-fold desc="Transformation">
    private fun startYouthPeriodScreen() {
        // hide no youth card title
        with(binding) {
            // Together with the next call, this switches from the initial import state to the
            // period booking state.
            importYouthCardTitle.gone()

            // show booking youth card state
            /* clear invisible from root container */
            youthCardOrderCl.visible()
        }
    }
    // </editor-fold>

    // <editor-fold desc="SubmitOrder">
    private fun submitOrder() {
        // The fragment does nothing further here. Any UI change afterwards comes only from the
        // flows collected in setupFlows.
        youthCardImportViewModel.submitYouthCardNewPeriod()
    }
    // </editor-fold>
}
