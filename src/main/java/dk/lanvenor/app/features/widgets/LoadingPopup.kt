/*
 * Shows a non-focusable popup at the bottom centre of the anchor's window that fades in after 150
 * ms, and fades it out before dismissing it; popupWindow holds the popup currently shown.
 */
package dk.lanvenor.app.features.widgets

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import dk.lanvenor.app.R

class LoadingPopup(private val anchorView: View) {

    private var popupWindow: PopupWindow? = null

    fun show(message: String) {
        View.inflate(anchorView.context, R.layout.view_loading_popup, null).let {
            it.alpha = 0F
            it.findViewById<TextView>(R.id.loadingPopupTextView)?.let {
                it.text = message
            }
            // A popup left from an earlier show is dismissed before it is replaced, so at most one
            // stays on screen.
            popupWindow?.dismiss()
            popupWindow = PopupWindow(it, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false).apply {
                setBackgroundDrawable(null)
            }
            popupWindow?.showAtLocation(anchorView, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0, 0)
            it.animate()
                .alpha(1F)
                .setStartDelay(150)
                .start()
        }
    }

    fun hide() {
        // Captured locally so the delayed end action dismisses this popup, and clears the field
        // only if no later show has replaced it.
        val popup = popupWindow
        popup?.contentView?.animate()
            ?.alpha(0F)
            ?.withEndAction {
                popup?.dismiss()
                if (popupWindow === popup) popupWindow = null
            }
            ?.setStartDelay(0)
            ?.start()
    }
}
