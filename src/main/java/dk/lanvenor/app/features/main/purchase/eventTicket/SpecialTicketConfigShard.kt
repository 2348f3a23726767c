/*
 * Lets the customer configure and pay for a special ticket inside a bottom sheet. It reads the
 * selected SpecialTicketProduct from the arguments and shows its zones, validity text, dates and
 * one ProductOptionView per passenger type. It keeps the price and the buy button in step with the
 * option counts and the terms checkbox. Pressing buy in either payment view collects products from
 * every option view and calls orderSpecialTicket on the activity-scoped OrderViewModel; the
 * resulting orderResult then either finishes a free order at once, launches MobilePay, or opens
 * PaymentActivity. Payment results, server errors and retry dialogs all feed back into the same
 * progress and enabled state, and a paid or unknown outcome opens TicketActivity, after which the
 * flow is popped back to "startFlow".
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.EventTicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.Product
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketPrices
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.databinding.ShardSpecialTicketConfigBinding
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.NoCardPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.lanvenor.app.features.widgets.ProductOptionView
import dk.lanvenor.app.features.widgets.ZonesPopupDialog
import dk.nodes.nstack.kotlin.util.extensions.children
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint
class SpecialTicketConfigShard : Hilt_SpecialTicketConfigShard() {

    companion object {
        /**
         * Key under which the caller must put a SpecialTicketProduct; onCreate casts it to a
         * non-null type, so a missing or wrongly typed argument throws.
         */
        const val SPECIAL_TICKET_BUNDLE_KEY = "SPECIAL_TICKET"
    }

    /**
     * Both payment views are only created in setPayment, which setup runs last; any listener that
     * touches them must not fire before that.
     */
    private lateinit var paymentShard: CardSelectPaymentShard
    private lateinit var noCardPaymentShard: NoCardPaymentShard
    /**
     * Set from the order result's mobilePayUri and passed to TicketActivity as the "mobilepay"
     * extra.
     */
    private var useMobilePay: Boolean = false
    /**
     * Activity-scoped, so the order state and the ticket list are shared with other screens of the
     * same activity, while the config view model lives only as long as this fragment.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val specialTicketConfigViewModel: SpecialTicketConfigViewModel by viewModels()
    /**
     * Order id of the latest OrderResult, stored so the activity-result callbacks can complete
     * that order; stays empty until a result arrives.
     */
    private var tempOrderId: String = ""

    private var _binding: ShardSpecialTicketConfigBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; delayed callbacks that may outlive the
     * view use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var trackingManager: TrackingManager

    @Inject
    lateinit var orderManager: OrderManager

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    @Inject
    lateinit var currentCustomer: CurrentCustomer

    // Handler that is used for giving user feedback on long waits for payment and order.
    private val longWaitHandler = Handler(Looper.getMainLooper()) // Main thread

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast targets a non-null type, so the fragment cannot be created without the
        // SPECIAL_TICKET argument.
        specialTicketConfigViewModel.selectedTicket =
                arguments?.getSerializable(SPECIAL_TICKET_BUNDLE_KEY) as SpecialTicketProduct
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding = ShardSpecialTicketConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The show listener has to be registered before the dialog is shown, which is why this
        // happens here rather than after setup.
        expandDialog()
        setup()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the pending long-wait callbacks first stops them from writing to a binding that
        // is about to be cleared.
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Shows at most three zone chips. With more zones it adds a "..." chip and makes the row open
     * a popup with the full list; for example, five zones give three chips plus "...", and the
     * popup lists all five. With three or fewer zones the row gets no click listener.
     */
    private fun addZones(zones: List<String>) {
        if (zones.size > 3) {
            zones.take(3).forEach { addZone(it) }
            val moreTV = TextView(context).also {
                it.gravity = Gravity.CENTER
                it.layoutParams = LinearLayout.LayoutParams(
                        34.getDp(),
                        34.getDp()
                ).also { lp -> lp.setMargins(12, 2, 12, 2) }
                it.typeface = ResourcesCompat.getFont(requireContext(), R.font.medium)
                it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                it.setTextColor(requireContext().getColor(R.color.slate))
                it.background = ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.youth_card_zone_popup_border,
                        null
                )
                it.setPadding(6.getDp(), 4.getDp(), 6.getDp(), 4.getDp())
                it.isFocusable = true
                it.contentDescription = Translation.accessibility.SeeMoreZonesButton
                it.text = "..."
            }
            binding.zonesLl.addView(moreTV)
            // The listener sits on the whole row, not only on the "..." chip, so tapping any chip
            // opens the popup.
            binding.zonesLl.setOnClickListener {
                ZonesPopupDialog(zones, Translation.zonesPopUp.title).show(
                        requireActivity().supportFragmentManager, "ZonesPopupDialog"
                )
            }
        } else {
            zones.forEach { addZone(it) }
        }
    }

    /**
     * Builds one grey rounded chip for a zone name and appends it to zonesLl after any chips
     * already there; the zone text also serves as its content description.
     */
    private fun addZone(zone: String) {
        val zoneTV = TextView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    34.getDp()
            ).also { lp ->
                lp.marginStart = 12
                lp.marginEnd = 12
            }
            it.minWidth = 70.getDp()
            it.background = ContextCompat.getDrawable(requireContext(), R.drawable.btn_rounded_5dp)
            it.backgroundTintList = AppCompatResources.getColorStateList(
                    requireContext(),
                    R.color.rejseGrey
            )
            it.isFocusableInTouchMode = true
            it.typeface = ResourcesCompat.getFont(requireContext(), R.font.metropolis_medium)
            it.gravity = Gravity.CENTER
            it.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            it.textAlignment = View.TEXT_ALIGNMENT_CENTER
            it.setTextColor(requireContext().getColor(R.color.midnight_express))
            it.textSize = 14f
            it.text = zone
            it.contentDescription = zone
        }
        binding.zonesLl.addView(zoneTV)
    }

    private fun expandDialog() {
        (dialog)?.setOnShowListener {
            // The cast and the !! rely on the dialog being a BottomSheetDialog that contains
            // Material's design_bottom_sheet frame. Forcing STATE_EXPANDED opens the sheet fully
            // at once instead of at its peek height.
            val bottomSheetDialog = it as BottomSheetDialog
            val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            bottomSheet.announceForAccessibility(Translation.accessibility.viewExpanded)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private fun setup() {
        // The order matters. setDisplay preselects counts before any change callbacks are
        // attached, so preselection triggers no callback. setPayment comes last because it creates
        // the payment views and then computes the first price.
        setDisplay()
        setupListenersAndCallbacks()
        setPayment()
    }

    private fun setupListenersAndCallbacks() {
        specialTicketConfigViewModel.run {
            // The flow emits a triple whose third part, the time, fills the first line of
            // eventTime, and whose second part, startTime, fills the second line.
            collectFlow(ticketDatesState) { (startDate, startTime, time) ->
                binding.eventTime.setTextLine1(time)
                binding.eventTime.setTextLine2(startTime)

                binding.eventDate.setTextLine1(Translation.specialTickets.startDateLabel)
                binding.eventDate.setTextLine2(startDate)
            }
            collectFlow(timeSetState) { isTimeSet ->
                Timber.i("Valid for hour detected, allowing to pick start time also")
                // A true value opens the start-time picker after the date has been chosen; false
                // leaves it closed.
                if (isTimeSet)
                    startTimePickerDialog?.show(requireActivity().supportFragmentManager, null)
            }
            selectedTicket?.run {
                // The start date is only tappable when the ticket may start in the future;
                // otherwise eventDate has no click listener.
                if (allowTicketValidFromInFuture)
                    binding.eventDate.setOnClickListener {
                        startDateDatePickerDialog?.show(
                                requireActivity().supportFragmentManager,
                                null
                        )
                    }
            }
        }

        // The checkbox reuses the same callback as the count changes, so enabling the buy button
        // always depends on both the options and the terms.
        binding.acceptTermsCb.setOnCheckedChangeListener { _, _ ->
            productOptionChangeCallback()
        }

        orderViewModel.apply {
            // Every OrderResult emitted after an order request is routed to onOrderResult, which
            // decides how payment continues.
            orderResult.observe(this@SpecialTicketConfigShard) {
                onOrderResult(it)
            }
        }

        binding.shortCutBottomSheetOpenBtn2.setOnClickListener { dismiss() }

        handleProductOptions { it.setProductOptionChangeCallback { productOptionChangeCallback() } }

        // On an order error this shows the error dialog, re-enables buying, hides the progress row
        // and restores whichever payment view matches the current price, with the no-card view for
        // a price of 0.0.
        orderViewModel.orderError.observe(this) {
            showOrderError(it)
            setBuyEnabled(true)
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            setPaymentConfigVisibility(if (paymentShard.getPrice() != 0.0) false else true)
            gone(binding.paymentProgressLl)
        }
    }

    private fun setDisplay() {
        binding.run {
            dateTimeTitle.text = Translation.specialTickets.dateTimeSectionLabel

            eventDate.setTextLine1(Translation.specialTickets.startDateLabel)

            title.text = Translation.specialTickets.title
            shortCutBottomSheetOpenBtn2.contentDescription =
                    "${Translation.accessibility.drawerHandle}${Translation.accessibility.tapToDismiss}"
        }

        // Nothing beyond the static labels is shown when no ticket was set.
        specialTicketConfigViewModel.selectedTicket?.let { ticket ->
            //Add the zones to the current display
            specialTicketConfigViewModel.convertZoneNamesToPTO(
                    ticket.validZones
            ).also { zones ->
                addZones(zones)
            }

            binding.eventName.text = ticket.name
            binding.validityAreaLl.validityAreaTv.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
            // validityText is rendered as HTML, so any markup in it is formatted rather than shown
            // literally.
            binding.validityAreaLl.validityAreaTv.text =
                    HtmlCompat.fromHtml(ticket.validityText, 0)

            setPreselection(ticket.prices)
            setProductOptionViews(ticket.prices)
        }
    }

    /**
     * Preselects one passenger so the order starts non-empty. With a known birthday: an adult who
     * is a senior, where a senior price exists, gets one senior; another adult gets one adult, or
     * zero if there is no adult price; a non-adult gets one child, or zero without a child price.
     * For example, a senior customer on a ticket with no senior price falls through to one adult.
     */
    private fun setPreselection(prices: SpecialTicketPrices) {
        when {
            currentCustomer.customer.birthday != null -> when {
                currentCustomer.customer.isAdultAt() -> {
                    when {
                        // If customer is a senior and we have a price for seniors, preselect one senior
                        currentCustomer.customer.isSeniorAt() &&
                                prices.seniorPrice != null ->
                            binding.seniorsPov.setCount(1)
                        //Preselect one adult for adults that aren't seniors
                        else -> binding.adultsPov.setCount(
                                if (prices.adultPrice != null) {
                                    1
                                } else {
                                    0
                                }
                        )
                    }
                }
                else -> binding.childrenPov.setCount(
                        if (prices.childPrice != null) {
                            1
                        } else {
                            0
                        }
                )
            }
            // Reached only when no birthday is known; the stored preferences are checked in turn,
            // child first, then senior, with one adult as the fallback.
            prefManager.preselectChild && prices.childPrice != null -> binding.childrenPov.setCount(
                    1
            )
            prefManager.preselectSenior && prices.seniorPrice != null -> binding.seniorsPov.setCount(
                    1
            )
            else -> binding.adultsPov.setCount(
                    if (prices.adultPrice != null) {
                        1
                    } else {
                        0
                    }
            )
        }
    }

    /**
     * Gives each picker its label, PassengerType and the matching price from the ticket; the
     * ticket's price fields are passed as they are, so a type with no price receives null.
     */
    private fun setProductOptionViews(prices: SpecialTicketPrices) {
        //Set up the adult picker
        binding.adultsPov.setDisplayProperties(Translation.specialTickets.adultPassengerLabel, PassengerType.ADULT, prices.adultPrice)

        //Set up the child picker with the child price
        binding.childrenPov.setDisplayProperties(Translation.specialTickets.childPassengerLabel, PassengerType.CHILD, prices.childPrice)

        //Set up the senior picker with the senior price
        binding.seniorsPov.setDisplayProperties(Translation.specialTickets.seniorPassengerLabel, PassengerType.SENIOR, prices.seniorPrice)

        //Set up the handicapped picker with the handicapped price
        binding.handicappedPov.setDisplayProperties(
                Translation.specialTickets.handicappedPassengerLabel,
                PassengerType.HANDICAPPED,
                prices.handicappedPrice
        )

        //Set up the youth picker with the youth price
        binding.youngPov.setDisplayProperties(Translation.specialTickets.youngPassengerLabel, PassengerType.YOUNG, prices.youngPrice)

        //Set up the bike picker with the bike price
        binding.bikePov.setDisplayProperties(Translation.specialTickets.bikePassengerLabel, PassengerType.BIKE, prices.bikePrice)

        // Set up the dog picker with the dog price
        binding.dogPov.setDisplayProperties(Translation.specialTickets.dogPassengerLabel, PassengerType.DOG, prices.dogPrice)
    }

    /**
     * Keeps exactly one of the two payment views visible: the no-card view for a free order, the
     * card selection otherwise.
     */
    private fun setPaymentConfigVisibility(isOrderFree: Boolean) {
        paymentShard.apply { visibility = if (isOrderFree) View.GONE else View.VISIBLE }
        noCardPaymentShard.apply { visibility = if (isOrderFree) View.VISIBLE else View.GONE }
    }

    private fun setPayment() {
        paymentShard = CardSelectPaymentShard(requireContext())
        // The no-card view starts hidden and only becomes visible through
        // setPaymentConfigVisibility or a free order result.
        noCardPaymentShard = NoCardPaymentShard(requireContext()).apply { gone(this) }

        paymentShard.apply {
            setText(Translation.ticketconfig.buyTicketLabel)
            setBuyPressedCallback { }
            setStartPaymentCallback { card, payWithoutSavingCard, addNewCard, mobilePay ->
                Timber.i("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
                // Card selection forwards its MobilePay choice, while the no-card view always
                // orders with mobilePay false.
                submitOrder(card, mobilePay)
            }
        }

        noCardPaymentShard.apply {
            setText(Translation.ticketconfig.buyTicketLabel)
            setBuyPressedCallback { }
            setStartPaymentCallback { card, payWithoutSavingCard, addNewCard, mobilePay ->
                Timber.i("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
                submitOrder(card, false)
            }
        }

        binding.acceptTermsTv.apply {
            text = TermsSpanUtils.spannableString(requireContext())
            // Without LinkMovementMethod the link spans in the terms text would not react to taps.
            movementMethod = LinkMovementMethod.getInstance()
            contentDescription = "${this.text}. …  ${Translation.accessibility.newWindow}"
        }

        // Both views are inserted at index 0, so noCardPaymentShard ends up first and paymentShard
        // second, both ahead of any children already in paymentHolderFl, such as the progress row.
        binding.paymentHolderFl.addView(paymentShard, 0)
        binding.paymentHolderFl.addView(noCardPaymentShard, 0)

        // Computes the first price from the preselected counts, which also decides which payment
        // view is visible initially.
        updatePrice()
    }

    /**
     * Compares the total count across all options with the adult picker's maximum. For example,
     * with a maximum of 5 and a total of 5, increases are disabled on every option; at 4 they are
     * enabled again, and -1 never disables them.
     */
    private fun onCountChange(povCount: Int) {
        // Stop further increases once the maximum count (-1 means unlimited) is reached
        if (povCount >= binding.adultsPov.getMaximumCount() && binding.adultsPov.getMaximumCount() != -1)
            handleProductOptions { it.setIncreaseEnabled(false) }
        else
            handleProductOptions { it.setIncreaseEnabled(true) }
    }

    private fun setBuyEnabled(enabled: Boolean) {
        paymentShard.setViewEnabled(enabled)
        noCardPaymentShard.setViewEnabled(enabled)
    }

    /**
     * Visits only direct children of productOptionsViews and skips any child that is not a
     * ProductOptionView, so nested or decorative views are ignored.
     */
    private fun handleProductOptions(
            call: (ProductOptionView) -> Unit
    ) {
        binding.productOptionsViews.children.forEach {
            if (it is ProductOptionView) {
                call(it)
            }
        }
    }

    /**
     * Flattens every option's products for the SPECIALTICKET type into one list, then disables
     * buying and shows progress before the request, so a second tap cannot submit again. The
     * activation time is taken from the ticket's validity period start.
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        val ticketType = TicketTypeValue.SPECIALTICKET

        //Create list of products
        val products = arrayListOf<Product>()

        //Iterate all productoption views and add all the "product-amounts" to the array
        handleProductOptions { productOptionView ->
            //Create a list of products from the product amount
            //And add to the general product list
            productOptionView.getProducts(ticketType, null, null).forEach {
                products.add(it)
            }
        }

        //Begin a transition for the progressbar
        TransitionManager.beginDelayedTransition(binding.paymentHolderFl)

        //Disable the payment options
        setBuyEnabled(false)

        // Hides both payment views and starts the long-wait messages until a result or an error
        // arrives.
        showProgress()

        orderViewModel.orderSpecialTicket(
                customer = currentCustomer.customer.id,
                ticketId = specialTicketConfigViewModel.selectedTicket?.id,
                items = products,
                dateTimeActivated = specialTicketConfigViewModel.selectedTicket?.validityPeriod?.start,
                card = card,
                mobilePay = mobilePay
        )
    }

    /**
     * Logs the error, then picks a message. A numeric msg matching a known code replaces the
     * generic errorOrderInfo, so "4412" shows the sold-out text. Code 4005 opens the
     * duplicate-payment dialog and returns before any other dialog. Unknown codes, non-numeric
     * text or a null error keep the generic text.
     */
    private fun showOrderError(serverError: StdError?) {
        Timber.e(IllegalStateException("Special ticket ordering error: $serverError"))
        var errorInfo = Translation.error.errorOrderInfo

        serverError?.msg?.takeIf { it.isNotBlank() }?.let { msg ->
            when (msg.toIntOrNull()) {
                // Parse error codes
                4003 -> { // cc  validation
                    Translation.error.orderError4003ValidationOfCreditcardFailed
                }
                4005 -> { // Duplicate payment
                    showDoublePaymentError(serverError.operationId)
                    return
                }
                4151 -> { //Invalid json
                    Translation.error.orderError4151InvalidJson
                }
                4152 -> { // Invalid or missing parameters in order
                    Translation.error.orderError4152NotAllMandatoryFieldsFilledInOrder
                }
                4153 -> { // Invalid or missing parameters in specialTicket
                    Translation.error.orderError4153NotAllMandatoryFieldsFilledInTicket
                }
                4001 -> { // Customer not found
                    Translation.error.orderError4001CustomerNotFound
                }
                4002 -> { // Customer blocked
                    Translation.error.orderError4002CustomerBlocked
                }
                4412 -> { // TICKETS - SoldOut
                    Translation.error.specialTicketSoldOutTitle
                }
                else -> null
            }?.let { errorInfo = it }
        }

        // "timeout" is not numeric, so the first block leaves the message untouched and this
        // branch shows the retry dialog instead of the generic popup.
        when (serverError?.msg) {
            "timeout" -> showTimeoutError()
            else -> context?.let {
                DotDialog(it).setTitle(Translation.error.orderErrorTitle)
                        .setOperationId(operationId = serverError?.operationId)
                        .setMessage(errorInfo)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                        .show()
            }
        } // Default error popup based on server error
    }

    /**
     * Retry calls doOrder again and restarts the progress timers; ignore leads to a second warning
     * before leaving the flow.
     */
    private fun showTimeoutError() = context?.let {
        DotDialog(it).setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderTimeoutInfo)
                .setNegativeButton(Translation.defaultSection.ignore) { dialog ->
                    dialog.dismiss()
                    showCancelWarning()
                }.setPositiveButton(Translation.defaultSection.retry) { dialog ->
                    orderViewModel.doOrder()
                    showProgress()
                    dialog.dismiss()
                }.show()
    }

    /**
     * Offers the same retry as the timeout dialog, passing the operation id so it appears in the
     * dialog.
     */
    private fun showDoublePaymentError(operationId: String?) {
        Dialogger.showStandardDialogWithCallbacks(
                requireContext(),
                title = Translation.error.orderTimeoutTitle,
                message = Translation.error.orderError4005OrderAlreadyBegun,
                operationId = operationId,
                positiveButtonText = Translation.defaultSection.retry,
                negativeButtonText = Translation.defaultSection.ignore,
                positiveButtonAction = {
                    orderViewModel.doOrder()
                    showProgress()
                },
                negativeButtonAction = { showCancelWarning() }
        )
    }

    /**
     * Ignoring posts to the view so the navigation runs after the dialog callback returns. It
     * reloads the active orders first, so the ticket list reflects any order that went through,
     * then pops back to and including "startFlow".
     */
    private fun showCancelWarning() {
        Dialogger.showStandardDialogWithCallbacks(
                requireContext(),
                title = Translation.error.timeoutIgnoreTitle,
                message = Translation.error.timeoutIgnoreInfo,
                negativeButtonText = Translation.defaultSection.ignore,
                positiveButtonText = Translation.defaultSection.retry,
                positiveButtonAction = {
                    orderViewModel.doOrder()
                    showProgress()
                },
                negativeButtonAction = {
                    requireView().post {
                        //Make sure to refresh the tickets
                        ticketViewModel.loadActiveOrders()

                        //Pop back to the start of the purchase flow
                        requireActivity().supportFragmentManager.popBackStack(
                                "startFlow",
                                FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                    }
                }
        )
    }

    // Sum the prices of all product options and update the payment views
    private fun updatePrice() {
        // Sums getPrice() over every option view; only an exact total of 0.0 switches to the
        // no-card view.
        var price = 0.0
        handleProductOptions { price += it.getPrice() }
        paymentShard.setPrice(price)
        paymentShard.refreshDrawableState()

        setPaymentConfigVisibility(price == 0.0)
    }

    private fun showProgress() {
        _binding?.paymentProgressLl?.apply { visible(this) }
        paymentShard.apply { gone(this) }
        noCardPaymentShard.apply { gone(this) }

        _binding?.paymentProgressTv?.text = Translation.ticketconfig.progressLabel
        // Clearing the old callbacks first makes a retry restart the sequence instead of stacking
        // a second set of messages.
        longWaitHandler.removeCallbacksAndMessages(null)
        // The text changes at 20, 30 and 40 seconds after the request starts; the safe calls skip
        // the update once the view is gone.
        longWaitHandler.postDelayed({
                                        _binding?.paymentProgressTv?.text =
                                                Translation.ticketconfig.longWaitText1
                                    },
                                    20000
        )
        longWaitHandler.postDelayed({
                                        _binding?.paymentProgressTv?.text =
                                                Translation.ticketconfig.longWaitText2
                                    },
                                    30000
        )
        longWaitHandler.postDelayed({
                                        _binding?.paymentProgressTv?.text =
                                                Translation.ticketconfig.longWaitText3
                                    },
                                    40000
        )
    }

    /**
     * The order id and the MobilePay flag are stored first, because completePurchase and the
     * payment callback read them later.
     */
    private fun onOrderResult(orderResult: OrderResult) {
        Timber.d("Got order result back: $orderResult")
        tempOrderId = orderResult.orderId
        useMobilePay = !orderResult.mobilePayUri.isNullOrBlank()

        // If the order amount is zero, complete the purchase directly
        if (orderResult.amount.toInt() == 0) {
            setBuyEnabled(false)
            longWaitHandler.removeCallbacksAndMessages(null)

            visible(noCardPaymentShard)
            gone(binding.paymentProgressLl)

            completePurchase(orderId = tempOrderId)
            return
        }

        when {
            // Use the MobilePay url
            useMobilePay -> {
                Timber.w("Payment: MobilePay starting payment window...")
                try {
                    payContract.launch(
                            Intent(Intent.ACTION_VIEW, Uri.parse(orderResult.mobilePayUri))
                    )
                } catch (e: ActivityNotFoundException) {
                    Timber.e(IllegalStateException("MobilePay-App was not found"))
                }
            }
            // No card was specified, full screen payment page
            orderResult.card == null -> {
                Timber.w("Payment: No card was specified starting payment window...")
                payContract.launch(
                        Intent(activity, PaymentActivity::class.java).also {
                            it.putExtra("orderUrl", orderResult.reepayUrl)
                        },
                        ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                )
            }
            // Card was specified, full screen payment page
            else -> {
                Timber.i("Payment: Creditcard ${orderResult.card} used for order, everything is good I guess")
                payContract.launch(
                        Intent(activity, PaymentActivity::class.java).also {
                            it.putExtra("orderUrl", orderResult.reepayUrl)
                        },
                        ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
                )
            }
        }
    }

    /**
     * Clears the purchase token, forces the next order refresh and tracks the Payed step before
     * opening TicketActivity. The launch is posted to the view so it runs after the current
     * callback, and the "order", "mobilepay" and "showPurchaseAnim" extras are what TicketActivity
     * receives.
     */
    private fun completePurchase(orderId: String) {
        orderManager.apply {
            resetPurchaseToken()
            forceNextRefresh()
        }
        trackingManager.trackEventTicketPurchase(
                EventTicketPurchaseEvent(step = Step.Payed)
                                                )

        requireView().post {
            exitContract.launch(
                    Intent(context, TicketActivity::class.java).also {
                        it.putExtra("order", orderId)
                        it.putExtra("mobilepay", useMobilePay)
                        it.putExtra("showPurchaseAnim", true)
                    }
            )
        }
    }

    /**
     * registerForActivityResult has to be called while the fragment is being created, which is why
     * both launchers are property initializers rather than being set up in onViewCreated.
     */
    private val payContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) { result ->
        // Remove any and all wait callbacks
        longWaitHandler.removeCallbacksAndMessages(null)

        if (isResumed) return@registerForActivityResult

        gone(binding.paymentProgressLl)
        // Restores the payment view that matches the current price before any dialog is shown.
        setPaymentConfigVisibility(if (paymentShard.getPrice() != 0.0) false else true)

        // -2: payment failed, 1: MobilePay failed, 2: MobilePay state unknown
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Timber.w("Payment: Success!!")
                // Buying stays disabled so the paid order cannot be submitted again while
                // TicketActivity opens.
                setBuyEnabled(false)
                completePurchase(orderId = tempOrderId)
            }
            Activity.RESULT_CANCELED -> {
                setBuyEnabled(true)
                Timber.w("Payment: Cancelled")
                DotDialog(requireContext()).setTitle(Translation.error.paymentCanceledTitle)
                        .setMessage(Translation.error.paymentCanceledInfo)
                        .setPositiveButton(
                                Translation.defaultSection.ok
                        ) { dialog -> dialog.dismiss() }.show()
                // The purchase token is cleared so that the next attempt starts fresh.
                orderManager.resetPurchaseToken()
            }
            -2 -> {
                Timber.w("Payment: Failure!!")
                setBuyEnabled(true)
                DotDialog(requireContext()).setTitle(Translation.error.errorTitle)
                        .setMessage(Translation.payment.errorCaptureFailed)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                        .show()
                orderManager.resetPurchaseToken()
            }
            1 -> {
                Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                setBuyEnabled(true)
                orderManager.resetPurchaseToken()
                DotDialog(requireContext())
                        .setTitle(Translation.paymentoptions.mobilePay)
                        .setMessage(Translation.error.mobilePayPaymentError)
                        .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                        .show()
            }
            // An unknown MobilePay state is handled like success: the order is completed and
            // TicketActivity is opened.
            2 -> {
                Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                setBuyEnabled(false)
                completePurchase(orderId = tempOrderId)
            }
        }
    }

    /**
     * Runs on every count change and terms toggle. ready becomes true as soon as any option
     * reports isReady(), and buying is enabled only if that holds and the terms are checked. Each
     * change also clears the purchase token and recalculates the price.
     */
    private val productOptionChangeCallback = {
        var count = 0
        var ready = false
        handleProductOptions {
            count += it.getCount()
            if (!ready) ready = it.isReady()
        }
        onCountChange(count)

        orderManager.resetPurchaseToken()
        updatePrice()
        if (ready && binding.acceptTermsCb.isChecked) setBuyEnabled(true) // enable if valid
        else setBuyEnabled(false)
    }

    /**
     * Runs when TicketActivity returns. It forces the order cache to refresh, pops back to and
     * including "startFlow", and dismisses this sheet.
     */
    private val exitContract = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
    ) {
        // Force refresh the cache of orders after this
        orderManager.forceNextRefresh()
        requireActivity().supportFragmentManager.popBackStack(
                "startFlow",
                FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
        dismiss()
    }
}
