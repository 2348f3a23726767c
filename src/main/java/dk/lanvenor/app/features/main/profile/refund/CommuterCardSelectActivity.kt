/*
 * Lists the user's active and future commuter cards, fetched from OrderManager, as tappable rows
 * and opens the refund screen that matches the card picked. onCreate sets up the toolbar, the
 * transitions and a cancelled result, and then showCards sets the title from the mix of card types
 * and inflates one ticket row per card. Tapping a row starts either the 20-trip refund activity or
 * the commuter card refund activity, passes the card as an extra and closes this picker.
 */
package dk.lanvenor.app.features.main.profile.refund

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.app.ActivityOptionsCompat
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dayMonthYearVeryShortFormat
import dk.lanvenor.app.core.data.managers.OrderManager
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getCommuter20Description
import dk.lanvenor.app.core.domain.model.getPriceString
import dk.lanvenor.app.core.domain.model.getTicketDescription
import dk.lanvenor.app.databinding.ActivityCommuterCardSelectBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.TicketIconView
import javax.inject.Inject

@AndroidEntryPoint
class CommuterCardSelectActivity : Hilt_CommuterCardSelectActivity() {
    companion object {
        const val COMMUTER_CARD_REQUEST_CODE = 1122
    }

    private lateinit var binding: ActivityCommuterCardSelectBinding
    @Inject lateinit var orderManager: OrderManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommuterCardSelectBinding.inflate(inflator)
        setContentView(binding.root)
        window.enterTransition = slideRightTransition
        window.exitTransition = slideRightTransition
        // The result stays cancelled on every path, including after a card is picked, because the
        // refund screens are started directly rather than reported back.
        setResult(Activity.RESULT_CANCELED)
        binding.toolbar.setNavigationIcon(R.drawable.ic_chevron_left)
        binding.toolbar.setNavigationOnClickListener { supportFinishAfterTransition() }
        // This is a provisional title; showCards replaces it right away based on the card types.
        binding.toolbar.title = Translation.refundcommutercard.commutercardPickerTitle

        showCards()
    }

    private fun showCards() {
        val commutercards = orderManager.getActiveAndFutureCommuterCards(true)
        val inflater = LayoutInflater.from(this)

        // Title reflects whether only 20-trip cards, only commuter cards or a mix is listed
        binding.toolbar.title =
            if (commutercards.all { it.ticketType == Ticket.Companion.TicketType.Commuter20 }) {
                // For an empty list all() is true, so the 20-trip title is shown. A list with both
                // Commuter20 and Commuter cards falls through to the combined title.
                Translation.refundcommutercard.commuter20PickerTitle
            } else if (commutercards.all { it.ticketType == Ticket.Companion.TicketType.Commuter }) {
                Translation.refundcommutercard.commutercardPickerTitle
            } else {
                Translation.refundcommutercard.combinedPickerTitle
            }

        commutercards.forEach { commuterCard ->
            val commuterCardView = inflater.inflate(
                R.layout.viewholder_ticket_list_item,
                binding.ticketsLl,
                false
            )
            commuterCardView.findViewById<TicketIconView>(R.id.ticketTypeView).apply {
                setType(commuterCard.ticketType)
                // Cards without a journey show zero zones.
                setZones(commuterCard.journey?.zoneCount?: 0)
                setTicketValid(commuterCard.valid)
            }

            commuterCardView.findViewById<TextView>(R.id.ticketTypeTv).text =
                if (commuterCard.ticketType == Ticket.Companion.TicketType.Commuter20)
                    commuterCard.getCommuter20Description()
                else commuterCard.getTicketDescription()
            // Builds a range such as "<validFrom> <to> <validTo>", where the middle word comes
            // from the translations.
            commuterCardView.findViewById<TextView>(R.id.ticketDescTv).text =
                commuterCard.validFrom.dayMonthYearVeryShortFormat() + " " + Translation.defaultSection.to +
                        " " + commuterCard.validTo.dayMonthYearVeryShortFormat(true)

            commuterCardView.findViewById<TextView>(R.id.ticketPriceTv).text = commuterCard.price.getPriceString()

            commuterCardView.setOnClickListener {
                // Commuter20 cards go to the 20-trip refund flow, and every other type goes to the
                // commuter card refund flow.
                val intent = if (commuterCard.ticketType == Ticket.Companion.TicketType.Commuter20)
                    Intent(this, RefundCommuter20Activity::class.java)
                else Intent(this, RefundCommuterCardActivity::class.java)
                // The target activity has to read the same "commuterCard" and "source" keys.
                intent.putExtra("commuterCard", commuterCard)
                intent.putExtra("source", "message center")
                ActivityCompat.startActivity(
                    this, intent,
                    ActivityOptionsCompat.makeSceneTransitionAnimation(this).toBundle()
                )
                // The picker closes after starting the refund screen, so going back from that
                // screen skips this list.
                supportFinishAfterTransition()
            }

            // Rows are appended in the order OrderManager returns the cards.
            binding.ticketsLl.addView(commuterCardView)
        }
    }
}
