/*
 * Builds a radio button label out of up to three separately styled pieces: a first line, a price
 * on the same line after two spaces, and a second line below. Every setter for a piece or its
 * style resource rebuilds the whole label through makeText. makeText assembles a
 * SpannableStringBuilder with one TextAppearanceSpan per piece and hands it to the superclass.
 * Layout attributes seed the pieces and styles on construction. After setTextColor has been
 * called, every later rebuild adds one colour span over the whole label.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.Spanned.SPAN_INCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import androidx.annotation.StyleRes
import com.google.android.material.radiobutton.MaterialRadioButton
import dk.lanvenor.app.R

class TwoStyleRadioButtonWithPrice(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    MaterialRadioButton(context, attrs, defStyleAttr) {
    var textLine1 = ""
        set(value) {
            field = value
            makeText()
        }
    var textLine2 = ""
        set(value) {
            field = value
            makeText()
        }
    var textPrice = ""
        set(value) {
            field = value
            makeText()
        }
    var styleLine1 = 0
        set(value) {
            field = value
            makeText()
        }
    var styleLine2 = 0
        set(value) {
            field = value
            makeText()
        }
    var stylePrice = 0
        set(value) {
            field = value
            makeText()
        }
    /**
     * Set to true by setTextColor. While it is true, each rebuild paints the whole label with the
     * current default text colour.
     */
    var overrideTextColor = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        getPriceAttributes(attrs)
    }

    init {
        getPriceAttributes(attrs)
    }

    /**
     * Missing text attributes become empty strings, and missing styles fall back to the given
     * style resources. Each assignment here already rebuilds the label, and the final makeText
     * rebuilds it once more after the caps and ellipsize settings are applied.
     */
    private fun getPriceAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.TwoStyleRadioButtonWithPrice,
            0,
            0
        ).apply {
            try {
                textLine1 = getString(R.styleable.TwoStyleRadioButtonWithPrice_textLine1).orEmpty()
                textLine2 = getString(R.styleable.TwoStyleRadioButtonWithPrice_textLine2).orEmpty()
                textPrice = getString(R.styleable.TwoStyleRadioButtonWithPrice_textPrice).orEmpty()

                styleLine1 = getResourceId(R.styleable.TwoStyleRadioButtonWithPrice_styleLine1, R.style.Title_Title1)
                styleLine2 = getResourceId(R.styleable.TwoStyleRadioButtonWithPrice_styleLine2, R.style.Caption_Caption1)
                stylePrice = getResourceId(R.styleable.TwoStyleRadioButtonWithPrice_stylePrice, R.style.Utility_Overline)

                super.setAllCaps(false)
                super.setEllipsize(TextUtils.TruncateAt.END)
            } finally {
                // Placed in finally so the TypedArray is released even if one of the reads throws.
                recycle()
            }
        }

        isClickable = true

        makeText()
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        overrideTextColor = true
        makeText()
    }

    /**
     * A null argument leaves that piece unchanged, so setText(price = "25") replaces only the
     * price.
     */
    fun setText(text1: String? = null, text2: String? = null, price: String? = null) {
        text1?.let { textLine1 = it }
        text2?.let { textLine2 = it }
        price?.let { textPrice = it }

        makeText()
    }

    private fun makeText() {
        val ssb = SpannableStringBuilder()

        if(textLine1.isNotBlank()) {
            ssb.makeText(textLine1, styleLine1)
        }
        if(textPrice.isNotBlank()) {
            ssb.append("  ")
            ssb.makeText(textPrice, stylePrice)
        }
        if(textLine2.isNotBlank()) {
            ssb.append("\n")
            ssb.makeText(textLine2, styleLine2)
        }

        if(overrideTextColor) {
            // This span is added after the appearance spans and covers the full text.
            ssb.setSpan(ForegroundColorSpan(textColors.defaultColor), 0, ssb.length, SPAN_INCLUSIVE_EXCLUSIVE)
        }

        super.setText(ssb)
        requestLayout()
        invalidate()
    }

    /**
     * Appends the text and styles exactly the appended range. The exclusive bounds keep separators
     * and pieces appended later from taking this style.
     */
    private fun SpannableStringBuilder.makeText(text: String, @StyleRes style: Int) {

        val start = length
        append(text)
        setSpan(TextAppearanceSpan(context, style), start, length, SPAN_EXCLUSIVE_EXCLUSIVE)
    }

}
