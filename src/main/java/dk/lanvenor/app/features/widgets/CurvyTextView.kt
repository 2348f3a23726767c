/*
 * Draws the view's text along the lower half of an oval fitted inside the padding, centred on the
 * curve, in place of normal straight text. The constructor copies the text size and typeface into
 * its own paint and builds a provisional arc. onLayout rebuilds the arc for the real size before
 * onDraw uses it.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import dk.lanvenor.app.R

class CurvyTextView : AppCompatTextView {
    val bounds = RectF(0f, 0f, 1f, 1f)
    val arc = Path()
    val paint_2 = Paint(Paint.ANTI_ALIAS_FLAG)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        bounds.set(0.0f, 0.0f, 100.0f, 100.0f)
        // Starting at -180 degrees (the left end) and sweeping -180 traces the bottom half of the
        // oval from left to right.
        arc.addArc(bounds, -180f, -180f)
        this.paint_2.textSize = this.textSize
        this.paint_2.color = ContextCompat.getColor(context, R.color.steel)
        this.paint_2.textAlign = Paint.Align.CENTER
        this.paint_2.letterSpacing = 0.2f
        this.paint_2.typeface = this.typeface
        this.paint_2.style = Paint.Style.FILL_AND_STROKE
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        ellipsize = TextUtils.TruncateAt.END
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // For a 200 by 100 view with 10 px padding on each side, the oval spans (10, 10) to (190,
        // 90).
        bounds.set(
            paddingLeft.toFloat(),
            paddingTop.toFloat(),
            (right - left).toFloat() - paddingRight,
            (bottom - top).toFloat() - paddingBottom
        )
        this.arc.reset()
        this.arc.addArc(bounds, -180f, -180f)
    }

    /**
     * super.onDraw is not called, so only the text on the path appears.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawTextOnPath(text.toString(), this.arc, 0f, 0f, paint_2)
        invalidate()
    }
}
