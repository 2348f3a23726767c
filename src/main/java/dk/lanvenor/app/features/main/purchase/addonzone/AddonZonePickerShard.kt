/*
 * Lets the user pick an add-on zone on the map and then hands off to ticket configuration. Zones
 * tapped on the map are forwarded to AddonZonePickerViewModel, and its flows drive zone drawing,
 * the bottom panel, dialogs and the shared fareset. On confirm, the view model gets the active
 * commuter tickets and the zone, and its Boolean reply either shows a warning dialog or starts the
 * purchase. The purchase step stores the zone in OrderViewModel and pushes TicketConfigShard onto
 * the back stack, which keeps onPause from resetting the shared map state.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.AddonPurchaseEvent
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.isCommuter
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.databinding.ShardAddonZonePickerBinding
import dk.lanvenor.app.features.main.map.MapMode
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.main.purchase.ticket.TicketConfigShard
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import javax.inject.Inject

@AndroidEntryPoint
class AddonZonePickerShard : DrawerShardFragment() {

    private var _binding: ShardAddonZonePickerBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val addonZonePickerViewModel: AddonZonePickerViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val sourceDestPickerViewModel: SourceDestViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Subscribed from onCreate, so this runs once per fragment instance, not each time the
        // view is recreated.
        observeFlows()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShardAddonZonePickerBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Tied to the view lifecycle, so map taps reach the picker only while the view exists.
        mapViewModel.addonZoneObservable.observe(viewLifecycleOwner) { zone ->
            addonZonePickerViewModel.selectZone(zone)
        }

        binding.confirmAddonZoneFab.setOnClickListener {
            // Only commuter tickets among the active ones are passed; a null ticket list becomes
            // an empty list.
            val activeCommuter = ticketViewModel.activeTickets.value?.filter { it.isCommuter() }
                ?: listOf()

            addonZonePickerViewModel.showModalPopup(
                activeCommuter,
                mapViewModel.addonZoneObservable.value
            )
        }
    }

    private fun observeFlows() {
        // true means the view model wants a confirmation dialog first; false goes straight to
        // purchase.
        collectFlow(addonZonePickerViewModel.showModalPopup) { display: Boolean ->
            if (display) {
                showAddonModalPopup()
            } else {
                startPurchase()
            }
        }

        collectFlow(addonZonePickerViewModel.selectZoneShared) { zoneFeature: Zone? ->
            if (zoneFeature != null) {
                mapActivity()?.drawAddonZone(zoneFeature)

                // The camera only moves when the zone has a center; otherwise the outline is drawn
                // without panning.
                zoneFeature.center?.let { center ->
                    mapActivity()?.panAndZoomToLatLng(center, 9.1f)
                }
            } else {
                mapActivity()?.eraseAddonZone()
            }
        }

        // The view model emits functions that take a Context, so it can build dialogs without
        // holding one.
        collectFlow(addonZonePickerViewModel.popUpDialogShowSharedFlow) { fn ->
            fn(requireContext())
        }

        collectFlow(addonZonePickerViewModel.bottomUITabState) { addonZonePickerBottomUIState: AddonZonePickerViewModel.AddonUIState ->

            TransitionManager.beginDelayedTransition(binding.root as ViewGroup)

            addonZonePickerBottomUIState.apply {
                if (showProgressBar.not()) {
                    binding.progressBar.gone()
                }

                // The button and progress bar are never shown together: a visible button hides the
                // bar even when showProgressBar is true.
                if (isConfirmButtonVisible) {
                    binding.progressBar.gone()
                    binding.confirmAddonZoneFab.show()
                } else {
                    binding.confirmAddonZoneFab.hide()
                    if (showProgressBar) {
                        binding.progressBar.visible()
                    }
                }

                binding.zoneNameTv.text = zoneNameText
                // backgroundColor is a color resource id, resolved here without a theme.
                binding.addonZoneLl.setBackgroundColor(resources.getColor(backgroundColor, null))

                // Reports the bottom panel's current height to the map activity after every state
                // change.
                mapActivity()?.drawerSizeHint(binding.manualBottomLl.height)
            }
        }

        // Mirrors the fareset into the activity-scoped view model so later shards can read it.
        collectFlow(addonZonePickerViewModel.currentFaresetState) { fareset: Fareset? ->
            sourceDestPickerViewModel.fareset.value = fareset
        }
    }

    override fun onResume() {
        super.onResume()

        // Set on every resume, so coming back from the config shard restores add-on selection
        // mode.
        mapViewModel.setMode(MapMode.SELECT_ADDON)
    }

    override fun onPause() {
        // The selection is only reset when nothing is left on the back stack,
        // so it survives while the "config" shard is shown on top of this one.

        if (requireActivity().supportFragmentManager.backStackEntryCount < 1) {

            mapActivity()?.drawerController?.close()
            mapViewModel.addonZoneObservable.value = null
            mapViewModel.setMode(MapMode.INITIAL)
            mapViewModel.reset()
            sourceDestPickerViewModel.reset()
        }

        super.onPause()
    }

    private fun showAddonModalPopup() {
        DotDialog(requireContext())
            .setTitle(Translation.addonzonepicker.alertTitle)
            .setMessage(Translation.addonzonepicker.alertBody)
            .setPositiveButton(Translation.addonzonepicker.purchaseAnyway) { d ->
                startPurchase()
                // Proceeds with the purchase despite the warning.
                d.dismiss()
            }
            .setNegativeButton(Translation.defaultSection.cancel) { d ->
                addonZonePickerViewModel.selectZone(null)
                d.dismiss()
            }
            .safeShow(this)
    }

    @Inject
    lateinit var trackingManager: TrackingManager

    private fun startPurchase() {
        // Returns early when the fragment is not attached, because the steps below need the
        // activity.
        if (activity == null) return

        trackingManager.trackAddonPurchase(AddonPurchaseEvent(Step.ZoneSelection))

        // The zone is read from the map's observable, which holds the last tapped zone.
        orderViewModel.setAddonZone(mapViewModel.addonZoneObservable.value)
        // Start and end are cleared so ticket configuration begins from the zone alone.
        orderViewModel.setSearchStart(null)
        orderViewModel.setSearchEnd(null)

        mapViewModel.setMode(MapMode.SHOW_ROUTE)

        mapActivity()?.apply {
            eraseZoneArea()
            // The back stack entry named "config" lets Back return here and makes the onPause
            // count at least one, so the selection is kept.
            supportFragmentManager.beginTransaction()
                .setCustomAnimations(R.anim.pull_up_from_bottom, R.anim.fade_out)
                .replace(R.id.srcDstShardHolderFl, TicketConfigShard())
                .addToBackStack("config")
                .commit()
        }
    }
}
