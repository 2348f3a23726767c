/*
 * A horizontal LinearLayout of TextViews that works like a radio group: one child is selected and
 * shown with a rounded background drawable behind it and a highlight text color. The first
 * TextView added becomes the selection, and the background rect bnds is synced to it on the first
 * draw. A touch on another child's horizontal range swaps selectedView. selectView then slides
 * bnds to the new child's edges while it cross-fades the text colors, and reports the new index
 * through toggleGroupViewCallback when the animation set ends. dispatchDraw paints the background
 * before the children so the text stays on top.
 */
package dk.lanvenor.app.features.widgets

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.accessibility.AccessibilityEvent
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.getChildrenViews
import dk.lanvenor.app.features.nstack.Translation
import dk.nodes.nstack.kotlin.util.extensions.getChildren

/**
 *
 * ToggleGroupView that aligns children and animates like a radio group
 */
class ToggleGroupView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle) {

    /**
     * Only TextView children take part. The first one added becomes the selection, and each child
     * gets its selected or unselected color right away.
     */
    override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
        super.addView(child, index, params)
        if (child is TextView) {
            if (selectedView == null) {
                selectedView = child
            }
            setTextView(child)
        }
    }

    /**
     * Receives the child index and view of the selection once the slide animation ends.
     */
    var toggleGroupViewCallback: ((index: Int, view: TextView) -> Unit)? = null

    var selectedView: TextView? = null
    lateinit var selectedBgDrawable: Drawable

    private var shortAnimationDuration: Long = 0L
    private var currentAnimator: Animator? = null

    /**
     * Current bounds of the selection background in this layout's coordinates. Its left and right
     * are animated; its top and bottom follow the child.
     */
    private lateinit var bnds: Rect

    /**
     * Expects selectedView to hold newv already. The touch handler assigns it first, so the end
     * listener reports the new child.
     */
    private fun selectView(oldv: TextView, newv: TextView) {

        // Stops a running slide so two sets never write bnds at once. Cancelling still triggers
        // that set's end listener.
        currentAnimator?.cancel()

        // Starts from the current highlight edge rather than from oldv's, so an interrupted slide
        // continues from where it stopped.
        val aniColorLeft = ValueAnimator.ofInt(bnds.left, newv.left)

        aniColorLeft.addUpdateListener { mator: ValueAnimator ->

            val tmp = mator.animatedValue as Int
            bnds.left = tmp
            selectedBgDrawable.bounds = bnds
            invalidate()

        }

        val aniColorRight = ValueAnimator.ofInt(bnds.right, newv.right)

        aniColorRight.addUpdateListener { mator: ValueAnimator ->
            val tmp = mator.animatedValue as Int
            bnds.right = tmp
            selectedBgDrawable.bounds = bnds
            invalidate()
        }

        // Runs outside the set with its own 100 ms duration and fades the old text to the
        // unselected color.
        val aniOld =
            ObjectAnimator.ofObject(
                oldv, "textColor", ArgbEvaluator(),
                ContextCompat.getColor(
                    context,
                    R.color.rejseGuidePrimary
                ),
                ContextCompat.getColor(
                    context,
                    R.color.label2
                )
            ).apply { duration = 100 }

        val aniNew =
            ObjectAnimator.ofObject(
                newv, "textColor", ArgbEvaluator(),
                ContextCompat.getColor(
                    context,
                    R.color.label2
                ),
                ContextCompat.getColor(
                    context,
                    R.color.rejseGuidePrimary
                )
            ).apply { duration = 250 }

        // A new rect starting at the current highlight edges replaces bnds. The listeners read the
        // field on each update, so they use this rect.
        bnds = Rect(bnds.left, oldv.top, bnds.right, oldv.bottom)
        selectedBgDrawable.bounds = bnds

        // Slide the selection background and fade in the new text color together
        currentAnimator = AnimatorSet().apply {
            // setDuration on the set overrides the 250 ms of aniNew and the default of the slide
            // animators, so all three run together for shortAnimationDuration.
            duration = shortAnimationDuration
            interpolator = FastOutSlowInInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    selectedView?.let { sel ->
                        toggleGroupViewCallback?.invoke(indexOfChild(sel), sel)
                    }
                }
            })
            play(aniColorLeft)
                .with(aniColorRight)
                .with(aniNew)
            start()
        }
        aniOld.start()
        // Announces the new choice to accessibility services by using its text as this view's
        // description.
        contentDescription = newv.text
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_HOVER_ENTER)
    }

    /**
     * Colors one child according to whether it is the current selection.
     */
    fun setTextView(child: TextView) {
        if (selectedView == child) {
            child.setTextColor(context.getColor(R.color.rejseGuidePrimary))
        } else {
            child.setTextColor(context.getColor(R.color.label2))
        }
    }

    /**
     * Index of the selected child, or 0 when nothing is selected.
     */
    var selectedIndex: Int
        get() {
            val index = selectedView?.let {
                indexOfChild(it)
            }

            return index ?: 0
        }
        set(value) {
            // Indices at or beyond childCount are ignored, and the child at the index must be a
            // TextView or the cast throws. Every TextView is reset to the unselected color, then
            // the new one is highlighted. This setter changes only colors and selectedView; the
            // background follows bnds.
            if (value < this.childCount) {
                selectedView = getChildAt(value) as TextView
                this.getChildren().forEach {
                    if (it is TextView) {
                        it.setTextColor(context.getColor(R.color.label2))
                    }
                }
                selectedView?.setTextColor(context.getColor(R.color.rejseGuidePrimary))
            }
        }

    /**
     * Set once the background rect has been taken from the selected child. Children have positions
     * by the time of the first draw.
     */
    var hasSetBounds = false

    override fun dispatchDraw(canvas: Canvas) {
        if (!hasSetBounds) {
            hasSetBounds = true

            selectedView?.let { selected ->
                bnds = Rect(selected.left, selected.top, selected.right, selected.bottom)
                selectedBgDrawable.bounds = bnds
            }
        }

        // Drawn before super.dispatchDraw so the children paint over the background.
        selectedBgDrawable.draw(canvas)
        super.dispatchDraw(canvas)
    }

    init {
        orientation = HORIZONTAL
        // selectedBgDrawable is assigned only when this resource resolves.
        val drawable = ResourcesCompat.getDrawable(resources, R.drawable.rejseprimary_28dp, null)

        if (drawable != null) {
            selectedBgDrawable = drawable
        }
        // Handles every touch action, so dragging across children also changes the selection.
        // Returning true consumes the events.
        setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            // Every child is cast to TextView, so a child of any other type throws here.
            this.getChildrenViews().forEach {
                val tv = (it as TextView)
                val rec = Rect()
                tv.getHitRect(rec)
                // Only x is tested, with strict bounds, so a touch exactly on a child's edge
                // selects nothing.
                if (event.x > rec.left && event.x < rec.right) {
                    if (tv != selectedView) {
                        performHapticFeedback(HapticFeedbackConstants.KEYBOARD_RELEASE)
                        // A TextView child exists here, and addView selected the first one, so a
                        // selection is present.
                        val oldView = selectedView!!
                        selectedView = tv
                        selectView(oldView, tv)
                    }
                }
            }
            true
        }

        // Initial description; selectView replaces it with the selected child's text.
        contentDescription = Translation.ticketconfig.zoneCountLabel

        isFocusableInTouchMode = true
        isFocusable = true
        bnds = Rect()
        shortAnimationDuration = 250

    }

}
