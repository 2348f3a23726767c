/*
 * Shows one ticket as a compact home-screen card with a ticket icon, a description, a validity
 * line with a status icon, and a dismiss button that appears only for expired commuter tickets.
 * The binding is inflated on first attach. Every setter stores its value and calls setupViews,
 * which does nothing until the view is attached, so a ticket or listener set earlier is applied on
 * attach. updateValidity recomputes the status text and dimming, may ask the caller to refresh
 * tickets, and records the result in currentState.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.core.domain.model.getTimeoutPrefix
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.domain.model.getTimeoutStringCommuter20
import dk.lanvenor.app.core.domain.model.getValidityDrawableIdForStatus
import dk.lanvenor.app.core.domain.model.isCommuter
import dk.lanvenor.app.core.domain.model.isTravelDayActive
import dk.lanvenor.app.databinding.VerySmallticketMainBinding
import dk.lanvenor.app.features.nstack.Translation

@Suppress("MagicNumber")
class VerySmallTicketView : FrameLayout, HomeShortcut {

    /**
     * Inflated only in onAttachedToWindow, and reading it earlier throws. That is why each path
     * that touches it first checks isAttachedToWindow.
     */
    lateinit var binding: VerySmallticketMainBinding
    private var ticket: Ticket? = null
    /**
     * Holds the validity type from the last updateValidity run. It stays null until a ticket has
     * been evaluated while the view is attached.
     */
    override var currentState: Ticket.Companion.ValidityType? = null

    private var dismisser: OnClickListener? = null
    private var opener: OnClickListener? = null

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun setTicket(ticket: Ticket?) {
        this.ticket = ticket
        setupViews()
    }

    fun getTicket() = this.ticket

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The guard stops a detach and reattach from inflating a second copy of the layout into
        // this frame.
        if (!::binding.isInitialized) {
            binding = VerySmallticketMainBinding.inflate(LayoutInflater.from(context), this, true)
        }
        setupViews()
    }

    /**
     * This only stores the listener. setupViews registers it through super, because calling this
     * override from there would loop back into setupViews without end.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
        opener = listener
        setupViews()
    }

    fun setOnDismissListener(listener: OnClickListener?) {
        dismisser = listener
        setupViews()
    }

    override fun updateValidity(refreshTicketsCallback: (() -> Unit)?) {
        // Skips the work before attach, since binding may not exist yet, and when there is no
        // ticket to evaluate.
        if (!isAttachedToWindow || ticket == null) {
            return
        }

        ticket?.let {
            val type = handleAndGetValidity(it)
            if (shallRefreshTickets(type)) {
                refreshTicketsCallback?.invoke()
            }
            // Assigned after shallRefreshTickets has run, so during that call currentState still
            // holds the value from the previous update.
            currentState = type
        }
    }


    private fun setupViews() {
        if (!isAttachedToWindow) return

        /* Attach event listeners: */
        super.setOnClickListener(opener)
        binding.verySmallBtn.setOnClickListener(dismisser)

        ticket?.let {
            // Called with no callback argument, so it relies on the default that HomeShortcut
            // declares for the parameter.
            updateValidity()
            binding.verySmallTiv.setType(it.ticketType)
            // A ticket without a journey is shown with zero zones.
            binding.verySmallTiv.setZones(it.journey?.zoneCount ?: 0)
            binding.verySmallTiv.isTicketValid = it.isInValidTime
            binding.verySmallDescTv.text = it.getTicketDescription()
            postInvalidate()
        }
    }

    private fun getValidityTextForValidTicket(ticket: Ticket): String {
        // Commuter20 tickets use their own timeout formatting and every other type uses the
        // general one, both after the same prefix and a space.
        return if (ticket.ticketType == Ticket.Companion.TicketType.Commuter20) {
            ticket.getTimeoutPrefix() + " " + ticket.getTimeoutStringCommuter20()
        } else {
            ticket.getTimeoutPrefix() + " " + ticket.getTimeoutString()
        }
    }


    private fun handleAndGetValidity(ticket: Ticket): Ticket.Companion.ValidityType {
        val icon = ticket.getValidityDrawableIdForStatus()
        val type = ticket.getValidityType()
        // Each branch sets the icon's alpha as a side effect and yields the status text. Usable
        // states get 1, and the rest are dimmed to 0.4.
        binding.verySmallValidTv.text = when (type) {
            Ticket.Companion.ValidityType.Valid -> {
                binding.verySmallTiv.alpha = 1f
                getValidityTextForValidTicket(ticket)
            }
            Ticket.Companion.ValidityType.ReadyForPurchase -> {
                binding.verySmallTiv.alpha = 1f
                if (ticket.ticketType == Ticket.Companion.TicketType.InternshipCard) {
                    Translation.youthCard.ticketStatusReadyToActivate
                } else {
                    Translation.youthCard.ticketStatusReadyForPurchase
                }
            }
            Ticket.Companion.ValidityType.Expired,
            Ticket.Companion.ValidityType.TravelDayExpired,
            Ticket.Companion.ValidityType.Commute20Inactive -> {
                binding.verySmallTiv.alpha = 0.4f
                Translation.tickethome.expiredLabel.uppercase()
            }
            Ticket.Companion.ValidityType.NotYetValid -> {
                binding.verySmallTiv.alpha = 0.4f
                "${Translation.tickethome.validFromLabel} ${ticket.validFrom.dayMonthYearShortFormat()}"
            }
            // A refunded ticket whose travel day is still active is shown exactly like a valid
            // one.
            Ticket.Companion.ValidityType.Refunded -> {
                if (ticket.isTravelDayActive()) {
                    binding.verySmallTiv.alpha = 1f
                    getValidityTextForValidTicket(ticket)
                } else {
                    binding.verySmallTiv.alpha = 0.4f
                    Translation.tickethome.refundedLabel.uppercase()
                }
            }
            else -> {
                binding.verySmallTiv.alpha = 0.4f
                Translation.tickethome.invalidLabel.uppercase()
            }
        }
        binding.verySmallValidTv.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0)

        // Update visibility
        val shallBeHidden = !ticket.isCommuter() || (type != Ticket.Companion.ValidityType.Expired)
        // The button shows only for an expired commuter ticket. A commuter ticket in state Expired
        // gives false || false, so the button is visible. A non-commuter Expired ticket, or a
        // commuter ticket in TravelDayExpired, gives true, so the button is gone.
        binding.verySmallBtn.visibility = if (shallBeHidden) View.GONE else View.VISIBLE

        return type
    }

}
