/*
 * Shows why a ticket cannot be refunded and offers a phone call instead. onCreate reads the ticket
 * type from the launching intent, picks the title and error message for that type from the
 * translations, and wires up the toolbar back arrow and the call button.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import dk.lanvenor.app.arch.extensions.openCallActivity
import dk.lanvenor.app.core.domain.model.Ticket.Companion.TicketType
import dk.lanvenor.app.databinding.ActivityRefundDisabledBinding
import dk.lanvenor.app.features.nstack.Translation

class RefundDisabledActivity : AppCompatActivity() {

    private lateinit var binding: ActivityRefundDisabledBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRefundDisabledBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onBackPressed() }
        // The extra must hold the exact name of a TicketType constant, since valueOf throws on any
        // other string; a missing intent or extra falls back to None.
        val type = intent?.getStringExtra("ticket_type")?.let { TicketType.valueOf(it) } ?: TicketType.None
        when (type) {
            TicketType.YouthCard -> {
                supportActionBar?.title = Translation.refundyouthcard.title
                binding.refundDisabledMessage.text = Translation.refundyouthcard.errorRefundFailed
            }
            TicketType.SpecialTicket -> {
                supportActionBar?.title = Translation.refundspecialticket.title
                binding.refundDisabledMessage.text = Translation.refundspecialticket.errorRefundFailed
            }
            TicketType.Commuter, TicketType.Commuter20 -> {
                supportActionBar?.title = Translation.refundcommutercard.title
                binding.refundDisabledMessage.text = Translation.refundcommutercard.errorRefundFailed
            }
            else -> {
                // Any type not listed above, including the None fallback, gets the same commuter
                // card wording.
                supportActionBar?.title = Translation.refundcommutercard.title
                binding.refundDisabledMessage.text = Translation.refundcommutercard.errorRefundFailed
            }
        }

        binding.refundCallUsBtn.text = Translation.messagecenter.callUsLabel
        // openCallActivity is an extension called with this activity as its receiver.
        binding.refundCallUsBtn.setOnClickListener {
            openCallActivity()
        }
    }
}
