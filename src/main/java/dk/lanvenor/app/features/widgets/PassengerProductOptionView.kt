/*
 * Shows one passenger product line as a count and a label, and keeps the view hidden until it has
 * been attached and filled in. Values come either from XML attributes in the constructor or from
 * setDisplayProperties. Count changes and setDisplayProperties both go through updateDisplay,
 * which does nothing until onAttachedToWindow sets hasInitialized. The view is shown only while
 * isValid is true and count is above zero. The price is not drawn here and only feeds total.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import dk.lanvenor.app.R.styleable
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.databinding.ViewPassengerProductOptionBinding
import dk.lanvenor.app.features.main.purchase.purchasehelper.IProductOption
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class PassengerProductOptionView : FrameLayout, IProductOption {

    override var price: Double = 0.0

    override var text: String = ""
    override var passengerType: PassengerType = PassengerType.ADULT
    override var count: Int = 0
        set(value) {
            field = value
            updateDisplay()
        }
    override var isValid: Boolean = false // Has been initialized and will be displayed

    /**
     * Recomputed on each read, for example a count of 3 at price 25.0 gives 75.0.
     */
    val total get() = count * price

    private var autoTrans: Transition? = null
    lateinit var binding: ViewPassengerProductOptionBinding
    private var hasInitialized = false
    private var isInfoButtonVisible = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewPassengerProductOptionBinding.inflate(LayoutInflater.from(context), this, true)
        getAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        autoTrans = TransitionInflater.from(context).inflateTransition(R.transition.fade_transition)
        autoTrans?.duration = 250L
        // Set before updateDisplay so the first real render happens here, because values applied
        // in the constructor were held back until now.
        hasInitialized = true
        updateDisplay()

        isClickable = false
    }

    /**
     * Assigning count runs updateDisplay while isValid may still be false, which hides the view.
     * isValid is set last, so the closing updateDisplay is the one that can show it. A null price
     * becomes 0.0.
     */
    fun setDisplayProperties(text: String, passengerType: PassengerType, povPrice: Double?, count: Int) {
        this.text = text
        this.passengerType = passengerType
        this.price = povPrice ?: 0.0
        this.count = count
        this.isValid = true

        updateDisplay()
    }

    /**
     * Attributes are read by styleable index. A missing or non-numeric price string falls back to
     * 0.0, and a missing count falls back to 0.
     */
    private fun getAttributes(attrs: AttributeSet?) {
        val arr = context.theme.obtainStyledAttributes(attrs, styleable.ProductOptionView, 0, 0)
        try {
            this.text = arr.getString(5) ?: ""
            this.price = arr.getString(4)?.toDoubleOrNull() ?: 0.0
            this.count = arr.getInteger(0, 0)
            this.isInfoButtonVisible = arr.getBoolean(1, false)
        } finally {
            arr.recycle()
        }
    }

    private fun updateContentDescription() {
        contentDescription = String.format("%s %s %s", count, binding.optionTextTsTv.textLine1, binding.optionTextTsTv.textLine2)
    }

    private fun updateDisplay() {
        if (!hasInitialized) return

        // An invalid view stays gone whatever its count, so an instance configured only from XML
        // stays hidden until isValid is set, as setDisplayProperties does.
        if (!isValid) {
            gone()
            return
        }

        if (count > 0) visible() else gone()

        binding.optionCountTv.text = "$count"
        binding.optionTextTsTv.textLine1 = text
        updateContentDescription()
    }
}
