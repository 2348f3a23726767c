/*
 * Runs the configuration and purchase screen for one special ticket product, taken from the
 * navigation arguments. The screen shows the ticket text, its zones, priced passenger rows, a
 * validity start date and time, a discount code row, a terms switch and one of two payment shards.
 * A buy press turns the valid passenger rows into TicketOptions and sends them through the
 * activity-scoped OrderViewModel, whose newOrderResult flow leads to onOrderResult. That method
 * either completes a free order at once or launches MobilePay or PaymentActivity through
 * payContract, whose result code decides whether completePurchase opens TicketActivity through
 * exitContract. tempOrderId, useMobilePay and longWaitHandler carry state between these steps.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.config

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.getViewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.hideKeyboard
import dk.lanvenor.app.arch.extensions.mdp
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.CustomerManager
import dk.lanvenor.app.core.data.managers.EventTicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.core.domain.model.TicketConfig
import dk.lanvenor.app.core.domain.model.TicketOptions
import dk.lanvenor.app.core.domain.model.TicketTypeValue
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketPrices
import dk.lanvenor.app.core.domain.model.specialTicket.SpecialTicketProduct
import dk.lanvenor.app.core.ui.BaseFragment
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.SpecialTicketConfigFragmentBinding
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.IProductOption
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.NoCardPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.widgets.PassengerProductOptionView
import dk.lanvenor.app.features.widgets.ZonesPopupDialog
import dk.rejsekort.rejsebillet.R
import timber.log.Timber
import javax.inject.Inject

/**
 * Implements IConfigHandler by exposing the passenger option views and a recalculation hook,
 * onConfigScreenUpdated, that recomputes price and buy state.
 */
@AndroidEntryPoint
class SpecialTicketConfigFragment : Hilt_SpecialTicketConfigFragment(R.layout.special_ticket_config_fragment),
    IConfigHandler {
    private val binding by viewBinding(SpecialTicketConfigFragmentBinding::bind)
    /**
     * Both shards are built in onCreate by setPayment and live longer than the view;
     * setPaymentConfigVisibility keeps exactly one of them visible, the no-card shard for a free
     * order.
     */
    private lateinit var paymentShard: CardSelectPaymentShard
    private lateinit var noCardPaymentShard: NoCardPaymentShard
    /**
     * Set in onOrderResult when the order result has a non-blank MobilePay URI, and passed on to
     * TicketActivity by completePurchase.
     */
    private var useMobilePay = false
    /**
     * Order id of the latest order result, read again when payContract reports success or an
     * unknown MobilePay outcome.
     */
    private var tempOrderId = ""
    /**
     * Holds the watcher added by the latest handleDiscountCodeState call so the next call can
     * remove it before adding a new one; without this, one watcher would pile up per state
     * emission.
     */
    private var discountCodeWatcher: TextWatcher? = null
    private val viewModel: SpecialTicketConfigViewModel by viewModels()
    private val discountCodeViewModel: DiscountCodeViewModel by viewModels()
    /**
     * Scoped to the activity rather than this fragment, so the order state and its flows are
     * shared with the activity's other screens.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val args: SpecialTicketConfigFragmentArgs by navArgs()

    @Inject
    lateinit var customerManager: CustomerManager

    @Inject
    lateinit var prefManager: SharedPrefsRepository

    /**
     * Registered as a property initializer because the Activity Result API needs registration
     * before the fragment is started; any result from TicketActivity ends in
     * closeTheDrawerOpenTheTicket.
     */
    private val exitContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            closeTheDrawerOpenTheTicket()
        }

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * The shards must exist before setupFlows, since the totalPrice collector writes
     * paymentShard.price, and before onViewCreated adds them to the layout; the view models' flows
     * start only after the collectors are in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackingManager.trackEventTicketPurchase(EventTicketPurchaseEvent(Step.Configure))
        setPayment()
        setupFlows()
        viewModel.initFlow(args)
        discountCodeViewModel.initFlow(args)
    }

    /**
     * Main-looper handler for the delayed long-wait texts posted by showProgress; every path that
     * leaves the progress state clears it.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * Receives the outcome of both the MobilePay app and PaymentActivity, so one handler covers
     * card and MobilePay payments.
     */
    private val payContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            longWaitHandler.removeCallbacksAndMessages(null)
            // When the fragment is already resumed as the callback arrives, only the cleared
            // long-wait messages take effect and the result code is not handled.
            if (isResumed) return@registerForActivityResult
            binding.paymentProgressLl.gone()
            // Restores the payment area hidden by showProgress: a price of 0.0 shows the no-card
            // shard, anything else the card shard.
            setPaymentConfigVisibility(paymentShard.price == 0.0)
            when (it.resultCode) {
                Activity.RESULT_OK -> {
                    Timber.w("Payment: Success!!")
                    // Buy stays disabled while the purchase completes, so a second order cannot be
                    // started for the same payment.
                    setBuyEnabled(false)
                    completePurchase(tempOrderId)
                }
                Activity.RESULT_CANCELED -> {
                    setBuyEnabled(true)
                    Timber.w("Payment: Cancelled")
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.error.paymentCanceledTitle)
                        .setMessage(Translation.error.paymentCanceledInfo)
                        .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                        .show()
                    // Each path that lets the user buy again also resets the order view model's
                    // token; completePurchase and onConfigScreenUpdated reset it as well.
                    orderViewModel.resetToken()
                }
                // MobilePay failed
                1 -> {
                    Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                    onMobilePayFailed()
                }
                // MobilePay result unknown
                2 -> {
                    Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                    // An unknown MobilePay outcome is handled like a success: the purchase is
                    // completed with the stored order id and the ticket screen opens.
                    setBuyEnabled(false)
                    completePurchase(tempOrderId)
                }
                // Payment failed
                -2 -> {
                    Timber.w("Payment: Failure!!")
                    setBuyEnabled(true)
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.error.errorTitle)
                        .setMessage(Translation.payment.errorCaptureFailed)
                        .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                        .show()
                    orderViewModel.resetToken()
                }
            }
        }

    /**
     * The delayed runnables write to the binding, so they are dropped with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        longWaitHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupListenersAndCallbacks()
        setupUI()
        onConfigScreenUpdated()
    }

    /**
     * Zeroes top and bottom padding on every inset pass and returns the insets unchanged, so child
     * views still receive them.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            // Top and bottom padding are not applied on this screen
            view.updatePadding(bottom = 0, top = 0)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    /**
     * The shards outlive the view, so when the view is rebuilt they are first detached from any
     * old parent; adding a view that still has a parent throws IllegalStateException. Both go in
     * at index 0, leaving the no-card shard before the card shard.
     */
    private fun setupUI() {
        setDisplay(args.specialTicketProduct)
        paymentShard.parent?.let { (it as ViewGroup).removeView(paymentShard) }
        noCardPaymentShard.parent?.let { (it as ViewGroup).removeView(noCardPaymentShard) }
        binding.paymentHolderFl.addView(paymentShard, 0)
        binding.paymentHolderFl.addView(noCardPaymentShard, 0)
        binding.validityStartDateTimeTitle.text = Translation.specialTickets.startDateLabel
        binding.termsConditionLl.acceptTermsTv.setupTermsAndCondition()
    }

    /**
     * Creates both shards hidden behind the buy label. The card shard passes its card and
     * MobilePay flag to submitOrder; the no-card shard passes only the card, so mobilePay stays
     * false. The other two callback values are only logged.
     */
    private fun setPayment() {
        paymentShard = CardSelectPaymentShard(requireContext())
        noCardPaymentShard = NoCardPaymentShard(requireContext())
        noCardPaymentShard.gone()
        paymentShard.text = Translation.ticketconfig.buyTicketLabel
        noCardPaymentShard.text = Translation.ticketconfig.buyTicketLabel
        paymentShard.buyPressedCallback = { true }
        noCardPaymentShard.buyPressedCallback = { true }
        paymentShard.startPaymentCallback = { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.i("Got start payment callback: card: "
                    + "$card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
            submitOrder(card, mobilePay)
        }
        noCardPaymentShard.startPaymentCallback = { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.i("Got start payment callback: card: "
                    + "$card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard mobilePay: $mobilePay")
            submitOrder(card)
        }
    }

    private fun setDisplay(ticket: SpecialTicketProduct) {
        binding.descriptionText.text = ticket.formattedDescription?.trim()
        // Zone names go through the view model's conversion before being laid out by addZones.
        addZones(viewModel.convertZoneNamesToPTO(ticket.validZones))
        binding.includeTitleHeader.titleTv.text = ticket.name
        binding.validityAreaLl.validityAreaTv.text = ticket.formattedValidityText?.trim()
        binding.validityAreaLl.additionalInfoAreaTv.gone()
        setupPassengerPovs(ticket.prices)
    }

    /**
     * Sets each priced passenger row's label, price and starting count. A count saved in the view
     * model's ticketConfig wins; a non-empty saved config gives 0 to types it lacks; otherwise the
     * customer's own type gets 1. Example: no saved config, customer type CHILD, prices ADULT and
     * CHILD gives adult 0 and child 1.
     */
    private fun setupPassengerPovs(prices: SpecialTicketPrices) {
        val customer = customerManager.getCustomerSafe()
        val mySelfType = customer?.getCustomerTypeWithYoung()
        var matched = false
        fun addCountWhen(type: PassengerType): Int {
            viewModel.ticketConfig?.passengers?.get(type)?.let {
                matched = true
                return it
            }

            if(TicketConfig.isNotEmpty(viewModel.ticketConfig)) {
                return 0
            }

            // && binds tighter than ||: with no known customer type, only the first type processed
            // gets 1 and matched stops the rest; otherwise only the customer's own type gets 1.
            if(mySelfType == null && !matched || type == mySelfType) {
                matched = true
                return 1
            }
            return 0
        }

        val pricing = prices.preparePricingWithLabelsAndTypes()

        // Rows for types missing from the pricing keep their layout defaults, and types outside
        // the eight listed fall into the else branch.
        pricing.map { triple ->
            val label = triple.first
            val price = triple.second.toDouble()
            val type = triple.third
            when(type) {
                PassengerType.ADULT -> binding.adultsPov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.CHILD -> binding.childrenPov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.SENIOR -> binding.seniorsPov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.YOUNG -> binding.youngPov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.HANDICAPPED -> binding.handicappedPov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.BIKE -> binding.bikePov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.DOG -> binding.dogPov.setDisplayProperties(label, type, price, addCountWhen(type))
                PassengerType.GROUP -> binding.groupPov.setDisplayProperties(label, type, price, addCountWhen(type))
                else -> Unit
            }
        }.toList()

        // Fallback when no row got a count: the first priced type gets 1. Example: customer type
        // SENIOR with prices ADULT and CHILD gives both 0 from addCountWhen, so the adult row is
        // set to 1.
        if(!matched) {
            pricing.firstOrNull()?.third?.let {
                when(it) {
                    PassengerType.ADULT -> binding.adultsPov.count = 1
                    PassengerType.CHILD -> binding.childrenPov.count = 1
                    PassengerType.SENIOR -> binding.seniorsPov.count = 1
                    PassengerType.YOUNG -> binding.youngPov.count = 1
                    PassengerType.HANDICAPPED -> binding.handicappedPov.count = 1
                    PassengerType.BIKE -> binding.bikePov.count = 1
                    PassengerType.DOG -> binding.dogPov.count = 1
                    PassengerType.GROUP -> binding.groupPov.count = 1
                    else -> Unit
                }
                matched = true
            }
        }
    }

    /**
     * Both shards are switched together, since either may be visible depending on the price.
     */
    private fun setBuyEnabled(mode: Boolean) {
        paymentShard.isViewEnabled = mode
        noCardPaymentShard.isViewEnabled = mode
    }

    /**
     * With more than three zones only the first three are shown, the third ending in an ellipsis,
     * and a tap on the container opens a popup with the full list. Example: A, B, C, D shows "A,",
     * "B,", "C...". Otherwise the see-all button is hidden and every zone is shown, all but the
     * last followed by a comma; an empty list adds nothing.
     */
    private fun addZones(zone: List<String>) {
        if (zone.size > 3) {
            zone.take(3).forEachIndexed { index, s ->
                if (index == 2) addZone("$s...") else addZone("$s,")
            }
            binding.zonesContainer.setOnClickListener {
                ZonesPopupDialog(zone, Translation.zonesPopUp.title).show(
                    requireActivity().supportFragmentManager,
                    "ZonesPopupDialog"
                )
            }
        } else {
            binding.seeAllButton.gone()
            zone.forEachIndexed { index, s ->
                if (index == zone.size - 1) addZone("$s")
                else addZone("$s,")
            }
        }
    }

    /**
     * Each zone is its own fixed-height TextView appended to zonesLl; the content description
     * repeats the text and the view is focusable, so screen readers stop on each zone.
     */
    private fun addZone(zone: String) {
        val textView = TextView(context)
        textView.layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            34.mdp
        )
        textView.minWidth = 60.mdp
        textView.isFocusableInTouchMode = true
        textView.typeface = ResourcesCompat.getFont(requireContext(), R.font.dmsans_regular)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
        textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
        textView.setTextColor(requireContext().getColor(R.color.common_grey_300))
        textView.textSize = 12f
        textView.text = zone
        textView.contentDescription = zone
        binding.zonesLl.addView(textView)
    }

    /**
     * Buy is enabled only when the terms switch is checked and the view model has a selected date
     * and time; every other case disables it.
     */
    private fun verifyAndEnableButton() {
        val hasZeroSelectedDate = viewModel.getSelectedDateTime() == null

        if (!binding.termsConditionLl.acceptTermsSw.isChecked || hasZeroSelectedDate) {
            setBuyEnabled(false)
            return
        }

        setBuyEnabled(true)
    }

    private fun setupFlows() {
        // Null date states are ignored. A disallowed time picker loses its listener and is greyed
        // out, while a disallowed date picker is only made unclickable; the buy state is rechecked
        // after each update.
        collectFlow(viewModel.ticketDatesState) {
            if (it == null) return@collectFlow
            binding.validityEndDateTimeTitle.text = it.timeLabel
            binding.validityEndPickerBtn.text = it.timeValue
            binding.validityStartDateTimeTitle.text = it.startLabel
            binding.departureDatePickerBtn.text = it.startDate

            if (it.isTimePickerAllowed) {
                binding.validityEndPickerBtn.setOnClickListener {
                    viewModel.getStartTimePickerDialog()?.show(requireActivity().supportFragmentManager, null)
                }
            } else {
                binding.validityEndPickerBtn.setOnClickListener(null)
                binding.validityEndPickerBtn.disableAndGreyOut()
            }

            if (it.isDatePickerAllowed) {
                binding.departureDatePickerBtn.setOnClickListener {
                    viewModel.getStartDateDatePickerDialog()?.show(requireActivity().supportFragmentManager, null)
                }
            } else {
                binding.departureDatePickerBtn.setOnClickListener(null)
                binding.departureDatePickerBtn.setClickable(false)
            }

            verifyAndEnableButton()
        }

        collectFlow(discountCodeViewModel.discountCodeState) {
            Timber.d("discountCodeState: $it")
            handleDiscountCodeState(it)
        }

        // The discounted total drives the card shard's price, and a total of exactly 0.0 switches
        // to the no-card shard.
        collectFlow(discountCodeViewModel.totalPrice) {
            paymentShard.price = it
            paymentShard.refreshDrawableState()
            setPaymentConfigVisibility(it == 0.0)
        }

        collectFlow(orderViewModel.newOrderResult) { onOrderResult(it) }

        // An order error undoes what submitOrder and showProgress set up: buy is enabled again,
        // the matching shard returns and the progress row is hidden, animated by the delayed
        // transition.
        collectFlow(orderViewModel.getViewErrorFlow()) {
            showErrorDialog(it)
            setBuyEnabled(true)
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            setPaymentConfigVisibility(paymentShard.price == 0.0)
            binding.paymentProgressLl.gone()
        }

        // The first dialog action sends the same order again and restarts the progress display;
        // the second closes and opens the ticket.
        collectFlow(orderViewModel.retryDialogEvent) {
            Dialogger.getRetryOrderDialog(requireContext(),
                {
                    orderViewModel.doOrder()
                    showProgress()
                },
                { closeTheDrawerOpenTheTicket() },
                it.title, it.message
            ).safeShow(this)
        }
    }

    /**
     * Null hides the whole discount row. A loading state only disables the apply button and shows
     * the spinner, leaving the rest as it was. Any other state rebuilds the row: the field is
     * editable only with no error and no applied code, an applied code empties the field, and an
     * error swaps the apply button for the clear button.
     */
    private fun handleDiscountCodeState(dState: DiscountCodeViewModel.DiscountCodeState?) {
        val discountCodeRow = binding.includeDiscountCodeRow
        if (dState == null) {
            discountCodeRow.root.gone()
            return
        }

        discountCodeRow.root.visible()

        if (dState.isLoading) {
            discountCodeRow.discountCodeApplyButton.isEnabled = false
            discountCodeRow.progressBar.visible()
            return
        }


        discountCodeRow.progressBar.gone()
        // Set enabled states
        discountCodeRow.discountCodeEditText.isEnabled = dState.isError.not() && dState.isCodeApplied.not()

        // Fill values
        val editTextValue = if(dState.isCodeApplied) "" else dState.code
        discountCodeRow.discountCodeEditText.clearFocus()
        discountCodeRow.discountCodeEditText.setText(editTextValue)
        // Typed input is forced to upper case and capped at 25 characters.
        discountCodeRow.discountCodeEditText.filters = arrayOf(InputFilter.AllCaps(), InputFilter.LengthFilter(25))

        // Setup callbacks
        fun validateDiscountCode() {
            discountCodeViewModel.validateDiscountCode(discountCodeRow.discountCodeEditText.text.toString())
            hideKeyboard()
            discountCodeRow.discountCodeEditText.clearFocus()
        }

        discountCodeRow.discountCodeEditText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                validateDiscountCode()
                return@setOnEditorActionListener true
            }
            false
        }


        // Removes the watcher from the previous state before adding a new one, so only one watcher
        // is attached.
        discountCodeWatcher?.let { discountCodeRow.discountCodeEditText.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }


            // The apply button is enabled only while the field holds non-blank text.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                discountCodeRow.discountCodeApplyButton.isEnabled = !p0.isNullOrBlank()
            }

            override fun afterTextChanged(p0: Editable?) {

            }

        }
        discountCodeWatcher = watcher
        discountCodeRow.discountCodeEditText.addTextChangedListener(watcher)

        discountCodeRow.discountCodeApplyButton.apply {
            setVisibility(if(dState.isError) View.GONE else View.VISIBLE)

            setOnClickListener {
                validateDiscountCode()
            }
        }

        discountCodeRow.discountCodeClearButton.apply {
            setVisibility(if(dState.isError) View.VISIBLE else View.GONE)
            setOnClickListener {
                discountCodeViewModel.resetDiscountCode()
            }
        }

        // An applied code shows the price breakdown and an info box whose remove control resets
        // the code, as the clear button does.
        if(dState.isCodeApplied) {
            discountCodeRow.priceContainerLl.visible()

            discountCodeRow.includeInfoBox.apply {
                infoTv.text = "${dState.code} ${Translation.discountCode.isActiveText}"
                removeContainerCl.setOnClickListener {
                    discountCodeViewModel.resetDiscountCode()
                }
            }

            discountCodeRow.apply {
                oldPriceTv.text = dState.oldPrice
                codeTv.text = dState.code
                discountPriceTv.text = dState.discountValue
                newPriceTv.text = dState.newPrice
            }
        } else {
            discountCodeRow.priceContainerLl.gone()
        }

        // Any error text is shown in the warning box, which is hidden otherwise.
        if(dState.error != null) {
            discountCodeRow.includeWarningBox.root.visible()
            discountCodeRow.includeWarningBox.warningTv.text = dState.error
        } else {
            discountCodeRow.includeWarningBox.root.gone()

        }
    }

    private fun setupListenersAndCallbacks() {
        // Opens the passenger option dialog in count-select-list mode for an event order; the
        // argument builder receives the value supplied by navigateToPassengerDialog.
        binding.openProductOptionSelectionBtn.setOnClickListener {
            navigateToPassengerDialog {
                SpecialTicketConfigFragmentDirections.actionShowPassengerOptionDialog(
                    it,
                    ProductOptionType.COUNT_SELECT_LIST,
                    Int.MAX_VALUE,
                    OrderType.EVENT
                )
            }
        }

        // Toggling the terms switch reruns the full recalculation, which also rechecks the buy
        // button.
        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { _, _ -> onConfigScreenUpdated() }
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }
    }

    /**
     * Recomputed on each access from the current children of productSummaryOptionsLv, keeping only
     * those that implement IProductOption and report themselves valid.
     */
    override val productOptionViews: List<IProductOption>
        get() = binding.productSummaryOptionsLv.children.filterIsInstance<IProductOption>().filter { it.isValid }.toList()

    /**
     * Passes only PassengerProductOptionView rows to the callback; other IProductOption kinds are
     * skipped.
     */
    private fun handleProductOptions(callback: (PassengerProductOptionView) -> Unit) {
        productOptionViews.forEach {
            when(it) {
                is PassengerProductOptionView -> callback(it)
            }
        }
    }

    /**
     * Runs after the view is created and on each terms toggle: resets the order token, recomputes
     * the price and rechecks the buy button.
     */
    override fun onConfigScreenUpdated() {
        var ticketCount = 0

        handleProductOptions {
            if(it.count > 0) {
                ticketCount += it.count
            }
        }

        orderViewModel.resetToken()
        updatePrice()
        verifyAndEnableButton()
    }

    /**
     * total sums each row's total, and basePrice is the highest per-passenger price, a row's total
     * divided by its count. Example: adults 200 for 2 and child 60 for 1 gives total 260 and
     * basePrice 100; both go to the discount view model, which emits the totalPrice collected in
     * setupFlows.
     */
    private fun updatePrice() {
        var total = 0.0
        var basePrice = 0.0
        handleProductOptions {
            val passengerTotal = it.total
            val onePrice = passengerTotal / it.count
            if(basePrice < onePrice) {
                basePrice = onePrice
            }
            total += passengerTotal
        }

        discountCodeViewModel.updateTotalPrice(total, basePrice)
    }

    /**
     * Builds one SPECIALTICKET TicketOptions entry per valid passenger row, disables buy, shows
     * progress and sends the order with the selected ticket id, date and time, payment choice and
     * any discount code. The result returns through newOrderResult to onOrderResult.
     */
    private fun submitOrder(card: CreditCard? = null, mobilePay: Boolean = false) {
        val ticketLevel = TicketTypeValue.SPECIALTICKET
        val configArray = arrayListOf<TicketOptions>()

        handleProductOptions {
            if(it.isValid) {
                configArray.add(
                    TicketOptions(
                        ticketLevel,
                        it.passengerType,
                        it.count
                    )
                )

            }
        }

        TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
        setBuyEnabled(false)
        showProgress()
        orderViewModel.orderSpecialTicket(
            viewModel.selectedTicket.value?.id,
            configArray,
            viewModel.getSelectedDateTime(),
            card,
            mobilePay,
            discountCodeViewModel.discountCodeState.value?.code
        )
    }

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        setBuyEnabled(true)
        orderViewModel.resetToken()
        BasePromptDialog(requireContext())
            .setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
            .show()
    }

    /**
     * Stores the order id and the MobilePay choice for payContract and completePurchase before
     * choosing how to pay.
     */
    private fun onOrderResult(result: OrderResult) {
        Timber.d("Got order result back: $result")
        tempOrderId = result.orderId
        useMobilePay = result.mobilePayUri.isNullOrBlank().not()

        // An amount whose toInt() is 0 needs no payment: progress is cleared, the no-card shard is
        // shown and the purchase completes directly.
        if(result.amount.toInt() == 0) {
            setBuyEnabled(false)
            longWaitHandler.removeCallbacksAndMessages(null)
            noCardPaymentShard.visible()
            binding.paymentProgressLl.gone()
            completePurchase(tempOrderId)
            return
        }

        // MobilePay opens its URI with a view intent through payContract, so its result code is
        // handled there; the return keeps the card payment window from opening as well.
        if (useMobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                // If no app handles the MobilePay URI, the failure is logged and the buy state restored.
                payContract.launch(Intent(Intent.ACTION_VIEW, Uri.parse(result.mobilePayUri)))
            } catch (e: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.gone()
                setPaymentConfigVisibility(paymentShard.price == 0.0)
                onMobilePayFailed()
            }
            return
        }


        // With or without a card, PaymentActivity opens with the order's payment URL under the
        // "orderUrl" extra and a scene transition; only the log line differs.
        if (result.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            payContract.launch(
                Intent(activity, PaymentActivity::class.java)
                    .putExtra("orderUrl", result.reepayUrl),
                ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
            return
        }

        Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
        payContract.launch(
            Intent(activity, PaymentActivity::class.java)
                .putExtra("orderUrl", result.reepayUrl),
            ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        )
    }

    /**
     * Free orders show the no-card shard and paid orders the card shard, never both.
     */
    private fun setPaymentConfigVisibility(isOrderFree: Boolean) {
        paymentShard.visibility = if (isOrderFree) View.GONE else View.VISIBLE
        noCardPaymentShard.visibility = if (isOrderFree) View.VISIBLE else View.GONE
    }

    /**
     * Replaces the payment area with a progress row and schedules longer-wait texts at 20, 30 and
     * 40 seconds; pending texts are cleared first, so each call restarts the timeline from zero.
     */
    private fun showProgress() {
        binding.paymentProgressLl.visible()
        paymentShard.gone()
        noCardPaymentShard.gone()
        binding.paymentProgressTv.text = Translation.ticketconfig.progressLabel
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({ binding.paymentProgressTv.text = Translation.ticketconfig.longWaitText1 }, 20_000)
        longWaitHandler.postDelayed({ binding.paymentProgressTv.text = Translation.ticketconfig.longWaitText2 }, 30_000)
        longWaitHandler.postDelayed({ binding.paymentProgressTv.text = Translation.ticketconfig.longWaitText3 }, 40_000)
    }

    /**
     * Resets the order token and tracks the paid step, then posts the TicketActivity launch to the
     * view's queue with the order id, MobilePay flag and purchase animation flag. The launch runs
     * only if the lifecycle is at least STARTED when the posted action runs; otherwise no ticket
     * screen opens.
     */
    private fun completePurchase(currentOrderID: String) {
        orderViewModel.resetToken()
        trackingManager.trackEventTicketPurchase(EventTicketPurchaseEvent(Step.Payed))

        requireView().post {
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", currentOrderID)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)

            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(intent)
            }
        }
    }
}
