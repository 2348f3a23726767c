/*
 * A button whose label has two lines, each with its own text appearance. The two strings are read
 * from XML attributes and joined with a newline into one spanned text. Changing either line,
 * either style or the text colour rebuilds that text through makeText.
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
import androidx.appcompat.widget.AppCompatButton
import androidx.compose.runtime.internal.StabilityInferred
import dk.lanvenor.app.R.styleable
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class TwoStyleButton : AppCompatButton {
    var textLine1 : String = ""
        set(value) {
            field = value
            makeText()
        }

    /**
     * When this is blank, the label is line one alone and no newline is added.
     */
    var textLine2 : String = ""
        set(value) {
            field = value
            makeText()
        }

    /**
     * The same lines set as calls, the form many screens use.
     */
    @JvmName("setTextLine1Of")
    fun setTextLine1(text: String) {
        textLine1 = text
    }

    @JvmName("setTextLine2Of")
    fun setTextLine2(text: String) {
        textLine2 = text
    }

    var styleLine1 : Int = 0
        set(value) {
            field = value
            makeText()
        }

    var styleLine2 : Int = 0
        set(value) {
            field = value
            makeText()
        }

    /**
     * The chained three-argument constructor has already read the attributes, so here they are
     * read and applied a second time.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        getAttributes(attrs)
        isHapticFeedbackEnabled = true
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        getAttributes(attrs)
        isHapticFeedbackEnabled = true
    }

    /**
     * Once setTextColor has been called this stays true, and every later rebuild lays the current
     * default text colour over the whole label.
     */
    var overridTextColor = false
    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        overridTextColor = true
        makeText()
    }

    private fun getAttributes(attrs: AttributeSet?)
    {
        val a : TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.TwoStyleButton,  0, 0)
        try {
            textLine1 = a.getString(2) ?: ""
            textLine2 = a.getString(3) ?: ""

            // getResourceId falls back to Title_Title1 and Caption_Caption1 when the attribute is
            // unset. Each assignment also rebuilds the text through its setter.
            styleLine1 = a.getResourceId(0, R.style.Title_Title1)
            styleLine2 = a.getResourceId(1, R.style.Caption_Caption1)

            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            // Recycled in finally so that the TypedArray is released even if a read throws.
            a.recycle()
        }

        makeText()
    }

    private fun makeText()
    {
        // For example, "Buy" and "2 zones" give "Buy\n2 zones" (11 characters): line one's style
        // covers 0..3 and line two's covers 3..11, including the newline.
        val textBuilder = if (!textLine2.isBlank()) SpannableString("$textLine1\n$textLine2") else SpannableString(textLine1)
        textBuilder.setSpan(TextAppearanceSpan(this.context, styleLine1), 0, textLine1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textBuilder.setSpan(TextAppearanceSpan(this.context, styleLine2), textLine1.length, textBuilder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if(overridTextColor)
            textBuilder.setSpan(ForegroundColorSpan(this.textColors.defaultColor), 0, textBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        super.setText(textBuilder)
        requestLayout()
        invalidate()
    }
}
