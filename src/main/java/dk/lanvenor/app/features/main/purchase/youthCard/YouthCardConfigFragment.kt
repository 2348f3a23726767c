/*
 * Runs the purchase screen for a youth card or an internship card rebate, from sign-in to the
 * ticket view. onCreate registers all flow collectors and then asks the MitID view model to start,
 * optionally with a deep link. The registration flag starts the rebate load, and each rebate
 * emission fills the dates, creates the payment shard once, then wires listeners and texts.
 * Pressing buy sends the order; the order result either finishes an internship card at once or
 * opens MobilePay or PaymentActivity through payContract. Success there opens TicketActivity
 * through exitContract. paymentConfig, tempOrderId, useMobilePay and longWaitHandler carry state
 * between these steps.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.arch.extensions.viewBinding
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.data.managers.Step
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.managers.YouthCardPurchaseEvent
import dk.lanvenor.app.core.data.repositories.ServerDataRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.getPriceAsDouble
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardPurchaseType
import dk.lanvenor.app.core.domain.model.youthcard.YouthCardRebate
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.FragmentYouthCardPurchaseBinding
import dk.lanvenor.app.features.BaseShard
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.IProductOption
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.NoCardPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.payment.PaymentConfig
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.rejsekort.rejsebillet.R
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements IConfigHandler; onConfigScreenUpdated, productOptionViews and applyInsets are its
 * overrides here.
 */
@AndroidEntryPoint
class YouthCardConfigFragment : Hilt_YouthCardConfigFragment(R.layout.fragment_youth_card_purchase),
    IConfigHandler {
    // Rebate passed in through the navigation arguments, if any
    private var providedRebate: YouthCardRebate? = null
    /**
     * Read once in onCreate for the optional rebate and the optional deep link string.
     */
    private val args by navArgs<YouthCardConfigFragmentArgs>()

    private val binding by viewBinding(FragmentYouthCardPurchaseBinding::bind)
    /**
     * Null until the first rebate emission, then set once by setupPaymentShard. Every use is
     * null-safe, so calls made before that do nothing.
     */
    private var paymentConfig: PaymentConfig? = null
    private val mapOperationViewModel by activityViewModels<MapOperationViewModel>()
    private val mitIdViewModel by viewModels<MitIDAuthViewModel>()
    private val orderViewModel by activityViewModels<OrderViewModel>()
    private val youthCardPurchaseViewModel by viewModels<YouthCardPurchaseViewModel>()

    @Inject
    lateinit var serverData: ServerDataRepository
    @Inject
    lateinit var trackingManager: TrackingManager

    /**
     * Whatever TicketActivity returns, the result is ignored and closeTheDrawerOpenTheTicket runs.
     */
    private val exitContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            closeTheDrawerOpenTheTicket()
        }

    /**
     * Holds the long-wait text updates. Pending messages are cleared on each showProgress, on a
     * payment result, on an internship result, on a missing MobilePay app and in onDestroyView.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())
    /**
     * Hides the payment shard behind the progress row, then swaps the text at 20, 30 and 40
     * seconds. Earlier timers are cleared first, so a retry at 25 s starts the 20 s count again
     * instead of jumping straight to the next message.
     */
    private fun showProgress() {
        binding.paymentProgressLl.visibility = View.VISIBLE
        paymentConfig?.apply { viewVisibility = View.GONE }
        binding.youthCardPaymentProgressTv.text = Translation.ticketconfig.progressLabel
        longWaitHandler.removeCallbacksAndMessages(null)
        longWaitHandler.postDelayed({
            binding.youthCardPaymentProgressTv.text = Translation.ticketconfig.longWaitText1
        }, 20000)
        longWaitHandler.postDelayed({
            binding.youthCardPaymentProgressTv.text = Translation.ticketconfig.longWaitText2
        }, 30000)
        longWaitHandler.postDelayed({
            binding.youthCardPaymentProgressTv.text = Translation.ticketconfig.longWaitText3
        }, 40000)
    }

    /**
     * Set from the order result and passed to TicketActivity as the "mobilepay" extra.
     */
    private var useMobilePay = false
    /**
     * Kept from the order result because the payContract callback only gets a result code; it
     * stays empty until an order result arrives.
     */
    private var tempOrderId = ""
    /**
     * Shared by the MobilePay intent and PaymentActivity. It returns early when the fragment is
     * not visible, so no view is touched after it has gone.
     */
    private val payContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (!isVisible) return@registerForActivityResult
            longWaitHandler.removeCallbacksAndMessages(null)
            binding.paymentProgressLl.isVisible = false
            paymentConfig?.apply { viewVisibility = View.VISIBLE }
            // -2 and RESULT_CANCELED re-enable buy and reset the order token. RESULT_OK and 2 both
            // complete the purchase with buy disabled. 1 goes to onMobilePayFailed. Any other code
            // only hides the progress and leaves buy as it was.
            when (result.resultCode) {
                // Payment failed
                -2 -> {
                    Timber.w("Payment: Failure!!")
                    paymentConfig?.isViewEnabled = true
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.error.errorTitle)
                        .setMessage(Translation.payment.errorCaptureFailed)
                        .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                        .show()
                    orderViewModel.resetToken()
                }
                Activity.RESULT_OK -> {
                    Timber.w("Payment: Success!!")
                    paymentConfig?.isViewEnabled = false
                    completePurchase(tempOrderId)
                }
                Activity.RESULT_CANCELED -> {
                    paymentConfig?.isViewEnabled = true
                    Timber.w("Payment: Cancelled")
                    BasePromptDialog(requireContext()).setTitle(Translation.error.paymentCanceledTitle)
                        .setMessage(Translation.error.paymentCanceledInfo)
                        .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }
                        .show()
                    orderViewModel.resetToken()
                }
                // MobilePay payment failed
                1 -> {
                    Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                    onMobilePayFailed()
                }
                // MobilePay payment state unknown
                2 -> {
                    Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                    paymentConfig?.isViewEnabled = false
                    completePurchase(tempOrderId)
                }
            }
        }

    /**
     * The collectors are set up before proceedOrStartWithCode starts the MitID flow whose results
     * they handle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupFlows()
        providedRebate = args.rebate
        val argUri = args.uri
        // A missing uri argument gives a null deep link.
        val deepLink: Uri? = if (argUri != null) Uri.parse(argUri) else null
        proceedOrStartWithCode(deepLink)
    }

    /**
     * The pending long-wait lambdas read binding, so they are dropped together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        longWaitHandler.removeCallbacksAndMessages(null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reports the scroll view height to the map view model after every layout change.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapOperationViewModel.setDrawerSizeHint(binding.nestedScrollView2.height)
        }
        onConfigScreenUpdated()
    }

    /**
     * There are no product option views; an empty list is returned on each call.
     */
    override val productOptionViews: List<IProductOption> get() = listOf()

    /**
     * Top padding is forced to 0 and bottom padding follows the system bar bottom. The insets are
     * returned unconsumed, so child views still receive them.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(top = 0, bottom = bars.bottom)
            Timber.v("INSET|${this@YouthCardConfigFragment::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            // Return CONSUMED if you don't want the window insets to keep being
            // passed down to descendant views.
            insets
        }
    }

    /**
     * Runs when the view is created and when the terms switch toggles: the order token is reset
     * and the buy state is checked again.
     */
    override fun onConfigScreenUpdated() {
        orderViewModel.resetToken()
        validate()
    }

    /**
     * Runs on every rebate emission. It picks the texts by purchase type, clears the date field
     * drawables, underlines the cancel button, swaps the progress area for the ready section and
     * tracks Step.Start each time.
     */
    fun setupUI(purchase: YouthCardPurchaseType) {
        binding.validityAreaLl.additionalInfoAreaTv.gone()
        with(binding.youthCardConfigDateLl) {
            startDateTlb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            endDateTlb.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        }

        when (purchase) {
            YouthCardPurchaseType.YOUTH_CARD -> {
                binding.includeTitleHeader.titleTv.text = Translation.ticketconfig.youthCardHeader
                binding.includeTitleHeader.titleTv.contentDescription =
                    Translation.ticketconfig.youthCardHeader + Translation.accessibility.header
                binding.validityAreaLl.validityAreaTv.text = Translation.validity.youthCard
                // setupPaymentShard runs before this in setupFlows, so the shard exists and takes
                // the button text.
                paymentConfig?.text = Translation.youthCardConfig.buyButton
                binding.cancelYouthCardTv.text =
                    Translation.ticketconfig.cancelYouthCardDescription
                binding.cancelYouthCardBtn.text = Translation.ticketconfig.cancelYouthCardButton
            }
            YouthCardPurchaseType.INTERNSHIP_CARD -> {
                binding.includeTitleHeader.titleTv.text = Translation.ticketconfig.praktikCardHeader
                binding.includeTitleHeader.titleTv.contentDescription =
                    Translation.ticketconfig.praktikCardHeader + Translation.accessibility.header
                binding.validityAreaLl.validityAreaTv.text = Translation.validity.praktikCard
                paymentConfig?.text = Translation.pratikCardConfig.activateButton
                binding.cancelYouthCardTv.text =
                    Translation.ticketconfig.cancelPraktikCardDescription
                binding.cancelYouthCardBtn.text =
                    Translation.ticketconfig.cancelPraktikCardButton
            }
        }

        binding.cancelYouthCardBtn.paintFlags =
            binding.cancelYouthCardBtn.paintFlags or Paint.UNDERLINE_TEXT_FLAG

        binding.termsConditionLl.acceptTermsTv.setupTermsAndCondition()
        validate()
        binding.progressCl.gone()
        binding.importYouthCardTitle.gone()
        binding.readyForPurchaseCl.visible()
        trackingManager.trackYouthCardPurchase(YouthCardPurchaseEvent(Step.Start))
    }

    /**
     * Posts to the view queue and launches TicketActivity only when the lifecycle is at least
     * STARTED; otherwise nothing is launched. requireView means a view must still exist when this
     * is called.
     */
    private fun completePurchase(orderId: String?) {
        trackingManager.trackYouthCardPurchase(YouthCardPurchaseEvent(Step.Payed))
        orderViewModel.resetToken()
        requireView().post {
            val intent = Intent(context, TicketActivity::class.java)
            intent.putExtra("order", orderId)
            intent.putExtra("mobilepay", useMobilePay)
            intent.putExtra("showPurchaseAnim", true)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(intent)
            }
        }
    }

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        paymentConfig?.isViewEnabled = true
        orderViewModel.resetToken()
        BasePromptDialog(requireContext())
            .setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError)
            .setPositiveButton(Translation.defaultSection.ok) { it.dismiss() }.show()
    }

    /**
     * With no rebate properties the result is ignored. An internship card needs no payment step
     * and completes at once. Otherwise a non-blank mobilePayUri opens MobilePay, else
     * PaymentActivity opens with reepayUrl. The null and non-null card branches launch the same
     * intent and differ only in their log line.
     */
    private fun onOrderResult(result: OrderResult) {
        val cardPurchase =
            (youthCardPurchaseViewModel.rebateUIProperties.value as YouthCardPurchaseViewModel.RebateUIProperties?)?.cardPurchaseType
                ?: return
        tempOrderId = result.orderId
        if (cardPurchase == YouthCardPurchaseType.INTERNSHIP_CARD) {
            longWaitHandler.removeCallbacksAndMessages(null)
            binding.paymentProgressLl.isVisible = false
            paymentConfig?.apply { viewVisibility = View.VISIBLE }
            Timber.i("Payment with praktic card success!!")
            paymentConfig?.isViewEnabled = false
            completePurchase(tempOrderId)
            return
        }

        Timber.d("Payment: Got order result back: $result")
        val mobilePayUri = result.mobilePayUri
        // A null, empty or blank URI such as "  " gives false, which leads to the PaymentActivity
        // path.
        useMobilePay = !mobilePayUri.isNullOrBlank()
        if (useMobilePay) {
            Timber.i("Payment: MobilePay starting payment window...")
            try {
                val intent = Intent(Intent.ACTION_VIEW)
                intent.data = Uri.parse(result.mobilePayUri)
                payContract.launch(intent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.isVisible = false
                paymentConfig?.apply { viewVisibility = View.VISIBLE }
                onMobilePayFailed()
            }
            return
        }

        if (result.card == null) {
            Timber.i("Payment: No card was specified starting payment window...")
            val paymentIntent = Intent(activity, PaymentActivity::class.java)
            paymentIntent.putExtra("orderUrl", result.reepayUrl)
            val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            payContract.launch(paymentIntent, options)
            return
        }

        Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
        val paymentIntent = Intent(activity, PaymentActivity::class.java)
        paymentIntent.putExtra("orderUrl", result.reepayUrl)
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
        payContract.launch(paymentIntent, options)
    }

    /**
     * Hands the optional deep link to the MitID view model, which decides how the flow starts.
     */
    private fun proceedOrStartWithCode(deeplink: Uri?) = mitIdViewModel.startYouthCardFlow(deeplink)

    private fun setBuyEnabled(enabled: Boolean) {
        paymentConfig?.isViewEnabled = enabled
    }

    /**
     * Every collector for this screen is registered here, once, from onCreate.
     */
    private fun setupFlows() {
        collectFlow(youthCardPurchaseViewModel.rebateUIProperties) { rebate ->
            when (rebate) {
                // A null rebate emission leaves the screen as it is.
                null -> Unit
                else -> {
                    binding.youthCardConfigDateLl.startDateTlb.text = rebate.startDate
                    binding.youthCardConfigDateLl.endDateTlb.text = rebate.endDate
                    val purchaseType = rebate.cardPurchaseType
                    // The shard has to exist before the price is set and before setupListeners
                    // attaches callbacks, because those null-safe writes would otherwise be lost.
                    setupPaymentShard(purchaseType)
                    paymentConfig?.price = rebate.price.getPriceAsDouble()
                    mapOperationViewModel.drawZoneArea(rebate.zones)

                    setupListeners(purchaseType)
                    setupUI(purchaseType)
                }
            }
        }
        // The registration flag is passed to startRebateFlow together with providedRebate.
        collectFlow(mitIdViewModel.isMitIdRegistration, this::startRebateFlow)
        // After the custom tab is set up, the fragment backs out through the activity's back
        // press.
        collectFlow(mitIdViewModel.mitIDAuthUrlResult) {
            MitIdManager.setupCustomTab(it, requireContext())
            this.requireActivity().onBackPressed()
        }
        collectFlow(mitIdViewModel.terminateFlow) { error ->
            activity?.let { activity -> showErrorDialog(error, activity::onBackPressed) }
        }
        collectFlow(youthCardPurchaseViewModel.viewErrorFlow) {
            showErrorDialog(it)
        }
        // A null error means a plain exit; any other error shows a dialog first and backs out when
        // it closes.
        collectFlow(youthCardPurchaseViewModel.terminateFlow) { error ->
            activity?.let { activity ->
                if (error == null) {
                    activity.onBackPressed()
                } else {
                    showErrorDialog(error, activity::onBackPressed)
                }
            }
        }
        collectFlow(youthCardPurchaseViewModel.loadingFlow) {
            when (it) {
                true -> binding.progressCl.visible()
                else -> binding.progressCl.gone()
            }
        }
        collectFlow(orderViewModel.newOrderResult, this::onOrderResult)
        // Handled only while visible: the error is shown, and buy and the shard come back in place
        // of the progress row.
        collectFlow(orderViewModel.viewErrorFlow) {
            if (isVisible) {
                showErrorDialog(it)
                paymentConfig?.isViewEnabled = true
                TransitionManager.beginDelayedTransition(binding.youthCardPaymentHolderFl)
                paymentConfig?.viewVisibility = View.VISIBLE
                binding.paymentProgressLl.isVisible = false
            }
        }
        // Retry orders again and restarts the progress timers; the other choice runs
        // closeTheDrawerOpenTheTicket.
        collectFlow(orderViewModel.retryDialogEvent) {
            Dialogger.getRetryOrderDialog(
                requireContext(),
                { orderViewModel.doOrder(); showProgress() },
                { closeTheDrawerOpenTheTicket() },
                it.title, it.message
            ).safeShow(this)
        }
    }

    /**
     * Called on every rebate emission, so each call replaces the earlier listeners and shard
     * callbacks. Both cancel dialogs call cancelRebate only on their positive button.
     */
    private fun setupListeners(purchase: YouthCardPurchaseType) {
        binding.includeBackFab.backBtnFab.setOnClickListener { findNavController().safeNavigateUp() }
        binding.cancelYouthCardBtn.setOnClickListener {
            when (purchase) {
                YouthCardPurchaseType.YOUTH_CARD -> {
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.youthCard.cancelYouthCardHeader)
                        .setMessage(Translation.youthCard.cancelYouthCardDescription)
                        .setNegativeButton(Translation.defaultSection.close) {
                            it.dismiss()
                        }
                        .setPositiveButton(Translation.youthCard.cancelYouthCardButton) {
                            youthCardPurchaseViewModel.cancelRebate()
                            it.dismiss()
                        }.show()
                }
                YouthCardPurchaseType.INTERNSHIP_CARD -> {
                    BasePromptDialog(requireContext())
                        .setTitle(Translation.praktikCard.cancelPraktikCardHeader)
                        .setMessage(Translation.praktikCard.cancelPraktikCardDescription)
                        .setNegativeButton(Translation.defaultSection.close) {
                            it.dismiss()
                        }
                        .setPositiveButton(Translation.praktikCard.cancelPraktikCardButton) {
                            youthCardPurchaseViewModel.cancelRebate()
                            it.dismiss()
                        }.show()
                }
            }
        }
        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { _, _ -> onConfigScreenUpdated() }
        // Buy presses are never blocked here.
        paymentConfig?.buyPressedCallback = { true }
        // Only the card and the MobilePay flag are used; the two middle values are ignored.
        paymentConfig?.startPaymentCallback = { card, _, _, mobilePay ->
            submitOrder(card, mobilePay)
        }
    }

    /**
     * Creates the shard only once, so later emissions keep the first shard even if the purchase
     * type changes. A youth card gets card selection and an internship card gets the no-card
     * shard, placed at index 0 of the holder.
     */
    private fun setupPaymentShard(type: YouthCardPurchaseType) {
        if (paymentConfig != null) {
            return
        }
        paymentConfig = when (type) {
            YouthCardPurchaseType.YOUTH_CARD -> {
                CardSelectPaymentShard(requireContext())
            }
            YouthCardPurchaseType.INTERNSHIP_CARD -> {
                NoCardPaymentShard(requireContext())
            }
        }
        binding.youthCardPaymentHolderFl.addView(paymentConfig as BaseShard, 0)
    }

    /**
     * Forwards the registration flag with the rebate from the navigation arguments, which may be
     * null.
     */
    private fun startRebateFlow(isOnFirstRegistration: Boolean) {
        youthCardPurchaseViewModel.startRebateFlow(isOnFirstRegistration, providedRebate)
    }

    /**
     * Tracks Step.Configure, disables buy and shows progress before ordering. The request and type
     * come from the current rebate properties and are null if none have been emitted.
     */
    private fun submitOrder(card: CreditCard?, mobilePay: Boolean) {
        trackingManager.trackYouthCardPurchase(YouthCardPurchaseEvent(Step.Configure))
        TransitionManager.beginDelayedTransition(binding.youthCardPaymentHolderFl)
        paymentConfig?.isViewEnabled = false
        showProgress()
        orderViewModel.orderYouthCard(
            (youthCardPurchaseViewModel.rebateUIProperties.value as YouthCardPurchaseViewModel.RebateUIProperties?)?.rebateRequest,
            (youthCardPurchaseViewModel.rebateUIProperties.value as YouthCardPurchaseViewModel.RebateUIProperties?)?.cardPurchaseType,
            card, mobilePay
        )
    }

    /**
     * && binds tighter than ||, so buy is off when the terms are unchecked, or for a youth card
     * priced exactly 0.0. Example: youth card at 0.0 with terms checked gives disabled; internship
     * card at 0.0 with terms checked gives enabled. With no shard the price is null, so only the
     * switch matters.
     */
    private fun validate() {
        val purchase =
            (youthCardPurchaseViewModel.rebateUIProperties.value as YouthCardPurchaseViewModel.RebateUIProperties?)?.cardPurchaseType == YouthCardPurchaseType.YOUTH_CARD
        if (paymentConfig?.price == 0.0 && purchase || !binding.termsConditionLl.acceptTermsSw.isChecked) {
            setBuyEnabled(false)
        } else {
            setBuyEnabled(true)
        }
    }
}
