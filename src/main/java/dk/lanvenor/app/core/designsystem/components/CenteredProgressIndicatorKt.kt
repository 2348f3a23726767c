/*
 * Shows a small circular progress spinner, 24 dp wide with a 1 dp stroke, centred horizontally in
 * a full-width box.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun CenteredProgressIndicator(modifier: Modifier = Modifier) {
    // The caller's modifier comes first and fillMaxWidth is chained after it, so the box's height
    // still follows the spinner.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            strokeWidth = 1.dp
        )
    }
}
