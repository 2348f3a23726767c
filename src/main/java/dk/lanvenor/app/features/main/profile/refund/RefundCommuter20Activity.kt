/*
 * Shows a commuter ticket passed in the "ticket" intent extra, fetches its refund amount through
 * OrderViewModel and lets the user request the refund. onCreate wires the toolbar and all
 * observers, then reads the ticket, starts the refund-amount and order loads and fills the zone
 * views. Each refund amount restyles the refund button through refundBtnStyle, which only attaches
 * the confirm-and-refund action when the amount is positive. A successful refund posts a sticky
 * ReloadOrdersEvent, flags PurchaseHistoryActivity to refresh and finishes with RESULT_OK, while
 * errors show the message and, when present, an operation id.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dayMonthYearFormat
import dk.lanvenor.app.arch.extensions.disableAndGreyOut
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.CurrentCustomer
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescriptionNoZone
import dk.lanvenor.app.core.ui.DotDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivityCommuter20RefundBinding
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseHistoryActivity
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.nstack.Translation.defaultSection
import dk.lanvenor.app.features.nstack.Translation.refundcommutercard
import dk.lanvenor.app.features.nstack.Translation.ticketdetailticket
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import org.greenrobot.eventbus.EventBus
import javax.inject.Inject

@AndroidEntryPoint
class RefundCommuter20Activity : Hilt_RefundCommuter20Activity() {

    /**
     * Assigned first in onCreate; every other method reads views through it, so nothing may touch
     * it before inflation.
     */
    private lateinit var binding: ActivityCommuter20RefundBinding


    @Inject
    lateinit var currentCustomer: CurrentCustomer
    /**
     * Both view models are obtained from a ViewModelProvider scoped to this activity in onCreate.
     */
    private lateinit var orderViewModel: OrderViewModel
    private lateinit var ticketViewModel: TicketViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommuter20RefundBinding.inflate(inflator)
        setContentView(binding.root)

        window.apply {
            enterTransition = slideRightTransition
            exitTransition = slideRightTransition
        }
        // Cancelled is the default result; only the two dismiss paths of the success dialog switch
        // it to RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        orderViewModel = ViewModelProvider(this)[OrderViewModel::class.java]
        ticketViewModel = ViewModelProvider(this)[TicketViewModel::class.java]

        binding.refundToolbar.apply {
            setNavigationIcon(R.drawable.ic_chevron_left)
            setNavigationOnClickListener { supportFinishAfterTransition() }
            title = refundcommutercard.titleCommuter20
        }

        binding.refundReadMoreBtn.setOnClickListener {
            ActivityCompat.startActivity(
                this, Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(refundcommutercard.readMoreURLString),
                ), ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
            )
        }

        // Each amount value restyles and rewires the refund button, writes the formatted price and
        // hides the progress overlay.
        orderViewModel.refundAmountResult.observe(this) { amount ->
            refundBtnStyle(amount.getPriceAsDouble())
            // The text change is posted to the view's queue and the delayed transition on the
            // content layout animates it.
            binding.refundAmountTv.post {
                binding.refundAmountTv.text = amount.getPriceString()
                TransitionManager.beginDelayedTransition(binding.refundContentLl)
            }
            binding.refundProgressFl.visibility = View.GONE
        }

        // Without a "ticket" extra no refund amount or order is requested and the zone and
        // days-used views keep their layout defaults.
        intent.getSerializableExtra("ticket")?.let {
            val ticket = it as Ticket
            orderViewModel.getRefundAmount(
                currentCustomer.customer.id,
                ticket.orderId,
                ticket.ticketType
            )
            TransitionManager.beginDelayedTransition(binding.refundTicketContainerFl)
            makeZoneViews(ticket)
            binding.refundDaysUsedBtn.text =
                refundcommutercard.commuter20UsedDays.replace(
                    "[count]",
                    ticket.activedays.toString()
                )

            // The button is enabled only with at least one active day; a null count is treated as
            // zero.
            binding.refundDaysUsedBtn.isEnabled = (ticket.activedays ?: 0) > 0

            // The click listener exists only once the order has loaded, and each new order value
            // replaces it, so the latest order is the one sent as "key_order".
            ticketViewModel.order.observe(this) { order ->
                binding.refundDaysUsedBtn.setOnClickListener {
                    Intent(
                        this, PurchaseDetailActivity::class.java
                    ).also { intent ->
                        intent.putExtra("key_order", order)
                        startActivity(
                            intent,
                            ActivityOptions.makeSceneTransitionAnimation(this@RefundCommuter20Activity)
                                .toBundle()
                        )
                    }
                }
            }

            ticketViewModel.loadOrder(ticket.orderId)

        }

        // The success payload and the optional "source" extra, which may be null, go to
        // trackOrderRefund.
        orderViewModel.refundSuccess.observe(this) {
            val refundSource = intent.extras?.getString("source")
            ticketViewModel.trackOrderRefund(it, refundSource)

            binding.refundBtn.disableAndGreyOut()
            binding.refundProgressFl.visibility = View.GONE

            // Posted sticky so a subscriber that registers after this screen closes still receives
            // the reload request.
            EventBus.getDefault().postSticky(ReloadOrdersEvent())
            DotDialog(this)
                .setTitle(refundcommutercard.refundSuccessAlertTitle)
                .setMessage(refundcommutercard.refundSuccessAlertMessage)
                .setPositiveButton(defaultSection.ok) { d ->
                    d.dismiss()
                    // Confirming and cancelling the dialog take identical steps, so both leave
                    // with RESULT_OK and a pending history refresh.
                    PurchaseHistoryActivity.refreshOnResume = true
                    setResult(Activity.RESULT_OK)
                    supportFinishAfterTransition()
                }
                .setOnDotCancelListener {
                    PurchaseHistoryActivity.refreshOnResume = true
                    setResult(Activity.RESULT_OK)
                    supportFinishAfterTransition()
                }
                .show()
        }

        // The operation id row is only made visible when the id is non-blank and is never hidden
        // again here.
        orderViewModel.orderError.observe(this) {
            TransitionManager.beginDelayedTransition(binding.refundContentLl)
            binding.refundProgressFl.visibility = View.GONE
            binding.refundErrorTv.text = it?.msg
            if (!it?.operationId.isNullOrBlank()) {
                binding.refundErrorOperationId.visible()
                binding.refundErrorOperationId.text = it?.operationIdWithLabel
            }
            binding.refundErrorFl.visibility = View.VISIBLE
        }
    }

    /**
     * Chooses the button style and click action from the refund amount, for example 0.0 gives the
     * secondary style and the no-credit dialog, while 12.5 gives the primary style and the refund
     * flow; each call replaces the previous click listener.
     */
    private fun refundBtnStyle(amount: Double) {
        with(binding.refundBtn) {
            if (amount > 0) {
                setBackgroundResource(R.drawable.pos_button_background)
                setTextColor(
                    resources.getColorStateList(
                        R.color.selector_primary_text,
                        theme
                    )
                )

                setOnClickListener {
                    // The progress overlay stays hidden while the confirm dialog is open and only
                    // appears once the user confirms.
                    binding.refundProgressFl.visibility = View.GONE
                    // The ticket is read from the intent again on each click, so a missing extra
                    // makes the click do nothing.
                    intent.getSerializableExtra("ticket")?.let {
                        val ticket = it as Ticket
                        Dialogger.showRefundCommuter20ConfirmDialog(this@RefundCommuter20Activity) {
                            // Disabling before the request keeps a second tap from sending a
                            // duplicate refund.
                            binding.refundBtn.disableAndGreyOut()
                            binding.refundProgressFl.visibility = View.VISIBLE
                            orderViewModel.refundOrder(
                                currentCustomer.customer.id,
                                ticket.orderId,
                                ticket.ticketType
                            )
                        }
                    }

                }
            } else {
                setBackgroundResource(R.drawable.neg_button_background)
                setTextColor(
                    resources.getColorStateList(
                        R.color.selector_secondary_text,
                        theme
                    )
                )

                setOnClickListener {
                    // No refund amount dialog
                    Dialogger.showRefundCardNoCreditDialog(this@RefundCommuter20Activity)
                }

            }
        }
    }

    /**
     * Fills the card type, the zone area, the validity range and the disclaimer from the ticket,
     * using the ticket view model's zone map to turn zone ids into names.
     */
    private fun makeZoneViews(ticket: Ticket) {
        binding.refundCardTypeTv.text = ticket.getTicketDescriptionNoZone()
        // Destructured from a four-item list; without a journey all four are empty strings, and an
        // unresolved zone falls back to "00" and "unknown". Only the first start zone is used.
        val (startZone, endZone, fromName, toName) =
            ticket.journey?.let { journey ->
                val startZone = if (journey.startZones.isNotEmpty())
                    ticketViewModel.zoneMap.getZoneById(journey.startZones.first()) else null
                val endZone = ticketViewModel.zoneMap.getZoneById(journey.endZone)
                listOf(
                    startZone?.shortName ?: "00",
                    endZone?.shortName ?: "00",
                    startZone?.name ?: "unknown",
                    endZone?.name ?: "unknown",
                )
            } ?: listOf("", "", "", "")

        // A zoneCount of 9 or more takes the from-arrow-to layout; 8 or fewer, or no journey,
        // takes the zone list branch.
        if (ticket.journey?.let { it.zoneCount > 8 } == true) {
            // More than 8 zones: show only start and end zone
            binding.refundCentralIv.setImageResource(R.drawable.ic_ticket_arrow)
            binding.refundFromZoneTv.text = startZone
            binding.refundFromNameTv.text = fromName
            binding.refundToZoneTv.text = endZone
            binding.refundToNameTv.text = toName
        } else {
            // List all valid zones
            ticket.journey?.validZones?.sorted()?.let { zones ->
                val sb = StringBuilder()
                // Sorted zones wrap after every fourth entry, so five zones give four padded short
                // names, a newline, then the fifth.
                for (i in zones.indices) {
                    // Four zone numbers per line
                    if (i > 0 && i % 4 == 0) sb.append("\n")
                    val shortName = ticketViewModel.zoneMap.getZoneById(zones[i])?.shortName
                    sb.append(" $shortName ")
                }
                binding.refundFromZoneTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 35f)
                binding.refundFromZoneTv.setGravity(Gravity.CENTER)
                binding.refundFromZoneTv.text = sb
            }

            // These views are hidden in the list branch even when there is no journey and the zone
            // text stays unset.
            binding.refundToZoneTv.visibility = View.GONE
            binding.refundCentralIv.visibility = View.GONE
            binding.refundFromNameTv.text = ticketdetailticket.zonesLabel
            binding.refundToNameTv.visibility = View.GONE
        }

        // Formats the validity range as start and end dates joined by a dash.
        binding.refundValidityTv.text = "${
            ticket.validFrom.dayMonthYearFormat()
        } - ${
            ticket.validTo.dayMonthYearFormat(true)
        }"

        // Tickets that are not yet valid get the payment card notice; every other validity type
        // gets the general commuter info text.
        binding.refundDisclaimerTv.text =
            if (ticket.validityType == Ticket.Companion.ValidityType.NotYetValid)
                refundcommutercard.activePaymentCardInfo
            else
                refundcommutercard.infoLabelCommuter20
    }

}
