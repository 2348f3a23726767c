/*
 * Embeds a view-based SwitchCompat in Compose through AndroidView. The factory inflates the layout
 * once and wires the click listener. Update pushes the checked state and label description on each
 * recomposition, so checked flows in and onCheckedChange carries the user's new value out.
 */
package dk.lanvenor.app.core.designsystem.components.rejse

import android.view.LayoutInflater
import androidx.appcompat.widget.SwitchCompat
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import dk.lanvenor.app.arch.extensions.addAccessibilityAnnounce
import dk.lanvenor.app.arch.extensions.addAccessibilityContentDescription
import dk.rejsekort.rejsebillet.R

@Composable
fun AppSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    nameOfLabel: String,
    onCheckedChange: (Boolean) -> Unit = {},
) {
    AndroidView(
        modifier = modifier,
        factory = { context ->
            LayoutInflater.from(context)
                .inflate(R.layout.app_switch_compose, null, false).apply {
                    val appSwitch = findViewById<SwitchCompat>(R.id.appSwitch)
                    // A click listener rather than a change listener, so the isChecked writes in
                    // update do not call back into onCheckedChange.
                    appSwitch.setOnClickListener {
                        onCheckedChange(appSwitch.isChecked)
                        appSwitch.addAccessibilityAnnounce(appSwitch.isChecked, nameOfLabel)
                    }
                    appSwitch.addAccessibilityContentDescription(nameOfLabel)
                }
        },
        update = { view ->
            (view as SwitchCompat).apply {
                // Keeps the view in step with the caller's state after each recomposition.
                isChecked = checked
                addAccessibilityContentDescription(nameOfLabel)
            }
        }
    )
}
