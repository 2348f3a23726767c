/*
 * Drives the screen where a customer configures and buys a city pass: it picks a duration, sets
 * counts per passenger category, accepts the terms, then pays. setup fills the UI for the current
 * order type, draws the pass's zones on the map, preselects counts and prices, and wires the
 * listeners. Every selection change runs productOptionChangeCallback, which updates the counter
 * limits, the purchase token, the total price and the buy button. A submitted order comes back
 * through OrderViewModel LiveData to onOrderResult, which launches payment through payContract. A
 * successful result opens TicketActivity through exitContract, whose return pops the purchase
 * flow. curCityPassHours, tempOrderId, useMobilePay and longWaitHandler carry state between these
 * steps.
 */
package dk.lanvenor.app.features.main.purchase.citypass

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.data.managers.CityPassPurchaseEvent
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getCityPassEndZone
import dk.lanvenor.app.core.domain.model.getCityPassStartZone
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.databinding.ShardCitypassConfigBinding
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class CityPassConfigShard : Hilt_CityPassConfigShard() {
    /**
     * Set in onCreateView and cleared in onDestroyView; outside that window only the nullable form
     * may be touched.
     */
    private var _binding: ShardCitypassConfigBinding? = null
    @Inject
    lateinit var prefManager: SharedPrefsRepository
    @Inject
    lateinit var orderManager: OrderManager
    @Inject
    lateinit var currentCustomer: CurrentCustomer
    private lateinit var mapViewModel: MapViewModel
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var routeViewModel: RouteViewModel
    private lateinit var ticketViewModel: TicketViewModel
    @Inject
    lateinit var serverData: ServerData
    @Inject
    lateinit var trackingManager: TrackingManager
    private lateinit var paymentShard: CardSelectPaymentShard

    /**
     * Selected pass duration in hours, always one of 24, 48, 72, 96 or 120; it keys every price
     * lookup and is sent with the order.
     */
    private var curCityPassHours = 24
    /**
     * Shared by the count views, the terms checkbox and the duration toggle. It runs in this
     * order: counter limits, dropping any earlier purchase token for the old selection, new total,
     * then whether paying is allowed.
     */
    val productOptionChangeCallback = {
        onCountChange()
        orderManager.resetPurchaseToken()
        updatePrice()
        validate()
    }

    /**
     * Main-thread handler that only holds the delayed progress-text updates from showProgress, so
     * clearing it cancels exactly those.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * Throws if used after onDestroyView; code that can run late (showProgress, the delayed
     * lambdas) uses _binding? instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ShardCitypassConfigBinding.inflate(inflater, container, false)
        val view = binding.root
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops pending long-wait text updates so none are left queued for a destroyed view.
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModels are activity-scoped, so the order type and results are shared with the other
        // screens of the host activity; setup reads orderViewModel, so these assignments must come
        // first.
        activity?.apply {
            mapViewModel = ViewModelProvider(this).get(MapViewModel::class.java)
            orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
            routeViewModel = ViewModelProvider(this).get(RouteViewModel::class.java)
            ticketViewModel = ViewModelProvider(this).get(TicketViewModel::class.java)
        }
        setup()

        // Reports the drawer's current height to the host map screen on every layout change, e.g.
        // when the hours row or the progress view toggles.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapActivity()?.drawerSizeHint(binding.drawer.height)
        }
    }

    override fun onPause() {
        super.onPause()
        // Removes the zone overlay drawn by setup whenever the screen stops being in the
        // foreground.
        mapActivity()?.eraseZoneArea()
    }

    /**
     * Set in onOrderResult from whether the result carries a MobilePay URI, and passed to
     * TicketActivity in completePurchase.
     */
    private var useMobilePay = false

    /**
     * The order of steps matters: paymentShard must exist before setupListeners installs its
     * callback, and the hours preset runs after the listeners are wired. The final updatePrice and
     * validate reflect the preselected counts.
     */
    fun setup() {
        // SMALL and LARGE show the selectable hours row; XL, WEST and SOUTH hide it and show the
        // fixed hours text instead. Any other order type leaves the layout's defaults.
        when (orderViewModel.orderType) {
            OrderType.CITY_PASS_SMALL -> {
                binding.cityPassTitleTv.text = Translation.citypassconfig.cityPassSmallLabel
                binding.cityPassZoneIntervalTv.text = Translation.citypassconfig.zonesSmall
                binding.cityPassHoursTv.visibility = View.GONE
                binding.cityPassHoursLl.visibility = View.VISIBLE
            }
            OrderType.CITY_PASS_LARGE -> {
                binding.cityPassTitleTv.text = Translation.citypassconfig.cityPassLargeLabel
                binding.cityPassZoneIntervalTv.text = Translation.citypassconfig.zonesLarge
                binding.cityPassHoursTv.visibility = View.GONE
                binding.cityPassHoursLl.visibility = View.VISIBLE
            }
            OrderType.CITY_PASS_XL -> {
                binding.cityPassTitleTv.text = Translation.citypassconfig.cityPassXLLabel
                binding.cityPassZoneIntervalTv.text = Translation.citypassconfig.zonesXL
                binding.cityPassHoursTv.visibility = View.VISIBLE
                binding.cityPassHoursLl.visibility = View.GONE
            }
            OrderType.CITY_PASS_WEST -> {
                binding.cityPassTitleTv.text = Translation.citypassconfig.cityPassWestLabel
                binding.cityPassZoneIntervalTv.text = Translation.citypassconfig.zonesWest
                binding.cityPassHoursTv.visibility = View.VISIBLE
                binding.cityPassHoursLl.visibility = View.GONE
            }
            OrderType.CITY_PASS_SOUTH -> {
                binding.cityPassTitleTv.text = Translation.citypassconfig.cityPassSouthLabel
                binding.cityPassZoneIntervalTv.text = Translation.citypassconfig.zonesSouth
                binding.cityPassHoursTv.visibility = View.VISIBLE
                binding.cityPassHoursLl.visibility = View.GONE
            }
            else -> {}
        }

        // Maps the order type to the ticket type whose zone interval is drawn; non-city-pass types
        // give null and no zones are drawn.
        val type = when(orderViewModel.orderType) {
            OrderType.CITY_PASS_SMALL -> {
                Ticket.Companion.TicketType.CityPass
            }
            OrderType.CITY_PASS_LARGE -> {
                Ticket.Companion.TicketType.CityPassPlus
            }
            OrderType.CITY_PASS_XL -> {
                Ticket.Companion.TicketType.CityPassExtra
            }
            OrderType.CITY_PASS_WEST -> {
                Ticket.Companion.TicketType.CityPassWest
            }
            OrderType.CITY_PASS_SOUTH -> {
                Ticket.Companion.TicketType.CityPassSouth
            }
            else -> { null}
        }

        // Zones are drawn only when the zone map is loaded and the interval resolves to ids;
        // drawing is posted 250 ms later on this view.
        mapViewModel.zoneMap?. let{ zm ->
            if (type !=null) {
                val zoneStart = type.getCityPassStartZone()
                val zoneEnd = type.getCityPassEndZone()
                val zoneIds = zm.getIntervalZoneIds(zoneStart, zoneEnd)
                if(zoneIds!=null) {
                    requireView().postDelayed({
                        mapActivity()?.drawZoneArea(zoneIds)
                    },250)
                }
            }
        }

        // Set interval
        binding.cityPassHoursTv.text = "$curCityPassHours ${Translation.citypassconfig.hoursPostfix}"
        // Set labels
        binding.cityPassAdultsPov.setText(Translation.ticketconfig.adultLabel)
        binding.cityPassChildrenPov.setText(Translation.ticketconfig.childLabel)
        binding.cityPassSeniorsPov.setText(Translation.ticketconfig.seniorLabel)

        // Select count of customer types
        if (currentCustomer.customer.birthday == null) {
            // With no birthday known, stored preferences pick the preselected category, with child
            // checked before senior and adult as the fallback.
            if (prefManager.getPreselectChild()) {
                binding.cityPassChildrenPov.setCount(1)
            } else if (prefManager.getPreselectSenior()) {
                binding.cityPassSeniorsPov.setCount(1)
            } else {
                binding.cityPassAdultsPov.setCount(1)
            }
        } else {
            // With a birthday, age decides: non-adult gives one child, adult and senior gives one
            // senior, otherwise one adult.
            if (currentCustomer.customer.isAdultAt()) {
                if (currentCustomer.customer.isSeniorAt()) {
                    binding.cityPassSeniorsPov.setCount(1)
                } else {
                    binding.cityPassAdultsPov.setCount(1)
                }
            } else {
                binding.cityPassChildrenPov.setCount(1)
            }
        }

        // Set prices of products
        binding.cityPassAdultsPov.setPrice(serverData.getCityPassPriceAdult(orderViewModel.orderType, curCityPassHours))
        // Unit prices depend on both order type and duration; the toggle callback repeats these
        // three calls when the hours change.
        binding.cityPassChildrenPov.setPrice(serverData.getCityPassPriceChild(orderViewModel.orderType,curCityPassHours))
        binding.cityPassSeniorsPov.setPrice(serverData.getCityPassPriceSenior(orderViewModel.orderType, curCityPassHours))

        // Make terms clickable
        binding.cityPassAcceptTermsTv.text = TermsSpanUtils.spannableString(requireContext())
        binding.cityPassAcceptTermsTv.movementMethod = LinkMovementMethod.getInstance()

        // Setup payment shard
        paymentShard = CardSelectPaymentShard(requireContext())
        // The payment view is built in code and inserted as the first child of the holder; its
        // price and enabled state are driven from updatePrice and validate.
        paymentShard.setText(Translation.citypassconfig.buyButton)
        binding.cityPassPaymentHolderFl.addView(paymentShard, 0)

        // Setup listeners
        setupListeners()

        // Preselect hour interval
        try {
            // Bundle.getInt returns 0 for a missing key and arguments may be null; either way no
            // case matches and the default 24 hours stays. For example, an argument of 72 selects
            // index 2.
            val hours = arguments?.getInt(HOURS)
            when (hours) {
                24 -> binding.cityPassDurationTgv.setSelectedIndex(0)
                48 -> binding.cityPassDurationTgv.setSelectedIndex(1)
                72 -> binding.cityPassDurationTgv.setSelectedIndex(2)
                96 -> binding.cityPassDurationTgv.setSelectedIndex(3)
                120 -> binding.cityPassDurationTgv.setSelectedIndex(4)
            }
        } catch (e : Throwable){
            Timber.w("Couldn't pre-set any hours") }

        // Update the total price and whether the buy button is enabled
        updatePrice()
        validate()
    }

    /**
     * Order id from the latest order result, kept until the payment activity returns and
     * completePurchase needs it.
     */
    private var tempOrderId: String = ""

    private fun setupListeners() {
        binding.cityPassAdultsPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.cityPassChildrenPov.setProductOptionChangeCallback(productOptionChangeCallback)
        // Routed through the shared callback so that checking or unchecking the terms re-runs
        // validate.
        binding.cityPassAcceptTermsCb.setOnCheckedChangeListener { _, _ ->
            productOptionChangeCallback.invoke()
        }
        // The index-to-hours mapping mirrors the preset in setup; an unknown index falls back to
        // 24. Labels and unit prices are refreshed before the shared callback recomputes the
        // total.
        binding.cityPassDurationTgv.setToggleGroupViewCallback { index, _ ->
            curCityPassHours = when(index) {
                0 -> 24
                1 -> 48
                2 -> 72
                3 -> 96
                4 -> 120
                else -> 24
            }
            binding.cityPassHoursTv.text = "$curCityPassHours ${Translation.citypassconfig.hoursPostfix}"
            binding.cityPassAdultsPov.setPrice(serverData.getCityPassPriceAdult(orderViewModel.orderType, curCityPassHours))
            binding.cityPassChildrenPov.setPrice(serverData.getCityPassPriceChild(orderViewModel.orderType,curCityPassHours))
            binding.cityPassSeniorsPov.setPrice(serverData.getCityPassPriceSenior(orderViewModel.orderType, curCityPassHours))
            productOptionChangeCallback.invoke()
        }

        // Each order result starts the payment step; the observer is tied to the fragment's own
        // lifecycle.
        orderViewModel.orderResult.observe(this) { order ->
            onOrderResult(order)
        }

        // On an error the progress view is replaced by the re-enabled payment button so the user
        // can try again.
        orderViewModel.orderError.observe(this) { error ->
            // When the fragment is not visible -> don't show this
            if(!isVisible) return@observe
            showOrderError(error)
            paymentShard.setEnabled(true)
            TransitionManager.beginDelayedTransition(binding.cityPassPaymentHolderFl)
            paymentShard.setVisibility(View.VISIBLE)
            binding.cityPassPaymentProgressLl.visibility = View.GONE
        }

        // Only the card and the MobilePay flag are forwarded to the order; the other two flags
        // appear just in the log line.
        paymentShard.setStartPaymentCallback { card: CreditCard?,
                                               payWithoutSavingCard: Boolean,
                                               addNewCard: Boolean,
                                               mobilePay: Boolean ->
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard, mobilePay: $mobilePay")
            submitOrder(card, payWithoutSavingCard, addNewCard, mobilePay)
        }
    }

    private fun onCountChange() {
        // The maximum comes from the adult view, and -1 means no limit. With a maximum of 8, five
        // adults and three children make 8, so every increment button is disabled; dropping to 7
        // enables them all again.
        if (binding.cityPassAdultsPov.getCount() + binding.cityPassChildrenPov.getCount() + binding.cityPassSeniorsPov.getCount() >= binding.cityPassAdultsPov.getMaximumCount() && binding.cityPassAdultsPov.getMaximumCount() != -1) {
            binding.cityPassAdultsPov.disableIncrementBtn()
            binding.cityPassSeniorsPov.disableIncrementBtn()
            binding.cityPassChildrenPov.disableIncrementBtn()
        } else {
            binding.cityPassAdultsPov.enableIncrementBtn()
            binding.cityPassSeniorsPov.enableIncrementBtn()
            binding.cityPassChildrenPov.enableIncrementBtn()
        }
    }

    private fun updatePrice() {
        val adultPrice = serverData.getCityPassPriceAdult(orderViewModel.orderType, curCityPassHours)
        val childPrice = serverData.getCityPassPriceChild(orderViewModel.orderType, curCityPassHours)
        val seniorPrice = serverData.getCityPassPriceSenior(orderViewModel.orderType,curCityPassHours)

        // Total is the sum of count times unit price per category. With adult 100, child 50 and
        // senior 70, two adults and one child give 200 + 50 + 0 = 250.
        val totalAdultPrice = binding.cityPassAdultsPov.getCount() * adultPrice
        val totalChildPrice = binding.cityPassChildrenPov.getCount() * childPrice
        val totalSeniorPrice = binding.cityPassSeniorsPov.getCount() * seniorPrice
        paymentShard.setPrice(totalAdultPrice + totalChildPrice + totalSeniorPrice)
    }

    /**
     * The error message is parsed as a number: known codes pick a specific text, 4005 switches to
     * the double-payment dialog, and any other text keeps the generic message. The message
     * "timeout" parses to null, so it falls through to the timeout dialog.
     */
    private fun showOrderError(error: StdError?) {
        Timber.w(IllegalStateException("Ordering error: $error"))
        var dialogText = Translation.error.errorOrderInfo
        if (error?.msg.orEmpty().isNotBlank()) {
            // Use custom error message
            val msgText = when (error?.msg.orEmpty().toIntOrNull()) {
                4001 -> Translation.error.orderError4001CustomerNotFound
                4002 -> Translation.error.orderError4002CustomerBlocked
                4003 -> Translation.error.orderError4003ValidationOfCreditcardFailed
                4005 -> {
                    showDoublePaymentError(error?.operationId)
                    return
                }
                4151 -> Translation.error.orderError4151InvalidJson
                4152 -> Translation.error.orderError4152NotAllMandatoryFieldsFilledInOrder
                4153 -> Translation.error.orderError4153NotAllMandatoryFieldsFilledInTicket
                else -> {
                    null
                }
            }
            if (msgText != null) {
                dialogText = msgText
            }
        }
        if (error?.msg == "timeout") {
            showTimeoutError()
            return
        }
        // No dialog is shown when the fragment is not visible, though the error is still logged.
        if(!isVisible) { return }
        DotDialog(requireContext())
            .setTitle(Translation.error.orderErrorTitle)
            .setMessage(dialogText)
            .setOperationId(error?.operationId)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
            .show()

    }

    /**
     * Retry repeats the order through orderViewModel.doOrder and shows the progress view again;
     * ignore leads to the cancel warning rather than closing directly.
     */
    private fun showTimeoutError() {
        context?.let {
            DotDialog(it)
                .setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderTimeoutInfo)
                .setNegativeButton(Translation.defaultSection.ignore) {
                    it.dismiss()
                    showCancelWarning()
                }
                .setPositiveButton(Translation.defaultSection.retry) {
                    orderViewModel.doOrder()
                    showProgress()
                    it.dismiss()
                }
                .show()
        }
    }

    /**
     * Same choices as the timeout dialog, but with the already-begun text and the operation id
     * from the error.
     */
    private fun showDoublePaymentError(operationId: String?) {
        context?.let {
            DotDialog(it)
                .setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderError4005OrderAlreadyBegun)
                .setOperationId(operationId)
                .setNegativeButton(Translation.defaultSection.ignore) {
                    it.dismiss()
                    showCancelWarning()
                }
                .setPositiveButton(Translation.defaultSection.retry) {
                    orderViewModel.doOrder()
                    showProgress()
                    it.dismiss()
                }
                .show()
        }
    }

    /**
     * Ignoring here forces a refresh of orders, reloads active tickets and closes the map drawer;
     * retry behaves as in the other dialogs.
     */
    private fun showCancelWarning() {
        context?.let {
            DotDialog(it)
                .setTitle(Translation.error.timeoutIgnoreTitle)
                .setMessage(Translation.error.timeoutIgnoreInfo)
                .setNegativeButton(Translation.defaultSection.ignore) {
                    // Posted so it runs after the dialog has been dismissed
                    requireView().post {
                        orderManager.forceNextRefresh()
                        ticketViewModel.loadActiveOrders()
                        mapActivity()?.getDrawerController()?.close()
                    }
                    it.dismiss()
                }
                .setPositiveButton(Translation.defaultSection.retry) {
                    orderViewModel.doOrder()
                    showProgress()
                    it.dismiss()
                }
                .show()
        }
    }

    /**
     * Paying is allowed only when the terms are checked and at least one passenger of any category
     * is selected.
     */
    private fun validate() {
        val accepted = binding.cityPassAcceptTermsCb.isChecked
        if (!accepted) {
            paymentShard.setEnabled(false)
            return
        }
        paymentShard.setEnabled(binding.cityPassAdultsPov.getCount() > 0 || binding.cityPassChildrenPov.getCount() > 0 || binding.cityPassSeniorsPov.getCount() > 0)
    }

    /**
     * Can be called from dialog buttons after the view is gone, hence the nullable binding.
     * Earlier timers are cleared first so repeated calls do not stack; the text then changes at
     * 20, 40 and 60 seconds.
     */
    fun showProgress() {
        _binding?.cityPassPaymentProgressLl?.visibility = View.VISIBLE
        paymentShard.setVisibility(View.GONE)
        _binding?.cityPassPaymentProgressTv?.text = Translation.ticketconfig.progressLabel
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            _binding?.cityPassPaymentProgressTv?.text = Translation.ticketconfig.longWaitText1
        }, 20000)
        longWaitHandler.postDelayed({
            _binding?.cityPassPaymentProgressTv?.text = Translation.ticketconfig.longWaitText2
        }, 40000)
        longWaitHandler.postDelayed({
            _binding?.cityPassPaymentProgressTv?.text = Translation.ticketconfig.longWaitText3
        }, 60000)
    }

    /**
     * Locks the payment button and shows progress before ordering. Preselect preferences change
     * only when a birthday is known: 0 adults with 2 children sets child true, 1 adult with 0
     * children sets it false, and a mix of adults and children leaves it unchanged.
     */
    private fun submitOrder(
        card: CreditCard?,
        payWithoutSavingCard: Boolean,
        addNewCard: Boolean,
        mobilePay: Boolean
    ) {
        TransitionManager.beginDelayedTransition(binding.cityPassPaymentHolderFl)
        paymentShard.setEnabled(false)
        showProgress()
        if (currentCustomer.customer.birthday != null) {
            if (binding.cityPassAdultsPov.getCount() == 0 && binding.cityPassChildrenPov.getCount() >= 1) {
                prefManager.setPreselectChild(true)
            }
            if (binding.cityPassAdultsPov.getCount() >= 1 && binding.cityPassChildrenPov.getCount() == 0) {
                prefManager.setPreselectChild(false)
            }
            if (binding.cityPassAdultsPov.getCount() == 0 && binding.cityPassSeniorsPov.getCount() >= 1) {
                prefManager.setPreselectSenior(true)
            }
            if (binding.cityPassAdultsPov.getCount() >= 1 && binding.cityPassSeniorsPov.getCount() == 0) {
                prefManager.setPreselectSenior(false)
            }
        }
        trackingManager.trackCityPassPurchase(CityPassPurchaseEvent(Step.Configure))
        orderViewModel.orderCityPass(
            currentCustomer.customer.id,
            binding.cityPassAdultsPov.getCount(),
            binding.cityPassChildrenPov.getCount(),
            binding.cityPassSeniorsPov.getCount(),
            orderViewModel.orderType,
            curCityPassHours,
            card,
            mobilePay
        )
    }

    /**
     * Registered as a property initializer so the launcher exists before the fragment starts, as
     * the Activity Result API requires. Every result clears the long-wait timers and brings back
     * the payment view; result codes not listed below change nothing else.
     */
    private val payContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        longWaitHandler.removeCallbacksAndMessages(null)
        binding.cityPassPaymentProgressLl.visibility = View.GONE
        paymentShard.visibility = View.VISIBLE

        when (result.resultCode) {
            // Success disables further payment and completes with the order id stored by
            // onOrderResult.
            Activity.RESULT_OK -> {
                Timber.w("Payment: Success!!")
                paymentShard.setEnabled(false)
                completePurchase(tempOrderId)
            }
            // A cancel re-enables paying and drops the purchase token, so the next attempt starts
            // from a new one.
            Activity.RESULT_CANCELED -> {
                paymentShard.setEnabled(true)
                Timber.w("Payment: Cancelled")
                DotDialog(requireContext())
                    .setTitle(Translation.error.paymentCanceledTitle)
                    .setMessage(Translation.error.paymentCanceledInfo)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .show()
                orderManager.resetPurchaseToken()
            }
            Activity.RESULT_FIRST_USER -> {
                Timber.e(java.lang.IllegalStateException("Payment: MobilePay Fail!!"))
                paymentShard.setEnabled(true)
                orderManager.resetPurchaseToken()
                DotDialog(requireContext())
                    .setTitle(Translation.paymentoptions.mobilePay)
                    .setMessage(Translation.error.mobilePayPaymentError)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .show()
            }
            // This result code is also treated as a completed purchase, so the user proceeds to
            // the ticket screen.
            Activity.RESULT_FIRST_USER + 1 -> {
                Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                paymentShard.setEnabled(false)
                completePurchase(tempOrderId)
            }
            -2 -> {
                Timber.w("Payment: Failure!!")
                paymentShard.setEnabled(true)
                DotDialog(requireContext())
                    .setTitle(Translation.error.errorTitle)
                    .setMessage(Translation.payment.errorCaptureFailed)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                    .show()
                orderManager.resetPurchaseToken()
            }
        }
    }

    /**
     * Whatever TicketActivity returns, orders are refreshed and the back stack is popped through
     * the "startFlow" entry, leaving the purchase flow.
     */
    private val exitContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        orderManager.forceNextRefresh()
        requireActivity().supportFragmentManager.popBackStack(
            "startFlow", FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Tracks the paid step and resets the token and refresh state, then posts the launch so it
     * runs after the current result callback finishes.
     */
    private fun completePurchase(orderId: String) {
        trackingManager.trackCityPassPurchase(CityPassPurchaseEvent(Step.Payed))
        orderManager.resetPurchaseToken()
        orderManager.forceNextRefresh()
        requireView().post {
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            exitContract.launch(intent)
        }
    }

    /**
     * A non-blank MobilePay URI opens it with ACTION_VIEW; if no app can handle it, this is only
     * logged. Otherwise PaymentActivity opens on the order URL; whether a card is set changes only
     * the log message.
     */
    private fun onOrderResult(result: OrderResult) {
        Timber.d("Got order result back: $result")
        tempOrderId = result.orderId
        useMobilePay = !result.mobilePayUri.isNullOrBlank()
        // Normal mobile pay
        if (useMobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(result.mobilePayUri))
                payContract.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.w(IllegalStateException("MobilePay-App was not found"))
            }
            // No card specified
        } else if (result.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            val i = Intent(activity, PaymentActivity::class.java)
            i.putExtra("orderUrl", result.reepayUrl)
            payContract.launch(i, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        } else {
            Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
            val i = Intent(activity, PaymentActivity::class.java)
            i.putExtra("orderUrl", result.reepayUrl)
            payContract.launch(i, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        }
    }

    /**
     * Argument key read in setup to preselect the duration.
     */
    companion object {
        const val HOURS = "hours"
    }
}
