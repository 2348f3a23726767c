/*
 * A custom view on the map screen that hosts a bottom sheet listing the customer's tickets as
 * shortcut cards, with buttons that start a purchase flow for each ticket type. onViewCreated sets
 * up the BottomSheetBehavior, gets view models scoped to the hosting activity, builds the purchase
 * sections, starts a one-second heartbeat and loads active orders. The activeOrders observer then
 * adds, updates and removes cards in an active list and an inactive (renew) list. Sheet state
 * changes and ticket changes redraw the zone polygons of valid tickets on the map through the
 * shared polygonList and zoom to them. Most purchase flows call close() first and then continue in
 * the map activity, and onActivityResult resumes the commuter flows after their helper screens
 * return.
 */
package dk.lanvenor.app.features.main.home

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewErrorFlow
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Polygon
import com.google.android.material.bottomsheet.BottomSheetBehavior
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.childrenViews
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.views
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.interactors.ReloadTicketTypesInteractor
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.getCityPassEndZone
import dk.lanvenor.app.core.domain.model.getCityPassStartZone
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.ui.viewmodels.HomeSection
import dk.lanvenor.app.core.ui.viewmodels.HomeSectionButton
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.core.utilities.ServicesUtils
import dk.lanvenor.app.databinding.ShardHomeShortcutBinding
import dk.lanvenor.app.features.BaseShard
import dk.lanvenor.app.features.main.NavFabsViewModel
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.profile.updateProfile.UserInfoCardActivity
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.card.Commuter20ActivationActivity
import dk.lanvenor.app.features.main.purchase.card.Commuter20InfoActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.onboarding.InfoDialog
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.lanvenor.app.features.widgets.Commuter20View
import dk.lanvenor.app.features.widgets.HomeShortcut
import dk.lanvenor.app.features.widgets.VerySmallTicketView
import dk.nodes.nstack.kotlin.NStack
import dk.nodes.nstack.kotlin.util.extensions.children
import dk.nodes.nstack.kotlin.util.extensions.hide
import dk.nodes.nstack.kotlin.util.extensions.show
import java.util.Timer
import javax.inject.Inject
import kotlin.concurrent.timer
import kotlin.math.roundToInt
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class HomeShortcutShard : Hilt_HomeShortcutShard {
    /**
     * Tracks whether the shard is open, separately from the sheet's own state. open() sets
     * OPENING, a COLLAPSED callback sets OPEN, close() sets CLOSING and a HIDDEN callback sets
     * CLOSED. Observers compare against OPEN to choose the active or inactive zone style.
     */
    enum class State {
        CLOSED, OPEN, CLOSING, OPENING
    }

    @Inject
    lateinit var serverData: ServerData

    /**
     * Assigned in onViewCreated, so open(), close() and the handle listener must not run before
     * it.
     */
    lateinit var behavior: BottomSheetBehavior<FrameLayout>

    @Inject
    lateinit var currentCustomer: CurrentCustomer

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var reloadTicketTypesInteractor: ReloadTicketTypesInteractor

    @Inject
    lateinit var sharedPrefsRepository: SharedPrefsRepository

    /**
     * The view models below come from the hosting activity's ViewModelProvider, so other screens
     * of that activity share them. If getActivity() returns null, they stay uninitialized and the
     * first access throws.
     */
    private lateinit var ticketViewModel: TicketViewModel
    private lateinit var mapViewModel: MapViewModel
    private lateinit var fabsViewModel: NavFabsViewModel
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var homeShardViewModel: HomeShardViewModel

    private var rateMe: DotDialog? = null

    var state = State.CLOSED
    /**
     * Map polygons currently drawn for ticket zones. drawTicketAreas removes and clears them,
     * drawTicketZones appends, and zoomToActiveTicketAreas reads their points.
     */
    private var polygonList = ArrayList<Polygon>()
    /**
     * Set by startHeartbeatTimer. It is cancelled before a restart and by stopTimer, so at most
     * one heartbeat runs through this field.
     */
    var timeout: Timer? = null
    /**
     * Set to true in onViewCreated and consumed by openFirstValidActiveTicket, so auto-opening a
     * ticket is tried at most once per view creation.
     */
    var firstRun = false

    /**
     * Default favorites, replaced in onViewCreated only by a non-empty customer list. The list
     * therefore never becomes empty, and the Zone button can read index 0.
     */
    private val fastPurchaseFavorites = mutableListOf(2, 3)

    /**
     * Casts the base class's _binding. Reading it before onCreateView has set _binding throws.
     */
    val binding: ShardHomeShortcutBinding
        get() = _binding!! as ShardHomeShortcutBinding

    /**
     * The three constructors chain down to the three-argument super constructor, so the view can
     * be created from code or inflated from XML.
     */
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?): View {
        // Stored in _binding so that the binding getter can return it.
        _binding = ShardHomeShortcutBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Order matters here: the behavior and the view models must exist before the listeners, flows
     * and sections that use them are set up.
     */
    override fun onViewCreated(view: View) {
        super.onViewCreated(view)
        firstRun = true
        behavior = BottomSheetBehavior.from(binding.shortCutBottomSheet)

        // The collapsed sheet shows 100dp. Half-expanded sits at 38% of the parent's height, and
        // onSlide compares offsets against that same ratio.
        behavior.setPeekHeight(PEEK_HEIGHT, true)
        behavior.halfExpandedRatio = 0.38f

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            // Both trackers start as if the sheet were half-expanded, so the first settle after a
            // drag has a baseline to compare against.
            private var prevState = BottomSheetBehavior.STATE_HALF_EXPANDED
            private var prevOffset = behavior.halfExpandedRatio
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Only a settle that follows a drag is redirected, and the direction comes from
                // comparing the offset with the previous callback. For example, moving up from
                // 0.30 to 0.32 stays below 0.38 and snaps to half-expanded, while moving up at
                // 0.50 snaps to expanded. Moving down at 0.30 snaps to collapsed, and moving down
                // at 0.45 snaps to half-expanded.
                if (behavior.state == BottomSheetBehavior.STATE_SETTLING) {
                    if (prevState == BottomSheetBehavior.STATE_DRAGGING) {
                        if (slideOffset > prevOffset) {
                            if (slideOffset < behavior.halfExpandedRatio) {
                                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                            } else {
                                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                            }
                        } else {
                            if (slideOffset < behavior.halfExpandedRatio) {
                                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                            } else {
                                behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                            }
                        }
                    }
                }
                // Both trackers are recorded after any redirect, so the next callback sees the
                // state just set.
                prevOffset = slideOffset
                prevState = behavior.state
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        bottomSheet.announceForAccessibility(Translation.accessibility.viewExpanded)
                    }
                    BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                        // Posted so the zones are redrawn and zoomed after the sheet has laid out
                        // in its new position.
                        post {
                            drawTicketAreas(true)
                            zoomToActiveTicketAreas()
                        }

                        val activity = mapActivity()
                        // The hint is the content scroll view's height minus the sheet's current
                        // top. For example, a height of 2000 with y 1240 gives 760.
                        activity?.drawerSizeHint(
                            binding.shortCutContentSv.height - binding.shortCutBottomSheet.y
                                .roundToInt()
                        )

                        bottomSheet.announceForAccessibility(Translation.accessibility.viewHalfExpanded)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        // Collapsed counts as OPEN, because the sheet is still showing its peek
                        // height.
                        state = State.OPEN
                        post {
                            drawTicketAreas(true)
                            zoomToActiveTicketAreas()
                            bottomSheet.announceForAccessibility(Translation.accessibility.viewCollapsed)
                        }

                        val activity = mapActivity()
                        activity?.drawerSizeHint(
                            binding.shortCutContentSv.height - binding.shortCutBottomSheet.y
                                .roundToInt()
                        )
                    }
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Once the sheet is hidden, the zones are redrawn in the inactive style.
                        state = State.CLOSED

                        post {
                            drawTicketAreas(false)
                        }
                    }
                }
                // While the sheet is fully expanded, the two FABs and the logo are hidden. Every
                // other state shows them, except settling and hidden, which leave them unchanged.
                if (newState != BottomSheetBehavior.STATE_SETTLING && newState != BottomSheetBehavior.STATE_HIDDEN) {
                    fabsViewModel.leftVisibleModel.value =
                        (newState != BottomSheetBehavior.STATE_EXPANDED)
                    fabsViewModel.rightVisibleModel.value =
                        (newState != BottomSheetBehavior.STATE_EXPANDED)
                    fabsViewModel.logoVisibleModel.value =
                        (newState != BottomSheetBehavior.STATE_EXPANDED)
                }
            }
        })

        // A null or empty favorites list keeps the defaults.
        currentCustomer.customer.favoriteFastPurchases?.let {
            if (it.isNotEmpty()) {
                fastPurchaseFavorites.clear()
                fastPurchaseFavorites.addAll(it)
            }
        }

        getActivity()?.let {
            orderViewModel = ViewModelProvider(it)[OrderViewModel::class.java]
            ticketViewModel = ViewModelProvider(it)[TicketViewModel::class.java]

            fabsViewModel = ViewModelProvider(it)[NavFabsViewModel::class.java]
            mapViewModel = ViewModelProvider(it)[MapViewModel::class.java]

            homeShardViewModel = ViewModelProvider(it)[HomeShardViewModel::class.java]
        }

        // The view stays gone until open() makes it visible.
        visibility = GONE

        setupListeners()
        setupFlows()
        setUpContentDescription()
        checkIfBlocked()
        setUpDisplay()

        startHeartbeatTimer()

        // Without a connection it asks for cached orders (true). Otherwise it asks for a fresh
        // load.
        if (InternetService.getInstance().isInternetAvailable()) {
            ticketViewModel.loadActiveOrders(false)
        } else {
            ticketViewModel.loadActiveOrders(true)
        }
    }

    private fun setupListeners() {
        // The handle steps collapsed to half-expanded to expanded, and from expanded back to
        // half-expanded. Dragging, settling and hidden are ignored.
        binding.shortCutBottomSheetOpenBtn.setOnClickListener {
            Timber.i("Current behavior state was " + behavior.state)
            when (behavior.state) {
                BottomSheetBehavior.STATE_COLLAPSED -> behavior.state =
                    BottomSheetBehavior.STATE_HALF_EXPANDED
                BottomSheetBehavior.STATE_HALF_EXPANDED -> behavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
                BottomSheetBehavior.STATE_EXPANDED -> behavior.state =
                    BottomSheetBehavior.STATE_HALF_EXPANDED
            }
            Timber.i("Current behavior state is " + behavior.state)
        }

        // Each new fareset re-evaluates which optional purchase buttons are visible.
        mapViewModel.ticketFareset.observe(this) {
            updateTickets()
        }

        // Flattens all active orders into one ticket list and reconciles the card views against
        // it. Cards are matched by their tag, which holds the ticket id.
        ticketViewModel.activeOrders.observe(this) {
            Timber.v("activeOrders: ${it.size}")
            val tickets = ArrayList<Ticket>()

            it.forEach {
                tickets.addAll(it.tickets)
            }

            // If any ticket has no card with the same id and the same validityType, both lists are
            // emptied and every card is rebuilt. For example, a commuter card that moved from
            // Valid to Expired forces a rebuild, so its new card can land in the inactive list.
            var clearBoth = false

            val activeViews = binding.shortCutActiveTicketsLl.childrenViews.filterIsInstance<HomeShortcut>()
            val inactiveViews = binding.shortCutInactiveTicketsLl.childrenViews.filterIsInstance<HomeShortcut>()
            tickets.forEach {
                if ((activeViews + inactiveViews).none { homeShortcut ->
                        (homeShortcut as View).tag == it.id && homeShortcut.ticket?.validityType == it.validityType
                    }) clearBoth = true
            }

            if (clearBoth) {
                /*
                 * Remove whole effing thing and create new
                 */
                binding.shortCutActiveTicketsLl.childrenViews.filterIsInstance<HomeShortcut>()
                    .forEach { homeShortcut ->
                        binding.shortCutActiveTicketsLl.removeView(homeShortcut as View)
                    }
                binding.shortCutInactiveTicketsLl.childrenViews.filterIsInstance<HomeShortcut>()
                    .forEach { homeShortcut ->
                        binding.shortCutInactiveTicketsLl.removeView(homeShortcut as View)
                    }
            }

            NStack.translate()

            val hasCommuterActive = tickets.any { ticket -> ticket.ticketType == TicketType.Commuter }
            trackingManager.setCommuter(hasCommuterActive)

            // Cards are created in validityType order, so a rebuild groups them by validity.
            tickets
                .sortedBy { it.validityType }
                .forEach { it1 ->
                    val state = it1.validityType
                    val type = it1.ticketType

                    Timber.v("  - $state")

                    var foundCard = false

                    // An existing card gets the fresh ticket and resumes heartbeat updates that an
                    // earlier final state may have stopped.
                    binding.shortCutActiveTicketsLl.childrenViews.forEach { it ->
                        if (it is HomeShortcut && (it).tag == it1.id) {
                            it.ticket = it1
                            it.disableUpdates = false
                            foundCard = true
                        }
                    }

                    binding.shortCutInactiveTicketsLl.childrenViews.forEach {
                        if (it is HomeShortcut && it.tag == it1.id) {
                            foundCard = true
                            it.ticket = it1
                            it.disableUpdates = false
                        }
                    }

                    if (!foundCard) {
                        val ticketView: FrameLayout
                        // Only a Commuter20 that is not expired gets the richer Commuter20View.
                        // Every other ticket, including an expired Commuter20, gets a
                        // VerySmallTicketView.
                        if (type == TicketType.Commuter20 &&
                            Ticket.Companion.ValidityType.Expired != state
                        ) {
                            val commuterView = Commuter20View(getContext()).apply {
                                // The order is looked up by the ticket's orderId. If none is
                                // found, activation starts without the extra and the history
                                // button does nothing.
                                val order = it.find { order ->
                                    order.id == it1.orderId
                                }

                                setOnActivateListener {
                                    val intent = Intent(
                                        getActivity(),
                                        Commuter20ActivationActivity::class.java
                                    )
                                    order?.let {
                                        intent.putExtra("commuter20order", it)
                                    }
                                    // The result comes back to onActivityResult under
                                    // REQUEST_ACTIVATE_COMMUTER20.
                                    startActivityForResult(
                                        intent,
                                        REQUEST_ACTIVATE_COMMUTER20,
                                        ActivityOptions.makeSceneTransitionAnimation(
                                            getActivity()
                                        ).toBundle()
                                    )
                                }

                                setOnhistoryListener { view ->
                                    order?.let {
                                        val intent = Intent(
                                            getActivity(),
                                            PurchaseDetailActivity::class.java
                                        )
                                        intent.putExtra(
                                            "key_order",
                                            it
                                        )
                                        getActivity()?.startActivity(
                                            intent,
                                            ActivityOptions.makeSceneTransitionAnimation(getActivity())
                                                .toBundle()
                                        )
                                    }
                                }
                            }
                            ticketView = commuterView
                        } else {
                            ticketView = VerySmallTicketView(getContext())
                        }

                        (ticketView as HomeShortcut).ticket = it1
                        // The tag is the reconciliation key that the update, removal and clearBoth
                        // checks all compare against.
                        ticketView.tag = it1.id
                        val intent = Intent(getContext(), TicketActivity::class.java)

                        intent.putExtra("ticket", it1.id)

                        // Expired Commuter and Commuter20 tickets go to the inactive list. They
                        // always get a VerySmallTicketView from the branch above, so the dismiss
                        // dialog is attached to all of them.
                        val isRenewCommuter = (state == Ticket.Companion.ValidityType.Expired
                                && (type == TicketType.Commuter || type == TicketType.Commuter20))
                        if (isRenewCommuter) {
                            if (ticketView is VerySmallTicketView) {
                                (ticketView).setOnDismissListener {
                                    DotDialog(getContext()).setTitle(Translation.ticketshortcutbar.dismissExpiredCardTitle)
                                        .setMessage(Translation.ticketshortcutbar.dismissExpiredCardMsg)
                                        .setPositiveButton(Translation.defaultSection.remove) {
                                            ticketViewModel.removeExpiredTicket(it1)
                                        }
                                        .setNegativeButton(Translation.defaultSection.cancel) { }
                                        .show()
                                }
                            }
                            binding.shortCutInactiveTicketsLl.addView(ticketView)
                        } else {
                            // All other tickets go to the active list, and their intent is marked
                            // as an active order.
                            intent.putExtra("order", "active")
                            binding.shortCutActiveTicketsLl.addView(ticketView)
                        }

                        ticketView.setOnClickListener {
                            // A ticket ready for purchase closes the sheet before the renew flow
                            // starts. An expired commuter starts the renew flow while the sheet
                            // stays open. Any other ticket opens the ticket viewer with the full
                            // ticket list as the display set.
                            if (state == Ticket.Companion.ValidityType.ReadyForPurchase) {
                                close {
                                    mapActivity()?.startRenewFlow(it1)
                                }
                            } else {
                                if (isRenewCommuter) {
                                    mapActivity()?.startRenewFlow(it1)
                                } else {
                                    ticketViewModel.setDisplayTickets(tickets)
                                    ticketViewModel.loadActiveTicketsJourneysToCache()
                                    getActivity()?.startActivity(intent)
                                    getActivity()?.overridePendingTransition(
                                        R.anim.fade_in,
                                        R.anim.slide_down
                                    )
                                }
                            }
                        }
                    }
                }

            // Removes any card whose tag matches no ticket in the current list, in both lists.
            binding.shortCutActiveTicketsLl.childrenViews.forEach {
                if (it is HomeShortcut && !(tickets.any { ticket -> it.tag == ticket.id })
                ) {
                    binding.shortCutActiveTicketsLl.removeView(it)
                }
            }

            binding.shortCutInactiveTicketsLl.childrenViews.forEach {
                if (it is HomeShortcut && !(tickets.any { ticket -> it.tag == ticket.id })
                ) {
                    binding.shortCutInactiveTicketsLl.removeView(it)
                }
            }

            val commutersValid = tickets.filter { t ->
                t.ticketType == TicketType.Commuter && t.validityType != Ticket.Companion.ValidityType.Expired
            }

            val commutersInvalid = tickets.filter { t ->
                t.ticketType == TicketType.Commuter && t.validityType == Ticket.Companion.ValidityType.Expired
            }

            val commuters20Valid = tickets.filter { t ->
                t.ticketType == TicketType.Commuter20 && t.validityType != Ticket.Companion.ValidityType.Expired
            }

            val commuters20Invalid = tickets.filter { t ->
                t.ticketType == TicketType.Commuter20 && t.validityType == Ticket.Companion.ValidityType.Expired
            }

            val others = tickets.filter { t ->
                t.ticketType != TicketType.Commuter && t.ticketType != TicketType.Commuter20
            }

            // For example, a single expired Commuter gives hideActive true and hideInActive false.
            // The main title and the container stay visible, the active list is hidden, and the
            // inactive title and list are shown.
            val hideActive = others.isEmpty() && commutersValid.isEmpty() && commuters20Valid.isEmpty()

            val hideInActive = commutersInvalid.isEmpty() && commuters20Invalid.isEmpty()

            binding.shortCutMainTitle.visibility = if (hideActive && hideInActive) View.GONE else View.VISIBLE

            binding.shortCutActiveContainer.visibility = if (hideActive && hideInActive) View.GONE else View.VISIBLE
            binding.shortCutActiveTicketsLl.visibility = if (hideActive) View.GONE else View.VISIBLE

            binding.shortCutInactiveTitleTv.visibility = if (hideInActive) View.GONE else View.VISIBLE
            binding.shortCutInactiveTicketsLl.visibility = if (hideInActive) View.GONE else View.VISIBLE

            // This holds exactly when the inactive list is shown, so a visible inactive title
            // always carries the renew label.
            if (listOf(commutersInvalid, commuters20Invalid).flatten().isNotEmpty()) {
                binding.shortCutInactiveTitleTv.text = Translation.ticketshortcutbar.renewBothLabel
            }

            // Runs after every emission but only acts once, guarded by firstRun.
            openFirstValidActiveTicket()
        }

        ticketViewModel.activeTickets.observe(this) {
            Timber.v("activeTickets: ${it.size}")
            // Zones use the inactive style only while the shard is OPEN. The zoom is posted so it
            // uses the freshly drawn polygons.
            drawTicketAreas(state != State.OPEN)

            post {
                zoomToActiveTicketAreas()
            }
        }

        // Runs on each heartbeat tick and only scans the active list. A card whose updateTimeOut
        // returns false is treated as final: it stops receiving updates and triggers one redraw of
        // the zones.
        ticketViewModel.timeOut.observe(this) {
            val timeSpan = it.toLong()

            binding.shortCutActiveTicketsLl.views
                .filterIsInstance<HomeShortcut>()
                .filter {
                    // no reason to update tickets that are in their final state
                    !it.disableUpdates
                }
                .filterNot {
                    it.updateTimeOut(timeSpan)
                }
                .forEach {
                    it.disableUpdates = true
                    post {
                        drawTicketAreas(state != State.OPEN)
                    }
                }
        }

        // threshold1 is the guide's y minus the buy title's height, and threshold2 is threshold1
        // minus the main title's height. For example, with guide 900, buy title 60 and main title
        // 50, the thresholds are 840 and 790. At scrollY 500 the main title moves by 500, so it
        // stays at the top. From 790 on it stops at 790, and the buy title begins moving only past
        // 840, giving 60 at scrollY 900.
        binding.shortCutRootSv.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            val threshold1 =
                binding.shortCutGuide.y - binding.shortCutBuyTitle.height
            val threshold2 = threshold1 - binding.shortCutMainTitle.height
            binding.shortCutMainTitle.translationY = when {
                scrollY > threshold2 -> threshold2 - scrollY + scrollY
                else -> scrollY.toFloat()
            }
            binding.shortCutBuyTitle.translationY = when {
                scrollY > threshold1 -> scrollY - threshold1
                else -> 0f
            }
        })
    }

    private fun setupFlows() {
        // Each youth card emission closes the sheet and hands the emitted value to the map
        // activity's youth card flow.
        collectFlow(homeShardViewModel.youthCardFLow) {
            close {
                mapActivity()?.startYouthCardFlow(it)
            }
        }

        collectFlow(homeShardViewModel.viewErrorFlow) {
            showErrorDialog(it)
        }
    }

    /**
     * Opens the profile info screen in commuter mode. onActivityResult then continues the purchase
     * under the request code passed in.
     */
    private fun startUserInfoForCommuter(requestCode: Int) {
        Intent(getActivity(), UserInfoCardActivity::class.java)
            .apply {
                putExtra(UserInfoCardActivity.FlowType.FROM_COMMUTER.text, true)
            }
            .also {
                startActivityForResult(it, requestCode)
            }
    }

    /**
     * For a blocked customer, greys out the ConstraintLayouts two levels under the section
     * container, plus both event buttons. Nothing here re-enables them.
     */
    private fun checkIfBlocked() {
        if (currentCustomer.customer.isBlocked) {
            // grey out the ticket buttons inside each section
            binding.ticketSectionLl.children.filterIsInstance<ConstraintLayout>()
                .forEach { layout ->
                    layout.children
                        .filterIsInstance<ConstraintLayout>()
                        .forEach { buttonRoot ->
                            buttonRoot.disableAndGreyOut()
                        }
                }

            binding.shortCutEventBtn.disableAndGreyOut()

            binding.shortCutEvent2Btn.disableAndGreyOut()
        }
    }

    /**
     * Needs both firstRun and the showTicket preference. firstRun is cleared before the search, so
     * a list with no Valid card is not retried. The first Valid card in the active list is opened
     * by simulating its click.
     */
    private fun openFirstValidActiveTicket() {
        Timber.v("First Active Run? $firstRun")
        if (firstRun && sharedPrefsRepository.showTicket) {
            firstRun = false
            for (view in binding.shortCutActiveTicketsLl.childrenViews) {
                if (view is HomeShortcut) {
                    val ticket = view
                    if (ticket.ticket?.validityType == Ticket.Companion.ValidityType.Valid) {
                        Timber.v("First Active ticket: ${ticket.ticket?.type} ${ticket.ticket?.id}")
                        view.callOnClick()
                        break
                    } else {
                        Timber.v("Inactive ticket: ${ticket.ticket?.type} ${ticket.ticket?.id}")
                    }
                }
            }
        }
    }

    /**
     * With a screen reader on, the handle click advances one step: from collapsed to
     * half-expanded, or from half-expanded to expanded. In every other case the sheet goes to
     * half-expanded directly.
     */
    private fun expandHomeOnScreenReader() {
        // Open Sheet if Screen Reader is on
        if (ServicesUtils.isAccessibilityEnabled(getContext()) && behavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            binding.shortCutBottomSheetOpenBtn.performClick()
        } else {
            behavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
        }
    }

    private fun reloadTicketTypes() {
        // Launched without waiting, so the commuter flow that called it continues before the
        // reload finishes.
        GlobalScope.launch {
            reloadTicketTypesInteractor.run(null)
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)

        // 0 is View.VISIBLE. The shard registers on the event bus only while its window is visible
        // and unregisters otherwise.
        if (visibility == 0) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)

                // check for and handle any sticky event
                EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java)?.let {
                    onReloadOrdersEvent(it)
                    EventBus.getDefault().removeStickyEvent(it)
                }
            }
        } else {
            // Unregister from the event bus while the window is not visible
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // After the user info screen succeeds for a commuter card, the sheet closes and the source
        // and destination picker starts.
        if (requestCode == REQUEST_ADD_COMMUTER_U && resultCode == Activity.RESULT_OK) {
            close {
                orderViewModel.orderType = OrderType.COMMUTER
                mapActivity()?.startSourceDestPicker()
            }
        }

        // This branch also runs at the end of the REQUEST_INFO_COMMUTER20 path below, when the
        // customer first had to complete the user info screen.
        if (requestCode == REQUEST_ADD_COMMUTER20_U && resultCode == Activity.RESULT_OK) {
            orderViewModel.orderType = OrderType.COMMUTER20
            mapActivity()?.let { map ->
                map.startSourceDestPicker()
                map.optionalMessage(OrderType.COMMUTER)
            }
        }

        // Once the Commuter20 info screen succeeds, the sheet closes. A customer who cannot yet
        // order commuter cards is sent to user info first. Otherwise the picker starts directly.
        if (requestCode == REQUEST_INFO_COMMUTER20 && resultCode == Activity.RESULT_OK) {
            close {
                if (!currentCustomer.customer.canOrderCommuterCards()) {
                    startUserInfoForCommuter(REQUEST_ADD_COMMUTER20_U)
                } else {
                    orderViewModel.orderType = OrderType.COMMUTER20
                    mapActivity()?.let { map ->
                        map.startSourceDestPicker()
                        map.optionalMessage(OrderType.COMMUTER)
                    }
                }
            }
        }

        // A successful activation reloads orders with cached data allowed. If the activation
        // screen returned an intent, that intent is then started as an activity.
        if (requestCode == REQUEST_ACTIVATE_COMMUTER20) {
            val message = when (resultCode) {
                Activity.RESULT_OK -> {
                    this.reload()
                    "Activation success"
                }
                Activity.RESULT_CANCELED -> "Activation cancelled"
                else -> "Activation confused"
            }
            Timber.d(message)

            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    getContext().startActivity(it)
                }
            }
        }
    }


    /**
     * The active style is a 2dp route-colored outline with no fill. The inactive style is a 1dp
     * outline with the inactive fill color.
     */
    private fun drawTicketZones(
        availableTickets: List<Ticket>,
        showAsActive: Boolean = true
    ) {
        val fillColor: Int? = if (showAsActive) null else getContext().getColor(R.color.inactiveZoneFillColor)
        val color = getContext().getColor(
            if (showAsActive) R.color.routeColor else R.color.inactiveZoneColor
        )
        val width = if (showAsActive) 2f.dp else 1f.dp

        val validZones = ArrayList<Int>()

        // Only Valid tickets that have a journey with validZones contribute zones.
        availableTickets.forEach { ticket ->
            if (ticket.validityType == Ticket.Companion.ValidityType.Valid) {
                ticket.journey?.validZones?.let { zones ->
                    val zoneList = zones.sorted()
                    if (ticket.ticketType != TicketType.Bicycle || ticket.ticketType != TicketType.AddonREFirst || ticket.ticketType != (TicketType.AddonICFirst)) {
                        validZones.addAll(zoneList)
                    }
                    // A city pass whose journey lists no zones falls back to the zone map's
                    // interval between the type's start and end zone. Other types with an empty
                    // list add nothing.
                    if (zoneList.isEmpty()) {
                        when (ticket.ticketType) {
                            TicketType.CityPass,
                            TicketType.CityPassPlus,
                            TicketType.CityPassExtra,
                            TicketType.CityPassWest,
                            TicketType.CityPassSouth -> {
                                mapActivity()?.mapViewModel?.zoneMap?.getIntervalZoneIds(
                                    ticket.ticketType.getCityPassStartZone(),
                                    ticket.ticketType.getCityPassEndZone()
                                )?.let { zoneIds ->
                                    validZones.addAll(zoneIds)
                                }
                            }
                            else -> {}
                        }
                    }
                }
            }
        }

        // Merged polygons are appended to polygonList so the next redraw can remove them. If the
        // map activity, the factory or the result is null, nothing is drawn.
        mapActivity()?.let { map ->
            map.polygonFactory?.let { polygonFactory ->
                polygonFactory.mergeZonePolygonsReturnAll(
                    validZones,
                    color,
                    fillColor,
                    width
                )?.also {
                    polygonList.addAll(it)
                }
            }
        }

        mapActivity()?.makeZoneLabels(validZones)
    }

    private fun zoomToActiveTicketAreas() {
        // LatLngBounds.Builder.build throws when no point was included, so an empty polygon list
        // skips the zoom.
        if (polygonList.isNotEmpty()) {
            val bounds = LatLngBounds.builder().apply {
                polygonList
                    .flatMap { it.points }
                    .mapNotNull { it }
                    .forEach { include(it) }
            }.build()
            // Zooms to the box around every drawn polygon point, with 48dp of padding.
            mapActivity()?.zoomLatLngBounds(bounds, 48.dp)
        }
    }

    /**
     * Removes all previous polygons first, so repeated calls do not stack them. Bicycle and the
     * two first-class addon types never contribute zones.
     */
    private fun drawTicketAreas(showAsActive: Boolean = true) {
        Timber.d("Redrawing Ticket areas showAsActive = $showAsActive")
        // Clean up old polygons
        polygonList.forEach { it.remove() }
        polygonList.clear()
        // Draw new polygons
        ticketViewModel.activeTickets.value?.let { tickets ->
            drawTicketZones(
                tickets.filter { ticket ->
                    ticket.ticketType != TicketType.Bicycle
                            && ticket.ticketType != TicketType.AddonREFirst
                            && ticket.ticketType != TicketType.AddonICFirst
                },
                showAsActive
            )
        } ?: run {
            Timber.i("No active tickets to draw ")
        }
    }

    /**
     * Shows and resets the sheet, makes it non-hideable, picks its expansion, refreshes the
     * optional buttons and then runs the callback right away.
     */
    fun open(callback: (() -> Unit)? = null) {
        Timber.i("HomeShard opened")
        binding.shortCutBottomSheet.show()
        binding.shortCutRootSv.scrollY = 0
        visibility = VISIBLE
        state = State.OPENING
        behavior.isHideable = false

        expandHomeOnScreenReader()

        val activity = mapActivity()
        activity?.drawerSizeHint(
            binding.shortCutContentSv.height - binding.shortCutBottomSheet.y.roundToInt()
        )

        updateTickets()
        showLocationButton()

        callback?.invoke()
    }

    /**
     * Always requests a fresh, non-cached load.
     */
    fun loadActiveOrders() {
        ticketViewModel.loadActiveOrders(false)
    }

    /**
     * STATE_HIDDEN can only be reached while isHideable is true, so that is set first. Any
     * exception is logged, and the callback still runs immediately, without waiting for the hide
     * animation.
     */
    fun close(callback: (() -> Unit)? = null) {
        try {
            binding.shortCutBottomSheet.hide()

            Timber.i("HomeShard closed")
            behavior.isHideable = true
            behavior.state = BottomSheetBehavior.STATE_HIDDEN
            state = State.CLOSING
        } catch (e: Throwable) {
            Timber.e(e)
        }

        callback?.invoke()
    }

    private fun updateTickets() {
        // The optional buttons are shown only when the fareset flag is true. A missing fareset or
        // flag hides them.
        when (mapViewModel.ticketFareset.value?.commuterCardRules?.sellCommuterFlex) {
            true -> findSectionButton(TicketType.Commuter20).visible()
            else -> findSectionButton(TicketType.Commuter20).gone()
        }

        when (mapViewModel.ticketFareset.value?.sellBikeMetro) {
            true -> findSectionButton(TicketType.Bicycle).visible()
            else -> findSectionButton(TicketType.Bicycle).gone()
        }

        when (mapViewModel.ticketFareset.value?.commuterCardRules?.sellCommuterSupplement) {
            true -> findSectionButton(TicketType.AddonZone).visible()
            else -> findSectionButton(TicketType.AddonZone).gone()
        }
    }

    /**
     * The three optional buttons start hidden until a fareset arrives and updateTickets runs.
     */
    private fun setUpDisplay() {
        inflateTicketSections()
        findSectionButton(TicketType.Commuter20).gone()
        findSectionButton(TicketType.Bicycle).gone()
        findSectionButton(TicketType.AddonZone).gone()
    }

    private fun setUpContentDescription() {
        binding.shortCutEventTitleTv.contentDescription =
            "${Translation.accessibility.header} ${Translation.ticketshortcutbar.eventsTitle}"
        binding.shortCutBottomSheetOpenBtn.contentDescription =
            "${Translation.accessibility.drawerHandle}, ${Translation.accessibility.tapToExpand}, ${Translation.accessibility.expandForMoreInfo}"
    }

    /**
     * Cached orders are allowed by default, unlike loadActiveOrders().
     */
    fun reload(useCachedOrders: Boolean = true) {
        ticketViewModel.loadActiveOrders(useCachedOrders)
    }

    /**
     * Starts a daemon timer that fires immediately and then every 1000 ms. Each tick posts to
     * mainHandler so that the LiveData value is set on the main thread. A restart cancels the
     * previous timer first.
     */
    fun startHeartbeatTimer() {
        Timber.i("Starting ticketshortcutshard timer")
        timeout?.cancel()
        timeout = timer("timeout", true, 0, 1000) {
            mainHandler.post {
                ticketViewModel.timeOut.value = System.currentTimeMillis()
            }
        }
    }

    fun stopTimer() {
        timeout?.cancel()
        timeout = null
        Timber.i("Stopping ticketshortcutshard timer")
    }


    /**
     * Delivered on the main thread. Forcing the next refresh before a non-cached load makes the
     * order manager fetch again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadOrdersEvent(event: ReloadOrdersEvent) {
        Timber.d("Got reload orders event")
        orderManager.forceNextRefresh()
        ticketViewModel.loadActiveOrders(false)
    }

    /**
     * Clears the container and rebuilds both sections from scratch, the main tickets first and
     * then the addons.
     */
    fun inflateTicketSections(){
        binding.ticketSectionLl.removeAllViews()

        addSection(true)
        addSection(false)
    }

    private fun addSection(main: Boolean) {
        val title: String = if (main) {
            Translation.ticketshortcutbar.ticketsTitle
        } else {
            Translation.ticketshortcutbar.addonTitle
        }

        // The main section's subtitle is empty, which inflateTicketSection treats as blank and
        // hides.
        val subTitle: String = if (main) {
            ""
        } else {
            Translation.ticketshortcutbar.addonSubtitle
        }

        val ticketList = prepareTicketSections(homeShardViewModel.getAvailableTicketTypes(main))
        inflateTicketSection(binding.ticketSectionLl, HomeSection(title, subTitle, ticketList))
    }

    /**
     * Each ticket type becomes a button whose click calls onTicketClickCallback. Buttons with a
     * blank title are dropped, so that type gets no row.
     */
    private fun prepareTicketSections(ticketSectionList: List<TicketType>): List<HomeSectionButton> {
        val ticketList = mutableListOf<HomeSectionButton>()
        ticketSectionList.forEach {
            val button = homeShardViewModel.initializeHomeButton(it) {
                onTicketClickCallback(it)
            }
            if (button.title.isNotBlank()) {
                ticketList.add(button)
            }
        }

        return ticketList
    }

    /**
     * Looks up the row by the type's string form. This only works if the button's btnTag equals
     * that string, and a missing row makes the cast throw.
     */
    private fun findSectionButton(type: TicketType): ConstraintLayout {
        return binding.ticketSectionLl.findViewWithTag<View>(type.toString()) as ConstraintLayout
    }

    /**
     * Most types close the sheet and continue in the map activity. Commuter types reload the
     * ticket types first, Commuter20 shows an info screen before anything else, and YouthCard
     * waits for youthCardFLow. Types not listed do nothing.
     */
    private fun onTicketClickCallback(type: TicketType) {
        when (type) {
            TicketType.Relation -> {
                mapActivity()?.drawSourceDestMarkersFromViewModel()
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Regular")

                close {
                    orderViewModel.orderType = OrderType.TICKET
                    mapActivity()?.let {
                        it.startSourceDestPicker()
                        it.optionalMessage(OrderType.TICKET)
                    }
                }
            }
            TicketType.Zone -> {
                close {
                    orderViewModel.orderType = OrderType.TICKET
                    mapActivity()?.let {
                        // Index 0 always exists, because fastPurchaseFavorites is only ever
                        // replaced by a non-empty list.
                        it.startFastPurchase(fastPurchaseFavorites[0])
                        it.optionalMessage(OrderType.TICKET)
                    }
                }
            }
            TicketType.Commuter -> {
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Regular")
                reloadTicketTypes()

                // A customer who cannot yet order commuter cards goes through user info first, and
                // onActivityResult resumes the flow.
                if (!currentCustomer.customer.canOrderCommuterCards()) {
                    startUserInfoForCommuter(REQUEST_ADD_COMMUTER_U)
                } else {
                    close {
                        orderViewModel.orderType = OrderType.COMMUTER
                        mapActivity()?.let {
                            it.startSourceDestPicker()
                            it.optionalMessage(OrderType.COMMUTER)
                        }
                    }
                }
            }
            TicketType.Commuter20 -> {
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Regular")
                reloadTicketTypes()
                val intent = Intent(getActivity(), Commuter20InfoActivity::class.java)
                // The result returns under REQUEST_INFO_COMMUTER20, where the flow continues.
                startActivityForResult(
                    intent,
                    REQUEST_INFO_COMMUTER20,
                    ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle()
                )
            }
            TicketType.SpecialTicket -> {
                close {
                    mapActivity()?.let {
                        it.startSpecialTicketPicker()
                        it.optionalMessage(OrderType.EVENT)
                    }
                }
            }
            TicketType.YouthCard -> {
                // The view model decides the flow, and the outcome comes back through
                // youthCardFLow in setupFlows.
                homeShardViewModel.decideWhatFlowForYouthCard()
            }
            TicketType.Bicycle -> {
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Regular")
                close {
                    orderViewModel.orderType = OrderType.BICYCLE_TICKET
                    mapActivity()?.startBicycleSupplementPurchase()
                }
            }
            TicketType.AddonZone -> {
                close {
                    orderViewModel.orderType = OrderType.ADDON_ZONE
                    mapActivity()?.startAddonPicker()
                }
            }
            TicketType.AddonICFirst,
            TicketType.AddonREFirst -> {
                trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Start), "Regular")
                close {
                    orderViewModel.orderType = OrderType.DSB_ONE
                    mapActivity()?.startSourceDestPicker()
                }
            }
            else -> {}
        }
    }

    /**
     * Inflates one section with a title, an optional subtitle and one row per button, then appends
     * it to the parent.
     */
    private fun inflateTicketSection(parentLayout: LinearLayout, homeSection: HomeSection) {
        val childLayout = LayoutInflater.from(getContext())
            .inflate(R.layout.home_shortcut_ticket_section, null)

        val title = childLayout.findViewById<TextView>(R.id.sectionTicketsTitleTv)
        val ticketSubTitle = childLayout.findViewById<TextView>(R.id.sectionTicketsSubTitleTv)
        val ticketSectionLl = childLayout.findViewById<LinearLayout>(R.id.sectionTicketsLl)

        title.text = homeSection.title
        title.contentDescription = "${Translation.accessibility.header} ${homeSection.title}"
        ticketSubTitle.text = homeSection.subTitle
        ticketSubTitle.visibility = if (homeSection.subTitle.isBlank()) View.GONE else View.VISIBLE
        homeSection.sectionTickets.forEach { ticket ->
            val btnRoot = LayoutInflater.from(getContext())
                .inflate(R.layout.home_shortcut_ticket_button, ticketSectionLl, false)
            val titleTv = btnRoot.findViewById<TextView>(R.id.ticketTitle)
            val clickableArea = btnRoot.findViewById<ConstraintLayout>(R.id.container)
            val description = btnRoot.findViewById<TextView>(R.id.ticketLabelDescription)
            val infoBtn = btnRoot.findViewById<Button>(R.id.ticketInfo)
            val openBtn = btnRoot.findViewById<Button>(R.id.ticketOpenBtn)

            //Accessibility
            btnRoot.contentDescription = "${Translation.defaultSection.button} ${ticket.title}, ${ticket.subTitle}"
            infoBtn.contentDescription = "${Translation.accessibility.moreInformationLabel} ${ticket.title}"

            // findSectionButton finds rows by this tag, and checkIfBlocked greys out these row
            // roots.
            btnRoot.tag = ticket.btnTag
            titleTv.text = ticket.title
            description.text = ticket.subTitle

            infoBtn.setOnClickListener {
                InfoDialog(getContext())
                    .setTitle(ticket.title)
                    .setMessage(ticket.infoMessage)
                    .show()
            }

            openBtn.setOnClickListener {
                ticket.clickBtnCallback.invoke()
            }

            // Tapping anywhere on the row acts like tapping its open button.
            clickableArea.setOnClickListener {
                openBtn.performClick()
            }

            ticketSectionLl.addView(btnRoot)
        }

        parentLayout.addView(childLayout)
    }

    private fun showLocationButton() {
        val map = mapActivity()
        // Only an explicit false asks for the find-my-location button. postValue queues the update
        // onto the main thread.
        if (map?.isLocationAvailable() == false) {
            mapViewModel.findMyLocationVisible.postValue(true)
        }
    }

    companion object {
        /**
         * Evaluated once, when the companion is first used.
         */
        val PEEK_HEIGHT = 100.dp

        /**
         * The request codes only need to be distinct, so that onActivityResult can tell the flows
         * apart.
         */
        private const val REQUEST_ADD_COMMUTER_U = 24825
        private const val REQUEST_ADD_COMMUTER20_U = 24824

        private const val REQUEST_INFO_COMMUTER20 = 45784

        private const val REQUEST_ACTIVATE_COMMUTER20 = 2395
    }
}
