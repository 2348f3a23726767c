/*
 * Lets the user configure and pay for an addon-zone ticket for one zone, then opens the bought
 * ticket. The fragment reads zone, prices and any preset counts from its own view model, and sends
 * orders and receives results through the activity-scoped OrderViewModel. Control runs from the
 * payment shard's start callback to submitOrder, then from the newOrderResult flow to
 * onOrderResult, which launches MobilePay or PaymentActivity through payContract. A successful
 * result leads to completePurchase and, through exitContract, to TicketActivity. tempOrderId,
 * useMobilePay and longWaitHandler carry state between these steps. Each config change resets the
 * order token and re-checks whether buying is allowed.
 */
package dk.lanvenor.app.features.main.purchase.addonzone

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.accessibility.AccessibilityEvent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.AddonPurchaseEvent
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.SearchType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.ServicesUtils
import dk.lanvenor.app.databinding.FragmentTicketConfigBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import timber.log.Timber

/**
 * Here you can configure addon-zone tickets.
 */
@AndroidEntryPoint
class AddonZoneConfigFragment :
    Hilt_AddonZoneConfigFragment(R.layout.fragment_ticket_config),
    IConfigHandler {
    /**
     * Read in setupPovs, where the customer's birthday and type choose the first passenger counts.
     */
    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    /**
     * Records the Configure step when an order starts and the Payed step when it completes.
     */
    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var serverData: ServerDataRepository

    /**
     * Bound to the fragment's view, so it can be used only between onViewCreated and
     * onDestroyView.
     */
    private val binding by viewBinding(FragmentTicketConfigBinding::bind)

    /**
     * Activity-scoped, so order state and the order token are shared with other screens in the
     * same activity.
     */
    private val orderViewModel by activityViewModels<OrderViewModel>()
    private val mapOperationViewModel by activityViewModels<MapOperationViewModel>()
    /**
     * Fragment-scoped source of zoneId, zoneName, the adult and child prices, ticketConfig and
     * fareset used below.
     */
    private val viewModel by viewModels<AddonZoneConfigViewModel>()

    /**
     * Observe when the exitContract is used to open a activity.
     * This should also close this drawer!
     */
    private val exitContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Runs for any result code from the launched activity, including a cancel.
            closeTheDrawerOpenTheTicket()
        }

    /**
     * Holds the three delayed progress-text updates posted by showProgress. It is cleared when a
     * payment result arrives, when MobilePay cannot be launched, when progress restarts and in
     * onDestroyView, so that no pending update writes to a destroyed binding.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * Observer used when starting the payment-activity.
     */
    private val payContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Stop pending long-wait messages; calling this again does nothing.
            longWaitHandler.removeCallbacksAndMessages(null)
            if (!isResumed) {
                // Undo the progress state from showProgress before handling the result code.
                binding.paymentProgressLl.gone()
                paymentShard.visible()
                // Result codes with no branch here only hide the progress and show the shard
                // again, which stays in whatever enabled state it had.
                when (it.resultCode) {
                    Activity.RESULT_OK -> {
                        Timber.w("Payment: Success!!")
                        // Keep buy disabled so the same order cannot be paid again while the
                        // ticket opens.
                        paymentShard.isViewEnabled = false
                        // tempOrderId was set by onOrderResult before this payment activity was
                        // launched.
                        completePurchase(tempOrderId)
                    }
                    Activity.RESULT_CANCELED -> {
                        paymentShard.isViewEnabled = true
                        Timber.w("Payment: Cancelled")
                        BasePromptDialog(requireContext())
                            .setTitle(Translation.error.paymentCanceledTitle)
                            .setMessage(Translation.error.paymentCanceledInfo)
                            .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
                            .show()

                        // A cancelled payment resets the token, so the next buy goes through a new
                        // order.
                        orderViewModel.resetToken()
                    }
                    // Result code 1 gets the same handling as a MobilePay app that could not be
                    // started.
                    1 -> {
                        Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                        onMobilePayFailed()
                    }
                    // Result code 2 is logged as an error but still completes the purchase, just
                    // as RESULT_OK does.
                    2 -> {
                        Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                        paymentShard.isViewEnabled = false
                        completePurchase(tempOrderId)
                    }
                    -2 -> {
                        Timber.w("Payment: Failure!!")
                        paymentShard.isViewEnabled = true
                        BasePromptDialog(requireContext())
                            .setTitle(Translation.error.errorTitle)
                            .setMessage(Translation.payment.errorCaptureFailed)
                            .setPositiveButton(Translation.defaultSection.ok) { d ->
                                d.dismiss()
                            }
                            .show()

                        orderViewModel.resetToken()
                    }
                }
            }
        }
    /**
     * Created in setupPaymentShard from onViewCreated; it must exist before setupListeners and
     * onConfigScreenUpdated use it.
     */
    private lateinit var paymentShard: CardSelectPaymentShard

    // Whether the current order is paid with MobilePay.
    private var useMobilePay = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Flows are set up once per fragment instance in onCreate, not again each time the view is
        // rebuilt.
        setupFlows()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending long-wait updates would write to the binding after the view is gone.
        longWaitHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // On every layout change the map view model gets the container's current height as the
        // drawer size hint.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapOperationViewModel.setDrawerSizeHint(binding.mainContainer.height)
        }

        // Order matters: the shard must exist before listeners attach its callbacks, and the
        // passenger views must hold their first counts before onConfigScreenUpdated computes the
        // price and runs validate.
        setupPaymentShard()
        setupUI()
        setupListeners()
        setupPovs()
        setupMap()
        // Initially make sure buy-button is not clickable.
        onConfigScreenUpdated()
    }

    private fun setupMap() {
        // Center the camera and draw the selected zone.
        mapOperationViewModel.initCameraDot()
        // Only this one zone is drawn, which is also the only zone later passed to
        // orderZoneTicket.
        mapOperationViewModel.drawZoneArea(
            listOf(viewModel.zoneId)
        )
    }

    private fun setupPaymentShard() {
        // Index 0 below places the shard before any other child of paymentHolderFl.
        paymentShard = CardSelectPaymentShard(requireContext()).apply {
            text = Translation.ticketconfig.buyTicketLabel
        }
        // Add the created shard to ui
        binding.paymentHolderFl.addView(paymentShard, 0)
    }

    override fun applyInsets(v: View) {
        // Left and right padding are kept, top padding is forced to 0 and bottom padding follows
        // the system-bar inset.
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            // We just use the bottom inset value here
            val systemNavInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(view.paddingLeft, 0, view.paddingRight, systemNavInsets.bottom)
            // Return the inset, we didn't consume.
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // Returning the insets unchanged lets other views receive them as well.
            insets
        }
    }

    private fun setupUI() = binding.run {
        // We just hide these parts for now
        includeSrcDestIndicator.root.gone()
        addonContainer.gone()
        includeDepartureDateTime.root.gone()

        root.contentDescription = Translation.ticketdescription.addonTicket
        // When accessibility is on, a focus event on the root gives services the content
        // description set just above.
        if (ServicesUtils.isAccessibilityEnabled(requireContext())) {
            AccessibilityEvent.obtain().apply {
                eventType = AccessibilityEvent.TYPE_VIEW_FOCUSED
                binding.root.sendAccessibilityEventUnchecked(this)
            }
        }

        // Setup common things
        termsConditionLl.acceptTermsTv.setupTermsAndCondition()

        // The label and info text are set once here; updateValidityInfoText also runs on every
        // config change.
        setupValidityAreaLabel()
        updateValidityInfoText()
    }

    /**
     * The purchase is complete!
     * Open the ticket viewer.
     */
    private fun completePurchase(orderId: String) {
        // The purchase is done, so the token is reset before the ticket opens.
        orderViewModel.resetToken()

        trackingManager.trackAddonPurchase(AddonPurchaseEvent(step = Step.Payed))

        // Show the ticket with the ticket-purchase-animation.
        requireView().post { // defer to next loop, since this view might be destroyed after close / starting activity.
            // Extras for TicketActivity: the order id, whether MobilePay was used, and a flag to
            // play the purchase animation.
            val ticketIntent = Intent(context, TicketActivity::class.java).apply {
                putExtra("order", orderId)
                putExtra("mobilepay", useMobilePay)
                putExtra("showPurchaseAnim", true)
            }

            // Only launch if lifecycle has reached at least started state.
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // Launched through exitContract, so returning from the ticket viewer calls
                // closeTheDrawerOpenTheTicket. If the lifecycle is below STARTED, nothing is
                // launched.
                exitContract.launch(ticketIntent)
            }
        }
    }

    /**
     * Empty until the first order result arrives; payContract reads it when a payment succeeds.
     */
    private var tempOrderId: String = ""

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        // Reached from payContract result code 1 and from onOrderResult when no app can open the
        // MobilePay URI.
        paymentShard.isViewEnabled = true
        orderViewModel.resetToken()

        BasePromptDialog(requireContext())
            .setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError)
            .setPositiveButton(Translation.defaultSection.ok) { d -> d.dismiss() }
            .show()
    }

    /**
     * Called for each order result emitted by orderViewModel, after submitOrder has started an
     * order.
     */
    private fun onOrderResult(result: OrderResult) {
        Timber.d("Got order result back: $result")
        tempOrderId = result.orderId

        // OK Lets do the payment
        useMobilePay = !result.mobilePayUri.isNullOrBlank()
        // A non-blank mobilePayUri chooses MobilePay, and the URI is opened with a plain
        // ACTION_VIEW intent. The flag set here is later passed on to TicketActivity.
        if (useMobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                payContract.launch(
                    Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse(result.mobilePayUri)
                    }
                )
            } catch (e: ActivityNotFoundException) {
                // With no app for the URI, payContract never returns a result, so the progress
                // state and the handler are reset here instead.
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.gone()
                paymentShard.visible()
                onMobilePayFailed()
            }
        } else if (result.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            payContract.launch(
                Intent(activity, PaymentActivity::class.java).apply {
                    putExtra("orderUrl", result.reepayUrl)
                },
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        } else {
            Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
            payContract.launch(
                Intent(activity, PaymentActivity::class.java).apply {
                    putExtra("orderUrl", result.reepayUrl)
                },
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        }
    }

    private fun setBuyEnabled(enabled: Boolean) {
        // Every buy-enable change goes straight to the shard's isViewEnabled.
        paymentShard.isViewEnabled = enabled
    }

    private fun setupFlows() {
        // The header title follows the view model's zone name.
        collectFlow(viewModel.zoneName) {
            binding.includeTitleHeader.titleTv.setText(it)
        }

        // Each emitted order result starts the payment step for that order.
        collectFlow(orderViewModel.newOrderResult) {
            // Open stuff depending on the result
            onOrderResult(it)
        }

        // Show errors from orderViewModel
        collectFlow(orderViewModel.viewErrorFlow) {
            // Errors are ignored while the fragment is not visible, so no dialog appears over
            // another screen.
            if (!isVisible) return@collectFlow
            showErrorDialog(it)

            // Also make the payment-shard clickable again, since we are stopping animation
            paymentShard.isViewEnabled = true
            // Animates the switch from the progress row back to the payment shard.
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            paymentShard.viewVisibility = View.VISIBLE
            binding.paymentProgressLl.visibility = View.GONE
        }

        // Retrying orders again through orderViewModel and restarts the progress timer. Closing
        // calls closeTheDrawerOpenTheTicket instead.
        collectFlow(orderViewModel.retryDialogEvent) {
            Dialogger.getRetryOrderDialog(
                context = requireContext(),
                makeOrderAgainAction = {
                    orderViewModel.doOrder()
                    showProgress()
                },
                closeAction = {
                    closeTheDrawerOpenTheTicket()
                },
                title = it.title,
                message = it.message
            ).safeShow(this@AddonZoneConfigFragment)
        }
    }

    private fun setupListeners() = binding.run {
        // setup backFab button
        includeBackFab.backBtnFab.setOnClickListener { findNavController().safeNavigateUp() }

        // Opens the passenger dialog as a count-select list with no upper limit on passengers, for
        // the ADDON_ZONE order type.
        openProductOptionSelectionBtn.setOnClickListener {
            navigateToPassengerDialog {
                AddonZoneConfigFragmentDirections.actionShowPassengerOptionDialog(
                    productOption = it,
                    productOptionType = ProductOptionType.COUNT_SELECT_LIST,
                    maximumPassengerCount = Int.MAX_VALUE, // Any amount is allowed
                    orderType = OrderType.ADDON_ZONE,
                )
            }
        }

        // Toggling terms re-runs price and validation, then reads the terms text aloud for screen
        // readers.
        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { a, _ ->
            onConfigScreenUpdated()
            a.announceForAccessibility(termsConditionLl.acceptTermsTv.text)
        }

        paymentShard.buyPressedCallback = {
            // Always allow entry.
            true
        }

        // Only card and mobilePay are used for the order; payWithoutSavingCard and addNewCard are
        // just logged.
        paymentShard.startPaymentCallback = { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
            submitOrder(card, mobilePay)
        }
    }

    private fun setupValidityAreaLabel() {
        // Show stuff
        binding.validityAreaLl.validityAreaTv.text = Translation.validity.oneZoneSupplement
    }

    /**
     * Swaps the payment shard for a progress row and schedules three text changes at 20, 30 and 40
     * seconds after this call. If the retry dialog calls this again after 15 seconds, the handler
     * is cleared first, so the first change comes 20 seconds after the retry.
     */
    private fun showProgress() {
        binding.paymentProgressLl.visible()
        paymentShard.gone() // Hide the payment shard

        binding.paymentProgressTv.text =
            Translation.ticketconfig.progressLabel

        // Clear handler if called when in progress.
        longWaitHandler.removeCallbacksAndMessages(null)

        // Show long-wait messages.
        longWaitHandler.postDelayed(
            {
                // Long delay: 20sec, show text "long wait" text.
                binding.paymentProgressTv.text =
                    Translation.ticketconfig.longWaitText1
            },
            20_000
        )
        // Replaces the first long-wait text 10 seconds later.
        longWaitHandler.postDelayed(
            {
                // Very Long delay: 30sec, show text "long wait" text.
                binding.paymentProgressTv.text =
                    Translation.ticketconfig.longWaitText2
            },
            30_000
        )
        // Last text change, 40 seconds after the call; the text then stays until the progress is
        // hidden.
        longWaitHandler.postDelayed(
            {
                binding.paymentProgressTv.text =
                    Translation.ticketconfig.longWaitText3
            },
            40_000
        )
    }

    /**
     * Builds one EXTENSION option per passenger type with a count above 0 and sends a one-zone
     * order. For example, 2 adults and 0 children give a single ADULT entry with amount 2. The
     * result comes back through newOrderResult to onOrderResult.
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        // Create the ticket option list
        val ticketOptions: MutableList<TicketOptions> = mutableListOf()
        val type = TicketTypeValue.EXTENSION

        if (binding.adultsPov.count > 0)
            ticketOptions.add(
                TicketOptions(
                    type = type,
                    passengerType = PassengerType.ADULT,
                    amount = binding.adultsPov.count
                )
            )

        if (binding.childrenPov.count > 0)
            ticketOptions.add(
                TicketOptions(
                    type = type,
                    passengerType = PassengerType.CHILD,
                    amount = binding.childrenPov.count
                )
            )

        // The order is placed for the current time; there is no date picker, since the departure
        // row is hidden.
        val anyOffsetDateTime = AppTime.nowOffsetDateTimeJava()
        Timber.i("Doing manual addon-zone order")

        // track the purchase as configured, since the order is starting
        trackingManager.trackAddonPurchase(AddonPurchaseEvent(step = Step.Configure))
        // Just before order, make it look like purchase is starting
        TransitionManager.beginDelayedTransition(binding.paymentHolderFl)

        // Buy is disabled and progress shown before ordering, so a second press cannot send
        // another order meanwhile.
        paymentShard.isViewEnabled = false
        showProgress()
        orderViewModel.orderZoneTicket(
            listOf(viewModel.zoneId),
            1,
            ticketOptions,
            anyOffsetDateTime,
            card,
            mobilePay,
            SearchType.MAP_CLICK,
            SearchType.Unknown,
            viewModel.fareset.id,
            null,
        )
    }

    /**
     * Sets the first adult and child counts and prices. Counts from ticketConfig win when present.
     * Example: a config with only ADULT=2 gives 2 adults and 0 children. With no config and no
     * birthday, the result is 1 adult and 0 children.
     */
    private fun setupPovs() {
        val noCustomerBirthday = customerManager.customer.getBirthday() == null
        // Without a birthday the customer type is unknown
        val type = if (noCustomerBirthday) null else customerManager.customer.getCustomerType()

        fun PassengerType?.addCountWhen(passengerType: PassengerType): Int {
            // A count the ticket config holds for this passenger type, if it holds one.
            val associatedValue = viewModel.ticketConfig?.passengers?.get(passengerType)
            return when {
                associatedValue != null -> {
                    // Use ticket config values if available
                    associatedValue
                }
                // When TicketConfig.isNotEmpty reports the config non-empty, a type without its
                // own entry starts at 0.
                TicketConfig.isNotEmpty(viewModel.ticketConfig) ->
                    // Nothing was found, check if ticket config is not null,
                    // then keep at 0, since some other type had a value assigned
                    0
                // Otherwise we use the customers birthdate
                // first check NONE type
                this == null && passengerType == PassengerType.ADULT -> 1
                else -> if (passengerType == this) 1 else 0
            }
        }

        // For a customer with a birthday and a CHILD customer type, this gives 0 adults and 1
        // child.
        binding.adultsPov.setDisplayProperties(
            Translation.ticketconfig.adultLabel,
            PassengerType.ADULT,
            viewModel.adultPrice,
            type.addCountWhen(PassengerType.ADULT)
        )
        binding.childrenPov.setDisplayProperties(
            Translation.ticketconfig.childLabel,
            PassengerType.CHILD,
            viewModel.childPrice,
            type.addCountWhen(PassengerType.CHILD)
        )
    }

    private fun updatePrice() {
        // The shard shows the sum of both passenger views' totals.
        val totalNow = binding.adultsPov.total + binding.childrenPov.total
        paymentShard.price = totalNow
    }

    private fun updateValidityInfoText() {
        // Hide the info text, since there are no more info here.
        binding.validityAreaLl.additionalInfoAreaTv.gone()
    }

    /**
     * Buy is enabled only when the terms switch is on and at least one adult or child is selected.
     * Checking terms first means an unchecked switch disables buy whatever the counts are.
     */
    private fun validate() {
        // Buy only enabled when terms are accepted
        if (!binding.termsConditionLl.acceptTermsSw.isChecked) {
            setBuyEnabled(false)
            return
        }

        // And also only enabled if one or more passengers are selected
        if (binding.adultsPov.count <= 0 && binding.childrenPov.count <= 0) {
            setBuyEnabled(false)
            return
        }

        setBuyEnabled(true)
    }

    /**
     * The two passenger views this screen exposes through IConfigHandler.
     */
    override val productOptionViews get() = listOf(binding.adultsPov, binding.childrenPov)

    override fun onConfigScreenUpdated() {
        // Every change resets the order token, then refreshes price, info text and the buy state,
        // in that order, so validate runs on the current counts.
        orderViewModel.resetToken()
        updatePrice()
        updateValidityInfoText()
        validate()
    }
}
