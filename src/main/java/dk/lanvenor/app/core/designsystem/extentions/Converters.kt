package dk.lanvenor.app.core.designsystem.extentions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun fromPxToDp(pixels: Float): Dp = with(LocalDensity.current) { pixels.toDp() }

@Composable
fun fromPxToDp(pixel: Int): Dp = with(LocalDensity.current) { pixel.toDp() }

/**
 * Rounds to the nearest whole pixel, e.g. 10.dp at density 2.625 gives 26.
 */
@Composable
fun fromDpRoundToPx(pixel: Dp): Int = with(LocalDensity.current) { pixel.roundToPx() }
