/*
 * Hosts a Google map whose contents are driven by MapOperationViewModel: each view-model flow is
 * collected, and most emissions trigger a debounced full redraw that clears the map and rebuilds
 * every layer from the flows' current values. Camera moves arrive through cameraFlow and are
 * debounced separately, and the latest one is replayed whenever the bottom padding changes. The
 * GoogleMap arrives asynchronously, so every drawing path goes through the nullable map and does
 * nothing until getMapAsync has delivered it. Map taps, and marker taps under some layers, are
 * forwarded to the view model as points.
 */
package dk.lanvenor.app.features.main.purchase

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.activityViewModels
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapsSdkInitializedCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getMdp
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.map.draw
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class MapContainerFragment :
    Hilt_MapContainerFragment(R.layout.fragment_map_container),
    GoogleMap.OnMapClickListener,
    OnMapsSdkInitializedCallback {

    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()
    /**
     * Null until getMapAsync delivers the map; every drawing path uses map?. and silently does
     * nothing before then.
     */
    private var map: GoogleMap? = null
    /**
     * Most recent camera request, kept so a bottom padding change can animate to it again; set to
     * null when animateCamera receives null.
     */
    private var lastCameraUpdate: CameraUpdate? = null
    /**
     * Two separate handlers, so clearing pending camera work with removeCallbacksAndMessages(null)
     * never cancels a pending redraw, and the other way round.
     */
    private val camDebounce = Handler(Looper.getMainLooper())
    private val polyDebounce = Handler(Looper.getMainLooper())


    @Inject
    lateinit var customer: CustomerManager
    override fun onResume() {
        super.onResume()
        updateMap()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Requests the latest renderer; onMapsSdkInitialized only logs which renderer was actually
        // chosen.
        MapsInitializer.initialize(requireContext(), MapsInitializer.Renderer.LATEST, this)

        (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.getMapAsync {
            map = it
            setupMap()
        }

        // Collection can start before the map exists, so early emissions reach a null map and draw
        // nothing; setupMap reapplies the last bottom margin itself.
        collectFlows()

        mapOperationViewModel.initCameraDenmark()
    }

    override fun applyInsets(v: View) {
        //Intentionally empty
    }

    override fun onMapClick(point: LatLng) {
        Timber.d("Clicked $point")
        mapOperationViewModel.clickOnMap(point)
    }

    override fun onMapsSdkInitialized(renderer: MapsInitializer.Renderer) {
        when (renderer) {
            MapsInitializer.Renderer.LATEST -> {
                Timber.d("Maps: The latest version of the renderer is used.")
            }

            MapsInitializer.Renderer.LEGACY -> {
                Timber.d("Maps: The legacy version of the renderer is used.")
            }

            else -> {
                Timber.d("Maps: Another version of the renderer is used.")
            }
        }
    }

    private fun collectFlows() {
        collectFlow(mapOperationViewModel.bottomMarginFlow) { size ->
            val sizes = mapOperationViewModel.bottomMarginFlow.replayCache.takeLast(2)

            // Skips only when the replay cache holds at least two values and the last two are
            // equal. For example, [300, 300] is skipped, while [300, 420] sets bottom padding 420
            // and animates the camera again.
            if (sizes.size == 2 && sizes.all { it == sizes[0] }) return@collectFlow

            Timber.d("Padding: $size")
            map?.apply {
                // Top padding is fixed at getMdp(24); bottom padding is the emitted margin.
                setPadding(0, getMdp(24), 0, size)
            }
            // Goes through the 500 ms debounce, so the camera target is reframed with the new
            // padding.
            lastCameraUpdate?.apply {
                animateCamera(this)
            }
        }

        collectFlow(mapOperationViewModel.sourceDestToShow) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.routeLineOptions) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.routeBordersOptions) {
            updateMap()
        }
        // Adds the location marker without clearing the map, unlike the other flows, which go
        // through updateMap.
        collectFlow(mapOperationViewModel.myLocationMarkerFlow) {
            map?.apply {
                updateMyLocationMarker(this)
            }
        }
        collectFlow(mapOperationViewModel.activeOutLinedTicketArea) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.activeShadedTicketArea) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.updateMapForCameraChanges) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.zoneAreaOptions) {
            updateMap()
        }
        //region NEW stuff
        collectFlow(mapOperationViewModel.manualZonePickerOptions) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.commuterAddonOptions) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.mapZoneMarkers) {
            updateMap()
        }
        collectFlow(mapOperationViewModel.cameraFlow) { camera ->
            animateCamera(camera)
        }
        //endregion
    }


    /**
     * Keeps only the last request in a 500 ms window: a pending animation is cancelled first, so
     * three calls 100 ms apart animate once, to the third update, 500 ms after it. The update is
     * stored even when null, and any exception thrown by map.animateCamera is swallowed by
     * runCatching.
     */
    fun animateCamera(cameraUpdate: CameraUpdate?) {
        Timber.d("animateCamera:")
        camDebounce.removeCallbacksAndMessages(null)
        lastCameraUpdate = cameraUpdate
        cameraUpdate?.apply {
            camDebounce.postDelayed({
                runCatching {
                    map?.animateCamera(this)
                }
            }, 500)
        }
    }

    private fun applyStyle() {
        runCatching {
            // Customise the styling of the base map using a JSON object defined
            // in a raw resource file.
            val success = map?.setMapStyle(
                MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.map_style)
            )

            // success is null when map is null, so only an explicit false from setMapStyle is
            // logged; exceptions such as a detached fragment in requireContext end up in
            // onFailure.
            if (success == false) {
                Timber.e("Style parsing failed.")
            }
        }.onFailure {
            Timber.e(it)
        }
    }

    /**
     * Routes a marker tap to onMapClick with the marker's position and returns true, which
     * consumes the event so the map's default marker behaviour of centering and showing an info
     * window is skipped.
     */
    private fun disableMarkerClickListener(gMap: GoogleMap) {
        gMap.setOnMarkerClickListener { marker ->
            onMapClick(marker.position)
            true
        }
    }

    /**
     * Only logs and returns false, so the default marker behaviour still runs.
     * setOnMarkerClickListener replaces the previous listener, so whichever of these two helpers
     * runs last during a redraw decides how marker taps behave.
     */
    private fun enableMarkerClickListener(gMap: GoogleMap) {
        gMap.setOnMarkerClickListener { marker ->
            Timber.d("Marker clicked: ${marker.title}")
            false
        }
    }

    private fun setupMap() {
        applyStyle()

        map?.apply {
            isMyLocationEnabled = false
            uiSettings.isCompassEnabled = false
            uiSettings.isZoomControlsEnabled = false
            uiSettings.isTiltGesturesEnabled = false
            uiSettings.isRotateGesturesEnabled = false
            uiSettings.isMapToolbarEnabled = false

            // Reports the zoom to the view model every time the camera settles.
            setOnCameraIdleListener {
                //TODO: this one triggers a lot, maybe we should debounce it, and see which case it's not triggered.
                val actualZoom = cameraPosition.zoom
                Timber.d("Camera zoom: $actualZoom")

                mapOperationViewModel.updateCurrentZoomOnIdle(actualZoom)
            }
            setOnMapClickListener(this@MapContainerFragment)

            // Padding emitted before the map existed was never applied, so the last replayed
            // margin is set here.
            val lastMargin = mapOperationViewModel.bottomMarginFlow.replayCache.lastOrNull()
            lastMargin?.apply {
                setPadding(0, getMdp(24), 0, this) // Size of the bottom sheet
            }
        }
    }

    private fun updateCommuterAddon(gMap: GoogleMap) {
        val commuterAddonOptions =
            mapOperationViewModel.commuterAddonOptions.value ?: return
        commuterAddonOptions.draw(gMap)
        //FIXME maybe we should handle more marker click
        disableMarkerClickListener(gMap)
    }

    /**
     * Route borders, the route line and the zone area keep the default marker behaviour, but
     * helpers that run later in updateMap can replace that listener.
     */
    private fun updateJourneyRoute(gMap: GoogleMap) {
        val routeBorderOptions =
            mapOperationViewModel.routeBordersOptions.value ?: return
        routeBorderOptions.draw(gMap)
        enableMarkerClickListener(gMap)
    }

    private fun updateManualZone(gMap: GoogleMap) {
        val manualZoneOptions = mapOperationViewModel.manualZonePickerOptions.value ?: return
        manualZoneOptions.draw(gMap)
        disableMarkerClickListener(gMap)
    }

    /**
     * Coalesces redraw requests: each call cancels the pending one and schedules a new one 350 ms
     * later, so a burst of flow emissions leads to a single redraw. The redraw clears all markers,
     * polygons and polylines, then re-adds the layers in the order below from the view model's
     * current values. Each helper returns early when its value is null.
     */
    private fun updateMap() {
        polyDebounce.removeCallbacksAndMessages(null)
        polyDebounce.postDelayed({
            map?.apply {
                val time = System.currentTimeMillis()
                clear()

                //TODO add logic for drawing paths based on what we have, the source and destinations is taken care of

                //Draw manual Zone
                updateManualZone(this)

                //SourceDest
                updateSourceDest(this)

                // Display shopping area
                updateZoneArea(this)

                //RouteLine
                updateRouteLine(this)

                // Display journey route
                updateJourneyRoute(this)

                //Current location marker
                updateMyLocationMarker(this)

                updatedActiveShadedTicketArea(this)

                updatedActiveOutlinedTicketArea(this)

                //Commuter addon options
                updateCommuterAddon(this)

                //VV good to have VV
                updateMapZoneMarkers(this)

                val finished = System.currentTimeMillis() - time
                Timber.d("Map updated finished mils: $finished")
            }
        }, 350)
    }

    /**
     * Zone markers are added only when the zoom exceeds 9.5, read once at redraw time, so zooming
     * in later shows them only after another redraw. The marker listener is still reset when the
     * list is non-null but the zoom is too low.
     */
    private fun updateMapZoneMarkers(gMap: GoogleMap) {
        val markers =
            mapOperationViewModel.mapZoneMarkers.value ?: return

        //TODO might need to save currentZoom in a property, change that in the camera Listener for the map and then use that here.
        if (gMap.cameraPosition.zoom > 9.5f) {
            markers.forEach { markerOption ->
                gMap.addMarker(markerOption)
            }
        }
        //FIXME maybe we should handle more markerClick
        disableMarkerClickListener(gMap)
    }

    //TODO do marker flow à la this one
    private fun updateMyLocationMarker(gMap: GoogleMap) {
        val currentLocationMarker =
            mapOperationViewModel.myLocationMarkerFlow.value ?: return

        // Only a marker that was actually created is handed back to the view model.
        gMap.addMarker(currentLocationMarker)?.apply {
            mapOperationViewModel.updateMyLocationMarker(this)
        }
    }

    private fun updateRouteLine(gMap: GoogleMap) {
        val routeLineOptions = mapOperationViewModel.routeLineOptions.value ?: return

        routeLineOptions.draw(gMap)
        enableMarkerClickListener(gMap)
    }

    private fun updateSourceDest(gMap: GoogleMap) {
        val sourceDest =
            mapOperationViewModel.sourceDestToShow.value ?: return

        sourceDest.draw(gMap)
        //FIXME maybe we should handle more markerClick
        disableMarkerClickListener(gMap)
    }

    private fun updateZoneArea(gMap: GoogleMap) {
        val zoneAreaOptions =
            mapOperationViewModel.zoneAreaOptions.value ?: return

        zoneAreaOptions.draw(gMap)
        enableMarkerClickListener(gMap)
    }

    private fun updatedActiveOutlinedTicketArea(gMap: GoogleMap) {
        val activeOutLinedTicketArea =
            mapOperationViewModel.activeOutLinedTicketArea
        activeOutLinedTicketArea.value
    }

    /**
     * Adds every polygon in the current list; the list returned by onEach is discarded.
     */
    private fun updatedActiveShadedTicketArea(gMap: GoogleMap) {
        mapOperationViewModel.activeShadedTicketArea.value
            ?.onEach { polygonOptions ->
                //TODO show the active ticket here hardcoded
                gMap.addPolygon(polygonOptions)
            }
    }
}
