/*
 * Renders a 40 dp white circle with a dark 2 dp ring and a shadow, shows the purchase info icon
 * centered in it, and calls onClick when tapped. The icon's accessibility label comes from the
 * translation strings.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun InfoIcon(
    onClick: () -> Unit
) {
    // Shared by the shadow elevation and the icon width, so changing it changes both.
    val shadowDp: Int = 4

    Box(
        modifier = Modifier
            .size(40.dp)
            .border(2.dp, Color(0xFF53535B), shape = CircleShape) // Circle border
            .shadow(shadowDp.dp, shape = CircleShape) // Circle shadow
            .background(color = Color.White, shape = CircleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = rememberVectorPainter(image = Icons.purchaseInfoIcon),
            contentDescription = Translation.accessibility.ticketInfo,
            modifier = Modifier.size(width = shadowDp.dp, height = 18.dp),
            tint = Color(0xFF33333F),
        )
    }
}
