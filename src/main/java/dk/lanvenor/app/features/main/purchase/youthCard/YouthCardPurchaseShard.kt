/*
 * Runs the screen that buys or activates a youth card or internship card: it starts an identity
 * and rebate flow through the view models, shows the offer's dates, zones and price, and lets the
 * user pay. Each rebateUIProperties emission builds the payment view once and then fills the
 * texts, zones, listeners and buy-button state. A submitted order goes to orderViewModel; the
 * result either opens an external payment activity or, for internship cards, completes at once.
 * Payment results come back through payContract, and a completed purchase opens TicketActivity,
 * whose return pops the back stack to "startFlow".
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint.UNDERLINE_TEXT_FLAG
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.managers.YouthCardPurchaseEvent
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.databinding.ShardYouthCardPurchaseBinding
import dk.lanvenor.app.features.BaseShard
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.map.MapMode
import dk.lanvenor.app.features.main.map.MapViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.NoCardPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.payment.PaymentConfig
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.lanvenor.app.features.widgets.ZonesPopupDialog
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class YouthCardPurchaseShard(private val deeplink: Uri? = null) : Hilt_YouthCardPurchaseShard() {
    companion object {
        val TAG: String = YouthCardPurchaseShard::class.simpleName!!
        /**
         * Arguments key under which a Serializable YouthCardRebate can be passed in; it is read
         * once in onCreate into providedRebate.
         */
        const val REBATE_REQUEST_KEY = "rebate_request_key"
    }

    @Inject lateinit var orderManager: OrderManager
    @Inject lateinit var trackingManager: TrackingManager
    @Inject lateinit var serverData: ServerData

    /**
     * Stays null until the first rebateUIProperties emission tells setupPaymentShard which card
     * type to build, so every use goes through a safe call.
     */
    private var paymentConfig: PaymentConfig? = null
    private val purchaseViewModel: YouthCardPurchaseViewModel by viewModels()
    private val mapViewModel: MapViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val routeViewModel: RouteViewModel by activityViewModels()
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val mitIdViewModel: MitIDAuthViewModel by viewModels()

    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws outside that window, so code that may run late reads _binding with safe calls.
     */
    private var _binding: ShardYouthCardPurchaseBinding? = null
    private val binding: ShardYouthCardPurchaseBinding
        get() = _binding!!

    /**
     * Rebate handed in through arguments, or null when the key is missing or holds another type;
     * startRebateFlow passes it to the view model.
     */
    private var providedRebate: YouthCardRebate? = null

    /**
     * Set in onOrderResult from whether the order returned a non-blank mobilePayUri, and forwarded
     * to TicketActivity as the "mobilepay" extra.
     */
    private var useMobilePay: Boolean = false
    /**
     * The payment activity result carries no order id, so the id from the last order result is
     * kept here for completePurchase.
     */
    private var tempOrderId: String = ""

    /**
     * Runs the delayed long-wait progress texts on the main thread; its queue is cleared on every
     * payment result, order error, new progress display and view destruction.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collectors are registered before proceedOrStartWithCode asks mitIdViewModel to start, so
        // they are in place when that flow reports back.
        setupFlows()
        arguments?.let {
            // From API 33 the typed getSerializable is used; older versions use the deprecated
            // untyped call with a safe cast, so a wrong type yields null instead of an exception.
            @Suppress("DEPRECATION", "UNCHECKED_CAST")
            providedRebate =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getSerializable(REBATE_REQUEST_KEY, YouthCardRebate::class.java)
                } else {
                    it.getSerializable(REBATE_REQUEST_KEY) as? YouthCardRebate
                }
        }
        proceedOrStartWithCode(deeplink)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = ShardYouthCardPurchaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Leaving the screen reloads active orders on the activity-scoped ticket view model, then
        // drops pending long-wait texts so they cannot touch the view after the binding is
        // cleared.
        ticketViewModel.loadActiveOrders()
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the zone drawing that setupUIFlows placed on the map.
        mapActivity()?.eraseZoneArea()
    }

    override fun onResume() {
        super.onResume()
        mapViewModel.setMode(MapMode.NONE)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reports the root height to the map activity on every layout change so the drawer can be
        // sized to this content.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapActivity()?.drawerSizeHint(binding.root.height)
        }

        setupObservers()
        setupUIFlows()
    }

    /**
     * Public so the host can restart the identity flow with a new deeplink; onCreate calls it with
     * the constructor's deeplink.
     */
    fun proceedOrStartWithCode(deeplink: Uri?) {
        mitIdViewModel.startYouthCardFlow(deeplink)
    }

    /**
     * Applies the card-type texts, computes the buy-button state and swaps the loading view for
     * the purchase view. It runs on every rebateUIProperties emission after the payment view and
     * price are in place, so the Start tracking event is sent once per emission.
     */
    fun setup(purchase: YouthCardPurchaseType) {
        binding.validityAreaLl.additionalInfoAreaTv.gone()

        when (purchase) {
            YouthCardPurchaseType.YOUTH_CARD -> {
                binding.youthCardTv.text = Translation.ticketconfig.youthCardHeader
                binding.youthCardTv.contentDescription =
                    Translation.ticketconfig.youthCardHeader + Translation.accessibility.header
                binding.validityAreaLl.validityAreaTv.text = Translation.validity.youthCard
                // paymentConfig has already been created by setupPaymentShard earlier in the same
                // collector, so the button label is set on the right payment view.
                paymentConfig?.setText(Translation.youthCardConfig.buyButton)
                binding.cancelYouthCardTv.text =
                    Translation.ticketconfig.cancelYouthCardDescription
                binding.cancelYouthCardBtn.text = Translation.ticketconfig.cancelYouthCardButton
            }
            YouthCardPurchaseType.INTERNSHIP_CARD -> {
                binding.youthCardTv.text = Translation.ticketconfig.praktikCardHeader
                binding.youthCardTv.contentDescription =
                    Translation.ticketconfig.praktikCardHeader + Translation.accessibility.header
                binding.validityAreaLl.validityAreaTv.text = Translation.validity.praktikCard
                paymentConfig?.setText(Translation.pratikCardConfig.activateButton)
                binding.cancelYouthCardTv.text =
                    Translation.ticketconfig.cancelPraktikCardDescription
                binding.cancelYouthCardBtn.text = Translation.ticketconfig.cancelPraktikCardButton
            }
        }

        // OR keeps the button's existing paint flags and only adds underlining.
        binding.cancelYouthCardBtn.paintFlags = binding.cancelYouthCardBtn.paintFlags or UNDERLINE_TEXT_FLAG

        binding.youthCardAcceptTermsTv.text = TermsSpanUtils.spannableString(requireContext())
        binding.youthCardAcceptTermsTv.movementMethod = LinkMovementMethod.getInstance()

        // The spoken description reads the terms text, a pause, then the note that the link opens
        // in a new window.
        binding.youthCardAcceptTermsTv.contentDescription = binding.youthCardAcceptTermsTv.text.toString()+". \u2026  "+Translation.accessibility.newWindow

        binding.youthCardStartDate.setTextLine1(Translation.youthCard.orderStartDateLabel)
        binding.youthCardEndDate.setTextLine1(Translation.youthCard.orderEndDateLabel)

        // Must run after setPrice, because validate reads the price back from paymentConfig.
        validate()

        binding.progressCl.gone()
        binding.importYouthCardTitle.gone()
        binding.readyForPurchaseCl.visible()

        trackingManager.trackYouthCardPurchase(
            YouthCardPurchaseEvent(Step.Start)
        )
    }

    /**
     * Appends one fixed 70 by 34 dp zone chip to zonesLl; the 12 margins are raw pixels, not dp,
     * and the size 14 is in sp.
     */
    private fun addZone(zone: String) {
        val tv = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(70.dp, 34.dp)
                .apply {
                    marginStart = 12
                    marginEnd = 12
                }
            background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_5dp)
            backgroundTintList = AppCompatResources.getColorStateList(requireContext(), R.color.rejseGrey)
            isFocusableInTouchMode = true
            typeface = ResourcesCompat.getFont(requireContext(), R.font.metropolis_medium)

            gravity = Gravity.CENTER
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            textAlignment = View.TEXT_ALIGNMENT_CENTER

            setTextColor(context.getColor(R.color.midnight_express))

            setTextSize(14f)

            text = zone
            contentDescription = zone
        }

        binding.zonesLl.addView(tv)
    }

    /**
     * Shows at most three zone chips. With five zones, the first three get chips, a "..." chip
     * follows, and tapping the zones row opens ZonesPopupDialog with all five; with exactly three
     * or fewer, every zone gets a chip and no popup is wired.
     */
    private fun addZones(zones: List<String>, purchaseType: YouthCardPurchaseType) {
        if (zones.size > 3) {
            zones.take(3).forEach {
                addZone(it)
            }

            val tv = TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(34.dp, 34.dp)
                    .apply {
                        marginStart = 12
                        marginEnd = 12
                    }
                gravity = Gravity.CENTER
                typeface = ResourcesCompat.getFont(requireContext(), R.font.medium)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
                setTextColor(context.getColor(R.color.slate))
                background = ResourcesCompat.getDrawable(resources, R.drawable.youth_card_zone_popup_border, null)
                setPadding(6.dp, 4.dp, 6.dp, 4.dp)
                isFocusable = true
                contentDescription = Translation.accessibility.SeeMoreZonesButton
                text = "..."
            }

            // The popup's description text depends on whether the card is a youth card or an
            // internship card.
            val cardFormat = when (purchaseType) {
                YouthCardPurchaseType.YOUTH_CARD ->
                    Translation.ticketconfig.validYouthCardZoneDescription
                YouthCardPurchaseType.INTERNSHIP_CARD ->
                    Translation.ticketconfig.validPraktikCardZoneDescription
            }

            binding.zonesLl.addView(tv)
            binding.zonesLl.setOnClickListener {
                ZonesPopupDialog(
                    zones,
                    Translation.zonesPopUp.title,
                    cardFormat
                ).show(requireActivity().supportFragmentManager, "ZonesPopupDialog")
            }
        } else {
            zones.forEach {
                addZone(it)
            }
        }
    }

    /**
     * Handles a successful order creation. It does nothing when no rebate properties are loaded
     * yet. Internship cards need no payment, so the progress view is closed and the purchase
     * completes at once. Otherwise a non-blank mobilePayUri opens that URI in an external app, and
     * any other result opens PaymentActivity with the reepayUrl as "orderUrl". Each launch returns
     * through payContract.
     */
    private fun onOrderResult(result: OrderResult) {
        val purchase = purchaseViewModel.rebateUIProperties.value?.cardPurchaseType ?: return

        // Stored before any branch so that payContract and completePurchase use this order's id.
        tempOrderId = result.orderId

        if (purchase == YouthCardPurchaseType.INTERNSHIP_CARD) {
            longWaitHandler.removeCallbacksAndMessages(null)
            binding.paymentProgressLl.visibility = View.GONE
            paymentConfig?.setViewVisibility(View.VISIBLE)
            Timber.i("Payment with praktic card success!!")
            paymentConfig?.setViewEnabled(false)
            completePurchase(tempOrderId)
            return
        }

        Timber.d("Payment: Got order result back: $result")
        // The choice of payment path rests only on whether the order result carries this URI, not
        // on which option the user picked.
        useMobilePay = !result.mobilePayUri.isNullOrBlank()
        if (useMobilePay) {
            Timber.i("Payment: MobilePay starting payment window...")
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(result.mobilePayUri)
                payContract.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
            }
        } else if (result.card == null) {
            Timber.i("Payment: No card was specified starting payment window...")
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra(
                "orderUrl",
                result.reepayUrl
            )
            payContract.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        } else {
            Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra(
                "orderUrl",
                result.reepayUrl
            )
            payContract.launch(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity()))
        }
    }

    private fun setBuyEnabled(enabled: Boolean) {
        paymentConfig?.setViewEnabled(enabled)
    }

    /**
     * Registered as a property initializer so it exists before the fragment starts, which
     * registerForActivityResult requires. A result that arrives while the screen is not visible is
     * dropped, because the binding may already be gone.
     */
    private val payContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            // If the shard is no longer visible we do nothing
            if (!isVisible) return@registerForActivityResult

            longWaitHandler.removeCallbacksAndMessages(null)

            binding.paymentProgressLl.visibility = View.GONE
            paymentConfig?.setViewVisibility(View.VISIBLE)

            // 0 and -1 match Android's RESULT_CANCELED and RESULT_OK; the other codes are set by
            // the launched payment screens and are handled by the log message each branch writes.
            when (result.resultCode) {
                0 -> {
                    paymentConfig?.setViewEnabled(true)
                    Timber.w("Payment: Cancelled")

                    DotDialog(requireContext())
                        .setTitle(Translation.error.paymentCanceledTitle)
                        .setMessage(Translation.error.paymentCanceledInfo)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                            dialog.dismiss()
                        }
                        .show()

                    // A cancelled payment clears the purchase token, so the next buy press starts
                    // from a fresh token.
                    orderManager.resetPurchaseToken()
                }

                -1 -> {
                    Timber.w("Payment: Success!!")
                    paymentConfig?.setViewEnabled(false)
                    // On success the stored order id from onOrderResult is used, so the buy button
                    // stays disabled to prevent a second order.
                    completePurchase(tempOrderId)
                }

                -2 -> {
                    paymentConfig?.setViewEnabled(true)
                    Timber.w("Payment: Failure!!")

                    DotDialog(requireContext())
                        .setTitle(Translation.error.errorTitle)
                        .setMessage(Translation.payment.errorCaptureFailed)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                            dialog.dismiss()
                        }
                        .show()

                    orderManager.resetPurchaseToken()
                }

                1 -> {
                    Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                    paymentConfig?.setViewEnabled(true)
                    orderManager.resetPurchaseToken()

                    DotDialog(requireContext())
                        .setTitle(Translation.paymentoptions.mobilePay)
                        .setMessage(Translation.error.mobilePayPaymentError)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                            dialog.dismiss()
                        }
                        .show()
                }

                // This code also disables buying and goes on to the ticket screen, the same as a
                // success.
                2 -> {
                    Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                    paymentConfig?.setViewEnabled(false)
                    completePurchase(tempOrderId)
                }
            }
        }

    /**
     * Records the paid step, resets the purchase token and forces the next order refresh, then
     * opens TicketActivity with the purchase animation. The launch is posted to the view's queue
     * so it runs after the current callback finishes; exitContract handles the return.
     */
    private fun completePurchase(orderId: String) {
        trackingManager.trackYouthCardPurchase(
            YouthCardPurchaseEvent(Step.Payed)
        )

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
     * Whatever TicketActivity returns, orders are refreshed again and the back stack is popped to
     * and including the "startFlow" entry, which closes this whole purchase flow.
     */
    private val exitContract = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        orderManager.forceNextRefresh()
        requireActivity().supportFragmentManager.popBackStack(
            "startFlow",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Changing the terms checkbox drops any purchase token already taken and recomputes whether
     * buying is allowed.
     */
    private val youthCardOptionChangeCallback: () -> Unit = {
        orderManager.resetPurchaseToken()
        validate()
    }

    /**
     * Wires the cancel button, the terms checkbox and the payment view callbacks for the given
     * card type. It runs on every properties emission; setOnClickListener and
     * setOnCheckedChangeListener replace the earlier listeners instead of stacking them.
     */
    private fun setupListeners(purchase: YouthCardPurchaseType) {

        // Both card types show a confirmation with type-specific texts; confirming leaves the
        // screen through the activity's back handling.
        binding.cancelYouthCardBtn.setOnClickListener {
            when (purchase) {
                YouthCardPurchaseType.YOUTH_CARD ->
                    DotDialog(requireContext())
                        .setTitle(Translation.youthCard.cancelYouthCardHeader)
                        .setMessage(Translation.youthCard.cancelYouthCardDescription)
                        .setNegativeButton(Translation.defaultSection.close) { dialog ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(Translation.youthCard.cancelYouthCardButton) {
                            requireActivity().onBackPressed()
                        }
                        .show()

                YouthCardPurchaseType.INTERNSHIP_CARD ->
                    DotDialog(requireContext())
                        .setTitle(Translation.praktikCard.cancelPraktikCardHeader)
                        .setMessage(Translation.praktikCard.cancelPraktikCardDescription)
                        .setNegativeButton(Translation.defaultSection.close) { dialog ->
                            dialog.dismiss()
                        }
                        .setPositiveButton(Translation.praktikCard.cancelPraktikCardButton) {
                            requireActivity().onBackPressed()
                        }
                        .show()
            }
        }

        binding.youthCardAcceptTermsCb.setOnCheckedChangeListener { _, _ ->
            youthCardOptionChangeCallback()
        }

        paymentConfig?.setBuyPressedCallback { }
        // The payment view calls this with the chosen card and payment method; the two middle
        // arguments are not used here.
        paymentConfig?.setStartPaymentCallback { card, _, _, mobilePay ->
            submitOrder(card, mobilePay)
        }
    }

    /**
     * Tracks the configure step, swaps the payment view for the progress view and asks
     * orderViewModel for the order. The answer arrives later through the orderResult or orderError
     * observers. The rebate request and type may be null if properties were never emitted.
     */
    private fun submitOrder(card: CreditCard, mobilePay: Boolean) {
        trackingManager.trackYouthCardPurchase(
            YouthCardPurchaseEvent(Step.Configure)
        )

        TransitionManager.beginDelayedTransition(binding.youthCardPaymentHolderFl)

        paymentConfig?.setViewEnabled(false)

        showProgress()

        orderViewModel.orderYouthCard(
            purchaseViewModel.rebateUIProperties.value?.rebateRequest,
            purchaseViewModel.rebateUIProperties.value?.cardPurchaseType,
            card, mobilePay)
    }

    /**
     * Builds the payment view once; later calls return at once, even if a later emission carries
     * another card type. Youth cards get a card-selecting view and internship cards a view without
     * card entry; it is cast to BaseShard and inserted first in the holder.
     */
    private fun setupPaymentShard(type: YouthCardPurchaseType) {
        if (paymentConfig != null) return

        paymentConfig = when (type) {
            YouthCardPurchaseType.YOUTH_CARD -> CardSelectPaymentShard(requireContext())
            YouthCardPurchaseType.INTERNSHIP_CARD -> NoCardPaymentShard(requireContext())
        }

        binding.youthCardPaymentHolderFl.addView(paymentConfig as BaseShard, 0)
    }

    /**
     * Observes with the fragment itself as lifecycle owner; order results lead to onOrderResult,
     * order errors to a possibly delayed error dialog, and any route error to a generic error
     * dialog that leaves the screen.
     */
    private fun setupObservers() {
        orderViewModel.orderResult.observe(this) {
            onOrderResult(it)
        }

        orderViewModel.orderError.observe(this) {
            if (!isVisible) return@observe

            // Delay the error when the order was already begun (4005)
            val delay = if (it != null && ((it.msg?.toIntOrNull() ?: 0) == 4005)) {
                5000L // 5 seconds if the error is 4005
            } else {
                0L
            }

            // Posted on the progress view so the delay runs on the main thread; visibility is
            // checked again because the screen may have closed during the wait.
            binding.paymentProgressLl.postDelayed({
                if (!isVisible) return@postDelayed

                showOrderError(it)
                paymentConfig?.setViewEnabled(true)
                TransitionManager.beginDelayedTransition(binding.youthCardPaymentHolderFl)
                paymentConfig?.setViewVisibility(View.VISIBLE)
                binding.paymentProgressLl.visibility = View.GONE
            }, delay)
        }

        routeViewModel.lastError.observe(this) {
            activity?.let { a -> Dialogger.showUnknownErrorDialog(a) { a.onBackPressed() } }
        }
    }

    /**
     * Connects the view model streams that need no view: the registration flag starts the rebate
     * flow, an auth URL opens a custom tab and closes the map screen, and terminate events leave
     * the screen, with an error dialog when an error is given.
     */
    private fun setupFlows() {
        collectFlow(mitIdViewModel.isMitIdRegistration) {
            startRebateFlow(it)
        }

        collectFlow(mitIdViewModel.mitIDAuthUrlResult) {
            MitIdManager.setupCustomTab(it, requireContext())
            mapActivity()?.onBackPressed()
        }

        collectFlow(mitIdViewModel.terminateFlow) {
            activity?.let { a -> showErrorDialog(it) {
                a.onBackPressed()
            } }
        }

        collectFlow(purchaseViewModel.viewErrorFlow) {
            showErrorDialog(it)
        }

        collectFlow(purchaseViewModel.terminateFlow) {
            activity?.let { a ->
                if (it == null) {
                    a.onBackPressed()
                } else {
                    showErrorDialog(it) { a.onBackPressed() }
                }
            }
        }

        // Toggles the full-screen loading view while the purchase view model is busy.
        collectFlow(purchaseViewModel.loadingFlow) {
            if (it)
                binding.progressCl.visible()
            else
                binding.progressCl.gone()
        }
    }

    private fun setupUIFlows() {
        // The properties stream drives the whole purchase view. The order inside the block
        // matters: the payment view must exist before its price is set, and the price must be set
        // before setup runs validate.
        collectFlow(
            purchaseViewModel.rebateUIProperties,
            Lifecycle.State.CREATED
        ) {
            it?.let { properties ->
                binding.youthCardStartDate.setTextLine2(properties.startDate)
                binding.youthCardEndDate.setTextLine2(properties.endDate)
                setupPaymentShard(properties.cardPurchaseType)
                paymentConfig?.setPrice(properties.price.getPriceAsDouble())
                addZones(properties.ptoZones, properties.cardPurchaseType)
                mapActivity()?.drawZoneArea(properties.zones)
                setupListeners(properties.cardPurchaseType)
                setup(properties.cardPurchaseType)
            }
        }
    }

    /**
     * Combines the first-registration flag from the identity flow with any rebate given through
     * arguments.
     */
    private fun startRebateFlow(isOnFirstRegistration: Boolean) {
        purchaseViewModel.startRebateFlow(isOnFirstRegistration, providedRebate)
    }

    /**
     * Second step after the user ignores a timeout or a 4005 error. Ignoring again reloads active
     * orders and pops back to the start of the flow; the pop is posted to the view, so it is
     * skipped if the view is already gone. Retrying places the order again and shows progress.
     */
    private fun showCancelWarning() {
        context?.let {
            DotDialog(it)
                .setTitle(Translation.error.timeoutIgnoreTitle)
                .setMessage(Translation.error.timeoutIgnoreInfo)
                .setNegativeButton(Translation.defaultSection.ignore) { dialog ->
                    view?.post {
                        ticketViewModel.loadActiveOrders()

                        // Pop back to the start of the flow
                        requireActivity().supportFragmentManager.popBackStack(
                            "startFlow",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                    dialog.dismiss()
                }
                .setPositiveButton(Translation.defaultSection.retry) { dialog ->
                    orderViewModel.doOrder()
                    showProgress()
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Offered when the order error message is "timeout": retry sends the same order again through
     * doOrder, while ignore leads to showCancelWarning.
     */
    private fun showTimeoutError() {
        context?.let {
            DotDialog(it)
                .setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderTimeoutInfo)
                .setNegativeButton(Translation.defaultSection.ignore) { dialog ->
                    dialog.dismiss()
                    showCancelWarning()
                }
                .setPositiveButton(Translation.defaultSection.retry) { dialog ->
                    orderViewModel.doOrder()
                    showProgress()
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Same choices as the timeout dialog, but with the text for an order that was already begun
     * (error 4005).
     */
    private fun showDoublePaymentError() {
        context?.let {
            DotDialog(it)
                .setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderError4005OrderAlreadyBegun)
                .setNegativeButton(Translation.defaultSection.ignore) { dialog ->
                    dialog.dismiss()
                    showCancelWarning()
                }
                .setPositiveButton(Translation.defaultSection.retry) { dialog ->
                    orderViewModel.doOrder()
                    showProgress()
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Picks the error text from a numeric message: "4002" gives the blocked-customer text, "4999"
     * has no match and keeps the default, and "4005" goes to showDoublePaymentError and returns. A
     * "timeout" message is not numeric, so it keeps the default text and then opens the timeout
     * dialog instead.
     */
    private fun showOrderError(error: StdError?) {
        // Make sure to stop the long timer texts upon error
        longWaitHandler.removeCallbacksAndMessages(null)

        // Default error message
        var message = Translation.error.errorOrderInfo

        val errorMessage = error?.msg
        if (error != null && !errorMessage.isNullOrBlank()) {
            message = when (errorMessage.toIntOrNull()) {
                4001 -> Translation.error.orderError4001CustomerNotFound
                4002 -> Translation.error.orderError4002CustomerBlocked
                4003 -> Translation.error.orderError4003ValidationOfCreditcardFailed
                4005 -> {
                    // We have a special handler for this error type
                    showDoublePaymentError()
                    return
                }
                4151 -> Translation.error.orderError4151InvalidJson
                4152 -> Translation.error.orderError4152NotAllMandatoryFieldsFilledInOrder
                4153 -> Translation.error.orderError4153NotAllMandatoryFieldsFilledInTicket
                else -> null
            } ?: message
        }

        // The timeout branch does not check visibility; only the generic dialog returns early when
        // the screen is not visible.
        if (error?.msg == "timeout") {
            showTimeoutError()
        } else {
            if (!isVisible) return

            DotDialog(requireContext())
                .setTitle(Translation.error.orderErrorTitle)
                .setMessage(message)
                .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                    dialog.dismiss()
                }
                .show()
        }
    }

    /**
     * Replaces the payment view with the progress text and schedules longer-wait texts at 20, 30
     * and 40 seconds. Earlier schedules are cleared first, so a retry restarts the timing, and
     * every update does nothing when the view is gone.
     */
    private fun showProgress() {
        _binding?.paymentProgressLl?.visibility = View.VISIBLE
        paymentConfig?.setViewVisibility(View.GONE)
        _binding?.youthCardPaymentProgressTv?.text = Translation.ticketconfig.progressLabel

        // Setup long wait texts
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            _binding?.youthCardPaymentProgressTv?.text = Translation.ticketconfig.longWaitText1
        }, (20 * 1000).toLong())
        longWaitHandler.postDelayed({
            _binding?.youthCardPaymentProgressTv?.text = Translation.ticketconfig.longWaitText2
        }, (30 * 1000).toLong())
        longWaitHandler.postDelayed({
            _binding?.youthCardPaymentProgressTv?.text = Translation.ticketconfig.longWaitText3
        }, (40 * 1000).toLong())
    }

    /**
     * Enables buying only when the terms are checked and the price check passes. A youth card at
     * 0.0 stays disabled, while an internship card at 0.0 is enabled once the terms are checked.
     * Without a paymentConfig, getPrice is null, which is not 0.0, so the price check passes.
     */
    private fun validate() {
        // A zero price only blocks the purchase for youth cards
        val isRealCard = purchaseViewModel.rebateUIProperties.value?.cardPurchaseType ==
                YouthCardPurchaseType.YOUTH_CARD

        val priceCheck = (paymentConfig?.getPrice() != 0.0) || (!isRealCard)

        if (!priceCheck || !binding.youthCardAcceptTermsCb.isChecked) {
            setBuyEnabled(false)
        } else {
            setBuyEnabled(true)
        }
    }
}
