/*
 * Draws a vertical connector for a source and destination pair: a round marker at the top, then a
 * line from just below it down to the bottom minus squareMarkerSize. One paint is shared by all
 * three draw calls; its stroke width is set once on attach, and its colour is set again before
 * each call.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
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
 * ----  [SOF]
 *   ^
 *   |
 *   v
 * ----  [EOF]
 */
class ReversibleSrcDstIndicatorView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {


    private val srcColor = resources.getColor(R.color.rejseGuidePrimary, null)
    private var strokeWidth = 2f.getMdp()
    private val roundMarkerSize = 16f.getMdp()
    private val squareMarkerSize = 14f.getMdp()

    private var paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        paint.strokeWidth = strokeWidth
    }

    /**
     * Both line segments meet at height / 2, so together they run from y = roundMarkerSize down to
     * height - squareMarkerSize.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // vertical line, top half
        canvas.drawLine(
            width / 2f,
            roundMarkerSize,
            width / 2f,
            height / 2f,
            paint.apply { color = srcColor }
        )

        // vertical line
        canvas.drawLine(
            width / 2f,
            height / 2f,
            width / 2f,
            height - squareMarkerSize,
            paint.apply { color = srcColor }
        )

        // The centre y and the radius are both half of roundMarkerSize, so the circle fills the
        // top band from 0 to roundMarkerSize, which is where the line starts.
        canvas.drawCircle(
            width / 2f,
            roundMarkerSize / 2f,
            roundMarkerSize / 2f,
            paint.apply { color = srcColor }
        )

    }

}
