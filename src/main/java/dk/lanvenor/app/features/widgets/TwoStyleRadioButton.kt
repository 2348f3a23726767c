/*
 * A radio button whose text is built from two strings, each shown with its own text appearance
 * style as spans in one SpannableString. Setting any of the four text or style properties, or a
 * text color, rebuilds the text through makeText. The XML attributes fill these properties in at
 * construction.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.text.style.TextAppearanceSpan
import android.util.AttributeSet
import com.google.android.material.radiobutton.MaterialRadioButton
import dk.lanvenor.app.R

/**
 * Radio button showing two lines of text, each with its own text appearance.
 */
open class TwoStyleRadioButton(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : MaterialRadioButton(context, attrs, defStyleAttr) {

    var styleLine1: Int = 0
        set(value) {
            field = value
            makeText()
        }

    var styleLine2: Int = 0
        set(value) {
            field = value
            makeText()
        }
    var textLine1: String = ""
        set(value) {
            field = value
            makeText()
        }

    var textLine2: String = ""
        set(value) {
            field = value
            makeText()
        }

    /**
     * Set once setTextColor is called. From then on, that color is applied as a span over both
     * lines.
     */
    var overridTextColor = false

    init {
        getAttributes(attrs)
    }

    /**
     * Each property assignment below rebuilds the text, and makeText runs once more after all four
     * are set. The title and caption styles are the fallbacks when the attributes are absent.
     */
    private fun getAttributes(attrs: AttributeSet?) {
        val a =
            context.theme.obtainStyledAttributes(attrs, R.styleable.TwoStyleRadioButton, 0, 0)
        try {
            // Styleable indices: 2 = first line text, 3 = second line text,
            // 0 = first line style, 1 = second line style
            textLine1 = a.getString(2) ?: ""

            textLine2 = a.getString(3) ?: ""
            styleLine1 = a.getResourceId(
                0,
                R.style.Title_Title1
            )

            styleLine2 = a.getResourceId(
                1,
                R.style.Caption_Caption1
            )

            super.setAllCaps(false)
            super.setEllipsize(TextUtils.TruncateAt.END)
        } finally {
            a.recycle()
        }
        isClickable = true

        makeText()
    }

    /**
     * This constructor reads the attributes again after init, which gives the same values.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        getAttributes(attrs)
    }

    constructor(context: Context) : this(context, null)

    /**
     * A null argument leaves that line unchanged.
     */
    fun setText(text1: String?, text2: String?) {
        text1?.let { this.textLine1 = it }
        text2?.let { this.textLine2 = it }
        makeText()
    }

    override fun setTextColor(color: Int) {
        super.setTextColor(color)
        overridTextColor = true
        makeText()
    }

    private fun makeText() {

        // A blank second line is dropped together with the newline.
        val stringToShow = if (!textLine2.isBlank()) {
            "$textLine1\n$textLine2"
        } else {
            textLine1
        }

        val ss = SpannableString("$stringToShow")
        ss.setSpan(TextAppearanceSpan(context, styleLine1), 0, textLine1.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        ss.setSpan(
            TextAppearanceSpan(context, styleLine2),
            textLine1.length, stringToShow.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        if (overridTextColor) {
            // Carries the color from setTextColor into the spanned text across both lines.
            ss.setSpan(ForegroundColorSpan(textColors.defaultColor), 0, stringToShow.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        super.setText(ss)
        // request a layout change based on new text
        requestLayout()
        invalidate()
    }
}
