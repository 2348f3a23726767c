/*
 * Lets the user pick an add-on zone by tapping the map, then continues to the add-on configuration
 * screen. Map taps arrive through the activity-scoped MapOperationViewModel and go to the
 * fragment's own view model, which resolves the selected zone. The selected zone is drawn back
 * onto the shared map. The view model's UI state drives the bottom panel's button, progress bar,
 * label and colour. Confirming either shows a warning dialog or goes straight to purchase,
 * depending on what the view model emits.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.AddonPurchaseEvent
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.databinding.FragmentAddonZonePickerBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class AddonZonePickerFragment : Hilt_AddonZonePickerFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; cleared afterwards so the view
     * hierarchy is not held after it is destroyed.
     */
    private var _binding: FragmentAddonZonePickerBinding? = null
    /**
     * Throws if read outside the view's lifetime, because of the non-null assertion.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var trackingManager: TrackingManager

    private val addonZonePickerViewModel: AddonZonePickerViewModel by viewModels()
    /**
     * Shared with the map screen through the activity, so taps and drawing requests cross between
     * the two fragments.
     */
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collectors are registered once per fragment instance, before any view exists.
        observeFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddonZonePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Clears the selection each time the fragment resumes, such as when returning from the
        // config screen, so an earlier zone is not reused.
        addonZonePickerViewModel.selectZone(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListeners()
    }

    private fun setupListeners() {
        binding.confirmAddonZoneFab.setOnClickListener {
            addonZonePickerViewModel.showModalPopup()
        }
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }
    }

    /**
     * see super function.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val bottomInset = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.updatePadding(
                top = 0,
                bottom = bottomInset
            )
            Timber
                .v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // Returns the insets unchanged, so they continue to be dispatched to child views.
            insets
        }
    }

    private fun observeFlows() {
        collectFlow(mapOperationViewModel.clickedPointOnMap) { latLng ->
            addonZonePickerViewModel.consumeClickedPoint(latLng)
        }
        collectFlow(addonZonePickerViewModel.showModalPopup) {
            // Any value other than true, including false, skips the warning and starts the
            // purchase at once.
            when (it) {
                true -> showAddonModalPopup()
                else -> startPurchase()
            }
        }
        collectFlow(addonZonePickerViewModel.selectedZone) { zone ->
            mapOperationViewModel.drawCommuterAddon(zone)
        }
        collectFlow(addonZonePickerViewModel.popUpDialogShowSharedFlow) {
            // Each emission is a function that needs a Context, such as a dialog builder, and it
            // runs here against this fragment's context.
            it(requireContext())
        }
        collectFlow(addonZonePickerViewModel.bottomUITabState) { ui ->
            TransitionManager.beginDelayedTransition(binding.root)
            // Example: if the confirm button is visible and showProgressBar is true, the bar is
            // still hidden, because the confirm branch always hides it.
            if (!ui.showProgressBar) binding.progressBar.gone()
            if (ui.isConfirmButtonVisible) {
                binding.progressBar.gone()
                binding.confirmAddonZoneFab.show()
            } else {
                binding.confirmAddonZoneFab.hide()
                if (ui.showProgressBar) binding.progressBar.visible()
            }
            binding.zoneNameTv.text = ui.zoneNameText
            binding.addonZoneLl.setBackgroundColor(resources.getColor(ui.backgroundColor, null))
        // Reports the panel height to the map, measured after this update has been applied.
        mapOperationViewModel.setDrawerSizeHint(binding.manualBottomLl.height)
        }
    }

    private fun showAddonModalPopup() {
        BasePromptDialog(requireContext())
            .setTitle(Translation.addonzonepicker.alertTitle)
            .setMessage(Translation.addonzonepicker.alertBody)
            .setPositiveButton(Translation.addonzonepicker.purchaseAnyway) { dialog ->
                startPurchase(); dialog.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { dialog ->
                addonZonePickerViewModel.selectZone(null)
                dialog.dismiss()
            }
            .safeShow(this)
    }

    private fun startPurchase() {
        // Any failure, whether a missing zone, a missing fareset or a navigation error, is only
        // logged, and the screen stays where it is.
        runCatching {
            val zone = addonZonePickerViewModel.selectedZone.value ?: throw IllegalStateException("no zoneId")
            val zoneId = zone.getZoneId()
            val faresetSelected = addonZonePickerViewModel.currentFaresetState.value
                ?: throw IllegalStateException("no fareset")
            // The tracking event is sent only after both the zone and the fareset are present, and
            // before navigation.
            trackingManager.trackAddonPurchase(
                event = AddonPurchaseEvent(
                    step = Step.ZoneSelection
                )
            )
            findNavController().navigate(
                AddonZonePickerFragmentDirections.actionAddonZonePickerFragmentToAddonZoneConfigFragment(
                    fareset = faresetSelected,
                    zoneId = zoneId
                )
            )
        }.onFailure {
            Timber.w("Error on navigation ToAddonZoneConfigFragment " + it.message)
        }
    }
}
