/*
 * Shows the post-payment screen for a single order. When launched with an "order" extra, it loads
 * that order through TicketViewModel. On the first emission it crossfades the progress indicator
 * into a check mark, plays the success animation, then opens Commuter20ConfirmationActivity for a
 * result, which decides how this screen finishes. Separately, a purchase timeout flow raises a
 * retry-or-close dialog, and a sticky ReloadOrdersEvent reloads the same order on resume. If the
 * screen is destroyed before any order value is held, the payment is cancelled.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewPropertyAnimator
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.subscribeToEventBus
import dk.lanvenor.app.arch.extensions.unsubscribeToEventBus
import dk.lanvenor.app.core.domain.model.Order
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.events.ReloadOrdersEvent
import dk.lanvenor.app.databinding.ActivityCommuter20SuccessBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.ticketviewer.TicketViewModel
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@AndroidEntryPoint
class Commuter20SuccessActivity : Hilt_Commuter20SuccessActivity() {

    /**
     * Holds the running loading-message animation so the next cycle, or the stop call, can cancel
     * it before starting anything new.
     */
    private var cycle: ViewPropertyAnimator? = null
    private lateinit var binding: ActivityCommuter20SuccessBinding

    lateinit var ticketViewModel: TicketViewModel

    /**
     * Set only when the launching intent carries "order". While null, reload events load nothing
     * and onDestroy never cancels a payment.
     */
    private var singleOrderId: String? = null

    /**
     * Guards the order observer so later emissions, such as those after a reload event, neither
     * replay the transition nor increment the purchase count again.
     */
    private var successShown = false

    companion object {
        /**
         * Matched in onActivityResult to recognise the result coming back from the confirmation
         * screen.
         */
        private const val ACTIVATION_REQUEST_CODE = 2569
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == ACTIVATION_REQUEST_CODE) {
            // Activation result
            val errorMsg = when (resultCode) {
                Activity.RESULT_OK -> "Activation success"
                Activity.RESULT_CANCELED -> "Activation cancelled"
                else -> "Activation confused"
            }
            Timber.d(errorMsg)
            // Only on RESULT_OK is the returned Intent started. For this request code the screen
            // finishes in every case.
            if (resultCode == Activity.RESULT_OK) {
                data?.let {
                    startActivity(it)
                }
            }
            finishAfterTransition()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
        // Replaces the default exit animation with the slide pair.
        overridePendingTransition(R.anim.slide_up, R.anim.slide_down)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCommuter20SuccessBinding.inflate(inflator)

        setContentView(binding.root)
        // Set up front so whichever path finishes the screen reports RESULT_OK to the caller.
        setResult(Activity.RESULT_OK)
        window.enterTransition = fadeTransition
        window.exitTransition = fadeTransition

        NStack.translate()

        ticketViewModel = ViewModelProvider(this).get(TicketViewModel::class.java)

        Timber.i("Extras: ")

        intent.extras?.keySet()?.forEach {
            Timber.i("- $it, ${intent.extras?.get(it)} ")
        }

        val orderId = intent.getStringExtra("order")

        if (orderId != null) {
            singleOrderId = orderId
            // Starting state is a visible progress indicator and a hidden check mark.
            // doPurchaseSuccessTransition later crossfades the two.
            binding.flexSuccessFl.visibility = View.VISIBLE
            binding.flexSuccessPb.alpha = 1f
            binding.flexSuccessCheckLl.alpha = 0f

            // The success transition and the count increment run once, on the first emission of
            // the order, in that order.
            ticketViewModel.order.observe(this) { order ->
                Timber.i("OrderStatus: ${order.orderStatus?.state}")
                if (successShown) return@observe
                successShown = true
                doPurchaseSuccessTransition(order)
                ticketViewModel.incrementPurchaseCount()
            }

            ticketViewModel.loadOrder(orderId)
        }

        setupFlows()
    }

    private fun setupFlows() {
        // Each order id emitted on the timeout flow opens the timeout dialog for that order.
        collectFlow(ticketViewModel.purchaseTimeOutFlow) { orderId ->
            showOrderNotPaidTimeout(orderId)
        }
    }

    override fun onPause() {
        super.onPause()
        // Subscribed only while resumed. Events posted while paused are missed unless sticky,
        // which onResume handles.
        unsubscribeToEventBus()
    }

    override fun onResume() {
        super.onResume()
        subscribeToEventBus()

        // The sticky event is handled and then removed, so the next resume does not reload the
        // order a second time.
        EventBus.getDefault().getStickyEvent(ReloadOrdersEvent::class.java)?.let {
            onReloadOrdersEvent(it)
            EventBus.getDefault().removeStickyEvent(it)
        }
    }

    override fun onDestroy() {
        // Read before super.onDestroy while the view model is still reachable. A null value means
        // no order was ever received for singleOrderId.
        val order: Order? = ticketViewModel.order.value

        if (!singleOrderId.isNullOrBlank()) {
            if (order == null) {
                ticketViewModel.cancelPayment(singleOrderId)
            }
        }
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReloadOrdersEvent(@Suppress("UNUSED_PARAMETER") event: ReloadOrdersEvent) {
        Timber.i("Got reload orders event")
        // Reload applies only when this screen was started for one order. The observer ignores the
        // result once the success transition has run.
        singleOrderId?.let {
            ticketViewModel.loadOrder(it)
        }
    }

    private fun doPurchaseSuccessTransition(order: Order) {
        // flexSuccessAv is played 1250 ms later below. When it ends, the check mark fades out over
        // 200 ms, the whole container is hidden, and the confirmation screen opens.
        binding.flexSuccessAv.addAnimatorListener(object : Animator.AnimatorListener {

            private var screenHeight = 0f
            override fun onAnimationStart(animation: Animator) {
                screenHeight = resources.displayMetrics.heightPixels.toFloat()
            }

            override fun onAnimationEnd(animation: Animator) {
                binding.flexSuccessCheckLl.animate().alpha(0f).setDuration(200).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.flexSuccessFl.gone()
                    }
                }).start()

                Timber.i("Activating pendler20")

                val service = Intent(this@Commuter20SuccessActivity, Commuter20ConfirmationActivity::class.java).apply {
                    putExtra("commuter20order", order)
                }

                // The outcome arrives in onActivityResult under ACTIVATION_REQUEST_CODE.
                startActivityForResult(
                    service,
                    ACTIVATION_REQUEST_CODE,
                    ActivityOptions.makeSceneTransitionAnimation(this@Commuter20SuccessActivity).toBundle()
                )
            }

            override fun onAnimationCancel(animation: Animator) { }
            override fun onAnimationRepeat(animation: Animator) { }
        })

        // Passing false cancels the message loop and fades the text out over 500 ms before hiding
        // it.
        startMobilePayMsgCycle(false)

        // Timeline: the progress indicator fades out over 0–1000 ms, the check mark fades in over
        // 250–1250 ms, and the animation starts at 1250 ms once the check is fully shown.
        binding.flexSuccessPb.animate().alpha(0f).setDuration(1000).start()
        binding.flexSuccessCheckLl.animate().alpha(1f).setDuration(1000)
            .setStartDelay(250)
            .start()

        binding.flexSuccessAv.postDelayed(object : Runnable {
            override fun run() {
                binding.flexSuccessAv.playAnimation()
            }
        }, 1250)
    }

    /**
     * Retry restarts the transaction check for the same order id. OK closes the screen.
     */
    private fun showOrderNotPaidTimeout(orderId: String) {
        BasePromptDialog(this@Commuter20SuccessActivity)
            .setTitle(Translation.error.errorTitle)
            .setMessage(Translation.error.paymentTimeoutError)
            .setPositiveButton(Translation.defaultSection.retry) { dialog ->
                dialog.dismiss()
                // Retry
                ticketViewModel.startTransactionCheck(orderId)
            }
            .setNegativeButton(Translation.defaultSection.ok) { dialog ->
                dialog.dismiss()
                // Close activity
                finishAfterTransition()
            }.show()
    }

    /**
     * With enable true, each call shows the next of three messages and schedules a 7000 ms
     * animation after a 3000 ms delay. Its end action calls this method again, so the loop runs
     * until cancelled. A cancelled ViewPropertyAnimator does not run its end action, which is what
     * stops the loop.
     */
    private fun startMobilePayMsgCycle(enable: Boolean = true) {
        // Cancel any previous animations
        cycle?.cancel()

        if (enable) {
            binding.flexLoadingMsgTv.alpha = 0f
            binding.flexLoadingMsgTv.visibility = View.VISIBLE
            // Cycles through the three messages. For example, text equal to loadingMobilePay2
            // becomes loadingMobilePay3, while loadingMobilePay3 or any other text wraps to
            // loadingMobilePay1.
            binding.flexLoadingMsgTv.text = when (binding.flexLoadingMsgTv.text) {
                Translation.paymentsuccess.loadingMobilePay1 -> Translation.paymentsuccess.loadingMobilePay2
                Translation.paymentsuccess.loadingMobilePay2 -> Translation.paymentsuccess.loadingMobilePay3
                else -> Translation.paymentsuccess.loadingMobilePay1
            }
            cycle = binding.flexLoadingMsgTv.animate().alpha(1f).setDuration(7000)
                .setStartDelay(3000)
                .setInterpolator { input ->
                    when {
                        // The interpolated value drives alpha from 0 to 1, so the curve sets
                        // visibility directly. Input 0.05 gives 0.5, input 0.5 gives 1, and input
                        // 0.95 gives -9.5 + 10 = 0.5, fading back to 0 at the end.
                        input < 0.1f -> input * 10f // fade in during the first 10%
                        input < 0.9f -> 1f // stay at alpha 1.0
                        else -> (input * -10) + 10f // fade out during the last 10%
                    }
                }
                .withEndAction {
                    startMobilePayMsgCycle()
                }.also {
                    it.start()
                }
        } else {
            binding.flexLoadingMsgTv.animate().alpha(0f).setDuration(500)
                .withEndAction {
                    binding.flexLoadingMsgTv.visibility = View.GONE
                }.start()
        }
    }
}
