/*
 * Draws a full-width grey panel holding a label in the rejseLabel style and, when given, a smaller
 * overline line under it. The overline reuses OverlineText from this package with its default size
 * and colour.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.typography.AppTypography

@Composable
fun GreyInfoSection(labelText: String, overlineText: String? = null) {
    // Padding comes after background and border in the chain, so the grey fill covers the padded
    // area. Bottom padding is 12dp against 20dp on the other sides.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFE6E6E6))
            .border(1.dp, Color(0xFFE6E6E6))
            .padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = labelText,
                style = AppTypography.Default.rejseLabel
            )
            // With overlineText null, which is the default, the column holds only the label.
            if (overlineText != null) {
                OverlineText(text = overlineText)
            }
        }
    }
}
