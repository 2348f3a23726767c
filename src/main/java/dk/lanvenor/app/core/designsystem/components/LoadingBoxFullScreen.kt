/*
 * Fills all available space and centers a spinning progress indicator, for use while content
 * loads.
 */
package dk.lanvenor.app.core.designsystem.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun LoadingBoxFullScreen() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // Without a progress value the indicator is indeterminate and spins until removed.
        CircularProgressIndicator()
    }
}
