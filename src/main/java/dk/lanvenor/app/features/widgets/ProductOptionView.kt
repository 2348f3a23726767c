/*
 * Shows a product option whose count the user changes with a single add button or a plus/minus
 * pair, kept at or above minimumCount. Button clicks call increment or decrement and then
 * productOptionChangeCallback. The count setter drops values below the minimum, redraws the text
 * through updateDisplay, and calls updateBackground when the count reaches or leaves zero, the
 * minimum or the maximum. updateBackground chooses between the single add button and the
 * plus/minus group and styles them. Both redraw paths do nothing until onAttachedToWindow wires
 * the clicks and sets hasInitialized, so values from XML attributes take effect on attach.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import dk.lanvenor.app.R.styleable
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.databinding.ViewProductOptionBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class ProductOptionView : FrameLayout {

    var price: Double = 0.0
        set(value) {
            field = value
            updateDisplay()
        }
    var text: String = ""
        set(value) {
            field = value
            updateDisplay()
        }
    var count: Int = 0
        set(value) {
            // These flags describe the old count and are captured before field changes, so the
            // checks below can tell which boundary was crossed.
            val priceWasOne = field == 1
            val priceWasZero = field == 0
            val priceWasMin = field == minimumCount
            val priceWasMax = field == maximumCount

            // A value below minimumCount is dropped with no redraw, so with minimumCount 1 a
            // decrement from 1 leaves the count at 1. There is no upper check here, so the
            // disabled plus button is what stops the count at maximumCount.
            if (value >= minimumCount) {
                field = value
                updateDisplay()

                // Fires whenever the count drops to 0 from any nonzero value.
                if ((priceWasOne || !priceWasZero) && field == 0) {
                    updateBackground()
                }

                if (priceWasZero && field >= 1) {
                    updateBackground()
                }

                if (priceWasMin && field > minimumCount) {
                    updateBackground()
                }

                // Several of these checks can match at once. For example, going from 0 to 1 with
                // minimum 0 and maximum 1 calls updateBackground three times, and each call
                // repaints the same state.
                if (field == minimumCount) {
                    updateBackground()
                }

                if (field == maximumCount) {
                    updateBackground()
                }

                if (priceWasMax && field != maximumCount) {
                    updateBackground()
                }
            }
        }
    /**
     * Changing the maximum does not redraw anything; the new limit shows at the next
     * updateBackground.
     */
    var maximumCount = 1
        set(value) {
            // A maximum of 0 falls back to 1
            if (value == 0) {
                field = 1
            } else {
                field = value
            }
        }
    /**
     * This redraws only the text; the button styling follows at the next updateBackground.
     */
    var minimumCount = 0
        set(value) {
            field = value
            updateDisplay()
        }
    /**
     * Invoked by the three click handlers after they change the count, never by the count setter
     * itself.
     */
    var productOptionChangeCallback: (() -> Unit)? = null
    var passengerType: PassengerType = PassengerType.ADULT
    var moreInfoButtonCallback: (() -> Unit)? = null

    lateinit var binding: ViewProductOptionBinding
    private var autoTrans: Transition? = null
    private var hasInitialized = false
    /**
     * Read once in onAttachedToWindow to show or hide the info button; addInfoButton can still
     * show it later.
     */
    private var isInfoButtonVisible = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewProductOptionBinding.inflate(LayoutInflater.from(context), this, true)
        getAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        autoTrans = TransitionInflater.from(context).inflateTransition(R.transition.fade_transition)
        autoTrans?.duration = 250L

        binding.optionAddButtonIb.setOnClickListener {
            increment()
            productOptionChangeCallback?.invoke()
        }
        binding.optionBlueIncIb.setOnClickListener {
            increment()
            productOptionChangeCallback?.invoke()
        }
        // The callback runs even when the setter rejected the lowered count, so listeners should
        // read count rather than assume it changed.
        binding.optionBlueDecIb.setOnClickListener {
            decrement()
            productOptionChangeCallback?.invoke()
        }
        with(binding.moreInfoBtn) {
            if (isInfoButtonVisible) {
                visible()
            } else {
                gone()
            }
            // The callback is read at click time, so it may be assigned after attach.
            // addInfoButton replaces this listener.
            setOnClickListener {
                moreInfoButtonCallback?.invoke()
            }
        }

        hasInitialized = true
        updateDisplay()
        updateBackground()

        isClickable = false
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        binding.optionAddButtonIb.isEnabled = enabled
        // Plus stays disabled at or above maximumCount, for example count 3 with maximumCount 3.
        binding.optionBlueIncIb.isEnabled = enabled && count < maximumCount
        binding.optionBlueDecIb.isEnabled = enabled
        binding.optionRoot.isEnabled = enabled
    }

    fun addInfoButton(callBackOnClick: () -> Unit) {
        binding.moreInfoBtn.visible()
        binding.moreInfoBtn.setOnClickListener {
            callBackOnClick()
        }
    }

    fun decrement() {
        // This guard only blocks going below zero, while the setter enforces a higher minimum.
        // updateBackground runs even when the setter kept the old count.
        if (count > 0) {
            count--
            updateDisplay()
            updateBackground()
        }
    }

    val total get() = count * price

    fun increment() {
        // There is no maximum check here; the cap relies on the plus button being disabled at
        // maximumCount.
        count++
        updateDisplay()
    }

    fun resetCount() {
        // The change callback is detached while the count is reset
        if (count != 0) {
            // The local copy restores the same callback afterwards. With minimumCount above zero,
            // the setter rejects 0 and the count stays as it was.
            val productOptionChangeCallback = productOptionChangeCallback
            this.productOptionChangeCallback = null
            count = 0
            this.productOptionChangeCallback = productOptionChangeCallback
        }
    }

    private fun getAttributes(attrs: AttributeSet?) {
        val arr = context.theme.obtainStyledAttributes(attrs, styleable.ProductOptionView, 0, 0)
        try {
            this.text = arr.getString(5) ?: ""
            this.price = arr.getString(4)?.toDoubleOrNull() ?: 0.0
            // count is applied before the limits, so it is checked against the default minimum of
            // 0. The maximum defaults to 100 when the attribute is absent.
            this.count = arr.getInteger(0, 0)
            this.maximumCount = arr.getInteger(2, 100)
            this.minimumCount = arr.getInteger(3, 0)
            this.isInfoButtonVisible = arr.getBoolean(1, false)
        } finally {
            arr.recycle()
        }
    }

    private fun updateBackground() {
        if (!hasInitialized) return

        autoTrans?.let { TransitionManager.beginDelayedTransition(this, it) }

        // Reset button states
        if (minimumCount > 0) {
            binding.optionAddButtonIb.background = ContextCompat.getDrawable(context, R.drawable.green_oval)
            binding.optionAddButtonIb.imageTintList =
                ContextCompat.getColorStateList(context, dk.nodes.nstack.R.color.white)
        } else {
            binding.optionAddButtonIb.background = ContextCompat.getDrawable(context, R.drawable.lightgrey_oval)
            binding.optionAddButtonIb.imageTintList =
                ContextCompat.getColorStateList(context, R.color.midnight_express)
        }

        if (count > 0) {
            binding.optionCountTv.setTextColor(ContextCompat.getColor(context, dk.nodes.nstack.R.color.white))
            binding.optionCountTv.background = ContextCompat.getDrawable(context, R.drawable.shape_rejsppagreen_20dp)
            binding.optionBlueIncIb.background = ContextCompat.getDrawable(context, R.drawable.increment_button_bg)
            binding.optionBlueDecIb.background = ContextCompat.getDrawable(context, R.drawable.decrement_button_bg)

            // Enable disable specific buttons
            when (count) {
                // The first matching branch wins, so when minimumCount equals maximumCount the
                // minimum case applies and plus is not disabled here. At a nonzero minimum, for
                // example count 2 with minimumCount 2, only the add button shows.
                minimumCount -> {
                    if (minimumCount != 0) {
                        binding.optionAddButtonsLl.visibility = View.INVISIBLE
                        binding.optionAddButtonIb.visibility = View.VISIBLE
                        return
                    }
                }
                // At the maximum, for example count 3 with maximumCount 3, the group shows with
                // plus disabled and given its disabled background.
                maximumCount -> {
                    if (maximumCount != 0) {
                        binding.optionAddButtonsLl.visibility = View.VISIBLE
                        binding.optionAddButtonIb.visibility = View.INVISIBLE
                        binding.optionBlueIncIb.isEnabled = false
                        binding.optionBlueIncIb.background = ContextCompat.getDrawable(context, R.drawable.disabled_increment_button)
                        return
                    }
                }
            }
            // Any other positive count shows the group with plus re-enabled, which undoes an
            // earlier maximum state.
            binding.optionAddButtonsLl.visibility = View.VISIBLE
            binding.optionAddButtonIb.visibility = View.INVISIBLE
            binding.optionBlueIncIb.isEnabled = true
            return
        }

        // A count of 0 gets a grey count bubble and shows only the add button.
        binding.optionCountTv.setTextColor(ContextCompat.getColor(context, R.color.common_grey_300))
        binding.optionCountTv.background = ContextCompat.getDrawable(context, R.drawable.lightgrey_oval)
        binding.optionAddButtonsLl.visibility = View.INVISIBLE
        binding.optionAddButtonIb.visibility = View.VISIBLE
    }

    private fun updateContentDescription() {
        contentDescription = String.format("%s %s %s", count, binding.optionTextTsTv.textLine1, binding.optionTextTsTv.textLine2)
    }

    private fun updateDisplay() {
        if (!hasInitialized) return

        binding.optionCountTv.text = "$count"
        binding.optionTextTsTv.textLine1 = text
        // The price is formatted to two decimals in NStack's locale followed by the currency
        // label, for example 12.5 becomes 12,50 under a decimal-comma locale.
        binding.optionTextTsTv.textLine2 = String.format(NStack.language, "%.2f ${Translation.defaultSection.danishCrowns}", price)
        updateContentDescription()
    }
}
