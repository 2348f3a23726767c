/*
 * Draws a round back button: a 56dp circle filled with the theme's primary colour, lifted by a 4dp
 * shadow, with a white left chevron whose spoken label comes from Translation. The caller passes
 * the click handler, and the preview shows the button centred in a slightly larger box.
 */
package dk.lanvenor.app.core.designsystem.components.appbutton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.nstack.Translation
import dk.rejsekort.rejsebillet.R

@Composable
fun AppBackButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
) {
    // The caller's modifier is applied first, so a size it sets wins over the 56dp here; shadow
    // comes before background so the circle fill is painted over its own shadow.
    IconButton(
        onClick = onClick,
        modifier = modifier
            .size(56.dp)
            .shadow(
                elevation = 4.dp,
                shape = CircleShape,
            )
            .background(
                color = Theme.colors.primary,
                shape = CircleShape,
            ),
    ) {
        // The chevron is tinted white against the primary-coloured fill.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_left_white),
            contentDescription = Translation.defaultSection.back,
            tint = Color.White,
        )
    }
}

@Preview
@Composable
fun AppBackButtonPreview() {
    // At 70dp the box leaves 7dp around the 56dp button, so the shadow has room in the preview.
    Box(
        modifier = Modifier.size(70.dp),
        contentAlignment = Alignment.Center,
    ) {
        AppBackButton()
    }
}
