/*
 * Drives the purchase screen for a single ticket or a DSB-one ticket on the journey held by
 * TicketConfigViewModel. Passenger and addon count views call onConfigScreenUpdated, which resets
 * the order token, totals the price and enables or disables the buy control. Pressing buy first
 * runs the zone-and-time overlap check against existing commuter cards, then submitOrder sends the
 * options to OrderViewModel. The order result arrives through newOrderResult, opens MobilePay or
 * PaymentActivity through payContract, and on success completePurchase opens TicketActivity.
 * tempOrderId and useMobilePay carry the order across that round trip, and paymentShard must exist
 * before any count change reaches validate or updatePrice.
 */
package dk.lanvenor.app.features.main.purchase.ticket.config

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.setFragmentResultListener
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.domain.model.includesIC
import dk.lanvenor.app.core.domain.model.includesRegional
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.ServicesUtils
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.databinding.FragmentTicketConfigBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.addonzone.AddonZoneConfigFragmentDirections
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.widgets.PassengerProductOptionView
import dk.rejsekort.rejsebillet.R
import java.time.OffsetDateTime
import javax.inject.Inject
import timber.log.Timber

/**
 * productOptionViews, onConfigScreenUpdated and applyInsets are overrides that other code can call
 * at any time, so each one reads the current view state rather than cached values.
 */
@AndroidEntryPoint
class TicketConfigFragment : Hilt_TicketConfigFragment(R.layout.fragment_ticket_config), IConfigHandler {

    @Inject
    lateinit var serverData: ServerDataRepository
    @Inject
    lateinit var customerManager: CustomerManager
    @Inject
    lateinit var trackingManager: TrackingManager
    @Inject
    lateinit var prefManager: SharedPrefsRepository
    
    /**
     * Owns the delayed progress-text updates posted by showProgress; every path that leaves the
     * progress state clears it with removeCallbacksAndMessages(null).
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())
    private val binding by viewBinding(FragmentTicketConfigBinding::bind)
    // ViewModels
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val viewModel: TicketConfigViewModel by viewModels()
    /**
     * Created in setupPaymentShard during onViewCreated; it is reached from validate, updatePrice
     * and the payment result handlers, so none of those may run before that setup.
     */
    private lateinit var paymentShard: CardSelectPaymentShard
    /**
     * Set from the latest order result and passed to the ticket viewer as the "mobilepay" extra
     * when the purchase completes.
     */
    private var useMobilePay: Boolean = false
    /**
     * Keeps the order id between onOrderResult and the payment result, since the activity result
     * carries no order id of its own.
     */
    private var tempOrderId: String = ""

    /**
     * Whatever result the ticket viewer returns, the fragment goes on to
     * closeTheDrawerOpenTheTicket.
     */
    private val exitContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            closeTheDrawerOpenTheTicket()
        }

    /**
     * Shared by MobilePay and PaymentActivity; the result code decides whether the purchase
     * completes, is retried, or is reported as failed or cancelled.
     */
    private val payContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Pending long-wait texts are dropped first so they cannot overwrite the screen after
            // the payment has returned.
            longWaitHandler.removeCallbacksAndMessages(null)
            if (isResumed) return@registerForActivityResult
            binding.paymentProgressLl.gone()
            paymentShard.visible()
            // Codes 1 and 2 come only from the MobilePay path; the others are shared with
            // PaymentActivity.
            when(it.resultCode) {
                -2 -> {
                    Timber.w("Payment: Failure!!")
                    paymentShard.isViewEnabled = true
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.error.errorTitle)
                        .setMessage(Translation.payment.errorCaptureFailed)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                        .show()
                    orderViewModel.resetToken()
                }
                -1 -> {
                    Timber.w("Payment: Success!!")
                    paymentShard.isViewEnabled = false
                    completePurchase(tempOrderId)
                }
                // Android's RESULT_CANCELED, which also covers a payment screen closed with back;
                // the user may buy again after the notice.
                0 -> {
                    paymentShard.isViewEnabled = true
                    Timber.w("Payment: Cancelled")
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.error.paymentCanceledTitle)
                        .setMessage(Translation.error.paymentCanceledInfo)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                        .show()
                    orderViewModel.resetToken()
                }
                1 -> { // Mobilepay fail
                    Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                    onMobilePayFailed()
                }
                2 -> { // MobilePay result unknown, treated as completed
                    Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                    paymentShard.isViewEnabled = false
                    completePurchase(tempOrderId)
                }
            }
        }

    /**
     * Flows are collected from onCreate, so each handler is registered once per fragment instance
     * rather than once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
    }

    /**
     * setupPaymentShard runs first because setupPassengerPovs, setupAddonPovs and
     * onConfigScreenUpdated end up writing paymentShard's price and enabled state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each relayout reports the height of mainContainer as the drawer size hint; the
        // listener's bottom parameter is not used.
        view.addOnLayoutChangeListener { _, _, _, _, bottom, _, _, _, _ ->
            mapOperationViewModel.setDrawerSizeHint(binding.mainContainer.height)
        }
        setupPaymentShard()
        setupUI()
        setupListeners()
        setupPassengerPovs()
        setupAddonPovs()
        onConfigScreenUpdated()
    }

    /**
     * The route is redrawn on every resume, so it shows again after returning from payment or the
     * date picker.
     */
    override fun onResume() {
        super.onResume()
        mapOperationViewModel.drawJourneyRoute(viewModel.currentJourneyResult)
    }

    /**
     * Delayed text updates touch the binding, so they must not outlive the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        longWaitHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The bottom padding follows the system bar inset and the top padding is forced to zero; the
     * insets are returned unconsumed so child views still receive them.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * Only options with a non-zero price count; a view whose price is exactly 0.0 is left out of
     * the list.
     */
    override val productOptionViews: List<PassengerProductOptionView>
        get() = binding.productSummaryOptionsLv
            .children
            .filterIsInstance<PassengerProductOptionView>()
            .filter { it.price != 0.0 }
            .toList()

    /**
     * Shared refresh run after every count or switch change: price, validity text and buy state
     * are all recomputed from the current views.
     */
    override fun onConfigScreenUpdated() {
        // Any change of configuration drops the token held by the order view model, the same as
        // after a failed or cancelled payment.
        orderViewModel.resetToken()
        updatePrice()
        updateValidityInfoText()
        validate()
    }

    /**
     * Screen text comes from ticketConfigState, and the other three flows cover the order round
     * trip: result, error and retry.
     */
    private fun setupFlows() {
        collectFlow(viewModel.ticketConfigState) {
            // A null state leaves the current labels untouched; each non-null field is handed to
            // its own update method, which hides its view when that field is null.
            it?.let { journeyTitleText ->
                Timber.d(journeyTitleText.toString())
                updateTimePicker(journeyTitleText.timePickerLabel)
                updateTopTravelTime(journeyTitleText.timeValidityLabels)
                updateSourceDest(journeyTitleText.sourceDest)
                updateValidityAreaLabel(journeyTitleText.areaValidityLabel)
            }
        }

        // Each new order result starts a payment window through onOrderResult.
        collectFlow(orderViewModel.newOrderResult) {
            onOrderResult(it)
        }

        // Errors are ignored while the fragment is not visible; otherwise the progress view is
        // replaced by the payment shard again.
        collectFlow(orderViewModel.viewErrorFlow) {
            if (!isVisible) return@collectFlow
            showErrorDialog(it)
            // Since an error occurred, we want to be able to try the payment again
            paymentShard.isViewEnabled = true
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            paymentShard.viewVisibility = View.VISIBLE
            binding.paymentProgressLl.visibility = View.GONE
        }

        // Retrying orders again and shows progress; closing hands off to
        // closeTheDrawerOpenTheTicket.
        collectFlow(orderViewModel.retryDialogEvent) {
            Dialogger.getRetryOrderDialog(requireContext(), makeOrderAgainAction = {
                orderViewModel.doOrder()
                showProgress()
            }, closeAction = {
                closeTheDrawerOpenTheTicket()
            }, title = it.title, message = it.message).safeShow(this)
        }
    }

    /**
     * Each flag is null when its addon view is hidden, otherwise true when its count is non-zero;
     * the IC view feeds the first argument and the regional view the third.
     */
    private fun updateValidityInfoText() {
        val zoneSingle = binding.dsbFirstICPov.takeIf { it.isVisible }?.count?.let { it != 0 }
        val zoneRegional = binding.dsbFirstPov.takeIf { it.isVisible }?.count?.let { it != 0 }
        // A null message hides the extra line, and any message is shown only for TICKET orders.
        when (val message = ValidityAreaUtils.getAddonText(zoneSingle, null, zoneRegional)) {
            null -> binding.validityAreaLl.additionalInfoAreaTv.gone()
            else -> {
                if (viewModel.orderType == OrderType.TICKET) {
                    binding.validityAreaLl.additionalInfoAreaTv.text = message
                    binding.validityAreaLl.additionalInfoAreaTv.visible()
                } else {
                    binding.validityAreaLl.additionalInfoAreaTv.gone()
                }
            }
        }
    }

    /**
     * The container starts hidden and stays hidden for DSB_ONE orders, which show these products
     * as passenger rows instead.
     */
    private fun setupAddonPovs() {
        binding.addonContainer.gone()
        if (viewModel.orderType == OrderType.DSB_ONE) return

        val currentJourney = viewModel.currentJourneyResult
        val prices = currentJourney.journeyInfo.prices
        // A missing price object gives both addons a price of 0.
        val priceRegional = prices?.DSBPrice ?: 0
        val priceIC = prices?.ICPrice ?: 0
        val shouldShowRegional = currentJourney.includesRegional()
        val shouldShowIC = currentJourney.includesIC()

        // The container is shown only when the journey includes at least one of the two services.
        if (!shouldShowRegional && !shouldShowIC) return // No addons available for this journey, return
        binding.addonContainer.visible()

        binding.dsbFirstPov.apply {
            visibility = if (shouldShowRegional) View.VISIBLE else View.GONE
            text = Translation.ticketconfig.dsb1Label
            price = priceRegional.getPriceAsDouble()
            // The count is restored from the saved ticketConfig, so coming back to this screen
            // keeps earlier addon choices.
            count = viewModel.ticketConfig?.ticketAddons?.dsbRegional ?: 0
            // When the regional addon reaches exactly 1, the IC addon count is reset and the
            // intercity warning is shown with a no-op callback; the refresh runs in either case.
            productOptionChangeCallback = {
                if (count == 1) {
                    this@TicketConfigFragment.binding.dsbFirstICPov.resetCount()
                    showDSBFirstICWarningDialog { }
                }
                onConfigScreenUpdated()
            }
            addInfoButton {
                Dialogger.showStandardDialog(
                    requireContext(),
                    Translation.ticketconfig.dsb1Label,
                    Translation.validity.dsb1RegionalValid
                )
            }
        }

        binding.dsbFirstICPov.apply {
            visibility = if (shouldShowIC) View.VISIBLE else View.GONE
            text = Translation.ticketconfig.dsb1ICLabel
            price = priceIC.getPriceAsDouble()
            count = viewModel.ticketConfig?.ticketAddons?.dsbIntercity ?: 0
            productOptionChangeCallback = {
                onConfigScreenUpdated()
            }
            addInfoButton {
                Dialogger.showStandardDialog(
                    requireContext(),
                    Translation.ticketconfig.dsb1ICLabel,
                    Translation.validity.dsb1IcTicketValid
                )
            }
        }
    }

    /**
     * A null label hides the source and destination text; otherwise both the visible text and the
     * screen reader text are set.
     */
    private fun updateSourceDest(sourceDest: TicketConfigViewModel.SourceDestLabel?) {
        binding.includeSrcDestIndicator.sourceDestText.visibility =
            sourceDest?.let { View.VISIBLE } ?: View.GONE

        if (sourceDest == null) return
        binding.includeSrcDestIndicator.sourceDestText.apply {
            text = sourceDest.text
            contentDescription = sourceDest.voiceText
        }
    }

    /**
     * A null label hides the whole departure picker row.
     */
    private fun updateTimePicker(timePickerLabel: String?) {
        binding.includeDepartureDateTime.root.visibility =
            timePickerLabel?.let { View.VISIBLE } ?: View.GONE

        if (timePickerLabel == null) return
        binding.includeDepartureDateTime.departureDatePickerBtn.text = timePickerLabel
    }

    /**
     * The departure row is hidden when there are no labels, so setupUI's visible() call is
     * overridden once state arrives.
     */
    private fun updateTopTravelTime(timeLabels: TicketConfigViewModel.TimeValidityLabels?) {
        binding.includeTitleHeader.departureLl.visibility =
            if (timeLabels != null) View.VISIBLE else View.GONE

        if (timeLabels == null) return
        binding.includeTitleHeader.apply {
            departureLabel.text = timeLabels.departureLabel
            departureDateTv.text = timeLabels.departureDate
            departureTimeTv.text = timeLabels.departureTime
        }
    }

    private fun updateValidityAreaLabel(text: String?) {
        binding.validityAreaLl.validityAreaTv.text = text
    }

    /**
     * Returns (departure inside, arrival inside) for the window from validFrom to four hours
     * before validTo. Example: validFrom 10:00, validTo 20:00 gives a cutoff of 16:00; a 15:00
     * departure and 17:00 arrival yield (true, false). Both comparisons are strict, so a time
     * exactly at validFrom or at the cutoff counts as outside.
     */
    private fun calculateTimeRanges(ticket: Ticket): Pair<Boolean, Boolean> {
        val currentJourney = viewModel.currentJourneyResult
        val departedAfterStart = currentJourney.journeyInfo.departure
            .isAfter(ticket.validFrom.toOffsetDateTime())
        val departedBeforeExpire = currentJourney.journeyInfo.departure
            .isBefore(ticket.validTo.toOffsetDateTime().minusHours(4))

        val arrivedAfterStart = currentJourney.journeyInfo.arrival
            .isAfter(ticket.validFrom.toOffsetDateTime())
        val arrivedBeforeExpire = currentJourney.journeyInfo.arrival
            .isBefore(ticket.validTo.toOffsetDateTime().minusHours(4))

        val departureOverlaps = departedAfterStart && departedBeforeExpire
        val arrivalOverlaps = arrivedAfterStart && arrivedBeforeExpire
        return Pair(departureOverlaps, arrivalOverlaps)
    }

    /**
     * The first ticket that overlaps shows a dialog and returns false; true means no ticket
     * overlapped. The dialog's confirm button starts the purchase anyway.
     */
    private fun checkOverlaps(): Boolean {
        val userTickets = viewModel.getActiveAndFutureCommuterCards()
        userTickets.forEach {
            val timeRange = calculateTimeRanges(it)
            // Full means both ends fall inside the window; partial means at least one does, so
            // partial also holds whenever full holds, which is why full is tested first.
            val boughtTicketFullOverlap = timeRange.first && timeRange.second
            val boughtTicketPartialOverlap = timeRange.first || timeRange.second
            // Full zone overlap is checked before partial; since a full match with non-empty zones
            // also intersects, the partial branch only sees tickets whose zone sets differ.
            if (it.hasFullZoneOverlap()) {
                if (boughtTicketFullOverlap) { // (A) An old ticket that overlaps the new ones time and zones
                    Timber.d("Full Zone and Full time Overlap")
                    showOverlappingDialog(
                        Translation.ticketconfig.fullAreaFullTimeOverlapping,
                        Translation.ticketconfig.overlappingMsg
                    )
                    return false
                } else if (boughtTicketPartialOverlap) { // (B) Old ticket has ZoneFullOverlap and TimePartialOverlap
                    Timber.d("Full Zone and partial time Overlap")
                    showOverlappingDialog(
                        Translation.ticketconfig.fullAreaPartialTimeOverlapping,
                        Translation.ticketconfig.overlappingMsg
                    )
                    return false
                }
                // Even if the zone overlaps if the user don't overlap in time it doesn't matter, since they can coexist.
            } else if (it.hasPartialZoneOverlap()) {
                if (boughtTicketFullOverlap) { // 100% sure they overlap
                    Timber.d("Partial Zone and Full time Overlap")
                    showOverlappingDialog(
                        Translation.ticketconfig.partialAreaFullTimeOverlapping,
                        Translation.ticketconfig.overlappingMsg
                    )
                    return false
                } else if (boughtTicketPartialOverlap) {
                    Timber.d("Partial Zone and Partial time Overlap")
                    showOverlappingDialog(
                        Translation.ticketconfig.partialAreaPartialTimeOverlapping,
                        Translation.ticketconfig.overlappingMsg
                    )
                    return false
                }
            }
        }
        return true
    }

    /**
     * The token is reset and the payment tracked before the ticket viewer opens with the order id
     * and payment method.
     */
    private fun completePurchase(orderId: String?) {
        orderViewModel.resetToken()
        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Payed))
        // Posting defers the launch until the view's next message loop pass, after the result
        // callback has returned.
        requireView().post {
            // Now we leave and go to the ticket viewer
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            // If the fragment has dropped below STARTED by the time the post runs, the ticket
            // viewer is not launched.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(intent)
            }
        }
    }

    /**
     * True when both zone lists hold the same ids, ignoring order and duplicates; a ticket with no
     * journey matches only a journey with no zones.
     */
    private fun Ticket.hasFullZoneOverlap(): Boolean {
        val boughtId = viewModel.currentJourneyResult.zoneIds
        val overlappingId = journey?.validZones.orEmpty()
        return (overlappingId.containsAll(boughtId) && boughtId.containsAll(overlappingId))
    }

    /**
     * True when the two zone lists share at least one id, so an empty list on either side is never
     * a partial overlap.
     */
    private fun Ticket.hasPartialZoneOverlap(): Boolean {
        val boughtId = viewModel.currentJourneyResult.zoneIds
        val overlappingId = journey?.validZones.orEmpty()
        val intersection = overlappingId.intersect(boughtId)
        return intersection.isNotEmpty()
    }

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        // Used both for a MobilePay failure result and when no app can open the MobilePay link.
        paymentShard.isViewEnabled = true
        orderViewModel.resetToken()
        BasePromptDialog(requireContext())
            .setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError)
            .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
            .show()
    }

    /**
     * Chooses the payment window: a non-blank MobilePay URI opens it in an external app, otherwise
     * PaymentActivity opens with the Reepay URL.
     */
    private fun onOrderResult(orderResult: OrderResult) {
        Timber.d("Got order result back: $orderResult")
        // Saved before any window is launched, because the payment result handler reads it later.
        tempOrderId = orderResult.orderId

        // A null or blank URI counts as not MobilePay.
        useMobilePay = !orderResult.mobilePayUri.isNullOrBlank()
        if (useMobilePay) {
            // The user wants to pay with MobilePay
            // try starting mobilePay
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                val mobilePayIntent = Intent(Intent.ACTION_VIEW)
                mobilePayIntent.data = Uri.parse(orderResult.mobilePayUri)
                payContract.launch(mobilePayIntent)
            } catch (ex: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.gone()
                paymentShard.visible()
                onMobilePayFailed()
            }
        } else if (orderResult.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            val payIntent = Intent(activity, PaymentActivity::class.java)
            payIntent.putExtra("orderUrl", orderResult.reepayUrl)
            payContract.launch(
                payIntent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        } else {
            Timber.i("Payment: Creditcard ${orderResult.card} used for order, everything is good I guess")
            val payIntent = Intent(activity, PaymentActivity::class.java)
            payIntent.putExtra("orderUrl", orderResult.reepayUrl)
            payContract.launch(
                payIntent,
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        }
    }

    /**
     * The payment shard is the only buy control, so its enabled state is the buy state.
     */
    private fun setBuyEnabled(enabled: Boolean) {
        paymentShard.isViewEnabled = enabled
    }

    /**
     * Wires the back button, passenger dialog, terms switch, traffic switch and departure picker,
     * plus the listener for the picker's result.
     */
    private fun setupListeners() {
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }

        binding.openProductOptionSelectionBtn.setOnClickListener {
            // The lambda builds the navigation action that the passenger dialog opens, with no
            // upper limit on passenger count.
            navigateToPassengerDialog { productOptions ->
                // This has to be EXTREMELY OK since both dialogs share the same action, we need to redirect
                // to the correct fragment DIALOG
                AddonZoneConfigFragmentDirections.actionShowPassengerOptionDialog(productOption = productOptions,
                    productOptionType = ProductOptionType.COUNT_SELECT_LIST,
                    maximumPassengerCount = Int.MAX_VALUE,
                    orderType = OrderType.TICKET
                )
            }
        }

        // The terms text is read aloud on every toggle, and the refresh decides whether buying is
        // allowed.
        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { v, newState ->
            v.announceForAccessibility(binding.termsConditionLl.acceptTermsTv.text)
            onConfigScreenUpdated()
        }

        // Traffic updates can only be switched on when push notifications are enabled.
        binding.trafficUpdatesSwitch.setOnCheckedChangeListener { buttonView, isChecked ->
            val enabled = prefManager.pushNotificationEnabled
            if (isChecked && !enabled) {
                Dialogger.showPushPermissionNeededDialog(requireContext())
                // Unchecking here calls this listener again with isChecked false, which skips the
                // branch, so no loop occurs.
                binding.trafficUpdatesSwitch.isChecked = false
            }
        }

        // Try to change the departure time
        binding.includeDepartureDateTime.departureDatePickerBtn.setOnClickListener {
            // With no single-ticket rules the picker falls back to a presale period of 60.
            val singleTicketRules = viewModel.currentJourneyResult.journeyInfo.faresetRule.singleTicketRules
            findNavController().safeNavigate(
                TicketConfigFragmentDirections.actionShowScrollableDateTimePicker(
                    presalePeriod = singleTicketRules?.presalePeriod ?: 60,
                    isFastPurchase = true,
                    initTime = viewModel.startTime,
                    isDepartureSelected = true
                )
            )
        }

        // Both extras must deserialize for the change to apply; the departure flag is only checked
        // for presence, and only the date is passed on.
        setFragmentResultListener("ScrollableDateTimePickerDialog_BUNDLE_TAG") { _, bundle ->
            // Check if we have the pair saved.
            val dateTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "SHARED_DATE_TAG",
                    OffsetDateTime::class.java
                )
            } else {
                bundle.getSerializable("SHARED_DATE_TAG") as? OffsetDateTime
            }

            val isDepartureTime = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable(
                    "SHARED_IS_DEPARTURE_TAG",
                    Boolean::class.javaObjectType
                )
            } else {
                bundle.getSerializable("SHARED_IS_DEPARTURE_TAG") as? Boolean
            }

            if (dateTime != null && isDepartureTime != null) {
                viewModel.changeDepartureTime(dateTime)
            } else {
                Timber.d("No data from ScrollableDateTimePickerDialog")
            }
        }
    }

    /**
     * DSB_ONE orders use the two DSB passenger rows; every other order type uses the adult, young,
     * child and senior rows that the fare rules allow.
     */
    private fun setupPassengerPovs() {
        val currentJourney = viewModel.currentJourneyResult
        val prices = currentJourney.journeyInfo.prices
        when(viewModel.orderType) {
            OrderType.DSB_ONE -> {
                val priceRegional = prices?.DSBPrice ?: 0
                val priceIC = prices?.ICPrice ?: 0
                val shouldShowRegionalDsb = currentJourney.includesRegional()
                val shouldShowIC = currentJourney.includesIC()

                if (shouldShowRegionalDsb) {
                    binding.dsbFirstPovAsPassenger.apply {
                        // The saved count wins; with no saved count the regional row starts at 1.
                        val cfgCount = viewModel.ticketConfig?.passengers?.get(PassengerType.DSB_REGIONAL)
                        setDisplayProperties(
                            Translation.ticketconfig.dsb1Label,
                            PassengerType.DSB_REGIONAL,
                            priceRegional.getPriceAsDouble(),
                            cfgCount ?: 1
                        )
                    }
                }

                if (shouldShowIC) {
                    binding.dsbFirstICPovAsPassenger.apply {
                        val cfgCount = viewModel.ticketConfig?.passengers?.get(PassengerType.DSB_IC)
                        // The IC row defaults to 1 only when the regional row is still 0, so with
                        // no saved counts the regional row takes the default.
                        val defaultPeople = if (this@TicketConfigFragment.binding.dsbFirstPovAsPassenger.count == 0) 1 else 0
                        setDisplayProperties(
                            Translation.ticketconfig.dsb1ICLabel,
                            PassengerType.DSB_IC,
                            priceIC.getPriceAsDouble(),
                            cfgCount ?: defaultPeople
                        )
                    }
                }

                // After restoring, at least one shown DSB row is kept at 1 or more. Example: both
                // shown and both saved as 0 sets regional to 1.
                if (shouldShowRegionalDsb && shouldShowIC) {
                    // If both are available, BOTH DO NOT have a default value.
                    if (binding.dsbFirstPovAsPassenger.count == 0 && binding.dsbFirstICPovAsPassenger.count == 0) {
                        binding.dsbFirstPovAsPassenger.count = 1
                    }
                } else if (shouldShowRegionalDsb && !shouldShowIC) {
                    // If ONLY regional DSB is available ensure that ONLY it has default
                    if (binding.dsbFirstPovAsPassenger.count == 0) {
                        binding.dsbFirstPovAsPassenger.count = 1
                    }
                } else if (!shouldShowRegionalDsb && shouldShowIC) {
                    // If ONLY IC is available ensure that ONLY it has default
                    if (binding.dsbFirstICPovAsPassenger.count == 0) {
                        binding.dsbFirstICPovAsPassenger.count = 1
                    }
                }
            }
            else -> {
                // Get the information about the types of tickets available to the user.
                val simpleRange = currentJourney.journeyInfo.faresetRule.commonSingleTicketRules

                // Without a birthday the customer type is unknown, and addCountWhen then defaults
                // to one adult.
                val cfgCB = if (customerManager.customer.getBirthday() != null) {
                    customerManager.customer.getCustomerTypeWithYoung()
                } else {
                    null
                }
                // The young row appears only with a non-zero young price that the rules allow and
                // that differs from the adult price.
                val showYoung = prices != null && prices.young != 0 && simpleRange.isYoungTicketAllowed && prices.adult != prices.young

                if (simpleRange?.isAdultTicketAllowed == true) {
                    binding.adultsPov.apply {
                        setDisplayProperties(
                            Translation.ticketconfig.adultLabel,
                            PassengerType.ADULT,
                            prices?.adult?.getPriceAsDouble(),
                            addCountWhen(cfgCB, showYoung, PassengerType.ADULT)
                        )
                    }
                }
                if (showYoung) {
                    binding.youngPov.apply {
                        setDisplayProperties(
                            Translation.ticketconfig.youngLabel,
                            PassengerType.YOUNG,
                            prices!!.young.getPriceAsDouble(),
                            addCountWhen(cfgCB, showYoung, PassengerType.YOUNG)
                        )
                    }
                }
                if (simpleRange?.isChildTicketAllowed == true) {
                    binding.childrenPov.apply {
                        setDisplayProperties(
                            Translation.ticketconfig.childLabel,
                            PassengerType.CHILD,
                            prices?.child?.getPriceAsDouble(),
                            addCountWhen(cfgCB, showYoung, PassengerType.CHILD)
                        )
                    }
                }
                if (simpleRange?.isSeniorTicketAllowed == true) {
                    binding.seniorsPov.apply {
                        setDisplayProperties(
                            Translation.ticketconfig.seniorLabel,
                            PassengerType.SENIOR,
                            prices?.senior?.getPriceAsDouble(),
                            addCountWhen(cfgCB, showYoung, PassengerType.SENIOR)
                        )
                    }
                }
            }
        }
    }

    /**
     * Decides whenever one of the presented passengers should already have a default count = 1
     */
    private fun addCountWhen(customerType: PassengerType?, showYoung: Boolean, passengerType: PassengerType) : Int {
        // first check if the user has selected a type, this is entered in the beginning.
        val cfgCount = viewModel.ticketConfig?.passengers?.get(passengerType)
        // A count saved for this exact type always wins.
        if (cfgCount != null) return cfgCount

        // We've already entered (whatever is default, since we are back from config menu) -- set as normal the selection
        // Return 0 since we will always show.
        if (viewModel.ticketConfig?.passengers?.isNotEmpty() == true) return 0

        // Without a saved config the default follows the customer type. Example: a YOUNG customer
        // with showYoung false gets one adult and nothing else; with showYoung true the young row
        // gets 1 and adult gets 0. An unknown customer gets one adult.
        return if (customerType == null && passengerType == PassengerType.ADULT) {
            // If no automation exists, and since adult will always appear, set it to true
            1
        } else if (passengerType == PassengerType.ADULT && !showYoung && customerType == PassengerType.YOUNG) {
            // Since adults has other pricing, and the other case above doesn't apply, we just put an Adult as standard.
            1
        } else if (passengerType == customerType) {
            // Everything has been verified, just use the users type from the information
            1
        } else {
            0
        }
    }

    /**
     * The shard is inserted at index 0 of paymentHolderFl, below any other children there.
     */
    private fun setupPaymentShard() {
        paymentShard = CardSelectPaymentShard(requireContext())
        paymentShard.text = Translation.ticketconfig.buyTicketLabel
        binding.paymentHolderFl.addView(paymentShard, 0)

        // The shard receives the overlap check result when buy is pressed; a false result means an
        // overlap dialog is showing.
        paymentShard.buyPressedCallback = {
            checkOverlaps()
        }

        // Only the card and the MobilePay flag reach the order; payWithoutSavingCard and
        // includeNewCard are logged only.
        paymentShard.startPaymentCallback = { card, payWithoutSavingCard, includeNewCard, mobilePay ->
            // We are good to go lets do it.
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $includeNewCard mobilePay: $mobilePay")
            submitOrder(card, mobilePay)
        }
    }

    /**
     * The traffic update row is shown only for TICKET orders; other order types get no extra
     * description.
     */
    private fun setupUI() {
        // Traffic updates are only offered for single tickets
        if (viewModel.orderType == OrderType.TICKET) {
            binding.trafficUpdatesLl.visible()
        }
        binding.termsConditionLl.acceptTermsTv.setupTermsAndCondition()
        binding.myRoot.contentDescription = when (viewModel.orderType) {
            OrderType.TICKET -> Translation.ticketdescription.singleTicket
            OrderType.DSB_ONE -> Translation.ticketdescription.dsbFirstRE
            else -> ""
        }

        // Sends a focus event for the root so a screen reader starts at the screen's description.
        if (ServicesUtils.isAccessibilityEnabled(requireContext())) {
            // Focus on title from start
            val event = AccessibilityEvent.obtain()
            event.eventType = AccessibilityEvent.TYPE_VIEW_FOCUSED
            binding.myRoot.sendAccessibilityEventUnchecked(event)
        }
        binding.includeTitleHeader.departureLl.visible()
        binding.includeTitleHeader.titleTv.text = Translation.ticketconfig.adjustTicket
    }

    /**
     * The callback is forwarded unchanged to the shared warning dialog.
     */
    private fun showDSBFirstICWarningDialog(callback: () -> Unit) {
        showWarningDialogWithCallback(
            Translation.dSBIntercityWarningDialog.title,
            Translation.dSBIntercityWarningDialog.message,
            Translation.dSBIntercityWarningDialog.readMoreBtn,
            callback
        )
    }

    /**
     * Confirming the warning starts the purchase on the shard, bypassing this overlap check.
     */
    private fun showOverlappingDialog(title: String, msg: String) {
        Dialogger.showOverlapWarning(
            requireContext(),
            title,
            msg,
            Translation.ticketconfig.buyTicketLabel
        ) {
            paymentShard.startPurchase()
        }
    }

    /**
     * Replaces the shard with a progress text that changes at 20, 30 and 40 seconds; clearing the
     * handler first keeps repeated calls from stacking timers.
     */
    private fun showProgress() {
        binding.paymentProgressLl.visible()
        paymentShard.gone()
        binding.paymentProgressTv.text = Translation.ticketconfig.progressLabel
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            binding.paymentProgressTv.text = Translation.ticketconfig.longWaitText1
        }, 1000L *  20L) // 20s
        longWaitHandler.postDelayed({
            binding.paymentProgressTv.text = Translation.ticketconfig.longWaitText2
        }, 1000L *  30L) // 30s
        longWaitHandler.postDelayed({
            binding.paymentProgressTv.text = Translation.ticketconfig.longWaitText3
        }, 1000L *  40L) // 40s
    }

    private fun showWarningDialogWithCallback(
        title: String,
        message: String,
        readMoreBtn: String,
        callback: () -> Unit
    ) {
        Dialogger.showWarningDialogWithCallback(requireContext(), title, message, readMoreBtn, callback)
    }

    /**
     * Builds one TicketOptions entry per non-zero count and starts the relation order; the result
     * comes back through newOrderResult.
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        val currentJourney = viewModel.currentJourneyResult
        // Regular passenger rows are sent as RELATION tickets, while the DSB rows use the DSB1
        // ticket types with the ADULT passenger type.
        val orderType = TicketTypeValue.RELATION

        // Passengers
        val passengers = mutableListOf<TicketOptions>()
        if (binding.adultsPov.count > 0)
            passengers.add(TicketOptions(orderType, PassengerType.ADULT, binding.adultsPov.count))

        if (binding.youngPov.count > 0)
            passengers.add(TicketOptions(orderType, PassengerType.YOUNG, binding.youngPov.count))

        if (binding.childrenPov.count > 0)
            passengers.add(TicketOptions(orderType, PassengerType.CHILD, binding.childrenPov.count))

        if (binding.seniorsPov.count > 0)
            passengers.add(TicketOptions(orderType, PassengerType.SENIOR, binding.seniorsPov.count))

        if (binding.dsbFirstPovAsPassenger.count > 0)
            passengers.add(TicketOptions(TicketTypeValue.DSB1REGIONAL, PassengerType.ADULT, binding.dsbFirstPovAsPassenger.count))

        // extra
        if (binding.dsbFirstPov.count > 0 || binding.dsbFirstPovAsPassenger.count > 0)
            passengers.add(TicketOptions(TicketTypeValue.DSB1REGIONAL, PassengerType.ADULT, binding.dsbFirstPov.count))

        if (binding.dsbFirstICPov.count > 0 || binding.dsbFirstICPovAsPassenger.count > 0)
            passengers.add(TicketOptions(TicketTypeValue.DSB1INTERCITY, PassengerType.ADULT, binding.dsbFirstICPov.count))

        if (binding.dsbFirstICPovAsPassenger.count > 0)
            passengers.add(TicketOptions(TicketTypeValue.DSB1INTERCITY, PassengerType.ADULT, binding.dsbFirstICPovAsPassenger.count))

        // Buy is disabled and progress shown before the request so a second press cannot submit a
        // second order.
        TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
        paymentShard.isViewEnabled = false
        showProgress()
        Timber.i("Doing relation order")

        // The start time and traffic switch state are read at submit time, not when the screen was
        // set up.
        orderViewModel.orderRelationTicket(
            journey = currentJourney,
            options = passengers,
            validFrom = viewModel.startTime,
            creditCard = card,
            mobilePay = mobilePay,
            isTrafficUpdateEnabled = binding.trafficUpdatesSwitch.isChecked
        )
    }

    /**
     * Sums all eight rows whether or not they are shown, and the total becomes the price on the
     * buy control.
     */
    private fun updatePrice() {
        val total = binding.adultsPov.total +
                binding.youngPov.total +
                binding.seniorsPov.total +
                binding.childrenPov.total +
                binding.dsbFirstPovAsPassenger.total +
                binding.dsbFirstICPovAsPassenger.total +
                binding.dsbFirstPov.total +
                binding.dsbFirstICPov.total
        paymentShard.price = total
    }

    /**
     * Unchecked terms always disable buying, whatever the counts.
     */
    private fun validate() {
        val termsAccepted = binding.termsConditionLl.acceptTermsSw.isChecked
        if (!termsAccepted) {
            setBuyEnabled(false)
            return
        }

        // TICKET needs at least one passenger or, failing that, one addon; DSB_ONE needs at least
        // one DSB row; any other order type cannot be bought here.
        when (viewModel.orderType) {
            OrderType.TICKET -> {
                if (binding.adultsPov.count > 0 || binding.youngPov.count > 0 || binding.childrenPov.count > 0 || binding.seniorsPov.count > 0) {
                    setBuyEnabled(true)
                } else {
                    // Without passengers, an addon alone is enough to buy
                    if (binding.dsbFirstPov.count > 0) {
                        setBuyEnabled(true)
                    } else if (binding.dsbFirstICPov.count > 0) {
                        setBuyEnabled(true)
                    } else {
                        setBuyEnabled(false)
                    }
                }
            }
            // Only the DSB passenger rows count here; the addon rows stay hidden for this order
            // type.
            OrderType.DSB_ONE -> {
                if (binding.dsbFirstPovAsPassenger.count > 0 || binding.dsbFirstICPovAsPassenger.count > 0) {
                    setBuyEnabled(true)
                } else {
                    setBuyEnabled(false)
                }
            }
            else -> setBuyEnabled(false)
        }
    }
}
