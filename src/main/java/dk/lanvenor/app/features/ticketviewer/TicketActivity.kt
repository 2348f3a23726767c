/*
 * Shows tickets in a horizontal pager, either every active ticket or the tickets of one order,
 * with animated transitions on first display, on refresh and after a purchase. onCreate reads the
 * "order", "ticket" and "showPurchaseAnim" intent extras, builds the pager adapter, then observes
 * either the active tickets or a single order from TicketViewModel. The adapter takes its page
 * count from the view model's display tickets, so setDisplayTickets must run before
 * notifyDataSetChanged or before a new adapter is set. Reload events arrive only between onResume
 * and onPause. A heartbeat flow drives the connectivity banner and the colour inversion check.
 */
package dk.lanvenor.app.features.ticketviewer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.res.Resources
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.asFlow
import androidx.viewpager.widget.ViewPager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getMdp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.ui.events.ReloadUserEvent
import dk.lanvenor.app.core.utilities.InternetService
import dk.lanvenor.app.databinding.ActivityTicketBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class TicketActivity : Hilt_TicketActivity() {

    lateinit var binding: ActivityTicketBinding
    lateinit var trackingManager: TrackingManager
    /**
     * True while the purchase success animation is still to run. It is read from the intent and
     * cleared only when the success animation ends. After that, order updates just refresh the
     * pager.
     */
    private var showPurchaseAnim = false
    /**
     * Set only when the "order" extra is anything other than "active". It stays null in
     * active-tickets mode or when the extra is missing, and then configureOrder does nothing.
     */
    private var singleOrderId: String? = null
    private val ticketViewModel: TicketViewModel by viewModels()
    private val inspectionSharedViewModel: SharedTicketInspectionViewModel by viewModels()

    /**
     * The running message-cycle animator. It is cancelled before each restart, so only one cycle
     * drives loadingMsgTv at a time.
     */
    private var cycle: ViewPropertyAnimator? = null

    /**
     * Heartbeat values are treated as milliseconds and divided by this to get whole seconds.
     */
    private val secInMs = 1000

    companion object {}

    override fun onBackPressed() {
        super.onBackPressed()
        // The slide animations are set after finish so they replace the default exit transition.
        finish()
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTicketBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        // The OK result is set up front, so the caller gets it however the screen is closed.
        setResult(Activity.RESULT_OK)
        window.enterTransition = fadeTransition
        window.exitTransition = fadeTransition
        NStack.translate()

        showPurchaseAnim = intent?.getBooleanExtra("showPurchaseAnim", false) ?: false

        // Order matters here. The adapter must exist before refreshOrSetOrder's observer reads
        // adapter.count, and refreshOrSetOrder sets singleOrderId, which configureOrder reads.
        configureListAdapter()
        refreshOrSetOrder()
        configureOrder()
        setupFlows()
        inspectionSharedViewModel.initHeartbeat()
    }



    override fun onDestroy() {
        // The order is read before super.onDestroy. A payment is cancelled only in purchase mode,
        // when the success animation never finished and no order arrived.
        val order = ticketViewModel.order.value
        singleOrderId?.let { orderId ->
            if (orderId.isNotBlank()) {
                // cancel pending payment if user closes the activity and order is still not loaded
                if (showPurchaseAnim && order == null) {
                    ticketViewModel.cancelPayment(orderId)
                }
            }
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Reload events posted while paused are not delivered live; onResume replays a sticky one
        // instead.
        unsubscribeToEventBus()
    }

    override fun onResume() {
        super.onResume()
        subscribeToEventBus()
        // A sticky ReloadOrdersEvent is handled once and then removed, so it is not replayed on
        // the next resume.
        EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java)?.let {
            onReloadOrdersEvent(it)
            EventBus.getDefault().removeStickyEvent(it)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadOrdersEvent(event: ReloadOrdersEvent) {
        Timber.i("Got reload orders event")
        when {
            intent.getStringExtra("order") == "active" -> {
                ticketViewModel.loadActiveOrders(false)
            }
            singleOrderId != null -> {
                ticketViewModel.loadOrder(singleOrderId!!)
            }
        }
    }

    lateinit var adapter: TicketAdapter

    private fun configureListAdapter() {
        adapter = TicketAdapter(supportFragmentManager)
        binding.ticketVP.adapter = adapter
        // ViewPager raises limits below 1 to its default of 1, so neighbouring pages are still
        // kept alive.
        binding.ticketVP.offscreenPageLimit = 0
        binding.ticketVP.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                // The value is floored: position 2 with offset 0.7 gives 2.7, which becomes 2. The
                // index only advances once the next page is reached.
                ticketViewModel.currentFragmentIndex = (position + positionOffset).toInt()
                ticketViewModel.horizontalScrollPosition.postValue(Pair(positionOffset, position))
            }
        })
        // The system resources give the full display width, independent of this activity's
        // configuration.
        val screenWidthWithoutPadding = Resources.getSystem().displayMetrics.widthPixels
        val mdp16Px = 16.mdp
        // Side padding centres one page plus its margin and lets the neighbours peek in. For
        // example, a 1080 px screen, a 900 px page and a 40 px margin give (1080 − 940) / 2 = 70
        // px per side. Screens narrower than a page clamp the padding to 0.
        val nextFragmentOffset =
            maxOf(0, (screenWidthWithoutPadding - (adapter.absolutePageWidth + mdp16Px)) / 2)
        binding.ticketVP.pageMargin = mdp16Px
        binding.ticketVP.setPadding(nextFragmentOffset, 0, nextFragmentOffset, 0)
    }

    /**
     * Observers are attached before the transaction check or load starts, so the first result is
     * not missed.
     */
    private fun configureOrder() {
        singleOrderId?.let { orderId ->
            if (showPurchaseAnim) {
                // Purchase mode starts with the overlay showing the progress bar, while the check
                // mark and page indicators are hidden until the order arrives.
                binding.successFl.visibility = View.VISIBLE
                binding.successPb.alpha = 1f
                binding.successCheckLl.alpha = 0f
                binding.ticketIndicatorsCl.alpha = 0f
                ticketViewModel.order.observe(this) { order ->
                    Timber.w("OrderStatus: ${order.orderStatus?.state}, validity: ${order.tickets.any { it.valid }}")
                    // The first emission while the flag is set plays the success sequence, counts
                    // the purchase and tracks it. Later emissions only replace the pager's
                    // tickets.
                    if (showPurchaseAnim) {
                        doPurchaseSuccessTransition(order)
                        ticketViewModel.incrementPurchaseCount()
                        ticketViewModel.trackOrderPurchase(order)
                    } else {
                        ticketViewModel.setDisplayTickets(order.tickets)
                        adapter = TicketAdapter(supportFragmentManager)
                        binding.ticketVP.adapter = adapter
                    }
                }
                ticketViewModel.startTransactionCheck(orderId)
            } else {
                binding.ticketIndicatorsCl.alpha = 1f
                Timber.v("Loaded single order")
                ticketViewModel.order.observe(this) { order ->
                    if (order == null) {
                        Timber.i("No tickets to display")
                        supportFinishAfterTransition()
                        return@observe
                    }
                    ticketViewModel.setDisplayTickets(order.tickets)
                    // A fresh adapter is set rather than notifying the old one, so the pager
                    // rebuilds its pages for the new ticket list.
                    adapter = TicketAdapter(supportFragmentManager)
                    binding.ticketVP.adapter = adapter
                    // When a "ticket" extra is given, the pager jumps without animation to the
                    // ticket with that id.
                    intent.getStringExtra("ticket")?.let { ticketId ->
                        val initialPosition =
                            ticketViewModel.getDisplayTickets().indexOfFirst { ticket -> ticket.id == ticketId }
                        binding.ticketVP.setCurrentItem(initialPosition, false)
                        ticketViewModel.currentFragmentIndex = initialPosition
                    }
                }
                ticketViewModel.loadOrder(orderId)
            }
        }
    }

    /**
     * Used for the first display of active tickets. It swaps in the tickets, selects pageId, and
     * hides the overlay and indicators. The pager then slides up from below the screen after 750
     * ms over 250 ms, while the indicators fade in over 750 ms.
     */
    private fun doNonPurchaseTransition(
        displayTickets: List<Ticket>,
        pageId: String?
    ) {
        Timber.v("doNonPurchaseTransition")
        ticketViewModel.setDisplayTickets(displayTickets)
        binding.ticketVP.adapter?.notifyDataSetChanged()
        pageId?.let {
            val pageIndex =
                ticketViewModel.getDisplayTickets().indexOfFirst { ticket -> ticket.id == pageId }
            binding.ticketVP.setCurrentItem(pageIndex, false)
            ticketViewModel.currentFragmentIndex = pageIndex
        }
        val screenHeight = resources.displayMetrics.heightPixels.toFloat()
        binding.ticketIndicatorsCl.alpha = 0f
        binding.successFl.visibility = View.GONE
        // Offsetting by the screen height puts the pager just below the screen.
        // translationYBy(-screenHeight) then brings it back to 0.
        binding.ticketVP.translationY = screenHeight
        binding.ticketVP.animate()
            .translationYBy(-screenHeight)
            .setDuration(250)
            .setInterpolator(LinearOutSlowInInterpolator())
            .setStartDelay(750)
            .start()
        binding.ticketIndicatorsCl.animate()
            .alpha(1f)
            .setDuration(750)
            .setInterpolator(FastOutLinearInInterpolator())
            .start()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadUserEvent(event: ReloadUserEvent) {
        Timber.i("Got reload user event")
        ticketViewModel.refreshCustomer()
    }

    /**
     * Sequence: the message cycle fades out, the progress bar fades out over 1 s, and the check
     * mark fades in from 250 ms. At 1250 ms successAv plays. Its start listener moves the pager
     * off screen, and its end listener reveals the tickets.
     */
    private fun doPurchaseSuccessTransition(order: Order) {
        Timber.v("doPurchaseSuccessTransition")
        binding.successAv.addAnimatorListener(object : Animator.AnimatorListener {
            // Captured when the animation starts and reused at its end, so the slide returns the
            // pager exactly to 0.
            private var screenHeight = 0f
            override fun onAnimationStart(animation: Animator) {
                screenHeight = resources.displayMetrics.heightPixels.toFloat()
                binding.ticketVP.translationY = screenHeight
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                // Clearing the flag here sends later order emissions down the plain refresh path
                // in configureOrder.
                showPurchaseAnim = false
                ticketViewModel.setDisplayTickets(order.tickets)
                // binding is lateinit, so the animations only run once it has been assigned.
                if (::binding.isInitialized) {
                    binding.successCheckLl.animate().alpha(0f).setDuration(200)
                        .setListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                // The overlay is removed only after the check mark has faded out.
                                binding.successFl.gone()
                            }
                        })
                        .start()
                    binding.ticketVP.animate()
                        .translationYBy(-screenHeight)
                        .setDuration(250)
                        .setInterpolator(LinearOutSlowInInterpolator())
                        .start()
                    binding.ticketIndicatorsCl.animate()
                        .alpha(1f)
                        .setDuration(1000)
                        .setInterpolator(FastOutLinearInInterpolator())
                        .start()
                    // Called after setDisplayTickets above, so the page count now matches the
                    // order's tickets.
                    binding.ticketVP.adapter?.notifyDataSetChanged()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
        })
        startMobilePayMsgCycle(false)
        binding.successPb.animate().alpha(0f).setDuration(1000).start()
        binding.successCheckLl.alpha = 0f
        binding.successCheckLl.animate().alpha(1f).setDuration(1000).setStartDelay(250).start()
        binding.successAv.postDelayed({
            binding.successAv.playAnimation()
        }, 1250)
    }

    /**
     * Used for later active-ticket updates. It updates the tickets and page like the first display
     * but skips the slide, so the pager stays in place.
     */
    private fun doRefreshTransition(
        displayTickets: List<Ticket>,
        pageId: String?
    ) {
        Timber.v("doRefreshTransition")
        ticketViewModel.setDisplayTickets(displayTickets)
        binding.ticketVP.adapter?.notifyDataSetChanged()
        pageId?.let {
            val pageIndex =
                ticketViewModel.getDisplayTickets().indexOfFirst { ticket -> ticket.id == pageId }
            binding.ticketVP.setCurrentItem(pageIndex, false)
            ticketViewModel.currentFragmentIndex = pageIndex
        }
        binding.successFl.visibility = View.GONE
        binding.ticketIndicatorsCl.animate()
            .alpha(1f)
            .setDuration(750)
            .setInterpolator(FastOutLinearInInterpolator())
            .start()
    }

    /**
     * Reads the secure display-inversion setting and falls back to the system "high_contrast"
     * value, default 0, when that is absent. Only the value 1 counts as enabled, and the result is
     * posted to colorInversion.
     */
    private fun isInversionModeEnabled() {
        val inversionSettingKey = "accessibility_display_inversion_enabled"
        val accessibilityEnabled = try {
            Settings.Secure.getInt(contentResolver, inversionSettingKey)
        } catch (e: Settings.SettingNotFoundException) {
            Settings.System.getInt(contentResolver, "high_contrast", 0)
        }
        val isEnabled = accessibilityEnabled == 1

        ticketViewModel.colorInversion.postValue(isEnabled)
    }

    /**
     * In active mode, every emission builds a new adapter. The first non-empty list slides the
     * pager in, and later lists refresh in place. An empty list closes the screen.
     */
    private fun refreshOrSetOrder() {
        when {
            intent.getStringExtra("order") == "active" -> {
                ticketViewModel.getActiveTickets().observe(this) { orders ->
                    if (orders.isEmpty()) {
                        Timber.i("No tickets to display")
                        supportFinishAfterTransition()
                        return@observe
                    }

                    Timber.v("${orders.size} active tickets Loaded ---------------------------------------------------------")
                    // The count is taken from the adapter still in place before it is replaced. It
                    // is 0 until tickets have been shown, which marks the first setup.
                    val initialSetup = adapter.count <= 0
                    adapter = TicketAdapter(supportFragmentManager)
                    binding.ticketVP.adapter = adapter
                    val traitTicketId = intent.getStringExtra("ticket")
                    val displayableTickets = orders
                        .sortedBy { it.getValidityType() }
                        .filter {
                            // Keeps every ticket except Commuter20 tickets that are outside their
                            // valid time. Sorting by validity type happens before this filter.
                            !(!it.isInValidTime() && it.ticketType == Ticket.Companion.TicketType.Commuter20)
                        }
                    if (!initialSetup) {
                        doRefreshTransition(displayableTickets, traitTicketId)
                    } else {
                        doNonPurchaseTransition(displayableTickets, traitTicketId)
                    }
                }
                // Started after the observer is attached.
                ticketViewModel.loadActiveOrders(true)
            }
            else -> {
                // May be null when the extra is missing, which leaves both configureOrder and the
                // reload handler idle.
                singleOrderId = intent.getStringExtra("order")
            }
        }
    }

    private fun setupFlows() {
        collectFlow(inspectionSharedViewModel.heartbeat) {
            // The check runs only on ticks whose whole second is a multiple of 5. For example, 10
            // 000 ms gives 10, which passes, while 12 000 ms gives 12, which is skipped.
            if((it / secInMs) % 5 == 0L) {
                val hasInternet: Boolean = InternetService.instance.isInternetAvailable()
                // This is true when the no-connection banner is currently shown. Together with
                // hasInternet it detects the change from offline to online, which triggers a
                // reload.
                val wasHidden = binding.ticketNoConnection.visibility == View.VISIBLE
                if(wasHidden && hasInternet) {
                    // Reload orders as soon as the connection is back
                    onReloadOrdersEvent(ReloadOrdersEvent())
                }
                val targetTransparency = if(hasInternet) 0f else 1f
                val targetVisibility = if(hasInternet) View.GONE else View.VISIBLE
                // Visibility is set at once, before the fade, so the banner appears or disappears
                // immediately. The start and end actions set the same state again.
                binding.ticketNoConnection.visibility = targetVisibility
                binding.ticketNoConnection.animate()
                .alpha(targetTransparency)
                .setDuration(250L)
                .withStartAction {
                    if(!hasInternet) {
                        binding.ticketNoConnection.visibility = View.VISIBLE
                    }
                }
                .withEndAction {
                    if(hasInternet) {
                        binding.ticketNoConnection.visibility = View.GONE
                    }
                }
                .start()
            }

            // Runs on every heartbeat tick, not only on the five-second ticks.
            isInversionModeEnabled()
        }
        collectFlow(ticketViewModel.purchaseTimeOutFlow) { orderId -> showOrderNotPaidTimeout(orderId) }
        collectFlow(ticketViewModel.loadingOrderError.asFlow()) { Timber.e("Order loading error $it") }
        collectFlow(ticketViewModel.transactionCheckError) {
            // Closing the error dialog also closes the screen.
            showErrorDialog(it) {
                finishAfterTransition()
            }
            Timber.e("Order loading error $it")
        }
    }

    /**
     * Retry restarts the transaction check for the same order. OK cancels the dialog, and the
     * cancel listener finishes the activity, so any cancel closes the screen.
     */
    private fun showOrderNotPaidTimeout(orderId: String) {
        BasePromptDialog(this).setTitle(Translation.error.errorTitle)
            .setMessage(Translation.error.paymentTimeoutError)
            .setPositiveButton(Translation.defaultSection.retry) { dialog ->
                dialog.dismiss()
                ticketViewModel.startTransactionCheck(orderId)
            }
            .setNegativeButton(Translation.defaultSection.ok)
            { dialog -> dialog.cancel() }
            .setOnDialogCancelListener { finishAfterTransition() }
            .show()
    }

    /**
     * Rotates three loading messages, 1 to 2 to 3 and back to 1. Any other text starts again at 1.
     * Each message waits 1 s and then runs for 9 s. Its end action starts the next message, and
     * cancel stops the chain because end actions do not run on cancel. Passing false fades the
     * text out over 500 ms and hides it.
     */
    private fun startMobilePayMsgCycle(enable: Boolean = true) {
        cycle?.cancel()
        if (!enable) {
            binding.loadingMsgTv.animate()
                .alpha(0f)
                .setDuration(500)
                .withEndAction { binding.loadingMsgTv.visibility = View.GONE }
                .start()
            return
        }
        binding.loadingMsgTv.alpha = 0f
        binding.loadingMsgTv.visibility = View.VISIBLE
        binding.loadingMsgTv.text = when (binding.loadingMsgTv.text) {
            Translation.paymentsuccess.loadingMobilePay1 -> Translation.paymentsuccess.loadingMobilePay2
            Translation.paymentsuccess.loadingMobilePay2 -> Translation.paymentsuccess.loadingMobilePay3
            else -> Translation.paymentsuccess.loadingMobilePay1
        }
        cycle = binding.loadingMsgTv.animate()
            .alpha(1f)
            .setDuration(9000)
            .setStartDelay(1000)
            .setInterpolator { x ->
                when {
                    // This shape rises, holds and falls. x = 0.1 gives 0.5, x = 0.5 gives 1, and x
                    // = 0.9 gives 5 − 4.5 = 0.5. Since alpha runs from 0 to 1, this value is the
                    // visible alpha.
                    x < 0.2f -> 5f * x
                    x < 0.8f -> 1f
                    else -> 5f - 5f * x
                }.coerceIn(0f, 1f)
            }
            .withEndAction { startMobilePayMsgCycle() }
        cycle?.start()
    }

    /**
     * Pages are tagged by pager id and position, so a replacement adapter on the same manager can
     * reuse fragments already attached at those positions. getItem runs only for positions without
     * one.
     */
    inner class TicketAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
        /**
         * The page width used by configureListAdapter to work out the pager's side padding.
         */
        val absolutePageWidth = 328.mdp

        override fun getItem(i: Int): Fragment {
            val ticketFragment = TicketFragment()
            val args = Bundle()
            // The value stored under "ticketid" is the page index into the display tickets, not a
            // ticket id.
            args.putInt("ticketid", i)
            ticketFragment.arguments = args
            return ticketFragment
        }

        override fun getCount(): Int {
            return ticketViewModel.getDisplayTickets().size
        }

        override fun notifyDataSetChanged() {
            Timber.w("notifyDataSetChanged")
            super.notifyDataSetChanged()
        }
    }
}
