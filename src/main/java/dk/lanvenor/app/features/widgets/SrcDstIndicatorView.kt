/*
 * Draws a vertical route marker: a start icon in the top square, an end icon in the bottom square
 * and a gradient line joining their centres. All positions come from the view's width and height
 * at draw time. For width 40 and height 200, the line runs at x=20 from y=20 to y=180, the start
 * icon fills (0,0)-(40,40) and the end icon fills (0,160)-(40,200).
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import dk.rejsekort.rejsebillet.R

@StabilityInferred(parameters = 0)
class SrcDstIndicatorView : View {
    constructor(ctx: Context, attrs: AttributeSet?) : this(ctx, attrs, 0)
    constructor(ctx: Context, attrs: AttributeSet?, defstyle: Int) : super(ctx, attrs, defstyle)

    var strokeWidth = 0f

    var startColor = 0
    var endColor = 0

    var paint = Paint(Paint.ANTI_ALIAS_FLAG)
    var shaderPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // One density-independent pixel converted to real pixels; until the view is attached the
        // stroke width stays 0, which Paint draws as a hairline.
        strokeWidth = resources.displayMetrics.density * 1f
        startColor = context.getColor(R.color.rejseGuidePrimary)
        endColor = context.getColor(R.color.rejseGuidePrimary)
    }

    /**
     * Decoded once per view at construction and reused by every draw.
     */
    val sourceIcon = BitmapFactory.decodeResource(resources, R.mipmap.route_start)
    val destIcon = BitmapFactory.decodeResource(resources, R.mipmap.triangle_marker_foreground)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        shaderPaint.color = Color.BLACK
        shaderPaint.strokeWidth = strokeWidth

        val xPos = width / 2f
        val startYPos = xPos

        // The gradient spans y=0 to height minus width, 160 in the example above; past that point
        // MIRROR reflects it back toward startColor.
        val shader = LinearGradient(0f, 0f, 0f, height.toFloat() - 2f * xPos, startColor, endColor, Shader.TileMode.MIRROR) // MIRROR, REPEAT, CLAMP
        shaderPaint.shader = shader

        canvas.drawLine(xPos, startYPos, xPos, height.toFloat() - xPos, shaderPaint)

        // Both rectangles are reused across draws rather than allocated in onDraw; each icon is
        // scaled from its full bitmap bounds into a width-by-width square.
        srcRect.left = 0
        srcRect.top = 0
        srcRect.right = sourceIcon.width
        srcRect.bottom = sourceIcon.height
        dstRect.left = 0
        dstRect.top = 0
        dstRect.right = width
        dstRect.bottom = width
        canvas.drawBitmap(sourceIcon, srcRect, dstRect, paint)
        srcRect.left = 0
        srcRect.top = 0
        srcRect.right = destIcon.width
        srcRect.bottom = destIcon.height
        dstRect.left = 0
        dstRect.top = height - width
        dstRect.right = width
        dstRect.bottom = height
        canvas.drawBitmap(destIcon, srcRect, dstRect, paint)
    }

    /** Source rectangle used by this view during drawing */
    val srcRect = Rect()

    /** Destination rectangle used by this view during drawing */
    val dstRect = Rect()
}
