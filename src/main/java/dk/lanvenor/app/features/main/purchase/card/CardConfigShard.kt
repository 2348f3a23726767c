/*
 * Drives a commuter card configuration screen for zones taken either from a route search result
 * (routeViewModel.currentCardResult) or from a manual zone list
 * (orderViewModel.manualZoneSelection). It lets the user toggle the metro, dsbFirstSw and
 * icFirstSw add-ons, and keeps the total shown in the payment view in step with those switches and
 * with the dates held by cardDateViewModel. Pressing buy first runs checkOverlaps against the
 * user's active and future commuter cards. The payment view's start callback then calls
 * submitOrder, which hands a CardResult to orderViewModel. The observed order result launches a
 * payment activity through payContract, whose result code leads either to completePurchase, which
 * opens a success screen through exitContract and pops the "startFlow" entry when that screen
 * returns, or to an error dialog. longWaitHandler holds the staged progress messages and is
 * cleared whenever progress ends or the view is destroyed.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.app.Activity
import android.app.Dialog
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
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthFormat
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.enableAndResetColor
import dk.lanvenor.app.arch.extensions.getDp
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TicketPurchaseEvent
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.AddonOptions
import dk.lanvenor.app.core.domain.model.CardInfo
import dk.lanvenor.app.core.domain.model.CardResult
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.domain.model.Pricing
import dk.lanvenor.app.core.domain.model.ServerData
import dk.lanvenor.app.core.domain.model.StdError
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getZoneLabel
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.TermsSpanUtils
import dk.lanvenor.app.core.utilities.ValidityAreaUtils
import dk.lanvenor.app.databinding.ShardCardConfigBinding
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.RouteViewModel
import dk.lanvenor.app.features.main.purchase.SourceDestViewModel
import dk.lanvenor.app.features.main.purchase.card.CardDateViewModel.CardConfigView
import dk.lanvenor.app.features.main.purchase.card.CardDateViewModel.CardDates
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.lanvenor.app.features.widgets.FlowLayout
import kotlinx.coroutines.flow.onEach
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.LocalDate
import timber.log.Timber
import javax.inject.Inject

/**
 * Hilt injects orderManager, serverData and trackingManager into this fragment through the
 * generated Hilt_CardConfigShard base, so those fields can be used from onCreate onward.
 */
@AndroidEntryPoint
class CardConfigShard : Hilt_CardConfigShard() {
    /**
     * The category strings and the dialog actions live in the companion, so the lambdas hold no
     * reference to a fragment instance and can be shared by every dialog that uses them.
     */
    companion object {
        /**
         * These values are passed from the three info buttons to showInfoDialog, which tests for
         * METRO and DSB1 and sends any other value, IC included, to the intercity text.
         */
        const val DSB1 = "dsb1"
        const val IC = "ic"
        const val METRO = "metro"

        /**
         * Each of these button actions only dismisses its dialog, so choosing it leaves the
         * switches, the purchase token and the payment view exactly as they were.
         */
        private val orderErrorAction: (dialog: Dialog) -> Unit = { dialog ->
            dialog.dismiss()
        }
        private val paymentCanceledAction: (dialog: Dialog) -> Unit = {
            it.dismiss()
        }
        private val paymentErrorAction: (dialog: Dialog) -> Unit = {
            it.dismiss()
        }
        private val mobilePayErrorAction: (dialog: Dialog) -> Unit = {
            it.dismiss()
        }

        /**
         * Dismissing an overlap warning through its cancel action never calls
         * paymentShard.startPurchase, so the purchase does not go ahead.
         */
        private val areaOverlapCancelAction: (dialog: Dialog) -> Unit = { dialog ->
            dialog.dismiss()
        }

        private val timeOverlapCancelAction: (dialog: Dialog) -> Unit = { dialog ->
            dialog.dismiss()
        }

        /**
         * The confirm actions keep the switch in the state the user just chose, while the negative
         * buttons of the same dialogs set the switch back.
         */
        private val metroChangeConfirmAction: (dialog: Dialog) -> Unit = { dialog ->
            dialog.dismiss()
        }

        private val metroDeselectConfirmAction: (dialog: Dialog) -> Unit = { dialog ->
            dialog.dismiss()
        }

        private val dsb1ChangeConfirmAction: (dialog: Dialog) -> Unit = { dialog ->
            dialog.dismiss()
        }
    }

    /**
     * The binding is non-null only between onCreateView and onDestroyView, and the binding getter
     * throws outside that window. For that reason delayed work is removed in onDestroyView, and
     * the long-wait runnables check isVisible before touching the view.
     */
    private var _binding: ShardCardConfigBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var orderManager: OrderManager

    /**
     * Created in setupPayment, which setup calls first, because setupListeners, validate and every
     * price update read or write this view.
     */
    private lateinit var paymentShard: CardSelectPaymentShard

    @Inject
    lateinit var serverData: ServerData

    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * The activity-scoped view models are shared with the other screens of the purchase flow, so
     * the route result, the manual zone selection and the order state survive moving between
     * screens.
     */
    private val ticketViewModel: TicketViewModel by activityViewModels()
    private val routeViewModel: RouteViewModel by activityViewModels()
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val sourceDestViewModel: SourceDestViewModel by activityViewModels()
    /**
     * Fragment-scoped, so the chosen dates and the customer type derived from the start date
     * belong to this screen only.
     */
    private val cardDateViewModel: CardDateViewModel by viewModels()
    /**
     * Set to true only by setupManualZonePickerData and passed to updateAccessibilityForDates at
     * that moment.
     */
    private var useManualSelection = false
    /**
     * Set in onOrderResult from whether the order came back with a mobilePayUri. completePurchase
     * forwards it as the "mobilepay" extra.
     */
    private var useMobilePay = false

    /**
     * Runs once at the end of setup, so the switch descriptions reflect the initial checked
     * states. Later toggles are spoken by the switch listeners through announceForAccessibility
     * and do not rewrite these descriptions.
     */
    private fun setContentDescription(){
        with(Translation.accessibility) {

            binding.intercityInfoBtn.contentDescription = moreInformationLabel
            binding.metroInfoBtn.contentDescription = moreInformationLabel
            binding.regInfoBtn.contentDescription = moreInformationLabel

            binding.metroSw.contentDescription = if (binding.metroSw.isChecked) switchOn else switchOff
            binding.icFirstSw.contentDescription = if (binding.icFirstSw.isChecked) switchOn else switchOff
            binding.dsbFirstSw.contentDescription = if (binding.dsbFirstSw.isChecked) switchOn else switchOff

        }
    }

    /**
     * Manual-zone mode: flags the dates for the manual case, draws the selected zones on the map
     * and starts listening for dialogs requested by the date view model.
     */
    private fun setupManualZonePickerData() {
        useManualSelection = true
        cardDateViewModel.updateAccessibilityForDates(useManualSelection)
        // The safe call skips drawing whenever mapActivity() returns null.
        mapActivity()?.drawZoneArea(getSelectedZoneIds())
        setupManualZonePickerFlowObservers()
    }

    private fun setupManualZonePickerFlowObservers() {
        // Each emission is a function that takes a Context. It is run with requireContext() here,
        // so the view model can request a dialog without holding a Context itself.
        collectFlow(cardDateViewModel.popUpDialogShowSharedFlow) { dialog ->
            dialog(requireContext())
        }
    }


    /**
     * Any change to an order option clears the stored purchase token before the price is
     * recomputed. validate runs after updatePrice because it reads the total that updatePrice has
     * just pushed into paymentShard.
     */
    private val productOptionChangeCallback = {
        orderManager.resetPurchaseToken()
        updatePrice()
        validate()
    }

    /**
     * checkSweetAge runs on every date emission before the collector refreshes the labels and the
     * price. Collection starts only after setup, because updatePrice needs paymentShard and the
     * switch states that setup prepares.
     */
    private fun setupFlowObservers() {
        collectFlow(cardDateViewModel.cardDatesState.onEach { cardDateViewModel.checkSweetAge() }) {
            binding.startDateTlb.setTextLine2(dayMonthFormat(it.startDate.toDate()))
            binding.endDateTlb.setTextLine2(dayMonthFormat(it.endDate.toDate()))
            updatePrice()
        }

        // When dates may not be edited, both tiles are greyed out and also made non-clickable, so
        // their pickers cannot open. When editing is allowed, enableAndResetColor restores both
        // tiles.
        collectFlow(cardDateViewModel.datesAccessibilityState) {
            if (it) {
                enableAndResetColor(binding.startDateTlb)
                enableAndResetColor(binding.endDateTlb)
            } else {
                disableAndGreyOut(binding.startDateTlb)
                binding.startDateTlb.isClickable=false
                disableAndGreyOut(binding.endDateTlb)
                binding.endDateTlb.isClickable=false
            }
        }

        // updatePrice reads customerTypeBasedOnStart.value, so a change of customer type alone,
        // without new dates, still has to trigger a new total.
        collectFlow(cardDateViewModel.customerTypeBasedOnStart) {
            updatePrice()
        }
    }

    /**
     * Fills the tile captions and seeds cardDateViewModel with its initial dates. The cast
     * requires cardConfigViewState to hold a CardConfigView at this point, otherwise it throws.
     */
    private fun updateFromToDate(){
        val label = (cardDateViewModel.cardConfigViewState.value as CardConfigView)
        binding.startDateTlb.setTextLine1(label.startDateLabel)
        binding.endDateTlb.setTextLine1(label.endDateLabel)
        // When a ticket is being renewed, its addon flags become overrideDSBFirst and
        // overrideMetro. setup later applies them to the switches, and the switch listeners warn
        // whenever the user departs from them.
        orderViewModel.ticketToRenew?.addons?.let { map ->
            orderViewModel.overrideDSBFirst = map[Ticket.AddonKey.DSB1_REGIONAL]
            orderViewModel.overrideMetro = map[Ticket.AddonKey.METRO]
        }


        // Null unless orderViewModel.ticketToRenew is set. In that case the ticket's validFrom and
        // validTo are reduced to plain days.
        val dates = orderViewModel.ticketToRenew?.let { ticket ->
            CardDates(LocalDate(ticket.validFrom), LocalDate(ticket.validTo))
        }
        // The renewed ticket's dates are used only together with a manual zone selection. For
        // example, a renewal without manual zones falls through to the route result's dates. The
        // commuterCardFareset is passed only when there is no manual selection, and is null
        // otherwise.
        if (dates!=null && hasManualSelection){
            cardDateViewModel.initModel(dates, true)
        } else {
            val card = routeViewModel.currentCardResult.value
            val routeDates = card?.let { cardResult ->
                CardDates(LocalDate(cardResult.validFrom), LocalDate(cardResult.validTo))
            }
            cardDateViewModel.initModel(
                defaultDates = routeDates,
                fareset = if (!hasManualSelection) (routeViewModel.currentCardResult.value as? CardResult)?.info?.faresetRule?.commuterCardFareset else null
            )
        }
    }

    /**
     * Evaluated on every read, so it always reflects the current contents of
     * orderViewModel.manualZoneSelection.
     */
    private val hasManualSelection get() = orderViewModel.manualZoneSelection.isNotEmpty()

    /**
     * The order type is handed to cardDateViewModel before any view exists, so it is already set
     * when updateFromToDate calls initModel in onViewCreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        cardDateViewModel.setOrderType(orderViewModel.orderType)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = ShardCardConfigBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listener fires on every layout pass of the root, so the map's hint follows any later
        // change in the drawer's height and not only its first size.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            // Pass the drawer height on to the map as a size hint
            mapActivity()?.drawerSizeHint(binding.cardConfigDrawer.height)
        }
        // Dates are seeded first, then setup builds the payment view and the switches, and only
        // then are the date flows collected, since their collector calls updatePrice.
        updateFromToDate()
        setup()
        setupFlowObservers()

    }

    /**
     * Builds the screen. It hides every add-on row whose option does not apply, checks the
     * switches from their defaults and then from any renewal overrides, and only afterwards
     * attaches listeners. As a result, none of the assignments made here triggers a warning dialog
     * or a price update on its own.
     */
    fun setup() {
        setupPayment()

        // Manual mode draws the selected zone area. Route mode draws the source and destination
        // markers and the card result after a 250 ms delay posted on the fragment's view.
        if (orderViewModel.manualZoneSelection.isNotEmpty()) {
            setupManualZonePickerData()
        } else {
            val card = routeViewModel.currentCardResult.value
            if (card != null) {
                requireView().postDelayed({
                    // Draw markers for source/destination
                    mapActivity()?.drawSourceDestMarkersFromViewModel()
                    // Show the card result from the route search on the map
                    mapActivity()?.showCardResult(card)
                }, 250)
            }
        }


        // The metro switch is checked by default if the selection contains any metro zones
        val metroZonesExist = hasMetroZones()
        binding.metroSw.isChecked = metroZonesExist


        // Without metro zones the whole metro row is hidden. The switch keeps isChecked false from
        // the line above, so no metro price is added.
        if (!metroZonesExist) {
            gone(binding.metroSw)
            gone(binding.metroTv)
            gone(binding.metroInfoBtn)
            gone(binding.cardConfigMetroPriceTv)
        }

        // The dsbFirstSw row is shown only when the route result's addonOptions marks dsb1regional
        // as Available. In manual mode with no route result, enableRegSwitch returns false and the
        // row is hidden.
        if (!enableRegSwitch()) {
            gone(binding.dsbFirstSw)
            gone(binding.dsbFirstTv)
            gone(binding.regInfoBtn)
            gone(binding.cardConfigFirstPriceTv)
        }
        // enableICSwitch already returns false for COMMUTER20, so both branches hide the same four
        // views. The explicit first branch hides the row whatever the route result's addon options
        // say.
        if (orderViewModel.orderType == OrderType.COMMUTER20) {
            gone(binding.icFirstSw)
            gone(binding.icFirstTv)
            gone(binding.intercityInfoBtn)
            gone(binding.cardConfigIcPriceTv)
        } else if (!enableICSwitch()) {
            gone(binding.icFirstSw)
            gone(binding.icFirstTv)
            gone(binding.intercityInfoBtn)
            gone(binding.cardConfigIcPriceTv)
        }
        // Renewal overrides are applied after the default checks and may set a switch even when
        // its row is hidden. The switch listeners are attached later in setupListeners, so these
        // assignments raise no dialogs.
        orderViewModel.overrideMetro?.let { binding.metroSw.isChecked=it }
        orderViewModel.overrideDSBFirst?.let { binding.dsbFirstSw.isChecked=it }
        orderViewModel.overrideICFirst?.let { binding.icFirstSw.isChecked=it }

        // This check comes after the overrides so that a metro type disabled on the server always
        // ends up unchecked, even when the renewed ticket had metro.
        if (!serverData.isTypeEnabled("Metro")) {
            gone(binding.metroSw)
            gone(binding.metroTv)
            gone(binding.metroInfoBtn)
            gone(binding.cardConfigMetroPriceTv)
            binding.metroSw.isChecked = false
        }
        // updateDisplay pushes a price into paymentShard before validate reads it, and
        // setContentDescription runs last so it sees the final switch states.
        adjustScaleOfSwitches()
        setupListeners()
        updateDisplay()
        validate()
        setContentDescription()
    }

    /**
     * Registered in a field initializer, which the Activity Result API requires to happen before
     * the fragment is started. Whatever the launched success screen returns, the next refresh is
     * forced and the back stack is popped down to and including "startFlow".
     */
    private val exitContract = registerForActivityResult(StartActivityForResult()) {
        orderManager.forceNextRefresh()
        requireActivity().supportFragmentManager.popBackStack(
            "startFlow",
            FragmentManager.POP_BACK_STACK_INCLUSIVE
        )
    }

    /**
     * Creates the payment view, inserts it at index 0 of paymentHolderFl and prepares the terms
     * text. LinkMovementMethod makes the spans in TermsSpanUtils' text clickable. The content
     * description appends the new-window hint so screen readers announce that the links leave the
     * app.
     */
    private fun setupPayment() {
        paymentShard = CardSelectPaymentShard(requireContext())
        paymentShard.setText(Translation.cardconfig.buyButton)
        binding.paymentHolderFl.addView(paymentShard, 0)
        binding.acceptTermsTv.text = TermsSpanUtils.spannableString(requireContext())
        binding.acceptTermsTv.movementMethod = LinkMovementMethod.getInstance()
        binding.acceptTermsTv.contentDescription= binding.acceptTermsTv.text.toString() + ". \u2026  " + Translation.accessibility.newWindow
        // Ticking or unticking the terms box changes whether validate allows buying.
        // setupListeners later replaces this listener with one that has the same effect, because a
        // CompoundButton keeps only one checked-change listener.
        binding.acceptTermsCb.setOnCheckedChangeListener { _ ,_ ->
            orderManager.resetPurchaseToken()
            updatePrice()
            validate()
        }

        // When checkOverlaps finds an overlap it shows a warning, and that dialog's buy button
        // calls paymentShard.startPurchase to continue.
        paymentShard.setBuyPressedCallback {
            checkOverlaps()
        }

        // The four flags arrive from paymentShard and are passed to submitOrder unchanged.
        paymentShard.setStartPaymentCallback { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.i("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard, mobilePay: $mobilePay")
            submitOrder(card, payWithoutSavingCard, addNewCard, mobilePay)
        }
    }

    /**
     * Pending long-wait runnables are removed before the binding is cleared, because each of them
     * writes to paymentProgressTv through the binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * In route mode the header and the zone chips come from the CardResult's validZonesPTO. In
     * manual mode each zone id is shown as "DOT " followed by its digits after the first one, so
     * an id of 1031 becomes "DOT 031". The total is refreshed afterwards.
     */
    private fun updateDisplay() {
        if (!hasManualSelection) {
            val card = routeViewModel.currentCardResult.value
            if (card != null) {
                val zoneLabel= ( cardDateViewModel.cardConfigViewState.value as CardConfigView).zoneHeaderLabel
                binding.zoneHeaderTv.text = getZoneLabel(card,zoneLabel)
                buildZoneView(card.validZonesPTO, binding.zonesLl)
            }
        } else {
             val zones = getSelectedZoneIds().map { "DOT ${it.toString().substring(1)}" }
            // The header shows the count followed by the label, so three selected zones give "3 "
            // plus zonesLabel.
            binding.zoneHeaderTv.text = zones.size.toString() + " " + Translation.manualzonepicker.zonesLabel
            buildZoneView(zones, binding.zonesLl)
        }
        updatePrice()
    }

    /**
     * The three switches are scaled by the system font scale, so at a scale of 1.3 they are drawn
     * at 130% and match the enlarged text. Tapping a label calls performClick on its switch, which
     * toggles it and runs the same checked-change listener as a direct tap.
     */
    private fun adjustScaleOfSwitches() {
        val scale = resources.configuration.fontScale
        Timber.d("Scale: $scale")
        binding.metroSw.scaleX = scale
        binding.metroSw.scaleY = scale
        binding.dsbFirstSw.scaleX = scale
        binding.dsbFirstSw.scaleY = scale
        binding.icFirstSw.scaleX = scale
        binding.icFirstSw.scaleY = scale
        binding.metroTv.setOnClickListener { binding.metroSw.performClick()}
        binding.dsbFirstTv.setOnClickListener { binding.dsbFirstSw.performClick()}
        binding.icFirstTv.setOnClickListener { binding.icFirstSw.performClick()}
    }

    /**
     * The candidate zones come from the manual selection or, failing that, from the route result,
     * and any missing list counts as empty. Mutual containsAll makes this a set comparison that
     * ignores order and duplicates, so two empty lists also count as a full overlap.
     */
    private fun hasFullZoneOverlap(ticket: Ticket): Boolean {
        val zoneIds = if (hasManualSelection) orderViewModel.manualZoneSelection.map { it.zoneId } else (routeViewModel.currentCardResult.value as? CardResult)?.zoneIds
            ?: emptyList()
        val cardZoneIds = ticket.journey?.validZones ?: emptyList<Int>()
        return cardZoneIds.containsAll(zoneIds) &&
                zoneIds.containsAll(cardZoneIds)
    }

    /**
     * True as soon as one zone is shared. Every full zone overlap with a non-empty list is
     * therefore also a partial one.
     */
    private fun hasPartialZoneOverlap(ticket: Ticket): Boolean {
        val zoneIds = if (hasManualSelection) orderViewModel.manualZoneSelection.map { it.zoneId } else (routeViewModel.currentCardResult.value as? CardResult)?.zoneIds
            ?: emptyList()
        val cardZoneIds = ticket.journey?.validZones ?: emptyList<Int>()
        return cardZoneIds.intersect(zoneIds).isNotEmpty()
    }


    /**
     * Compares days only. The other ticket's window runs from its validFrom day to the day of
     * validTo minus four hours. For example, if the other ticket is valid from day 1 to day 31 at
     * 02:00, the end becomes day 30 at 22:00, so the window is day 1 to day 30. A new card from
     * day 5 to day 30 lies fully inside, while one from day 5 to day 35 does not. "< 1" means at
     * most 0.
     */
    private fun hasFullTimeOverlap(other: Ticket): Boolean {
        val startFromStartTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            startDate.toDate(),
            other.validFrom
        )
        val startFromEndTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            startDate.toDate(),
            DateTime(other.validTo).minusHours(4)
        )
        val endFromStartTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            endDate.toDate(),
            other.validFrom
        )
        val endFromEndTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            endDate.toDate(),
            DateTime(other.validTo).minusHours(4)
        )
        return startFromStartTo >= 0 && startFromEndTo < 1 && endFromStartTo >= 0 && endFromEndTo < 1
    }

    /**
     * Uses the same day window as hasFullTimeOverlap, but only one endpoint needs to fall inside.
     * A new card from day 25 to day 40 matches through its start, and one from day -5 to day 3
     * matches through its end.
     */
    private fun hasPartialTimeOverlap(other: Ticket): Boolean {
        val startFromStartTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            startDate.toDate(),
            other.validFrom
        )
        val startFromEndTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            startDate.toDate(),
            DateTime(other.validTo).minusHours(4)
        )
        val endFromStartTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            endDate.toDate(),
            other.validFrom
        )
        val endFromEndTo: Int = DateTimeComparator.getDateOnlyInstance().compare(
            endDate.toDate(),
            DateTime(other.validTo).minusHours(4)
        )
        return startFromStartTo >= 0 && startFromEndTo < 1 || endFromStartTo >= 0 && endFromEndTo < 1
    }

    /**
     * Tickets are examined in the order orderManager returns them. The first one that matches any
     * case shows a single warning, and the method returns false. A full zone match leads to the
     * time warning and a partial zone match to the area warning. The full zone case is tested
     * first, so an exact zone match never shows the area warning. The method returns true only
     * when no ticket matches.
     */
    private fun checkOverlaps(): Boolean {
        orderManager.getActiveAndFutureCommuterCards().forEach { ticket ->
            if (hasFullZoneOverlap(ticket) && hasFullTimeOverlap(ticket)){
                Timber.d("Full Zone Overlap, full time")
                showTimeOverlapWarning(ticket)
                return false
            } else if (hasFullZoneOverlap(ticket) && hasPartialTimeOverlap(ticket)) {
                Timber.d("Full Zone Overlap, partial time")
                showTimeOverlapWarning(ticket)
                return false
            } else if (hasPartialZoneOverlap(ticket) && hasFullTimeOverlap(ticket)) {
                Timber.d("Partial Zone Overlap, full time")
                showAreaOverlapWarning(ticket)
                return false
            } else if(hasPartialZoneOverlap(ticket) && hasPartialTimeOverlap(ticket)){
                Timber.d("Partial Zone Overlap, partial time")
                showAreaOverlapWarning(ticket)
                return false
            }
        }
        return true
    }

    /**
     * Manual mode tests each selected id against ZoneMap.METRO_ZONES. Route mode asks
     * ZoneMap.hasMetroZones, and a missing result or missing zoneIds gives false.
     */
    private fun hasMetroZones(): Boolean {
        return if (hasManualSelection) {
            orderViewModel.manualZoneSelection.map { it.zoneId }.any { ZoneMap.METRO_ZONES.contains(it) }
        } else {
            val cardResult = this.routeViewModel.currentCardResult.value
            if (cardResult?.zoneIds != null) {
                ZoneMap.hasMetroZones(cardResult.zoneIds)
            } else {
                false
            }
        }
    }

    /**
     * Reads only the route result. A null result, or missing info or addonOptions, makes the
     * comparison false, so the dsbFirstSw row is hidden.
     */
    private fun enableRegSwitch(): Boolean {
        val cardResult = this.routeViewModel.currentCardResult.value
        cardResult?.let {
            return it.info?.addonOptions?.dsb1regional == AddonOptions.Option.Available
        }
        return false
    }

    /**
     * COMMUTER20 orders never offer the intercity add-on. Otherwise the route result's
     * dsb1intercity option must be exactly Available.
     */
    private fun enableICSwitch(): Boolean {
        if (orderViewModel.orderType==OrderType.COMMUTER20) return false
        val cardResult = this.routeViewModel.currentCardResult.value
        cardResult?.let {
            return it.info?.addonOptions?.dsb1intercity == AddonOptions.Option.Available
        }
        return false
    }

    /**
     * Attaches every interactive handler and the order observers. The date tiles open the pickers
     * held by cardDateViewModel. For COMMUTER20 the end tile opens
     * Dialogger.showCommuterFlexDurationDialog instead of the end picker.
     */
    private fun setupListeners() {
        binding.startDateTlb.setOnClickListener {
            cardDateViewModel.startDateDatePickerDialog.show(requireActivity().supportFragmentManager, null)
        }
        binding.endDateTlb.setOnClickListener {
            if (orderViewModel.orderType==OrderType.COMMUTER20)
                Dialogger.showCommuterFlexDurationDialog(requireContext())
            else
                cardDateViewModel.endDateDatePickerDialog.show(requireActivity().supportFragmentManager, null)
        }

        binding.metroInfoBtn.setOnClickListener {
            showInfoDialog(METRO)
        }

        binding.regInfoBtn.setOnClickListener {
            showInfoDialog(DSB1)
        }

        binding.intercityInfoBtn.setOnClickListener {
            showInfoDialog(IC)
        }

        // Replaces the terms listener set in setupPayment, with the same effect through
        // productOptionChangeCallback.
        binding.acceptTermsCb.setOnCheckedChangeListener { _, _ ->
            productOptionChangeCallback()
        }
        // Metro was clicked
        binding.metroSw.setOnCheckedChangeListener { button, isChecked ->
            button.announceForAccessibility(
                if (isChecked) with(Translation.accessibility){ switchOn }
                else with(Translation.accessibility){ switchOff })
            // Without a renewal override, only turning metro off asks for confirmation. With an
            // override, any state that differs from the renewed ticket's does. Cancelling a dialog
            // sets the switch back, which runs this listener again and recomputes the price.
            if (orderViewModel.overrideMetro == null) {
                if (!isChecked)
                // Warn when the metro switch is turned off
                    showMetroDeselectWarning()
            } else {
                if (isChecked != orderViewModel.overrideMetro) {
                    showMetroChangeWarning(isChecked)
                }
            }
            updatePrice()
        }

        // Mirrors the metro logic against overrideDSBFirst. When the icFirstSw row is shown, the
        // two add-ons are kept apart: checking this switch unchecks icFirstSw, which in turn runs
        // the IC listener and updates the price once more.
        binding.dsbFirstSw.setOnCheckedChangeListener { button, isChecked ->
            button.announceForAccessibility(
                if (isChecked) with(Translation.accessibility){ switchOn }
                else with(Translation.accessibility){ switchOff }
            )
            orderViewModel.overrideDSBFirst?.let {
                if (it!= isChecked){
                    showDSB1ChangeWarning(isChecked)
                }
            }

            // When the IC row is hidden, its switch is left as it is.
            if (binding.icFirstSw.isVisible) {
                if (isChecked) {
                    // Make sure they cannot be true at the same time
                    binding.icFirstSw.isChecked = false
                } else {
                    // Unchecking this switch restores the IC switch's enabled look through
                    // enableAndResetColor.
                    enableAndResetColor(binding.icFirstSw)
                }
            }
            updatePrice()
        }

        // The counterpart of the dsbFirstSw listener. It compares against overrideICFirst and
        // unchecks dsbFirstSw when IC is turned on while the dsbFirstSw row is visible.
        binding.icFirstSw.setOnCheckedChangeListener { button, isChecked ->
            button.announceForAccessibility(
                if (isChecked) with(Translation.accessibility){ switchOn }
                else with(Translation.accessibility){ switchOff }
            )
            orderViewModel.overrideICFirst?.let {
                if (it!= isChecked){
                    showDSB1ChangeWarning(isChecked)
                }
            }
            if (binding.dsbFirstSw.isVisible) {
                if (isChecked) {
                    binding.dsbFirstSw.isChecked = false
                } else {
                    enableAndResetColor(binding.dsbFirstSw)
                }
            }
            updatePrice()
        }

        // The same buy and start-payment callbacks as in setupPayment are set again here.
        paymentShard.setBuyPressedCallback {
            checkOverlaps()
        }

        paymentShard.setStartPaymentCallback { card, payWithoutSavingCard, addNewCard, mobilePay ->
            Timber.d("Got start payment callback: card: $card payWithoutSavingCard: $payWithoutSavingCard addNewCard: $addNewCard, mobilePay: $mobilePay")
            submitOrder(card, payWithoutSavingCard, addNewCard, mobilePay)
        }

        // Observe the eventual orderResult/status
        orderViewModel.orderResult.observe(this, {
            // Each emitted order result starts the payment step in onOrderResult.
            onOrderResult(it)
        })

        // On an order error the dialog is shown, and then the buy button and the payment view come
        // back in place of the progress row, with a transition on paymentHolderFl.
        orderViewModel.orderError.observe(this, {
            showOrderError(it)
            paymentShard.isEnabled = true
            TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
            paymentShard.visibility = View.VISIBLE
            binding.paymentProgressLl.visibility = View.GONE
        })
    }

    /**
     * Buying is allowed only with the terms box ticked and a total different from 0.0. A selection
     * with no price data, which sums to exactly 0.0, keeps the button disabled.
     */
    private fun validate() {
        if (binding.acceptTermsCb.isChecked && paymentShard.getPrice() != 0.0) {
            setBuyEnabled(true)
        } else {
            setBuyEnabled(false)
        }
    }

    private fun setBuyEnabled(value: Boolean) {
        paymentShard.isEnabled = value
    }

    /**
     * The validity label is refreshed together with the price because its add-on text depends on
     * the same switch states.
     */
    private fun updatePrice() {
        if (hasManualSelection) {
            updatePriceManual()
        } else {
            updatePriceMainFlow()
        }
        setupValidityAreaLabel()
    }

    /**
     * Prices come from the route result for the current customer type. Each add-on row shows its
     * unit price even when it is off, but only checked add-ons are added to the total, and dsb1 is
     * dropped whenever an IC price is counted. For example, plain 500, metro 100 on, ic 80 on and
     * dsb1 60 on give 500+100+0+80 = 680.
     */
    private fun updatePriceMainFlow() {
        if (!hasManualSelection) {
            val cardResult = this.routeViewModel.currentCardResult.value
            cardResult?.info?.prices?.let {
                val customerType = cardDateViewModel.customerTypeBasedOnStart.value

                val plainPrice = it.getPlainPriceAsDouble(customerType)
                var metroPrice: Double? = it.getMetroPriceAsDouble(customerType)
                binding.cardConfigMetroPriceTv.text = getPriceString(metroPrice)
                if (!binding.metroSw.isChecked) {
                    metroPrice = null
                }
                val finalMetroPrice = metroPrice ?: 0.0

                var icPrice: Double? = it.getICPriceAsDouble(customerType)
                binding.cardConfigIcPriceTv.text = getPriceString(icPrice)
                if (!binding.icFirstSw.isChecked) {
                    icPrice = null
                }
                val finalIcPrice = icPrice ?: 0.0

                var dsb1Price: Double? = it.getDSBPriceAsDouble(customerType)
                binding.cardConfigFirstPriceTv.text = getPriceString(dsb1Price)
                if (!binding.dsbFirstSw.isChecked || finalIcPrice!=0.0) {
                    dsb1Price = null
                }
                val finalDsb1Price = dsb1Price ?: 0.0

                Timber.d("From/to PRICE| plainPrice $plainPrice + metroPrice $finalMetroPrice + dsb1Price $finalDsb1Price + icPrice $finalIcPrice")
                paymentShard.setPrice(plainPrice + finalMetroPrice + finalDsb1Price +finalIcPrice)
            }
        }
    }

    /**
     * Manual-mode prices are looked up in serverData by passenger type, commuter flag, number of
     * days and number of zones. The day count includes both ends, so a card that starts and ends
     * on the same day counts as 1 day. A null add-on price leaves its row text unchanged and adds
     * 0.
     */
    private fun updatePriceManual() {
        val days = (cardDateViewModel.cardDatesState.value as CardDates).daysBetweenStartAndEnd
        val isCommuter = orderViewModel.orderType== OrderType.COMMUTER
        val totalDays = (days+1)
        val passengerType = cardDateViewModel.customerTypeBasedOnStart.value
        val zones = if  (orderViewModel.manualZoneSelection.isNotEmpty()) {
            orderViewModel.manualZoneSelection.size
        }
        else {
            (routeViewModel.currentCardResult.value as? CardResult)?.info?.noZones?.toIntOrNull() ?: 0
        }
        val plainPrice = serverData.getPlanPrice(passengerType, isCommuter, totalDays, zones)
        var metroPrice: Double? = serverData.getMetroPrice(passengerType, isCommuter, totalDays, zones)
        // A metro type disabled on the server removes the metro price entirely, even when the
        // metro switch is checked.
        if (!serverData.isTypeEnabled("Metro")) {
            metroPrice = null
        }
        // Starts at 0.0, so a missing metro price adds nothing to the total.
        var finalMetroPrice: Double? = 0.0
        if (metroPrice != null) {
            binding.cardConfigMetroPriceTv.text = getPriceString(metroPrice)
            finalMetroPrice = if (!binding.metroSw.isChecked) {
                null
            } else metroPrice
        }
        val finalMetroPrice2: Double = finalMetroPrice ?: 0.0
        var finalDsb1Price = 0.0
        var icPrice: Double?
        icPrice = this.serverData.getICPrice(passengerType, isCommuter, totalDays, zones)
        icPrice?.let { i ->
            binding.cardConfigIcPriceTv.text = getPriceString(i)
            if (!binding.icFirstSw.isChecked) {
                icPrice = null
            }
        }
        val finalIcPrice = icPrice ?: 0.0
        // While an IC price is counted, the dsb1 row shows 0 and its price is left out. For
        // example, ic 80 on and dsb1 60 on give a row text of 0 and an addition of 80 only.
        var dsb1Price: Double? = this.serverData.getDSBRegionalPrice(passengerType, isCommuter, totalDays,zones)
        dsb1Price?.let { f ->
            if (finalIcPrice > 0.0) {
                binding.cardConfigFirstPriceTv.text = getPriceString(0.0)
            } else {
                binding.cardConfigFirstPriceTv.text = getPriceString(f)
            }
            if (!binding.dsbFirstSw.isChecked || finalIcPrice!=0.0) {
                dsb1Price = null
            }
            finalDsb1Price = dsb1Price ?: 0.0
        }

        Timber.d("MANUALPRICE| plainPrice $plainPrice + metroPrice $finalMetroPrice2 + dsb1Price $finalDsb1Price + icPrice $finalIcPrice")
        paymentShard.setPrice(plainPrice + finalMetroPrice2 + finalDsb1Price +finalIcPrice)
    }

    /**
     * Returns a new list of the selected zone ids in selection order, empty when nothing was
     * picked manually.
     */
    private fun getSelectedZoneIds(): List<Int> {
        val selection = mutableListOf<Int>()
        orderViewModel.manualZoneSelection.forEach {
            selection.add(it.zoneId)
        }
        return selection
    }

    /**
     * Appends one styled chip per string to parent without removing existing children. addView
     * runs before the params are read, so the chip already has layout params from the FlowLayout
     * for the cast.
     */
    private fun buildZoneView(zoneIdsPTO: List<String>, parent: FlowLayout) {
        zoneIdsPTO.forEach {
            val zoneTv = TextView(context)
            parent.addView(zoneTv)
            val params = zoneTv.layoutParams as FlowLayout.LayoutParams
            params.height = 36.getDp()
            params.horizontalSpacing = 6.getDp()
            zoneTv.gravity = Gravity.CENTER
            zoneTv.layoutParams = params
            zoneTv.typeface = ResourcesCompat.getFont(requireContext(), dk.lanvenor.app.R.font.medium)
            zoneTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f)
            zoneTv.setTextColor(resources.getColor(dk.lanvenor.app.R.color.label2))
            zoneTv.background = ResourcesCompat.getDrawable(resources, dk.lanvenor.app.R.drawable.palegrey_gradient_4dp, null)
            zoneTv.setPadding(6.getDp(), 8.getDp(), 6.getDp(), 8.getDp())
            zoneTv.text = it
        }

        // Add a "..." marker when the zones overflow the flow layout
        parent.post {
            // Posting defers the check until the chips have been laid out, so contentOverflowing
            // reflects the measured layout. The "..." chip is added only when the layout overflows
            // and holds more than 8 children.
            if (parent.contentOverflowing && parent.childCount > 8) {
                val button = TextView(context)
                // The 8dp height given at construction is overwritten on the next line, so the
                // chip gets the same 36dp height as the zone chips.
                val btnParams = FlowLayout.LayoutParams(8.getDp(), 8.getDp())
                btnParams.height = 36.getDp()
                button.gravity = Gravity.CENTER
                button.layoutParams = btnParams

                button.isFocusable = true
                button.contentDescription = Translation.accessibility.run {
                    SeeMoreZonesButton
                }

                button.typeface = ResourcesCompat.getFont(requireContext(), dk.lanvenor.app.R.font.medium)
                button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0f)
                button.setTextColor(resources.getColor(dk.lanvenor.app.R.color.label2))
                button.background =
                    ResourcesCompat.getDrawable(resources, dk.lanvenor.app.R.drawable.palegrey_gradient_4dp, null)
                button.setPadding(6.getDp(), 8.getDp(), 6.getDp(), 8.getDp())
                button.text = "..."
                parent.pruneAndAdd(button)
            }
        }
    }

    /**
     * Logs the error, stops the long-wait timers and chooses a message. A numeric msg with a known
     * code selects a specific text, while an unknown code or a non-numeric msg keeps
     * errorOrderInfo. Code 4005 diverts to showDoublePaymentError and returns. A msg of "timeout"
     * parses to null, keeps the default text and then opens the timeout dialog instead of the
     * generic one. For example, "4002" shows orderError4002CustomerBlocked.
     */
    private fun showOrderError(e: StdError?) {
        Timber.e(IllegalStateException("Commuter order error: $e}"))
        longWaitHandler.removeCallbacksAndMessages(null)
        var msg = Translation.error.run {
            errorOrderInfo
        }
        if(e?.msg!=null && e.msg.isNotBlank()) {
            // The when yields null for unknown codes, and the elvis operator then keeps the
            // default message.
            msg = when(e.msg.toIntOrNull()){
                4001 -> Translation.error.run {
                    orderError4001CustomerNotFound
                }
                4002 -> Translation.error.run {
                    orderError4002CustomerBlocked
                }
                4003 -> Translation.error.run {
                    orderError4003ValidationOfCreditcardFailed
                }
                4005 -> {
                    showDoublePaymentError(e.operationId)
                    return
                }
                4151 -> Translation.error.run {
                    orderError4151InvalidJson
                }
                4152 -> Translation.error.run {
                    orderError4152NotAllMandatoryFieldsFilledInOrder
                }
                4153 -> Translation.error.run {
                    orderError4153NotAllMandatoryFieldsFilledInTicket
                }
                else -> {
                    null
                }
            } ?: msg
        }
        if(e!=null && e.msg == "timeout") {
            showTimeoutError(e.operationId)
        } else {
            DotDialog(requireContext())
                .setTitle(Translation.error.orderErrorTitle)
                .setMessage(msg)
                .setOperationId(e?.operationId)
                .setPositiveButton(Translation.defaultSection.ok, orderErrorAction)
                .show()
        }

    }

    /**
     * Shown only while the fragment has a context. Retry sends the same order again through
     * orderViewModel.doOrder and shows the progress row. Ignore leads to showCancelWarning rather
     * than leaving the screen at once.
     */
    private fun showTimeoutError(operationId: String?) {
        this.context?.let {
            DotDialog(it)
                .setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderTimeoutInfo)
                .setOperationId(operationId)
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
     * Has the same buttons and flow as the timeout dialog, with the 4005 text in place of the
     * timeout text.
     */
    private fun showDoublePaymentError(operationId: String?) {
        this.context?.let {
            DotDialog(it)
                .setTitle(Translation.error.orderTimeoutTitle)
                .setMessage(Translation.error.orderError4005OrderAlreadyBegun)
                .setOperationId(operationId)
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
     * Ignore leaves the purchase flow. The steps are posted to the view's queue, so they run after
     * the current click is handled. Active orders are reloaded before orderViewModel.reset clears
     * the order state. Retry sends the order again.
     */
    private fun showCancelWarning() {
        this.context?.let {
            DotDialog(it)
                .setTitle(Translation.error.timeoutIgnoreTitle)
                .setMessage(Translation.error.timeoutIgnoreInfo)
                .setNegativeButton(Translation.defaultSection.ignore) { dialog ->
                    requireView().post {
                        orderManager.forceNextRefresh()
                        ticketViewModel.loadActiveOrders()
                        requireActivity().supportFragmentManager.popBackStack(
                            "startFlow",
                            FragmentManager.POP_BACK_STACK_INCLUSIVE
                        )
                        orderViewModel.reset()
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
     * COMMUTER20 uses a fixed validity text. Otherwise the fareset rule id of the route result is
     * used, or, without one, the fixed faresetId of emptyCardResult. Hidden add-on rows are passed
     * as null rather than false, and a null add-on text hides the extra line.
     */
    private fun setupValidityAreaLabel() {
        val renewalBasedLabel = if (orderViewModel.orderType==OrderType.COMMUTER20) {
            Translation.validity.commute20
        } else {
            val faresetId = (routeViewModel.currentCardResult.value as? CardResult)?.info?.faresetRule?.id
                ?: emptyCardResult().info.faresetId
            ValidityAreaUtils.getTicketValidityAreaLabelCommuter(faresetId)
        }

        val icChecked = if (binding.icFirstSw.isVisible) binding.icFirstSw.isChecked else null
        val metroChecked = if (binding.metroSw.isVisible) binding.metroSw.isChecked else null
        val dsb1Checked = if (binding.dsbFirstSw.isVisible) binding.dsbFirstSw.isChecked else null

        val additionalInfoText = ValidityAreaUtils.getAddonText(icChecked, metroChecked, dsb1Checked, true)
        binding.validityAreaLl.validityAreaTv.text = renewalBasedLabel
        if (additionalInfoText != null) {
            binding.validityAreaLl.additionalInfoAreaTv.text = additionalInfoText
        } else {
            gone(binding.validityAreaLl.additionalInfoAreaTv)
        }
    }

    /**
     * Confirming keeps metro off. Cancelling checks the switch again, which re-enters the metro
     * listener with isChecked true: without an override that raises no warning and only recomputes
     * the price.
     */
    private fun showMetroDeselectWarning() {
        DotDialog(requireContext())
                .setTitle(Translation.cardmetroexclusiondialog.headerLabel)
                .setMessage(Translation.cardmetroexclusiondialog.messageText)
                .setPositiveButton(
                        Translation.cardmetroexclusiondialog.deselectButton,
                        metroDeselectConfirmAction
                )
                .setNegativeButton(Translation.defaultSection.cancel) { dialog ->
                    binding.metroSw.isChecked = true
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Cancelling restores the renewed ticket's metro state, and the metro listener then finds no
     * difference and shows no further dialog.
     */
    private fun showMetroChangeWarning(wasActivated: Boolean){
        DotDialog(requireContext())
                .setTitle(Translation.cardMetroChangeDialog.title)
                .setMessage(if (wasActivated) Translation.cardMetroChangeDialog.messageActivated else Translation.cardMetroChangeDialog.messageDeactivated)
                .setPositiveButton(Translation.cardMetroChangeDialog.okBtn, metroChangeConfirmAction)
                .setNegativeButton(Translation.cardMetroChangeDialog.cancelBtn) { dialog ->
                    orderViewModel.overrideMetro?.let {
                        binding.metroSw.isChecked = it
                    }
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * Cancelling sets dsbFirstSw to the opposite of the state the user just chose, which brings
     * back its previous state.
     */
    private fun showDSB1ChangeWarning(wasActivated: Boolean){
        DotDialog(requireContext())
                .setTitle(Translation.cardDSB1ChangeDialog.title)
                .setMessage(if (wasActivated) Translation.cardDSB1ChangeDialog.messageActivated else Translation.cardDSB1ChangeDialog.messageDeactivated)
                .setPositiveButton(Translation.cardDSB1ChangeDialog.okBtn, dsb1ChangeConfirmAction)
                .setNegativeButton(Translation.cardDSB1ChangeDialog.cancelBtn) { dialog ->
                    binding.dsbFirstSw.isChecked = !wasActivated
                    dialog.dismiss()
                }
                .show()
    }

    /**
     * The buy button dismisses the warning and continues through paymentShard.startPurchase, while
     * cancel simply drops the purchase.
     */
    private fun showAreaOverlapWarning(other: Ticket) {
        DotDialog(requireContext())
                .setTitle(Translation.cardconfig.overlappingAreaTitle)
                .setMessage(Translation.cardconfig.overlappingAreaMsg)
                .setNegativeButton(Translation.defaultSection.cancel, areaOverlapCancelAction)
                .setPositiveButton(Translation.cardconfig.buyButton){ dialog ->
                    dialog.dismiss()
                    paymentShard.startPurchase()
                }
                .show()
    }

    private fun showTimeOverlapWarning(other: Ticket) {
        DotDialog(requireContext())
                .setTitle(Translation.cardconfig.overlappingTimeTitle)
                .setMessage(Translation.cardconfig.overlappingTimeMsg)
                .setNegativeButton(Translation.defaultSection.cancel, timeOverlapCancelAction)
                .setPositiveButton(Translation.cardconfig.buyButton){ dialog ->
                    dialog.dismiss()
                    paymentShard.startPurchase()
                }
                .show()
    }

    /**
     * Swaps the payment view for the progress row. Earlier timers are cleared, and then the label
     * is rewritten after 20, 40 and 60 seconds. Payment results and errors clear the handler, so
     * an answer arriving at 25 seconds leaves longWaitText1 as the last text shown. Each runnable
     * checks isVisible first.
     */
    fun showProgress() {
        binding.paymentProgressLl.visibility = View.VISIBLE
        paymentShard.visibility = View.GONE
        binding.paymentProgressTv.text = Translation.ticketconfig.run {
            progressLabel
        }
        // Progressively update longer wait LABEL
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            if (isVisible) binding.paymentProgressTv.text = Translation.ticketconfig.run {
                longWaitText1
            }
        }, 20 * 1000)
        longWaitHandler.postDelayed({
            if (isVisible) binding.paymentProgressTv.text = Translation.ticketconfig.run {
                longWaitText2
            }
        }, 40 * 1000)
        longWaitHandler.postDelayed({
            if (isVisible) binding.paymentProgressTv.text = Translation.ticketconfig.run {
                longWaitText3
            }
        }, 60 * 1000)
    }

    /**
     * Records the Configure step, locks the buy button and shows progress before building the
     * order. dsbOnly is true only when dsbFirstSw is on and icFirstSw is off. In manual mode at
     * least two zones are required, otherwise the method returns before ordering. In route mode a
     * missing or non-CardResult value means nothing is ordered.
     */
    private fun submitOrder(
        card: CreditCard,
        payWithoutSavingCard: Boolean,
        addNewCard: Boolean,
        mobilePay: Boolean
    ) {
        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Configure))
        TransitionManager.beginDelayedTransition(binding.paymentHolderFl)
        paymentShard.isEnabled = false
        showProgress()
        val isCommuter20 = orderViewModel.orderType==OrderType.COMMUTER20
        val dsbOnly = binding.dsbFirstSw.isChecked && !binding.icFirstSw.isChecked
        val cardResult = if (orderViewModel.manualZoneSelection.isNotEmpty()) {
            if (orderViewModel.manualZoneSelection.size>=2) emptyCardResult() else return
        } else (routeViewModel.currentCardResult.value as? CardResult)
        // A result without validity strings has the chosen start and end dates written into it, so
        // the CardResult passed on always carries dates.
        cardResult?.let { it ->
            if (it.validFrom.isNullOrBlank() || it.validTo.isNullOrBlank()) {
                it.validFrom = startDate.toString()
                it.validTo = endDate.toString()
            }
        }
        // Read here so that the order uses the customer type derived from the start date chosen on
        // this screen.
        val passengerType = cardDateViewModel.customerTypeBasedOnStart.value

        cardResult?.let {
            orderViewModel.orderCommuterCard(
                it,
                dsbOnly,
                binding.icFirstSw.isChecked,
                binding.metroSw.isChecked,
                card,
                passengerType,
                mobilePay,
                sourceDestViewModel.searchMethodSrc,
                sourceDestViewModel.searchMethodDst,
                isCommuter20
            )
        }
    }

    /**
     * Clears the order state and the purchase token, records the Payed step and forces a refresh
     * before leaving. The launch is posted to the view's queue. COMMUTER20 opens
     * Commuter20SuccessActivity and other types open TicketActivity, both with the order id and
     * the mobilepay flag. exitContract then pops the flow when that screen returns.
     */
    private fun completePurchase(orderId: String) {
        orderViewModel.reset()
        trackingManager.trackTicketPurchase(TicketPurchaseEvent(Step.Payed))
        orderManager.resetPurchaseToken()
        orderManager.forceNextRefresh()

        val commuter20FinalStep = {
            val intent = Intent(context, Commuter20SuccessActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            exitContract.launch(intent)
        }

        val commuterFinalStep = {
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            exitContract.launch(intent)
        }

        requireView().post {
            if (orderViewModel.orderType==OrderType.COMMUTER20) {
                commuter20FinalStep()
            } else {
                commuterFinalStep()
            }
        }
    }

    /**
     * Set from each order result in onOrderResult and read when payContract returns. It stays
     * empty until an order result arrives.
     */
    private var tempOrderId: String = ""

    /**
     * Every return first stops the long-wait timers and swaps the progress row back to the payment
     * view. RESULT_OK and code 2 both complete the purchase with buying kept disabled. Cancel, -2
     * and 1 re-enable buying, clear the purchase token and show a dialog. Any other code only
     * restores the views.
     */
    private val payContract = registerForActivityResult(StartActivityForResult()) { result: ActivityResult ->
        longWaitHandler.removeCallbacksAndMessages(null)
        binding.paymentProgressLl.visibility = View.GONE
        paymentShard.visibility = View.VISIBLE
        when (result.resultCode) {
            Activity.RESULT_OK -> {
                Timber.w("Payment: Success!!")
                paymentShard.isEnabled = false
                completePurchase(tempOrderId)
            }
            Activity.RESULT_CANCELED -> {
                paymentShard.isEnabled = true
                Timber.w("Payment: Cancelled")
                DotDialog(requireContext())
                        .setTitle(Translation.error.paymentCanceledTitle)
                        .setMessage(Translation.error.paymentCanceledInfo)
                        .setPositiveButton(Translation.defaultSection.ok, paymentCanceledAction)
                        .show()
                orderManager.resetPurchaseToken()
            }
            // Payment failed
            -2 -> {
                Timber.w("Payment: Failure!!")
                paymentShard.isEnabled = true
                DotDialog(requireContext())
                        .setTitle(Translation.error.errorTitle)
                        .setMessage(Translation.payment.errorCaptureFailed)
                        .setPositiveButton(Translation.defaultSection.ok, paymentErrorAction)
                        .show()
                orderManager.resetPurchaseToken()
            }
            // MobilePay returned with an unknown status
            2 -> {
                Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                // Code 2 is treated like RESULT_OK, so the ticket screen opens even without a
                // confirmed payment status.
                paymentShard.isEnabled = false
                completePurchase(tempOrderId)
            }
            // MobilePay payment failed
            1 -> {
                Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                paymentShard.isEnabled = true
                orderManager.resetPurchaseToken()
                DotDialog(requireContext())
                    .setTitle(Translation.paymentoptions.mobilePay)
                    .setMessage(Translation.error.mobilePayPaymentError)
                    .setPositiveButton(Translation.defaultSection.ok, mobilePayErrorAction)
                    .show()
            }
        }
    }

    /**
     * Bound to the main looper, so the posted runnables may touch views. It is created with the
     * fragment, before showProgress can post to it.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())

    /**
     * A non-blank mobilePayUri is opened with ACTION_VIEW through payContract, and if no app
     * handles it the ActivityNotFoundException is only logged. Otherwise PaymentActivity is
     * started with the order's reepayUrl as "orderUrl" and a scene transition. The card and
     * no-card branches launch the same intent and differ only in their log line.
     */
    private fun onOrderResult(result: OrderResult) {
        Timber.d("Payment: Got order result back: $result")
        tempOrderId = result.orderId
        useMobilePay = !result.mobilePayUri.isNullOrBlank()

        if (useMobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                payContract.launch(Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(result.mobilePayUri)
                })
            } catch (e: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
            }
        } else if (result.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            payContract.launch(Intent(activity, PaymentActivity::class.java)
                    .putExtra("orderUrl", result.reepayUrl),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        } else {
            Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
            payContract.launch(Intent(activity, PaymentActivity::class.java)
                    .putExtra("orderUrl", result.reepayUrl),
                    ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        }
    }

    /**
     * METRO and DSB1 select their own texts, and every other category shows the intercity add-on
     * text.
     */
    private fun showInfoDialog(category: String) {
        if (category == METRO) {
            Dialogger.showStandardDialog(requireContext(),
                Translation.ticketshortcutbar.metroLabel,
                Translation.ticketshortcutbar.metroLabelInformation)
        } else if (category == DSB1){
            Dialogger.showStandardDialog(requireContext(),
                Translation.ticketshortcutbar.dsb1Label,
                Translation.ticketshortcutbar.dsb1LabelInformation)
        } else {
            Dialogger.showStandardDialog(requireContext(),
                Translation.ticketshortcutbar.dsb1ICAddonLabel,
                Translation.ticketshortcutbar.dsb1ICAddonInformation)
        }
    }

    /**
     * Builds the CardResult that manual mode orders with. It takes the current start and end dates
     * as strings, the zone count as noZones, an empty Pricing, a fixed faresetId and the selected
     * zone ids, with both remaining lists empty. submitOrder and setupValidityAreaLabel both
     * depend on it.
     */
    private fun emptyCardResult(): CardResult {
        val selection = orderViewModel.manualZoneSelection
        val zones = selection.size.toString()
        val endDate = (cardDateViewModel.cardDatesState.value as CardDates).endDate.toString()
        val startDate = (cardDateViewModel.cardDatesState.value as CardDates).startDate.toString()

        val info = CardInfo(
            name = "Zone",
            noZones = zones,
            prices = Pricing(),
            faresetId = 7
        )
        val zoneIds = selection.map { it.zoneId }
        return CardResult(startDate, endDate, info, zoneIds, emptyList(), emptyList())
    }

    /**
     * Both getters read the current date state on every access, so they require cardDatesState to
     * hold CardDates or the cast throws.
     */
    private val endDate: LocalDate get() = (cardDateViewModel.cardDatesState.value as CardDates).endDate
    private val startDate: LocalDate get() = (cardDateViewModel.cardDatesState.value as CardDates).startDate
}
