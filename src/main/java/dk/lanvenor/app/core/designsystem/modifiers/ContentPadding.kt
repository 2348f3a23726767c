/*
 * Turns one theme spacing value, dimens.medium3, into all-side, horizontal-only and vertical-only
 * padding. The padding is offered both as PaddingValues and as Modifier extensions. The same value
 * is also the default gap for spaced arrangements. The padding getters are composable because they
 * read the theme during composition.
 */
package dk.lanvenor.app.core.designsystem.modifiers

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.unit.Dp
import dk.lanvenor.app.core.designsystem.theme.Theme

val ContentPadding: PaddingValues
    @Composable get() = PaddingValues(Theme.dimens.medium3)

val HorizontalContentPadding: PaddingValues
    @Composable get() = PaddingValues(horizontal = Theme.dimens.medium3)

val VerticalContentPadding: PaddingValues
    @Composable get() = PaddingValues(vertical = Theme.dimens.medium3)

/**
 * composed delays the lookup until composition, because the padding getters are composable and a
 * plain Modifier chain cannot call them.
 */
fun Modifier.contentPadding() = this.composed {
    padding(ContentPadding)
}
fun Modifier.verticalContentPadding() = this.composed {
    padding(VerticalContentPadding)
}
fun Modifier.horizontalContentPadding() = this.composed {
    padding(HorizontalContentPadding)
}

/**
 * The gap defaults to the same medium3 value used for padding. Callers can pass space to override
 * it.
 */
@Composable
fun Arrangement.spaced(space: Dp = Theme.dimens.medium3): Arrangement.HorizontalOrVertical =
    spacedBy(space)
