/*
 * Draws a round marker centred in the view, filled with a vertical gradient from srcColor to
 * dstColor. The gradient spans the view's current height, so updateGradient rebuilds the shader
 * after each layout and on attach, and onDraw only paints the circle with that shaded paint.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import dk.lanvenor.app.arch.extensions.getMdp
import dk.rejsekort.rejsebillet.R

/**
 *
 * === A lot of hardcode until needed situation is found ===
 *
 * A view to start and swap start adn end destinations
 *
 * ------
 * +SRC+
 * ------
 *     ^
 *     |
 *  Swap View
 *     |
 *     v
 * ------
 * +DST+
 * ------
 */
class ReversibleSrcDstButttonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val srcColor = resources.getColor(R.color.rejseGuidePrimary, null)
    private val dstColor = resources.getColor(R.color.rejseGuidePrimary, null)
    private var strokeWidth = 1f.getMdp()
    private val roundMarkerSize = 32f.getMdp()

    /**
     * Holds the gradient shader installed by updateGradient; onDraw reuses this one paint on every
     * draw instead of allocating a new one.
     */
    var shaderPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)


    private fun updateGradient() {
        // The gradient runs from y = 0 to the bottom edge of the view; the MIRROR tile mode only
        // affects pixels drawn outside that span.
        val shader = LinearGradient(
            0f, 0f, 0f,
            this.height.toFloat(),
            srcColor, dstColor,
            Shader.TileMode.MIRROR
        )

        shaderPaint.setShader(shader)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        updateGradient()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateGradient()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        shaderPaint.color = Color.BLACK
        shaderPaint.strokeWidth = strokeWidth
        canvas.drawCircle(width / 2f, height / 2f, roundMarkerSize / 2f, shaderPaint)

    }

}
