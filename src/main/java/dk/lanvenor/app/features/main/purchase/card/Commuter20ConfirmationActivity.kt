/*
 * Shows the Commuter20 ticket from the Order passed in the intent and lets the user activate a
 * travel day or open the receipt. The ticket's fields fill the title, the date range, and a
 * heading and message that depend on whether the ticket is already valid. Activation goes through
 * Commuter20ActivationViewModel. Its success event ends the screen with RESULT_OK and an intent
 * carrying the order and ticket ids. Its loading and error flows toggle the buttons and progress
 * bar and show error dialogs. Closing the screen or pressing back sets RESULT_CANCELED.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.annotation.SuppressLint
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.getTicketDescriptionNoZone
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.databinding.ActivityCommuter20ConfirmBinding
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivity
import dk.lanvenor.app.features.main.profile.purchaseHistory.PurchaseDetailActivityArgs
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@SuppressLint("SetTextI18n")
@AndroidEntryPoint
class Commuter20ConfirmationActivity :
    Hilt_Commuter20ConfirmationActivity(R.layout.activity_commuter_20_confirm) {

    private val binding by viewBinding(ActivityCommuter20ConfirmBinding::inflate)
    private val activationViewModel: Commuter20ActivationViewModel by viewModels()

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
        finishAfterTransition()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The status and navigation bar backgrounds are excluded so only the content fades. The
        // same Fade is used for both entering and exiting.
        val transition = Fade()
        transition.excludeTarget(android.R.id.statusBarBackground, true)
        transition.excludeTarget(android.R.id.navigationBarBackground, true)

        window.apply {
            enterTransition = transition
            exitTransition = transition
        }

        // If the "commuter20order" extra is missing, nothing is bound and only the close button
        // and the flows are set up. A present extra is cast to Order.
        intent.getSerializableExtra("commuter20order")?.let {
            val order = it as Order
            Timber.i("got order $order")
            // Only the first ticket of type Commuter20 in the order is used. If there is none, the
            // screen closes without setting a result.
            val ticket = order.tickets.find { it.ticketType == Ticket.Companion.TicketType.Commuter20 }
            if (ticket == null) {
                finishAfterTransition()
            } else {
                Timber.i("got ticket $ticket")
                binding.confirmTitleTv.setText(ticket.getTicketDescriptionNoZone())
                binding.confirmDurationTv.text =
                    "${ticket.validFrom.dayMonthYearShortFormat()}" + " - " + "${
                        ticket.validTo.dayMonthYearShortFormat(
                            true
                        )
                    }"
                showHeading(ticket)
                showMessage(ticket)
                // The ticket's orderId is passed as it is, so a null id reaches the use case.
                binding.confirmActivateBtn.setOnClickListener {
                    activationViewModel.activateTravelDay(ticket.orderId)
                }
                binding.confirmReceiptBtn.setOnClickListener {
                    // The exit and reenter transitions are set before the detail screen starts, so
                    // both leaving this screen and returning to it use the slide.
                    window.exitTransition = slideLeftTransition
                    window.reenterTransition = slideLeftTransition
                    val intent = Intent(this, PurchaseDetailActivity::class.java)
                    intent.putExtras(PurchaseDetailActivityArgs(order).toBundle())
                    ContextCompat.startActivity(
                        this,
                        intent,
                        ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
                    )
                }

                // A ticket that is not yet valid cannot be activated, so its button is hidden.
                // showHeading and showMessage also pick their not-yet-valid texts in this case.
                if (ticket.getValidityType() == Ticket.Companion.ValidityType.NotYetValid) {
                    binding.confirmActivateBtn.visibility = View.GONE
                }
            }
        }

        binding.confirmCloseBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finishAfterTransition()
        }

        setupFlows()
    }

    private fun setupFlows() {
        collectFlow(activationViewModel.activationSuccessEvent) {
            Timber.v("active ticket ${it.id} valid: ${it.valid}")
            val intent = Intent(this, TicketActivity::class.java).apply {
                // When the ticket has no orderId, the literal "active" is sent as the order extra.
                // finish() is used here, not finishAfterTransition().
                putExtra("order", it.orderId ?: "active")
                putExtra("ticket", it.id)
            }
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        collectFlow(activationViewModel.viewErrorFlow) {
            showErrorDialog(it)
        }

        // While loading is true, both buttons are disabled and the progress bar is visible. This
        // stops a second activation or a receipt launch during the request.
        collectFlow(activationViewModel.loadingFlow) {
            showProgress(it)
        }
    }

    private fun showHeading(ticket: Ticket) {
        var commuter20Heading = Translation.commuter20Activation.headingNew
        if (ticket.getValidityType() == Ticket.Companion.ValidityType.NotYetValid) commuter20Heading =
            Translation.commuter20Activation.headingNewNotYetValid
        binding.confirmHeadingTv.text = commuter20Heading
    }

    /**
     * The message is chosen from the new or not-yet-valid translation. Then "[date]" is replaced
     * with the ticket's validFrom and "[count]" with remainingTravelDays. For example, with 5 days
     * left, "[count]" becomes "5". If the chosen translation is null, the !! throws.
     */
    private fun showMessage(ticket: Ticket) {
        var commuter20Message = Translation.commuter20Activation.messageNew
        if (ticket.getValidityType() == Ticket.Companion.ValidityType.NotYetValid) commuter20Message =
            Translation.commuter20Activation.messageNotYetValid

        binding.confirmMessageTv.text =
            commuter20Message!!.replace("[date]", ticket.validFrom.dayMonthYearShortFormat())
                .replace(
                    "[count]",
                    ticket.remainingTravelDays.toString()
                )
    }

    private fun showProgress(loading: Boolean) {
        if (loading) {
            binding.confirmActivateBtn.isEnabled = false
            binding.confirmReceiptBtn.isEnabled = false
            binding.confirmPb.visibility = View.VISIBLE
        } else {
            binding.confirmActivateBtn.isEnabled = true
            binding.confirmReceiptBtn.isEnabled = true
            binding.confirmPb.visibility = View.GONE
        }
    }

    companion object
}
