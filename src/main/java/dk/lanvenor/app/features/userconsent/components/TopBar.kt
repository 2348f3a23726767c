/*
 * Stacks a top progress indicator above a back button, with 32dp of space above the indicator and
 * 20dp between the two. The caller's modifier applies to the whole column.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.appbutton.AppBackButton

@Composable
fun TopBar(
    modifier: Modifier = Modifier,
    onNavigateBack: () -> Unit,
    progress: Int
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.height(32.dp))
        // No bounds are checked here: progress goes straight to TopProgressIndicator.
        TopProgressIndicator(progress)
        Spacer(modifier = Modifier.height(20.dp))
        // The button only invokes onNavigateBack, so the caller decides what going back means.
        AppBackButton(onClick = onNavigateBack)
    }
}
