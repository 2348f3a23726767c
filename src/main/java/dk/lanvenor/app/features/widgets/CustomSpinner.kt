/*
 * Extends the spinner to tell a listener when its dropdown opens, when it closes and when the
 * already selected position is chosen again. Opening is detected in performClick, which sets
 * isOpen, and closing is taken to be the next window focus gain while isOpen is set, which clears
 * it again.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

class CustomSpinner(context: Context, attrs: AttributeSet?) : AppCompatSpinner(context, attrs) {

    var listener: OnSpinnerEventsListener? = null

    private var isOpen = false

    interface OnSpinnerEventsListener {
        fun onSpinnerOpened(spinner: AppCompatSpinner?)
        fun onSpinnerClosed(spinner: AppCompatSpinner?)
        fun onItemSelected(itemPosition: Int, spinner: AppCompatSpinner?)
    }

    fun setOpen(isOpen: Boolean) {
        this.isOpen = isOpen
    }

    /**
     * Only a selection equal to the current position is reported to the listener; other positions
     * go straight to super.
     */
    override fun setSelection(position: Int) {
        if (position == this.selectedItemPosition) {
            listener?.onItemSelected(position, this)
        }
        super.setSelection(position)
    }

    override fun performClick(): Boolean {
        isOpen = true
        listener?.onSpinnerOpened(this)
        return super.performClick()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (isOpen && hasFocus) {
            isOpen = false
            listener?.onSpinnerClosed(this)
        }
    }
}
