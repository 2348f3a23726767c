/*
 * Lets the user build a connected set of fare zones by tapping them on the map, then shows the
 * price for that set and opens card configuration. Map taps arrive through
 * mapViewModel.tappedZoneObservable, are sorted against potentialZones and removableZones, and are
 * passed to ManualZonePickerViewModel. The actions collected from zoneActionExecuteSharedFlow are
 * the only path that changes orderViewModel.manualZoneSelection here, through addZone and
 * removeZone, and both end in updateDisplay. updateDisplay is the one redraw routine: it rebuilds
 * the native polygon set, draws selected zones and their addable neighbours, marks which selected
 * zones can go without splitting the set, and updates the price text and the confirm button.
 * onResume and onPause switch the map mode and the overlays, and onDetach frees the native polygon
 * set.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.os.Bundle
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.Zone
import dk.lanvenor.app.core.domain.model.zoneId
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.databinding.ShardManualZonePickerBinding
import dk.lanvenor.app.features.main.map.MapMode
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.main.purchase.ZonePolygon
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.util.NativePolyUtils
import dk.nodes.nstack.kotlin.NStack
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class ManualZonePickerShard : Hilt_ManualZonePickerShard() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if it is read outside that window.
     */
    private var _binding: ShardManualZonePickerBinding? = null
    private val binding get() = _binding!!
    /**
     * These view models are scoped to the activity, so the zone selection and map state are shared
     * with the other screens of the same activity and outlive this fragment's view.
     */
    private val mapViewModel: MapViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val sourceDestViewModel: SourceDestViewModel by activityViewModels()
    private val manualZonePickerViewModel:ManualZonePickerViewModel by viewModels()

    @Inject
    lateinit var serverData: ServerData

    /**
     * polygonMap and markerMap keep every map overlay this screen draws, keyed by zone id, so that
     * clearPolysAndMarkers and the per-id re-removal can take them off the map; selected and
     * potential zones share both maps.
     */
    private val polygonMap = HashMap<Int, Polygon>()
    private val markerMap = HashMap<Int, Marker>()
    /**
     * Ids of zones that can be added with one tap, rebuilt on every updateDisplay.
     */
    private val potentialZones: MutableSet<Int> = HashSet()
    /**
     * Ids of selected zones whose removal keeps the rest connected, rebuilt on every
     * updateDisplay.
     */
    private val removableZones: MutableList<Int> = mutableListOf()
    /**
     * Handle of the current native polygon set, where -1 means no set has been created yet.
     */
    private var nativePolygonSet: Int = -1

    companion object {
        /**
         * Reaching this size shows the warning dialog in addZone, and updateDisplay stops offering
         * neighbours.
         */
        private const val MAX_NUMBER_OF_ZONES = 8
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShardManualZonePickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapViewModel.reset()
        mapViewModel.tappedZoneObservable.observe(viewLifecycleOwner) {
            Timber.d("Tapped zone observable observing zone tap on id ${it.zoneId}")
            onZoneTapped(it)
        }
        mapViewModel.findManualZoneVisible.value = false
        binding.apply {


            confirmFab.setOnClickListener {
                Timber.d("confirm manual: " + orderViewModel.manualZoneSelection)
                // Fewer than two zones never leads on; updateDisplay also hides and disables the
                // button below two.
                if (orderViewModel.manualZoneSelection.size < 2) {
                    Timber.i("Too few zones are selected, can't continue")
                    return@setOnClickListener
                }
                sourceDestViewModel.searchMethodSrc = SearchType.MAP_CLICK
                sourceDestViewModel.searchMethodDst = SearchType.MAP_CLICK
                orderViewModel.searchEnd = ""
                activity?.apply {

                    // Only the two commuter order types lead to CardConfigShard; for any other
                    // order type no fragment transaction is committed.
                    val cardShard: Fragment? = when(orderViewModel.orderType){
                        OrderType.COMMUTER -> CardConfigShard()
                        OrderType.COMMUTER20 -> CardConfigShard()
                        else -> null
                    }

                    if (cardShard != null)
                        // Replaces the holder's content and adds the step to the back stack as
                        // "config", so going back returns to this picker.
                        supportFragmentManager.beginTransaction()
                            .setCustomAnimations(
                                R.anim.pull_up_from_bottom,
                                R.anim.fade_out,
                                R.anim.pull_up_from_bottom,
                                R.anim.fade_out
                            )
                            .replace(R.id.srcDstShardHolderFl, cardShard).addToBackStack("config")
                            .commit()
                }
            }
        }
        setup()
        setupSharedFlows()
    }

    private fun setupSharedFlows() {
        // Each emitted value is a function that needs a Context, so it is run here with the
        // fragment's context.
        collectFlow(manualZonePickerViewModel.popUpDialogShowSharedFlow) {
            it.invoke(requireContext())
        }

        // START_NEW clears the selection before adding, so the tapped zone becomes the only
        // selected zone; any other action value does nothing.
        collectFlow(manualZonePickerViewModel.zoneActionExecuteSharedFlow){(action, zone) ->
            Timber.d("ZONE ACTION: ${action}")
            when(action){
                ManualZonePickerViewModel.ZoneAction.START_NEW ->{
                    orderViewModel.manualZoneSelection.clear()
                    addZone(zone)
                }
                ManualZonePickerViewModel.ZoneAction.ADD ->{
                    addZone(zone)
                }
                ManualZonePickerViewModel.ZoneAction.REMOVE ->{
                    removeZone(zone)
                }
                else -> {}
            }

        }
    }

    /**
     * The checks run in a fixed order: an empty selection, an addable neighbour, a removable
     * selected zone, then an unselected zone elsewhere. A selected zone that holds the set
     * together is ignored. Example: with A, B and C selected in a row, tapping B matches nothing,
     * because neighbours never include selected zones and removing B would split A from C.
     */
    private fun onZoneTapped(zone: Zone) {
        val zoneId = zone.zoneId
        //shortcut - if there are 0 zones selected, allow selection of any non-bridge zone
        if (orderViewModel.manualZoneSelection.isEmpty()) {
            manualZonePickerViewModel.addZone(zone)
            return
        }

        // if it is possible to add this zone, add it on map tap
        if(potentialZones.contains(zoneId)){
            manualZonePickerViewModel.addZone(zone)
            return
        }

        // if it is possible to remove this zone, request its removal
        if (removableZones.contains(zoneId)) {
            manualZonePickerViewModel.removeZone(zone)
            return
        }

        // new zone is picked
        if (orderViewModel.manualZoneSelection.none { it.zoneId == zone.zoneId }) {
            // Only zones outside the current selection reach this call, such as a zone that is not
            // adjacent to any selected zone.
            manualZonePickerViewModel.setNewStartingPointIfPossible(zone)
        }




    }

    /**
     * Ids for which isBridge is true are dropped without a message, so a START_NEW on such an id
     * leaves the selection empty.
     */
    private fun addZone(z: Zone) {
        val zoneId = z.zoneId
        if (isBridge(zoneId)) {
            return
        }
        Timber.i("Adding zone $zoneId")
        orderViewModel.manualZoneSelection.add(ZonePolygon(zoneId))
        // The dialog appears when the selection reaches the limit exactly, not on every later add.
        if (orderViewModel.manualZoneSelection.size == MAX_NUMBER_OF_ZONES) {
            DotDialog(requireContext())
                .setTitle(Translation.manualzonepickwarning.warningMaxZoneTitle)
                .setMessage(Translation.manualzonepickwarning.warningMaxZoneMessage)
                .setNegativeButton(Translation.defaultSection.cancel) { it.dismiss() }.show()
        }
        updateDisplay()
    }

    private fun isBridge(zoneId: Int): Boolean {
        // Example: 7013 and 7900 count, 7014 does not. These ids are never added and never offered
        // as potential zones.
        return IntRange(7000, 7013).contains(zoneId) || 7900 == zoneId
    }

    private fun removeZone(z: Zone) {
        val zoneId = z.zoneId

        Timber.i("Removing zone $zoneId")
        // Builds a new set without every entry of that id and assigns it back instead of editing
        // the current set in place.
        val updatedZones =
            orderViewModel.manualZoneSelection.filter { it.zoneId != zoneId }.toMutableSet()
        orderViewModel.manualZoneSelection = updatedZones;

        updateDisplay()
    }


    private fun setup() {


        // Clears the source and destination markers and creates the zone labels once, before the
        // first redraw.
        mapActivity()?.eraseSourceDestMarkers()

        mapActivity()?.makeAllZoneLabels()

        updateDisplay()

    }

    private fun updateDisplay() { // cleanup logic of selected zones/ draw new polygons

        // An empty selection returns early, so no native set is rebuilt; a single zone still gets
        // drawn, but confirming stays off.
        when (orderViewModel.manualZoneSelection.size) {
            0 -> {
                clearPolysAndMarkers()
                potentialZones.clear()
                removableZones.clear()
                binding.minZoneWarningTv.visibility = View.GONE
                binding.zonePriceTv.text = Translation.manualzonepicker.pickZonesHint
                binding.confirmFab.isEnabled = false
                binding.confirmFab.hide()
                return
            }
            1 -> {
                binding.confirmFab.isEnabled = false
                binding.confirmFab.hide()
            }
            else -> {
                binding.confirmFab.isEnabled = true
                binding.confirmFab.show()
            }
        }
        val numZones = orderViewModel.manualZoneSelection.size

        // Only one native set is kept alive, and each ZonePolygon's nativeId refers to the set
        // built in this pass.
        if (nativePolygonSet != -1) {
            NativePolyUtils.deletePolygonSet(nativePolygonSet)
        }
        // init fresh set
        nativePolygonSet = NativePolyUtils.createPolygonSet()
        clearPolysAndMarkers()
        potentialZones.clear()
        removableZones.clear()
        val color = requireActivity().getColor(R.color.selectedLocationZoneColor)
        val fillColor = requireActivity().getColor(R.color.selectedLocationZoneFill)
        // Collects the coordinates of selected and potential zones so the camera can fit all of
        // them.
        val bndCoords = ArrayList<LatLng>()

        // draw existing zones in manual pick
        for (p in orderViewModel.manualZoneSelection) {
            // Zones missing from zoneMap are skipped entirely: no polygon, no native polygon and
            // no neighbours.
            val z = mapViewModel.zoneMap?.getZoneById(p.zoneId) ?: continue
            val coords = z.coordinates

            if (coords != null) {
                bndCoords.addAll(coords)
                // re-remove poly if it exists
                polygonMap[p.zoneId]?.remove()

                val poly = PolygonOptions().apply {
                    strokeWidth(8F)
                    strokeColor(color)
                    fillColor(fillColor)
                    addAll(coords)
                }

                mapActivity()?.createPolygon(poly)?.let { poly ->
                    polygonMap[p.zoneId] = poly
                }
                // Registers the zone's shape in the new native set; isZoneRemovable uses this id
                // for its path queries.
                p.nativeId = NativePolyUtils.createPolygon(nativePolygonSet, coords)

            }

            // draw neighbours if user has selected less than the maximum number of zones
            if (orderViewModel.manualZoneSelection.size < MAX_NUMBER_OF_ZONES) {
                val neighbours = mapViewModel.zoneMap?.findNeighbourIds(z)
                // exclude neighbours that are already selected
                neighbours?.removeAll { i -> orderViewModel.manualZoneSelection.any { it.zoneId == i } }
                Timber.d("Zone ${z.zoneId} has ${neighbours?.size ?: 0} neighbours")
                // Filtering against potentialZones stops a shared neighbour from being drawn
                // twice. Example: if A and B are both selected and both touch C, C is drawn during
                // A's pass and skipped during B's.
                val potentialZonesPerPolygon =
                    neighbours?.filter { !isBridge(it) && !potentialZones.contains(it) }
                        ?: emptyList()

                potentialZones.addAll(potentialZonesPerPolygon)
                drawPotentialZones(potentialZonesPerPolygon, bndCoords)

            } else {
                Timber.i("Max number of zones picked")
            }


        }
        // precompute neighbourhood of the native polygon set for path queries
        NativePolyUtils.precomputeNeighbourhood(nativePolygonSet)

        //find removable zones

        for (zp in orderViewModel.manualZoneSelection) {
            val zone = mapViewModel.zoneMap?.getZoneById(zp.zoneId) ?: continue
            if (isZoneRemovable(zp)) {
                removableZones.add(zp.zoneId)
                val center: LatLng = zone.center ?: continue
                markerMap[zp.zoneId]?.remove()
                val zoneLabel = zone.zoneLabelRemove ?: continue
                MarkerOptions().position(LatLng(center.latitude, center.longitude)).anchor(0.5f,0.5f)
                    .zIndex(2f)
                    .title(
                        Translation.defaultSection.minus + " " + Translation.ticketconfig.zoneLabel + " ${zone.shortName} " + Translation.defaultSection.button
                    )
                    .icon(BitmapDescriptorFactory.fromBitmap(zoneLabel))
                    .let { options ->
                        mapActivity()?.createMarker(options)?.let {
                            markerMap[zp.zoneId] = it
                        }
                    }
            }
        }


        // One zone shows the extra-zone warning instead of a price.
        if (numZones == 1) {
            TransitionManager.beginDelayedTransition(binding.rootLl, getFadeTrans())
            binding.minZoneWarningTv.visibility = View.VISIBLE

            binding.zonePriceTv.text = Translation.manualzonepicker.requiredExtraZoneHint
        } else {
            TransitionManager.beginDelayedTransition(binding.rootLl, getFadeTrans())
            binding.minZoneWarningTv.visibility = View.GONE

            // The price is chosen by order type and by customer age: adult and senior gets the
            // senior price, adult but not senior gets the adult price, and anyone else gets the
            // child price. Other order types show 0.0.
            val customer = orderViewModel.currentCustomer.customer
            val price = when (orderViewModel.orderType) {
                OrderType.COMMUTER -> {
                    if (customer.isAdultAt())
                        if(customer.isSeniorAt()) serverData.getZoneSeniorPriceCard(30, numZones)
                        else serverData.getZoneAdultPriceCard(30, numZones)
                    else serverData.getZoneChildPriceCard(30, numZones)
                }
                OrderType.COMMUTER20 ->{
                    if (customer.isAdultAt())
                        if(customer.isSeniorAt()) serverData.getZoneSeniorPriceFlex(numZones)
                        else serverData.getZoneAdultPriceFlex(numZones)
                    else serverData.getZoneChildPriceFlex(numZones)
                }

                else -> {
                    0.0
                }
            }
            // Formatted with two decimals in NStack.language's locale. Example: 3 zones at 123.5
            // gives "3 <zones label> - 123.50", with the locale's decimal separator.
            binding.zonePriceTv.text = "$numZones ${Translation.manualzonepicker.zonesLabel} - ${String.format(NStack.language, "%.2f", price)}"

        }

        // The zoom runs 250 ms later through the view's handler, and only if any coordinates were
        // collected.
        if (bndCoords.isNotEmpty()) {
            requireView().postDelayed({
                mapActivity()?.zoomLatLngBounds(bndCoords)
            }, 250)
        }
    }


    /**
     * Switches the zone off in the native set, then asks for a path between every ordered pair of
     * the remaining zones, and switches the zone back on before either return so that later
     * queries see the full set. Example: with A, B and C in a row, removing B leaves no path from
     * A to C, so the result is false, while removing A leaves B and C connected, so the result is
     * true. With one or two selected zones there are no pairs to test, so the result is true.
     */
    private fun isZoneRemovable(zonePolygon: ZonePolygon): Boolean {


        // a zone is removable if all remaining zones stay connected without it

        NativePolyUtils.setPolygonActive(nativePolygonSet,zonePolygon.nativeId,false)
        val currentZonesWithoutOne = mutableListOf<ZonePolygon>().apply {
            addAll(orderViewModel.manualZoneSelection.filter { it != zonePolygon })
        }

        for (p1 in currentZonesWithoutOne){
            for(p2 in currentZonesWithoutOne){
                if(p1 == p2) continue
                if(!NativePolyUtils.hasPathBetweenPolygons(nativePolygonSet,p1.nativeId,p2.nativeId)) {
                    //node is needed
                    NativePolyUtils.setPolygonActive(nativePolygonSet,zonePolygon.nativeId,true)
                    return false
                }
            }
        }


        NativePolyUtils.setPolygonActive(nativePolygonSet,zonePolygon.nativeId,true)
        return true
    }


    /**
     * Draws addable zones in the potential colours with a plus label, and adds their coordinates
     * to the caller's bounds list. Their ids are never selected ones, so they never overwrite a
     * selected zone's entries.
     */
    private fun drawPotentialZones(
        potentialZones: List<Int>,
        bndCoords: java.util.ArrayList<LatLng>
    ) {
        val color = requireActivity().getColor(R.color.potentialZoneColor)
        val fillColor = requireActivity().getColor(R.color.potentialZoneFillColor)
        for (zoneId in potentialZones) {

            val z = mapViewModel.zoneMap?.getZoneById(zoneId) ?: continue
            val coords = z.coordinates
            if (coords != null) {
                bndCoords.addAll(coords)
                // re-remove poly if it exists
                polygonMap[zoneId]?.remove()


                PolygonOptions().apply {
                    strokeWidth(8F)
                    fillColor(fillColor)
                    strokeColor(color)
                    addAll(coords)
                }.let { poly->
                    mapActivity()?.createPolygon(poly)?.let {
                        polygonMap[zoneId] = it
                    }
                }
            }
            val center: LatLng = z.center ?: continue
            markerMap[zoneId]?.remove()
            val zoneLabel = z.zoneLabelAdd ?: continue
            MarkerOptions().position(LatLng(center.latitude, center.longitude)).anchor(0.5f,0.5f)
                .zIndex(2f)
                .title(
                    Translation.defaultSection.plus + " " + Translation.ticketconfig.zoneLabel + " ${z.shortName} " + Translation.defaultSection.button
                )
                .icon(BitmapDescriptorFactory.fromBitmap(zoneLabel))
                .let { options ->
                    mapActivity()?.createMarker(options)?.let {
                        markerMap[zoneId] = it
                    }
                }

        }


    }

    /**
     * Takes the overlays off the map but keeps the map entries; the next redraw replaces them id
     * by id.
     */
    private fun clearPolysAndMarkers() {
        if (!polygonMap.isEmpty()) {
            for (entry in polygonMap) {
                entry.value.remove()
            }
        }
        if (!markerMap.isEmpty()) {
            for (entry in markerMap) {
                entry.value.remove()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The map mode is set before the redraw so that taps are handled as manual zone picks.
        mapViewModel.mode = MapMode.MANUAL_ZONE_PICK
        updateDisplay()

    }

    /**
     * Leaving the screen restores the initial map mode and removes the drawn overlays; onResume
     * switches back to manual pick mode and redraws them.
     */
    override fun onPause() {
        super.onPause()
        mapViewModel.mode = MapMode.INITIAL


        clearPolysAndMarkers()

    }


    /**
     * Frees the native set and removes the overlays when the fragment leaves its activity; any
     * Throwable from setting the map mode is swallowed.
     */
    override fun onDetach() {
        super.onDetach()
        Timber.d("OnDrawerClose")
        if (nativePolygonSet != -1) {
            NativePolyUtils.deletePolygonSet(nativePolygonSet)
        }
        clearPolysAndMarkers()
        try {
            mapViewModel.mode = MapMode.SELECT_SRC_DST

        } catch (_: Throwable) {

        }


    }


}
