/*
 * Renders a full-width row with an arrow icon, a 4 dp gap and an underlined, translated privacy
 * label. Only the label reacts to taps, and it forwards them to the caller's callback.
 */
package dk.lanvenor.app.features.userconsent.manage.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun PolicyLink(onPolicyClick: () -> Unit) {
    Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // A null description leaves the icon decorative, so accessibility services read only the
        // label text.
        Icon(
            imageVector = Icons.materialArrowRight,
            contentDescription = null
        )
        Spacer(modifier = Modifier.width(4.dp))
        // Reuses the overline style but enlarges it to 16 sp with a 24 sp line height and
        // underlines it so it looks like a link.
        Text(
            modifier = Modifier.clickable(onClick = { onPolicyClick() }),
            text = Translation.consent.administerPrivacyLinkLabel,
            style = AppTypography.default
                .overline
                .copy(fontSize = 16.sp, textDecoration = TextDecoration.Underline, lineHeight = 24.sp)
        )
    }
}
