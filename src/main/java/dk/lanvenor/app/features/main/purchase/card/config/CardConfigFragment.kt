/*
 * A screen for configuring and buying a commuter card: it shows the period, the route or zone area
 * and the passenger counts, offers up to three add-ons (metro, regional and intercity), totals the
 * price and drives payment. Price comes from one of two paths: the prices already on the card
 * result, or, for a manually picked zone area, prices looked up from server data by customer type,
 * period length and zone count. Date, passenger-type and view-model events arrive through flows
 * collected from onCreate; most user changes go through onConfigScreenUpdated or
 * updatePriceAndValidityArea, which recompute the total and the validity label. Buying resets
 * nothing until submitOrder asks the order view model for an order; its result opens either an
 * external payment app or the payment screen, and the result code handled in payContract decides
 * whether the purchase completes or the buy button returns.
 */
package dk.lanvenor.app.features.main.purchase.card.config

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayShortMonthYearFormat
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.slashDateFormat
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Region
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.databinding.FragmentCardConfigBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.card.CardDateViewModel
import dk.lanvenor.app.features.main.purchase.card.Commuter20SuccessActivity
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.IProductOption
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.rejsekort.rejsebillet.R
import java.time.LocalDate
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import timber.log.Timber

/**
 * Fragment that holds the card configuration UI and implements IConfigHandler, so passenger option
 * views can call back into onConfigScreenUpdated and read productOptionViews.
 */
@AndroidEntryPoint
class CardConfigFragment : Hilt_CardConfigFragment(R.layout.fragment_card_config), IConfigHandler {
    /**
     * Navigation arguments; they are handed to cardDateViewModel in onCreate before any flow reads
     * its date state.
     */
    private val args: CardConfigFragmentArgs by navArgs()

    @Inject
    lateinit var serverData: ServerDataRepository

    @Inject
    lateinit var trackingManager: TrackingManager
    private val cardDateViewModel by viewModels<CardDateViewModel>()
    private val mapOperationViewModel by activityViewModels<MapOperationViewModel>()
    private val orderViewModel by activityViewModels<OrderViewModel>()
    private val viewModel: CardConfigViewModel by viewModels()
    private val binding by viewBinding(FragmentCardConfigBinding::bind)
    /**
     * Set in onOrderResult when the order carries an app-switch payment URI, and passed as the
     * "mobilepay" extra to the success screens.
     */
    private var useMobilePay = false
    /**
     * Order id from the latest order result; it stays empty until the first result arrives and is
     * what completePurchase hands to the ticket screens.
     */
    private var tempOrderId = ""
    /**
     * Records which switch raised the last change warning (true for intercity, false for
     * regional), so the warning's cancel button reverts the right one.
     */
    private var dsb1WarningForIC = false
    /**
     * One result handler serves both the in-app payment screen and the external payment app, since
     * both are launched through this contract.
     */
    private val payContract = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        longWaitHandler.removeCallbacksAndMessages(null)
        binding.paymentProgressLl.visibility = View.GONE
        paymentShard.visibility = View.VISIBLE
        // Result codes from the payment screen and the MobilePay app
        when (result.resultCode) {
            // 0 is Activity.RESULT_CANCELED, which the platform also returns when the launched
            // screen finishes without setting a result; the buy button is enabled again and the
            // token reset so the next buy starts a fresh order.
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

            // A failed app payment; onMobilePayFailed re-enables buying and resets the token.
            1 -> {
                Timber.e(
                    IllegalStateException("Payment: MobilePay Fail!!")
                )
                onMobilePayFailed()
            }

            -1 -> {
                // -1 is Activity.RESULT_OK: the buy button stays disabled and the purchase is
                // completed with the order id stored by onOrderResult.
                Timber.w("Payment: Success!!")
                paymentShard.isViewEnabled = false
                completePurchase(tempOrderId)
            }

            // An unknown outcome from the payment app is logged as an error but then takes the
            // same path as success, completing with tempOrderId.
            2 -> {
                Timber.e(
                    IllegalStateException("Payment: MobilePay Unknown!!")
                )
                paymentShard.isViewEnabled = false
                completePurchase(tempOrderId)
            }

            -2 -> {
                // A failed capture keeps the user on this screen with buying enabled and a new
                // token required for the next attempt.
                Timber.w("Payment: Failure!!")
                paymentShard.isViewEnabled = true
                BasePromptDialog(requireContext())
                    .setTitle(Translation.error.errorTitle)
                    .setMessage(Translation.payment.errorCaptureFailed)
                    .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                    .show()
                orderViewModel.resetToken()
            }

            else -> {
            }
        }
    }

    /**
     * Whatever the success screen returns, the drawer is closed and the ticket opened.
     */
    private val exitContract = registerForActivityResult(StartActivityForResult()) { closeTheDrawerOpenTheTicket() }

    /**
     * Handler to update the loading text after too long of a wait time.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * Created in setupPayment during onViewCreated; every read before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var paymentShard: CardSelectPaymentShard

    /**
     * initArgs must run before setupFlows, because the collected flows read cardDateViewModel's
     * date state.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardDateViewModel.initArgs(args)
        setupFlows()
    }

    /**
     * Pending long-wait messages would otherwise fire after the view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        longWaitHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Order matters: setupPayment creates paymentShard, which the price updates write to; the
     * add-on switches must be set up before the first price update reads their checked state; and
     * validate runs after that update, since it checks the price.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each layout pass reports the container height to the shared map view model as the drawer
        // size hint.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> mapOperationViewModel.setDrawerSizeHint(binding.mainContainer.height) }
        setupPayment()
        setupUI()
        setupPassengerPovs()
        setupAddonPovs()
        updatePriceAndValidityArea()
        setupListeners()
        validate()
        setupMap()
        onConfigScreenUpdated()
    }

    /**
     * Fills the header, date fields, route label and renew row, choosing between a manually picked
     * zone area and a searched route via isManualSelection.
     */
    fun setupUI() {
        with(binding.includeTitleHeader) {
            titleTv.text = Translation.ticketconfig.adjustCommuterCard
            if (isManualSelection) {
                departureLl.gone()
            } else {
                departureLl.visible()
                departureTimeTv.gone()
                departureLabel.text = Translation.ticketconfig.period
                // The header shows the whole period, start date and end date joined by " - " in
                // the short-month format.
                departureDateTv.text = startDate.dayShortMonthYearFormat() + " - " + endDate.dayShortMonthYearFormat()
            }
        }

        with(binding.includeCardConfigDate) {
            if (isManualSelection) {
                // These slash-formatted dates are overwritten with the short-month format once the
                // cardDatesState collector in setupFlows runs.
                startDateTlb.text = startDate.slashDateFormat()
                endDateTlb.text = endDate.slashDateFormat()
            } else {
                root.gone()
            }
        }

        // Only a manual zone selection makes the dates editable and listens for the date view
        // model's pop-up dialogs.
        if (isManualSelection) {
            setupManualZonePickerData()
        }

        with(binding.includeSrcDestIndicator) {
            if (isManualSelection) {
                root.gone()
            } else {
                val info = viewModel.currentCardResult.info
                val searchStart = info.searchStart
                val searchEnd = info.searchEnd
                // The label needs both search names; each is cut to the first part returned by
                // splitLocationSearchName.
                val label = if (searchStart != null && searchEnd != null) {
                    StringUtil.splitLocationSearchName(searchStart).first + " -> " + StringUtil.splitLocationSearchName(searchEnd).first
                } else null
                if (label != null) {
                    sourceDestText.text = label
                    // Screen readers get the translated word for "to" instead of the arrow.
                    sourceDestText.contentDescription = label.replace("->", Translation.defaultSection.to)
                } else {
                    sourceDestText.gone()
                }
            }
        }

        if (!viewModel.isRenewCardAllowed()) {
            binding.includeCardRenewRow.root.gone()
        }

        binding.termsConditionLl.acceptTermsTv.setupTermsAndCondition()
    }

    /**
     * Rebuilt on each read from the direct children of the summary list that implement
     * IProductOption; it is empty when there are none.
     */
    override val productOptionViews: List<IProductOption>
        get() = binding.productSummaryOptionsLv.children
            .filterIsInstance<IProductOption>()
            .toList()

    /**
     * Called when the terms switch or a passenger option changes: the order token is reset, so any
     * earlier order is not reused, and the buy state is rechecked.
     */
    override fun onConfigScreenUpdated() {
        orderViewModel.resetToken()
        validate()
        //update prices
        productOptionViews
            .firstOrNull { productOptionView -> productOptionView.count == 1 }
            ?.passengerType
            ?.let { passengerType ->
                cardDateViewModel.changePassengerType(passengerType)
                // When an option with count 1 exists, the passenger type is changed and the method
                // returns; the price refresh is then left to the customerTypeBasedOnStart
                // collector in setupFlows.
                return
            }
        updatePriceAndValidityArea()
    }

    /**
     * Main label: a fixed text for COMMUTER20, otherwise one derived from the fare set rule id, or
     * null when there is no rule.
     */
    private fun setupValidityAreaLabel() {
        val commuterTypeLabel = when (viewModel.orderType) {
            OrderType.COMMUTER20 -> Translation.validity.commute20
            else -> viewModel.currentCardResult.info.faresetRule?.let { ValidityAreaUtils.getTicketValidityAreaLabelCommuter(it.id) }
        }
        // A hidden switch is passed as null and a visible one as its checked state, so only
        // offered add-ons can appear in the extra text.
        val addonLabel = ValidityAreaUtils.getAddonText(
            if (binding.icFirstPov.visibility == View.VISIBLE) binding.icFirstPov.isChecked else null,
            if (binding.metroPov.visibility == View.VISIBLE) binding.metroPov.isChecked else null,
            if (binding.dsbFirstPov.visibility == View.VISIBLE) binding.dsbFirstPov.isChecked else null,
            true,
        )
        binding.validityAreaLl.validityAreaTv.text = commuterTypeLabel
        addonLabel?.let {
            binding.validityAreaLl.additionalInfoAreaTv.text = it
            binding.validityAreaLl.additionalInfoAreaTv.visible()
        } ?: run {
            binding.validityAreaLl.additionalInfoAreaTv.gone()
        }
    }

    /**
     * Shows each add-on switch only when it applies to this card, presets it and wires its warning
     * dialogs; the container is hidden when no switch is offered.
     */
    private fun setupAddonPovs() = with(binding) {
        val hasMetroZones = hasMetroZones()
        if (hasMetroZones) {
            metroPov.apply {
                // Metro defaults to checked when the view model has no override; with an override,
                // the switch takes that value.
                viewModel.overrideMetro?.let { toggleChecked(it) } ?: kotlin.run {
                    toggleChecked(true)
                }
                visible()
                text = Translation.cardconfig.includeMetroLabel
                addInfoButton { showInfoDialog(DialogType.METRO) }

                // Without an override only unchecking warns (showMetroDeselectWarning); with one,
                // any state differing from the override warns that the setting is changing.
                setOwnOnCheckedChangeListener { newCheckedState ->
                    if(viewModel.overrideMetro == null) {
                        if(!newCheckedState) showMetroDeselectWarning()
                    } else {
                        viewModel.overrideMetro?.let{
                            if(it != newCheckedState) showMetroChangeWarning(newCheckedState)
                        }
                    }
                    updatePriceAndValidityArea()
                }
            }
        }
        val enableICSwitch = enableICSwitch()
        if (enableICSwitch) {
            with(icFirstPov) {
                // Intercity is only preset when an override exists; otherwise the switch keeps its
                // current state.
                viewModel.overrideDSBIntercity?.let { toggleChecked(it) }

                visible()
                text = Translation.cardconfig.includeICLabel
                addInfoButton { showInfoDialog(DialogType.DSB_IC) }

                // Intercity and regional are exclusive: checking intercity unchecks a visible
                // regional switch.
                setOwnOnCheckedChangeListener { newCheckedState ->
                    viewModel.overrideDSBIntercity?.let{
                        if(it != newCheckedState) {
                            // Set before the dialog is shown, so its cancel button knows to revert
                            // the intercity switch.
                            dsb1WarningForIC = true
                            showDSB1ChangeWarning(newCheckedState)
                        }
                    }
                    // Unchecking intercity leaves the regional switch as it is.
                    if (binding.dsbFirstPov.visibility == View.VISIBLE && newCheckedState) {
                        binding.dsbFirstPov.toggleChecked(false)
                    }
                    updatePriceAndValidityArea()
                }
            }
        }
        val enableRegSwitch = enableRegSwitch()
        if (enableRegSwitch) {
            with(dsbFirstPov) {
                viewModel.overrideDSBRegional?.let { toggleChecked(it) }

                visible()
                text = Translation.cardconfig.includeDSB1Label
                setOwnOnCheckedChangeListener { newCheckedState ->
                    viewModel.overrideDSBRegional?.let{
                        if(it != newCheckedState) {
                            // False routes a cancel in showDSB1ChangeWarning back to the regional
                            // switch.
                            dsb1WarningForIC = false
                            showDSB1ChangeWarning(newCheckedState)
                        }
                    }
                    // Mirror of the intercity rule: checking regional unchecks a visible intercity
                    // switch.
                    if (binding.icFirstPov.visibility == View.VISIBLE && newCheckedState) {
                        binding.icFirstPov.toggleChecked(false)
                    }
                    updatePriceAndValidityArea()
                }

                addInfoButton { showInfoDialog(DialogType.DSB_REG) }
            }
        }
        // Visible when at least one of the three switches was offered above.
        addonContainer.visibility = if (hasMetroZones || enableRegSwitch || enableICSwitch) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Read from the current state value on each access, never cached.
     */
    private val startDate: LocalDate
        get() = cardDateViewModel.cardDatesState.value.startDate

    private val endDate: LocalDate
        get() = cardDateViewModel.cardDatesState.value.endDate

    private fun setupMap() {
        // Outlines the card's zones on the shared map.
        mapOperationViewModel.drawZoneArea(viewModel.currentCardResult.zoneIds)
    }

    /**
     * Configures the three passenger rows with label, type, price and starting count; the region
     * decides both the counts and whether the option picker button is shown.
     */
    private fun setupPassengerPovs() = with(binding) {
        val currentCardResult = viewModel.currentCardResult
        val priceInfo = currentCardResult.info.prices
        // A missing fare set rule counts as not east.
        val isEast = currentCardResult.info.faresetRule?.regionType == Region.EAST
        // In the east region the option picker button is hidden, so the passenger count comes only
        // from addCountWhen.
        if (isEast) openProductOptionSelectionBtn.gone()
        val customerTypeCurrent = cardDateViewModel.customerTypeBasedOnStart.value
        adultsPov.setDisplayProperties(
            Translation.ticketconfig.adultLabel,
            PassengerType.ADULT,
            priceInfo?.let { it.adult.getPriceAsDouble() },
            addCountWhen(isEast, customerTypeCurrent, PassengerType.ADULT),
        )

        childrenPov.setDisplayProperties(
            Translation.ticketconfig.childLabel,
            PassengerType.CHILD,
            priceInfo?.let { it.child.getPriceAsDouble() },
            addCountWhen(isEast, customerTypeCurrent, PassengerType.CHILD),
        )

        seniorsPov.setDisplayProperties(
            Translation.ticketconfig.seniorLabel,
            PassengerType.SENIOR,
            priceInfo?.let { it.senior.getPriceAsDouble() },
            addCountWhen(isEast, customerTypeCurrent, PassengerType.SENIOR),
        )
    }

    /**
     *  Non-east: the preconfigured count if there is one, 0 if only other types are preconfigured
     *
     *  Otherwise one of the starting type
     */
    private fun addCountWhen(
        isEast: Boolean,
        startType: PassengerType,
        povType: PassengerType,
    ): Int {
        // Example with non-east and preconfigured {ADULT: 2}: ADULT gives 2, CHILD and SENIOR give
        // 0 because the map is not empty. East, or no map, with start type CHILD: CHILD gives 1
        // and the others 0. An empty map falls through to the start-type rule.
        val preconfigAmount = viewModel.preconfiguredPassengers?.get(povType)
        if (!isEast && preconfigAmount != null) return preconfigAmount
        if (!isEast && viewModel.preconfiguredPassengers?.isNotEmpty() == true) return 0
        return if (povType == startType) 1 else 0
    }

    private fun hasMetroZones(): Boolean {
        // True when any zone id of the card is a metro zone, according to ZoneMap.
        return ZoneMap.hasMetroZones(viewModel.currentCardResult.zoneIds)
    }

    private fun enableICSwitch(): Boolean {
        // COMMUTER20 never offers the intercity add-on; otherwise it is offered only when the
        // option is Available, and missing addon options mean no switch.
        if (viewModel.orderType == OrderType.COMMUTER20) return false
        return viewModel.currentCardResult.info.addonOptions?.dsb1intercity == AddonOptions.Option.Available
    }

    private fun enableRegSwitch(): Boolean {
        // No order-type check here, unlike enableICSwitch.
        return viewModel.currentCardResult.info.addonOptions?.dsb1regional == AddonOptions.Option.Available
    }

    /**
     * Builds the buy control and connects its two callbacks: pressing buy goes through the view
     * model's checks, and the start-payment callback submits the order.
     */
    private fun setupPayment() = with(binding) {
        // TODO super bad, where u gonna put it though
        paymentShard = CardSelectPaymentShard(requireContext()).apply {
            text = Translation.cardconfig.buyButton
        }
        // Inserted at index 0 so it sits below the progress layout and other children of the
        // holder.
        paymentHolderFl.addView(paymentShard, 0)
        // This listener is replaced by the one set in setupListeners, which runs after this
        // method.
        termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { _, _ ->
            orderViewModel.resetToken()
            updatePriceAndValidityArea()
            validate()
        }

        // The view model's answer returns through buyWarningFlow and onBuyClickEvent, collected in
        // setupFlows.
        paymentShard.buyPressedCallback = {
            viewModel.checkBuyConditionsOrDialog(startDate, endDate)
        }

        // Of the four callback values only the card and the payment-app flag reach submitOrder;
        // the other two are only logged.
        paymentShard.startPaymentCallback = { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.i("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard, mobilePay: $mobilePay")
            submitOrder(card, mobilePay)
        }
    }

    /**
     * Records the paid step, resets the token and opens the success screen for the order type,
     * carrying the order id and payment-app flag.
     */
    private fun completePurchase(orderId: String) {
        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Payed))
        orderViewModel.resetToken()
        val default = {
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Launched only while the fragment is at least STARTED; otherwise no success
                // screen opens from here.
                exitContract.launch(intent)
            }
        }
        val routeToSuccessC20 = {
            val intent = Intent(context, Commuter20SuccessActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(intent)
            }
        }
        // Posting to the view queue runs the launch after the current result callback returns;
        // requireView throws if the view is already gone.
        requireView().post {
            if (viewModel.orderType == OrderType.COMMUTER20) routeToSuccessC20.invoke() else
                default.invoke()
        }
    }

    /**
     * Lets the flows below call collectFlow as an extension while routing each one through the
     * fragment's own collectFlow helper.
     */
    private fun <T> Flow<T>.collectFlow(action: suspend (T) -> Unit) = this@CardConfigFragment.collectFlow(this, action)

    /**
     * Observe flows that might affect the UI
     */
    private fun setupFlows() {
        // dates changed, time for price update
        cardDateViewModel.cardDatesState
            .onEach { cardDateViewModel.checkSweetAge() }
            .collectFlow { cardDates ->
                viewModel.updateTicketDates(cardDates.startDate, cardDates.endDate)

                // Each date emission rewrites the date fields, updates the card result dates in
                // the view model and reprices.
                with(binding.includeCardConfigDate) {
                    startDateTlb.text = cardDates.startDate.dayShortMonthYearFormat()
                    endDateTlb.text = cardDates.endDate.dayShortMonthYearFormat()
                }

                // Date length drives the manual price, so every date change reprices.
                updatePriceAndValidityArea()
            }

        cardDateViewModel.datesAccessibilityState.collectFlow { isEnabled ->
            if (isEnabled) {
                binding.includeCardConfigDate.startDateTlb.enableAndResetColor()
                binding.includeCardConfigDate.endDateTlb.enableAndResetColor()
            } else {
                // Disabled date fields also lose their click handling and their compound icons.
                with(binding.includeCardConfigDate.startDateTlb) {
                    disableAndGreyOut()
                    isClickable = false
                    setCompoundDrawables(null, null, null, null)
                }

                with(binding.includeCardConfigDate.endDateTlb) {
                    disableAndGreyOut()
                    isClickable = false
                    setCompoundDrawables(null, null, null, null)
                }
            }
        }

        cardDateViewModel.customerTypeBasedOnStart.collectFlow {
            // The passenger type selects which prices apply, so each change reprices.
            updatePriceAndValidityArea()
        }

        viewModel.buyWarningFlow.collectFlow { dialog ->
            dialog.invoke(requireContext()).show()
        }
        viewModel.onBuyClickEvent.collectFlow {
            // Acts as if the user pressed buy, so the payment callbacks run as usual.
            paymentShard.performClickOnBuyButton()
        }

        // MobilePay allowed
        viewModel.isMobilePayAllowed.collectFlow {
            // Tells the buy control whether the app-switch payment option may be offered.
            paymentShard.isMobilePayAllowed = it
        }

        orderViewModel.newOrderResult.collectFlow {
            // Each new order result starts the payment step in onOrderResult.
            onOrderResult(it)
        }
        orderViewModel.viewErrorFlow.collectFlow {
            // Errors arriving while the fragment is not visible are dropped.
            if (!isVisible) return@collectFlow // fragment is closed, dont care about the result
            showErrorDialog(it)
            paymentShard.isViewEnabled = true
            // Restores the buy control in place of the progress view, animated within the payment
            // holder.
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            paymentShard.visibility = View.VISIBLE
            binding.paymentProgressLl.visibility = View.GONE
        }

        orderViewModel.retryDialogEvent.collectFlow {
            // Retry places the order again and shows progress; the other button closes the drawer
            // and opens the ticket.
            Dialogger.getRetryOrderDialog(
                requireContext(), {
                    orderViewModel.doOrder()
                    showProgress()
                }, { closeTheDrawerOpenTheTicket() }, it.title, it.message
            ).safeShow(this)
        }
    }

    /**
     * Pads the view by the system bar's bottom inset and sets the top padding to 0; the insets are
     * returned unconsumed to the children.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view: View, insets: WindowInsetsCompat ->
            val bottom = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, 0, view.paddingRight, bottom.bottom) //TODO figure out how to deal with top inset
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    private fun setupListeners() {
        // Back goes up one step in the navigation graph.
        binding.includeBackFab.backBtnFab.setOnClickListener { findNavController().safeNavigateUp() }
        binding.includeCardConfigDate.startDateTlb.setOnClickListener {
            cardDateViewModel
                .startDateDatePickerDialog
                .show(requireActivity().supportFragmentManager, null)
        }
        binding.includeCardConfigDate.endDateTlb.setOnClickListener {
            // COMMUTER20 cards have no free end date; a dialog about the flexible duration is
            // shown instead of the picker.
            if (viewModel.orderType == OrderType.COMMUTER20) {
                Dialogger.showCommuterFlexDurationDialog(requireContext())
                return@setOnClickListener
            }
            cardDateViewModel
                .endDateDatePickerDialog
                .show(requireActivity().supportFragmentManager, null)
        }
        // A switch holds a single listener, so this replaces the one from setupPayment; a terms
        // change now goes through onConfigScreenUpdated.
        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { _, _ -> onConfigScreenUpdated() }

        binding.openProductOptionSelectionBtn.setOnClickListener {
            // The passenger dialog is a radio list of one passenger.
            navigateToPassengerDialog { state ->
                CardConfigFragmentDirections.actionShowPassengerOptionDialog(
                    state,
                    ProductOptionType.RADIO_LIST,
                    maximumPassengerCount = 1,
                    viewModel.orderType
                )
            }
        }
        // Only the view model's renewal state changes here; submitOrder reads it when the order is
        // placed.
        binding.includeCardRenewRow.renewCheckbox.setOnCheckedChangeListener { _, isChecked ->
            viewModel.updateRenewalCheckBoxState(isChecked)
        }
    }

    private fun setupManualZonePickerData() {
        // Manual zone picks make the date fields editable.
        cardDateViewModel.updateAccessibilityForDates(true)
        setupManualZonePickerFlowObservers()
    }

    private fun setupManualZonePickerFlowObservers() {
        // Dialog factories from the date view model are invoked with the context; the factory
        // itself is responsible for showing them.
        cardDateViewModel.popUpDialogShowSharedFlow.collectFlow { dialog ->
            dialog.invoke(requireContext())
        }
    }

    private fun setBuyEnabled(enabled: Boolean) {
        // All enable and disable calls on the buy control go through paymentShard.isViewEnabled.
        paymentShard.isViewEnabled = enabled
    }

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        paymentShard.isViewEnabled = true
        orderViewModel.resetToken()
        BasePromptDialog(
            requireContext()
        )
            .setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
            .show()
    }

    /**
     * Stores the order id for the result handler, then picks the payment path: a non-blank app URI
     * opens the external payment app, anything else opens the payment screen with the order URL.
     */
    private fun onOrderResult(it: OrderResult) {
        Timber.d("Payment: Got order result back: $it")
        tempOrderId = it.orderId
        val mobilePay = !it.mobilePayUri.isNullOrBlank()
        useMobilePay = mobilePay
        if (mobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            //Display external app link and figure out result elsewhere
            try {
                val sendIntent = Intent(Intent.ACTION_VIEW)
                sendIntent.data = Uri.parse(it.mobilePayUri)
                // Launched through payContract so the app's result code is handled with the other
                // payment outcomes.
                payContract.launch(sendIntent)
            } catch (e: ActivityNotFoundException) {
                // If no app can handle the URI, the failure is logged and the buy state is restored.
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                // No app can take the URI, so the progress view is swapped back for the buy
                // control before the failure dialog.
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.visibility = View.GONE
                paymentShard.visibility = View.VISIBLE
                onMobilePayFailed()
            }
            return
        }

        // Both remaining branches open the same payment screen with the order URL; whether a card
        // is set changes only the log line.
        if (it.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            payContract.launch(
                Intent(activity, PaymentActivity::class.java).apply {
                    putExtra("orderUrl", it.reepayUrl)
                },
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
            return
        }
        Timber.i("Payment: Creditcard ${it.card} used for order, everything is good I guess")
        payContract.launch(
            Intent(activity, PaymentActivity::class.java).apply {
                putExtra("orderUrl", it.reepayUrl)
            },
            ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        )
    }

    /**
     * Recomputes the total by the path matching the card result, then rebuilds the validity label
     * from the switch states.
     */
    private fun updatePriceAndValidityArea() {
        if (isManualSelection) {
            updatePriceManual()
        } else {
            updatePriceMainFlow()
        }
        setupValidityAreaLabel()
    }

    /**
     * Does nothing when the card result has no prices, leaving the earlier total on the buy
     * control.
     */
    private fun updatePriceMainFlow() {
        if (!isManualSelection) {
            viewModel.currentCardResult.info.prices?.let { prices ->
                val customerType = cardDateViewModel.customerTypeBasedOnStart.value
                val passengerPrice = prices.getPlainPriceAsDouble(customerType)
                val addOnMetroPrice = prices.getMetroPriceAsDouble(customerType)
                // Each add-on switch shows its price even when unchecked; only checked switches
                // add to the total.
                binding.metroPov.price = addOnMetroPrice
                val metroPrice = addOnMetroPrice.takeIf { binding.metroPov.isChecked }
                    ?: 0.0

                val addOnICPrice = prices.ICPriceAsDouble
                binding.icFirstPov.price = addOnICPrice
                val icPrice = addOnICPrice.takeIf { binding.icFirstPov.isChecked }
                    ?: 0.0

                val addOnDSB1Price = prices.DSBPriceAsDouble
                binding.dsbFirstPov.price = addOnDSB1Price
                // Regional is only counted while the intercity price is 0. Example: plain 500,
                // metro 100 checked, intercity 200 checked, regional 150 checked gives 500 + 100 +
                // 200 + 0 = 800; with intercity unchecked, 500 + 100 + 0 + 150 = 750.
                val dsb1Price = addOnDSB1Price.takeIf { binding.dsbFirstPov.isChecked && icPrice == 0.0 }
                    ?: 0.0

                Timber.d("From/to PRICE| plainPrice $passengerPrice + metroPrice $metroPrice + dsb1Price $dsb1Price + icPrice $icPrice")
                paymentShard.price = passengerPrice + metroPrice + dsb1Price + icPrice
            }
        }
    }

    private fun updatePriceManual() {
        // The day count is increased by one before the price lookup, so a daysBetweenStartAndEnd
        // of 29 is priced as 30 days.
        val daysBetweenStartAndEnd = cardDateViewModel.cardDatesState.value.daysBetweenStartAndEnd + 1
        val customerType = cardDateViewModel.customerTypeBasedOnStart.value
        val numberOfZones = viewModel.currentCardResult.info.noZones
        val isCommuter = viewModel.orderType == OrderType.COMMUTER
        val passengerPrice = serverData.getPlanPrice(customerType, isCommuter, daysBetweenStartAndEnd, numberOfZones)
        var addOnMetroPrice: Number? = serverData.getMetroPrice(customerType, isCommuter, daysBetweenStartAndEnd, numberOfZones)
        val metroConfigured = serverData.isTypeEnabled("Metro")
        // When server data does not enable the "Metro" type, the metro switch price is left
        // untouched and metro adds 0.
        if (!metroConfigured) addOnMetroPrice = null
        var finalMetroPrice = 0.0
        addOnMetroPrice?.let {
            binding.metroPov.price = it.toDouble()
            finalMetroPrice = it.toDouble().takeIf { binding.metroPov.isChecked } ?: 0.0
        }

        val addOnICPrice = serverData.getICPrice(customerType, isCommuter, daysBetweenStartAndEnd, numberOfZones)
        binding.icFirstPov.price = addOnICPrice
        val icPrice = addOnICPrice.takeIf { binding.icFirstPov.isChecked }
            ?: 0.0

        val addOnDSB1Price = serverData.getDSBRegionalPrice(customerType, isCommuter, daysBetweenStartAndEnd, numberOfZones)
        addOnDSB1Price.let {
            // While intercity is counted, the regional switch shows a price of 0, matching its
            // exclusion from the total below.
            if (icPrice > 0.0) {
                binding.dsbFirstPov.price = 0.0
            } else {
                binding.dsbFirstPov.price = it
            }
        }
        val dsb1Price = addOnDSB1Price.takeIf { binding.dsbFirstPov.isChecked && icPrice == 0.0 }
            ?: 0.0
        Timber.d("MANUALPRICE| plainPrice $passengerPrice + metroPrice $finalMetroPrice + dsb1Price $dsb1Price + icPrice $icPrice")
        paymentShard.price = passengerPrice + finalMetroPrice + dsb1Price + icPrice
    }

    private fun validate() {
        // Buying needs accepted terms and a total other than exactly 0.0; either missing disables
        // the buy control.
        if (binding.termsConditionLl.acceptTermsSw.isChecked && paymentShard.price != 0.0) {
            setBuyEnabled(true)
        } else {
            setBuyEnabled(false)
        }
    }

    private val isManualSelection: Boolean
        get() = viewModel.currentCardResult.isManual

    private fun showInfoDialog(category: DialogType) {
        // Each add-on type opens a standard dialog with its own label and information text.
        when (category) {
            DialogType.METRO ->
                Dialogger.showStandardDialog(
                    requireContext(),
                    Translation.cardconfig.includeMetroLabel,
                    Translation.ticketshortcutbar.metroLabelInformation
                )

            DialogType.DSB_REG ->
                Dialogger.showStandardDialog(
                    requireContext(),
                    Translation.cardconfig.includeDSB1Label,
                    Translation.ticketshortcutbar.dsb1LabelInformation
                )

            DialogType.DSB_IC ->
                Dialogger.showStandardDialog(
                    requireContext(),
                    Translation.cardconfig.includeICLabel,
                    Translation.ticketshortcutbar.dsb1ICAddonInformation
                )
        }
    }

    /**
     * Swaps the buy control for a progress text and queues follow-up texts at 20, 40 and 60
     * seconds.
     */
    private fun showProgress(): Unit = with(binding) {
        paymentProgressLl.visibility = View.VISIBLE
        paymentShard.visibility = View.GONE
        paymentProgressTv.text = Translation.ticketconfig.progressLabel
        // Earlier timers are cleared first, so calling again restarts the 20-second count.
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            // Skipped while the fragment is not visible.
            if (isVisible) paymentProgressTv.text = Translation.ticketconfig.longWaitText1
        }, 20_000)
        longWaitHandler.postDelayed({
            if (isVisible) paymentProgressTv.text = Translation.ticketconfig.longWaitText2
        }, 40_000)
        longWaitHandler.postDelayed({
            if (isVisible) paymentProgressTv.text = Translation.ticketconfig.longWaitText3
        }, 60_000)
    }

    private fun showMetroChangeWarning(change: Boolean) {
        // The cancel button puts the metro switch back to the override value; confirming keeps the
        // new state.
        BasePromptDialog(requireContext())
            .setTitle(Translation.cardMetroChangeDialog.title)
            .setMessage(
                if (change) Translation.cardMetroChangeDialog.messageActivated
                else Translation.cardMetroChangeDialog.messageDeactivated
            )
            .setPositiveButton(Translation.cardMetroChangeDialog.okBtn) { dialog -> dialog.dismiss() }
            .setNegativeButton(Translation.cardMetroChangeDialog.cancelBtn) { dialog ->
                viewModel.overrideMetro?.let {
                    binding.metroPov.toggleChecked(
                        it
                    )
                }
                dialog.dismiss()
            }
            .show()
    }

    private fun showDSB1ChangeWarning(change: Boolean) {
        // Cancel sets the switch named by dsb1WarningForIC to the opposite of the new state, then
        // reprices.
        BasePromptDialog(requireContext())
            .setTitle(Translation.cardDSB1ChangeDialog.title)
            .setMessage(
                if (change) Translation.cardDSB1ChangeDialog.messageActivated
                else Translation.cardDSB1ChangeDialog.messageDeactivated
            )
            .setPositiveButton(Translation.cardDSB1ChangeDialog.okBtn) { dialog -> dialog.dismiss() }
            .setNegativeButton(Translation.cardDSB1ChangeDialog.cancelBtn) { dialog ->
                if (dsb1WarningForIC) {
                    binding.icFirstPov.toggleChecked(
                        !change
                    )
                } else {
                    binding.dsbFirstPov.toggleChecked(
                        !change
                    )
                }
                updatePriceAndValidityArea()
                dialog.dismiss()
            }
            .show()
    }

    private fun showMetroDeselectWarning() {
        // Every way out except confirming (cancel, dismiss, close button) re-checks metro and
        // reprices; only the deselect button leaves it unchecked.
        val hideFun: (dialog: Dialog) -> Unit = {
            binding.metroPov.toggleChecked(true)
            updatePriceAndValidityArea()
            it.dismiss()
        }
        BasePromptDialog(requireContext())
            .setTitle(Translation.cardmetroexclusiondialog.headerLabel)
            .setMessage(Translation.cardmetroexclusiondialog.messageText)
            .setPositiveButton(Translation.cardmetroexclusiondialog.deselectButton) { it.dismiss() }
            .setNegativeButton(Translation.defaultSection.cancel, hideFun)
            .setOnDialogCancelListener(hideFun)
            .setOnDialogCloseButtonListener(hideFun)
            .show()
    }

    /**
     * Create order in backend and after get result jump to payment
     *
     * @param card the credit card selected for the payment, if any
     * @param mobilePay pay with MobilePay
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        // Records the configure step, locks the buy control and shows progress before the order
        // request goes out.
        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Configure))
        TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
        paymentShard.isViewEnabled = false
        showProgress()
        val isCommuter20 = viewModel.orderType == OrderType.COMMUTER20
        // Regional is ordered only without intercity, the same exclusion used for pricing.
        val hasDSB1 = binding.dsbFirstPov.isChecked && !binding.icFirstPov.isChecked

        //update dates from cardDateViewModel
        viewModel.currentCardResult.let {
            // The first two components of the current date state are copied onto the card result,
            // so the order uses the dates last picked, not those the card was loaded with.
            val (validFrom, validTo) = cardDateViewModel.cardDatesState.value
            it.validFrom = validFrom
            it.validTo = validTo
            // The card result, add-on choices, card, passenger type, payment-app flag, order type
            // and renewal state all go into one order request; its outcome returns through
            // newOrderResult or viewErrorFlow.
            orderViewModel.orderCommuterCard(
                it,
                hasDSB1,
                icFirstExt = binding.icFirstPov.isChecked,
                metroExt = binding.metroPov.isChecked,
                card,
                cardDateViewModel.customerTypeBasedOnStart.value,
                mobilePay,
                isCommuter20,
                viewModel.renewalCheckBoxChecked.value
            )
        }
    }

    /**
     * Selects the title and text in showInfoDialog for each add-on's info button.
     */
    private enum class DialogType {
        METRO, DSB_REG, DSB_IC
    }

}
