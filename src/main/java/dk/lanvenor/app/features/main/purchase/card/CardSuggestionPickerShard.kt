/*
 * Lets the user choose a commuter card suggestion for a trip between the chosen source and
 * destination, over a date range. Date changes from CardDateViewModel start a search through
 * RouteViewModel, and its results, or a single warning placeholder when both ends share a zone,
 * come back through cardSearchResults into cardList and a snapping RecyclerView. Each card snapped
 * into view becomes routeViewModel's current card, whose fareset rule flows back into the date
 * model and the map's manual zone button. When OrderViewModel holds a ticket to renew, onCreate
 * pre-fills dates and locations from it, and source and destination taps are ignored. Choosing a
 * card passes zone and frequency warnings before CardConfigShard replaces this shard, while the
 * warning card can open ManualZonePickerShard instead.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthFormat
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Pricing
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TransitLocation
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.databinding.ShardCardSuggestionPickerBinding
import dk.lanvenor.app.databinding.ViewholderJourneyCardResultBinding
import dk.lanvenor.app.databinding.ViewholderJourneyCardWarningBinding
import dk.lanvenor.app.features.main.map.MapMode
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.main.purchase.ZonePolygon
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.web.WebViewActivity
import dk.lanvenor.app.features.widgets.FlowLayout
import dk.lanvenor.app.features.widgets.ZonesPopupDialog
import org.joda.time.LocalDate
import timber.log.Timber
import java.io.Serializable
import javax.inject.Inject

@AndroidEntryPoint
class CardSuggestionPickerShard : Hilt_CardSuggestionPickerShard() {

    /**
     * These activity-scoped models are shared with the map and the other purchase shards, so state
     * set here (locations, current card, order fields) outlives this fragment.
     */
    private val mapViewModel: MapViewModel by activityViewModels()
    private val routeViewModel: RouteViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val sourceDestViewModel: SourceDestViewModel by activityViewModels()
    /**
     * Scoped to this fragment, so a new instance of the shard starts with fresh date and config
     * state.
     */
    private val cardDateViewModel: CardDateViewModel by viewModels()

    @Inject
    lateinit var trackingManager: TrackingManager

    private var _binding: ShardCardSuggestionPickerBinding? = null
    /**
     * Throws once onDestroyView has cleared _binding; callbacks that can outlive the view, such as
     * animation end listeners, read _binding directly instead.
     */
    private val binding get() = _binding!!

    /**
     * Set when the user continues past the renewal info dialog, so picking a card with a different
     * zone set does not show that dialog again.
     */
    private var zoneChangeWarningShown = false

    /**
     * Holder whose border was last enabled, kept so getSnapPosition can disable it when another
     * card snaps in.
     */
    private var lastSnappedView: CardResultPagerAdapter.JourneyCardViewHolder? = null
    /**
     * Wraps cardList by reference, so every change to cardList must be followed by
     * notifyDataSetChanged.
     */
    private var adapter: CardResultPagerAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The order type goes to the date model before initOnRenew initialises renewal dates, and
        // both run before onViewCreated reads cardDateViewModel.isRenewal.
        cardDateViewModel.setOrderType(orderViewModel.getOrderType())
        initOnRenew()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container here; the fragment manager adds the returned root itself.
        _binding = ShardCardSuggestionPickerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding after the view is destroyed keeps the fragment from holding the old
        // view tree.
        _binding = null;
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        // Both observers touch binding, so they are tied to viewLifecycleOwner and stop when the
        // view is destroyed.
        routeViewModel.cardSearchResults.observe(viewLifecycleOwner, cardResultsObserver)
        routeViewModel.lastError.observe(viewLifecycleOwner, errorObserver)
        // A tap on the map's find-manual-zone action first shows a warning, and only its confirm
        // callback opens the picker, seeded with the current card's zones.
        mapViewModel.findManualZonePickClick.observe(viewLifecycleOwner) {
            Dialogger.showManualZonePickWarning(requireContext()) {
                launchManualZonePicker(true)
            }
        }

        // In renewal the source and destination come from the ticket, so the map gets no selection
        // mode; otherwise the user can pick both ends on the map.
        if (cardDateViewModel.isRenewal) {
            mapViewModel.setMode(MapMode.NONE)
        } else {
            mapViewModel.setMode(MapMode.SELECT_SRC_DST)
        }
        setupRecyclerView()
        setupSourceDest()
        setupDatePicker()
        setupListeners()
        // Flow collectors are set up last because the date collector can start a search straight
        // away, and that needs the adapter and labels in place.
        setupFlowObservers()
        // On every layout pass the combined height of the pager container and scene root is sent
        // to the map activity as the drawer size hint.
        binding.cardSuggestionLl.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            val totalHeight =
                    binding.cardSuggestionVpContainerFl.height + binding.sceneroot.height
            mapActivity()?.drawerSizeHint(totalHeight)
        }
    }

    /**
     * A vertical LinearLayoutManager with a LinearSnapHelper: each scroll event looks up the
     * snapped position and makes that card the current journey.
     */
    private fun setupRecyclerView() {
        binding.routesRv.layoutManager = LinearLayoutManager(requireContext())
        adapter = CardResultPagerAdapter(cardList)
        binding.routesRv.adapter = adapter

        val snapHelper = LinearSnapHelper()
        snapHelper.attachToRecyclerView(binding.routesRv)
        binding.routesRv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val position = getSnapPosition(
                    binding.routesRv,
                    snapHelper
                )
                // getSnapPosition returns -1 when nothing is snapped, and getOrNull turns that
                // into null, so no card is selected.
                if (cardList.isNotEmpty()) {
                    cardList.getOrNull(position)?.let(::setCurrentJourney)
                }
            }
        })
    }

    // Moves the result covering the renewed ticket's zones to the front
    private fun verifyResultList(cards: List<CardResult>): List<CardResult> {
        // With no ticket to renew, the results are shown in search order.
        val ticketToRenew = orderViewModel.getTicketToRenew() ?: return cards

        val validZones = ticketToRenew.journey?.validZones
        // A match needs the same count and all of the ticket's zones, so order does not matter:
        // valid zones [1,2,3] match a card with [3,1,2], but not one with [1,2,3,4].
        val selected = cards.find {
            validZones?.let { zones ->
                (it.zoneIds.size == zones.size) && (it.zoneIds.containsAll(zones))
            } ?: false
        }
        // The match is moved to index 0 and the others keep their order; with no match the renewal
        // info dialog is shown and the list is returned unchanged.
        selected?.let { card ->
            val reorder = cards.filter { it != card }.toMutableList()
            reorder.add(0, card)
            return reorder
        } ?: run {
            showTicketRenewalInfoDialog()
            return cards
        }

    }

    /**
     * Without a ticket to renew nothing is pre-filled; otherwise its validFrom and validTo become
     * the card dates and the date model is started in renewal mode.
     */
    private fun initOnRenew() {
        orderViewModel.getTicketToRenew() ?: return
        val dates = orderViewModel.getTicketToRenew()?.run {
            CardDateViewModel.CardDates(LocalDate(validFrom), LocalDate(validTo))
        }
        cardDateViewModel.initModel(dates, true)

        orderViewModel.getTicketToRenew()?.let { ticket ->

            ticket.journey?.let { journey ->

                val source = orderViewModel.getTicketToRenew()?.journey?.searchStart ?: ""
                // The source carries the journey's start zones so zone checks can use them, while
                // the destination below gets only its name.
                val sourceLocation = TransitLocation(name = source, zoneIds = journey.startZones)
                // postValue delivers on the main thread later, so these locations are not yet
                // readable when this method returns.
                sourceDestViewModel.srcLocation.postValue(sourceLocation)

                val dest = orderViewModel.getTicketToRenew()?.journey?.searchEnd ?: ""
                val destLocation = TransitLocation(name = dest)
                sourceDestViewModel.dstLocation.postValue(destLocation)

                // The ticket's valid zones are drawn on the map right away, before any search
                // result exists.
                mapActivity()?.drawZoneArea(journey.validZones)
            }

        }
    }

    private fun setupFlowObservers() {
        // A null current card is skipped; a card with a commuter fareset rule updates the date
        // model's fareset and shows or hides the manual zone button as the rule allows.
        collectFlow(routeViewModel.currentCardResult) { journey ->

            journey ?: return@collectFlow

            journey.info.faresetRule
                ?.commuterCardFareset
                ?.let { rule ->
                    cardDateViewModel.updateFareset(rule)
                    mapViewModel.findManualZoneVisible.value = rule.allowManualZonePicking
                }
        }

        // Date labels are refreshed on every emission, but a new search starts only when the dates
        // differ from the first existing result's validFrom and validTo.
        collectFlow(cardDateViewModel.cardDatesState) { dates ->
            binding.cardSrcDstInclude.startDateSuggestTlb.setTextLine2(dates.startDate.toDate().dayMonthFormat())
            binding.cardSrcDstInclude.endDateSuggestTlb.setTextLine2(dates.endDate.toDate().dayMonthFormat())
            val existing = routeViewModel.cardSearchResults.value?.firstOrNull()

            if (existing != null) {
                // The check compares strings, so it holds only when validFrom and validTo use Joda
                // LocalDate.toString form (yyyy-MM-dd), as the min-zone placeholder does.
                if (existing.validFrom == dates.startDate.toString() &&
                    existing.validTo == dates.endDate.toString()
                ) return@collectFlow
            }

            initRouteSearch(dates.startDate, dates.endDate)
        }

        // The date picker fades in or out over 500 ms only when its visibility actually has to
        // change, so repeated emissions of the same value do nothing.
        collectFlow(cardDateViewModel.datesAccessibilityState) { berPickerValid ->
            if (berPickerValid) {
                if (binding.cardSrcDstInclude.datePickerFl.visibility != View.VISIBLE) {
                    // Alpha is set to 0 before the view is made visible, so the picker does not
                    // flash at full opacity before the fade starts.
                    binding.cardSrcDstInclude.datePickerFl.alpha = 0f
                    binding.cardSrcDstInclude.datePickerFl.visible()
                    binding.cardSrcDstInclude.datePickerFl.animate().alpha(1f)
                        .setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // Uses _binding because the view may be destroyed before the
                                // animation ends.
                                _binding?.cardSrcDstInclude?.datePickerFl?.alpha = 1f
                            }
                        }).start()
                }
            } else {
                if (binding.cardSrcDstInclude.datePickerFl.visibility == View.VISIBLE) {
                    binding.cardSrcDstInclude.datePickerFl.animate().alpha(0f)
                        .setDuration(500)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The picker is only set to gone after the fade-out ends, and only
                                // if the view still exists.
                                _binding?.cardSrcDstInclude?.datePickerFl?.gone()
                            }
                        }).start()
                }
            }
        }

        // Each emission is a function that shows a dialog for a given Context; this runs it with
        // the fragment's context.
        collectFlow(cardDateViewModel.popUpDialogShowSharedFlow) { show ->
            show(requireContext())
        }
    }

    private fun initRouteSearch(startDate: LocalDate, endDate: LocalDate) {
        // Different fallbacks so that two unknown zones never count as the same zone
        val srcZones =
                sourceDestViewModel.srcLocation.value?.zoneId?.takeIf { it != "0" } ?: "-1"
        val dstZones =
                sourceDestViewModel.dstLocation.value?.zoneId?.takeIf { it != "0" } ?: "-2"
        if (srcZones == dstZones) {
            showMinZoneErrorSuggestion()
        } else {
            // The search is queued on mainHandler rather than run inline; startRouteSearch then
            // checks isVisible again when it runs.
            mainHandler.post {
                startRouteSearch(startDate, endDate)
            }
        }

    }

    /**
     * Labels are read once from the config state's current value, so later config changes do not
     * relabel these fields.
     */
    private fun setupDatePicker() {
        val config = cardDateViewModel.cardConfigViewState.value
        val startLabel = config.startDateLabel
        val endLabel = config.endDateLabel
        binding.cardSrcDstInclude.startDateSuggestTlb.setTextLine1(startLabel)
        binding.cardSrcDstInclude.endDateSuggestTlb.setTextLine1(endLabel)

        // COMMUTER20 gives the end date field a different label style and an info icon on the
        // right, since tapping it opens a duration dialog instead of a picker (see
        // setupListeners).
        if (orderViewModel.getOrderType() == OrderType.COMMUTER20) {
            binding.cardSrcDstInclude.endDateSuggestTlb.setStyleLine1(R.style.Utility_Overline_NoScale_Label3)
            binding.cardSrcDstInclude.endDateSuggestTlb.setCompoundDrawablesWithIntrinsicBounds(
                0,
                0,
                R.drawable.notificationinfo,
                0
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // Only when a card is already current is it redrawn, 500 ms later, together with the
        // source and destination markers, through the view's own handler.
        val currentCard = routeViewModel.currentCardResult.value
        currentCard?.let {
            requireView().postDelayed({
                mapActivity()?.drawSourceDestMarkersFromViewModel()
                mapActivity()?.showCardResult(it)
            }, 500)
        }
    }

    override fun onDetach() {
        super.onDetach()
        // runCatching discards any exception thrown by either reset, so eraseResult below still
        // runs.
        runCatching {
            routeViewModel.reset()
            orderViewModel.reset()
        }
        mapActivity()?.eraseResult()
    }

    override fun onPause() {
        super.onPause()
        // Any search still running is cancelled, and the dashed route drawn while searching is
        // removed.
        routeViewModel.getCardSearchJob()?.cancel()
        mapActivity()?.eraseDashedRoute()
    }

    private fun setupSourceDest() {
        sourceDestViewModel.srcLocation.observe(viewLifecycleOwner) {
            // A null location shows the translation's from-hint text; the destination field below
            // uses the same fallback.
            binding.cardSrcDstInclude.sourceCollapsedTv.text =
                    it?.getDisplayNameCommuter() ?: Translation.sourcedestpicker.fromHint
        }

        sourceDestViewModel.dstLocation.observe(viewLifecycleOwner) {
            binding.cardSrcDstInclude.destCollapsedTv.text =
                    it?.getDisplayNameCommuter() ?: Translation.sourcedestpicker.fromHint
        }

        updateMyPositionVisibility()
    }

    /**
     * Both ends always show the collapsed name row, and the my-location rows are always hidden.
     */
    private fun updateMyPositionVisibility() {
        binding.cardSrcDstInclude.sourceMyLocationLl.visibility = View.GONE
        binding.cardSrcDstInclude.sourceCollapsedLl.visibility = View.VISIBLE

        binding.cardSrcDstInclude.destMyLocationLl.visibility = View.GONE
        binding.cardSrcDstInclude.destCollapsedLl.visibility = View.VISIBLE
    }

    private fun startRouteSearch(startDate: LocalDate, endDate: LocalDate) {
        val ticketToRenew = orderViewModel.getTicketToRenew()
        val journey = ticketToRenew?.journey
        // A posted search that arrives after the fragment is hidden does nothing.
        if (!isVisible) {
            return
        }

        binding.errorLl.visibility = View.GONE
        binding.progressFl.visibility = View.VISIBLE
        binding.progressFl.requestFocus()
        mapActivity()?.drawDashedRoute()
        // Search by ids when both are known, otherwise by the cleaned location names

        val sourceNameClean = sourceDestViewModel.srcLocation.value?.name
            ?.replace("/".toRegex(), "")
            ?.replace("""\s\([a-zA-Z]{2,3}[0-9]{3}\)""".toRegex(), "")

        val destinationStringClean = sourceDestViewModel.dstLocation.value?.name
            ?.replace("/".toRegex(), "")
            ?.replace("""\s\([a-zA-Z]{2,3}[0-9]{3}\)""".toRegex(), "")

        // Search ids from a renewed ticket's journey take precedence over the locations currently
        // held by SourceDestViewModel.
        val srcId: String? = journey?.starSearchId ?: sourceDestViewModel.srcLocation.value?.id
        val dstId: String? = journey?.endSearchId ?: sourceDestViewModel.dstLocation.value?.id

        // Without a renewal type: my location if flagged, a station when an id exists, otherwise
        // an address; the destination is typed the same way.
        val srcType = journey?.originType ?: when {
            sourceDestViewModel.isSrcMyLocation() -> SearchType.MY_LOCATION
            srcId.isNullOrBlank().not() -> SearchType.STATION
            else -> SearchType.ADDRESS
        }

        val dstType = journey?.destinationType ?: when {
            sourceDestViewModel.isDstMyLocation() -> SearchType.MY_LOCATION
            dstId.isNullOrBlank().not() -> SearchType.STATION
            else -> SearchType.ADDRESS
        }

        // Ids are used only when both ends have one: source id "A" with no destination id falls
        // back to both cleaned names, and if either name is blank too no search is started.
        val (srcLocQuery, dstLocQuery) = when {
            srcId.isNullOrBlank().not() && dstId.isNullOrBlank().not() -> srcId!! to dstId!!
            sourceNameClean.isNullOrBlank().not() && destinationStringClean.isNullOrBlank()
                .not() -> sourceNameClean!! to destinationStringClean!!

            else -> return
        }

        // The order model stores the same types and ids used for the search, again preferring the
        // renewed journey's values.
        orderViewModel.setOriginType(orderViewModel.getTicketToRenew()?.journey?.originType ?: srcType)
        orderViewModel.setDestinationType(orderViewModel.getTicketToRenew()?.journey?.destinationType ?: dstType)

        orderViewModel.setStartSearchId(orderViewModel.getTicketToRenew()?.journey?.starSearchId ?: srcId)
        orderViewModel.setEndSearchId(orderViewModel.getTicketToRenew()?.journey?.endSearchId ?: dstId)

        // COMMUTER20 orders ask the search to include COMMUTER20 products as well.
        val isCommuter20 = orderViewModel.getOrderType() == OrderType.COMMUTER20

        routeViewModel.findCardRoute(
            from = srcLocQuery,
            originType = srcType,
            to = dstLocQuery,
            destinationType = dstType,
            startCardDate = startDate,
            endCardDate = endDate,
            addCommuter20 = isCommuter20
        )
    }


    private fun setupListeners() {
        binding.cardSrcDstInclude.sourceFl.setOnClickListener {
            // Renewals keep the ticket's source and destination, so the tap is ignored.
            if (orderViewModel.getTicketToRenew() != null) {
                return@setOnClickListener
            }
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                routeViewModel.resetResults()
                // Flag 0 pops back to the "startFlow" entry and keeps that entry, returning the
                // user to the source/destination step with cleared results.
                fragmentManager.popBackStack(
                    "startFlow",
                    0
                )
                mapActivity()?.eraseResult()
                mapActivity()?.drawSourceDestFromViewModel()
            }
        }

        binding.cardSrcDstInclude.destFl.setOnClickListener {
            if (orderViewModel.getTicketToRenew() != null) {
                return@setOnClickListener
            }
            val fragmentManager = activity?.supportFragmentManager
            if (fragmentManager != null) {
                routeViewModel.resetResults()
                fragmentManager.popBackStack(
                    "startFlow",
                    0
                )
                mapActivity()?.eraseResult()
                mapActivity()?.drawSourceDestFromViewModel()
            }

        }

        binding.cardSrcDstInclude.startDateSuggestTlb.setOnClickListener {
            // The dialog comes from the date model and is shown on the activity's fragment manager
            // without a tag.
            cardDateViewModel.startDateDatePickerDialog
                .show(requireActivity().supportFragmentManager, null)
        }

        binding.cardSrcDstInclude.endDateSuggestTlb.setOnClickListener {

            // For COMMUTER20 the end date cannot be picked; a duration info dialog is shown
            // instead.
            if (orderViewModel.getOrderType() == OrderType.COMMUTER20) {
                Dialogger.showCommuterFlexDurationDialog(requireContext())
                return@setOnClickListener
            }

            cardDateViewModel.endDateDatePickerDialog
                .show(requireActivity().supportFragmentManager, null)
        }

    }

    /**
     * Continue runs the callback; Back only closes the dialog, leaving the user on the card list.
     */
    private fun showDifferentZonesWarning(
        onContinue: () -> Unit,
    ) {
        DotDialog(requireContext())
            .setTitle(Translation.differentZonesWarning.differentZonesTitle)
            .setMessage(Translation.differentZonesWarning.differentZonesMessage)
            .setPositiveButton(Translation.defaultSection.continy) { onContinue() }
            .setNegativeButton(Translation.defaultSection.back) { }
            .show()
    }

    private fun showLimitedServiceWarning(
        onContinue: () -> Unit,
    ) {
        DotDialog(requireContext())
            .setTitle(Translation.lowFrequencyRouteWarning.lowFrequencyRouteTitle)
            .setMessage(Translation.lowFrequencyRouteWarning.lowFrequencyRouteMessage)
            .setPositiveButton(Translation.defaultSection.continy) { onContinue() }
            .setNegativeButton(Translation.defaultSection.back) { }
            .show()
    }

    /**
     * The selection is cleared and then seeded: with includeResult and a current card of at most 8
     * zones, all its zones are added; otherwise, or with no current card, only the source's first
     * zone.
     */
    private fun launchManualZonePicker(includeResult: Boolean) {
        Timber.i("Starting manual zone picker")
        mapActivity()?.eraseResult()
        orderViewModel.manualZoneSelection.clear()

        routeViewModel.currentCardResult.value?.also { journey ->
            if (includeResult && journey.zoneIds.size <= 8) {
                journey.zoneIds.forEach {
                    orderViewModel.manualZoneSelection.add(ZonePolygon(it))
                }
            } else {
                sourceDestViewModel.srcLocation.value?.zoneIds?.firstOrNull()?.also {
                    orderViewModel.manualZoneSelection.add(ZonePolygon(it))
                }
            }
        } ?: run {
            sourceDestViewModel.srcLocation.value?.zoneIds?.firstOrNull()?.also {
                orderViewModel.manualZoneSelection.add(ZonePolygon(it))
            }
        }

        // The picker replaces this shard in the same holder and sits on the back stack as
        // "manual", so back returns here.
        requireActivity().supportFragmentManager.beginTransaction()
            .setCustomAnimations(
                R.anim.pull_up_from_bottom,
                R.anim.fade_out,
                R.anim.pull_up_from_bottom,
                R.anim.fade_out
            )
            .replace(
                R.id.srcDstShardHolderFl,
                ManualZonePickerShard()
            ).addToBackStack("manual")
            .commit()
    }

    private fun showTicketRenewalInfoDialog() {
        // Continuing marks the zone change as acknowledged; read-more opens WebViewActivity with
        // the title and URL passed as extras.
        Dialogger.showStandardDialogWithCallbacks(
            context = requireContext(),
            title = Translation.tickethome.commuterCardRenewAlertTitle,
            text = Translation.tickethome.commuterCardRenewAlertInfo,
            onContinue = {
                zoneChangeWarningShown = true
            },
            readMoreAction = {
                val intent = Intent(requireActivity(), WebViewActivity::class.java)
                intent.putExtra("title", Translation.tickethome.commuterCardRenewAlertTitle)
                intent.putExtra("url", Translation.tickethome.commuterCardRenewAlertReadMoreURL)
                ActivityCompat.startActivity(
                    requireContext(),
                    intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()).toBundle()
                )
            },
            readmoreText = Translation.tickethome.commuterCardRenewAlertReadMore
        )
    }

    /**
     * Stands in for search results when source and destination share a zone: one empty card with
     * showMinZoneWarning set, posted to cardSearchResults.
     */
    private fun showMinZoneErrorSuggestion() {
        val dates = cardDateViewModel.cardDatesState.value
        val startDateText = dates.startDate.toString()
        val endDateText = dates.endDate.toString()


        val results = listOf(
            CardResult(
                validFrom = startDateText,
                validTo = endDateText,
                info = CardInfo(
                    0,
                    0,
                    "",
                    "",
                    Pricing(),
                    addOnOptions = AddonOptions(
                        AddonOptions.Option.None,
                        AddonOptions.Option.None,
                        AddonOptions.Option.None,
                        AddonOptions.Option.None
                    )
                ),
                zoneIds = mutableListOf(),
                validZonesPTO = emptyList(),
                waypoints = mutableListOf(),
                showMinZoneWarning = true
            )
        )
        // Posting routes the placeholder through cardResultsObserver like real results, which
        // shows it as a warning card and turns date accessibility off.
        routeViewModel.cardSearchResults.postValue(results)
    }

    /**
     * Two view types, chosen per item by its showMinZoneWarning flag: a warning card or a priced
     * route card.
     */
    inner class CardResultPagerAdapter(private val cards: List<CardResult>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val WARNING_HOLDER = 0
        private val ROUTE_CARD_HOLDER = 1

        inner class JourneyCardViewHolder(val cardBinding: ViewholderJourneyCardResultBinding) :
            RecyclerView.ViewHolder(cardBinding.root)

        inner class JourneyCardWarningViewHolder(val warningBinding: ViewholderJourneyCardWarningBinding) :
            RecyclerView.ViewHolder(warningBinding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            return if (viewType == WARNING_HOLDER) {
                ViewholderJourneyCardWarningBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ).let { JourneyCardWarningViewHolder(it) }
            } else {
                ViewholderJourneyCardResultBinding.inflate(
                    LayoutInflater.from(context), parent, false
                ).let { JourneyCardViewHolder(it) }
            }
        }

        override fun getItemCount() = cards.size

        override fun getItemViewType(position: Int): Int {
            // Placeholder cards get the warning layout; every other result gets the route card
            // layout.
            return if (cards[position].showMinZoneWarning) WARNING_HOLDER else ROUTE_CARD_HOLDER
        }



        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val get = cards[position]
            // On the warning card, only the eastern region opens the manual zone picker, starting
            // from the source zone only; other regions show an error and pop the parent fragment
            // manager's back stack.
            if (holder.itemViewType == WARNING_HOLDER) {
                (holder as JourneyCardWarningViewHolder).warningBinding.selectRouteBtn.apply {
                    setOnClickListener {
                        val regionType =
                            sourceDestViewModel.fareset.value?.regionType ?: Region.UNKNOWN
                        if (regionType == Region.EAST) {
                            launchManualZonePicker(false)
                        } else {
                            Dialogger.showZoneSelectionErrorDialog(requireContext())
                            parentFragmentManager.popBackStack()
                        }
                    }
                }
            } else {
                val cardBinding = (holder as JourneyCardViewHolder).cardBinding
                // Border starts disabled on every bind; getSnapPosition enables it only for the
                // snapped card.
                cardBinding.selectRouteBtn.setBackgroundResource(R.drawable.pos_button_background)
                val config = cardDateViewModel.cardConfigViewState.value
                cardBinding.routeTitleTv.text = get.getZoneLabel(config.zoneHeaderLabel)
                // The frequency label's "[count]" placeholder becomes the card's frequency, so a
                // frequency of 6 shows 6 in its place.
                cardBinding.routeDurationTv.text =
                    Translation.routeOptions.frequencyLabel.replace(
                        "[count]",
                        get.info.frequency.toString()
                    )
                cardBinding.boarderLayout.isEnabled = false

                val prices = get.info.prices
                // A null fareset rule counts as not purchasable; without both prices and a
                // purchasable rule, the unavailable button replaces the select and detail buttons.
                val zoneBookable = get.info.faresetRule?.canBePurchased == true
                if (prices != null && zoneBookable) {
                    // The shown price depends on the customer type derived from the start date.
                    val customerType = cardDateViewModel.customerTypeBasedOnStart.value
                    cardBinding.cardPriceTv.text = Translation.manualzonepicker.ticketPrice + ":"
                    cardBinding.cardPriceValueTv.text =
                        prices.getPlainPriceAsDouble(customerType).getPriceString()
                    cardBinding.selectRouteBtn.visible()
                    cardBinding.cardRouteDetailBtn.visible()
                    cardBinding.unavailableBtn.gone()
                } else {
                    cardBinding.selectRouteBtn.gone()
                    cardBinding.cardRouteDetailBtn.gone()
                    cardBinding.unavailableBtn.visible()
                }

                val cardZonesLl = cardBinding.cardZonesLl
                val zoneIdsPTO = get.validZonesPTO
                // Holders are recycled, so old zone chips are removed before the first four zones
                // are added.
                cardZonesLl.removeAllViews()
                buildZoneView(zoneIdsPTO.take(4), cardZonesLl)

                // With more than four zones, tapping the row opens a popup listing all of them.
                if (zoneIdsPTO.size > 4) {
                    cardZonesLl.setOnClickListener {
                        ZonesPopupDialog(
                            zoneIdsPTO,
                            info = Translation.zonesPopUp.info
                        ).show(
                            requireActivity().supportFragmentManager,
                            "ZonesPopupDialog"
                        )
                    }
                }

                // One-shot listener: it removes itself on the first layout, then adds a "+N" text
                // when zones are hidden, e.g. 7 zones show four chips and "+3".
                cardZonesLl.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View?,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // After the first layout, show how many zones are hidden
                        cardZonesLl.removeOnLayoutChangeListener(this)
                        if (zoneIdsPTO.size > 4) {
                            val moreTv = TextView(requireContext())
                            moreTv.text = "+${zoneIdsPTO.size - 4}"
                            cardZonesLl.addView(moreTv)
                        }
                    }
                })

                cardBinding.unavailableBtn.setOnClickListener {
                    Dialogger.showStandardDialog(
                        requireContext(),
                        Translation.cardsuggestionpicker.noPriceTitle,
                        Translation.cardsuggestionpicker.noPriceMessage
                    )
                }

                cardBinding.cardRouteDetailBtn.setOnClickListener {

                    // The details screen gets the product id and the last search options, which
                    // are cast to Serializable to fit into the intent.
                    val intent = Intent(activity, CardRouteOptionsActivity::class.java)
                    intent.putExtra("prodid", get.info.productId)
                    intent.putExtra("search", routeViewModel.lastSearchOptions.value as Serializable)
                    activity?.let { fa ->
                        fa.startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(fa).toBundle()
                        )
                    }
                    activity?.overridePendingTransition(R.anim.pull_up_from_bottom, 0);
                }

                cardBinding.selectRouteBtn.setOnClickListener {
                    if (activity != null) {
                        val startZones =
                            sourceDestViewModel.srcLocation.value?.zoneIds ?: emptyList()
                        val endZones =
                            sourceDestViewModel.dstLocation.value?.zoneIds ?: emptyList()
                        // For renewals a changed zone set shows the info dialog once, but
                        // selection carries on regardless.
                        if (orderViewModel.getTicketToRenew() != null) {
                            if (get.validZonesPTO != orderViewModel.getTicketToRenew()?.journey?.validZonesPTO && !zoneChangeWarningShown) {
                                showTicketRenewalInfoDialog()
                            }
                        }
                        // If the card's source or destination zone does not match the chosen ends,
                        // the user must confirm before the frequency check; only the direct path
                        // clears manualZoneSelection.
                        if (!verifyZones(get, startZones, endZones)) {
                            showDifferentZonesWarning { checkForInfrequentService(get.info) }
                            return@setOnClickListener
                        }
                        orderViewModel.manualZoneSelection.clear()
                        checkForInfrequentService(get.info)
                    }
                }
            }
        }

        /**
         * True only when the start zones contain the card's source zone and the end zones contain
         * its destination zone; start [1,2], source 2, end [5], destination 6 gives false, and
         * null lists give false.
         */
        private fun verifyZones(
            card: CardResult,
            startZones: List<Int>?,
            endZones: List<Int>?
        ): Boolean {
            val srcZone = card.info.sourceZoneId
            val dstZone = card.info.destZoneId
            val startContains: Boolean = startZones?.contains(srcZone) ?: false
            val endContains: Boolean = endZones?.contains(dstZone) ?: false
            return startContains && endContains
        }


        private fun buildZoneView(zoneIdsPTO: List<String>, cardZonesLl: ViewGroup) {
            zoneIdsPTO.forEach { text ->
                val button = TextView(context)
                // The view is added before its params are read so the container supplies them, and
                // the cast requires that container to be a FlowLayout.
                cardZonesLl.addView(button)
                val params = button.layoutParams as FlowLayout.LayoutParams
                params.apply {
                    horizontalSpacing = 6.dp
                    height = 28.dp
                    width = ViewGroup.LayoutParams.WRAP_CONTENT
                }
                button.gravity = Gravity.CENTER
                button.layoutParams = params

                button.typeface = ResourcesCompat.getFont(
                    requireContext(),
                    R.font.metropolis_medium
                )
                // Chips use 14dp text, 6dp horizontal spacing, 28dp height and rounded,
                // grey-tinted backgrounds.
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14F)
                button.setTextColor(requireContext().getColor(R.color.midnight_express))
                button.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_5dp)

                button.backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.rejseGrey
                )
                button.setPadding(6.dp, 4.dp, 6.dp, 4.dp)
                button.text = text
            }
        }

        fun checkForInfrequentService(info: CardInfo) {
            // A frequency above 5 goes straight on; 5 or less, zero included, shows the limited
            // service warning first.
            if (info.frequency > 5) {
                showCardConfig()
            } else {
                showLimitedServiceWarning { showCardConfig() }
            }
        }

        fun showCardConfig() {
            // The Route step is tracked and the manual zone button hidden before CardConfigShard
            // replaces this shard on the "config" back stack entry.
            trackingManager.trackTicketPurchase(
                data = TicketPurchaseEvent(step = Step.Route)
            )
            mapViewModel.findManualZoneVisible.value = false
            val transaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.setCustomAnimations(
                R.anim.pull_up_from_corner,
                R.anim.fade_out,
                R.anim.fade_in,
                R.anim.push_out_to_bottom
            )
            transaction.addToBackStack("config")
            transaction.replace(
                R.id.srcDstShardHolderFl,
                CardConfigShard()
            ).commit()
        }
    }


    /**
     * Returns the adapter position of the view the snap helper would settle on, or -1 when there
     * is none, and moves the enabled border to that card's holder.
     */
    fun getSnapPosition(recyclerView: RecyclerView, snapHelper: LinearSnapHelper): Int {
        val layoutManager = recyclerView.layoutManager
        val snapView = snapHelper.findSnapView(layoutManager)
        val snapPosition = snapView?.let { layoutManager?.getPosition(it) }
        // Only the snapped card keeps its border enabled
        lastSnappedView?.cardBinding?.boarderLayout?.let {
            it.isEnabled = false
        }
        // Warning holders fail the cast and become null, so no border stays enabled while a
        // warning card is snapped.
        val currentSnappedView =
            snapPosition?.let { recyclerView.findViewHolderForAdapterPosition(it) } as? CardResultPagerAdapter.JourneyCardViewHolder
        currentSnappedView?.cardBinding?.boarderLayout?.let {
            it.isEnabled = true
        }
        lastSnappedView = currentSnappedView
        return snapPosition ?: -1
    }

    private fun setCurrentJourney(card: CardResult) {
        // Scroll events fire repeatedly for the same snapped card; the equality check keeps these
        // from re-updating the current card.
        if (routeViewModel.currentCardResult.value == card) {
            return
        }
        // The first source zone id goes with the card, or null when there is no source location or
        // it has no zone list.
        val sourceZoneIndex =
                sourceDestViewModel.srcLocation.value?.zoneIds?.get(0)
        routeViewModel.updateCurrentCard(card, sourceZoneIndex)
    }

    /**
     * The same list instance the adapter holds; it is only ever changed in place.
     */
    private var cardList = mutableListOf<CardResult>()

    /**
     * The progress indicator is hidden on every emission, null included; a non-null error disables
     * date accessibility, empties the list and shows either an offline message or the error's own
     * title and text.
     */
    private val errorObserver = Observer<StdError?> { error ->
        binding.progressFl.visibility = View.GONE
        if (error != null) {
            cardDateViewModel.updateAccessibilityForDates(false)
            cardList.clear()
            adapter?.notifyDataSetChanged()
            if (!InternetService.getInstance().isInternetAvailable()) {
                binding.errorTitleTv.text = Translation.error.errorTitle
                binding.errorMessageTv.text = Translation.ticketdetailticketinfo.ticketInternetStatus
            } else {
                binding.errorTitleTv.text = error.title
                binding.errorMessageTv.text = error.msg
            }
            binding.errorLl.visibility = View.VISIBLE
            binding.errorLl.requestFocus()
            // The operation id line is shown only when the error provides a label, and hidden
            // otherwise.
            error.operationIdWithLabel?.let {
                binding.errorOperationIdTv.visible()
                binding.errorOperationIdTv.text = it
            } ?: binding.errorOperationIdTv.gone()
        }
    }

    /**
     * Non-null results are reordered for renewal, copied into cardList, and the first becomes
     * current; date accessibility stays on unless that first card is the min-zone placeholder.
     */
    private var cardResultsObserver = Observer<List<CardResult>?> { results ->
        binding.progressFl.visibility = View.GONE
        mapActivity()?.eraseDashedRoute()

        if (results != null) {
            Timber.i("Showing ${results.size} results")
            binding.errorLl.visibility = View.GONE
            binding.routesRv.visibility = View.VISIBLE
            binding.routesRv.requestFocus()

            val reorderedList = verifyResultList(results)
            val firstResult = reorderedList.first()
            cardList.clear()
            cardList.addAll(reorderedList)
            adapter?.notifyDataSetChanged()
            setCurrentJourney(firstResult)
            cardDateViewModel.updateAccessibilityForDates(firstResult.showMinZoneWarning.not())
        } else {
            cardList.clear()
            adapter?.notifyDataSetChanged()
            binding.errorLl.visibility = View.VISIBLE
            if (!InternetService.getInstance().isInternetAvailable()) {
                binding.errorTitleTv.text = Translation.error.errorTitle
                binding.errorMessageTv.text = Translation.ticketdetailticketinfo.ticketInternetStatus
            } else {
                binding.errorTitleTv.text = Translation.ticketsuggestionpicker.emptyResultsTitle
                binding.errorMessageTv.text = Translation.ticketsuggestionpicker.emptyResultsMessage
            }
        }
    }

}
