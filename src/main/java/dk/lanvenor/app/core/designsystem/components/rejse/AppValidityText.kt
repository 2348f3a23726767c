/*
 * Shows a validity line and an optional extra-info line from an inflated view layout inside
 * Compose. The factory fills both text views once. Update repeats the same logic on each
 * recomposition, so a new validityText, or additionalInfo switching between null and a value,
 * shows on screen.
 */
package dk.lanvenor.app.core.designsystem.components.rejse

import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import dk.lanvenor.app.arch.extensions.gone
import dk.lanvenor.app.arch.extensions.visible
import dk.rejsekort.rejsebillet.R

@Composable
fun AppValidityText(
    modifier: Modifier = Modifier,
    validityText: String,
    additionalInfo: String? = null,
) {
    // The LinearLayout built at inflation only supplies layout params, and attachToRoot false
    // keeps the view detached so AndroidView can own it.
    AndroidView(
        modifier = modifier,
        factory = { context ->
            LayoutInflater.from(context).inflate(R.layout.view_validity_area, LinearLayout(context), false).apply {
                val validityAreaTv = findViewById<TextView>(R.id.validityAreaTv)
                validityAreaTv.text = validityText

                val additionalInfoAreaTv = findViewById<TextView>(R.id.additionalInfoAreaTv)
                // Null hides the extra line with gone, so it takes no space, and returns before
                // any text is set; an empty string still shows the line.
                if (additionalInfo == null) {
                    additionalInfoAreaTv.gone()
                    return@apply
                }

                additionalInfoAreaTv.text = additionalInfo
                additionalInfoAreaTv.visible()
            }
        },
        update = { view ->
            view.findViewById<TextView>(R.id.validityAreaTv).apply {
                text = validityText
            }
            if (additionalInfo != null) {
                view.findViewById<TextView>(R.id.additionalInfoAreaTv).apply {
                    text = additionalInfo
                    visible()
                }
            } else {
                view.findViewById<TextView>(R.id.additionalInfoAreaTv).gone()
            }
        }
    )
}
