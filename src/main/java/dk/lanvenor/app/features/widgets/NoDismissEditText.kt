/*
 * An edit text that intercepts the back key before the input method sees it and runs a stored
 * callback instead.
 */
package dk.lanvenor.app.features.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent

import androidx.appcompat.widget.AppCompatEditText

import timber.log.Timber

class NoDismissEditText(context: Context, attributes: AttributeSet?) : AppCompatEditText(context, attributes) {
    private var backCallback: (() -> Unit)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        Timber.d("onKeyPreIme")
        // Returning true consumes back, so the keyboard is not dismissed by it; with no callback
        // set, back simply does nothing here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            backCallback?.invoke()
            return true
        }
        return false
    }

    fun setCallback(callback: () -> Unit) {
        backCallback = callback
    }
}
