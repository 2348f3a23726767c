/*
 * Shows a commuter ticket passed in through navigation arguments, with its remaining travel days
 * and a message, and lets the user activate a travel day through Commuter20ActivationViewModel.
 * onCreate fills in the texts and hides the activate button for tickets that are not yet valid. It
 * then wires the buttons and starts collecting the view model's success, error and loading flows.
 * A successful activation whose ticket is in its valid time returns RESULT_OK and finishes. Any
 * other activation result shows an unknown-error dialog and then finishes, while close or cancel
 * returns RESULT_CANCELED.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.transition.Fade
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.navArgs
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.dayMonthYearShortFormat
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.core.domain.model.Ticket
import dk.lanvenor.app.core.domain.model.Ticket.Companion.ValidityType.NotYetValid
import dk.lanvenor.app.core.domain.model.getTicketDescriptionNoZone
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.AppTime
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.ActivityCommuter20ActivateBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@AndroidEntryPoint
@SuppressLint("SetTextI18n")
class Commuter20ActivationActivity : Hilt_Commuter20ActivationActivity(R.layout.activity_commuter_20_activate) {

    private val args: Commuter20ActivationActivityArgs by navArgs()
    private val binding by viewBinding(ActivityCommuter20ActivateBinding::inflate)
    private val activationViewModel: Commuter20ActivationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // The status and navigation bar backgrounds are excluded, so only the screen content fades
        // on enter and exit.
        val fade = Fade()
        fade.excludeTarget(android.R.id.statusBarBackground, true)
        fade.excludeTarget(android.R.id.navigationBarBackground, true)
        window.enterTransition = fade
        window.exitTransition = fade

        val ticket = args.ticket
        Timber.i("got ticket $ticket")
        binding.activateTitleTv.text = ticket.getTicketDescriptionNoZone()
        // Fills the "[count]" placeholder with remainingTravelDays; for example, "[count] days
        // left" with 3 becomes "3 days left".
        binding.activateDaysLeftTv.text =
            Translation.commuter20Activation.unusedDays.replace(
                "[count]",
                ticket.remainingTravelDays.toString()
            )

        showHeading()
        showMessage(ticket)

        // ticket is not yet valid so we won't allow you to activate
        if (ticket.getValidityType() == NotYetValid) {
            binding.activateBtn.visibility = View.GONE
        }

        setupListener(ticket)
        setupFlows()

    }

    private fun setupFlows() {
        collectFlow(this, activationViewModel.activationSuccessEvent) {
            // The event's ticket counts as a success only if it is in its valid time; otherwise
            // the activation is treated as an unknown error.
            if (it.isInValidTime()) {
                Timber.v("active ticket ${it.id} valid: ${it.valid}")
                val resultIntent = Intent(this@Commuter20ActivationActivity, TicketActivity::class.java)
                // A null orderId falls back to "active" as the order extra, so the caller always
                // receives an order value.
                resultIntent.putExtra("order", it.orderId ?: "active")
                resultIntent.putExtra("ticket", it.id)
                setResult(Activity.RESULT_OK, resultIntent)
                finish()
            } else {
                Dialogger.showUnknownErrorDialog(this) {
                    finish()
                }
            }
        }

        // Errors are shown in a dialog, while loading drives showProgress, which locks the buttons
        // during the request.
        collectFlow(this, activationViewModel.viewErrorFlow) { show -> showErrorDialog(show) }

        collectFlow(this, activationViewModel.loadingFlow) { showProgress(it) }
    }

    private fun setupListener(ticket: Ticket) {
        binding.closeBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finishAfterTransition()
        }
        binding.activateCancelBtn.setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finishAfterTransition()
        }
        binding.activateBtn.setOnClickListener {
            // Sends only the ticket's orderId; the result comes back through
            // activationSuccessEvent, which is collected in setupFlows.
            activationViewModel.activateTravelDay(ticket.orderId)
        }
    }

    private fun showHeading() {
        binding.activateHeadingTv.text = Translation.commuter20Activation.heading
    }

    private fun showMessage(ticket: Ticket) {
        var message = Translation.commuter20Activation.message
        val now = AppTime.nowDateTimeJava()
        // Night covers hours 0 through 3, so 03:59 uses the night message and 04:00 does not.
        val inNightTime = now.hour >= 0 && now.hour < 4

        if (inNightTime)
            message = Translation.commuter20Activation.messageNight

        // This check comes after the night check, so a not-yet-valid ticket gets this message even
        // at night. Whichever message wins, its "[date]" placeholder is filled with validFrom in
        // short day-month-year form.
        if (ticket.getValidityType() == NotYetValid)
            message = Translation.commuter20Activation.messageNotYetValid

        binding.activateMessageTv.text = message.replace(
            "[date]",
            ticket.validFrom.dayMonthYearShortFormat()
        )

    }

    /**
     * Only the activate and cancel buttons are disabled while loading; the close button stays
     * usable.
     */
    private fun showProgress(loading: Boolean) {
        if (loading) {
            binding.activateBtn.isEnabled = false
            binding.activateCancelBtn.isEnabled = false
            binding.activatePb.visibility = View.VISIBLE
        } else {
            binding.activateBtn.isEnabled = true
            binding.activateCancelBtn.isEnabled = true
            binding.activatePb.visibility = View.GONE
        }
    }
}
