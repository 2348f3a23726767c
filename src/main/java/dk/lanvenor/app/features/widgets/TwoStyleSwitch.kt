/*
 * A Material switch whose label is built from two strings read from XML, joined by a newline, with
 * each given its own text appearance span. The label is rebuilt whenever a line or style changes.
 * Both listener setters are wrapped so that each check change or click first plays a context-click
 * haptic before the caller's listener runs.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.content.res.TypedArray
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CompoundButton
import androidx.compose.runtime.internal.StabilityInferred
import com.google.android.material.switchmaterial.SwitchMaterial
import dk.lanvenor.app.R.styleable
import dk.nodes.nstack.R

@StabilityInferred(parameters = 0)
open class TwoStyleSwitch : SwitchMaterial {
    var textLine1 : String = ""
        set(value) {
            field = value
            makeText()
        }

    var textLine2 : String = ""
        set(value) {
            field = value
            makeText()
        }

    private var styleLine1 : Int = 0
        set(value) {
            field = value
            makeText()
        }

    private var styleLine2 : Int = 0
        set(value) {
            field = value
            makeText()
        }

    private var overrideTextColor = false

    override fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        // The wrapper is installed even for a null listener, so checking the switch still gives
        // haptic feedback. The callback receives this view as its button.
        super.setOnCheckedChangeListener { _, isChecked ->
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            listener?.onCheckedChanged(this, isChecked)
        }
    }

    override fun setOnClickListener(l: View.OnClickListener?) {
        // Clicks are wrapped the same way; a null listener still leaves a handler that only plays
        // the haptic.
        super.setOnClickListener {
            performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            l?.onClick(this)
        }
    }

    /**
     * Uses switchStyle as the default style attribute. The chained constructor has already read
     * the attributes, so they are read a second time here.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, R.attr.switchStyle) {
        getAttributes(attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAttributes(attrs)
    }

    private fun getAttributes(attrs: AttributeSet?)
    {
        val a : TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.TwoStyleSwitch,  0, 0)
        try {
            // Missing strings become empty, and missing styles fall back to Title_Title1 and
            // Caption_Caption1.
            textLine1 = a.getString(3) ?: ""
            textLine2 = a.getString(4) ?: ""

            styleLine1 = a.getResourceId(1, dk.rejsekort.rejsebillet.R.style.Title_Title1)
            styleLine2 = a.getResourceId(2, dk.rejsekort.rejsebillet.R.style.Caption_Caption1)

            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            a.recycle()
        }

        // Enabled so that performHapticFeedback in the listener wrappers is not suppressed by the
        // view's own setting.
        isHapticFeedbackEnabled = true
        isClickable = true

        makeText()
    }

    private fun makeText()
    {
        // With a blank second line, the label is line one alone and line two's span covers the
        // empty range at its end.
        val textBuilder = if (!textLine2.isBlank()) SpannableString("$textLine1\n$textLine2") else SpannableString(textLine1)
        textBuilder.setSpan(TextAppearanceSpan(this.context, styleLine1), 0, textLine1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textBuilder.setSpan(TextAppearanceSpan(this.context, styleLine2), textLine1.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if(overrideTextColor)
            textBuilder.setSpan(ForegroundColorSpan(this.textColors.defaultColor), 0, textBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        super.setText(textBuilder)
        requestLayout()
        invalidate()
    }
}
