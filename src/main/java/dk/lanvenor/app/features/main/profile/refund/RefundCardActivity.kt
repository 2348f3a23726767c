/*
 * Shows a refund screen for the ticket held by RefundViewModel and lets the user ask for a refund.
 * onCreate first sets a cancelled result, then fills the toolbar, dates, disclaimer and zone views
 * from viewModel.ticket, wires the buttons and collects the view model's flows. A refund tap only
 * notifies the view model. Its callRefundEvent opens an optional subscription-removal dialog and
 * then a final confirmation, and accepting that confirmation calls refundOrder. On
 * refundSuccessEvent a sticky ReloadOrdersEvent is posted, and closing the success prompt finishes
 * the screen with RESULT_OK.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.annotation.SuppressLint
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

import androidx.activity.viewModels
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow

import dagger.hilt.android.AndroidEntryPoint

import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.toOffsetDateTime
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescriptionNoZone
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.core.utilities.MapUtils
import dk.lanvenor.app.databinding.ActivityCommuterCardRefundBinding
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayoutOrg
import dk.rejsekort.rejsebillet.R

import org.greenrobot.eventbus.EventBus

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class RefundCardActivity : Hilt_RefundCardActivity(R.layout.activity_commuter_card_refund) {

    private val binding by viewBinding(ActivityCommuterCardRefundBinding::inflate)

    private val viewModel: RefundViewModel by viewModels()

    /**
     * Fills a flow layout with one inflated zone view per valid zone. Zones come from
     * specialTicket for SpecialTicket and from journey for any other type. While the layout's
     * shallExpand is false and there are more than 4 zones, only the first 4 are drawn and the
     * last drawn view shows its moreZones label. Tapping the layout sets shallExpand and runs this
     * method again, which redraws every zone. Example: 7 zones give 4 views with the label; after
     * a tap they give 7 views.
     */
    private fun setupFlowLayout(ticket: Ticket, zonesContent: FlowLayoutOrg) {
        val shallExpand = zonesContent.shallExpand
        binding.refundCardTypeTv.text = ticket.getTicketDescriptionNoZone()
        binding.commuterSpecificLl.gone()
        // The expand tap re-enters this method, so old zone views must be cleared first or the
        // zones would be added twice.
        zonesContent.removeAllViews()
        zonesContent.visible()

        // Only the first 4 zones are shown until the layout is expanded
        var truncated = false
        val validZones = when (ticket.ticketType) {
            TicketType.SpecialTicket -> ticket.specialTicket?.validZones
            else -> ticket.journey?.validZones
        }?.let {
            // If the ticket has no zone list, this block never runs, so truncated stays false and
            // no views are added.
            truncated = !shallExpand && it.size > 4
            if (truncated)
                it.take(4)
            else
                it
        } ?: emptyList()

        validZones.forEach {
            zonesContent.addView(LayoutInflater.from(this).inflate(R.layout.view_zone_tv, null).apply {
                findViewById<TextView>(R.id.zTv).apply {
                    // Each zone is converted with MapUtils.convertToPTO on its string form before
                    // it is shown.
                    text = MapUtils.convertToPTO(it.toString())
                    setTextColor(ContextCompat.getColor(context, dk.nodes.nstack.R.color.white))
                }
            })
        }

        // The childCount check guards getChildAt(childCount - 1), which would fail on an empty
        // layout.
        if (validZones.isNotEmpty() && truncated && zonesContent.childCount != 0) {
            val moreZonesView = zonesContent.getChildAt(zonesContent.childCount - 1).findViewById<TextView>(R.id.moreZones)
            moreZonesView.visible()
            moreZonesView.contentDescription = Translation.accessibility.SeeMoreZonesButton
            moreZonesView.setTextColor(ContextCompat.getColor(moreZonesView.context, dk.nodes.nstack.R.color.white))
            // The listener sits on the whole layout, so a tap anywhere on the zones expands them.
            zonesContent.setOnClickListener {
                zonesContent.shallExpand = true
                setupFlowLayout(ticket, zonesContent)
            }
        }
        zonesContent.requestLayout()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        window.enterTransition = slideRightTransition
        window.exitTransition = slideRightTransition

        // Leaving by back or the toolbar reports cancelled; only the success prompt replaces this
        // with RESULT_OK.
        setResult(RESULT_CANCELED)

        // setupUI reads viewModel.ticket directly, so the static views are filled before any flow
        // emits.
        setupUI()
        setupListeners()
        setupFlows()
    }

    private fun setupListeners() {

        binding.toolbar.setNavigationOnClickListener {
            supportFinishAfterTransition()
        }

        // The dialogs are not opened here; they follow from the view model's callRefundEvent.
        binding.refundBtn.setOnClickListener {
            viewModel.clickRefundButton()
        }

        binding.refundReadMoreBtn.setOnClickListener {
            ContextCompat.startActivity(this, Intent(Intent.ACTION_VIEW, Uri.parse(Translation.refundcommutercard.readMoreURLString)), ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle())
        }

        // This button has no action of its own and just closes the screen, like the toolbar arrow.
        binding.refundDaysUsedBtn.setOnClickListener {
            supportFinishAfterTransition()
        }
    }

    private fun setupFlows() {

        collectFlow(viewModel.loadingFlow) { isLoading ->
            binding.progressFl.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        collectFlow(viewModel.refundAmount) {
            // Null amounts are ignored, so the previous text stays until a real amount arrives.
            it?.let {
                binding.refundAmountTv.text = getPriceString(it)
                TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
            }
        }

        collectFlow(viewModel.callRefundEvent) {
            // With an active subscription, the final warning appears only after the user accepts
            // removing the subscription; otherwise it appears at once.
            if (viewModel.order.isSubscriptionActive) {
                Dialogger.getRemoveSubscriptionDialog(this,
                        onPositive = {
                            showFinalWarningDialog(it.refundMessage)
                        }
                ).safeShow(this)
            } else {
                showFinalWarningDialog(it.refundMessage)
            }
        }

        // The operation-id row is shown only when the error carries a non-blank id, and hidden
        // otherwise so a stale id from an earlier error does not stay visible.
        collectFlow(viewModel.viewErrorFlow) {
            TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
            binding.refundErrorTv.text = it.message
            if (it.getOperationId().isNotBlank()) {
                binding.refundErrorOperationId.visible()
                binding.refundErrorOperationId.text = it.operationIdWithLabel
            } else {
                binding.refundErrorOperationId.gone()
            }
            binding.errorFl.visibility = View.VISIBLE
        }

        collectFlow(viewModel.refundSuccessEvent) {
            // The button is disabled so a completed refund cannot be requested again. The event is
            // sticky, so subscribers that register later still receive it.
            binding.refundBtn.disableAndGreyOut()
            EventBus.getDefault().postSticky(ReloadOrdersEvent())

            BasePromptDialog(this)
                    .setTitle(Translation.refundcommutercard.refundSuccessAlertTitle)
                    .setMessage(Translation.refundcommutercard.refundSuccessAlertMessage)
                    .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                        dialog.dismiss()
                        // The OK button and a cancel do the same three steps, so the caller gets
                        // RESULT_OK however the prompt is closed.
                        PurchaseHistoryActivity.setRefreshOnResume(true)
                        setResult(Activity.RESULT_OK)
                        supportFinishAfterTransition()
                    }.setOnDialogCancelListener {
                        PurchaseHistoryActivity.setRefreshOnResume(true)
                        setResult(Activity.RESULT_OK)
                        supportFinishAfterTransition()
                    }
                    .show()

        }
    }

    /**
     * Draws the zone area for commuter tickets. It shows a from-to route with an arrow when the
     * journey has more than MAX_ZONE_WITHOUT_CENTER zones and all four route strings are present.
     * Otherwise it lists every PTO zone in one large centred text and hides the arrow, the end
     * zone and both names.
     */
    private fun makeZoneViews(ticket: Ticket) {
        binding.refundCardTypeTv.text = ticket.getTicketDescriptionNoZone()
        binding.ticketZones.gone()
        binding.commuterSpecificLl.visible()

        // A List destructures through component1 to component4, and both branches always yield
        // exactly four strings, with nulls turned into empty strings.
        val (from, to, fromName, toName) = ticket.journey?.run {
            listOf(
                    ptoStartZone ?: "",
                    ptoEndZone ?: "",
                    searchStart ?: "",
                    searchEnd ?: ""
            )
        } ?: listOf("", "", "", "")

        // All four values must be non-empty, not only the start ones.
        val fromValid = from.isNotEmpty() && to.isNotEmpty() && fromName.isNotEmpty() && toName.isNotEmpty()


        // A missing journey counts as 0 zones, so it always takes the list branch.
        if ((ticket.journey?.zoneCount ?: 0) > MAX_ZONE_WITHOUT_CENTER && fromValid) {
            binding.refundCentralIv.setImageResource(R.drawable.ic_ticket_arrow)
            binding.refundFromZoneTv.text = from
            binding.refundFromNameTv.text = fromName
            binding.refundToZoneTv.text = to
            binding.refundToNameTv.text = toName
        } else {
            val sb = StringBuilder()
            ticket.journey?.validZonesPTO?.forEachIndexed { i, s ->
                if (i % 4 == 0) sb.append("\n")
                sb.append(s + " ")
            }
            binding.refundFromZoneTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35F)
            binding.refundFromZoneTv.gravity = Gravity.CENTER
            binding.refundFromZoneTv.text = sb.toString()
            binding.refundToZoneTv.visibility = View.GONE
            binding.refundCentralIv.visibility = View.GONE
            binding.refundFromNameTv.visibility = View.GONE
            binding.refundToNameTv.visibility = View.GONE
        }
    }

    private fun setupUI() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)

        val ticket = viewModel.ticket

        val fromDate = ticket.validFrom.toOffsetDateTime().dayMonthYearFormat()
        // The end time is moved back 4 hours before formatting, so an end time of 02:00 on the
        // 10th is shown as the 9th.
        val toDate = ticket.validTo.toOffsetDateTime().minusHours(4).dayMonthYearFormat()

        binding.refundValidityTv.text = "$fromDate - $toDate"

        // The type comes from viewModel.ticketType. Commuter types use makeZoneViews, special and
        // youth tickets use setupFlowLayout on ticketZones, and any other type keeps the layout's
        // defaults.
        when (viewModel.ticketType) {
            TicketType.Commuter -> {
                binding.toolbar.title = Translation.refundcommutercard.title
                binding.refundBtn.text = Translation.refundcommutercard.refundButton
                // A ticket that is not yet valid shows the active-payment-card text instead of the
                // normal info label.
                binding.refundDisclaimerTv.text = if (ticket.getValidityType() == ValidityType.NotYetValid) {
                    Translation.refundcommutercard.activePaymentCardInfo
                } else {
                    Translation.refundcommutercard.infoLabel
                }

                makeZoneViews(ticket)
            }

            TicketType.Commuter20 -> {
                binding.toolbar.title = Translation.refundcommutercard.titleCommuter20
                binding.refundBtn.text = Translation.refundcommutercard.refundButton
                binding.refundDaysUsedBtn.visible()
                // The "[count]" placeholder becomes activedays, with null read as 0. The button is
                // enabled only when that count is above 0.
                binding.refundDaysUsedBtn.text = Translation.refundcommutercard.commuter20UsedDays.replace("[count]", "${ticket.activedays ?: 0}")
                binding.refundDaysUsedBtn.isEnabled = (ticket.activedays ?: 0) > 0
                binding.refundDisclaimerTv.text = if (ticket.getValidityType() == ValidityType.NotYetValid) {
                    Translation.refundcommutercard.activePaymentCardInfo
                } else {
                    Translation.refundcommutercard.infoLabelCommuter20
                }

                makeZoneViews(ticket)
            }

            TicketType.SpecialTicket -> {
                binding.toolbar.title = Translation.refundspecialticket.title
                binding.refundBtn.text = Translation.refundspecialticket.refundButton
                binding.refundReadMoreBtn.gone()
                binding.refundDisclaimerTv.text = if (ticket.getValidityType() == ValidityType.NotYetValid) {
                    Translation.refundspecialticket.activePaymentCardInfo
                } else {
                    Translation.refundspecialticket.infoLabel
                }

                setupFlowLayout(ticket, binding.ticketZones)
            }

            TicketType.YouthCard -> {
                binding.toolbar.title = Translation.refundyouthcard.title
                binding.refundBtn.text = Translation.refundyouthcard.refundButton
                binding.refundReadMoreBtn.gone()
                binding.refundDisclaimerTv.text = if (ticket.getValidityType() == ValidityType.NotYetValid) {
                    Translation.refundcommutercard.activePaymentCardInfo
                } else {
                    Translation.refundyouthcard.infoLabel
                }

                setupFlowLayout(ticket, binding.ticketZones)
            }

            else -> {

            }
        }

    }

    /**
     * On confirmation the button is disabled before refundOrder, so further taps cannot start a
     * second request while the first runs.
     */
    private fun showFinalWarningDialog(message: String) {
        Dialogger.showRefundCardConfirmDialog(this, message) {
            binding.refundBtn.disableAndGreyOut()
            viewModel.refundOrder()
        }
    }

    companion object {
        /**
         * Zone-count threshold for makeZoneViews: only journeys with more than 8 zones and full
         * route data get the from-to form.
         */
        const val MAX_ZONE_WITHOUT_CENTER = 8
    }

}
