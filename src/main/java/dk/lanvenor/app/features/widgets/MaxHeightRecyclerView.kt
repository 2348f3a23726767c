/*
 * A RecyclerView whose height can be capped through maxHeight; a negative value, such as the
 * default -1, leaves measuring unchanged.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

import timber.log.Timber

class MaxHeightRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {

    var maxHeight = -1
        set(value) {
            // Only a changed value triggers a new layout pass.
            if (value != field) {
                field = value
                requestLayout()
            }
        }

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        val heightSpecMode = MeasureSpec.getMode(heightSpec)
        val heightSpecSize = MeasureSpec.getSize(heightSpec)
        // With maxHeight 300, an EXACTLY 500 or an UNSPECIFIED spec becomes AT_MOST 300, while
        // AT_MOST 200 is kept, so the cap can only lower the allowed height.
        val actualHeightSpec = if (maxHeight >= 0
            && (heightSpecMode == MeasureSpec.UNSPECIFIED
                || heightSpecSize > maxHeight)) {
            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST)
        } else {
            heightSpec
        }
        Timber.d("drawer Measure height: $maxHeight")
        super.onMeasure(widthSpec, actualHeightSpec)
    }

}
