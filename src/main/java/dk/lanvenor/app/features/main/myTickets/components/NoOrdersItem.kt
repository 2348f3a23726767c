/*
 * Draws the given header as a centred title inside a padded, full-width column. It is the content
 * that the emptyOrders list item shows and hides.
 */
package dk.lanvenor.app.features.main.myTickets.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.designsystem.theme.label2

@Composable
fun NoOrdersItem(header: String) {
    // The transparent surface keeps the parent's background visible, while label2 becomes the
    // default content colour for the text inside it.
    Surface(color = Color.Transparent, contentColor = label2) {
        Column(
            modifier = Modifier
                .padding(Theme.dimens.medium2)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(Theme.dimens.medium2),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(text = header, textAlign = TextAlign.Center, style = Theme.typography.title2)
        }
    }
}
