/*
 * Draws a fixed 48dp light grey circular close button holding a dark cross icon, whose spoken
 * label comes from Translation. Only the click handler can be passed in: unlike the back button,
 * it takes no modifier and has no shadow.
 */
package dk.lanvenor.app.core.designsystem.components.appbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

@Composable
fun AppCloseButton(onClick: () -> Unit) {
    IconButton(
        onClick = onClick,
        modifier =
        Modifier
            .size(48.dp)
            .background(Color(0xFFE6E6E6), CircleShape)
    ) {
        // The dark tint keeps the cross visible on the light grey fill.
        Icon(
            painter = painterResource(R.drawable.material_cross),
            contentDescription = Translation.accessibility.tapToDismiss,
            tint = Color(0xFF33333F)
        )
    }
}

@Preview
@Composable
fun AppCloseButtonPreview() {
    AppCloseButton(onClick = {})
}
