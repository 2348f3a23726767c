/*
 * Draws a 24 dp circle that marks a selected state. When active, it fades to the active colour and
 * shows a check icon. When inactive, it is transparent with a thin outline in the background
 * colour. A preview renders both states stacked in a column.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.R
import dk.lanvenor.app.core.designsystem.theme.Theme

@Composable
fun CircledCheckmark(isActive: Boolean, modifier: Modifier = Modifier, activeColor: Color = Theme.colors.primary) {
    val color = when {
        isActive -> activeColor
        else -> Color.Transparent
    }

    // Animates between activeColor and Transparent whenever isActive flips, so the fill fades
    // instead of switching at once.
    val animatedColor by animateColorAsState(color)

    // Inactive circles get an outline so they stay visible while transparent
    val border = when {
        isActive -> null
        else -> BorderStroke(1.dp, Theme.colors.background)
    }

    // requiredSize keeps the circle at 24 dp even when the parent or the caller's modifier imposes
    // other size constraints.
    Surface(
        modifier = modifier.requiredSize(24.dp),
        shape = CircleShape,
        color = animatedColor,
        border = border
    ) {
        // The icon enters and leaves with AnimatedVisibility's default transition alongside the
        // colour fade, and its null contentDescription means accessibility services do not
        // announce it.
        AnimatedVisibility(isActive) {
            Icon(
                modifier = Modifier
                    .requiredSize(18.dp)
                    .fillMaxSize(),
                painter = painterResource(R.drawable.ic_round_check_24),
                contentDescription = null
            )
        }
    }
}

@Preview
@Composable
private fun Preview() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CircledCheckmark(isActive = false)
        CircledCheckmark(isActive = true)
    }
}
