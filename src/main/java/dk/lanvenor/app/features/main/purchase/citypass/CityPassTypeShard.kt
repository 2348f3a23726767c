/*
 * Lets the user pick one of five city pass types in a drawer over the map. Each pick writes an
 * OrderType to OrderViewModel and redraws that type's zones on the map. Both view models come from
 * the host activity, so the choice is shared with the map and with later steps. onViewCreated must
 * assign them before setup, because the radio listener and updateDisplay read them. Continue
 * records a tracking event and replaces the holder with CityPassConfigShard on the back stack. The
 * drawn zones are erased on pause, and the drawer height is reported to mapActivity after layout.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.postDelayed
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.core.data.managers.CityPassPurchaseEvent
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.databinding.ShardCitypassTypeBinding
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.nstack.Translation
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CityPassTypeShard: Hilt_CityPassTypeShard() {
    @Inject
    lateinit var trackingManager: TrackingManager

    private var _binding: ShardCitypassTypeBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView; reading it outside that
     * window throws.
     */
    private val binding get() = _binding!!
    private lateinit var mapViewModel: MapViewModel
    private lateinit var orderViewModel: OrderViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ShardCitypassTypeBinding.inflate(inflater, container, false)
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The view is released while the fragment lives on, for example behind CityPassConfigShard
        // on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If activity is null, both view models stay uninitialized, and setup then throws
        // UninitializedPropertyAccessException.
        activity?.apply {
            mapViewModel = ViewModelProvider(this).get(MapViewModel::class.java)
            orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        }

        setup()

        // The drawer height is reported again after each layout change, because the height read in
        // updateDisplay may come before layout has happened.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapActivity()?.drawerSizeHint(binding.drawer.height)
        }
    }

    override fun onPause() {
        super.onPause()

        // onPause clears the zone drawing. The delayed draw in updateDisplay checks isResumed, so
        // it cannot redraw after this.
        mapActivity()?.eraseZoneArea()
    }

    fun setup() {
        setupListeners()
        // This runs before the default check below, so it draws for whatever order type
        // OrderViewModel already holds.
        updateDisplay()

        binding.citySmallRb.setTextLine1(Translation.citypassconfig.cityPassSmallLabel)
        binding.cityLargeRb.setTextLine1(Translation.citypassconfig.cityPassLargeLabel)
        binding.cityXlRb.setTextLine1(Translation.citypassconfig.cityPassXLLabel)
        binding.cityWestRb.setTextLine1(Translation.citypassconfig.cityPassWestLabel)
        binding.citySouthRb.setTextLine1(Translation.citypassconfig.cityPassSouthLabel)

        binding.citySmallRb.setTextLine2(Translation.citypassconfig.zonesSmall)
        binding.cityLargeRb.setTextLine2(Translation.citypassconfig.zonesLarge)
        binding.cityXlRb.setTextLine2(Translation.citypassconfig.zonesXL)
        binding.cityWestRb.setTextLine2(Translation.citypassconfig.zonesWest)
        binding.citySouthRb.setTextLine2(Translation.citypassconfig.zonesSouth)

        // Default ordertype CityPassSmall
        binding.cityTypeRg.check(binding.citySmallRb.id)
    }

    private fun setupListeners() {
        binding.cityTypeRg.setOnCheckedChangeListener { group, checkedId ->
            Timber.i("Checked: $checkedId")
            group.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

            // An id outside these five leaves the order type unchanged but still enables continue.
            when(checkedId) {
                binding.citySmallRb.id -> orderViewModel.setOrderType(OrderType.CITY_PASS_SMALL)
                binding.cityLargeRb.id -> orderViewModel.setOrderType(OrderType.CITY_PASS_LARGE)
                binding.cityXlRb.id -> orderViewModel.setOrderType(OrderType.CITY_PASS_XL)
                binding.cityWestRb.id -> orderViewModel.setOrderType(OrderType.CITY_PASS_WEST)
                binding.citySouthRb.id -> orderViewModel.setOrderType(OrderType.CITY_PASS_SOUTH)
            }

            binding.cityTypeContinueBtn.isEnabled = true

            updateDisplay()
        }

        // Continue stays disabled until the radio group listener has run at least once.
        binding.cityTypeContinueBtn.isEnabled = false
        binding.cityTypeContinueBtn.setOnClickListener {
            trackingManager.trackCityPassPurchase(CityPassPurchaseEvent(step = Step.TypeSelection))

            requireActivity()
                .supportFragmentManager
                .beginTransaction()
                .setCustomAnimations(R.anim.pull_up_from_bottom,
                    R.anim.fade_out,
                    R.anim.pull_up_from_bottom,
                    R.anim.fade_out
                )
                .replace(R.id.srcDstShardHolderFl, CityPassConfigShard())
                .addToBackStack("config")
                .commit()
        }

    }

    private fun updateDisplay() {
        mapActivity()?.apply {
            drawerSizeHint(binding.drawer.height)
        }
        mapViewModel.findManualZoneVisible.value = false
        var visibleZoneIds: List<Int>? = null

        // Each type passes a pair of bounds to getIntervalZoneIds. For example, CITY_PASS_WEST
        // passes 101 and 199. Other types, or a null zoneMap, leave the list null, so nothing is
        // drawn.
        when(orderViewModel.getOrderType()) {
            OrderType.CITY_PASS_SMALL -> visibleZoneIds =
                mapViewModel.zoneMap?.getIntervalZoneIds(1,4)
            OrderType.CITY_PASS_LARGE -> visibleZoneIds =
                mapViewModel.zoneMap?.getIntervalZoneIds(1,99)
            OrderType.CITY_PASS_XL -> visibleZoneIds =
                mapViewModel.zoneMap?.getIntervalZoneIds(1,299)
            OrderType.CITY_PASS_WEST -> visibleZoneIds =
                mapViewModel.zoneMap?.getIntervalZoneIds(101,199)
            OrderType.CITY_PASS_SOUTH -> visibleZoneIds =
                mapViewModel.zoneMap?.getIntervalZoneIds(201,299)
            else -> {}
        }

        visibleZoneIds?.let {
            // The draw waits 250 ms and runs only if the fragment is still resumed.
            requireView().postDelayed(250) {
                if (isResumed) mapActivity()?.drawZoneArea(it)
            }
        }
    }
}
