/*
 * Adds a styled "..." tag to a zone flow layout after a layout change, but only when the zone list
 * is longer than the card can show. The tag is a TextView with accessibility text, font, colour,
 * border and padding, handed to the layout's pruneAndAdd through a posted runnable. Once the tag
 * is queued, the listener unregisters itself, so the tag is built once.
 */
package dk.lanvenor.app.features.main.purchase.card

import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import dk.lanvenor.app.R
import dk.lanvenor.app.arch.extensions.dp
import dk.lanvenor.app.features.nstack.Translation
import dk.lanvenor.app.features.widgets.FlowLayoutOrg

class ZoneMoreButtonLayoutListener(
        private val allZones: List<String>,
        private val maxZonesToShowOnCard: Int,
        private val shard: CardSuggestionPickerShard,
        private val zonell: FlowLayoutOrg) :
        View.OnLayoutChangeListener {
    override fun onLayoutChange(
            v: View?,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
    ) {
        // For example, 7 zones with a limit of 5 adds the tag, while 5 zones with a limit of 5
        // does not, and in that case the listener stays registered and checks again on later
        // layout changes.
        if (allZones.count() > maxZonesToShowOnCard) {
            // Adds a "..." tag when there are more zones than are shown on the card
            val moreTextView = TextView(shard.context)
            // The zero sizes passed to the constructor are replaced: the height becomes 28dp and
            // the width wraps the three dots.
            with(FlowLayoutOrg.LayoutParams(0.dp, 0.dp)) {
                horizontalSpacing = 4.dp
                height = 28.dp
                width = ViewGroup.LayoutParams.WRAP_CONTENT
                moreTextView.gravity = Gravity.CENTER
                moreTextView.layoutParams = this
            }
            moreTextView.focusable = View.FOCUSABLE
            moreTextView.contentDescription = Translation.accessibility.SeeMoreZonesButton
            moreTextView.typeface = ResourcesCompat.getFont(shard.requireContext(), R.font.medium)
            moreTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16F)
            moreTextView.setTextColor(shard.requireContext().getColor(R.color.slate))
            moreTextView.background = ResourcesCompat.getDrawable(
                shard.resources, R.drawable.rectangle_border_4dp_rejseprimary, null)
            moreTextView.setPadding(6.dp, 4.dp, 6.dp, 4.dp)
            moreTextView.text = "..."

            // Posting defers the add until after the current layout callback returns, so the
            // children are not changed while the layout is still running.
            zonell.post {
                zonell.pruneAndAdd(moreTextView)
            }
            zonell.removeOnLayoutChangeListener(this)
        }
    }

}
