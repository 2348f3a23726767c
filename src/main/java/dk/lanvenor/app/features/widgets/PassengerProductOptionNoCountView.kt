/*
 * Shows one passenger product option as a line of text that is visible only once it has been
 * filled in and its count is above zero. Initial text, price, count and info-button flag come from
 * XML attributes, later values come from setDisplayProperties, and every change funnels into
 * updateDisplay. updateDisplay does nothing until onAttachedToWindow sets hasInitialized, so
 * values set earlier only take effect on attach.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.transition.Transition
import androidx.transition.TransitionInflater

import dk.lanvenor.app.R.styleable
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.databinding.ViewPassengerProductNoCountOptionBinding
import dk.lanvenor.app.features.main.purchase.purchasehelper.IProductOption
import dk.rejsekort.rejsebillet.R

class PassengerProductOptionNoCountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), IProductOption {

    override var isValid: Boolean = false

    override var text: String = ""

    override var passengerType: PassengerType = PassengerType.ADULT

    override var price: Double = 0.0

    /**
     * Each assignment re-runs updateDisplay, so visibility follows the count.
     */
    override var count = 0
        set(value) {
            field = value
            updateDisplay()
        }

    private var isInfoButtonVisible = false
    private var hasInitialized = false

    private var autoTrans: Transition? = null
    lateinit var binding: ViewPassengerProductNoCountOptionBinding

    init {
        binding = ViewPassengerProductNoCountOptionBinding.inflate(LayoutInflater.from(context), this, true)
        getAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        autoTrans = TransitionInflater.from(context).inflateTransition(R.transition.fade_transition)
            ?.apply { setDuration(250L) }
        hasInitialized = true
        updateDisplay()
        isClickable = false
    }

    fun setDisplayProperties(text: String, passengerType: PassengerType, povPrice: Double?, count: Int) {
        this.text = text
        this.passengerType = passengerType
        // A null price is stored as 0.0.
        this.price = povPrice ?: 0.0
        this.count = count
        // isValid is set after count, so the display pass from the count setter still sees the old
        // flag; the final updateDisplay call shows the new state.
        isValid = true
        updateDisplay()
    }

    private fun getAttributes(attrs: AttributeSet?) {
        // Values are read by their index in the ProductOptionView styleable, and missing or
        // non-numeric values fall back to empty text, 0.0 price, 0 count and the info-button flag
        // off.
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, styleable.ProductOptionView, 0, 0)
        try {
            this.text = styledAttrs.getString(5) ?: ""
            this.price = styledAttrs.getString(4)?.toDoubleOrNull() ?: 0.0
            this.count = styledAttrs.getInteger(0, 0)
            this.isInfoButtonVisible = styledAttrs.getBoolean(1, false)
        } finally {
            // recycle runs in finally so the typed array is released even if reading throws.
            styledAttrs.recycle()
        }
    }

    private fun updateContentDescription() {
        // A count of 2 with the text Adult gives the description "2 Adult".
        contentDescription = "${count} ${binding.optionTextTsTv.text}"
    }

    private fun updateDisplay() {
        if (!hasInitialized) return

        // Invalid options stay hidden whatever their count; valid ones show only for counts above
        // zero, so count 0 hides the option and count 1 shows it.
        if (!isValid) {
            gone()
            return
        }

        if (count > 0) {
            visible()
        } else {
            gone()
        }

        binding.optionTextTsTv.text = text
        updateContentDescription()
    }
}
