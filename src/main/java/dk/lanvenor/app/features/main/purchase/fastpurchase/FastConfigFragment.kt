/*
 * Configures and buys a zone ticket in a short flow: passenger counters for adults, children and
 * seniors, plus optional DSB 1' and bicycle add-ons, are filled from the view model's saved ticket
 * config or the customer's own passenger type. Every counter change and the terms switch run
 * onConfigScreenUpdated, which resets the order token, recomputes the total, re-checks whether
 * buying is allowed and refreshes the validity label. Pressing buy on the payment shard calls
 * submitOrder, which asks OrderViewModel to order the ticket. The resulting OrderResult arrives
 * through the newOrderResult flow and launches a card payment window or the MobilePay app through
 * payContract. Its result code decides whether completePurchase opens the ticket screen through
 * exitContract. tempOrderId and useMobilePay carry state from onOrderResult to completePurchase.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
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
import dk.lanvenor.app.arch.extensions.safeNavigate
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.FastPurchaseEvent
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.StringUtil
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.databinding.FragmentFastConfigBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptions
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
 * Hilt-injected fragment that also acts as the IConfigHandler, so the passenger option dialog flow
 * can read productOptionViews and call back into onConfigScreenUpdated.
 */
@AndroidEntryPoint
class FastConfigFragment : Hilt_FastConfigFragment(R.layout.fragment_fast_config), IConfigHandler {
    private val binding by viewBinding(FragmentFastConfigBinding::bind)
    /**
     * Order id from the latest OrderResult; kept here because the payment activity's result
     * carries no order id, yet completePurchase needs one. It is empty until the first order
     * result arrives.
     */
    private var tempOrderId = ""
    /**
     * Set in onOrderResult and forwarded to TicketActivity as the "mobilepay" extra.
     */
    private var useMobilePay = false
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    private val orderViewModel: OrderViewModel by activityViewModels()
    private val viewModel: FastConfigViewModel by viewModels()

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    @Inject
    lateinit var serverData: ServerDataRepository

    @Inject
    lateinit var customerManager: CustomerManager

    private lateinit var paymentShard : CardSelectPaymentShard

    /**
     * Recomputed on each read and lists only the passenger counters the zone rules allow buying,
     * in the order adult, child, senior. With null zoneRules the list is empty, and the add-on
     * counters are never included.
     */
    override val productOptionViews: List<PassengerProductOptionView> get() {
        val availProducts = viewModel.sourceFareset.zoneRules
        //It may be the case that not all products are sold?
        return buildList {
            if (availProducts?.canBuyAdultTicket == true) {
                add(binding.fastAdultsPov)
            }
            if (availProducts?.canBuyChildTicket == true) {
                add(binding.fastChildrenPov)
            }
            if (availProducts?.canBuyPensionerTicket == true) {
                add(binding.fastSeniorsPov)
            }
        }
    }

    /**
     * The steps run in this order because validate reads paymentShard.price, which updatePrice
     * sets just before.
     */
    override fun onConfigScreenUpdated() {
        orderViewModel.resetToken() //We need to request a fresh token on config change
        updatePrice()
        validate()
        setupValidityAreaLabel()
    }

    // Poor man's Navigation To Exit
    private val exitContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The returned result is ignored; any return from TicketActivity, including a cancel,
        // leads to closeTheDrawerOpenTheTicket.
        closeTheDrawerOpenTheTicket()
    }

    /**
     * Runs on the main looper and holds the delayed "long wait" texts posted by showProgress. They
     * are cleared when a payment result arrives, when MobilePay cannot start and when the view is
     * destroyed.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message, so no delayed text update
        // touches a destroyed binding.
        longWaitHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Shared by the card PaymentActivity and the MobilePay ACTION_VIEW intent, so its result codes
     * cover both payment routes.
     */
    private val payContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // Results that arrive while the fragment is not visible are dropped before any view is
        // touched.
        if (!isVisible) return@registerForActivityResult
        longWaitHandler.removeCallbacksAndMessages(null)
        binding.paymentProgressLl.visibility = View.GONE
        paymentShard.setVisibility(View.VISIBLE)
        // Result code -2 is handled as a capture failure, RESULT_OK as success and RESULT_CANCELED
        // as a user cancel. Codes 1 and 2 are logged as MobilePay outcomes. Any other code only
        // restores the payment view and leaves the buy state as it was.
        if (it.resultCode == -2) {
            Timber.w("Payment: Failure!!")
            setBuyEnabled(true)
            BasePromptDialog(requireContext()).setTitle(Translation.error.errorTitle)
                .setMessage(Translation.payment.errorCaptureFailed).setPositiveButton(Translation.defaultSection.ok) {
                    it.dismiss()
                }.show()
            // The token is reset after a failure so that the next buy attempt requests a fresh
            // one.
            orderViewModel.resetToken()
        } else if (it.resultCode == Activity.RESULT_OK) {
            Timber.w("Payment: Success!!")
            setBuyEnabled(false)
            // tempOrderId was stored by onOrderResult before this payment window was launched.
            completePurchase(tempOrderId)
        } else if (it.resultCode == Activity.RESULT_CANCELED) {
            setBuyEnabled(true)
            Timber.w("Payment: Cancelled")
            BasePromptDialog(requireContext()).setTitle(Translation.error.paymentCanceledTitle)
                .setMessage(Translation.error.paymentCanceledInfo).setPositiveButton(Translation.defaultSection.ok) {
                    it.dismiss()
                }.show()
            orderViewModel.resetToken()
        } else if (it.resultCode == 1) {
            Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
            onMobilePayFailed()
        } else if (it.resultCode == 2) {
            Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
            // Code 2 is still treated as a completed purchase: buying is disabled and the ticket
            // screen opens.
            setBuyEnabled(false)
            completePurchase(tempOrderId)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flow collection is set up here, once per fragment instance. Handlers that touch views,
        // such as the error handler, check isVisible first.
        setupFlows()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.layoutHolder.isFocusableInTouchMode = true
        binding.layoutHolder.requestFocus()
        // Keep the drawer size hint in sync with the scroll view height
        view.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom ->
            mapOperationViewModel.setDrawerSizeHint(binding.nestedScrollView2.height)
        }
        // Must run first because setupUI adds the shard to the layout and setupListeners assigns
        // its callbacks; reading the lateinit paymentShard before this would throw
        // UninitializedPropertyAccessException.
        setupPaymentShard()
        setupListeners()
        setupUI()
        // Counters are set up before the label, price and validation steps, since those read the
        // counters' counts and totals.
        setupPovs()
        setupAddonPovs()
        setupValidityAreaLabel()
        updatePrice()
        validate()
        setupMap()
        // Repeats the label, price and validation steps and also resets the order token.
        onConfigScreenUpdated()
    }

    /**
     * The top padding is forced to 0 and the bottom padding follows the system bar inset, so
     * content stays above the navigation bar. The insets are returned unconsumed.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view: View, insets: WindowInsetsCompat ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, 0, view.paddingRight, systemBars.bottom)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * The shard is inserted at index 0, ahead of the holder's other children. With a zone amount
     * of 3, the title reads "3" plus the zones label, and the validity comes from
     * getTimeValidity("3") formatted as hours and minutes. When zoneRules is null the header texts
     * are not set.
     */
    fun setupUI() {
        binding.fastPaymentHolderFl.addView(paymentShard, 0)
        binding.termsConditionLl.acceptTermsTv.setupTermsAndCondition()
        binding.includeDepartureDateTime.root.visibility =
            if (viewModel.isDatePickerShowed) View.VISIBLE else View.GONE
        binding.includeTitleHeader.departureLl.visible()
        binding.includeTitleHeader.departureTimeTv.gone()
        viewModel.sourceFareset.zoneRules?.let { zoneRule ->
            val sourceResult = viewModel.zoneResult
            val title = "${sourceResult.amount} ${Translation.ticketconfig.zonesLabel}"
            val timeAllowed = zoneRule.getTimeValidity(sourceResult.amount.toString())
            binding.includeTitleHeader.titleTv.text = title
            binding.includeTitleHeader.departureDateTv.text = "${Translation.ticketconfig.validLabel} ${StringUtil.getHourAndMinutesLabelFromMinutes(timeAllowed)}"
            binding.includeTitleHeader.titleTv.contentDescription = "${Translation.ticketshortcutbar.zoneLabel} $title"
        }
    }

    /**
     * Builds one entry per counter whose count is above zero, in the order adult, senior, child,
     * bicycle, DSB. For example, 2 adults, 1 child and 1 bicycle give three entries: ZONE/ADULT 2,
     * ZONE/CHILD 1 and BICYCLE/BIKE 1.
     */
    private fun addTicketOptions(): ArrayList<TicketOptions> {
        val ticketOptions = arrayListOf<TicketOptions>().apply {
            if (binding.fastAdultsPov.count > 0) {
                add(TicketOptions(type = TicketTypeValue.ZONE, passengerType = PassengerType.ADULT, amount = binding.fastAdultsPov.count))
            }
            if (binding.fastSeniorsPov.count > 0) {
                add(TicketOptions(type = TicketTypeValue.ZONE, passengerType = PassengerType.SENIOR, amount = binding.fastSeniorsPov.count))
            }
            if (binding.fastChildrenPov.count > 0) {
                add(TicketOptions(type = TicketTypeValue.ZONE, passengerType = PassengerType.CHILD, amount = binding.fastChildrenPov.count))
            }
            if (binding.fastBicyclePov.count > 0) {
                add(TicketOptions(type = TicketTypeValue.BICYCLE, passengerType = PassengerType.BIKE, amount = binding.fastBicyclePov.count))
            }
            if (binding.fastDsbFirstPov.count > 0) { //ADDON DSB
                // The DSB add-on is sent with the DSB1REGIONAL type and the ADULT passenger type,
                // whichever passengers were chosen.
                add(TicketOptions(type = TicketTypeValue.DSB1REGIONAL, passengerType = PassengerType.ADULT, amount = binding.fastDsbFirstPov.count))
            }
        }
        return ticketOptions
    }

    /**
     * Only updates the labels when zone tickets can be sold; otherwise they keep whatever text
     * they had.
     */
    private fun setupValidityAreaLabel() {
        val availZoneProducts = viewModel.sourceFareset.zoneRules
        val ptoGroupId = viewModel.sourceFareset.id
        if (availZoneProducts?.canSellZoneTicket() == true) {
            binding.validityAreaLl.validityAreaTv.text = ValidityAreaUtils.getPTOAreaLabel(ptoGroupId)
            // regionalValid is null when the DSB counter is hidden, true when its count is
            // non-zero and false when it is zero. A null add-on text hides the extra line.
            val addonText = ValidityAreaUtils.getAddonText(dsb1Valid = null, metroValid = null,
                regionalValid = binding.fastDsbFirstPov.takeIf { it.visibility == View.VISIBLE }?.count?.let { it != 0 })
            if (addonText != null) {
                binding.validityAreaLl.additionalInfoAreaTv.visible()
                binding.validityAreaLl.additionalInfoAreaTv.text = addonText
            } else {
                binding.validityAreaLl.additionalInfoAreaTv.gone()
            }
        }
    }

    private fun setupAddonPovs() {
        val availZoneProducts = viewModel.sourceFareset.zoneRules
        // The DSB 1' add-on needs both the fare rules and the view model's flag to allow it.
        val showDSB1Regional = if (availZoneProducts?.canIncludeDsb1InRegionalTrain == true) {
            viewModel.isDSBRegionalAllowed
        } else false
        if (showDSB1Regional) {
            binding.fastDsbFirstPov.apply {
                visible()
                text = Translation.ticketconfig.dsb1Label
                addInfoButton {
                    Dialogger.showStandardDialog(
                        requireContext(),
                        Translation.ticketconfig.dsb1Label,
                        Translation.validity.dsb1RegionalValid
                    )
                }
                // Seeded from the saved ticket config, or 0 when there is none.
                val regAddonCount = viewModel.ticketConfig?.ticketAddons?.dsbRegional ?: 0
                count = regAddonCount
                price = serverData.ringZoneDSB1ExtensionPrice
                productOptionChangeCallback = {
                    onConfigScreenUpdated()
                }
            }
        }
        // The bicycle add-on is offered only when the chosen zones include metro zones.
        val hideBicycle = !ZoneMap.hasMetroZones(viewModel.zoneResult.zonesIds)
        if (!hideBicycle) {
            binding.fastBicyclePov.apply {
                visible()
                text = Translation.metroBicycleConfig.bicycleTicketLabel
                price = serverData.ringZoneBicyclePrice
                addInfoButton {
                    Dialogger.showStandardDialog(
                        requireContext(),
                        Translation.ticketconfig.bicycleTicketLabel,
                        Translation.validity.bikeMetro
                    )
                }
                count = viewModel.ticketConfig?.ticketAddons?.bicycle ?: 0
                productOptionChangeCallback = {
                    if (count == 1) {
                        Dialogger.showBikeMetroTicketWarningDialog(requireContext())
                    }
                    onConfigScreenUpdated()
                }
            }
        }
        // The add-on section is hidden only when neither add-on is shown.
        binding.addonContainer.visibility = if (hideBicycle && !showDSB1Regional) View.GONE else View.VISIBLE
    }

    /**
     * Resets the token and tracks the Payed step. Posting to the view defers the launch to a later
     * main-thread message, and the launch happens only if the fragment is at least STARTED by
     * then; otherwise the ticket screen is not opened.
     */
    private fun completePurchase(orderId: String) {
        orderViewModel.resetToken()
        trackingManager.trackFastPurchase(FastPurchaseEvent(step = Step.Payed))
        requireView().post {
            val intent = Intent(context, TicketActivity::class.java).apply {
                putExtra("order", orderId)
                putExtra("mobilepay", useMobilePay)
                putExtra("showPurchaseAnim", true)
            }
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(intent)
            }
        }
    }

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        setBuyEnabled(true)
        orderViewModel.resetToken()
        BasePromptDialog(requireContext()).setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError).setPositiveButton(Translation.defaultSection.ok) {
                it.dismiss()
            }.show()
    }

    /**
     * The order id is stored before any branch runs. A null or blank mobilePayUri selects the card
     * route: with or without a saved card, the same PaymentActivity opens with reepayUrl, and only
     * the log line differs. Otherwise the MobilePay URI opens with ACTION_VIEW.
     */
    private fun onOrderResult(result: OrderResult) {
        Timber.d("Payment: Got order result back: $result")
        tempOrderId = result.orderId
        if (result.mobilePayUri.isNullOrBlank()) {
            useMobilePay = false
            if (result.card == null) {
                Timber.w("Payment: No card was specified starting payment window...")
                val intent = Intent(activity, PaymentActivity::class.java)
                intent.putExtra("orderUrl", result.reepayUrl)
                payContract.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
            } else {
                Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
                val intent = Intent(activity, PaymentActivity::class.java)
                intent.putExtra("orderUrl", result.reepayUrl)
                payContract.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
            }
        } else {
            useMobilePay = true
            Timber.w("Payment: MobilePay starting payment window...")
            // The exception is caught so a missing MobilePay app does not crash the screen; the
            // payment view comes back and the user is told.
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(result.mobilePayUri)
                payContract.launch(intent)
            } catch (activityNotFound: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                // This mirrors the cleanup in payContract, since no activity result will arrive
                // when the launch fails.
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.visibility = View.GONE
                paymentShard.setVisibility(View.VISIBLE)
                onMobilePayFailed()
            }
        }
    }

    /**
     * The buy button's enabled state lives in the payment shard.
     */
    private fun setBuyEnabled(enabled: Boolean) {
        paymentShard.isViewEnabled = enabled
    }

    private fun setupFlows() {
        collectFlow(flow = orderViewModel.newOrderResult, body = ::onOrderResult)
        // On an order error the dialog is shown, buying is re-enabled and the shard replaces the
        // progress view with an animated transition.
        collectFlow(flow = orderViewModel.viewErrorFlow) {
            if (!isVisible) return@collectFlow
            showErrorDialog(it)
            setBuyEnabled(true)
            TransitionManager.beginDelayedTransition(binding.fastPaymentHolderFl)
            paymentShard.viewVisibility = View.VISIBLE
            binding.paymentProgressLl.visibility = View.GONE
        }
        // Retrying calls doOrder again and shows the progress view; closing leaves the screen
        // through closeTheDrawerOpenTheTicket.
        collectFlow(orderViewModel.retryDialogEvent) {
            Dialogger.getRetryOrderDialog(
                requireContext(),
                makeOrderAgainAction = {
                    orderViewModel.doOrder()
                    showProgress()
                },
                closeAction = { closeTheDrawerOpenTheTicket() },
                title = it.title,
                message = it.message
            ).safeShow(this)
        }
        collectFlow(flow = viewModel.timePickerLabel, body = {
            binding.includeDepartureDateTime.departureDatePickerBtn.text = it
        })
    }

    private fun setupListeners() {
        // On API 33 and later the typed getSerializable is used; on older versions the untyped
        // call is used with a safe cast. The departure flag is only checked for presence, and both
        // values must be non-null for the time to change.
        setFragmentResultListener("ScrollableDateTimePickerDialog_BUNDLE_TAG") { requestKey, bundle ->
            val dateResult = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                bundle.getSerializable("SHARED_DATE_TAG", OffsetDateTime::class.java)
            else bundle.getSerializable("SHARED_DATE_TAG") as? OffsetDateTime
            val isDeparture =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) bundle.getSerializable("SHARED_IS_DEPARTURE_TAG", Boolean::class.javaObjectType)
                else bundle.getSerializable("SHARED_IS_DEPARTURE_TAG") as? Boolean
            if (dateResult != null && isDeparture != null) {
                viewModel.changeDepartureTime(dateResult)
            } else {
                Timber.d("No data from ScrollableDateTimePickerDialog")
            }
        }
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }
        binding.openProductOptionSelectionBtn.setOnClickListener {
            // The passenger limit comes from the zone rules, or Int.MAX_VALUE when there are none.
            navigateToPassengerDialog { productOptions: ProductOptions ->
                FastConfigFragmentDirections.actionShowPassengerOptionDialog(
                    productOption = productOptions,
                    productOptionType = ProductOptionType.COUNT_SELECT_LIST,
                    maximumPassengerCount = viewModel.sourceFareset.zoneRules?.maximumPassengersSameTicket ?: Int.MAX_VALUE,
                    orderType = OrderType.ZONE
                )
            }
        }

        binding.includeDepartureDateTime.departureDatePickerBtn.setOnClickListener {
            val zoneTicket = viewModel.sourceFareset.zoneRules
            if (zoneTicket?.allowFutureDepartureDate == true) {
                // 60 is used when the rules give no presale period.
                val futurePeriod = viewModel.sourceFareset.zoneRules?.presalePeriod ?: 60
                val action = FastConfigFragmentDirections.actionShowScrollableDateTimePicker(futurePeriod, true, viewModel.startTime, true)
                findNavController().safeNavigate(action)
            } else {
                context?.let { Dialogger.showTimePickerDisallowedDialog(it) }
            }
        }

        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { _, _ ->
            onConfigScreenUpdated()
        }
        // The buy press is always accepted; the purchase itself starts from startPaymentCallback.
        paymentShard.buyPressedCallback = { true }
        // Of the four values, only the card and the MobilePay choice reach submitOrder.
        paymentShard.startPaymentCallback = { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
            submitOrder(card, mobilePay)
        }
    }

    /**
     * A route line is drawn only when a journey result exists; the zone area is always drawn.
     */
    private fun setupMap() {
        viewModel.journeyResult?.let { result ->
            mapOperationViewModel.drawExtraRouteLine(result.waypoints)
        }
        mapOperationViewModel.drawZoneArea(viewModel.zoneResult.zonesIds, viewModel.sourceLocation)
    }

    private fun setupPaymentShard(){
        paymentShard = CardSelectPaymentShard(requireContext())
        paymentShard.text = Translation.ticketconfig.buyTicketLabel
    }

    /**
     * Without zone rules an error dialog is shown, its callback navigates up, and no counter is
     * set up. Prices are looked up by the zone count as a string: an amount of 4 reads key "4",
     * and a missing key passes a null price.
     */
    private fun setupPovs() {
        val availZoneProducts = viewModel.sourceFareset.zoneRules
        if (availZoneProducts == null) {
            showErrorDialog(StdError()) {
                findNavController().safeNavigateUp()
            }
            return
        }
        val zones = viewModel.zoneResult.amount.toString()
        // The customer's own passenger type is only known when a birthday is set
        val customerType = if (customerManager.customer.getBirthday() != null) {
            customerManager.customer.getCustomerType()
        } else null
        if (availZoneProducts.canBuyAdultTicket) {
            binding.fastAdultsPov.setDisplayProperties(
                Translation.ticketconfig.adultLabel, PassengerType.ADULT,
                availZoneProducts.adultZonePrices?.get(zones)?.getPriceAsDouble(),
                addCountWhen(customerType, PassengerType.ADULT)
            )
        }
        if (availZoneProducts.canBuyChildTicket) {
            binding.fastChildrenPov.setDisplayProperties(
                Translation.ticketconfig.childLabel, PassengerType.CHILD,
                availZoneProducts.childZonePrices?.get(zones)?.getPriceAsDouble(),
                addCountWhen(customerType, PassengerType.CHILD)
            )
        }
        if (availZoneProducts.canBuyPensionerTicket) {
            binding.fastSeniorsPov.setDisplayProperties(
                Translation.ticketconfig.seniorLabel, PassengerType.SENIOR,
                availZoneProducts.seniorZonePrices?.get(zones)?.getPriceAsDouble(),
                addCountWhen(customerType, PassengerType.SENIOR)
            )
        }
    }

    /**
     * A count saved in the ticket config for this type wins. With no saved passengers at all, 1
     * goes to the customer's own type, or to ADULT when that type is unknown. For example, a CHILD
     * customer gets child 1 and adult 0, while a customer with no birthday gets adult 1. If
     * passengers were saved but this type is absent, the count is 0.
     */
    private fun addCountWhen(customerType: PassengerType?, whichType: PassengerType) : Int {
        return viewModel.ticketConfig?.passengers?.get(whichType)
            ?: if (viewModel.ticketConfig?.passengers.isNullOrEmpty()) {
                when {
                    customerType == null &&  whichType == PassengerType.ADULT -> 1
                    whichType == customerType -> 1
                    else -> 0
                }
            } else 0
    }

    /**
     * Swaps the shard for the progress view. Pending callbacks are removed first so repeated calls
     * do not stack, after which the text changes at 20, 30 and 40 seconds, each only if the
     * fragment is still visible.
     */
    private fun showProgress() {
        binding.paymentProgressLl.visibility = View.VISIBLE
        paymentShard.setVisibility(View.GONE)
        binding.fastPaymentProgressTv.text = Translation.ticketconfig.progressLabel
        // To soften the wait experience
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({ if (isVisible) binding.fastPaymentProgressTv.text = Translation.ticketconfig.longWaitText1 }, 20_000)
        longWaitHandler.postDelayed({ if (isVisible) binding.fastPaymentProgressTv.text = Translation.ticketconfig.longWaitText2 }, 30_000)
        longWaitHandler.postDelayed({ if (isVisible) binding.fastPaymentProgressTv.text = Translation.ticketconfig.longWaitText3 }, 40_000)
    }

    /**
     * With a zone amount below 1 this returns silently, leaving buying enabled and showing no
     * progress. Otherwise it tracks the Configure step, disables buying and shows progress. The
     * outcome arrives later through newOrderResult or the error flow.
     */
    private fun submitOrder(creditCard: CreditCard?, mobilePay: Boolean) {
        val zoneResult = viewModel.zoneResult
        val ticketOptions = addTicketOptions()
        if (zoneResult.amount < 1) return
        trackingManager.trackFastPurchase(FastPurchaseEvent(step = Step.Configure))
        TransitionManager.beginDelayedTransition(binding.fastPaymentHolderFl)
        setBuyEnabled(false)
        showProgress()
        orderViewModel.orderZoneTicket(
            zoneResult.start,
            zoneResult.amount,
            ticketOptions,
            viewModel.startTime,
            creditCard,
            mobilePay,
            SearchType.MAP_CLICK,
            SearchType.Unknown,
            viewModel.sourceFareset.id,
            viewModel.sourceName
        )
    }

    /**
     * Sums the totals of all five counters, hidden ones included, and stores the result in the
     * shard, which validate reads.
     */
    private fun updatePrice() {
        val total =
            binding.fastAdultsPov.total +
            binding.fastChildrenPov.total +
            binding.fastSeniorsPov.total +
            binding.fastBicyclePov.total +
            binding.fastDsbFirstPov.total
        paymentShard.price = total
    }

    /**
     * The checks run in order: a total of exactly 0.0 or unchecked terms disables buying. With no
     * passengers, a DSB or bicycle add-on alone is enough. For example, 0 passengers, 1 bicycle,
     * the terms accepted and a non-zero total enable buying.
     */
    private fun validate() {
        if (paymentShard.price == 0.0) {
            setBuyEnabled(false)
            return
        }
        if (!binding.termsConditionLl.acceptTermsSw.isChecked) {
            setBuyEnabled(false)
            return
        }
        if (binding.fastAdultsPov.count <= 0 && binding.fastChildrenPov.count <= 0 && binding.fastSeniorsPov.count <= 0) {
            if (binding.fastDsbFirstPov.count > 0) { //accept addons without ticket
                setBuyEnabled(true)
            } else if (binding.fastBicyclePov.count > 0) { //accept addons without ticket
                setBuyEnabled(true)
            } else setBuyEnabled(false)
        } else setBuyEnabled(true)
    }
}
