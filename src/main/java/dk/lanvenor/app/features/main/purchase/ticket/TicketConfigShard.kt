/*
 * Drives the ticket configuration and payment screen. It reads the chosen journey, zones and
 * fareset from activity-scoped view models and uses them to show passenger and add-on counters
 * with their prices. It keeps the total price and the buy button in sync with those counters and
 * the terms checkbox. When the user buys, it checks for overlap with commuter cards and submits
 * the order through OrderViewModel. The order result opens either a MobilePay URI or
 * PaymentActivity, and a successful payment result opens TicketActivity. `tempOrderId` and
 * `useMobilePay` are written when the order result arrives and read when the payment result comes
 * back. `setup` must create `paymentShard` before `updateDisplay` and `setupListeners` run,
 * because both use it.
 */
package dk.lanvenor.app.features.main.purchase.ticket

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_FIRST_USER
import android.app.Activity.RESULT_OK
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.os.postDelayed
import androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.dayMonthTimeFormat
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.AddonPurchaseEvent
import dk.lanvenor.app.core.data.managers.FastPurchaseEvent
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.fareset.Fareset
import dk.lanvenor.app.core.domain.model.fareset.SingleTicketCommonRules
import dk.lanvenor.app.core.domain.model.getLongName
import dk.lanvenor.app.core.domain.model.getZoneId
import dk.lanvenor.app.core.domain.model.includesIC
import dk.lanvenor.app.core.domain.model.includesRegional
import dk.lanvenor.app.core.domain.model.isRelation
import dk.lanvenor.app.core.domain.model.isZone
import dk.lanvenor.app.core.domain.model.priceAsDouble
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.core.utilities.ServicesUtils
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.databinding.ShardTicketConfigBinding
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import java.time.OffsetDateTime
import javax.inject.Inject
import kotlin.time.Duration.Companion.seconds
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import timber.log.Timber

@AndroidEntryPoint
class TicketConfigShard : Hilt_TicketConfigShard() {

    companion object {
        /**
         * Argument key for the start time of a relation journey. The value must be a serializable
         * `OffsetDateTime`: a missing key or a value of another type leaves
         * `validFromOffsetForJourney` null, and relation orders then start at the current time.
         */
        const val VALID_FROM_BUNDLE_KEY = "VALID_FROM"
    }

    /**
     * Holds the view binding only between `onCreateView` and `onDestroyView`; it is set back to
     * null when the view is torn down.
     */
    private var _binding: ShardTicketConfigBinding? = null
    /**
     * Throws if read while `_binding` is null, so delayed or posted code that can outlive the view
     * reads `_binding` with safe calls or checks `isVisible` first.
     */
    internal val binding get() = _binding!!

    @Inject
    lateinit var currentCustomer: CurrentCustomer

    /**
     * Created at runtime in `setup`, not inflated from the layout. Any call that reaches it before
     * `setup` runs (such as `showProgress` or `updatePrice`) fails with an uninitialized-property
     * error.
     */
    private lateinit var paymentShard: CardSelectPaymentShard

    @Inject
    lateinit var orderManager: OrderManager

    /**
     * Filled from the arguments in `onAttach` and read only by the relation branch of
     * `submitOrder`.
     */
    private var validFromOffsetForJourney: OffsetDateTime? = null

    @Inject
    lateinit var serverData: ServerData

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    @Inject
    lateinit var trackingManager: TrackingManager
    /**
     * Set for each order result from whether a MobilePay URI was returned, and passed to
     * TicketActivity as the "mobilepay" extra once payment succeeds.
     */
    private var useMobilePay = false

    /**
     * All five view models are scoped to the hosting activity, so this shard sees the source,
     * destination, route, order and map state left there by earlier screens of the purchase flow.
     */
    private val sourceDestViewModel: SourceDestViewModel by activityViewModels()
    private val routeViewModel: RouteViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    private val ticketViewModel: TicketViewModel by activityViewModels()

    /**
     * Returns to the start of the purchase flow once the ticket screen is closed.
     */
    private val exitContract = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Runs whatever result the ticket screen returns, so both closing and finishing it lead
        // back to the same place.
        orderManager.forceNextRefresh()
        // POP_BACK_STACK_INCLUSIVE removes the "startFlow" entry itself along with everything
        // above it. The source and destination clicks in `setupListeners` pass 0 instead, which
        // keeps that entry.
        requireActivity().supportFragmentManager.popBackStack("startFlow", POP_BACK_STACK_INCLUSIVE)
    }

    /**
     * Empty until the first `onOrderResult`; the payment result handler passes it to
     * `completePurchase`, so it must hold the id of the order that was just paid.
     */
    private var tempOrderId = ""
    /**
     * Finishes a paid order: it resets the purchase token, logs a tracking event for the kind of
     * purchase, and opens the ticket screen for `orderId`.
     */
    private fun completePurchase(orderId: String) {
        orderManager.resetPurchaseToken()
        orderManager.forceNextRefresh()
        // A purchase counts as fast only for a zone journey from the user's own location to a
        // destination picked by clicking the map. If `journeyInfoResult` has no value, the elvis
        // operator makes this false.
        val fastTicket = routeViewModel.journeyInfoResult.value?.let { journeyInfoResult ->
            journeyInfoResult.isZone() && sourceDestViewModel.isSrcMyLocation() && sourceDestViewModel.searchMethodDst == SearchType.MAP_CLICK
        } ?: false

        if (fastTicket) {
            trackingManager.trackFastPurchase(FastPurchaseEvent(Step.Payed))
        } else {
            // Non-fast purchases are tracked by order type. An add-on zone order also removes its
            // drawn zone from the map; every other type is tracked as a ticket purchase.
            when (orderViewModel.orderType) {
                OrderType.ADDON_ZONE -> {
                    trackingManager.trackAddonPurchase(AddonPurchaseEvent(Step.Payed))
                    mapActivity()?.eraseAddonZone()
                }
                else -> trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Payed))
            }
        }

        // The launch is posted to the view's queue, and it is skipped if the shard has fallen
        // below STARTED by the time it runs. In that case the ticket screen is not opened and the
        // back stack is not popped.
        requireView().post {
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(intent)
            }
        }
    }

    /**
     * Posts the long-wait progress texts while an order or payment is in progress.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * Receives the result of the MobilePay app or PaymentActivity. Android defines RESULT_OK as
     * -1, RESULT_CANCELED as 0 and RESULT_FIRST_USER as 1, so `RESULT_FIRST_USER.inc()` is 2. A
     * code that matches no branch only hides the progress and shows the payment control again.
     */
    private val payContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { activityResult ->
        longWaitHandler.removeCallbacksAndMessages(null)
        if (isResumed) {
            // The result is only handled when the shard is not already resumed
            return@registerForActivityResult
        }

        // Hides the progress row and shows the payment control again for every result code, before
        // the branch for the specific code runs.
        binding.paymentProgressLl.gone()
        paymentShard.visible()

        when (activityResult.resultCode) {
            RESULT_OK -> {
                Timber.w("Payment: Success!!")
                // The buy control stays disabled because this order is finished and the flow moves
                // on to the ticket screen.
                paymentShard.setEnabled(false)
                completePurchase(tempOrderId)
            }

            RESULT_CANCELED -> {
                paymentShard.setEnabled(true)
                Timber.w("Payment: Cancelled")
                DotDialog(requireContext()).setTitle(Translation.error.paymentCanceledTitle)
                    .setMessage(Translation.error.paymentCanceledInfo)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }.show()
                // Each failure branch resets the purchase token; the success paths reset it inside
                // `completePurchase`.
                orderManager.resetPurchaseToken()
            }

            RESULT_FIRST_USER -> {
                Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                paymentShard.setEnabled(true)
                orderManager.resetPurchaseToken()
                DotDialog(requireContext()).setTitle(Translation.paymentoptions.mobilePay)
                    .setMessage(Translation.error.mobilePayPaymentError)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }.show()
            }

            // Code 2 is logged as an error but then handled like a success: the control stays
            // disabled and the stored order id goes on to the ticket screen.
            RESULT_FIRST_USER.inc() -> {
                Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                paymentShard.setEnabled(false)
                completePurchase(tempOrderId)
            }

            -2 -> {
                // Any other error shows the capture-failed dialog, re-enables buying and resets
                // the purchase token.
                Timber.w("Payment: Failure!!")
                paymentShard.setEnabled(true)
                DotDialog(requireContext()).setTitle(Translation.error.errorTitle)
                    .setMessage(Translation.payment.errorCaptureFailed)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }.show()
                orderManager.resetPurchaseToken()
            }
        }
    }

    /**
     * Shared handler for every counter and for the terms checkbox. The purchase token is reset
     * first, so an order started earlier is not reused after any change. Price, validity text,
     * counter limits and the buy button are then recomputed in that order.
     */
    val productOptionChangeCallback: () -> Unit = {
        orderManager.resetPurchaseToken()
        updatePrice()
        updateValidityInfoText()
        onCountChange()
        validate()
    }

    /**
     * Runs before the view exists, so the zone-neighbour lookup starts early; its result arrives
     * through `routeViewModel.zoneResult`, which `setup` observes.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // API 33 and later use the typed `getSerializable`; older versions use the untyped call
        // with a safe cast, so a value of the wrong type becomes null instead of throwing.
        validFromOffsetForJourney = arguments?.let { safeArgs ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                safeArgs.getSerializable(VALID_FROM_BUNDLE_KEY, OffsetDateTime::class.java)
            } else {
                safeArgs.getSerializable(VALID_FROM_BUNDLE_KEY) as? OffsetDateTime
            }
        }
        findZonesForZoneTicketFromJourney()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShardTicketConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the drawer's height to the map activity after every layout pass, so the reported
        // size follows changes in which counters are shown.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapActivity()?.drawerSizeHint(binding.ticketConfigDrawer.height)
        }

        // Journey markers are drawn before `setup` fills the drawer, so the map reflects the route
        // even if `updateDisplay` fails inside `setup`.
        drawMarkerZones()
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    fun setup() {
        // Gives the whole screen a spoken label for its order type; types other than the three
        // listed get an empty description.
        binding.root.contentDescription = when (orderViewModel.orderType) {
            OrderType.TICKET -> Translation.ticketdescription.singleTicket
            OrderType.ADDON_ZONE -> Translation.ticketdescription.addonTicket
            OrderType.DSB_ONE -> Translation.ticketdescription.dsbFirstRE
            else -> ""
        }

        // A focused event is sent on the root only when accessibility services are on, so screen
        // readers start from the screen's own label.
        if (ServicesUtils.isAccessibilityEnabled(requireContext())) {
            val event = AccessibilityEvent.obtain().apply {
                this.eventType = AccessibilityEvent.TYPE_VIEW_FOCUSED
            }
            binding.root.sendAccessibilityEventUnchecked(event)
        }

        // [paymentShard] is added to layout at runtime
        paymentShard = CardSelectPaymentShard(requireContext())
        paymentShard.setText(Translation.ticketconfig.buyTicketLabel)
        // Index 0 puts the payment control before any other child of the holder.
        binding.paymentHolderFl.addView(paymentShard, 0)

        binding.acceptTermsTv.text = TermsSpanUtils.spannableString(requireContext())
        binding.acceptTermsTv.movementMethod = LinkMovementMethod.getInstance()
        // The spoken text adds a note that the terms link opens a new window.
        binding.acceptTermsTv.contentDescription = "${binding.acceptTermsTv.text}. …  ${Translation.accessibility.newWindow}"

        // A failure while building the counters shows a generic error dialog, and setup still goes
        // on to wire the listeners and observers below.
        try {
            updateDisplay()
        } catch (throwable: Throwable) {
            context?.run {
                DotDialog(this).setTitle(Translation.error.errorTitle)
                    .setMessage(Translation.error.unknownError)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }.show()
            }
        }
        setupListeners()

        // Observes with the shard itself as lifecycle owner; each order result starts payment
        // through `onOrderResult`.
        orderViewModel.orderResult.observe(this) { orderResult ->
            onOrderResult(orderResult)
        }

        // The pre-change callback's Boolean decides whether the counter applies the change itself.
        // For an adult or senior customer adding the first child, `showChildTicketWarningDialog`
        // returns false while its dialog is open, and the dialog buttons then do the increment and
        // the recalculation. When the warning is switched off it returns true and the counter
        // changes normally. For example, with children at 0 and the warning on, pressing plus
        // shows the dialog, and Continue sets children to 1.
        binding.childrenPov.setProductOptionPreChangeCallback { posSign: Boolean ->
            if (currentCustomer.customer.isSeniorAt() || currentCustomer.customer.isAdultAt()) {
                if (posSign && binding.childrenPov.count < 1) {
                    showChildTicketWarningDialog {
                        binding.childrenPov.setCount(binding.childrenPov.count + 1)
                        productOptionChangeCallback()
                    }
                } else {
                    true
                }
            } else true
        }

        // Same flow with the roles swapped: a customer who is a child under 12 adding the first
        // adult gets the warning dialog.
        binding.adultsPov.setProductOptionPreChangeCallback { posSign: Boolean ->
            if (currentCustomer.customer.isChildUnder12at()) {
                if (posSign && binding.adultsPov.count < 1) {
                    showChildTicketWarningDialog {
                        binding.adultsPov.setCount(binding.adultsPov.count + 1)
                        productOptionChangeCallback()
                    }
                } else {
                    true
                }
            } else true
        }

        // Error 4005 waits 5000 ms and every other error waits 0 ms. The post goes through the
        // progress row, and the body runs only if the shard is still visible.
        orderViewModel.orderError.observe(this) { error ->
            // Error 4005 (order already begun) is shown with a delay
            val delay = if (error?.msg?.toIntOrNull() == 4005) {
                5.seconds.inWholeMilliseconds
            } else {
                0L
            }

            binding.paymentProgressLl.postDelayed({
                if (isVisible) {
                    showOrderError(error)
                    paymentShard.setEnabled(true)
                    // Animates the swap from the progress row back to the payment control.
                    TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
                    paymentShard.visible()
                    binding.paymentProgressLl.gone()
                }
            }, delay)
        }

        // Any route error shows the unknown-error dialog, and its callback redraws the journey
        // markers.
        routeViewModel.lastError.observe(this) {
            activity?.run {
                Dialogger.showUnknownErrorDialog(this) {
                    drawMarkerZones()
                }
            }
        }
        // Uses the view's lifecycle, and skips results with null zone ids (such as the null posted
        // in `onDetach`). Valid ids update bicycle availability and the zones drawn on the map.
        routeViewModel.zoneResult.observe(viewLifecycleOwner) {
            it?.zonesIds?.let { zoneIds ->
                updateBicycleVisibilityForZoneTicket(zoneIds)
                showZonesOnMapForZoneTicket(zoneIds)
            }
        }
        // These read the same view model state as `updateDisplay`. `validate` runs last, so the
        // buy button reflects the counts that `updateDisplay` preselected.
        updateTravelTime()
        setupSourceDest()
        setupValidityAreaLabel()
        validate()
    }

    /**
     * Removes the zone area and markers drawn for this screen and clears the add-on zone and zone
     * result. `postValue` applies those clears on the main thread later, not at once.
     */
    override fun onDetach() {
        super.onDetach()
        mapActivity()?.eraseZoneArea()
        mapActivity()?.eraseSourceDestMarkers()
        mapViewModel.addonZoneObservable.postValue(null)
        routeViewModel.zoneResult.postValue(null)
    }

    /**
     * Shown for error 4005. Ignore leads to `showCancelWarning`. Retry places the same order again
     * through `doOrder` and shows the progress again, whose callbacks restart from zero.
     */
    private fun showDoublePaymentError() {
        context?.run {
            DotDialog(this).setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderError4005OrderAlreadyBegun)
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
     * Maps the numeric error message to a dialog text; a message that does not parse as an integer
     * falls to the generic text. For example, msg "4002" shows the blocked-customer text, while
     * "4005" returns early into the double-payment dialog instead.
     */
    private fun showOrderError(error: StdError?) {
        Timber.w(IllegalStateException("Ordering error: $error"))
        val message = when (error?.msg?.toIntOrNull()) {
            4001 -> Translation.error.orderError4001CustomerNotFound
            4002 -> Translation.error.orderError4002CustomerBlocked
            4003 -> Translation.error.orderError4003ValidationOfCreditcardFailed
            4005 -> return showDoublePaymentError()
            4151 -> Translation.error.orderError4151InvalidJson
            4152 -> Translation.error.orderError4152NotAllMandatoryFieldsFilledInOrder
            4153 -> Translation.error.orderError4153NotAllMandatoryFieldsFilledInTicket
            else -> Translation.error.errorOrderInfo
        }

        // "timeout" is not numeric, so the `when` above gives it the generic text; this check then
        // replaces the plain dialog with one that offers a retry.
        if (error?.msg == "timeout") {
            showTimeoutError()
        } else {
            context?.run {
                DotDialog(this).setTitle(Translation.error.orderErrorTitle)
                    .setMessage(message)
                    .setOperationId(error?.operationId)
                    .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }.show()
            }
        }
    }

    /**
     * Same choices as the double-payment dialog, with timeout wording: Ignore asks for
     * confirmation, Retry orders again.
     */
    private fun showTimeoutError() {
        context?.run {
            DotDialog(this).setTitle(Translation.error.orderTimeoutTitle)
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
     * Asks the user whether to give up on the order or retry it.
     **/
    private fun showCancelWarning() {
        // Ignore leaves the flow back to "startFlow". The work is posted to the view so it runs
        // after the click handling. Retry behaves as in the other error dialogs.
        context?.run {
            DotDialog(this).setTitle(Translation.error.timeoutIgnoreTitle)
                .setMessage(Translation.error.timeoutIgnoreInfo)
                .setNegativeButton(Translation.defaultSection.ignore) {
                    requireView().post {
                        // Reload the active orders in case the order went through
                        ticketViewModel.loadActiveOrders()
                        requireActivity().supportFragmentManager.popBackStack("startFlow", POP_BACK_STACK_INCLUSIVE)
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
     * Returns whether the caller may apply the counter change itself: true when the warning is
     * switched off, false when the dialog is shown. Both dialog buttons call `callback`, so the
     * change still happens, and "don't show" also turns the warning off for later.
     */
    private fun showChildTicketWarningDialog(callback: () -> Unit): Boolean {
        val showDialog = prefManager.showChildWarning
        if (showDialog) {
            DotDialog(requireContext()).setTitle(Translation.childticketwarningdialog.title)
                .setMessage(Translation.childticketwarningdialog.message)
                .setPositiveButton(Translation.defaultSection.continy) {
                    callback()
                    it.dismiss()
                }
                .setNegativeButton(Translation.defaultSection.dontShow) {
                    prefManager.showChildWarning = false
                    callback()
                    it.dismiss()
                }.show()
        }
        return !showDialog
    }

    /**
     * Both DSB warnings reuse the generic warning dialog and differ only in their texts. The
     * callers below pass empty callbacks, so the dialog only informs.
     */
    private fun showDSBFirstICWarningDialog(callback: () -> Unit) {
        this.showWarningDialogWithCallback(
            Translation.dSBIntercityWarningDialog.title,
            Translation.dSBIntercityWarningDialog.message,
            Translation.dSBIntercityWarningDialog.readMoreBtn,
            callback,
        )
    }

    private fun showDSBFirstWarningDialog(callback: () -> Unit) {
        this.showWarningDialogWithCallback(
            Translation.dSBFirstWarningDialog.title,
            Translation.dSBFirstWarningDialog.message,
            Translation.dSBFirstWarningDialog.readMoreBtn,
            callback,
        )
    }

    /**
     * Used by `checkOverlaps`. Confirming calls `startPurchase`, so the user can buy despite the
     * overlap.
     */
    fun showOverlappingDialog(title: String, msg: String) {
        Dialogger.showOverlapWarning(requireContext(), title, msg, Translation.ticketconfig.buyTicketLabel) {
            paymentShard.startPurchase()
        }
    }

    /**
     * Passes its arguments straight to `Dialogger`, with this shard's context.
     */
    fun showWarningDialogWithCallback(title: String, message: String, negativeBtnText: String, callback: () -> Unit) {
        Dialogger.showWarningDialogWithCallback(requireContext(), title, message, negativeBtnText, callback)
    }

    /**
     * Shows the progress.
     * We use [binding.paymentProgressTv] delayed to indicate that things are not dead.
     */
    private fun showProgress() {
        // Safe calls on `_binding` make every step that touches the view do nothing once the view
        // is gone.
        _binding?.paymentProgressLl?.visible()
        paymentShard.gone()
        _binding?.paymentProgressTv?.text = Translation.ticketconfig.progressLabel
        // Clears earlier long-wait tasks first, so repeated calls (for example on retry) do not
        // stack. The label then changes at 20 s, 30 s and 40 s after this call.
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed(20.seconds.inWholeMilliseconds) {
            _binding?.paymentProgressTv?.text = Translation.ticketconfig.longWaitText1
        }
        longWaitHandler.postDelayed(30.seconds.inWholeMilliseconds) {
            _binding?.paymentProgressTv?.text = Translation.ticketconfig.longWaitText2
        }
        longWaitHandler.postDelayed(40.seconds.inWholeMilliseconds) {
            _binding?.paymentProgressTv?.text = Translation.ticketconfig.longWaitText3
        }
    }

    /**
     * Shows a warning and returns false when the journey overlaps an active or future commuter card.
     */
    private fun checkOverlaps(): Boolean {
        // Used as the buy-pressed callback, where false means a warning was shown. Cards are
        // checked in order, and the first one that overlaps shows a dialog and ends the check.
        // Full zone overlap is tested before partial overlap, because identical non-empty zone
        // lists would also pass the partial test.
        val activeOrders = orderManager.getActiveAndFutureCommuterCards()
        for (order in activeOrders) {
            val (startsBeforeOrAtValidFromDate, startsBeforeOrAt4hoursPriorToValidToDate) = calculateTimeRanges(order)

            // `isSameTime` needs both the start and the end of the journey inside the card's
            // window; `isOverlapping` needs either one. If neither holds, the loop goes on to the
            // next card even when the zones match.
            val isSameTime = startsBeforeOrAtValidFromDate && startsBeforeOrAt4hoursPriorToValidToDate
            val isOverlapping = startsBeforeOrAtValidFromDate || startsBeforeOrAt4hoursPriorToValidToDate

            if (hasFullZoneOverlap(order)) {
                when {
                    isSameTime -> {
                        Timber.d("Full Zone and Full time Overlap")
                        showOverlappingDialog(Translation.ticketconfig.fullAreaFullTimeOverlapping, Translation.ticketconfig.overlappingMsg)
                        return false
                    }

                    isOverlapping -> {
                        Timber.d("Full Zone and partial time Overlap")
                        showOverlappingDialog(Translation.ticketconfig.fullAreaPartialTimeOverlapping, Translation.ticketconfig.overlappingMsg)
                        return false
                    }
                }
            } else if (hasPartialZoneOverlap(order)) {
                when {
                    isSameTime -> {
                        Timber.d("Partial Zone and Full time Overlap")
                        showOverlappingDialog(Translation.ticketconfig.partialAreaFullTimeOverlapping, Translation.ticketconfig.overlappingMsg)
                        return false
                    }

                    isOverlapping -> {
                        Timber.d("Partial Zone and Partial time Overlap")
                        showOverlappingDialog(Translation.ticketconfig.partialAreaPartialTimeOverlapping, Translation.ticketconfig.overlappingMsg)
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun calculateTimeRanges(activeOrder: Ticket): Pair<Boolean, Boolean> {
        // Compares only the date part of each time. `compare(...) < 1` is the same as `<= 0`, so
        // the journey's start date must be on or after the card's start date and on or before the
        // date of its end minus 4 hours. For example, a card ending at 02:00 on day 30 has a limit
        // of 22:00 on day 29, so a journey starting on day 30 falls outside it.
        val validFromComparator = DateTimeComparator.getDateOnlyInstance()
        val startsBeforeOrAtValidFromDate = validFromComparator.compare(routeViewModel.startDate, activeOrder.validFrom) >= 0 &&
            DateTimeComparator.getDateOnlyInstance().compare(routeViewModel.startDate, DateTime(activeOrder.validTo).minusHours(4)) < 1

        val validToComparator = DateTimeComparator.getDateOnlyInstance()
        // The same window check, applied to the journey's end date.
        val startsBeforeOrAt4hoursPriorToValidToDate = validToComparator.compare(routeViewModel.endDate, activeOrder.validFrom) >= 0 &&
            DateTimeComparator.getDateOnlyInstance().compare(routeViewModel.endDate, DateTime(activeOrder.validTo).minusHours(4)) < 1
        return Pair(startsBeforeOrAtValidFromDate, startsBeforeOrAt4hoursPriorToValidToDate)
    }

    /**
     * Checks whether both tickets cover exactly the same zones.
     */
    private fun hasFullZoneOverlap(order: Ticket): Boolean {
        // Compares the zones as sets: order and duplicates do not matter. If both lists are empty
        // (including when they are null), both `containsAll` calls pass, and this returns true.
        val zones = routeViewModel.currentJourneyResult.value?.zoneIds ?: emptyList()
        val orderZones = order.journey?.validZones ?: emptyList()
        return orderZones.containsAll(zones) && zones.containsAll(orderZones)
    }

    /**
     * Checks whether both tickets share at least one zone.
     */
    private fun hasPartialZoneOverlap(order: Ticket): Boolean {
        // Returns false whenever either list is empty.
        val zones = routeViewModel.currentJourneyResult.value?.zoneIds ?: emptyList()
        val orderZones = order.journey?.validZones ?: emptyList()
        return orderZones.intersect(zones).isNotEmpty()
    }

    private fun onCountChange() {
        // Disable the increment buttons once the passenger limit is reached, -1 means no limit
        if ((binding.adultsPov.count + binding.childrenPov.count + binding.seniorsPov.count) >= binding.adultsPov.maximumCount && binding.adultsPov.maximumCount != -1) {
            binding.adultsPov.disableIncrementBtn()
            binding.seniorsPov.disableIncrementBtn()
            binding.childrenPov.disableIncrementBtn()
        } else {
            binding.adultsPov.enableIncrementBtn()
            binding.seniorsPov.enableIncrementBtn()
            binding.childrenPov.enableIncrementBtn()
        }
    }

    private fun onOrderResult(result: OrderResult) {
        Timber.d("Got order result back: $result")
        // Stored so the payment result handler can pass this order to `completePurchase`.
        tempOrderId = result.orderId
        // A null or blank MobilePay URI means payment goes through PaymentActivity.
        useMobilePay = result.mobilePayUri.isNullOrBlank().not()

        if (useMobilePay) {
            // Pay in the MobilePay app
            Timber.w("Payment: MobilePay starting payment window...")
            // If no app can handle the MobilePay URI, the error is only logged.
            try {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    setData(Uri.parse(result.mobilePayUri))
                }
                payContract.launch(intent)
            } catch (ex: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
            }
        } else if (result.card == null) {
            // No card was specified
            Timber.w("Payment: No card was specified starting payment window...")
            // Both the no-card branch and the card branch start PaymentActivity with the order's
            // `reepayUrl`; they differ only in what they log.
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("orderUrl", result.reepayUrl)
            payContract.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        } else {
            // A card was specified
            Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("orderUrl", result.reepayUrl)
            payContract.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        }
    }

    private fun setBuyEnabled(isEnabled: Boolean) {
        paymentShard.setEnabled(isEnabled)
    }

    /**
     * With null rules, only the separator is shown. Otherwise each counter gets the passenger
     * limit and is shown or hidden by the fareset. One passenger is preselected: by the customer's
     * age when the birthday is known, otherwise from the stored child or senior preference, with a
     * senior preference used only when the fareset allows senior tickets.
     */
    private fun setDisplayBasedOnFareset(commonRules: SingleTicketCommonRules?) {
        commonRules?.let { safeRules ->
            binding.childrenPov.setMaximumCount(safeRules.numberOfMaximumPassengers)
            binding.adultsPov.setMaximumCount(safeRules.numberOfMaximumPassengers)
            binding.seniorsPov.setMaximumCount(safeRules.numberOfMaximumPassengers)

            binding.adultsPov.visibility = if (safeRules.isAdultTicketAllowed) View.VISIBLE else View.GONE
            binding.childrenPov.visibility = if (safeRules.isChildTicketAllowed) View.VISIBLE else View.GONE
            binding.seniorsPov.visibility =
                if (safeRules.isSeniorTicketAllowed)
                    View.VISIBLE
                else
                    View.GONE

            if (currentCustomer.customer.birthday != null) {
                if (currentCustomer.customer.isAdultAt()) {
                    when {
                        currentCustomer.customer.isSeniorAt() &&
                            safeRules.isSeniorTicketAllowed -> binding.seniorsPov.setCount(
                            1,
                        )

                        else -> binding.adultsPov.setCount(1)
                    }
                } else {
                    binding.childrenPov.setCount(1)
                }
            } else {
                when {
                    prefManager.preselectChild -> binding.childrenPov.setCount(1)

                    prefManager.preselectSenior && safeRules.isSeniorTicketAllowed -> binding.seniorsPov.setCount(1)

                    else -> binding.adultsPov.setCount(1)
                }
            }
        }
        binding.firstSepV.visible()
    }

    private fun setupListeners() {
        // Changing source or destination pops back to the "startFlow" entry but keeps it (flag 0),
        // clears the route results and redraws the source and destination markers.
        binding.ticketSrcDstInclude.sourceFl.setOnClickListener {
            activity?.run {
                routeViewModel.resetResults()
                this.supportFragmentManager.popBackStack("startFlow", 0)
                mapActivity()?.eraseResult()
                mapActivity()?.drawSourceDestFromViewModel()
            }
        }

        binding.ticketSrcDstInclude.destFl.setOnClickListener {
            activity?.run {
                routeViewModel.resetResults()
                this.supportFragmentManager.popBackStack("startFlow", 0)
                mapActivity()?.eraseResult()
                mapActivity()?.drawSourceDestFromViewModel()
            }
        }

        // Going back from the add-on header pops only the top back-stack entry.
        binding.addonHeaderFl.setOnClickListener {
            requireActivity().supportFragmentManager.popBackStack()
        }

        binding.adultsPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.childrenPov.setProductOptionChangeCallback(productOptionChangeCallback)
        binding.seniorsPov.setProductOptionChangeCallback(productOptionChangeCallback)

        // The regional DSB counter resets the IC counter, and the IC counter below resets this
        // one, so at most one of the two has a count. Adding regional first class on a relation
        // journey shows the IC warning when the journey has IC trains, and the first-class warning
        // when the regional add-on is not available.
        binding.dsbFirstPov.setProductOptionChangeCallback {
            binding.dsbFirstICPov.resetCount()
            val journeyResult = routeViewModel.currentJourneyResult.value
            if (binding.dsbFirstPov.count > 0 && journeyResult != null && journeyResult.journeyInfo.isRelation()) {
                if (includesIC(journeyResult)) {
                    Timber.v("DSB-1' journey with IC trains involved")
                    showDSBFirstICWarningDialog {}
                } else if (journeyResult.addonOptions.dsb1regional != AddonOptions.Option.Available) {
                    Timber.v("DSB-1' journey without any regional or IC trains")
                    showDSBFirstWarningDialog {}
                }
            }
            productOptionChangeCallback()
        }
        // The warning appears each time the bicycle count is at 0 and a change is made, but the
        // change is always allowed.
        binding.bicyclePov.setProductOptionPreChangeCallback {
            if (binding.bicyclePov.count < 1) {
                Dialogger.showBikeMetroTicketWarningDialog(requireContext())
            }
            true
        }
        binding.bicyclePov.setProductOptionChangeCallback {
            productOptionChangeCallback()
        }
        binding.dsbFirstICPov.setProductOptionChangeCallback {
            binding.dsbFirstPov.resetCount()
            productOptionChangeCallback()
        }

        // Announces the terms text when the checkbox changes, then runs the shared handler, whose
        // `validate` call enables or disables buying.
        binding.acceptTermsCb.setOnCheckedChangeListener { compoundButton, b ->
            compoundButton.announceForAccessibility(binding.acceptTermsTv.text)
            productOptionChangeCallback()
        }

        // The result of `checkOverlaps` goes back to the payment control; on an overlap,
        // `showOverlappingDialog` can continue the purchase through `startPurchase`.
        paymentShard.setBuyPressedCallback {
            checkOverlaps()
        }

        paymentShard.setStartPaymentCallback { card: CreditCard?, payWithoutSavingCard: Boolean, addNewCard: Boolean, mobilePay: Boolean ->
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
            // Only the card and the MobilePay flag reach the order; the other two flags are only
            // logged.
            submitOrder(card, mobilePay)
        }

        // If the user turns traffic updates on while push notifications are disabled in
        // preferences, the switch is reverted after the dialog is shown. Reverting fires this
        // listener again with `b` false, which does nothing.
        binding.trafficUpdatesSwitch.setOnCheckedChangeListener { compoundButton, b ->
            val pushEnabled = prefManager.pushNotificationEnabled
            if (b && !pushEnabled) {
                Dialogger.showPushPermissionNeededDialog(requireContext())
                binding.trafficUpdatesSwitch.isChecked = !b
            }
        }
    }

    private fun setupSourceDest() {
        // Shows the location's display name, or the hint text when no location is set.
        sourceDestViewModel.srcLocation.value?.run {
            binding.ticketSrcDstInclude.sourceCollapsedTv.text = this.displayName
        } ?: kotlin.run {
            binding.ticketSrcDstInclude.sourceCollapsedTv.text = Translation.sourcedestpicker.fromHint
        }

        sourceDestViewModel.dstLocation.value?.run {
            binding.ticketSrcDstInclude.destCollapsedTv.text = this.displayName
        } ?: kotlin.run {
            binding.ticketSrcDstInclude.destCollapsedTv.text = Translation.sourcedestpicker.fromHint
        }

        updateMyPositionVisibility()
    }

    private fun setupValidityAreaLabel() {
        // For TICKET, a current journey result decides the label: a zone journey gets the area
        // label and a relation journey gets the relational label, both keyed by the fareset rule
        // id. Without one, a zone search in a fareset that cannot sell zone tickets gets the
        // not-available text. Otherwise the area label is used, with fareset id 0 when there is no
        // fareset.
        binding.validityAreaLl.validityAreaTv.text = when (orderViewModel.orderType) {
            OrderType.TICKET -> {
                val faresetRule: Fareset? = sourceDestViewModel.fareset.value
                // A missing fareset or missing zone rules counts as able to sell zone tickets.
                val journeyZoneSelectable = faresetRule?.zoneRules?.canSellZoneTicket() ?: true
                routeViewModel.currentJourneyResult.value?.let {
                    if (it.journeyInfo.isZone()) {
                        ValidityAreaUtils.getPTOAreaLabel(it.journeyInfo.faresetRule.id)
                    } else {
                        ValidityAreaUtils.getTicketValidityAreaLabelRelational(it.journeyInfo.faresetRule.id)
                    }
                } ?: kotlin.run {
                    routeViewModel.journeyInfoResult.value?.run {
                        if (this.isZone() && !journeyZoneSelectable) {
                            // `return@run` leaves only the `run` block, so this text becomes the
                            // label.
                            return@run Translation.validity.zoneTicketNotAvailable
                        }
                        ValidityAreaUtils.getPTOAreaLabel(sourceDestViewModel.fareset.value?.id ?: 0)
                    } ?: ValidityAreaUtils.getPTOAreaLabel(sourceDestViewModel.fareset.value?.id ?: 0)
                }
            }
            OrderType.ADDON_ZONE -> Translation.validity.oneZoneSupplement
            // With no current journey result, DSB_ONE sets the label text to null.
            OrderType.DSB_ONE -> routeViewModel.currentJourneyResult.value?.let {
                if (includesIC(it)) {
                    Translation.validity.dsb1IcSupplement
                } else {
                    Translation.validity.dsb1ReSupplement
                }
            }
            else -> Translation.validity.defaultValue
        }
    }

    /**
     * Builds the ticket list and starts one of three order kinds. The type starts as ZONE when
     * there is a zone search result, and RELATION otherwise. A current journey result then
     * overrides it by its own kind, and the order type overrides last. For example, a zone search
     * result combined with a relation journey ends as RELATION; an add-on order is always
     * EXTENSION.
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        val journeyInfoResult = routeViewModel.journeyInfoResult.value
        val currentJourneyResult = routeViewModel.currentJourneyResult.value

        var type = if (journeyInfoResult != null) TicketTypeValue.ZONE else TicketTypeValue.RELATION
        if (currentJourneyResult?.journeyInfo?.run {
                this.isZone()
            } == true
        ) type = TicketTypeValue.ZONE
        if (currentJourneyResult?.journeyInfo?.run {
                this.isRelation()
            } == true
        ) type = TicketTypeValue.RELATION
        if (orderViewModel.orderType == OrderType.ADDON_ZONE) type = TicketTypeValue.EXTENSION
        if (orderViewModel.orderType == OrderType.DSB_ONE) type = TicketTypeValue.RELATION

        val isZone = type == TicketTypeValue.ZONE

        // Only counters above 0 are added. Passenger entries use the derived type; the DSB and
        // bicycle entries always use their own types with the ADULT or BIKE passenger type.
        val tickets: ArrayList<TicketOptions> = ArrayList()
        if (binding.adultsPov.count > 0) {
            tickets.add(TicketOptions(type, PassengerType.ADULT, binding.adultsPov.count))
        }
        if (binding.childrenPov.count > 0) {
            tickets.add(TicketOptions(type, PassengerType.CHILD, binding.childrenPov.count))
        }
        if (binding.seniorsPov.count > 0) {
            tickets.add(TicketOptions(type, PassengerType.SENIOR, binding.seniorsPov.count))
        }
        // The preselect preferences are written only when the birthday is known. A child-only
        // order sets `preselectChild`, and a senior-only order sets `preselectSenior`; an order
        // that has adults or the other group but none of that type clears the flag.
        if (currentCustomer.customer.birthday != null) {
            if (binding.adultsPov.count == 0 && binding.seniorsPov.count == 0 &&
                binding.childrenPov.count >= 1
            ) {
                prefManager.preselectChild = true
            }
            if ((binding.adultsPov.count >= 1 || binding.seniorsPov.count >= 1) &&
                binding.childrenPov.count == 0
            ) {
                prefManager.preselectChild = false
            }
            if (binding.adultsPov.count == 0 && binding.childrenPov.count == 0 &&
                binding.seniorsPov.count >= 1
            ) {
                prefManager.preselectSenior = true
            }
            if ((binding.adultsPov.count >= 1 || binding.childrenPov.count >= 1) &&
                binding.seniorsPov.count == 0
            ) {
                prefManager.preselectSenior = false
            }
        }
        if (binding.dsbFirstPov.count > 0) {
            tickets.add(
                TicketOptions(
                    TicketTypeValue.DSB1REGIONAL,
                    PassengerType.ADULT,
                    binding.dsbFirstPov.count,
                ),
            )
        }
        if (binding.dsbFirstICPov.count > 0) {
            tickets.add(
                TicketOptions(
                    TicketTypeValue.DSB1INTERCITY,
                    PassengerType.ADULT,
                    binding.dsbFirstICPov.count,
                ),
            )
        }
        if (binding.bicyclePov.count > 0) {
            tickets.add(TicketOptions(TicketTypeValue.BICYCLE, PassengerType.BIKE, binding.bicyclePov.count))
        }

        val now = DotTime.nowOffsetDateTimeJava()
        // The add-on branch orders one zone, the chosen add-on zone, valid from now. Nothing
        // happens if `addonZone` is null.
        if (orderViewModel.orderType == OrderType.ADDON_ZONE) {
            Timber.i("Doing manual addon-zone order")
            trackingManager.trackAddonPurchase(AddonPurchaseEvent(Step.Configure))
            orderViewModel.addonZone?.run {
                TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
                paymentShard.setEnabled(false)
                showProgress()
                orderViewModel.orderManualZoneTicket(
                    userId = currentCustomer.customer.id,
                    zones = listOf(this.getZoneId()),
                    noOfZones = 1,
                    tickets = tickets,
                    validFrom = now,
                    creditCard = card,
                    isMobilePay = mobilePay,
                    searchMethodSrc = sourceDestViewModel.searchMethodSrc,
                    searchMethodDst = sourceDestViewModel.searchMethodDst,
                    faresetId = routeViewModel.currentJourneyResult.value?.journeyInfo?.faresetRule?.id ?: 0,
                )
            }
        } else if (isZone) {
            Timber.i("Doing manual zone order")
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            paymentShard.setEnabled(false)
            showProgress()
            val zoneInfo = currentJourneyResult?.journeyInfo

            // The zone count comes from the current journey when it is a zone journey, otherwise
            // from the zone search result; with neither, the method returns. The order uses the
            // source location's zone ids, and no order is made without a source location.
            val noZones = if (zoneInfo?.isZone() == true) {
                zoneInfo.noZones.toInt()
            } else {
                journeyInfoResult?.noZones
            } ?: return

            sourceDestViewModel.srcLocation.value?.let {
                orderViewModel.orderManualZoneTicket(
                    userId = currentCustomer.customer.id,
                    zones = it.zoneIds,
                    noOfZones = noZones,
                    tickets = tickets,
                    validFrom = now,
                    creditCard = card,
                    isMobilePay = mobilePay,
                    searchMethodSrc = sourceDestViewModel.searchMethodSrc,
                    searchMethodDst = sourceDestViewModel.searchMethodDst,
                    faresetId = sourceDestViewModel.fareset.value?.id ?: 0,
                )
            }
        } else if (currentJourneyResult?.journeyInfo != null) {
            Timber.i("Doing relation order")
            // Relation orders start at the time passed in the arguments, or at the current time.
            // If there is no current journey at all, none of the three branches runs and no order
            // is made.
            val validFrom = validFromOffsetForJourney ?: DotTime.nowOffsetDateTimeJava()
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            paymentShard.setEnabled(false)
            showProgress()
            orderViewModel.orderRelationTicket(
                userId = currentCustomer.customer.id,
                journeyResult = currentJourneyResult,
                tickets = tickets,
                validFrom = validFrom,
                creditCard = card,
                isMobilePay = mobilePay,
                searchMethodSrc = sourceDestViewModel.searchMethodSrc,
                searchMethodDst = sourceDestViewModel.searchMethodDst,
                showTrafficUpdates = binding.trafficUpdatesSwitch.isChecked,
            )
        }
    }

    /**
     * Draws the given zone ids as the zone result, with an empty second list.
     */
    private fun showZonesOnMapForZoneTicket(zones: List<Int>) {
        mapActivity()?.showZoneResult(zones, emptyList())
    }

    private fun drawMarkerZones() {
        routeViewModel.currentJourneyResult.value?.run {
            val journeyInfoResult = routeViewModel.journeyInfoResult.value
            // The zone overlay is drawn only for a single-ticket zone journey in the EAST region
            // with found zones; other journeys draw the journey result. Nothing is drawn without a
            // current journey.
            if (journeyInfo.isZone() && orderViewModel.orderType == OrderType.TICKET && journeyInfoResult != null && journeyInfoResult.zones.isNotEmpty() && journeyInfo.faresetRule.regionType == Region.EAST) {
                mapActivity()?.showZoneResult(journeyInfoResult.zones, emptyList())
            } else {
                mapActivity()?.showJourneyResult(this)
            }
        }
    }

    /**
     * Asks the route view model for neighbouring zones only for a zone journey. It needs a
     * non-empty set of source zone ids and a zone count above 0, parsed from `noZones` with
     * `toInt`.
     */
    private fun findZonesForZoneTicketFromJourney() {
        val journeyInfo = routeViewModel.currentJourneyResult.value?.journeyInfo
        if (journeyInfo?.isZone() == true) {
            val source = sourceDestViewModel.srcLocation.value
            val zoneIds = source?.zoneIds?.takeIf { it.isNotEmpty() }
            val zones = journeyInfo.noZones.toInt()
            if (zoneIds != null && zones > 0) {
                routeViewModel.findZoneNeighbours(zoneIds, zones)
            }
        }
    }

    private fun updateBicycleVisibilityForZoneTicket(zones: List<Int>) {
        // Bicycle tickets are offered only when the zones include metro zones.
        binding.bicyclePov.visibility = if (ZoneMap.hasMetroZones(zones)) View.VISIBLE else View.GONE
    }

    private fun updateDisplay() {
        // Every optional row is hidden first, and the branches below show only what the current
        // state needs, so calling this again never leaves stale rows visible.
        binding.trafficUpdatesLl.gone()
        binding.adultsPov.gone()
        binding.childrenPov.gone()
        binding.seniorsPov.gone()
        binding.dsbFirstPov.gone()
        binding.dsbFirstICPov.gone()
        binding.firstSepV.gone()
        binding.ticketHeaderFl.gone()
        binding.addonHeaderFl.gone()
        binding.bicyclePov.gone()
        binding.adultsPov.setText(Translation.ticketconfig.adultLabel)
        binding.childrenPov.setText(Translation.ticketconfig.childLabel)
        binding.seniorsPov.setText(Translation.ticketconfig.seniorLabel)
        binding.dsbFirstPov.setText(Translation.ticketconfig.dsb1Label)
        binding.dsbFirstICPov.setText(Translation.ticketconfig.dsb1ICLabel)

        var stateHandled = false
        val journeyResult = routeViewModel.currentJourneyResult.value
        if (journeyResult != null) {
            if (!journeyResult.journeyInfo.isRelation()) {
                // Any journey that is not a relation is priced as a zone ticket, keyed by its zone
                // count string.
                updatePricesAndVisibilityForZoneTicket(journeyResult.journeyInfo.noZones)
                stateHandled = true
            } else {
                journeyResult.journeyInfo.prices?.let { prices ->

                    binding.adultsPov.setPrice(prices.adult.priceAsDouble)
                    binding.childrenPov.setPrice(prices.child.priceAsDouble)
                    binding.seniorsPov.setPrice(prices.senior.priceAsDouble)

                    // First-class prices depend on the customer type. A first-class counter is
                    // shown only when the journey includes that train kind and the price is not 0.
                    val customerType = currentCustomer.customer.getCustomerType()
                    val prices1 = prices.getDSBPrice(customerType)
                    val prices2 = prices.getICPrice(customerType)

                    val displayDSBFirst = includesRegional(journeyResult) && prices1 != 0
                    val displayIcFirst = includesIC(journeyResult) && prices2 != 0

                    binding.dsbFirstPov.visibility = if (displayDSBFirst) View.VISIBLE else View.GONE
                    binding.dsbFirstICPov.visibility = if (displayIcFirst) View.VISIBLE else View.GONE

                    binding.dsbFirstICPov.setPrice(prices2.priceAsDouble)
                    binding.dsbFirstPov.setPrice(prices1.priceAsDouble)
                    stateHandled = true
                }
            }
        }

        // Runs when there is no current journey, or when a relation journey has no prices. A
        // fareset that cannot sell zone tickets hides the purchase rows; otherwise a zone search
        // result sets prices, bicycle availability and the map zones.
        if (!stateHandled) {
            val faresetRule = sourceDestViewModel.fareset.value
            if (faresetRule?.zoneRules != null && !faresetRule.zoneRules.canSellZoneTicket()) {
                updateDisplayInvalidZoneJourney()
            } else if (routeViewModel.journeyInfoResult.value != null) {
                routeViewModel.journeyInfoResult.value?.let {
                    updatePricesAndVisibilityForZoneTicket(it.noZones.toString())
                    updateBicycleVisibilityForZoneTicket(it.zones)
                    showZonesOnMapForZoneTicket(it.zones)
                }
            }
        }

        when (orderViewModel.orderType) {
            OrderType.TICKET -> {
                binding.ticketHeaderFl.visible()

                var configureTrainScreen = false
                // Any current journey result configures the passenger rows: a relation uses its
                // own fareset rules and also shows the traffic-updates row, while a zone journey
                // uses the selected fareset's rules.
                routeViewModel.currentJourneyResult.value?.let { result ->
                    if (result.journeyInfo.isRelation()) {
                        setDisplayBasedOnFareset(result.journeyInfo.faresetRule.commonSingleTicketRules)
                        binding.trafficUpdatesLl.visible()
                    } else {
                        setDisplayBasedOnFareset(sourceDestViewModel.fareset.value?.commonSingleTicketRules)
                    }
                    configureTrainScreen = true
                }

                // With only a zone search result, the rows are configured only when the fareset
                // can sell zone tickets. This keeps the rows hidden by
                // `updateDisplayInvalidZoneJourney` from coming back.
                if (!configureTrainScreen && routeViewModel.journeyInfoResult.value != null) {
                    val faresetRule = sourceDestViewModel.fareset.value
                    if (faresetRule?.zoneRules == null || faresetRule.zoneRules.canSellZoneTicket()) {
                        setDisplayBasedOnFareset(sourceDestViewModel.fareset.value?.commonSingleTicketRules)
                    }
                }
            }

            // Add-on prices come from server data; visibility and preselection come from the
            // fareset's commuter card rules. Seniors are never offered in the EAST region.
            OrderType.ADDON_ZONE -> {
                orderViewModel.addonZone?.run {
                    binding.addonZoneNameTv.setText(getLongName())
                    binding.adultsPov.setPrice(serverData.extensionTicketPriceAdult)
                    binding.seniorsPov.setPrice(serverData.extensionTicketPriceSenior)
                    binding.childrenPov.setPrice(serverData.extensionTicketPriceChild)
                }
                sourceDestViewModel.fareset.value?.let { safeFaresetRule ->
                    val zoneRules = safeFaresetRule.commuterCardRules
                    binding.addonHeaderFl.visible()
                    binding.adultsPov.setVisibility(if (zoneRules.canBuyAdultTicket) View.VISIBLE else View.GONE)
                    binding.childrenPov.setVisibility(if (zoneRules.canBuyChildTicket) View.VISIBLE else View.GONE)

                    val isEast = Region.getByRegionId(safeFaresetRule.id) == Region.EAST
                    binding.seniorsPov.setVisibility(
                        when (zoneRules.canBuyPensionerTicket && !isEast) {
                            true -> View.VISIBLE
                            false -> View.GONE
                        },
                    )

                    if (currentCustomer.customer.birthday != null) {
                        if (currentCustomer.customer.isAdultAt()) {
                            when {
                                currentCustomer.customer.isSeniorAt() && zoneRules.canBuyPensionerTicket && !isEast -> binding.seniorsPov.setCount(1)
                                else -> binding.adultsPov.setCount(1)
                            }
                        } else {
                            binding.childrenPov.setCount(1)
                        }
                    } else {
                        when {
                            prefManager.preselectChild -> binding.childrenPov.setCount(1)
                            prefManager.preselectSenior && zoneRules.canBuyPensionerTicket && !isEast -> binding.seniorsPov.setCount(1)
                            else -> binding.adultsPov.setCount(1)
                        }
                    }
                }
            }

            OrderType.DSB_ONE -> {
                binding.ticketHeaderFl.visible()
                // Dont show other passengers types on DSB_ONE RE order
                if (binding.dsbFirstPov.visibility == View.VISIBLE) {
                    binding.dsbFirstPov.setCount(1)
                } else if (binding.dsbFirstICPov.visibility == View.VISIBLE) {
                    binding.dsbFirstICPov.setCount(1)
                }
                binding.adultsPov.gone()
                binding.childrenPov.gone()
                binding.seniorsPov.gone()
            }

            else -> ({})
        }

        // Runs after the preselected counts are set, so the first price and validity text include
        // them.
        updateValidityInfoText()
        updatePrice()
    }

    /**
     * Display the invalid journey display changes
     */
    private fun updateDisplayInvalidZoneJourney() {
        // Hides the passenger rows, add-ons and purchase area when a zone ticket cannot be sold.
        binding.ticketHeaderFl.gone()
        binding.adultsPov.gone()
        binding.childrenPov.gone()
        binding.seniorsPov.gone()
        binding.firstSepV.gone()
        binding.addonContainer.gone()
        binding.paymentSeparator.gone()
        binding.purchaseView.gone()
    }

    private fun updateMyPositionVisibility() {
        // Both source and destination always show the collapsed rows with the location names set
        // in `setupSourceDest`, never the "my location" rows.
        val includeSourceDestBinding = binding.ticketSrcDstInclude
        includeSourceDestBinding.sourceMyLocationLl.gone()
        includeSourceDestBinding.sourceCollapsedLl.visible()
        includeSourceDestBinding.destMyLocationLl.gone()
        includeSourceDestBinding.destCollapsedLl.visible()
    }

    private fun updatePrice() {
        // Sums the totals of all six counters, whether shown or not. For example, 2 adults with a
        // total of 48.0 plus 1 child with a total of 12.0 gives 60.0.
        val price = binding.adultsPov.total + binding.seniorsPov.total + binding.childrenPov.total + binding.dsbFirstPov.total + binding.dsbFirstICPov.total + binding.bicyclePov.total
        paymentShard.setPrice(price)
    }

    private fun updatePricesAndVisibilityForZoneTicket(noOfZones: String) {
        // The first-class and bicycle prices are flat server values, not per zone.
        binding.dsbFirstPov.setPrice(serverData.ringZoneDSB1ExtensionPrice)
        binding.bicyclePov.setPrice(serverData.ringZoneBicyclePrice)

        sourceDestViewModel.fareset.value?.zoneRules?.let {
            // Prices are looked up by the zone count as a string key, such as "3"; a missing map
            // or key gives 0.0. Senior prices are set only when the senior map is non-empty.
            binding.adultsPov.setPrice(it.adultZonePrices?.get(noOfZones)?.priceAsDouble ?: 0.0)
            binding.childrenPov.setPrice(it.childZonePrices?.get(noOfZones)?.priceAsDouble ?: 0.0)
            if (!it.seniorZonePrices.isNullOrEmpty()) {
                binding.seniorsPov.setPrice(it.seniorZonePrices?.get(noOfZones)?.priceAsDouble ?: 0.0)
            }
            // Uses the first-class price set above, so the counter is hidden when that server
            // price is 0. IC first class is always hidden for zone tickets. Without zone rules,
            // only the two flat prices are set.
            binding.dsbFirstPov.visibility = if (it.canIncludeDsb1InRegionalTrain && binding.dsbFirstPov.price != 0.00) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.dsbFirstICPov.gone()
        }
    }

    private fun updateTravelTime() {
        // Departure and arrival are shown only for a relation journey that has both times.
        routeViewModel.currentJourneyResult.value?.let { result ->
            if (result.journeyInfo.isRelation()) {
                val departure = result.journeyInfo.departure
                val arrival = result.journeyInfo.arrival
                if (departure != null && arrival != null) {
                    binding.departureValue.text = departure.dayMonthTimeFormat()
                    binding.arrivalValue.text = arrival.dayMonthTimeFormat()
                    binding.travelTimeCl.visible()
                }
            }
        }
    }

    private fun updateValidityInfoText() {
        // Each add-on flag is null when its counter is hidden, and otherwise says whether its
        // count is non-zero. The text appears only for TICKET orders and only when `getAddonText`
        // returns one.
        val addonText = ValidityAreaUtils.getAddonText(
            dsb1ICAdded = if (binding.dsbFirstICPov.visibility == View.VISIBLE) binding.dsbFirstICPov.count != 0 else null,
            commuterCardAdded = null,
            dsb1Added = if (binding.dsbFirstPov.visibility == View.VISIBLE) binding.dsbFirstPov.count != 0 else null,
        )
        if (addonText != null && orderViewModel.orderType == OrderType.TICKET) {
            binding.validityAreaLl.additionalInfoAreaTv.text = addonText
        } else {
            binding.validityAreaLl.additionalInfoAreaTv.gone()
        }
    }

    private fun validate() {
        // Buying needs the terms accepted. For TICKET, at least one passenger is enough; otherwise
        // a first-class or bicycle count is needed. Add-on orders need a passenger, DSB_ONE needs
        // a first-class count, and any other type keeps buying off.
        if (!binding.acceptTermsCb.isChecked) {
            setBuyEnabled(false)
        } else {
            when (orderViewModel.orderType) {
                OrderType.TICKET -> {
                    if (binding.adultsPov.count > 0 ||
                        binding.childrenPov.count > 0 ||
                        binding.seniorsPov.count > 0
                    ) {
                        setBuyEnabled(true)
                    } else {
                        setBuyEnabled(binding.dsbFirstPov.count > 0 || binding.dsbFirstICPov.count > 0 || binding.bicyclePov.count > 0)
                    }
                }

                OrderType.ADDON_ZONE -> setBuyEnabled(binding.adultsPov.count > 0 || binding.childrenPov.count > 0 || binding.seniorsPov.count > 0)

                OrderType.DSB_ONE -> setBuyEnabled(binding.dsbFirstPov.count > 0 || binding.dsbFirstICPov.count > 0)
                else -> setBuyEnabled(false)
            }
        }
    }
}
