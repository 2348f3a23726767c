/*
 * Runs a bottom-sheet picker where the user sets a journey's source and destination by typing into
 * a debounced search box, tapping a suggestion or favourite, or swapping the two ends. Each choice
 * is written into srcLocation or dstLocation of the activity-scoped SourceDestViewModel. The
 * observers of those values update the labels, the map drawing and, through
 * checkSelectionComplete, whether the confirm and reverse buttons show. Confirming saves the
 * journey as recent when both ends are set and differ, then startInfoSearch either opens the next
 * shard at once or asks RouteViewModel for journey info, whose result observer pushes the next
 * picker. The view models are fetched first in onViewCreated, because every later setup step reads
 * them.
 */
package dk.lanvenor.app.features.main.purchase

import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.drawable.RotateDrawable
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.view.animation.TranslateAnimation
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_DRAGGING
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.combineFlows
import dk.lanvenor.app.arch.extensions.hideKeyboard
import dk.lanvenor.app.arch.extensions.showKeyboard
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.Header
import dk.lanvenor.app.core.domain.model.JourneyFavourite
import dk.lanvenor.app.core.domain.model.LatLong
import dk.lanvenor.app.core.domain.model.LocationSearchResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.Spacer
import dk.lanvenor.app.core.domain.model.Suggestion
import dk.lanvenor.app.core.domain.model.distanceTo
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.domain.model.isZone
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.databinding.ShardSourceDestDrawer2Binding
import dk.lanvenor.app.features.main.NavFabsViewModel
import dk.lanvenor.app.features.main.map.MapMode
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.card.CardSuggestionPickerShard
import dk.lanvenor.app.features.main.purchase.card.ManualZonePickerShard
import dk.lanvenor.app.features.main.purchase.ticket.TicketConfigShard
import dk.lanvenor.app.features.main.purchase.ticket.TicketSuggestionPickerShard
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TwoStyleTextView
import javax.inject.Inject
import kotlin.math.roundToInt
import timber.log.Timber

@AndroidEntryPoint
class SourceDestPicker : Hilt_SourceDestPicker() {

    /**
     * Holds the debounce delay, in milliseconds, between the last change to the search text and
     * the search request.
     */
    private companion object {
        const val SEARCH_DELAY = 250L
    }

    /**
     * Assigned in onViewCreated and read by the back callback, the click listeners and the delayed
     * tasks, so none of them may run before the view exists.
     */
    lateinit var behavior: BottomSheetBehavior<FrameLayout>

    /**
     * Set in onCreateView and nulled in onDestroyView; the binding accessor below throws outside
     * that window, so view callbacks must not touch it after teardown.
     */
    private var _binding: ShardSourceDestDrawer2Binding? = null
    private val binding get() = _binding!!

    /**
     * All five are taken from the activity's ViewModelProvider in onViewCreated, so they are
     * shared with the map and the following shards; reading one before that throws, since they are
     * lateinit.
     */
    private lateinit var sourceDestViewModel: SourceDestViewModel
    private lateinit var mapViewModel: MapViewModel
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var routeViewModel: RouteViewModel
    private lateinit var fabsViewModel: NavFabsViewModel
    /**
     * Created in setupSearch; the two location observers remove it and add it back around each
     * label update.
     */
    lateinit var searchWatcher: TextWatcher
    /**
     * Created disabled in onCreate; the sheet callback enables it in every settled state except
     * expanded.
     */
    lateinit var backPresser: OnBackPressedCallback

    /**
     * Last trimmed query; afterTextChanged compares against it, so edits that only change
     * surrounding whitespace do not restart the search.
     */
    private var currentSearchString = ""
    /**
     * The adapter reads this list directly; the searchResults observer replaces it as a whole and
     * then refreshes the adapter.
     */
    private var currentSearchResults: List<Suggestion> = ArrayList()

    /**
     * Reads currentSearchString when it runs, not when it is posted, and each new query cancels it
     * first, so only text left unchanged for SEARCH_DELAY reaches search.
     */
    val searchRunnable = Runnable {
        sourceDestViewModel.search(currentSearchString)
    }

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // While enabled, back moves the sheet to half-expanded instead of passing the press on.
        backPresser = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                Timber.d("OnBackPressed")
                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
            }

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = ShardSourceDestDrawer2Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Hides the manual zone finder once this view is gone; postValue delivers the change later
        // on the main thread.
        mapViewModel.findManualZoneVisible.postValue(false)
    }

    override fun onResume() {
        super.onResume()
        // Every resume puts the map back into source/destination selection mode.
        mapViewModel.mode = MapMode.SELECT_SRC_DST
    }

    override fun onPause() {
        Timber.d("pause backstack: ${requireActivity().supportFragmentManager.backStackEntryCount}")
        // A back stack count of 0 means no next shard was pushed over this one, so the map returns
        // to initial mode and the dashed route is erased; after showRoute or
        // launchManualZonePicker the count is at least 1 and the map is left alone.
        if (requireActivity().supportFragmentManager.backStackEntryCount < 1)
        {
            mapViewModel.mode = MapMode.INITIAL
            mapActivity()?.eraseDashedRoute()
        }
        // Drops every callback and message queued on mainHandler, including a pending debounced
        // search and the initial drawer-state task, so none run against the paused fragment.
        mainHandler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // If there is no activity the view models stay unset, and the setup below would throw on
        // first use.
        activity?.let {
            sourceDestViewModel = ViewModelProvider(it)[SourceDestViewModel::class.java]
            mapViewModel = ViewModelProvider(it)[MapViewModel::class.java]
            orderViewModel = ViewModelProvider(it)[OrderViewModel::class.java]
            routeViewModel = ViewModelProvider(it)[RouteViewModel::class.java]
            fabsViewModel = ViewModelProvider(it)[NavFabsViewModel::class.java]
        }

        binding.run {
            // Reports the source field to accessibility services as hovered when the picker opens.
            scrDstFromTv.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)

            behavior = BottomSheetBehavior.from(srcDstBottomSheet).apply {

                // measure(0, 0) passes UNSPECIFIED specs, giving natural heights before layout;
                // the peek height is handle plus upper fields, for example 40 + 120 = 160 px.
                srcDstBottomSheetOpenBtn.measure(0, 0)
                srcDstUpperFields.measure(0, 0)
                var firstPeekHeight = srcDstBottomSheetOpenBtn.measuredHeight + srcDstUpperFields.measuredHeight
                // An existing destination text adds 16 raw pixels, for example 160 becomes 176;
                // setPeekHeight with true animates the change.
                if (!orderViewModel.searchEnd.isNullOrEmpty()) firstPeekHeight += 16
                setPeekHeight(firstPeekHeight, true)
                // Half-expanded shows 58% of the parent height; with isHideable false a user drag
                // cannot hide the sheet.
                halfExpandedRatio = 0.58f
                isHideable = false
                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    // These remember the previous callback's offset and state, so onSlide can
                    // detect the first settling frame after a release and its direction.
                    var prevOffset = halfExpandedRatio
                    var prevState = STATE_HALF_EXPANDED

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {
                        // isVisible here is the fragment's, so slides are ignored while the
                        // fragment is not shown.
                        if(!isVisible) return
                        val offset = binding.srcDstContentSv.height - binding.srcDstBottomSheet.y.roundToInt()
                        // On release the target is chosen by direction and the 0.58 ratio,
                        // replacing the behavior's own choice: moving up at 0.4 gives
                        // half-expanded, up at 0.7 expanded, down at 0.4 collapsed, down at 0.7
                        // half-expanded.
                        if (state == STATE_SETTLING && prevState == STATE_DRAGGING) {
                            if (slideOffset > prevOffset) {
                                if (slideOffset < halfExpandedRatio) {
                                    state = STATE_HALF_EXPANDED
                                } else {
                                    state = STATE_EXPANDED
                                }
                            } else {
                                if (slideOffset < halfExpandedRatio) {
                                    state = STATE_COLLAPSED
                                } else {
                                    state = STATE_HALF_EXPANDED
                                }
                            }
                        }
                        // prevState takes the current state, so the override above applies only on
                        // a frame whose previous recorded state was dragging.
                        prevOffset = slideOffset
                        prevState = state
                    }

                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        // Callbacks can arrive after the view is destroyed, when binding would
                        // throw.
                        if (this@SourceDestPicker.view == null) return
                        when (newState) {
                            STATE_DRAGGING -> {
                            }
                            STATE_SETTLING -> {
                            }
                            STATE_EXPANDED -> {
                            }
                            STATE_COLLAPSED -> {
                                // The hint is the content view's height minus the sheet's top y,
                                // for example 1800 - 1200 = 600 px of visible sheet, and the
                                // search UI is closed.
                                val offset = binding.srcDstContentSv.height - binding.srcDstBottomSheet.y.roundToInt()
                                mapActivity()?.drawerSizeHint(offset)
                                hideSearch()
                            }
                            STATE_HIDDEN -> {
                            }
                            STATE_HALF_EXPANDED -> {
                                // Same visible-height hint as in the collapsed case, followed by
                                // closing the search UI.
                                val offset = binding.srcDstContentSv.height - binding.srcDstBottomSheet.y.roundToInt()
                                mapActivity()?.drawerSizeHint(offset)
                                hideSearch()
                            }
                            else -> newState.toString()
                        }
                        // Back is enabled in every state except expanded.
                        backPresser.isEnabled = newState != STATE_EXPANDED
                        // Settling and hidden are skipped so the left fab does not flicker
                        // mid-animation; otherwise it shows whenever the sheet is not expanded.
                        if(newState != STATE_SETTLING && newState != STATE_HIDDEN)
                            fabsViewModel.leftVisibleModel.value = newState != STATE_EXPANDED
                        if (newState == STATE_COLLAPSED) {
                            state = STATE_COLLAPSED
                        }
                    }
                })
            }

            // The handle cycles the sheet: expanded goes to half-expanded and closes search, while
            // half-expanded and collapsed go to expanded; dragging and settling taps are ignored.
            srcDstBottomSheetOpenBtn.setOnClickListener {
                when (behavior.state) {
                    STATE_EXPANDED -> {
                        behavior.state = STATE_HALF_EXPANDED
                        hideSearch()
                    }
                    STATE_HALF_EXPANDED -> {
                        behavior.state = STATE_EXPANDED
                    }
                    STATE_COLLAPSED -> behavior.state = STATE_EXPANDED
                }
            }

            // setupSearch must run before setupSelectionObservers, because those observers remove
            // and add searchWatcher, which setupSearch creates; setupResultListener clears a stale
            // result before it starts observing.
            initSource()
            setupSearch()
            setupManualSelection()
            setupSelectionObservers()
            setupResultListener()

            srcDstResultsRv.layoutManager = LinearLayoutManager(context)
            srcDstResultsRv.adapter = SearchResultAdapter()
            llFooter.visibility = View.GONE

            // Each new result list fully refreshes the adapter and scrolls back to the top.
            sourceDestViewModel.searchResults.observe(viewLifecycleOwner, {
                currentSearchResults = it
                srcDstResultsRv.adapter?.notifyDataSetChanged()
                srcDstResultsRv.scrollToPosition(0)
            })

            // When the search field gains focus the confirm button hides and default suggestions
            // are built; the flag passed is false only when focus is on source and the destination
            // is not my location, otherwise true.
            val focusExpander = View.OnFocusChangeListener { v, hasFocus ->
                Timber.i("focusExpander: $hasFocus, $v")
                if (hasFocus) {
                    srcDstConfirmFab.hide()
                    val startWithMyLocation = sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.SOURCE && !sourceDestViewModel.isDstMyLocation
                    sourceDestViewModel.makeSuggestionsList(!startWithMyLocation)
                }
            }

            srcDstSearchEt.onFocusChangeListener = focusExpander

            // The check reads the focus mode before setFocus, so a first tap on a field only moves
            // focus, and a second tap on the already-focused field opens search and expands the
            // sheet.
            val focusClicker = View.OnClickListener { v ->
                Timber.i("focusClicker: $v")
                when (v) {
                    scrDstFromTv -> {
                        if(sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.SOURCE) {
                            showSearch()
                            behavior.state = STATE_EXPANDED
                        }
                        setFocus(SourceDestViewModel.FocusMode.SOURCE)
                    }

                    scrDstToTv -> {
                        if(sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.DEST) {
                            showSearch()
                            behavior.state = STATE_EXPANDED
                        }
                        setFocus(SourceDestViewModel.FocusMode.DEST)
                    }

                    else -> {}
                }
            }

            scrDstFromTv.setOnClickListener(focusClicker)
            scrDstToTv.setOnClickListener(focusClicker)

            // A drag in the results closes the keyboard and slides the footer out; focusExpander
            // is detached while focus is cleared and reattached after, and returning false leaves
            // the touch to the list so it still scrolls.
            srcDstResultsRv.setOnTouchListener { _, event ->
                if (event.action == MotionEvent.ACTION_MOVE) {
                    srcDstSearchEt.onFocusChangeListener = null
                    srcDstSearchEt.clearFocus()
                    activity?.hideKeyboard()
                    animateSearchResults(show = false)
                    srcDstSearchEt.onFocusChangeListener = focusExpander
                }
                return@setOnTouchListener false
            }

            scrDstFromTv.setTextLine1(Translation.sourcedestpicker.fromLabel)
            scrDstFromTv.setTextLine2(Translation.sourcedestpicker.fromHint)

            scrDstToTv.setTextLine1(Translation.sourcedestpicker.toLabel)
            scrDstToTv.setTextLine2(Translation.sourcedestpicker.toHint)

            // Joins three translated phrases into one description for the drawer handle.
            srcDstBottomSheetOpenBtn.contentDescription = "${Translation.accessibility.drawerHandle}, ${Translation.accessibility.tapToExpand}, ${Translation.accessibility.expandForMoreInfo}"

            srcDstConfirmFab.contentDescription = Translation.defaultSection.continy
            srcDstConfirmFab.setOnClickListener {
                // Confirm is ignored while the map is snapping; otherwise it tracks the step,
                // clears old route results and saves the journey as recent only when both ends are
                // set and differ.
                if (mapViewModel.isSnapping) return@setOnClickListener
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.SrcDst))
                routeViewModel.resetResults()
                val src = sourceDestViewModel.srcLocation.value
                val dst = sourceDestViewModel.dstLocation.value
                if (src != null && dst != null && src != dst) {
                    sourceDestViewModel.addJourneyToRecent(JourneyFavourite(src, dst))
                }
                startInfoSearch()
            }

            // The button's foreground is wrapped in a RotateDrawable pivoting at its centre, which
            // maps drawable level 0..10000 onto 0..180 degrees.
            val reverseFabForeground = srcDstReverseFab.foreground
            val rotateDrawable = RotateDrawable()
            rotateDrawable.drawable = reverseFabForeground
            rotateDrawable.isPivotXRelative = true
            rotateDrawable.isPivotYRelative = true
            rotateDrawable.pivotX = 0.5f
            rotateDrawable.pivotY = 0.5f
            rotateDrawable.fromDegrees = 0f
            rotateDrawable.toDegrees = 180f
            srcDstReverseFab.foreground = rotateDrawable

            srcDstReverseFab.setOnClickListener { v ->
                ObjectAnimator.ofInt(rotateDrawable, "level", 0, 10000).setDuration(300).start()
                v.postDelayed({
                    val src = sourceDestViewModel.srcLocation.value
                    val dst = sourceDestViewModel.dstLocation.value
                    val isSrcLoc = sourceDestViewModel.isSrcMyLocation
                    val searchSrcType = sourceDestViewModel.searchMethodSrc
                    val searchDstType = sourceDestViewModel.searchMethodDst
                    // Flags and search methods are swapped before the locations, because setting a
                    // location value runs its observer at once and that observer reads the
                    // my-location flag for the label.
                    sourceDestViewModel.isSrcMyLocation = sourceDestViewModel.isDstMyLocation
                    sourceDestViewModel.isDstMyLocation = isSrcLoc
                    sourceDestViewModel.searchMethodSrc = searchDstType
                    sourceDestViewModel.searchMethodDst = searchSrcType
                    sourceDestViewModel.srcLocation.value = dst
                    sourceDestViewModel.dstLocation.value = src
                    checkSelectionComplete()
                }, 300)
            }

            // Applies the focus mode already stored in the shared view model to the field
            // highlights and the search hint.
            setFocus(sourceDestViewModel.focusMode)

            // Passes the map's address and device location into the view model before building
            // journey suggestions.
            sourceDestViewModel.setCurrentAddress(mapViewModel.currentAddress)
            sourceDestViewModel.setMyLocation(mapViewModel.myLocation.value)
            sourceDestViewModel.makeJourneySuggestionsList()

            // Initial drawer state, chosen after a short delay
            mainHandler.postDelayed({
                // Half-expanded only when results exist and the selection is incomplete; with
                // empty results checkSelectionComplete is not called, and otherwise the map gets
                // the peek height as its hint and the sheet collapses.
                behavior.state = if (currentSearchResults.isNotEmpty() && !checkSelectionComplete()) {
                    STATE_HALF_EXPANDED
                } else {
                    mapActivity()?.drawerSizeHint(behavior.peekHeight)
                    STATE_COLLAPSED
                }
            }, 750)

            setObservables()
        }

    }

    /**
     * For commuter card orders each fareset change sets the manual zone finder from its commuter
     * rules; a null fareset or null rules gives false.
     */
    private fun setObservables() {
        sourceDestViewModel.fareset.observe(viewLifecycleOwner, { fareset ->
            if (orderViewModel.isCommuterCardOrder) {
                val commuterRules = fareset?.getCommuterCardRules()
                val allowManualZonePicking = commuterRules?.let {
                    commuterRules.allowManualZonePicking
                } ?: false
                mapViewModel.findManualZoneVisible.postValue(allowManualZonePicking)
            }
        })
    }

    /**
     * Replaces the source and destination fields with the search input, focuses it, slides the
     * footer in and opens the keyboard.
     */
    private fun showSearch() {
        binding.srcDstUpperFields.visibility = View.GONE
        binding.srcDstSearchTil.visibility = View.VISIBLE
        binding.srcDstSearchEt.requestFocus()
        binding.srcDstSearchEt.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.background2, null))
        binding.llFooter.visibility = View.VISIBLE
        animateSearchResults(show = true)
        activity?.showKeyboard()
    }

    /**
     * Reverses showSearch: slides the footer out, restores the two fields, clears focus and closes
     * the keyboard.
     */
    private fun hideSearch() {
        animateSearchResults(show = false)
        binding.llFooter.visibility = View.GONE
        binding.srcDstUpperFields.visibility = View.VISIBLE
        binding.srcDstSearchTil.visibility = View.GONE
        binding.srcDstSearchEt.clearFocus()
        activity?.hideKeyboard()
    }

    private fun animateSearchResults(show: Boolean) {
        // The footer moves by its own height: hiding goes from 0 to height, showing from height
        // back to 0; fillAfter keeps the end position, and a footer not yet laid out (height 0)
        // does not move.
        var transAnim = TranslateAnimation(0f, 0f, 0f, binding.llFooter.height.toFloat())
        if (show) transAnim = TranslateAnimation(0f, 0f, binding.llFooter.height.toFloat(), 0f)
        transAnim.duration = 500
        transAnim.fillAfter = true
        binding.llFooter.startAnimation(transAnim)
    }

    /**
     * Skips the dialog when the activity is missing or destroyed; one dialog callback opens the
     * system location settings, the other pans the map to the last known location at zoom 9.1,
     * ignoring a null location.
     */
    private fun askForPermission() {
        activity?.let { activity ->
            if(!activity.isDestroyed){
                Dialogger.showEnableGPSDialog(activity, {
                    activity.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                }) {
                    context?.let { context ->
                        LocationServices.getFusedLocationProviderClient(context)
                            .lastLocation
                            .addOnSuccessListener { location ->
                                location?.let { mapActivity()?.panAndZoomToLatLng(LatLng(it.latitude, it.longitude), 9.1f) }
                            }
                    }
                }
            }
        }
    }

    private fun setupManualSelection() {
        // The finder starts visible only for commuter card orders; setObservables later narrows
        // this by the fareset's rules.
        mapViewModel.findManualZoneVisible.postValue(orderViewModel.isCommuterCardOrder)

        // Each click event shows a warning whose callback launches the manual zone picker.
        mapViewModel.findManualZonePickClick.observe(viewLifecycleOwner, { click ->
            Dialogger.showManualZonePickWarning(requireContext()) { launchManualZonePicker() }
        })
    }

    private fun setupSelectionObservers() {
        // Only a source with zone ids moves the map: with no destination zones it pans to the
        // source point, otherwise it zooms to both lists joined, for example [1, 2] and [3] give
        // [1, 2, 3].
        combineFlows(sourceDestViewModel.srcLocation.asFlow(), sourceDestViewModel.dstLocation.asFlow()) { src, dst ->
            src?.let {
                src.zoneIds?.takeIf { it.isNotEmpty() }?.let { srcZoneIds ->
                    val dstZoneIds = dst?.zoneIds?.takeIf { it.isNotEmpty() }
                    if(dstZoneIds == null)
                        mapActivity()?.panAndZoomToLatLng(LatLng(src.x, src.y), 9.1f)
                    else
                        mapActivity()?.zoomToZones(srcZoneIds + dstZoneIds)
                }
            }
        }

        sourceDestViewModel.srcLocation.observe(viewLifecycleOwner, { src ->
            Timber.i("New source selection observed: $src, isMyloc: ${sourceDestViewModel.isSrcMyLocation}")
            // The watcher is detached while the label changes and added back after, and
            // checkSelectionComplete then redraws the map and buttons.
            binding.srcDstSearchEt.removeTextChangedListener(searchWatcher)
            src?.run {
                // The my-location label, with the combined zone names, is used only when the
                // source flag is set; otherwise the name is displayName, or displayNameCommuter
                // for commuter card orders.
                var displayName: String? = "${Translation.sourcedestpicker.myLocation} (${ptoZoneNamesCombined()})"
                if(!sourceDestViewModel.isSrcMyLocation) displayName = null
                displayName = displayName ?: if (!orderViewModel.isCommuterCardOrder) {
                    src.displayName
                } else {
                    src.displayNameCommuter
                }
                binding.scrDstFromTv.setTextLine2(displayName)
                // searchStart always takes the plain displayName, whichever label is shown.
                orderViewModel.searchStart = src.displayName
            } ?: kotlin.run {
                binding.scrDstFromTv.setTextLine2(Translation.sourcedestpicker.fromHint)
            }
            binding.srcDstSearchEt.addTextChangedListener(searchWatcher)
            checkSelectionComplete()
            // Journey suggestions are rebuilt only when the other end is set, and the fareset
            // lookup runs on the source coordinates, including null ones.
            if(sourceDestViewModel.dstLocation.value != null) sourceDestViewModel.makeJourneySuggestionsList()
            sourceDestViewModel.findFaresetBasedOnLocation(src?.x, src?.y)
        })
        // Mirrors the source observer for the destination, without the fareset lookup.
        sourceDestViewModel.dstLocation.observe(viewLifecycleOwner, { dst ->
            binding.srcDstSearchEt.removeTextChangedListener(searchWatcher)
            Timber.i("New destination selection observed: $dst, isMyloc: ${sourceDestViewModel.isDstMyLocation}")
            dst?.run {
                var displayName: String? = "${Translation.sourcedestpicker.myLocation} (${ptoZoneNamesCombined()})"
                if(!sourceDestViewModel.isDstMyLocation) displayName = null
                displayName = displayName ?: if (!orderViewModel.isCommuterCardOrder) {
                    dst.displayName
                } else {
                    dst.displayNameCommuter
                }
                binding.scrDstToTv.setTextLine2(displayName)
                // searchEnd is read in onViewCreated to add 16 px to the first peek height.
                orderViewModel.searchEnd = dst.displayName
            } ?: kotlin.run {
                binding.scrDstToTv.setTextLine2(Translation.sourcedestpicker.toHint)
            }
            binding.srcDstSearchEt.addTextChangedListener(searchWatcher)
            if(sourceDestViewModel.srcLocation.value != null) sourceDestViewModel.makeJourneySuggestionsList()
            checkSelectionComplete()
        })
    }

    /**
     * Acts only when the map has a current address; a source is looked up only if none is set yet.
     */
    private fun initSource() {
        mapViewModel.currentAddress?.let { address ->
            sourceDestViewModel.setCurrentAddress(address)
            if (sourceDestViewModel.srcLocation.value == null) sourceDestViewModel.findMySource()
        }
    }

    /**
     * Returns false without side effects while the fragment is not visible; otherwise it always
     * redraws source and destination on the map.
     */
    private fun checkSelectionComplete(): Boolean {
        Timber.v("checkSelectionComplete 1")
        if(!isVisible) return false

        var complete = true
        // The selection is incomplete while snapping or while either end is null; each case hides
        // both buttons.
        if (mapViewModel.isSnapping) {
            Timber.v("checkSelectionComplete 2")
            complete = false
            binding.srcDstConfirmFab.hide()
            binding.srcDstReverseFab.isVisible = false
        }
        // The lambda is invoked only when the value is null, because the elvis operator evaluates
        // its right side only then.
        sourceDestViewModel.srcLocation.value ?: {
            Timber.v("checkSelectionComplete 3")
            complete = false
            binding.srcDstConfirmFab.hide()
            binding.srcDstReverseFab.isVisible = false
        }()
        sourceDestViewModel.dstLocation.value ?: {
            Timber.v("checkSelectionComplete 4")
            complete = false
            binding.srcDstConfirmFab.hide()
            binding.srcDstReverseFab.isVisible = false
        }()
        mapActivity()?.drawSourceDestFromViewModel()
        // A complete selection draws the dashed route, collapses the sheet, shows both buttons and
        // slides the footer out; an incomplete one erases the route and hides the buttons.
        if (complete) {
            Timber.v("checkSelectionComplete 5")
            mapActivity()?.drawDashedRoute()
            behavior.state = STATE_COLLAPSED
            binding.srcDstConfirmFab.show()
            binding.srcDstReverseFab.isVisible = true
            binding.srcDstReverseFab.contentDescription = Translation.accessibility.reverseButton
            animateSearchResults(show = false)
        } else {
            Timber.v("checkSelectionComplete called 6")
            mapActivity()?.eraseDashedRoute()
            binding.srcDstConfirmFab.hide()
            binding.srcDstReverseFab.isVisible = false
        }
        Timber.v("checkSelectionComplete called 7")
        return complete
    }

    /**
     * Branches are tried in order: commuter orders open the next shard at once; any region other
     * than EAST, including UNKNOWN when no fareset is loaded, flags RouteViewModel; EAST with
     * either zone list null or empty does nothing; otherwise journey info is requested with both
     * lists.
     */
    private fun startInfoSearch() {
        val srcZoneIds = sourceDestViewModel.srcLocation.value?.zoneIds
        val dstZoneIds = sourceDestViewModel.dstLocation.value?.zoneIds
        val regionType = sourceDestViewModel.fareset.value?.getRegionType() ?: Region.UNKNOWN
        when {
            orderViewModel.isCommuterCardOrder -> {
                showRoute()
            }
            regionType != Region.EAST -> {
                routeViewModel.setAsFindJourneyRightAway()
            }
            srcZoneIds.isNullOrEmpty() || dstZoneIds.isNullOrEmpty() -> {
            }
            else -> {
                routeViewModel.findJourneyInfo(srcZoneIds, dstZoneIds)
            }
        }
    }

    private fun setupResultListener() {
        // Clearing first matters because LiveData hands its latest value to a new observer, and a
        // stale result would push the next shard at once.
        routeViewModel.journeyInfoResult.value = null

        routeViewModel.journeyInfoResult.observe(viewLifecycleOwner, {
            // Null results, including the one set just above, are ignored.
            it ?: return@observe
            behavior.state = STATE_COLLAPSED

            showRoute()
        })
    }

    /**
     * Every branch uses the same animations and the back stack name "suggest"; ticket and DSB_ONE
     * orders need a journey result, while commuter orders do not.
     */
    private fun showRoute() {
        when (orderViewModel.orderType) {
            OrderType.TICKET, OrderType.ADDON_ZONE -> {
                val journeyInfo = routeViewModel.journeyInfoResult.value
                if (journeyInfo != null) {
                    // The config shard is used only when the result is a zone and the destination
                    // was picked by map click; otherwise the suggestion picker.
                    val nextFrag = if(journeyInfo.isZone().not() || sourceDestViewModel.searchMethodDst != SearchType.MAP_CLICK)
                        TicketSuggestionPickerShard()
                    else
                        TicketConfigShard()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.pull_up_from_bottom, R.anim.fade_out, R.anim.pull_up_from_bottom, R.anim.fade_out)
                        .replace(R.id.srcDstShardHolderFl, nextFrag, null)
                        .addToBackStack("suggest")
                        .commit()
                }
            }
            OrderType.DSB_ONE -> {
                if (routeViewModel.journeyInfoResult.value != null) {
                    val nextFrag = TicketSuggestionPickerShard()
                    requireActivity().supportFragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.pull_up_from_bottom, R.anim.fade_out, R.anim.pull_up_from_bottom, R.anim.fade_out)
                        .replace(R.id.srcDstShardHolderFl, nextFrag, null)
                        .addToBackStack("suggest")
                        .commit()
                }
            }
            OrderType.COMMUTER, OrderType.COMMUTER20 -> {
                requireActivity().supportFragmentManager.beginTransaction()
                    .setCustomAnimations(R.anim.pull_up_from_bottom, R.anim.fade_out, R.anim.pull_up_from_bottom, R.anim.fade_out)
                    .replace(R.id.srcDstShardHolderFl, CardSuggestionPickerShard(), null)
                    .addToBackStack("suggest")
                    .commit()
            }
            else -> {}
        }
        // Set in every case, even when no shard was pushed.
        mapViewModel.mode = MapMode.SHOW_ROUTE
    }

    /**
     * Results without a transit location are ignored; the my-location flag is set before posting
     * the value, and postValue runs the observer later, so it reads the new flag.
     */
    private fun handleSelection(searchResult: LocationSearchResult) {
        searchResult.transitLocation?.let {
            behavior.state = STATE_COLLAPSED
            hideSearch()
            when (sourceDestViewModel.focusMode) {
                SourceDestViewModel.FocusMode.SOURCE -> {
                    sourceDestViewModel.isSrcMyLocation = searchResult.isMyLocation
                    sourceDestViewModel.srcLocation.postValue(it)
                    // Addresses are recorded as MAP_ADDRESS and every other location as MAP_STOP.
                    sourceDestViewModel.searchMethodSrc = when (it.isAddress) {
                        true -> SearchType.MAP_ADDRESS
                        else -> SearchType.MAP_STOP
                    }
                }
                SourceDestViewModel.FocusMode.DEST -> {
                    sourceDestViewModel.isDstMyLocation = searchResult.isMyLocation
                    sourceDestViewModel.dstLocation.postValue(it)
                    sourceDestViewModel.searchMethodDst = when (it.isAddress) {
                        true -> SearchType.MAP_ADDRESS
                        else -> SearchType.MAP_STOP
                    }
                }
                else -> {}
            }
        }
    }

    private fun setupSearch() {
        searchWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Trimmed text that matches the last query does nothing; otherwise the pending search
            // is cancelled and, for example, "ab" schedules a search after 250 ms, "" rebuilds
            // default suggestions, and a single character only cancels, leaving the old results.
            override fun afterTextChanged(s: Editable?) {
                val trimmedString = s.toString().trim()
                if(!trimmedString.contentEquals(currentSearchString)) {
                    mainHandler.removeCallbacks(searchRunnable)
                    currentSearchString = trimmedString
                    if (currentSearchString.length >= 2) {
                        mainHandler.postDelayed(searchRunnable, SEARCH_DELAY)
                    } else if(currentSearchString.isEmpty()){
                        // Same flag rule as focusExpander: false only when focusing source while
                        // the destination is not my location.
                        val startWithMyLocation = sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.SOURCE && !sourceDestViewModel.isDstMyLocation
                        sourceDestViewModel.makeSuggestionsList(!startWithMyLocation)
                    }
                }
            }
        }
        binding.srcDstSearchEt.addTextChangedListener(searchWatcher)
    }

    /**
     * Reads currentSearchResults from the fragment directly, so that list must be replaced only
     * through the observer that calls notifyDataSetChanged.
     */
    inner class SearchResultAdapter : RecyclerView.Adapter<SearchResultAdapter.ViewHolder>() {

        var TYPE_HEADER = 0
            private set
        val TYPE_LOCATION = 1
        val TYPE_JOURNEY = 2
        val TYPE_SPACER = 3

        /**
         * The type is kept on the holder so binding switches on it instead of inspecting the item
         * again.
         */
        open inner class ViewHolder(val root: View, val type: Int) : RecyclerView.ViewHolder(root)

        inner class DualViewHolder(root: View, type: Int) : ViewHolder(root, type) {
            val srcTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
            val destTv: TwoStyleTextView = root.findViewById(R.id.otherLocationTv)
            val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
        }

        inner class SingleViewHolder(root: View, type: Int) : ViewHolder(root, type) {
            val headerTv: TextView = root.findViewById(R.id.headerTv)
            val resultLl: ViewGroup = root.findViewById(R.id.resultLl)
            val locationIv: ImageView = root.findViewById(R.id.locationIv)
            val locationTv: TwoStyleTextView = root.findViewById(R.id.locationTv)
            val distanceTv: TextView = root.findViewById(R.id.distanceTv)
            val favBtn: CheckBox = root.findViewById(R.id.favStarCb)
        }

        /**
         * Headers and locations share one layout, showing either the header text or the result
         * row; journeys use the two-line favourite layout and spacers a plain one.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : ViewHolder {
            if(viewType == TYPE_HEADER) {
                return LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false).let {
                    SingleViewHolder(it, viewType).apply {
                        headerTv.isVisible = true
                        resultLl.isVisible = false
                    }
                }
            } else if (viewType == TYPE_JOURNEY) {
                return LayoutInflater.from(parent.context).inflate(R.layout.viewholder_favourite_journey, parent, false).let {
                    DualViewHolder(it, viewType)
                }
            } else if (viewType == TYPE_SPACER) {
                return LayoutInflater.from(parent.context).inflate(R.layout.viewholder_spacer, parent, false).let {
                    ViewHolder(it, viewType)
                }
            } else {
                return LayoutInflater.from(parent.context).inflate(R.layout.viewholder_search_result, parent, false).let {
                    SingleViewHolder(it, viewType).apply {
                        headerTv.isVisible = false
                        resultLl.isVisible = true
                    }
                }
            }
        }

        override fun getItemCount() = currentSearchResults.size

        /**
         * Anything that is not a Header, JourneyFavourite or Spacer is treated as a location, and
         * onBindViewHolder casts it to LocationSearchResult.
         */
        override fun getItemViewType(position: Int): Int {
            return when {
                currentSearchResults[position] is Header -> TYPE_HEADER
                currentSearchResults[position] is JourneyFavourite -> TYPE_JOURNEY
                currentSearchResults[position] is Spacer -> TYPE_SPACER
                else -> TYPE_LOCATION
            }
        }

        override fun onBindViewHolder(holder: ViewHolder, adapterPosition: Int) {
            val searchResult = currentSearchResults[adapterPosition]
            when (holder.type) {
                TYPE_HEADER -> {
                    (holder as SingleViewHolder).headerTv.text = (searchResult as Header).text
                }
                TYPE_LOCATION -> {
                    val result = searchResult as LocationSearchResult
                    (holder as SingleViewHolder).let {
                        it.locationTv.setTextLine1(result.title)
                        it.locationTv.setTextLine2(result.subTitle)

                        // My-location and teaser rows hide the favourite star and use the location
                        // icon on different backgrounds; all other rows show the star.
                        when {
                            result.isMyLocation -> {
                                it.favBtn.isVisible = false
                                it.locationIv.setImageResource(R.drawable.ic_my_loc_white)
                                it.locationIv.background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.my_loc_bg
                                )
                            }
                            result.isMyLocationTeaser -> {
                                it.favBtn.isVisible = false
                                it.locationIv.setImageResource(R.drawable.ic_my_loc_white)
                                it.locationIv.background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.bg_myloc_teaser
                                )
                            }
                            else -> {
                                it.favBtn.isVisible = true
                                it.locationIv.setImageResource(R.drawable.route_start)
                                it.locationIv.background = ContextCompat.getDrawable(
                                    requireContext(),
                                    R.drawable.route_start
                                )
                            }
                        }

                        val transitLocation = result.transitLocation
                        if (transitLocation != null) {
                            // Distance shows only when the other end is set, measured from this
                            // result to that end and truncated to an int, and it is hidden
                            // whenever the list holds any Header.
                            val showDistance = (sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.SOURCE && sourceDestViewModel.dstLocation.value != null) ||
                                    (sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.DEST && sourceDestViewModel.srcLocation.value != null)
                            if(!showDistance) {
                                it.distanceTv.isInvisible = true
                            }else {
                                val loc = (if(sourceDestViewModel.focusMode == SourceDestViewModel.FocusMode.SOURCE) sourceDestViewModel.dstLocation.value else sourceDestViewModel.srcLocation.value)
                                val distance = loc?.let { distanceTo(LatLong(loc.x, loc.y), transitLocation.latLong).toInt() } ?: 0
                                if(sourceDestViewModel.searchResults.value?.any { it is Header } == true) {
                                    it.distanceTv.isInvisible = true
                                }else {
                                    it.distanceTv.text = "$distance ${Translation.sourcedestpicker.distanceUnitLabel}"
                                    it.distanceTv.isVisible = true
                                }
                            }

                            // The old listener is removed before setting isChecked, so a recycled
                            // holder does not fire the previous row's favourite handler.
                            it.favBtn.setOnCheckedChangeListener(null)
                            it.favBtn.isChecked = result.isFavorite
                            it.favBtn.setOnCheckedChangeListener { view, isChecked ->
                                if (isChecked) {
                                    sourceDestViewModel.addLocationToFavourites(transitLocation)
                                } else {
                                    sourceDestViewModel.removeLocationFromFavourites(transitLocation)
                                }
                                view.contentDescription = if(view.isChecked) {
                                    Translation.accessibility.favoriteSelected
                                } else {
                                    Translation.accessibility.favoriteUnselected
                                }
                            }
                        }
                        // Reports the checkbox's current state as its accessibility description
                        // each time the node info is built.
                        it.favBtn.accessibilityDelegate = object : View.AccessibilityDelegate() {
                            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                info.contentDescription = if ((holder as SingleViewHolder).favBtn.isChecked) {
                                    Translation.accessibility.favoriteSelected
                                } else {
                                    Translation.accessibility.favoriteUnselected
                                }
                            }
                        }
                        // A teaser row opens the location dialog; other rows save the location as
                        // recent unless it is a suggestion, hide the footer and select it.
                        holder.root.setOnClickListener {
                            if (result.isMyLocationTeaser) {
                                // prompt for gps permission
                                askForPermission()
                            } else {
                                result.transitLocation?.let { tl ->
                                    if(!result.isSuggestion) sourceDestViewModel.addLocationToRecent(tl)
                                    binding.llFooter.visibility = View.GONE
                                    handleSelection(result)
                                }
                            }
                        }
                    }
                }
                TYPE_JOURNEY -> {
                    val journeyFav = searchResult as JourneyFavourite
                    (holder as DualViewHolder).let {
                        Timber.d("check ${journeyFav.from}")
                        // Each stored name is split into two display lines for its field.
                        val (from, loc1) = StringUtil.splitLocationSearchName(journeyFav.from.name)
                        it.srcTv.setTextLine1(from)
                        it.srcTv.setTextLine2(loc1)
                        val (to, loc2) = StringUtil.splitLocationSearchName(journeyFav.to.name)
                        it.destTv.setTextLine1(to)
                        it.destTv.setTextLine2(loc2)

                        it.favBtn.setOnCheckedChangeListener(null)
                        it.favBtn.isChecked = journeyFav.isFavourite
                        it.favBtn.setOnCheckedChangeListener { view, isChecked ->
                            if (isChecked) {
                                sourceDestViewModel.addJourneyToFavourites(journeyFav)
                            } else {
                                sourceDestViewModel.removeJourneyFromFavourites(journeyFav)
                            }
                            view.contentDescription = if(view.isChecked) {
                                Translation.accessibility.favoriteSelected
                            } else {
                                Translation.accessibility.favoriteUnselected
                            }
                        }
                        it.favBtn.accessibilityDelegate = object : View.AccessibilityDelegate() {
                            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
                                super.onInitializeAccessibilityNodeInfo(host, info)
                                info.contentDescription = if ((holder as DualViewHolder).favBtn.isChecked) {
                                    Translation.accessibility.favoriteSelected
                                } else {
                                    Translation.accessibility.favoriteUnselected
                                }
                            }
                        }

                        // postValue delivers later, so the flags and search methods set below are
                        // already in place when the observers run.
                        holder.root.setOnClickListener {
                            sourceDestViewModel.srcLocation.postValue(journeyFav.from)
                            sourceDestViewModel.dstLocation.postValue(journeyFav.to)
                            sourceDestViewModel.isSrcMyLocation = false
                            sourceDestViewModel.isDstMyLocation = false
                            sourceDestViewModel.searchMethodSrc = when (journeyFav.from.isAddress) {
                                true -> SearchType.MAP_ADDRESS
                                else -> SearchType.MAP_STOP
                            }
                            sourceDestViewModel.searchMethodDst = when (journeyFav.to.isAddress) {
                                true -> SearchType.MAP_ADDRESS
                                else -> SearchType.MAP_STOP
                            }

                        }
                    }
                }
                TYPE_SPACER -> {
                }
            }
        }
    }

    /**
     * Highlights the chosen field with background2 and the other with background1, and sets the
     * search hint and placeholder; the view model's mode is written only when it changes.
     */
    private fun setFocus(newMode: SourceDestViewModel.FocusMode) {
        Timber.d("setFocus ${newMode.name}")
        val focusMode = sourceDestViewModel.focusMode
        when (newMode) {
            SourceDestViewModel.FocusMode.SOURCE -> {
                if(newMode != focusMode) sourceDestViewModel.focusMode = newMode
                binding.scrDstFromTv.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.background2, null))
                binding.scrDstToTv.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.background1, null))
                binding.srcDstSearchTil.hint = Translation.sourcedestpicker.fromLabel
                binding.srcDstSearchTil.placeholderText = Translation.sourcedestpicker.fromHint
            }
            SourceDestViewModel.FocusMode.DEST -> {
                if(newMode != focusMode) sourceDestViewModel.focusMode = newMode
                binding.scrDstFromTv.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.background1, null))
                binding.scrDstToTv.setBackgroundColor(ResourcesCompat.getColor(resources, R.color.background2, null))
                binding.srcDstSearchTil.hint = Translation.sourcedestpicker.toLabel
                binding.srcDstSearchTil.placeholderText = Translation.sourcedestpicker.toHint
            }
            else -> {}
        }
    }

    /**
     * Clears the map result and any earlier manual selection, then seeds the selection with the
     * zone at the source coordinates or, failing that, at the device location.
     */
    internal fun launchManualZonePicker() {
        mapActivity()?.eraseResult()
        orderViewModel.manualZoneSelection.clear()

        val srcLatLng = sourceDestViewModel.srcLocation.value?.let {
            // Either missing coordinate leaves the source unused, falling back to the device
            // location.
            val lat = it.x ?: return@let null
            val lng = it.y ?: return@let null
            LatLng(lat, lng)
        }
        val focusLatLng = srcLatLng ?: mapViewModel.myLocation.value?.let {
            LatLng(it.latitude,it.longitude)
        }
        // Nothing is seeded when there is no position or no zone at it.
        focusLatLng?.let { ll ->
            mapActivity()?.zoneMap?.zoneAtPos(ll)?.let { zone ->
                orderViewModel.manualZoneSelection.add(ZonePolygon(zone.getZoneId()))
            }
        }

        // Pushed under the back stack name "manual", so onPause on this shard keeps the map state.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.pull_up_from_bottom, R.anim.fade_out, R.anim.push_out_to_bottom, R.anim.fade_out)
            .replace(R.id.srcDstShardHolderFl, ManualZonePickerShard(), null)
            .addToBackStack("manual")
            .commit()
    }
}
