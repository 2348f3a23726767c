/*
 * A text view that shows two strings as one spanned text, with each line in its own text
 * appearance and line one optionally bold. The text is rebuilt on every line or style change and
 * again at the start of each measure pass. Because of this, a change such as makeLine1Bolded
 * appears on the next layout.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import dk.lanvenor.app.R.styleable
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class TwoStyleTextView : AppCompatTextView {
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

    private var line1Bolded = false

    constructor(context : Context, attrs : AttributeSet?) : this(context, attrs, 0) {
        getAttributes(attrs)
    }
   constructor(context : Context, attrs : AttributeSet?, defStyleAttr : Int) : super(context, attrs, defStyleAttr) {
        getAttributes(attrs)
    }

    /**
     * Rebuilding here picks up state that changed without a setter, such as line1Bolded, before
     * the text is measured.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        makeText()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * Only sets the flag; the bold span appears the next time makeText runs, at the latest on the
     * next onMeasure. Nothing here clears it.
     */
    fun makeLine1Bolded() {
        line1Bolded = true
    }

    private fun getAttributes(attrs: AttributeSet?) {
        val a : TypedArray = context.theme.obtainStyledAttributes(attrs, styleable.TwoStyleTextView,  0, 0)
        try {
            textLine1 = a.getString(2) ?: ""
            textLine2 = a.getString(3) ?: ""

            styleLine1 = a.getResourceId(0, R.style.Title_Title1)
            styleLine2 = a.getResourceId(1, R.style.Caption_Caption1)

            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            a.recycle()
        }

        makeText()
    }

    private fun makeText() {
        val textLine1 = this.textLine1
        var textLine2 : String
        // The local textLine2 holds the full text: line one alone, line two alone, or both joined
        // by a newline. If both lines are empty the text is just "\n".
        if (textLine1.isNotEmpty() && this.textLine2.isEmpty()) {
            textLine2 = this.textLine1
        } else if (this.textLine1.isEmpty() && this.textLine2.isNotEmpty()) {
            textLine2 = this.textLine2
        } else {
            textLine2 = "$textLine1\n${this.textLine2}"
        }

        val textBuilder = SpannableString(textLine2)
        // For example, "A" and "BC" give "A\nBC": line one's style and bold span 0..1 and line
        // two's spans 1..4. With only line two set, line one's span is empty and line two's covers
        // everything.
        textBuilder.setSpan(TextAppearanceSpan(this.context, styleLine1), 0, textLine1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        if (line1Bolded) textBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, textLine1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textBuilder.setSpan(TextAppearanceSpan(this.context, styleLine2), textLine1.length, textLine2.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        super.setText(textBuilder)
        // Only invalidates the view; when this runs from onMeasure, the measure already under way
        // uses the new text.
        invalidate()
    }
}
