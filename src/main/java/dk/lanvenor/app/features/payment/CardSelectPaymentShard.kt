/*
 * Shows a buy button that takes the user through card selection, pin entry and payment screens,
 * and reports the chosen payment route through startPaymentCallback. Pressing buy opens
 * CardSelectActivity (6455), which shares this view model; setting selectedCard there fires
 * onCardSelected, which calls startPurchase. startPurchase asks for a pin (3998) before paying.
 * Adding a card goes pin, then creditCardUrl, then PaymentActivity (3498), then a card reload,
 * then auto-selection of the new card. addingNewCard and pinSuccessCallback carry state between
 * these results, and viewModel exists only after onViewCreated.
 */
package dk.lanvenor.app.features.payment

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.loadingFlow
import androidx.lifecycle.lifecycleScope
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import dk.lanvenor.app.core.data.repositories.SharedPrefsRepository
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.core.domain.model.MobilePay
import dk.lanvenor.app.core.ui.BasePromptDialog
import dk.lanvenor.app.databinding.ShardCardSelectPaymentBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R
import timber.log.Timber
import javax.inject.Inject

class CardSelectPaymentShard(context: Context) : Hilt_CardSelectPaymentShard(context), PaymentConfig {

    @Inject lateinit var viewModelFactory: CardSelectPaymentViewModelFactory
    @Inject lateinit var prefManager: SharedPrefsRepository
    private lateinit var viewModel: CardSelectPaymentViewModel
    private lateinit var buyButton: MaterialButton
    private val binding get() = _binding!! as ShardCardSelectPaymentBinding

    /**
     * Arguments are card, pay without saving, add new card, and MobilePay. Mobile pay sends (null,
     * true, false, true), and pay-without-saving sends (null, true, false, false).
     */
    override var startPaymentCallback: ((creditCard: CreditCard?, payWithoutSavingCard: Boolean, addNewCard: Boolean,
                                         mobilePayPurchase: Boolean) -> Unit)? = null
    /**
     * Action waiting for the pin screen's success result (1). It is cleared after any OK pin
     * result that carries "result".
     */
    private var pinSuccessCallback: (() -> Unit)? = null
    override var buyPressedCallback: (() -> Boolean)? = null
    /**
     * The setter writes to viewModel, so it may only be assigned after onViewCreated has created
     * it.
     */
    var isMobilePayAllowed: Boolean = true
        set(value) {
            viewModel.isMobilePayAllowed.value = value
            field = value
        }
    override var viewVisibility: Int
        get() = visibility
        set(value) { visibility = value }

    override var price: Double = 0.0
        set(value) {
            field = value
            updateDisplay()
        }
    override var text: String = ""
        set(value) {
            field = value
            updateDisplay()
        }
    /**
     * The real enabled state is this flag AND-ed with the absence of loading, so a load in
     * progress disables the view even when it is marked enabled.
     */
    override var isViewEnabled: Boolean = false
        set(value) {
            field = value
            isEnabled = value && !isForceDisabled
        }

    /**
     * When true, the next card list auto-selects the newest non-MobilePay card instead of clearing
     * the selection.
     */
    private var addingNewCard = false
    private var hasInitialized = false
    private var isForceDisabled = false
    private var definingPincode = false

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        if (requestCode == 6455 && resultCode == Activity.RESULT_OK) {
            when {
                // Reads static flags that CardSelectActivity set before finishing.
                CardSelectActivity.addNewCard -> {
                    pinSuccessCallback = {
                        addingNewCard = true
                        viewModel.getNewCardUrl()
                    }
                    startActivityForResult(Intent(getActivity(), PincodeActivity::class.java), 3998)
                    return
                }
                CardSelectActivity.payWithoutSavingCard -> {
                    startPaymentCallback?.invoke(null, true, false, false)
                    return
                }
            }
        }
        // -2 means capture failed. OK forgets the last used card and reloads cards, passing 2000L.
        if (requestCode == 3498) {
            when (resultCode) {
                -2 -> {
                    BasePromptDialog(context)
                            .setTitle(Translation.error.errorTitle)
                            .setMessage(Translation.payment.errorCaptureFailed)
                            .setPositiveButton(Translation.defaultSection.ok) { dialog -> dialog.dismiss() }
                            .show()
                }
                Activity.RESULT_OK -> {
                    prefManager.lastUsedCardId = null
                    viewModel.loadCardsWithRetry(2000L)
                }
            }
        }
        // Result 2 only reloads cards. Result 1 runs the pending pin action.
        if (requestCode == 3998 && resultCode == Activity.RESULT_OK && intent != null && intent.hasExtra("result")) {
            val result = intent.getIntExtra("result", -1)
            when (result) {
                2 -> {
                    viewModel.getCards()
                }
                1 -> pinSuccessCallback?.invoke()
            }
            // It is cleared for result 2 as well, so a later pin success cannot replay an old
            // purchase.
            pinSuccessCallback = null // Make sure we never be called with this again
        }
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup): View {
        _binding = ShardCardSelectPaymentBinding.inflate(inflater, group, false)
        return binding.root
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)
        viewModel = ViewModelProvider(this, viewModelFactory).get(CardSelectPaymentViewModel::class.java)
        viewModel.cardResults.observe(this) { onCardsReceived(it) }
        viewModel.selectedCard.observe(this) { onCardSelected(it) }
        viewModel.creditCardUrl.observe(this) {
            // Posting defers opening the payment screen to a later UI-thread pass instead of
            // running it inside the observer.
            post {
                addCard(it)
            }
        }
        // The loading flag both disables input and shows the progress bar.
        viewModel.loadingFlow.asLiveData(lifecycleScope.coroutineContext).observe(this) {
            isForceDisabled = it
            isEnabled = isViewEnabled && !isForceDisabled
            binding.paymentProgress.visibility = if (it) View.VISIBLE else View.GONE
        }

        buyButton = v.findViewById(R.id.selectCardBuyBtn)
        buyButton.setOnClickListener {
            // With no callback set, the click proceeds. A callback returning false vetoes it.
            if (buyPressedCallback?.invoke() ?: true) performClickOnBuyButton()
        }
        // This runs while hasInitialized is still false, so setEnabled returns early and
        // updateDisplay waits for the explicit call below.
        isViewEnabled = false
        hasInitialized = true
        updateDisplay()
        viewModel.getCards()
        addingNewCard = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // setEnabled can be called before onCreateView sets _binding, and binding would throw
        // then.
        if (!hasInitialized) return
        binding.selectCardBuyBtn.isEnabled = enabled
    }

    fun performClickOnBuyButton() {
        if (isViewEnabled) openCardSelect()
    }

    /**
     * With no card selected, card select opens. The MobilePay card pays at once, and any other
     * card needs a pin first.
     */
    fun startPurchase() {
        val selectedCard = getSelectedCard()
        if (selectedCard == null) { // if there's no card - open card select activity
            openCardSelect()
        } else if (selectedCard == MobilePay.getMobilePayCard()) { // start mobile pay
            prefManager.lastUsedCardId = "mobilepay"
            startPaymentCallback?.invoke(null, true, false, true)
        } else {
            // Remembers the card only once the pin succeeds, then starts payment on the main
            // handler.
            pinSuccessCallback = {
                prefManager.lastUsedCardId = selectedCard.id
                mainHandler.post {
                    if (definingPincode) {
                        definingPincode = false
                        startActivityForResult(Intent(getActivity(), PaymentActivity::class.java),
                                3498,
                                ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle())
                    } else {
                        // Uses the card captured above, the one the pin was entered for.
                        val card = selectedCard
                        startPaymentCallback?.invoke(card, false, false, false)
                    }
                }
            }
            // ask for the pin code before paying with the card
            val intent = Intent(getActivity(), PincodeActivity::class.java)
            // Lets the pin screen know which card it is confirming.
            intent.putExtra("card", selectedCard)
            startActivityForResult(intent, 3998)
        }
    }

    private fun addCard(creditCardUrl: String) {
        val intent = Intent(getActivity(), PaymentActivity::class.java)
        intent.putExtra("orderUrl", creditCardUrl)
        startActivityForResult(intent, 3498,
                ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle())
    }

    private fun getSelectedCard(): CreditCard? = viewModel.selectedCard.value

    private fun onCardSelected(creditCard: CreditCard?) {
        Timber.v("Credit selected: $creditCard")
        // Null selections, such as the clearing in onCardsReceived, never start a purchase.
        creditCard ?: return
        startPurchase()
    }

    private fun onCardsReceived(cards: List<CreditCard>) {
        Timber.d("credit cards: $cards")
        if (addingNewCard) {
            addingNewCard = false
            if (cards.isNotEmpty()) {
                // Example: [mobilepay, visa] selects visa, and the observer then starts the
                // purchase. [mobilepay] alone gives null, which clears the selection. An empty
                // list keeps the current selection.
                val creditCard = cards.filter { it.type != "mobilepay" }.firstOrNull()
                viewModel.selectedCard.value = creditCard
            }
        } else {
            // An ordinary reload drops any previous selection, so the user must choose again.
            viewModel.selectedCard.value = null
        }
    }

    private fun openCardSelect() {
        val intent = Intent(getActivity(), CardSelectActivity::class.java)
        // Shares this view model statically so the activity's selection lands in the same
        // selectedCard that is observed here.
        CardSelectActivity.setCardViewModel(viewModel)
        startActivityForResult(intent, 6455,
                ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle())
    }

    private fun updateDisplay() {
        // Price and text setters can run before buyButton is assigned.
        if (!hasInitialized) return
        TransitionManager.beginDelayedTransition(binding.selectCardContentLl)
        // Formats with the NStack language locale, so 49.5 becomes "49.50" or "49,50" followed by
        // the translated crowns label.
        val priceString = String.format(NStack.language, "%.2f ${Translation.defaultSection.danishCrowns}", price)
        buyButton.text = "$text $priceString"
    }
}
