package dk.lanvenor.app.features.debug

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout

/**
 * A small button floating over the activity's content that opens the debug settings. Shown by
 * MapActivity in non-production builds when the debug-button setting is on.
 */
class DebugFloatingButton(private val activity: Activity) {

    fun show() {
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val button = Button(activity).apply {
            text = "Debug"
            setOnClickListener { activity.startActivity(Intent(activity, DebugActivity::class.java)) }
        }
        content.addView(
            button,
            FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM or Gravity.START
            )
        )
    }
}
