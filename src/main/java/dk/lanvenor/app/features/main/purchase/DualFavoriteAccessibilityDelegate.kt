/*
 * Accessibility delegate for a dual search result row: it reports the host view as a button and
 * describes it as favorite selected or unselected, based on the row's favorite toggle.
 */
package dk.lanvenor.app.features.main.purchase

import android.view.View
import android.view.accessibility.AccessibilityNodeInfo

import dk.lanvenor.app.features.nstack.Translation

class DualFavoriteAccessibilityDelegate internal constructor(private val holder: SourceDestPicker.SearchResultAdapter.ViewHolder) : View.AccessibilityDelegate() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfo) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.className = "android.widget.Button"
            // The checked state is read again each time node info is built. The holder must be a
            // DualViewHolder, or this cast throws.
            info.contentDescription =
                if ((holder as SourceDestPicker.SearchResultAdapter.DualViewHolder).favBtn.isChecked) Translation.accessibility.favoriteSelected else
                    Translation.accessibility.favoriteUnselected
        }
    }
