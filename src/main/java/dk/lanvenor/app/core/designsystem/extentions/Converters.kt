/*
 * Composable conversions between pixels and Dp that use the LocalDensity of the calling
 * composition, so results follow screen density.
 */
package dk.lanvenor.app.core.designsystem.extentions

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

@Composable
fun Float.fromPxToDp(): Dp = with(LocalDensity.current) { this@fromPxToDp.toDp() }

@Composable
fun Int.fromPxToDp(): Dp = with(LocalDensity.current) { this@fromPxToDp.toDp() }

/**
 * Rounds to the nearest whole pixel, e.g. 10dp at density 2.75 gives 27.5, which becomes 28.
 */
@Composable
fun Dp.fromDpRoundToPx(): Int = with(LocalDensity.current) { this@fromDpRoundToPx.roundToPx() }
