@file:JvmName("FooterWithButtonKt")

package dk.lanvenor.app.core.designsystem.components.bottomlayout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.core.designsystem.icons.Icons

/**
 * A footer component with centered action button.
 * 
 * This component displays a centered button with optional loading state,
 * followed by a 16dp spacer.
 * 
 * Example usage:
 * ```kotlin
 * FooterWithButton(
 *     onClick = { /* handle click */ },
 *     buttonText = "Tilføj kort",
 *     loading = false
 * )
 * ```
 * 
 * @param modifier Optional [Modifier] to be applied to the footer container
 * @param onClick Callback invoked when the button is clicked
 * @param buttonText The text to display on the button
 * @param loading Whether the button is in its loading state. Defaults to false.
 * @param enabled Whether the button is enabled. Defaults to true.
 */
@Composable
fun FooterWithButton(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    buttonText: String,
    loading: Boolean = false,
    enabled: Boolean = true
) {
    // fillMaxWidth is chained after the caller's modifier, so it fills whatever width those
    // modifiers leave.
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top
    ) {
        // The arrow icon is fixed. Loading and enabled pass straight through to the button.
        AppTextButton(
            text = buttonText,
            enabled = enabled,
            isLoading = loading,
            onClick = onClick,
            icon = Icons.materialArrowRight
        )
    }
    // This Spacer sits outside the Row and is not affected by modifier. It becomes a second child
    // of the caller's layout, adding 16dp below only inside a Column.
    Spacer(Modifier.height(16.dp))
}
