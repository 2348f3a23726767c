/*
 * Shows route suggestions between the chosen source and destination as a snapping list, lets the
 * user pick a departure or arrival time, and passes the chosen route on towards ticket
 * configuration. onCreate copies its arguments into activity-scoped view models; onViewCreated
 * wires observers and, when no journey is current, posts a route search whose results refill the
 * list the inner adapter reads. The card the list snaps to becomes the current journey, which the
 * currentJourneyResult observer draws on the map. The adapter binds prices, duration and transport
 * chips per journey and sends its buttons to warnings, dialogs or route details.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.toHhMm
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.JourneyInfoForResult
import dk.lanvenor.app.core.domain.model.JourneyResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchTerms
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.Waypoint
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.domain.model.includesIC
import dk.lanvenor.app.core.domain.model.includesRegional
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.databinding.ShardTicketSuggestionPickerBinding
import dk.lanvenor.app.databinding.ViewholderJourneyResultBinding
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.ScrollableDateTimePicker

import java.io.Serializable
import java.time.Duration
import java.time.OffsetDateTime
import java.util.Calendar

import javax.inject.Inject

import timber.log.Timber

private const val FUTURE_TIME_WARNING_DIALOG_MIN: Int = 40

/**
 * Hilt injects the lateinit fields below when the fragment attaches, so they can be used from
 * onCreate onward.
 */
@AndroidEntryPoint
class TicketSuggestionPickerShard : Hilt_TicketSuggestionPickerShard() {
    /**
     * The binding exists only between onCreateView and onDestroyView; reading binding outside that
     * window throws a NullPointerException, which is why startRouteSearch and errorObserver check
     * isVisible first.
     */
    private var _binding: ShardTicketSuggestionPickerBinding? = null
    private val binding get() = _binding!!
    /**
     * True while the date-time picker is shown; a tap on the time button while it is true clears
     * it instead of opening a second picker.
     */
    var isDepartureFragmentOpened = false
    /**
     * Times sent to the route search. After a pick in the date-time picker at most one of the two
     * is non-null; a null fromTime is displayed and offered to the picker as the current time.
     */
    private var fromTime: OffsetDateTime? = null
    private var toTime: OffsetDateTime? = null

    /**
     * Kept so routeResultsObserver can call notifyDataSetChanged after refilling journeyList.
     */
    private var adapter: JourneyResultPagerAdapter? = null
    /**
     * Last journey passed to setCurrentJourney, compared against so repeated scroll callbacks on
     * the same card do nothing.
     */
    private var currentJourney: JourneyResult? = null
    /**
     * Holder whose border was enabled at the last snap, so the next snap can disable it before
     * enabling the new one.
     */
    private var lastSnappedView: JourneyResultPagerAdapter.JourneyViewHolder? = null

    /**
     * All four view models are scoped to the host activity, so locations, order type and search
     * results written here are seen by the activity's other fragments and vice versa.
     */
    private val mapViewModel by activityViewModels<MapViewModel>()
    private val routeViewModel by activityViewModels<RouteViewModel>()
    private val orderViewModel by activityViewModels<OrderViewModel>()
    private val sourceDestViewModel by activityViewModels<SourceDestViewModel>()

    /**
     * Also read from outside this class when a route is chosen, to record the route step of a
     * purchase.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var zoneMap: ZoneMap

    /**
     * Supplies the passenger type that decides which price each card shows.
     */
    @Inject
    lateinit var currentCustomer: CurrentCustomer

    @Inject
    lateinit var serverData: ServerData

    /**
     * Reads each argument with the typed getSerializable on API 33 and later and with a safe cast
     * before that, so a missing value becomes null, and on older versions so does a value of
     * another type. Without arguments nothing is written and the shared view models keep whatever
     * values they held.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            fromTime =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(
                        DEPARTURE_TIME_BUNDLE_KEY,
                        OffsetDateTime::class.java,
                    )
                } else {
                    bundle.getSerializable(DEPARTURE_TIME_BUNDLE_KEY) as? OffsetDateTime
                }
            toTime =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(ARRIVAL_TIME_BUNDLE_KEY, OffsetDateTime::class.java)
                } else {
                    bundle.getSerializable(ARRIVAL_TIME_BUNDLE_KEY) as? OffsetDateTime
                }
            val orderType =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(TYPE_BUNDLE_KEY, OrderType::class.java)
                } else {
                    bundle.getSerializable(TYPE_BUNDLE_KEY) as? OrderType
                }
            // A missing order type falls back to TICKET, which later selects the plain price and
            // makes the future-journey warning possible.
            orderViewModel.orderType = orderType ?: OrderType.TICKET

            // Source and destination go into the shared view model; the observers attached in
            // onViewCreated then deliver these values and refresh the collapsed labels.
            sourceDestViewModel.srcLocation.value =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(FROM_BUNDLE_KEY, TransitLocation::class.java)
                } else {
                    bundle.getSerializable(FROM_BUNDLE_KEY) as? TransitLocation
                }
            sourceDestViewModel.dstLocation.value =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(TO_BUNDLE_KEY, TransitLocation::class.java)
                } else {
                    bundle.getSerializable(TO_BUNDLE_KEY) as? TransitLocation
                }

            val searchTerms =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(TERMS_BUNDLE_KEY, SearchTerms::class.java)
                } else {
                    bundle.getSerializable(TERMS_BUNDLE_KEY) as? SearchTerms
                }
            // Without search terms both ends get SearchType.Unknown.
            sourceDestViewModel.setSearchMethodSrc(
                searchTerms?.startType ?: SearchType.Unknown,
            )

            sourceDestViewModel.setSearchMethodDst(
                searchTerms?.endType ?: SearchType.Unknown,
            )

            // Stored unchanged in the shared view model; null when the argument is absent.
            sourceDestViewModel.fareset.value =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable(FARESET_BUNDLE_KEY, Fareset::class.java)
                } else {
                    bundle.getSerializable(FARESET_BUNDLE_KEY) as? Fareset
                }
        }
    }

    /**
     * Inflates the layout and gives its root focus straight away, making it focusable in touch
     * mode so requestFocus can succeed.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShardTicketSuggestionPickerBinding.inflate(inflater, container, false)
        binding.root.apply {
            isFocusableInTouchMode = true
            requestFocus()
        }
        return binding.root
    }

    /**
     * Drops the binding once the views are destroyed; any binding access after this throws until
     * onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Wires observers, fills the static views, reports the panel height to the map and starts a
     * search when no journey is current.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // init views and viewmodel
        routeViewModel.routeSearchResults.observe(viewLifecycleOwner, routeResultsObserver)
        // lastError is tied to the fragment's own lifecycle rather than the view's, and
        // errorObserver guards its binding access with isVisible.
        routeViewModel.lastError.observe(this, errorObserver)
        mapViewModel.findManualZoneVisible.apply {
            value = false
        }
        // Both ends share one observer, so a change to either end rebuilds both labels.
        sourceDestViewModel.srcLocation.observe(viewLifecycleOwner, srcDstObserver)
        sourceDestViewModel.dstLocation.observe(viewLifecycleOwner, srcDstObserver)

        // LiveData observers fire only once the view lifecycle is started, after these setup
        // calls, so the adapter exists by the time results are delivered.
        initDepartureBlock()
        setupRecyclerView()
        setupSourceDest()
        setupListeners()
        observeFlows()

        // After every layout change the suggestion panel's current height is passed to
        // drawerSizeHint.
        binding.suggestionLl.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val height = binding.suggestionLl.height
            mapActivity()?.drawerSizeHint(height)
        }

        // A cached current journey suppresses the search, so coming back to this screen reuses it.
        // The call is posted instead of made inline, and startRouteSearch still returns early
        // unless the fragment is visible.
        if (routeViewModel.currentJourneyResult.value == null) {
            mainHandler.post {
                startRouteSearch()
            }
        }
    }

    /**
     * Fills the departure row from fromTime, using the current time when none was chosen.
     */
    private fun initDepartureBlock() {
        binding.departureLabel.text = "${Translation.scrollablepicker.departureLabel}:"
        val dateTime = fromTime ?: DotTime.nowOffsetDateTimeJava()
        binding.apply {
            departureLayout.visible()
            departureDate.text = dayMonthYearFormat(dateTime)

            // With no chosen departure the button shows the now label followed by the current time
            // in parentheses; with one it shows only that time, for example 09:30.
            departureTimeSelect.text =
                "${Translation.defaultSection.now} (${
                    toHhMm(dateTime)
                })"
                    .takeIf { fromTime == null } ?: toHhMm(dateTime)
            departureTimeSelect.contentDescription =
                "${Translation.defaultSection.button} ${binding.departureLabel.text} " +
                "${dayMonthYearFormat(dateTime)} ${toHhMm(dateTime)})"
        }
    }

    /**
     * Redraws the map on every change of the current journey: source and destination markers plus
     * the journey for a value, an erased result for null.
     */
    private fun observeFlows() {
        routeViewModel.currentJourneyResult.observe(viewLifecycleOwner) { journey ->
            journey?.let {
                mapActivity()?.apply {
                    drawSourceDestMarkersFromViewModel()
                    showJourneyResult(it)
                }
            } ?: run {
                mapActivity()?.apply {
                    eraseResult()
                }
            }
        }
    }

    /**
     * When a journey is already current, it is drawn on the map again 500 ms after resuming.
     */
    override fun onResume() {
        super.onResume()
        routeViewModel.currentJourneyResult.value?.let {
            requireView().postDelayed({
                mapActivity()?.apply {
                    showJourneyResult(it)
                }
            }, 500)
        }
    }

    /**
     * Cancels any running search and removes the dashed route and result from the map while the
     * fragment is not in front; onResume draws a cached journey again.
     */
    override fun onPause() {
        super.onPause()
        routeViewModel.routeSearchJob?.cancel()
        mapActivity()?.apply {
            eraseDashedRoute()
            eraseResult()
        }
    }

    /**
     * Clears the map result and the shared search results when the fragment leaves its activity;
     * any Throwable raised by the assignment is caught and dropped.
     */
    override fun onDetach() {
        super.onDetach()
        mapActivity()?.eraseResult()
        try {
            routeViewModel.routeSearchResults.value = null
        } catch (_: Throwable) {
        }
    }

    /**
     * Asks the snap helper which child it would settle on, converts that view to its position,
     * moves the enabled border from the previously snapped holder to the holder at that position
     * and returns the position, or -1 when there is no layout manager or snap view. It runs on
     * every scroll event, so the border follows the card being snapped to.
     */
    fun getSnapPosition(
        recyclerView: RecyclerView,
        snapHelper: LinearSnapHelper,
    ): Int {
        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        val position =
            if (snapView != null && layoutManager != null) {
                layoutManager.getPosition(snapView)
            } else {
                null
            }

        // Disabling before enabling means that when the same holder snaps twice in a row, its
        // border ends up enabled.
        lastSnappedView?.vhBinding?.boarderLayout?.isEnabled = false
        val itemView =
            position?.let { recyclerView.findViewHolderForAdapterPosition(it) } as? JourneyResultPagerAdapter.JourneyViewHolder
        itemView?.vhBinding?.boarderLayout?.isEnabled = true
        lastSnappedView = itemView

        return position ?: -1
    }

    /**
     * Every delivery hides the spinner and dashed route. Only a null list shows the error panel,
     * with the offline text when there is no connection and the empty-results text otherwise; an
     * empty list leaves the list visible and empty and sets no current journey.
     */
    private val routeResultsObserver =
        Observer<List<JourneyResult>?> { results ->
            binding.progressFl.gone()
            mapActivity()?.eraseDashedRoute()
            results?.let { journeys ->
                Timber.i("Showing ${journeys.size} results")
                binding.errorLl.gone()
                binding.routesRv.visible()
                binding.routesRv.requestFocus()

                // make first journey in result default
                journeyList.clear()
                // Together with the clear above, this refills the very list instance the adapter
                // was built with, and notifyDataSetChanged below then rebinds every card.
                journeyList.addAll(journeys)
                journeys.firstOrNull()?.also {
                    setCurrentJourney(it)
                }

                adapter?.notifyDataSetChanged()
            } ?: run {
                binding.errorLl.visible()
                if (!InternetService.getInstance().isInternetAvailable()) {
                    binding.errorTitleTv.text = Translation.error.errorTitle

                    binding.errorMessageTv.text = Translation.ticketdetailticketinfo.ticketInternetStatus
                } else {
                    binding.errorTitleTv.text = Translation.ticketsuggestionpicker.emptyResultsTitle
                    binding.errorMessageTv.text = Translation.ticketsuggestionpicker.emptyResultsMessage
                }
            }
        }
    /**
     * Backing list for JourneyResultPagerAdapter, changed only by routeResultsObserver. It is
     * declared after that observer, which only reads it when invoked, so the order of
     * initialisation does not matter.
     */
    private val journeyList = mutableListOf<JourneyResult>()

    /**
     * Makes item the shared current journey, which triggers the map redraw in observeFlows. An
     * item equal to the one already current returns early, so scroll callbacks on the same card
     * cause no redraw.
     */
    fun setCurrentJourney(item: JourneyResult) {
        if (currentJourney == item) {
            return
        }
        currentJourney = item
        // A journey without start zones takes them from the source location: its zone id list, and
        // as source zone id its zoneId or else its first zone id; with no source location the list
        // is empty and the id is an empty string. The journey object itself is changed, so every
        // holder of that instance sees the zones.
        if (item.journeyInfo.startZones.isEmpty()) {
            val sourceLocation = sourceDestViewModel.srcLocation.value
            item.journeyInfo.startZones = sourceLocation?.zoneIds ?: mutableListOf()
            item.journeyInfo.sourceZoneId =
                sourceLocation?.let { srcLoc ->
                    srcLoc.zoneId ?: srcLoc.zoneIds?.getOrNull(0).toString()
                } ?: ""
        }
        // Written last, after the zones are filled, so the observers already see the completed
        // journey.
        routeViewModel.currentJourneyResult.value = item
    }

    private val srcDstObserver =
        Observer<TransitLocation?> {
            setupSourceDest()
        }

    /**
     * Shows each end's displayName or a hint text when that end has no location, then resets the
     * my-location rows.
     */
    private fun setupSourceDest() {
        sourceDestViewModel.srcLocation.value?.also {
            binding.ticketSrcDstInclude.sourceCollapsedTv.text =
                it.displayName
        } ?: run {
            binding.ticketSrcDstInclude.sourceCollapsedTv.text =
                Translation.sourcedestpicker.fromHint
        }
        sourceDestViewModel.dstLocation.value?.also {
            binding.ticketSrcDstInclude.destCollapsedTv.text =
                it.displayName
        } ?: run {
            binding.ticketSrcDstInclude.destCollapsedTv.text =
                Translation.sourcedestpicker.fromHint
        }
        updateMyPositionVisibility()
    }

    /**
     * The adapter is built over journeyList and also stored in the adapter field for
     * routeResultsObserver. LinearSnapHelper makes the list settle on one card, and each scroll
     * callback makes the journey of that card current, so the map follows the scroll.
     */
    private fun setupRecyclerView() {
        binding.routesRv.apply {
            focusable = View.FOCUSABLE
            isFocusableInTouchMode = true
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            layoutManager = LinearLayoutManager(requireContext())
            adapter = JourneyResultPagerAdapter(journeyList).also { this@TicketSuggestionPickerShard.adapter = it }
        }

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.routesRv)
        val scrollListener =
            object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int,
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    // With no snap view the position is -1, getOrNull gives null and the current
                    // journey stays as it was.
                    val snapPosition = getSnapPosition(binding.routesRv, snapHelper)
                    (
                        if (journeyList.isNotEmpty()) {
                            journeyList.getOrNull(snapPosition)
                        } else {
                            null
                        }
                    )?.also { item ->
                        setCurrentJourney(item)
                    }
                }
            }
        binding.routesRv.addOnScrollListener(scrollListener)
    }

    /**
     * Unconditionally hides the my-location rows and shows the collapsed name rows for both ends.
     */
    private fun updateMyPositionVisibility() {
        binding.ticketSrcDstInclude.apply {
            sourceMyLocationLl.gone()
            sourceCollapsedLl.visible()
            destMyLocationLl.gone()
            destCollapsedLl.visible()
        }
    }

    /**
     * Wires the source, destination and time buttons; the two location buttons behave identically.
     */
    private fun setupListeners() {
        binding.ticketSrcDstInclude.apply {
            // Resets the search results, pops every back-stack entry down to and including the one
            // named suggest, then erases the map result and redraws source and destination from
            // the view model.
            sourceFl.setOnClickListener {
                activity?.also {
                    routeViewModel.resetResults()
                    it.supportFragmentManager.popBackStack(
                        "suggest",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                    )

                    mapActivity()?.eraseResult()
                    mapActivity()?.drawSourceDestFromViewModel()
                }
            }
            destFl.setOnClickListener {
                activity?.also {
                    routeViewModel.resetResults()
                    it.supportFragmentManager.popBackStack(
                        "suggest",
                        FragmentManager.POP_BACK_STACK_INCLUSIVE,
                    )
                    mapActivity()?.eraseResult()
                    mapActivity()?.drawSourceDestFromViewModel()
                }
            }
        }

        // The picker opens only when the current journey's single-ticket rules allow presale; with
        // no current journey presaleEnabled is false and the disallowed dialog is shown.
        binding.departureTimeSelect.setOnClickListener {
            val presaleEnabled: Boolean =
                routeViewModel
                    .currentJourneyResult.value
                    ?.journeyInfo
                    ?.faresetRule
                    ?.commonSingleTicketRules
                    ?.allowPresale() == true
            if (presaleEnabled && !isDepartureFragmentOpened) {
                // Giving the picker container a higher elevation than the list, 2 against 1, keeps
                // it drawn above the cards.
                binding.dateTimePickerLayout.apply {
                    elevation = 2f
                }
                binding.routesRv.elevation = 1f
                isDepartureFragmentOpened = true
                binding.dateTimePickerLayout.visible()
                // The presale period from the rules is passed as the picker's maximum, 60 when the
                // rules give none, and the picker starts at fromTime or now.
                val maxTime =
                    routeViewModel.currentJourneyResult.value?.journeyInfo?.faresetRule?.commonSingleTicketRules?.cPresalePeriod ?: 60
                val datePicker =
                    ScrollableDateTimePicker().newInstance(
                        dateTimeListener,
                        maxTime,
                        false,
                        fromTime ?: DotTime.nowOffsetDateTimeJava(),
                    )

                // Added through the parent fragment manager into dateTimePickerLayout under the
                // back-stack name departure, so Back removes the picker.
                parentFragmentManager
                    .beginTransaction()
                    .add(R.id.dateTimePickerLayout, datePicker)
                    .setCustomAnimations(
                        R.anim.pull_up_from_bottom, R.anim.fade_out,
                        R.anim.pull_up_from_bottom, R.anim.fade_out,
                    ).addToBackStack("departure")
                    .commit()
            } else {
                // A tap while the picker is open only clears the flag; the disallowed dialog
                // appears only when presale is off and the fragment still has a context.
                isDepartureFragmentOpened = false
                if (context != null) {
                    if (!presaleEnabled) {
                        Dialogger.showTimePickerDisallowedDialog(requireContext())
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless the fragment is visible. Each end is sent either as its stop id followed
     * by "0" or, without an id, as latitude then longitude in micro degrees; findRoute runs only
     * when all four parts are known.
     */
    private fun startRouteSearch() {
        if (!isVisible) return

        binding.errorLl.gone()
        binding.progressFl.visible()
        binding.progressFl.requestFocus()
        val sourceLocation = sourceDestViewModel.srcLocation.value
        val destinationLocation = sourceDestViewModel.dstLocation.value

        // coordinates are sent as micro degrees
        var fromLat: String? = sourceLocation?.latLong?.let { (it.latitude * 1E6).toLong().toString() }
        // Example: a longitude of 12.568337 becomes 12568337; toLong drops any fraction of a micro
        // degree.
        var fromLong: String? = sourceLocation?.latLong?.let { (it.longitude * 1E6).toLong().toString() }
        var toLat: String? = destinationLocation?.latLong?.let { (it.latitude * 1E6).toLong().toString() }
        var toLong: String? = destinationLocation?.latLong?.let { (it.longitude * 1E6).toLong().toString() }

        val departure = fromTime
        val arrival = toTime

        // from and to hold the source's latitude and longitude, fromName and toName the
        // destination's.
        var from: String? = fromLat
        var to: String? = fromLong

        var fromName: String? = toLat
        var toName: String? = toLong

        // A non-blank stop id takes precedence over coordinates, so an end with an id but no
        // coordinates can still be searched.
        if (sourceLocation != null && !sourceLocation.id.isNullOrBlank()) {
            from = sourceLocation.id
            to = "0"
        }

        if (destinationLocation != null && !destinationLocation.id.isNullOrBlank()) {
            fromName = destinationLocation.id
            toName = "0"
        }

        // routeResultsObserver erases this dashed route when results arrive, and onPause erases it
        // as well.
        mapActivity()?.drawDashedRoute()

        if (from != null && to != null && fromName != null && toName != null) {
            // Times are passed as OffsetDateTime.toString text in ISO-8601 form with its offset,
            // or null when not chosen.
            routeViewModel.findRoute(
                from,
                to,
                fromName,
                toName,
                departure?.toString(),
                arrival?.toString(),
            )
        }
    }

    /**
     * The negative button starts an ACTION_VIEW intent for the url from the dialog's translation.
     */
    private fun showDSBFirstWarningDialog() {
        Dialogger.showStandardDialogWithCallbacks(
            requireContext(),
            title = Translation.dSBFirstWarningDialog.title,
            message = Translation.dSBFirstWarningDialog.message,
            negativeBtnCallback = {
                requireActivity().startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(Translation.dSBFirstWarningDialog.url)),
                    null,
                )
            },
            negativeBtnText = Translation.dSBFirstWarningDialog.readMoreBtn,
        )
    }

    /**
     * The callback runs only from the dialog's positive button.
     */
    private fun showFutureJourneyWarning(callback: () -> Unit) {
        Dialogger.showStandardDialogWithCallbacks(
            requireContext(),
            title = Translation.futureJourneyWarningDialog.title,
            message = Translation.futureJourneyWarningDialog.message,
            positiveBtnText = Translation.defaultSection.continy,
            positiveBtnCallback = callback,
        )
    }

    /**
     * Runs onContinue at once unless the order is a plain ticket, the journey's region is EAST and
     * its departure is at least 40 minutes away; then onContinue waits for the future-journey
     * warning's continue button.
     */
    fun showWarnings(
        result: JourneyResult,
        onContinue: () -> Unit,
    ) {
        val isEastJourney = result.journeyInfo.faresetRule.regionType == Region.EAST
        val now = DotTime.nowOffsetDateTimeJava()
        val soon = result.journeyInfo.departure?.toOffsetDateTime()
        // toMinutes truncates. Example: now 10:00 and departure 10:45 gives 45, so the warning
        // shows; 10:39:59 gives 39, so it continues directly.
        val isFutureJourney = Duration.between(now, soon).toMinutes() >= 40

        if (orderViewModel.orderType == OrderType.TICKET && isFutureJourney && isEastJourney
        ) {
            Timber.v("Ticket with departure more than 40 minutes in the future")
            showFutureJourneyWarning(onContinue)
        } else {
            onContinue()
        }
    }

    /**
     * Applies a time chosen in the picker; a cancelled pick leaves everything as it was.
     */
    private val dateTimeListener =
        ScrollableDateTimePicker.OnDateSetListener { view, cancelled, isFrom, year, month, day, hour, minute ->
            if (cancelled) return@OnDateSetListener
            binding.dateTimePickerLayout.gone()
            binding.routesRv.gone()
            // Calendar.set does not touch seconds or milliseconds, so they keep the values of the
            // moment the calendar was created.
            val calendar = Calendar.getInstance()
            calendar.set(year, month, day, hour, minute)
            val newDate = calendar.toOffsetDateTime()
            // A departure pick clears the arrival and an arrival pick clears the departure, so
            // findRoute gets only one of them. The list is hidden until routeResultsObserver shows
            // it again for the new search.
            if (isFrom) {
                fromTime = newDate
                toTime = null
                binding.departureLabel.text = "${Translation.scrollablepicker.departureLabel}: "
                binding.departureLabel.contentDescription = "${Translation.scrollablepicker.departureLabel}"
            } else {
                toTime = newDate
                fromTime = null
                binding.departureLabel.text = "${Translation.scrollablepicker.arrivalLabel}: "
                binding.departureLabel.contentDescription = "${Translation.scrollablepicker.arrivalLabel}"
            }
            binding.departureDate.text = dayMonthYearFormat(newDate)
            binding.departureTimeSelect.text = toHhMm(newDate)
            binding.departureTimeSelect.contentDescription = "${binding.departureLabel.text} ${dayMonthYearFormat(
                newDate,
            )} ${toHhMm(newDate)}"
            startRouteSearch()
            isDepartureFragmentOpened = false
        }

    /**
     * Inner class, so it reads the fragment's view models, customer and context, and binding a
     * card needs the fragment to be attached.
     */
    inner class JourneyResultPagerAdapter(
        private val results: List<JourneyResult>,
    ) : RecyclerView.Adapter<JourneyResultPagerAdapter.JourneyViewHolder>() {
        inner class JourneyViewHolder(
            val vhBinding: ViewholderJourneyResultBinding,
        ) : RecyclerView.ViewHolder(vhBinding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int,
        ): JourneyViewHolder =
            JourneyViewHolder(
                ViewholderJourneyResultBinding.inflate(LayoutInflater.from(context), parent, false),
            )

        override fun getItemCount() = results.size

        /**
         * Fills one card with its zone label, times, price, duration and transport chips, and
         * wires its buttons; every listener captures this position's journey and is set again on
         * each bind.
         */
        override fun onBindViewHolder(
            holder: JourneyViewHolder,
            position: Int,
        ) {
            holder.vhBinding.apply {
                val journey = results[position]
                routeTitleTv.text =
                    getZoneLabel(
                        journey,
                    )

                val departureStr = journey.journeyInfo.departure?.let { toHhMm(it, requireContext()) }
                val arrivalStr = journey.journeyInfo.arrival?.let { toHhMm(it, requireContext()) }
                departureTimeTv.text = departureStr
                departureTimeTv.contentDescription = "${Translation.accessibility.departureTimeLabel} $departureStr"
                arrivalTimeTv.text = arrivalStr
                arrivalTimeTv.contentDescription = "${Translation.accessibility.arrivalTimeLabel} $arrivalStr"

                // Each bind starts with the border disabled; getSnapPosition enables it for the
                // snapped card.
                boarderLayout.isEnabled = false
                var journeyPrice = 0
                val pricing = journey.journeyInfo.prices
                // The DSB and IC prices are read before the SENIOR-to-ADULT swap below, so only
                // the plain ticket price uses the swapped type.
                var passengerType = currentCustomer.customer.getCustomerType()
                val priceDsb = pricing?.getDSBPrice(passengerType) ?: 0
                val priceIc = pricing?.getICPrice(passengerType) ?: 0

                // In the EAST region a senior is priced as an adult.
                if (passengerType == PassengerType.SENIOR && journey.journeyInfo.faresetRule.regionType == Region.EAST) {
                    passengerType = PassengerType.ADULT
                }

                // TICKET uses the plain price, DSB_ONE the DSB price or else the IC price, any
                // other type the journey's single price. Example: DSB_ONE with a DSB price of 0
                // and an IC price of 3400 gives 3400; with both 0 it gives 0.
                journeyPrice =
                    when (orderViewModel.orderType) {
                        OrderType.TICKET -> pricing?.getPlainPrice(passengerType) ?: 0
                        OrderType.DSB_ONE ->
                            if (priceDsb != 0) {
                                priceDsb
                            } else if (priceIc != 0) {
                                priceIc
                            } else {
                                0
                            }
                        else -> journey.journeyInfo.singlePrice
                    }
                // A price of 0 shows the no-price title instead of an amount.
                routePriceTsTv.text =
                    if (journeyPrice != 0) {
                        "${Translation.manualzonepicker.from} ${getPriceString(journeyPrice)}"
                    } else {
                        Translation.cardsuggestionpicker.noPriceTitle
                    }
                val duration = journey.journeyInfo.duration
                var durationStr = "-"
                // An IllegalArgumentException from createString leaves the text as "-".
                try {
                    durationStr = TimeUntilDestinationStringGenerator.createString(duration)
                } catch (_: IllegalArgumentException) {
                }
                routeDurationTv.text = durationStr
                routeDurationTv.contentDescription = durationStr
                val canBePurchased = journey.journeyInfo.faresetRule.canBePurchased

                // The chips are cleared first because a recycled holder still carries the chips of
                // the journey it showed before.
                travelTypesLl.removeAllViews()
                addRouteCards(journey.waypoints, travelTypesLl)

                // When the fareset rule forbids purchase or the journey has no prices, the select
                // and detail buttons give way to the unavailable button and the price text to the
                // no-price title.
                for (wp in journey.waypoints) {
                    if (!canBePurchased || pricing == null) {
                        routeDetailBtn.gone()
                        selectRouteBtn.gone()
                        routePriceTsTv.text = Translation.ticketsuggestionpicker.noPriceTitle
                        unavailableBtn.visible()
                    }
                }
                // The dialog explains missing prices when pricing is null and otherwise reports
                // the journey as unavailable.
                unavailableBtn.setOnClickListener { view ->
                    Dialogger.showStandardDialog(
                        requireContext(),
                        title = Translation.ticketsuggestionpicker.noPriceTitle,
                        message =
                            if (pricing ==
                                null
                            ) {
                                Translation.ticketsuggestionpicker.noPriceMessage
                            } else {
                                Translation.error.unavailableJourney
                            },
                    )
                }
                // Choosing a route checks whether the journey's zones overlap each end's zone ids,
                // then runs showWarnings with a callback that receives the journey, both overlap
                // flags and this adapter.
                selectRouteBtn.setOnClickListener { view ->
                    activity?.also {
                        val adapter = this@JourneyResultPagerAdapter

                        var sourceZoneId: String? = journey.journeyInfo.startZones.joinToString(",", "[", "]")
                        var destZoneId = journey.journeyInfo.destZoneId
                        Timber.v(
                            "source: $sourceZoneId, dest: $destZoneId" +
                                "\n${sourceDestViewModel.srcLocation.value}" +
                                ", \n${sourceDestViewModel.dstLocation.value}",
                        )
                        // Example: journey zones 1 and 2 against source zones 2 and 3 share zone
                        // 2, so sourceInZone is true; an end without a location or zone ids never
                        // overlaps.
                        val sourceInZone =
                            journey.zoneIds
                                .intersect(
                                    sourceDestViewModel.srcLocation.value
                                        ?.zoneIds ?: emptyList(),
                                ).isNotEmpty()
                        val destinationInZone =
                            journey.zoneIds
                                .intersect(
                                    sourceDestViewModel.dstLocation.value
                                        ?.zoneIds ?: emptyList(),
                                ).isNotEmpty()
                        showWarnings(
                            journey,
                            WarningsContinueCallback(
                                this@TicketSuggestionPickerShard,
                                journey,
                                sourceInZone,
                                destinationInZone,
                                adapter,
                            ),
                        )
                    }
                }
                // Writes the search start and end names into the journey object itself, then
                // starts RouteDetailActivity with the result of JourneyInfoForResult.from under
                // the extra key journey and a scene transition.
                routeDetailBtn.setOnClickListener { view ->
                    Intent(activity, RouteDetailActivity::class.java).apply {
                        val source = sourceDestViewModel.srcLocation.value
                        source?.let {
                            journey.journeyInfo.searchStart = it.name
                        }
                        val dest = sourceDestViewModel.dstLocation.value
                        dest?.let {
                            journey.journeyInfo.searchEnd = it.name
                        }
                        val parcelableJourney =
                            JourneyInfoForResult.from(
                                journey,
                            )
                        // The cast throws ClassCastException if the value is not Serializable.
                        putExtra("journey", parcelableJourney as Serializable)
                        activity?.also {
                            it.startActivity(
                                this,
                                ActivityOptions.makeSceneTransitionAnimation(it).toBundle(),
                            )
                        }
                        // Sets the pull-up animation for the entering screen and no animation for
                        // the leaving one.
                        activity?.overridePendingTransition(R.anim.pull_up_from_bottom, 0)
                    }
                }
                // For DSB_ONE a card is buyable only when it includes a regional leg with a DSB
                // price or an IC leg with an IC price. Example: a regional-only journey with DSB
                // price 0 and IC price 2000 fails both checks and shows as unavailable.
                if (orderViewModel.orderType == OrderType.DSB_ONE) {
                    val regionalOk = journey.includesRegional() && priceDsb != 0
                    // or intercity journey
                    val icOk = journey.includesIC() && priceIc != 0
                    if (!regionalOk && !icOk) {
                        routePriceTsTv.visible()
                        selectRouteBtn.gone()
                        routeDetailBtn.gone()
                        routeWarningTv.gone()
                        unavailableBtn.visible()
                        // Replaces the unavailable listener set above, so for DSB_ONE the button
                        // opens the DSB warning instead.
                        unavailableBtn.setOnClickListener { view ->
                            showDSBFirstWarningDialog()
                        }
                        routePriceTsTv.text = Translation.ticketsuggestionpicker.noPriceTitle
                        unavailableBtn.text = Translation.ticketsuggestionpicker.warningDSB1Reg
                    }
                }
            }
        }

        /**
         * Also called by the route-chosen callback before it commits; onContinue runs only from
         * the positive button.
         */
        fun showDifferentZonesWarning(onContinue: () -> Unit) {
            Dialogger.showStandardDialogWithCallbacks(
                requireContext(),
                title = Translation.differentZonesWarning.differentZonesTitle,
                message = Translation.differentZonesWarning.differentZonesMessage,
                positiveBtnText = Translation.defaultSection.continy,
                positiveBtnCallback = onContinue,
            )
        }

        /**
         * Creates a chip for a waypoint, or a separator when wp is null, adds it to parent and
         * then styles it by waypoint type.
         */
        private fun addTravelTypeView(
            wp: Waypoint?,
            parent: ViewGroup,
        ): TextView? {
            val ctx = context
            val view = TextView(ctx)
            parent.addView(view)
            // Works only when parent is a LinearLayout, because addView gave the view that
            // parent's default layout params and the cast expects LinearLayout.LayoutParams.
            var layoutParam: LinearLayout.LayoutParams = view.layoutParams as LinearLayout.LayoutParams
            layoutParam =
                layoutParam.apply {
                    width = LinearLayout.LayoutParams.WRAP_CONTENT
                    height = getDp(26)
                }
            view.layoutParams = layoutParam
            view.typeface =
                ResourcesCompat.getFont(
                    requireContext(),
                    R.font.metropolis_medium,
                )
            view.setPadding(
                getDp(7),
                getDp(3),
                getDp(7),
                getDp(3),
            )
            view.compoundDrawablePadding = getDp(3)
            view.textSize = 14f
            // A null waypoint or a null type maps to SEP.
            val type = wp?.type ?: "SEP"
            view.setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.rejseGuidePrimary,
                ),
            )
            // Each branch sets a background, an icon, text and a content description; where a line
            // exists, getLineString's piece is shown, otherwise a short default such as "ICL",
            // "IC" or "RE", or empty text.
            when (type) {
                "T" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_rtrain),
                        null,
                        null,
                        null,
                    )
                    view.text = Translation.routedetails.vehicleTypeTrain
                    view.contentDescription = Translation.accessibility.train
                }
                "LET", "TOG" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_rtrain),
                        null,
                        null,
                        null,
                    )
                    getLineString(wp?.line)?.let { line ->
                        view.text = line
                        view.contentDescription = "${Translation.accessibility.train} $line"
                    } ?: run {
                        view.text = ""
                        view.contentDescription = Translation.accessibility.train
                    }
                }
                "BUS", "EXB", "NB" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_bus),
                        null,
                        null,
                        null,
                    )
                    getLineString(wp?.line)?.let { line ->
                        view.text = line
                        view.contentDescription = "${Translation.accessibility.bus} $line"
                    } ?: run {
                        view.text = ""
                        view.contentDescription = Translation.accessibility.bus
                    }
                }
                "M" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_metro),
                        null,
                        null,
                        null,
                    )
                    // Without a line, the metro chip keeps empty text and gets no content
                    // description.
                    val line = wp?.line
                    getLineString(line)?.let { line ->
                        view.text = line
                        view.contentDescription = "${Translation.accessibility.metro} $line"
                    }
                }
                "WALK" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    // Shows the walking minutes, for example "00:12:00" as "12m", and puts that
                    // string in place of [count] in the accessibility text.
                    wp?.duration?.let { duration ->
                        val durationText = formatDurationStr(duration)
                        view.text = durationText
                        view.contentDescription = Translation.accessibility.walkAmount.replace("[count]", durationText)
                    }
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_walk),
                        null,
                        null,
                        null,
                    )
                }
                "S" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_strain),
                        null,
                        null,
                        null,
                    )
                    // The S-train chip shows the raw line text rather than getLineString's piece.
                    view.text = wp?.line
                    view.contentDescription = "${Translation.accessibility.sTrain} ${wp?.line}"
                }
                "LYN" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_rtrain),
                        null,
                        null,
                        null,
                    )
                    getLineString(wp?.line)?.let { line ->
                        view.text = line
                        view.contentDescription = "${Translation.accessibility.intercityLyn} $line"
                    } ?: run {
                        view.text = "ICL"
                        view.contentDescription = Translation.accessibility.intercityLyn
                    }
                }
                "IC" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_rtrain),
                        null,
                        null,
                        null,
                    )
                    getLineString(wp?.line)?.let { line ->
                        view.text = line
                        view.contentDescription = "${Translation.accessibility.intercity} $line"
                    } ?: run {
                        view.text = "IC"
                        view.contentDescription = Translation.accessibility.intercity
                    }
                }
                "REG" -> {
                    view.setBackgroundResource(R.drawable.rectangle_border_4dp_rejsefaded)
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(requireContext(), R.drawable.ic_rtrain),
                        null,
                        null,
                        null,
                    )
                    getLineString(wp?.line)?.let { line ->
                        view.text = line
                        view.contentDescription = "${Translation.accessibility.train} $line"
                    } ?: run {
                        view.text = "RE"
                        view.contentDescription = Translation.accessibility.regionalTrain
                    }
                }
                "SEP" -> {
                    view.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(
                            requireContext(),
                            R.drawable.ic_travel_type_seperator,
                        ),
                        null,
                        null,
                        null,
                    )
                    view.setPadding(0, 0, 0, 0)
                }
                else -> {
                    return null
                }
            }
            // Chips without text, such as separators and empty chips, get tighter padding.
            if (view.text.isNullOrBlank()) {
                view.setPadding(getDp(4), getDp(2), getDp(2), getDp(2))
            }
            // Every chip is focusable, also in touch mode, and auto-sizes its text uniformly to
            // fit.
            view.apply {
                focusable = View.FOCUSABLE
                setAutoSizeTextTypeUniformWithConfiguration(1, 50, 1, 0)
                isFocusableInTouchMode = true
            }
            return view
        }

        /**
         * Expects HH:MM:SS and returns only the minute field with an m suffix, for example
         * "00:07:30" as "7m". All zeros, input of four characters or fewer, or a non-numeric
         * minute field give an empty string.
         */
        private fun formatDurationStr(duration: String): String {
            if (duration.contentEquals("00:00:00")) {
                return ""
            }
            if (duration.length > 4) {
                val durationMinutes = duration.substring(3, 5).toIntOrNull()
                durationMinutes?.run {
                    return "${durationMinutes}m"
                }
            }
            return ""
        }

        /**
         * Returns the second space-separated piece of a line, or the whole text when it has no
         * space; null only for a null line. Examples: "Bus 5A" gives "5A" and "A B C" gives "B".
         */
        private fun getLineString(line: String?): String? =
            line?.split(" ")?.let { pieces ->
                if (pieces.size > 1) {
                    pieces[1]
                } else if (pieces.size == 1) {
                    pieces[0]
                } else {
                    null
                }
            }

        /**
         * Adds a chip and then a separator for each waypoint except those of type waypoint, then
         * always removes the last child when there is one. Example: BUS and WALK add BUS,
         * separator, WALK, separator, and the last separator is removed.
         */
        private fun addRouteCards(
            wpList: List<Waypoint>,
            parent: ViewGroup,
        ) {
            for (wp in wpList) {
                if (wp.type == "waypoint") {
                    continue
                }
                addTravelTypeView(wp, parent)
                addTravelTypeView(null, parent)
            }
            // remove last view if it is a separator
            if (parent.childCount > 0) {
                parent.removeViewAt(parent.childCount - 1)
            }
        }
    }

    /**
     * Acts only while the fragment is visible: it hides the spinner and list and shows the error
     * panel with the offline text when there is no connection, otherwise with the error's own
     * title and message. A null error only hides the spinner and list.
     */
    var errorObserver = Observer<StdError> { topError ->
        if (isVisible) {
            binding.progressFl.gone()
            binding.routesRv.gone()
            topError?.also {
                if (!InternetService.getInstance().isInternetAvailable()) {
                    binding.errorTitleTv.text = Translation.error.errorTitle
                    binding.errorMessageTv.text = Translation.ticketdetailticketinfo.ticketInternetStatus
                } else {
                    binding.errorTitleTv.text = it.title
                    binding.errorMessageTv.text = it.msg
                }
                binding.errorLl.visible()
                binding.errorLl.requestFocus()

                // The operation id line is shown only when the error carries one and is hidden
                // otherwise, so an earlier id does not linger.
                it.operationIdWithLabel?.also { operationId ->
                    binding.errorOperationIdTv.visible()
                    binding.errorOperationIdTv.text = operationId
                } ?: run {
                    binding.errorOperationIdTv.gone()
                }
            }
        }
    }

    /**
     * Argument keys read in onCreate; each value must be stored with putSerializable as the type
     * onCreate reads, otherwise that value arrives as null.
     */
    companion object {
        const val DEPARTURE_TIME_BUNDLE_KEY = "FROM_TIME"
        const val ARRIVAL_TIME_BUNDLE_KEY = "TO_TIME"
        const val TYPE_BUNDLE_KEY = "TYPE"
        const val FROM_BUNDLE_KEY = "FROM"
        const val TO_BUNDLE_KEY = "TO"
        const val TERMS_BUNDLE_KEY = "TERMS"
        const val FARESET_BUNDLE_KEY = "FARESET"
    }
}
