/*
 * Stand-in for FancyShowCaseView (me.toptas.fancyshowcase), served nowhere: a full-screen overlay
 * over the activity's content that dims everything except a focus area and shows a custom view on
 * top. The focus is drawn still; the pulse settings are kept and not animated.
 */
package me.toptas.fancyshowcase

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.widget.FrameLayout
import me.toptas.fancyshowcase.listener.DismissListener
import me.toptas.fancyshowcase.listener.OnViewInflateListener

@SuppressLint("ViewConstructor")
class FancyShowCaseView private constructor(
    private val activity: Activity,
    private val builder: Builder,
) : FrameLayout(activity) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = builder.backgroundColor }

    init {
        setWillNotDraw(false)
        builder.customViewRes?.let { layout ->
            val view = LayoutInflater.from(activity).inflate(layout, this, false)
            addView(view)
            builder.viewInflateListener?.onViewInflated(view)
        }
    }

    /**
     * Shown before only counts for a show-once id, and none is set, so always false.
     */
    fun isShownBefore(): Boolean = false

    /**
     * Unlike the library, show() here only attaches the overlay; the library first asks
     * isShownBefore for a show-once id and, if it was shown before, calls onSkipped and does not
     * show it.
     */
    fun show() {
        if (parent != null) return
        val root = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        root.addView(this, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun hide() {
        // Removed at once: the view leaves with no exit animation.
        val root = parent as? ViewGroup ?: return
        root.removeView(this)
        // The listener always gets null here, where the library passes the show-once id set on the
        // builder.
        builder.dismissListener?.onDismiss(null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val dim = Path().apply {
            fillType = Path.FillType.EVEN_ODD
            addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
            builder.focusRect?.let { focus ->
                when (builder.focusShape) {
                    FocusShape.CIRCLE ->
                        addCircle(focus.centerX(), focus.centerY(), maxOf(focus.width(), focus.height()) / 2, Path.Direction.CCW)
                    FocusShape.ROUNDED_RECTANGLE -> {
                        val radius = builder.roundRectRadius.toFloat()
                        addRoundRect(focus, radius, radius, Path.Direction.CCW)
                    }
                }
            }
        }
        canvas.drawPath(dim, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The overlay takes every touch; with closeOnTouch a tap closes it.
        if (builder.closeOnTouch && event.action == MotionEvent.ACTION_UP) hide()
        return true
    }

    class Builder(private val activity: Activity) {
        internal var focusShape = FocusShape.CIRCLE
        internal var focusRect: RectF? = null
        internal var roundRectRadius = 0
        internal var focusAnimationMaxValue = 0.0
        internal var focusAnimationStep = 0.0
        internal var closeOnTouch = true
        internal var exitAnimation: Animation? = null
        internal var backgroundColor = 0xB3000000.toInt()
        internal var dismissListener: DismissListener? = null
        internal var customViewRes: Int? = null
        internal var viewInflateListener: OnViewInflateListener? = null

        fun focusShape(shape: FocusShape) = apply { focusShape = shape }

        /**
         * The focus area, centred on (x, y).
         */
        fun focusRectAtPosition(x: Int, y: Int, width: Int, height: Int) = apply {
            focusRect = RectF(x - width / 2f, y - height / 2f, x + width / 2f, y + height / 2f)
        }

        fun roundRectRadius(radius: Int) = apply { roundRectRadius = radius }

        fun focusAnimationMaxValue(value: Double) = apply { focusAnimationMaxValue = value }

        fun focusAnimationStep(step: Double) = apply { focusAnimationStep = step }

        fun closeOnTouch(close: Boolean) = apply { closeOnTouch = close }

        fun exitAnimation(animation: Animation?) = apply { exitAnimation = animation }

        fun backgroundColor(color: Int) = apply { backgroundColor = color }

        fun dismissListener(listener: DismissListener) = apply { dismissListener = listener }

        fun customView(layoutResource: Int, listener: OnViewInflateListener) = apply {
            customViewRes = layoutResource
            viewInflateListener = listener
        }

        fun build() = FancyShowCaseView(activity, this)
    }
}
