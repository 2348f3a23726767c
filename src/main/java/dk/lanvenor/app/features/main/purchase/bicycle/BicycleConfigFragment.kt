/*
 * Configures and buys standalone bicycle tickets valid in the metro zones, shown in a drawer over
 * the map. Changing the passenger count or the terms switch runs onConfigScreenUpdated, which
 * resets the order token, copies the total into the payment shard and enables buy only for a
 * non-zero price with the terms accepted. The shard's start callback submits the order through the
 * activity-scoped OrderViewModel, whose newOrderResult opens either the MobilePay URI or
 * PaymentActivity through payContract. payContract's result code decides between a dialog that
 * re-enables buying and completePurchase, which opens TicketActivity through exitContract.
 * onOrderResult stores tempOrderId and useMobilePay for completePurchase to read later, and
 * longWaitHandler's pending text updates are cleared whenever the progress view is hidden or the
 * view is destroyed.
 */
package dk.lanvenor.app.features.main.purchase.bicycle

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityOptionsCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewErrorFlow
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionManager
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.arch.extensions.collectFlow
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.safeNavigateUp
import dk.lanvenor.app.arch.extensions.safeShow
import dk.lanvenor.app.core.data.managers.TrackingManager
import dk.lanvenor.app.core.data.repositories.ZoneMap
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.OrderResult
import dk.lanvenor.app.core.domain.model.OrderType
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.core.ui.errorhandling.showErrorDialog
import dk.lanvenor.app.core.utilities.Dialogger
import dk.lanvenor.app.databinding.FragmentBicycleConfigBinding
import dk.lanvenor.app.features.main.map.MapOperationViewModel
import dk.lanvenor.app.features.main.purchase.OrderViewModel
import dk.lanvenor.app.features.main.purchase.purchasehelper.IConfigHandler
import dk.lanvenor.app.features.main.purchase.purchasehelper.ProductOptionType
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.payment.CardSelectPaymentShard
import dk.lanvenor.app.features.payment.PaymentActivity
import dk.lanvenor.app.features.ticketviewer.TicketActivity
import dk.lanvenor.app.features.widgets.PassengerProductOptionView
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint
class BicycleConfigFragment : Hilt_BicycleConfigFragment(), IConfigHandler {

    /**
     * Holds the binding only between onCreateView and onDestroyView; the non-null getter below
     * throws outside that window, so delayed code uses _binding with safe calls instead.
     */
    private var _binding: FragmentBicycleConfigBinding? = null
    private val binding: FragmentBicycleConfigBinding
        get() = _binding!!

    /**
     * Created in setupUI, which onViewCreated runs before the flows and listeners that read it.
     */
    private lateinit var paymentShard: CardSelectPaymentShard
    private var useMobilePay = false
    /**
     * Empty until the first order result arrives; completePurchase sends whatever value the latest
     * onOrderResult stored.
     */
    private var tempOrderId = ""
    /**
     * A new one-element list is built on each read, so it always reflects the current binding.
     */
    override val productOptionViews: List<PassengerProductOptionView>
        get() = listOf(binding.passengerPov)

    /**
     * The activity-scoped models are shared with the activity's other screens, while
     * BicycleConfigViewModel lives only as long as this fragment.
     */
    private val orderViewModel: OrderViewModel by activityViewModels()
    private val viewModel: BicycleConfigViewModel by viewModels()
    private val mapOperationViewModel: MapOperationViewModel by activityViewModels()

    @Inject
    lateinit var trackingManager: TrackingManager

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBicycleConfigBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending long-wait text updates are dropped before the binding is cleared.
        longWaitHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    /**
     * Keeps the side padding, drops the top padding and pads the bottom by the system-bar inset; a
     * 48 px navigation bar, for example, gives a bottom padding of 48.
     */
    override fun applyInsets(v: View) {
        ViewCompat.setOnApplyWindowInsetsListener(v) { view, insets ->
            val bottomInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
            view.setPadding(view.paddingLeft, 0, view.paddingRight, bottomInsets)
            Timber.v("INSET|${this::class.simpleName}: ${insets.toMeaningfulStringForSystemBar()}")
            insets
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After every layout pass the scroll view's height is passed to the map model as the
        // drawer size hint.
        view.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
            mapOperationViewModel.setDrawerSizeHint(binding.nestedScrollView2.height)
        }
        setupUI()
        setupFlows()
        setupListeners()
        setupValidityAreaLabel()
        setupPovs()
        setupMap()
        // Runs once at start, so the price and the buy button state are set before the user
        // touches anything.
        onConfigScreenUpdated()
    }

    private fun setupFlows() {
        collectFlow(orderViewModel.newOrderResult, ::onOrderResult)
        collectFlow(orderViewModel.viewErrorFlow) {
            // Errors arriving while the fragment is hidden are ignored; otherwise the shard comes
            // back enabled and the progress row is hidden, so the user can try again.
            if (isVisible.not()) return@collectFlow
            showErrorDialog(it)
            paymentShard.isViewEnabled = true
            TransitionManager.beginDelayedTransition(binding.bicyclePaymentHolderFl)
            paymentShard.setVisibility(View.VISIBLE)
            binding.paymentProgressLl.setVisibility(View.GONE)
        }
        collectFlow(orderViewModel.retryDialogEvent) {
            // Retrying orders again and shows the progress row; the other button calls
            // closeTheDrawerOpenTheTicket.
            Dialogger.getRetryOrderDialog(requireContext(), {
                orderViewModel.doOrder()
                showProgress()
            }, {
                closeTheDrawerOpenTheTicket()
            }, it.title, it.message).safeShow(this@BicycleConfigFragment)
        }
    }

    private fun setupMap() {
        mapOperationViewModel.initCameraDot()
        mapOperationViewModel.drawZoneArea(ZoneMap.METRO_ZONES)
    }

    private fun setupPovs() {
        // The bicycle addon count from the ticket config is passed as the last display property,
        // with 1 used when the config or its addons are null.
        val buyableBicyclePrice = viewModel.ticketConfig?.ticketAddons?.bicycle
        binding.passengerPov.setDisplayProperties(
            Translation.metroBicycleConfig.bicycleTicketLabel,
            binding.passengerPov.passengerType,
            viewModel.bicyclePrice,
            buyableBicyclePrice ?: 1
        )
    }

    private fun setupUI() {
        binding.includeTitleHeader.titleTv.setText(Translation.metroBicycleConfig.title)
        paymentShard = CardSelectPaymentShard(requireContext())
        paymentShard.text = Translation.metroBicycleConfig.buyBickeMetro
        // Index 0 places the shard before any other child of the holder.
        binding.bicyclePaymentHolderFl.addView(paymentShard, 0)
        binding.termsConditionLl.acceptTermsTv.setupTermsAndCondition()
    }

    private fun completePurchase(orderId: String) {
        // The token is reset before the ticket screen opens. The post delays the launch until the
        // view's queue runs, and the state check means that nothing is launched if the fragment
        // has dropped below STARTED by then.
        orderViewModel.resetToken()
        requireView().post {
            val actIntent = Intent(context, TicketActivity::class.java)
            actIntent.putExtra("order", orderId)
            actIntent.putExtra("mobilepay", useMobilePay)
            actIntent.putExtra("showPurchaseAnim", true)
            if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                exitContract.launch(actIntent)
            }
        }
    }

    /**
     * A failed MobilePay payment, or no MobilePay app: buy is enabled again, the token reset
     * and the user told.
     */
    private fun onMobilePayFailed() {
        // Re-enabling the shard lets the user choose another payment method after this dialog.
        paymentShard.isViewEnabled = true
        orderViewModel.resetToken()
        BasePromptDialog(requireContext())
            .setTitle(Translation.paymentoptions.mobilePay)
            .setMessage(Translation.error.mobilePayPaymentError)
            .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                dialog.dismiss()
            }.show()
    }

    private fun onOrderResult(result: OrderResult) {
        Timber.d("Payment: Got order result back: $result")
        tempOrderId = result.orderId
        // MobilePay is chosen only when the result carries a non-blank URI. The flag is stored so
        // that completePurchase can pass it to TicketActivity.
        useMobilePay = result.mobilePayUri.isNullOrBlank().not()
        if (useMobilePay) {
            Timber.w("Payment: MobilePay starting payment window...")
            try {
                val mobilePayIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse(result.mobilePayUri)
                }
                // Opening the URI throws ActivityNotFoundException when no installed app can
                // handle it. The catch stops the long-wait texts and restores the shard before
                // showing the MobilePay error.
                payContract.launch(mobilePayIntent)
            } catch (e: ActivityNotFoundException) {
                Timber.e(IllegalStateException("MobilePay-App was not found"))
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.visibility = View.GONE
                paymentShard.visibility = View.VISIBLE
                onMobilePayFailed()
            }
        } else if (result.card == null) {
            Timber.w("Payment: No card was specified starting payment window...")
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("orderUrl", result.reepayUrl)
            payContract.launch(
                intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        } else {
            Timber.i("Payment: Creditcard ${result.card} used for order, everything is good I guess")
            val intent = Intent(activity, PaymentActivity::class.java)
            intent.putExtra("orderUrl", result.reepayUrl)
            payContract.launch(
                intent, ActivityOptionsCompat.makeSceneTransitionAnimation(requireActivity())
            )
        }
    }

    private fun setBuyEnabled(isEnabled: Boolean) {
        paymentShard.isViewEnabled = isEnabled
    }

    private fun setupListeners() {
        binding.includeBackFab.backBtnFab.setOnClickListener {
            findNavController().safeNavigateUp()
        }

        binding.openProductOptionSelectionBtn.setOnClickListener {
            navigateToPassengerDialog { productOptions ->
                BicycleConfigFragmentDirections.actionShowPassengerOptionDialog(
                    productOptions,
                    ProductOptionType.COUNT_SELECT_LIST,
                    Int.MAX_VALUE,
                    OrderType.BICYCLE_TICKET
                )
            }
        }

        // The switch text is announced for accessibility, and the price and buy state are then
        // recomputed.
        binding.termsConditionLl.acceptTermsSw.setOnCheckedChangeListener { buttonView, _ ->
            buttonView.announceForAccessibility(binding.termsConditionLl.acceptTermsSw.text)
            onConfigScreenUpdated()
        }
        paymentShard.buyPressedCallback = {
            true
        }
        paymentShard.startPaymentCallback = { card, payWithoutSavingCard, addNewCard, mobilePay ->
            submitOrder(card, payWithoutSavingCard, addNewCard, mobilePay)
        }
    }

    private fun setupValidityAreaLabel() {
        binding.validityAreaLl.validityAreaTv.setText(Translation.validity.bikeMetro)
        binding.validityAreaLl.additionalInfoAreaTv.gone()
    }

    /**
     * Resets the order token and refreshes the price and the buy button state.
     */
    override fun onConfigScreenUpdated() {
        // Every change to the configuration drops the current token, so the next purchase starts
        // with a fresh one.
        orderViewModel.resetToken()
        updatePrice()
        validate()
    }

    private fun showProgress() {
        // Safe calls let this run even when the binding is already gone.
        _binding?.paymentProgressLl?.visibility = View.VISIBLE
        paymentShard.visibility = View.GONE
        _binding?.bicyclePaymentProgressTv?.setText(Translation.ticketconfig.progressLabel)
        // Clearing earlier callbacks first means a repeated purchase restarts the timers instead
        // of stacking a second set.
        longWaitHandler.removeCallbacksAndMessages(null)
        // The label changes to the long-wait texts after 20, 30 and 40 seconds if no result has
        // hidden the progress row by then.
        longWaitHandler.postDelayed({
            _binding?.bicyclePaymentProgressTv?.setText(Translation.ticketconfig.longWaitText1)
        }, 20000)
        longWaitHandler.postDelayed({
            _binding?.bicyclePaymentProgressTv?.setText(Translation.ticketconfig.longWaitText2)
        }, 30000)
        longWaitHandler.postDelayed({
            _binding?.bicyclePaymentProgressTv?.setText(Translation.ticketconfig.longWaitText3)
        }, 40000)
    }

    private fun submitOrder(
        card: CreditCard?, payWithoutSavingCard: Boolean, addNewCard: Boolean, mobilePay: Boolean
    ) {
        // The count read from the passenger view is the quantity that gets ordered.
        val buyableAmount = binding.passengerPov.count
        TransitionManager.beginDelayedTransition(binding.bicyclePaymentHolderFl)
        // The shard is disabled before the request is sent, so a second tap cannot submit a
        // duplicate order while this one is running.
        paymentShard.isViewEnabled = false
        showProgress()
        orderViewModel.orderBicycleStandaloneSupplement(
            buyableAmount, card, mobilePay
        )
    }

    private fun updatePrice() {
        // The shard's price is the passenger view's total, and validate reads it back from the
        // shard.
        paymentShard.price = binding.passengerPov.total
    }

    private fun validate() {
        // Buying needs both a non-zero price and accepted terms; a total of 0.0 keeps buy disabled
        // even when the switch is checked.
        if (paymentShard.price == 0.0 || binding.termsConditionLl.acceptTermsSw.isChecked.not()) {
            setBuyEnabled(false)
        } else {
            setBuyEnabled(true)
        }
    }

    /**
     * Like payContract, this is registered during construction, because the Activity Result API
     * requires registration before the fragment is created. Any result from TicketActivity,
     * including a cancel, calls closeTheDrawerOpenTheTicket.
     */
    private val exitContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            closeTheDrawerOpenTheTicket()
        }
    /**
     * Bound to the main looper, so its delayed runnables can touch views directly.
     */
    private val longWaitHandler = Handler(Looper.getMainLooper())
    private val payContract =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Results that arrive while the fragment is not visible leave the UI untouched.
            // Otherwise the long-wait texts are cancelled and the shard replaces the progress row
            // before the code is handled.
            if (this@BicycleConfigFragment.isVisible) {
                longWaitHandler.removeCallbacksAndMessages(null)
                binding.paymentProgressLl.visibility = View.GONE
                paymentShard.visibility = View.VISIBLE
                // -1 and 0 match Activity.RESULT_OK and RESULT_CANCELED; -2, 1 and 2 are handled
                // as custom codes, and any other code leaves the shard in its current state.
                when (it.resultCode) {
                    // Card payment failed
                    -2 -> {
                        Timber.w("Payment: Failure!!")
                        paymentShard.isViewEnabled = true
                        BasePromptDialog(requireContext()).setTitle(Translation.error.errorTitle)
                            .setMessage(Translation.payment.errorCaptureFailed).setPositiveButton(
                                Translation.defaultSection.ok
                            ) { dialog ->
                                dialog.dismiss()
                            }.show()
                        // The token is reset after a failed capture, so the next attempt creates a
                        // new order.
                        orderViewModel.resetToken()
                    }

                    // Card payment succeeded
                    -1 -> {
                        Timber.w("Payment: Success!!")
                        // Buying stays disabled because the order is complete and the ticket
                        // screen is opening.
                        paymentShard.isViewEnabled = false
                        completePurchase(tempOrderId)
                    }

                    // Payment cancelled
                    0 -> {
                        paymentShard.isViewEnabled = true
                        Timber.w("Payment: Cancelled")
                        BasePromptDialog(requireContext()).setTitle(Translation.error.paymentCanceledTitle)
                            .setMessage(Translation.error.paymentCanceledInfo)
                            .setPositiveButton(Translation.defaultSection.ok) { dialog ->
                                dialog.dismiss()
                            }.show()
                        orderViewModel.resetToken()
                    }

                    // MobilePay failed
                    1 -> {
                        Timber.e(IllegalStateException("Payment: MobilePay Fail!!"))
                        onMobilePayFailed()
                    }

                    // MobilePay result unknown
                    2 -> {
                        Timber.e(IllegalStateException("Payment: MobilePay Unknown!!"))
                        // An unknown MobilePay outcome is handled like a success: buying stays
                        // disabled and the ticket screen opens for the stored order id.
                        paymentShard.isViewEnabled = false
                        completePurchase(tempOrderId)
                    }
                }
            }
        }
}
