/*
 * Shows three dots from an inflated layout and highlights the one for the current screen, drawing
 * the rest with the default drawable.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import dk.rejsekort.rejsebillet.R

class DotsIndicator @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(
    context,
    attrs,
    defStyleAttr
) {

    private val dots: List<ImageView>

    init {
        LayoutInflater.from(context).inflate(R.layout.dots_progress_indicator, this, true)
        dots = listOf(findViewById(R.id.firstDot), findViewById(R.id.secondDot), findViewById(R.id.thirdDot))
    }

    /**
     * screenNumber counts from 1: screenNumber 2 highlights the second dot, while 0 or anything
     * above 3 leaves every dot in the default drawable.
     */
    fun selectDot(screenNumber: Int) {
        dots.forEachIndexed { idx, dot ->
            val resId = if (idx == screenNumber - 1) R.drawable.selected_dot
            else R.drawable.default_dot
            dot.setImageResource(resId)
        }
    }
}
