/*
 * Draws one full-width settings row: a leading icon, a label that takes up the spare width, and a
 * trailing switch. The row keeps no state of its own. The caller passes in `checked`, and
 * `onToggle` is handed to AppSwitch unchanged.
 */
package dk.lanvenor.app.features.userconsent.means.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.rejse.AppSwitch
import dk.lanvenor.app.core.designsystem.modifiers.horizontalContentPadding
import dk.lanvenor.app.core.designsystem.theme.commonGrey300Color
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography

@Composable
fun MeansToggleRow(
    modifier: Modifier = Modifier,
    checked: Boolean,
    label: String,
    icon: ImageVector,
    onToggle: (Boolean) -> Unit
) {
    // The caller's modifier is applied first, and full width, side padding and a 64dp minimum
    // height are chained after it. Content taller than 64dp makes the row grow instead of being
    // clipped.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .horizontalContentPadding()
            .defaultMinSize(minHeight = 64.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so it adds nothing for screen readers.
        Icon(imageVector = icon, null, tint = commonGrey300Color)
        Spacer(modifier = Modifier.width(16.dp))
        // With `weight(1f)`, the label column gets all the width left over after the icon, the
        // 16dp spacer and the switch. This keeps the switch at the end of the row and makes long
        // labels wrap rather than push it off.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(text = label, style = AppTypography.default.rejseLabel)
        }
        // The same `label` string is shown as text above and also passed to the switch as
        // `nameOfLabel`.
        AppSwitch(checked = checked, nameOfLabel = label, onCheckedChange = onToggle)
    }
}
