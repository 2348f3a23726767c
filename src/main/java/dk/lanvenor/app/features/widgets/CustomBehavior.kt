/*
 * Places a NestedScrollView inside a CoordinatorLayout just below its first dependency view, then
 * sizes its inner container and badge list to the space that is left. onLayoutChild lets the
 * parent lay the child out first, reads the resulting heights, and passes the derived paddings to
 * the two padding helpers.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import dk.nodes.nstack.kotlin.util.extensions.children
import dk.rejsekort.rejsebillet.R
import timber.log.Timber

@StabilityInferred(parameters = 0)
class CustomBehavior(context: Context, attrs: AttributeSet?) : CoordinatorLayout.Behavior<NestedScrollView>(context, attrs) {

    override fun onLayoutChild(
        parent: CoordinatorLayout,
        child: NestedScrollView,
        layoutDirection: Int,
    ): Boolean {
        parent.onLayoutChild(child, layoutDirection)

        val totalHeight: Int = child.height
        // If the upper fields view is absent, its height counts as 0, so all of the child's height
        // is treated as free space.
        val upperHeight: Int = child.findViewById<View>(R.id.nestedUpperFields)?.height ?: 0
        // Height left below the upper fields; for example, total 1000 minus upper 300 gives 700.
        var noCardPadding = totalHeight - upperHeight
        val recyclerViewBadges: MaxHeightRecyclerView? = child.children.firstOrNull { it is MaxHeightRecyclerView } as? MaxHeightRecyclerView
        var cardsPadding = try {
            // Height of the first dependency. An empty dependency list throws on the index, which
            // is caught here and yields 0, so the view is neither shifted nor padded for cards.
            parent.getDependencies(child)[0]?.height ?: 0
        } catch (e: Exception) {
            Timber.w("No dependencies")
            0
        }

        val nestedContainer = child.findViewById<View>(R.id.nestedContainer)
        // Top padding is the free space minus the card height; for example, 700 − 200 = 500. It
        // goes negative if the card is taller than the free space.
        setPaddingTop(nestedContainer, noCardPadding - cardsPadding)

        // Shift the scroll view down by the height of its first dependency
        ViewCompat.offsetTopAndBottom(child, cardsPadding)

        recyclerViewBadges?.also {
            // The badge list is capped at the free space and given bottom padding equal to the
            // same amount the child is shifted down.
            it.maxHeight = noCardPadding
            setPaddingBottom(recyclerViewBadges, cardsPadding)
        }

        // Returning true tells CoordinatorLayout that this behavior has laid out the child itself.
        return true
    }

    private fun setPaddingTop(v: View, top: Int) {
        // setPadding is called only on a change, because each call requests a new layout pass.
        if (v.paddingTop != top) v.apply { setPadding(paddingLeft, top, paddingRight, paddingBottom) }
    }

    private fun setPaddingBottom(v: View, bottom: Int) {
        if (v.paddingBottom != bottom) v.apply { setPadding(paddingLeft, paddingTop, paddingRight, bottom) }
    }

}
