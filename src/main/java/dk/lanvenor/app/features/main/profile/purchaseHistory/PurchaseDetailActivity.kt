/*
 * Shows the receipt for one order taken from the view model: header facts, payment method, status,
 * one tappable row per ticket, refund data, and details that depend on the first ticket's type.
 * onCreate sets up the view model's loading, button-visibility, click-event and error flows, then
 * renders the order once through showOrder. showOrder hides renew and refund first, and the
 * fareset callback later decides them through the view model, whose flows show them again. Child
 * screens report back through onActivityResult, and a ReloadOrdersEvent received while resumed
 * closes this screen instead of refreshing it.
 */
package dk.lanvenor.app.features.main.profile.purchaseHistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.getLoadingFlow
import androidx.lifecycle.getViewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.dayMonthYearTimeFormat
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.formatDateTime
import dk.lanvenor.app.arch.extensions.getUnbreakable
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.arch.extensions.toLocalDate
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.canRefund
import dk.lanvenor.app.core.domain.model.findFirstEvent
import dk.lanvenor.app.core.domain.model.getCommuter20Description
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.includesVAT
import dk.lanvenor.app.core.domain.model.isRefunded
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.OrderStatus.State
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.MapUtils
import dk.lanvenor.app.databinding.ActivityPurchaseDetailBinding
import dk.lanvenor.app.features.main.map.MapActivity
import dk.lanvenor.app.features.main.profile.refund.RefundCardActivity
import dk.lanvenor.app.features.main.profile.refund.RefundCardActivityArgs
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.widgets.FlowLayoutOrg
import dk.lanvenor.app.features.widgets.TicketIconView
import dk.lanvenor.app.features.widgets.TwoStyleButton
import dk.rejsekort.rejsebillet.R
import java.time.temporal.ChronoUnit
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

/**
 * Hilt injects serverData, while the view model comes from ViewModelProvider so it is kept across
 * configuration changes and can hand out the same order again.
 */
@AndroidEntryPoint
class PurchaseDetailActivity : Hilt_PurchaseDetailActivity() {

    /**
     * Assigned in onCreate before setTextForLabels, setupFlows or showOrder touch it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityPurchaseDetailBinding

    private lateinit var viewModel: PurchaseDetailViewModel

    @Inject
    lateinit var serverData: ServerDataRepository

    /**
     * A ticket screen that returns OK with closeParent set to true makes this screen close as
     * well, forwarding the same intent so the close request can travel further up the stack. An OK
     * without that flag leaves this screen open. An OK from the refund screen only finishes, so
     * the caller still receives the RESULT_CANCELED set in onCreate.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TICKET_ACTIVITY_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            // A null intent makes the safe call yield null, which is not equal to true, so the
            // screen stays.
            if (data?.getBooleanExtra("closeParent", false) == true) {
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

        if (requestCode == REFUND_ACTIVITY_RESULT_CODE && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * The order matters: binding must exist before labels and flows are set up, and the flows are
     * collected before showOrder so the button states it triggers reach their collectors.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(PurchaseDetailViewModel::class.java)
        binding = ActivityPurchaseDetailBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        window.enterTransition = slideRightTransition
        window.exitTransition = fadeTransition

        // Cancelled is the default result; only the closeParent path in onActivityResult replaces
        // it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            supportFinishAfterTransition()
        }

        setTextForLabels()
        setupFlows()

        val order = viewModel.getOrder()
        showOrder(order)
    }

    private fun setupFlows() {
        collectFlow(viewModel.getLoadingFlow()) {
            binding.bottomProgress.isVisible = it
        }

        // An emitted true also reveals the shared button container, but false hides only this
        // button. The container keeps whatever setSpecialButtonsPerTicketType chose, even when
        // both buttons end up hidden.
        collectFlow(viewModel.renewButtonAccessibilty) {
            if (it) {
                binding.ticketSpecialButtonsLl.visible()
                binding.renewBtn.visible()
            } else {
                binding.renewBtn.gone()
            }
        }

        collectFlow(viewModel.refundButtonAccessibilty) {
            if (it) {
                binding.ticketSpecialButtonsLl.visible()
                binding.refundBtn.visible()
            } else {
                binding.refundBtn.gone()
            }
        }

        // The whole order travels to the refund screen inside RefundCardActivityArgs, and the
        // request code lets onActivityResult close this screen once the refund reports OK.
        collectFlow(viewModel.onRefundButtonClickedEvent) {
            val intent = Intent(this, RefundCardActivity::class.java)
            intent.putExtras(RefundCardActivityArgs(viewModel.getOrder()).toBundle())
            ActivityCompat.startActivityForResult(
                this,
                intent,
                REFUND_ACTIVITY_RESULT_CODE,
                ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
        }

        // The ticket is passed under the "renew" key and this screen finishes at once without
        // waiting for a result, so going back from the map does not return here.
        collectFlow(viewModel.onRenewButtonClickedEvent) {
            val intent = Intent(this, MapActivity::class.java)
            intent.putExtra(
                "renew",
                viewModel.getTicket()
            )
            startActivity(intent)
            finish()
        }

        collectFlow(viewModel.getViewErrorFlow()) {
            showErrorDialog(it)
        }
    }

    /**
     * Event bus delivery is limited to the resumed period, which is why onResume also checks for a
     * sticky event that arrived while paused.
     */
    override fun onPause() {
        super.onPause()
        unsubscribeToEventBus()
    }

    override fun onResume() {
        super.onResume()
        subscribeToEventBus()

        // The subscriber method is not marked sticky, so registering does not replay sticky
        // events; this check delivers one by hand, and removing it keeps a later resume from
        // handling the same event again.
        val event = EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java)
        if (event != null) {
            onReloadOrdersEvent(event)
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    /**
     * Any reload request closes this screen instead of refreshing it; the close is posted to
     * mainHandler rather than run inside the event callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadOrdersEvent(event: ReloadOrdersEvent) {
        Timber.i("Got reload orders event")

        mainHandler.post {
            supportFinishAfterTransition()
        }
    }

    /**
     * Only the two buttons are hidden; the container's visibility is decided separately per ticket
     * type.
     */
    private fun disableBtns() {
        binding.renewBtn.gone()
        binding.refundBtn.gone()
    }

    /**
     * Labels are collected in a fixed order: regional, metro, intercity. For example, metro and
     * intercity addons give "metro label, intercity label". Null addons or no enabled flags return
     * null instead of an empty string, and callers rely on that to keep the supplement rows
     * hidden. The isNotEmpty check is needed because reduce throws on an empty list.
     */
    private fun getAddonText(ticket: Ticket): String? {
        val addonList = mutableListOf<String>()
        ticket.addons?.let {
            if (it.dsbRegional) {
                addonList.add(Translation.ticketdescription.dsbFirstRE)
            }
            if (it.metro) {
                addonList.add(Translation.ticketdetailticket.metroLabel)
            }
            if (it.dsbIntercity) {
                addonList.add(Translation.ticketdescription.dsbIntercity)
            }
        }
        if (addonList.isNotEmpty()) {
            return addonList.reduce { acc, s ->
                "$acc, $s"
            }
        }
        return null
    }

    /**
     * A card takes priority over MobilePay when both are present; with neither, the value and its
     * label are hidden and the text is set to an empty string.
     */
    private fun setPaymentMethod(order: Order) {
        val method = when {
            order.creditCard != null -> order.creditCard.typeWithMaskedDigits
            !order.mobilePayNumber.isNullOrEmpty() -> Translation.paymentoptions.mobilePay
            else -> {
                binding.paymentMTV.gone()
                binding.paymentMLabelTV.gone()
                ""
            }
        }

        binding.paymentMTV.text = method
    }

    /**
     * SpecialTicket and YouthCard show the container with renew forced off, Commuter and
     * Commuter20 show it and leave both buttons to the flows, and every other type hides it until
     * a flow emits true.
     */
    private fun setSpecialButtonsPerTicketType(type: TicketType) {
        when (type) {
            TicketType.SpecialTicket -> {
                binding.ticketSpecialButtonsLl.visible()
                binding.renewBtn.gone()
            }
            TicketType.Commuter, TicketType.Commuter20 -> binding.ticketSpecialButtonsLl.visible()
            TicketType.YouthCard -> {
                binding.ticketSpecialButtonsLl.visible()
                binding.renewBtn.gone()
            }
            else -> binding.ticketSpecialButtonsLl.gone()
        }
    }

    /**
     * A null or blank number hides both the value and its label instead of showing an empty field.
     */
    private fun setStamkort(stamkortNumber: String?) {
        if (!stamkortNumber.isNullOrBlank()) {
            binding.stamkortTv.text = stamkortNumber
        } else {
            binding.stamkortTv.gone()
            binding.stamkortLabelTv.gone()
        }
    }

    /**
     * PAID reads as activated only for InternshipCard. A null or unlisted state falls back to the
     * cancelled text. The icon is pending for ORDERED and RESERVED, valid for PAID, and invalid
     * for everything else including null; for example, REFUNDED shows the refunded text with the
     * invalid icon.
     */
    private fun setStatus(state: State?, type: TicketType?) {
        val statusText = when (state) {
            State.ORDERED -> Translation.purchasehistorydetail.ordered
            State.RESERVED -> Translation.purchasehistorydetail.reserved
            State.PAID -> {
                if (type == TicketType.InternshipCard)
                    Translation.purchasehistorydetail.activated
                else
                    Translation.purchasehistorydetail.paid
            }
            State.REFUNDED -> Translation.purchasehistorydetail.refunded
            State.CANCELLED -> Translation.purchasehistorydetail.canceled
            State.DEACTIVATED -> Translation.purchasehistorydetail.deactivated
            else -> Translation.purchasehistorydetail.canceled
        }

        val bgDrawable = when (state) {
            State.ORDERED, State.RESERVED -> R.drawable.ellipse_status_pending
            State.PAID -> {
                R.drawable.ellipse_status_valid
            }
            else -> R.drawable.ellipse_status_invalid
        }

        binding.statusTv.text = statusText
        binding.statusTv.setCompoundDrawablesWithIntrinsicBounds(bgDrawable, 0, 0, 0)
    }

    /**
     * Fills the header fields from the order, builds one row per ticket, adds refund data if
     * refunded, and then drives every type-specific section and the button decisions from the
     * first ticket only.
     */
    private fun showOrder(order: Order) {
        disableBtns()
        binding.toolbar.subtitle = order.purchaseDate.dayMonthYearShortFormat()
        binding.phoneNumberTv.text = order.customer?.phone.orEmpty()
        binding.boughtTv.text = order.purchaseDate.dayMonthYearTimeFormat()
        // With no paidAmount the chain yields null, which leaves the price text empty.
        binding.priceTv.text = order.orderStatus?.paidAmount?.getPriceString()
        binding.orderIdTv.text = order.transactionNumber

        setPaymentMethod(order)

        binding.renewActiveTv.isVisible = order.isSubscriptionActive
        // Clearing first keeps ticket rows from being added twice if the order is rendered again.
        binding.ticketsLl.removeAllViews()

        val inflater = LayoutInflater.from(this)
        order.tickets.forEach { ticket ->
            val buttonView = inflater.inflate(
                R.layout.viewholder_ticket_list_item,
                binding.ticketsLl,
                false
            )
            val ticketIcon = buttonView.findViewById<TicketIconView>(
                R.id.ticketTypeView
            )
            ticketIcon.type = ticket.ticketType
            // A ticket without a journey shows zero zones instead of failing.
            ticketIcon.zones = ticket.journey?.zoneCount ?: 0
            ticketIcon.setTicketValid(ticket.isInValidTime())

            val ticketTypeTv = buttonView.findViewById<TextView>(R.id.ticketTypeTv)
            val ticketDescTv = buttonView.findViewById<TextView>(R.id.ticketDescTv)

            val ticketDescription = if (ticket.ticketType == TicketType.Commuter20) {
                ticket.getCommuter20Description()
            } else {
                ticket.getTicketDescription()
            }

            ticketTypeTv.text = ticketDescription
            ticketDescTv.text = if (ticket.includesVAT()) {
                Translation.purchasehistorydetail.vatIncluded
            } else {
                Translation.purchasehistorydetail.vatExluded
            }

            // Tapping a row opens that ticket by order and ticket id; the request code lets a
            // closeParent result from it also close this screen.
            buttonView.setOnClickListener {
                val intent = Intent(this, TicketActivity::class.java)
                intent.putExtra("order", order.id)
                intent.putExtra("ticket", ticket.id)
                startActivityForResult(intent, TICKET_ACTIVITY_RESULT_CODE)
                overridePendingTransition(R.anim.fade_in, R.anim.slide_down)
            }

            val accessibilityButton = Translation.defaultSection.button
            // Built from the texts just set, so a screen reader announces the button word, the
            // description and the VAT line together.
            buttonView.contentDescription = "$accessibilityButton ${ticketTypeTv.text} ${ticketDescTv.text}"

            binding.ticketsLl.addView(buttonView)
        }

        if (order.isRefunded) {
            binding.refundAmountLl.isVisible = true
            // A refunded order without a refundedAmount shows a formatted zero.
            binding.refundedAmountTv.text =
                order.orderStatus?.refundedAmount?.getPriceString() ?: 0.getPriceString()

            // Each ticket that has a refund event overwrites the date, so the last such ticket in
            // the list decides what is shown.
            order.tickets.forEach { ticket ->
                // 7 is the refund event
                ticket.findFirstEvent(7)?.let { event ->
                    binding.refundDateLl.isVisible = true
                    binding.refundDateTv.text = event.timestamp.dayMonthYearTimeFormat()
                }
            }
        }

        // Status depends on the first ticket's type; an order without tickets passes a null type,
        // which still gives the normal PAID text.
        setStatus(state = order.orderStatus?.state, type = order.tickets.firstOrNull()?.ticketType)

        // Without tickets this block is skipped, so expiry, zones, route and both buttons keep
        // their earlier state.
        order.tickets.firstOrNull()?.let { ticket ->
            val type = ticket.ticketType

            // A special ticket's validity end date, formatted as a date only, wins; otherwise
            // validTo is formatted as date and time and made unbreakable.
            binding.expiresTv.text = ticket.specialTicket?.validityPeriod?.getEndDate()?.dayMonthYearFormat()
                ?: formatDateTime(ticket.validTo, this).getUnbreakable()
            // Hidden for every type here; only the Zone branch below shows it again.
            binding.zoneDetailsLl.gone()

            setSpecialButtonsPerTicketType(type)
            setStamkort(stamkortNumber = ticket.stamkort?.cardNumber)

            setupDetailZones(ticket, binding.validZonesContent)

            when (type) {
                TicketType.Commuter -> {
                    val addonText = getAddonText(ticket)
                    if (addonText != null) {
                        binding.commuterSupplementsLabelTv.visible()
                        binding.commuterSupplementsTv.visible()
                        binding.commuterSupplementsTv.text = addonText
                    }
                }
                TicketType.Commuter20 -> {
                    val addonText = getAddonText(ticket)
                    if (addonText != null) {
                        binding.commuterSupplementsLabelTv.visible()
                        binding.commuterSupplementsTv.visible()
                        binding.commuterSupplementsTv.text = addonText
                    }

                    // 27 marks an activated travel day, newest first
                    val activationTimes = ticket.ticketHistory.filter {
                        it.eventType == 27
                    }.sortedByDescending {
                        it.timestamp
                    }

                    // The heading appears only when at least one activation exists, so Commuter20
                    // tickets that were never activated show no empty history section.
                    if (activationTimes.isNotEmpty()) {
                        binding.detailHistoryHeadingTv.isVisible = true
                    }
                    activationTimes.forEach {
                        // A travel day ends at 03:59 the following night
                        val endDate =
                            it.timestamp.toOffsetDateTime().withHour(3).withMinute(59)
                                .withSecond(0)

                        // Example: an activation at 14:20 gives 03:59 on the same day, which is
                        // earlier, so the end moves to 03:59 the next day; an activation at 02:30
                        // keeps 03:59 on the same day.
                        val finalEndDate = if (endDate.isBefore(it.timestamp.toOffsetDateTime())) endDate.plusDays(1) else endDate

                        val buttonView = inflater.inflate(
                            R.layout.viewholder_activation_history,
                            binding.detailHistoryLl,
                            false
                        )
                        val button = buttonView.findViewById<TwoStyleButton>(R.id.activationHistoryBtn)

                        val builder = StringBuilder()
                        builder.append(it.timestamp.dayMonthYearTimeFormat())
                        // 26 marks a returned travel day with the same timestamp
                        if (ticket.ticketHistory.any { item -> item.eventType == 26 && item.timestamp == it.timestamp }) {
                            builder.append(" - ")
                            builder.append(Translation.purchasehistorydetail.returnedTraveldayLabel)
                        }

                        // The first line shows the activation time, marked as returned when a
                        // matching event 26 exists; the second line shows the full span from
                        // activation to the computed end.
                        button.textLine1 = builder.toString()

                        val line2 = StringBuilder()
                        line2.append(it.timestamp.dayMonthYearTimeFormat())
                        line2.append(" - ")
                        line2.append(finalEndDate.toLocalDateTime().dayMonthYearTimeFormat())

                        button.textLine2 = line2.toString()
                        binding.detailHistoryLl.addView(buttonView)
                    }
                }
                TicketType.Zone -> {
                    binding.zoneDetailsLl.visible()
                    binding.startZoneTv.text = ticket.journey?.ptoStartZone
                    binding.noOfZonesTv.text = ticket.journey?.zoneCount.toString()
                }
                else -> {
                    // no-op
                }
            }

            // A route is shown only for these travel-card types and only when both search ends are
            // non-blank; otherwise the whole route block is hidden.
            val hasJourneyDetails = type == TicketType.Relation ||
                type == TicketType.Commuter ||
                type == TicketType.Commuter20 ||
                type == TicketType.YouthCard ||
                type == TicketType.InternshipCard

            val from = ticket.journey?.searchStart
            val to = ticket.journey?.searchEnd
            val hasDetails = hasJourneyDetails && (!from.isNullOrBlank() && !to.isNullOrBlank())

            if (hasDetails) {
                binding.routeDetailsLl.visible()
                binding.fromTv.text = ticket.journey?.searchStart
                binding.toTv.text = ticket.journey?.searchEnd
            } else {
                binding.routeDetailsLl.gone()
            }

            // The buttons are decided only after the fareset result arrives, and the callback
            // reports its choice through the view model, whose flows in setupFlows then show or
            // hide them.
            viewModel.updateCommuterButtonsOnFaresetResult(
                ticket.fareset,
                callback = { fareset ->
                    when (type) {
                        TicketType.Commuter -> {
                            val commuterCardRules = fareset?.commuterCardRules
                            // A Commuter refund needs canRefund plus fareset rules that allow
                            // self-service; a missing fareset or missing rules means no refund
                            // button.
                            val showRefund = ticket.canRefund() && commuterCardRules != null &&
                                commuterCardRules.allowSelfServiceRefund

                            viewModel.updateRefundButtonState(showRefund)

                            // Renew is off during an active subscription. For a ticket that is
                            // neither expired nor refunded, only the Valid state is evaluated, and
                            // other states leave renew unchanged. An expired or refunded ticket
                            // enables renew.
                            when {
                                order.isSubscriptionActive -> viewModel.updateRenewButtonState(
                                    renewEnabled = false
                                )
                                (ticket.getValidityType()) != Ticket.Companion.ValidityType.Expired && (
                                    !ticket.isRefunded()
                                    ) -> {
                                    if ((ticket.getValidityType()) == Ticket.Companion.ValidityType.Valid) {
                                        val fromDate = ticket.validTo.toLocalDate()

                                        val currentDate = AppTime.nowDateJava()
                                        // Example: validTo on the 10th and today on the 8th gives
                                        // 2 days between plus 1, so 3 days that count both today
                                        // and the last day; with daysRemainingBeforeRenewalIsShown
                                        // at 5, renew is shown. Missing rules give a limit of 0.
                                        val daysRemaining =
                                            ChronoUnit.DAYS.between(
                                                currentDate,
                                                fromDate
                                            ) + 1

                                        val commuterCardRules = fareset?.commuterCardRules
                                        val maxDaysForPurchase =
                                            commuterCardRules?.daysRemainingBeforeRenewalIsShown ?: 0
                                        val showRenew =
                                            daysRemaining.toInt() <= maxDaysForPurchase

                                        viewModel.updateRenewButtonState(renewEnabled = showRenew)
                                    }
                                }
                                else -> viewModel.updateRenewButtonState(renewEnabled = true)
                            }
                        }
                        TicketType.SpecialTicket -> {
                            // A missing special ticket shows the data error dialog, but the refund
                            // state is still updated from canRefund.
                            ticket.specialTicket ?: Dialogger.showDataRetrievingError(this)
                            viewModel.updateRefundButtonState(ticket.canRefund())
                        }
                        TicketType.Commuter20 -> {
                            viewModel.updateRefundButtonState(ticket.canRefund())
                        }
                        TicketType.YouthCard -> {
                            viewModel.updateRefundButtonState(ticket.canRefund())
                        }
                        else -> {
                            // All other types turn both buttons off through the view model.
                            viewModel.updateRenewButtonState(false)
                            viewModel.updateRefundButtonState(false)
                        }
                    }
                }
            )

            // This overrides the default refund label set in setTextForLabels with a type-specific
            // one.
            binding.refundBtn.text = when (type) {
                TicketType.SpecialTicket -> Translation.refundspecialticket.refundButton
                TicketType.YouthCard -> Translation.youthCard.receiptRefundButton
                TicketType.InternshipCard -> Translation.praktikCard.receiptRefundButton
                TicketType.Commuter20 -> Translation.purchasehistorydetail.refundBtnCommuter20
                else -> Translation.purchasehistorydetail.refundBtn
            }

            // The clicks only notify the view model, which emits the events that setupFlows turns
            // into navigation.
            binding.refundBtn.setOnClickListener {
                viewModel.onRefundButtonClick()
            }

            binding.renewBtn.setOnClickListener {
                viewModel.onRenewButtonClick()
            }
        }
    }

    /**
     * Sets the fixed, translated texts and accessibility descriptions; the address text is parsed
     * as legacy-mode HTML so its markup renders.
     */
    private fun setTextForLabels() {
        binding.toolbar.title = Translation.purchasehistorydetail.title
        binding.toolbar.navigationContentDescription = Translation.defaultSection.back
        binding.toolbar.contentDescription = "${Translation.purchasehistorydetail.title} ${Translation.accessibility.header}"
        binding.ticketTitle.contentDescription = "${binding.ticketTitle.text} ${Translation.accessibility.header}"
        binding.toolbar.navigationContentDescription = Translation.defaultSection.back

        binding.addressTv.text =
            Html.fromHtml(Translation.purchasehistorydetail.addressAndCvr, Html.FROM_HTML_MODE_LEGACY)

        binding.cvrTv.text = Translation.purchasehistorydetail.cvr
        binding.fromLabelTv.text = Translation.purchasehistorydetail.fromLabel
        binding.toLabelTv.text = Translation.purchasehistorydetail.toLabel
        binding.statusLabelTv.text = Translation.purchasehistorydetail.statusLabel
        binding.expiresLabelTv.text = Translation.purchasehistorydetail.expiresLabel
        binding.paymentMLabelTV.text = Translation.purchasehistorydetail.paymentMethodLabel
        binding.stamkortLabelTv.text = Translation.purchasehistorydetail.stamkortLabel
        binding.validZonesLabelTv.text = Translation.purchasehistorydetail.validZonesLabel
        binding.refundBtn.text = Translation.purchasehistorydetail.refundBtn
        binding.renewBtn.text = Translation.purchasehistorydetail.renewBtn
    }

    /**
     * A special ticket's zones go through MapUtils.convertToPTO, while journey zones are already
     * PTO strings and are shown as they are. With neither, the area stays empty. Inflating with a
     * null parent drops the item's root layout attributes, so addView gives each item the flow
     * layout's default params.
     */
    private fun setupDetailZones(ticket: Ticket, zonesContent: FlowLayoutOrg) {
        zonesContent.removeAllViews()

        if (ticket.specialTicket != null) {
            ticket.specialTicket?.validZones?.forEach {
                val view = LayoutInflater.from(this).inflate(R.layout.view_zone_tv, null)
                val zTv = view.findViewById<TextView>(R.id.zTv)
                zTv.text = MapUtils.convertToPTO(it.toString())
                zonesContent.addView(view)
            }
        } else {
            ticket.journey?.validZonesPTO?.forEach {
                val view = LayoutInflater.from(this).inflate(R.layout.view_zone_tv, null)
                val zTv = view.findViewById<TextView>(R.id.zTv)
                zTv.text = it
                zonesContent.addView(view)
            }
        }

        // Triggers a new layout pass after the zone views have been replaced.
        zonesContent.requestLayout()
    }

    /**
     * Request codes that tell the two child screens apart in onActivityResult.
     */
    companion object {
        private const val TICKET_ACTIVITY_RESULT_CODE = 6777
        private const val REFUND_ACTIVITY_RESULT_CODE = 1123
    }
}
