package dk.lanvenor.app.features.payment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import com.google.android.material.button.MaterialButton
import dagger.hilt.android.AndroidEntryPoint
import dk.lanvenor.app.core.domain.model.CreditCard
import dk.lanvenor.app.databinding.ShardCardSelectPaymentBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R

/**
 * A payment shard that displays a button to buy a ticket.
 */
@AndroidEntryPoint
class NoCardPaymentShard(context: Context) : Hilt_NoCardPaymentShard(context), PaymentConfig {

    override var price = 0.0
        set(value) {
            field = value
            // Before onViewCreated the value is only stored, because updateDisplay returns early
            // until hasInitialized is set.
            updateDisplay()
        }

    override var text: String = ""
        set(value) {
            field = value
            updateDisplay()
        }

    override var buyPressedCallback: (() -> Boolean)? = null
    override var startPaymentCallback: ((card: CreditCard?, payWithoutSavingCard: Boolean, addNewCard: Boolean, mobilePay: Boolean) -> Unit)? = null

    override var isViewEnabled
        get() = isEnabled
        set(value) { isEnabled = value }

    override var viewVisibility
        get() = visibility
        set(value) { visibility = value }

    /**
     * _binding is set only in onCreateView, so reading this earlier throws.
     */
    private val binding get() = _binding!! as ShardCardSelectPaymentBinding
    private lateinit var buyButton: MaterialButton

    private var hasInitialized = false
    private var autoTrans: Transition? = null

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        _binding = ShardCardSelectPaymentBinding.inflate(inflater, parent, false)
        return binding.root
    }

    override fun onViewCreated(v: View) {
        super.onViewCreated(v)

        autoTrans = TransitionInflater.from(context).inflateTransition(R.transition.fade_transition)
        autoTrans?.duration = 250

        // get view references
        buyButton = v.findViewById(R.id.selectCardBuyBtn)

        buyButton.setOnClickListener {
            if (isViewEnabled) {
                // A null callback lets the purchase go ahead. Otherwise it must return true, and
                // false stops the purchase.
                if (buyPressedCallback == null || buyPressedCallback?.invoke() == true) {
                    startPurchase()
                }
            }
        }

        // This runs before hasInitialized is set, so setEnabled leaves the button alone. Clicks
        // are still ignored by the isViewEnabled check in the listener.
        isViewEnabled = false
        hasInitialized = true
        updateDisplay()
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // setEnabled can run before the binding exists, and binding would then throw.
        if (!hasInitialized) return

        binding.selectCardBuyBtn.isEnabled = enabled
    }

    private fun startPurchase() {
        // No card, not paying without saving a card, no new card, and the last flag true.
        startPaymentCallback?.invoke(null, false, false, true)
    }

    /**
     * Update the views after a new price or text has been set.
     */
    private fun updateDisplay() {
        if (!hasInitialized) return
        TransitionManager.beginDelayedTransition(binding.selectCardContentLl)

        // For example, price 12.5 and text "Buy" give "Buy 12.50" plus the crowns label. The
        // NStack language decides the decimal separator.
        val s = String.format(
                NStack.language,
                "%.2f " + Translation.defaultSection.danishCrowns,
                price
        )
        buyButton.text = text + " " + s
    }

}
