/*
 * Shows a screen for refunding a youth card, special ticket or commuter card passed in as a
 * serialized "ticket" extra, and runs the refund through OrderViewModel. onCreate fills the layout
 * for the ticket type, asks the view model for the refund amount and wires the refund button to a
 * confirmation dialog that starts the refund. Results come back through three LiveData observers:
 * the amount, success and error. On success it sets RESULT_OK, flags the purchase history for
 * refresh and closes. TicketViewModel supplies the zone lookup for the zone views and records the
 * refund for tracking.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescriptionNoZone
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.ZonesUtils
import dk.lanvenor.app.databinding.ActivityCommuterCardRefundBinding
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.lanvenor.app.features.widgets.FlowLayoutOrg
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus

@AndroidEntryPoint
class RefundCommuterCardActivity : Hilt_RefundCommuterCardActivity() {

    @Inject
    lateinit var currentCustomer: CurrentCustomer

    lateinit var binding: ActivityCommuterCardRefundBinding
    lateinit var orderViewModel: OrderViewModel
    private lateinit var ticketViewModel: TicketViewModel

    companion object {
        const val COMMUTER_CARD_REFUND_REQUEST_CODE = 1123
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommuterCardRefundBinding.inflate(inflator)
        setContentView(binding.root)

        window.enterTransition = slideRightTransition
        window.exitTransition = slideRightTransition

        // Cancelled is the default result, so the caller sees RESULT_CANCELED unless the success
        // dialog later replaces it with RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        orderViewModel = ViewModelProvider(this).get(OrderViewModel::class.java)
        ticketViewModel = ViewModelProvider(this).get(TicketViewModel::class.java)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }

        binding.readMoreBtn.setOnClickListener {
            val readMoreIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    Translation.refundcommutercard.readMoreURLString
                )
            )
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            ActivityCompat.startActivity(this, readMoreIntent, options)
        }

        // Fires after the getRefundAmount call below. The text update is posted to the view's
        // queue together with the transition, while the progress overlay is hidden at once.
        orderViewModel.refundAmountResult.observe(this) {
            binding.amountTv.post {
                binding.amountTv.text = getPriceString(it!!)
                TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
            }
            binding.progressFl.visibility = View.GONE
        }

        // Without a "ticket" extra, no amount is requested and the refund button gets no click
        // listener.
        val ticket = intent.getSerializableExtra("ticket") as Ticket?
        ticket?.let {
            setupRefundByTicketType(it)
            val customerId = currentCustomer.customer.id
            val orderId = it.orderId

            // Starts the amount lookup whose result reaches the refundAmountResult observer above.
            orderViewModel.getRefundAmount(customerId, orderId, it.ticketType)

            TransitionManager.beginDelayedTransition(binding.refundInfoLl)

            // The click lambda's own parameter is ignored, so `it` inside still refers to the
            // ticket from the enclosing let.
            binding.refundBtn.setOnClickListener { _ ->
                binding.progressFl.visibility = View.GONE
                // The dialog text depends on the ticket type; the last lambda runs only when the
                // user confirms.
                Dialogger.showRefundCardConfirmDialog(
                    this,
                    setupRefundDialogMsgByTicketType(it)
                ) {
                    // Greyed out before the request is sent, so a second confirmation cannot start
                    // another refund.
                    binding.refundBtn.disableAndGreyOut()

                    orderViewModel.refundOrder(currentCustomer.customer.id, it.orderId, it.ticketType)
                }
            }
        }

        // Runs once refundOrder succeeds; the value is passed to tracking with the optional
        // "source" extra.
        orderViewModel.refundSuccess.observe(this) {
            ticketViewModel.trackOrderRefund(it!!, intent.extras?.getString("source"))
            binding.refundBtn.disableAndGreyOut()
            binding.progressFl.visibility = View.GONE
            // Sticky, so an EventBus subscriber that registers later still receives the reload
            // request.
            EventBus.getDefault().postSticky(ReloadOrdersEvent())
            DotDialog(this)
                .setTitle(Translation.refundcommutercard.refundSuccessAlertTitle)
                .setMessage(Translation.refundcommutercard.refundSuccessAlertMessage)
                .setPositiveButton(Translation.defaultSection.ok) { dlg ->
                    dlg.dismiss()
                    // Both confirming and cancelling the dialog take this same exit: refresh flag,
                    // RESULT_OK, finish.
                    PurchaseHistoryActivity.setRefreshOnResume(true)
                    setResult(Activity.RESULT_OK)
                    supportFinishAfterTransition()
                }
                .setOnDotCancelListener {
                    PurchaseHistoryActivity.setRefreshOnResume(true)
                    setResult(Activity.RESULT_OK)
                    supportFinishAfterTransition()
                }
                .show()
        }

        // Shows the error message in the error panel; the operation id row is revealed only when
        // the error carries a non-blank id.
        orderViewModel.orderError.observe(this) {
            TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
            binding.progressFl.visibility = View.GONE
            binding.refundErrorTv.text = it?.msg
            if (!it?.operationId.isNullOrBlank()) {
                binding.refundErrorOperationId.visible()
                binding.refundErrorOperationId.text = it?.operationIdWithLabel
            }
            binding.errorFl.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the confirmation text for the three refundable ticket types; any other type gets an
     * empty message.
     */
    private fun setupRefundDialogMsgByTicketType(it: Ticket): String {
        return when (it.ticketType) {
            Ticket.Companion.TicketType.YouthCard -> {
                Translation.refundyouthcard.areYouSureAlertMessage
            }
            Ticket.Companion.TicketType.SpecialTicket -> {
                Translation.refundspecialticket.areYouSureAlertMessage
            }
            Ticket.Companion.TicketType.Commuter -> {
                Translation.refundcommutercard.areYouSureAlertMessage
            }
            else -> {
                ""
            }
        }
    }

    /**
     * Youth cards and special tickets list their zones through setupFlowLayout, commuter cards use
     * the from/to views of makeZoneViews, and other types leave the layout as inflated. The
     * commuter case keeps the read-more button, which the other two hide.
     */
    private fun setupRefundByTicketType(ticket: Ticket) {
        when (ticket.ticketType) {
            Ticket.Companion.TicketType.YouthCard -> {
                binding.toolbar.title = Translation.refundyouthcard.title
                binding.refundBtn.text = Translation.refundyouthcard.refundButton
                binding.readMoreBtn.gone()
                binding.refundValidityTv.text =
                    "${ticket.validFrom.dayMonthYearFormat()} - ${ticket.validTo.dayMonthYearFormat(true)}"
                binding.refundDisclaimerTv.text =
                    if (ticket.validityType == Ticket.Companion.ValidityType.NotYetValid) {
                        // For a youth card that is not yet valid, the disclaimer comes from the
                        // commuter card translations.
                        Translation.refundcommutercard.activePaymentCardInfo
                    } else {
                        Translation.refundyouthcard.infoLabel
                    }
                setupFlowLayout(ticket, binding.ticketZones)
            }
            Ticket.Companion.TicketType.SpecialTicket -> {
                binding.toolbar.title = Translation.refundspecialticket.title
                binding.refundBtn.text = Translation.refundspecialticket.refundButton
                binding.readMoreBtn.gone()
                binding.refundValidityTv.text =
                    "${ticket.validFrom.dayMonthYearFormat()} - ${ticket.validTo.dayMonthYearFormat()}"
                binding.refundDisclaimerTv.text =
                    if (ticket.validityType == Ticket.Companion.ValidityType.NotYetValid) {
                        Translation.refundspecialticket.activePaymentCardInfo
                    } else {
                        Translation.refundspecialticket.infoLabel
                    }
                setupFlowLayout(ticket, binding.ticketZones)
            }
            Ticket.Companion.TicketType.Commuter -> {
                binding.toolbar.title = Translation.refundcommutercard.title
                binding.refundBtn.text = Translation.refundcommutercard.refundButton
                binding.refundValidityTv.text =
                    "${ticket.validFrom.dayMonthYearFormat()} - ${ticket.validTo.dayMonthYearFormat(true)}"
                binding.refundDisclaimerTv.text =
                    if (ticket.validityType == Ticket.Companion.ValidityType.NotYetValid) {
                        Translation.refundcommutercard.activePaymentCardInfo
                    } else {
                        Translation.refundcommutercard.infoLabel
                    }

                makeZoneViews(ticket)
            }
            else -> {}
        }
    }

    /**
     * Rebuilds the zone list from scratch on each call. Special tickets take zones from
     * specialTicket, other types from journey, and the commuter-specific section is hidden.
     */
    private fun setupFlowLayout(it: Ticket, zonesContent: FlowLayoutOrg) {
        // Read before the views are cleared; it decides whether the list is cut to four zones.
        val shallExpand = zonesContent.shallExpand
        binding.refundCardTypeTv.text =
           it.getTicketDescriptionNoZone()
        binding.commuterSpecificLl.gone()
        zonesContent.removeAllViews()
        zonesContent.visible()

        val zones: List<Number>? = if (it.ticketType == Ticket.Companion.TicketType.SpecialTicket) {
            it.specialTicket?.validZones
        } else {
            it.journey?.validZones
        }

        // Only the first four zones are shown until the layout is tapped to expand it
        val showMoreBtn = zones != null && !shallExpand && zones.size > 4
        // For example, six zones with shallExpand false show the first four; null zones end up as
        // an empty list and add no views.
        var displayZones = if (showMoreBtn) zones?.take(4) else zones
        if (displayZones == null) {
            displayZones = emptyList()
        }
        // Each zone number is turned into an Int string before ZonesUtils.convertToPTO formats it
        // for display.
        for (zone in displayZones) {
            val view = LayoutInflater.from(this).inflate(R.layout.view_zone_tv, null)
            val ztv = view.findViewById<TextView>(R.id.zTv)
            ztv.text = ZonesUtils.convertToPTO(zone.toInt().toString())
            zonesContent.addView(view)
        }
        // The "more" marker sits inside the last inflated zone view. Tapping the layout sets
        // shallExpand and calls this method again, so the six-zone example then shows all six
        // without the marker.
        if (displayZones.isNotEmpty() && showMoreBtn && zonesContent.childCount > 0) {
            val moreZones = zonesContent.getChildAt(zonesContent.childCount - 1).findViewById<TextView>(R.id.moreZones)
            moreZones.visible()
            moreZones.contentDescription = Translation.accessibility.SeeMoreZonesButton
            zonesContent.setOnClickListener { _ ->
                zonesContent.shallExpand = true
                setupFlowLayout(it, zonesContent)
            }
        }
        zonesContent.requestLayout()
    }

    /**
     * Fills the commuter section from the journey. The start zone is the first of startZones, and
     * both start and end ids are resolved through the TicketViewModel zone map.
     */
    private fun makeZoneViews(ticket: Ticket) {
        binding.refundCardTypeTv.text = ticket.getTicketDescriptionNoZone()
        binding.ticketZones.gone()
        binding.commuterSpecificLl.visible()
        val startZone = ticket.journey?.let {
            if (it.startZones.isNotEmpty()) it.startZones.first() else null
        }
        val endZone = ticket.journey?.endZone
        val z2 = endZone?.let { ticketViewModel.zoneMap.getZoneById(it) }
        val z1 = startZone?.let { ticketViewModel.zoneMap.getZoneById(it) }
        // A missing journey, empty startZones or an id not in the zone map falls back to "00" for
        // the short name and "unknown" for the name.
        val to = z2?.shortName ?: "00"
        val from = z1?.shortName ?: "00"
        val toName = z2?.name ?: "unknown"
        val fromName = z1?.name ?: "unknown"

        // Zone ids are listed only in the else branch below.
        val zones: List<Int>? = ticket.journey?.validZones
        val fromTo = ticket.journey?.zoneCount ?: 0 > 8

        // Journeys over eight zones show start and end; shorter ones list every zone, four per line
        if (fromTo) {
            binding.refundCentralIv.setImageResource(R.drawable.ic_ticket_arrow)
            binding.refundFromZoneTv.text = from
            binding.refundFromNameTv.text = fromName
            binding.refundToZoneTv.text = to
            binding.refundToNameTv.text = toName
        } else {
            if (zones != null) {
                val sortedZones = zones.sorted()
                val zoneNamesSb = StringBuilder()
                // A newline goes before indices 4, 8 and so on, so nine sorted zones fill three
                // lines of four, four and one short names, each padded with a space on both sides.
                for (i in sortedZones.indices) {
                    if (i > 0 && i % 4 == 0) {
                        zoneNamesSb.append("\n")
                    }
                    val twoDigitZone = ticketViewModel.zoneMap.getZoneById(sortedZones[i])?.shortName ?: "00"
                    zoneNamesSb.append(" $twoDigitZone ")
                }
                // The whole list goes into the from-zone view, which is enlarged and centred for
                // the text block.
                binding.refundFromZoneTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35f)
                binding.refundFromZoneTv.gravity = Gravity.CENTER
                binding.refundFromZoneTv.text = zoneNamesSb
            }
            // With only the list shown, the to-zone, arrow and name views are hidden.
            binding.refundToZoneTv.visibility = View.GONE
            binding.refundCentralIv.visibility = View.GONE
            binding.refundFromNameTv.visibility = View.GONE
            binding.refundToNameTv.visibility = View.GONE
        }
    }
}
