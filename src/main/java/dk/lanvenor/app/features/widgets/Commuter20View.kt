/*
 * Renders a commuter-20 ticket as a home shortcut: a description line, a history button, a compact
 * validity view and an activate button whose state follows the ticket's validity type. Setting the
 * ticket or any of the three click listeners stores the value and calls setupViews, which does
 * nothing until the view is attached. onAttachedToWindow inflates the binding once and replays
 * setupViews, so the setters may run in any order before attachment. updateTimeOut refreshes the
 * validity view and re-applies showValidity, which sets texts and button state per validity type
 * and then applies two final disabling checks.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.getChildrenViews
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType.*
import dk.lanvenor.app.core.domain.model.getCommuter20Description
import dk.lanvenor.app.core.domain.model.getTimeoutString
import dk.lanvenor.app.core.domain.model.isTravelDayActive
import dk.lanvenor.app.core.utilities.DotTime
import dk.lanvenor.app.databinding.ViewCommuter20ControlBinding
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber
import java.util.Locale

class Commuter20View : FrameLayout, HomeShortcut {
    override var ticket: Ticket? = null
        set(value) {
            field = value
            setupViews()
        }
    override var disableUpdates: Boolean = false
    /**
     * Stored click listeners, applied to the bound views by setupViews: opener goes to the
     * validity view, activator to the activate button and historyClicker to the history button.
     */
    private var opener: View.OnClickListener? = null
    private var activator: View.OnClickListener? = null
    private var historyClicker: View.OnClickListener? = null

    /**
     * Inflated in onAttachedToWindow; reading it earlier throws
     * UninitializedPropertyAccessException, which is why setupViews and showValidity check
     * attachment first.
     */
    lateinit var binding: ViewCommuter20ControlBinding


    override fun setOnClickListener(l: OnClickListener?) {
        this.opener = l
        setupViews()
    }

    fun setOnActivateListener(l: OnClickListener?) {
        this.activator = l
        setupViews()
    }


    fun setOnhistoryListener(l: OnClickListener?) {
        this.historyClicker = l
        setupViews()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // The isInitialized guard keeps a detach and reattach from inflating and adding a second
        // copy of the layout to this frame.
        if (!this::binding.isInitialized) binding = ViewCommuter20ControlBinding.inflate(
            LayoutInflater.from(context), this, true
        )
        setupViews()
    }

    /**
     * Returns true while validTo lies after curTime: validTo 10000 ms and curTime 9000 gives 1000,
     * so true. Without a ticket the difference is 0 minus curTime, which is false for any positive
     * time. With a ticket set it reads binding, so it must not run before attachment.
     */
    override fun updateTimeOut(curTime: Long): Boolean {
        ticket?.apply {
            binding.commuter20Vsv.updateTimeOut(curTime)
            showValidity(this)
        }
        return (this.ticket?.validTo?.time ?: 0L) - curTime > 0
    }

    private fun setupViews() {
        if (isAttachedToWindow) {
            // The activate listener is applied even without a ticket; every other view is wired
            // only when one is set.
            binding.commuter20Btn.setOnClickListener(activator)
            ticket?.apply {
                Timber.i("setTicket : $type")
                // Leaves the views untouched when getChildrenViews reports no children for this
                // frame.
                if (this@Commuter20View.getChildrenViews().isEmpty()) return
                binding.commuter20Tv.setTextLine1(getCommuter20Description(this))
                binding.commuter20HistoryBtn.visibility = View.VISIBLE
                binding.commuter20HistoryBtn.setOnClickListener(historyClicker)
                binding.commuter20Vsv.setTicket(this)
                binding.commuter20Vsv.setOnClickListener(opener)
                // This passes the current time.
                updateTimeOut(DotTime.now().time)
                // postInvalidate allows the redraw request to be made from any thread.
                postInvalidate()
            }
        }
    }

    /**
     * Each branch sets only some of the views, so any field a branch leaves alone keeps whatever
     * an earlier call wrote, such as the button text in the Refunded branch.
     */
    private fun showValidity(ticket: Ticket) {
        if (isAttachedToWindow.not()) return
        binding.commuter20Vsv.setTicket(ticket)
        // Shown by default for every type; only the Refunded branch with an active travel day
        // hides it again.
        binding.commuter20Btn.visibility = View.VISIBLE
        when (ticket.validityType) {
            Valid -> {
                binding.commuter20Vsv.visibility = View.VISIBLE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text =
                    Translation.ticketshortcutbar.commuter20ActivatedBtn
                // The [count] and [duration] markers are replaced in turn; for example, 7
                // remaining travel days turn "[count]" into "7".
                binding.commuter20Tv.setTextLine2(
                    Translation.ticketshortcutbar.commuter20Validity.replace(
                        "[count]", "${ticket.remainingTravelDays}"
                    ).replace(
                        "[duration]", getTimeoutString(ticket)
                    )
                )

            }
            Expired -> {
                binding.commuter20Vsv.visibility = View.GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text =
                    Translation.ticketshortcutbar.commuter20ActivateBtn

                binding.commuter20Tv.setTextLine2(Translation.tickethome.expiredLabel.toUpperCase(
                    Locale.ROOT))
            }

            TravelDayExpired -> {
                binding.commuter20Vsv.visibility = View.VISIBLE
                // Marks only the second line of the inner valid-time text as expired, while the
                // activate button is enabled.
                binding.commuter20Vsv.findViewById<TwoStyleTextView>(R.id.verySmallValidTv)
                    ?.setTextLine2(Translation.tickethome.expiredLabel.toUpperCase(Locale.ROOT))
                binding.commuter20Btn.isEnabled = true
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.setTextLine2(
                    Translation.ticketshortcutbar.commuter20Validity.replace(
                        "[count]", "${ticket.remainingTravelDays}"
                    ).replace(
                        "[duration]", getTimeoutString(ticket)
                    )
                )
            }

            NotYetValid -> {
                binding.commuter20Vsv.visibility = View.GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.setTextLine2(
                    Translation.ticketshortcutbar.commuter20ValidityFuture.replace(
                        "[count]", "${ticket.remainingTravelDays}"
                    ).replace("[date]", ticket.validFrom.dayMonthYearShortFormat())
                )
            }
            Refunded -> {
                // With a travel day active, the validity view stays and the button leaves the
                // layout. Otherwise the view is hidden, the button is disabled and the refunded
                // label is shown.
                if (ticket.isTravelDayActive()) {
                    binding.commuter20Vsv.visibility = View.VISIBLE
                    binding.commuter20Btn.gone()
                } else {
                    binding.commuter20Vsv.visibility = View.GONE
                    binding.commuter20Btn.isEnabled = false
                    binding.commuter20Tv.setTextLine2(
                        Translation.tickethome.refundedLabel.toUpperCase(Locale.ROOT)
                    )
                }
            }
            Commute20Inactive -> {
                binding.commuter20Vsv.visibility = View.GONE
                binding.commuter20Btn.isEnabled = true
                binding.commuter20Btn.text = Translation.ticketshortcutbar.commuter20ActivateBtn
                binding.commuter20Tv.setTextLine2(
                    Translation.ticketshortcutbar.commuter20Validity.replace(
                        "[count]", "${ticket.remainingTravelDays}"
                    ).replace(
                        "[duration]", getTimeoutString(ticket)
                    )
                )
            }
            ReadyForPurchase, Cancelled, Invalid -> {
                binding.commuter20Vsv.visibility = View.GONE
                binding.commuter20Btn.isEnabled = false
                binding.commuter20Btn.text =
                    Translation.tickethome.invalidLabel.toUpperCase(Locale.ROOT)
                binding.commuter20Tv.setTextLine2(
                    Translation.ticketshortcutbar.commuter20Validity.replace(
                        "[count]", "${ticket.remainingTravelDays}"
                    ).replace(
                        "[duration]", getTimeoutString(ticket)
                    )
                )
            }
            else -> {}
        }
        // These checks run after the when, so they override every branch. Commute20Inactive
        // enables the button, but a remainingTravelDays of 0 disables it here, and a null count
        // skips the check.
        ticket.remainingTravelDays?.apply {
            if (this <= 0) {
                binding.commuter20Btn.isEnabled = false
            }
        }
        // The same override applies to a ticket whose validTo lies before the current DotTime.
        if (DotTime.now().after(ticket.validTo)) {
            binding.commuter20Btn.isEnabled = false
        }

    }
}
