/*
 * Snaps a NestedScrollView to one of two offsets, the top (0) or snapTo, and swaps an arrow
 * ImageView to match. As a gesture listener, onFling picks the target from the fling speed and how
 * far the view has scrolled. snapUp, snapDown and toggle move the view directly. Each move records
 * isSnappedUp and reports it through snapCallback; only snapUp and snapDown can be told to skip
 * that report.
 */
package dk.lanvenor.app.features.ticketviewer

import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.ImageView
import androidx.core.widget.NestedScrollView
import dk.lanvenor.app.arch.extensions.getMdp
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

/**
 * Handle snap events uses [ImageView] as indicator
 */
class Snappy(
    private val indicator: ImageView,
    private val scrollView: NestedScrollView,
    private val snapCallback: ((Boolean) -> Unit)?,
    private val snapTo: Int
) : GestureDetector.SimpleOnGestureListener() {

    private var isSnappedUp: Boolean = false

    fun snapUp(withoutCallback: Boolean = false) {
        indicator.setImageResource(R.drawable.ticket_arrow_up)
        scrollView.smoothScrollTo(0, snapTo)
        isSnappedUp = true
        if (!withoutCallback) snapCallback?.invoke(true)
    }

    fun snapDown(withoutCallback: Boolean = false) {
        indicator.setImageResource(R.drawable.ticket_arrow_down)
        scrollView.smoothScrollTo(0, 0)
        isSnappedUp = false
        if (!withoutCallback) snapCallback?.invoke(false)
    }

    fun toggle() {
        // Any offset above 0 counts as up, so toggle scrolls back to the top. Only an offset of
        // exactly 0 scrolls to snapTo.
        val to = if (scrollView.scrollY > 0) 0 else snapTo
        isSnappedUp = to != 0
        setIndicator(to)
        setContentDescription(to)
        scrollView.smoothScrollTo(0, to)
        snapCallback?.invoke(isSnappedUp)
    }

    private fun setContentDescription(to: Int) {
        indicator.contentDescription = if (to == 0) {
            Translation.ticketdetailticketinfo.sectionTicketInformation
        } else {
            Translation.ticketdetailticketinfo.ticketOverview
        }
    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
        // A fling faster than this in either direction decides the target regardless of the
        // current position.
        val threshold = 800.getMdp()
        // For example, with snapTo 600 and scrollY 240, the ratio is 0.4.
        val scrollYRatio = scrollView.scrollY.toFloat() / snapTo
        if (scrollYRatio > 1f) return false // already scrolled past the snap point
        // A fast upward finger fling (negative velocityY) goes to snapTo, and a fast downward
        // fling goes to 0. Slower flings go by position: a ratio of 0.4 goes to 0, and a ratio of
        // 0.7 goes to snapTo.
        val to = when {
            velocityY < -threshold -> snapTo
            velocityY > threshold || scrollYRatio < 0.5f -> 0
            else -> snapTo
        }
        isSnappedUp = to != 0
        setIndicator(to)
        scrollView.smoothScrollTo(0, to)
        snapCallback?.invoke(isSnappedUp)
        // Returning true marks the fling as consumed. Past the snap point, the false return above
        // leaves the gesture unhandled.
        return true
    }

    private fun setIndicator(to: Int) {
        val res = if (to == 0) {
            R.drawable.ticket_arrow_down
        } else {
            R.drawable.ticket_arrow_up
        }
        indicator.setImageResource(res)
    }
}
