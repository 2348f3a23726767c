/*
 * Shows an optional add-on as a labelled switch with a formatted price and an optional info
 * button. The text and price setters redraw through updateDisplay, which waits until
 * onAttachedToWindow marks the view initialized, so XML values applied in the constructor appear
 * on attach. The checked state lives only in the switch. User toggles go through the listener
 * installed by setOwnOnCheckedChangeListener, while toggleChecked changes the state silently and
 * then reinstalls that same listener. The content description joins both text lines with the
 * on/off label and is rebuilt after each of these changes.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.compose.runtime.internal.StabilityInferred
import androidx.transition.Transition
import androidx.transition.TransitionInflater
import androidx.transition.TransitionManager
import dk.lanvenor.app.R.styleable
import dk.lanvenor.app.arch.extensions.visible
import dk.lanvenor.app.core.domain.model.PassengerType
import dk.lanvenor.app.databinding.ViewProductAddonBinding
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.NStack
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class ProductOptionAddonView : FrameLayout {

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
    var passengerType: PassengerType = PassengerType.ADULT

    private lateinit var binding: ViewProductAddonBinding
    private var autoTrans: Transition? = null
    /**
     * Kept so that toggleChecked can reinstall the listener after detaching it; null until
     * setOwnOnCheckedChangeListener is first called.
     */
    private var onCheckChangedCallback: ((Boolean) -> Unit)? = null

    private var hasInitialized = false

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = ViewProductAddonBinding.inflate(LayoutInflater.from(context), this, true)
        getAttributes(attrs)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        autoTrans = TransitionInflater.from(context).inflateTransition(R.transition.fade_transition)
        autoTrans?.duration = 250L
        hasInitialized = true
        updateDisplay()
        updateBackground()
    }

    /**
     * Also passes the state to the switch and the row, so they stop taking input together with
     * this view.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)

        binding.productAddonSw.isEnabled = enabled
        binding.optionRoot.isEnabled = enabled
    }

    fun addInfoButton(callBackOnClick: () -> Unit) {
        binding.moreInfoBtn.visible()
        binding.moreInfoBtn.setOnClickListener {
            callBackOnClick()
        }
    }

    val isChecked get() = binding.productAddonSw.isChecked

    fun setOwnOnCheckedChangeListener(onCheckChanged: (checked: Boolean) -> Unit) {
        onCheckChangedCallback = onCheckChanged
        // Fires only for changes made while this listener is attached, which excludes changes made
        // through toggleChecked.
        this.binding.productAddonSw.setOnCheckedChangeListener { button, checked ->
            // Announce state changes to talkback
            button.announceForAccessibility(if (checked) Translation.accessibility.switchOn else Translation.accessibility.switchOff)
            // Before attach, updateDisplay has not filled the text lines yet, so building the
            // description is left to it.
            if (hasInitialized) updateContentDescription()

            onCheckChanged(checked)
        }
    }

    /**
     * Detaching first keeps a programmatic change from reaching TalkBack or the callback. If no
     * callback is stored, the switch is left without any listener.
     */
    fun toggleChecked(state: Boolean) {
        binding.productAddonSw.setOnCheckedChangeListener(null)
        binding.productAddonSw.isChecked = state
        if (hasInitialized) updateContentDescription()
        onCheckChangedCallback?.let { setOwnOnCheckedChangeListener(it) }
    }

    private fun getAttributes(attrs: AttributeSet?) {
        val arr = context.theme.obtainStyledAttributes(attrs, styleable.ProductOptionAddonView, 0, 0)
        try {
            this.text = arr.getString(3) ?: ""
            this.price = arr.getString(2)?.toDoubleOrNull() ?: 0.0
            // Runs during construction, before hasInitialized is set, so only the switch state
            // changes and the description waits for attach.
            toggleChecked(arr.getBoolean(0, false))
        } finally {
            arr.recycle()
        }
    }

    private fun updateBackground() {
        // Called only from onAttachedToWindow, where it starts the fade transition over this view
        // so the following layout changes animate.
        if (hasInitialized) autoTrans?.let { TransitionManager.beginDelayedTransition(this, it) }
    }

    private fun updateContentDescription() {
        var content = binding.optionTextTsTv.textLine1 + " " + binding.optionTextTsTv.textLine2
        content += when (isChecked) {
            true -> Translation.accessibility.switchOn
            else -> Translation.accessibility.switchOff
        }
        contentDescription = content
    }

    private fun updateDisplay() {
        if (!hasInitialized) return

        binding.optionTextTsTv.textLine1 = text
        // Formats to two decimals in NStack's locale followed by the currency label, so a locale
        // with a decimal comma shows 12.5 as 12,50.
        binding.optionTextTsTv.textLine2 = String.format(NStack.language, "%.2f ${Translation.defaultSection.danishCrowns}", price)
        updateContentDescription()
    }
}
