/*
 * Pins the consent screen's actions to the bottom-centre of the space it is given. It shows a
 * continue button that follows the caller's loading and enabled flags, then either a skip link or
 * a fixed gap. Passing null for onSkip hides the skip link, so the caller decides whether skipping
 * is offered.
 */
package dk.lanvenor.app.features.userconsent.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp

import dk.lanvenor.app.core.designsystem.components.appbutton.AppButtonType
import dk.lanvenor.app.core.designsystem.components.appbutton.AppTextButton
import dk.lanvenor.app.features.nstack.Translation

@Composable
fun BottomButtons(
    continueButtonText: String,
    onClickContinue: () -> Unit,
    loading: Boolean,
    enabled: Boolean,
    onSkip: (() -> Unit)?,
    continueIcon: ImageVector
) {
    // Filling the parent and aligning to BottomCenter is what pushes the column to the bottom
    // edge.
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.BottomCenter
    ) {
        Column(
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both buttons share a 132 dp minimum width, so short labels still line up.
            AppTextButton(
                text = continueButtonText,
                modifier = Modifier.defaultMinSize(minWidth = 132.dp),
                isLoading = loading,
                enabled = enabled,
                icon = continueIcon
            ) {
                onClickContinue.invoke()
            }

            // Without a skip handler, a 16 dp spacer takes the skip link's place as bottom margin.
            if (onSkip != null) {
                AppTextButton(
                    text = Translation.defaultSection.skip,
                    modifier = Modifier
                        .defaultMinSize(minWidth = 132.dp)
                        .padding(8.dp),
                    type = AppButtonType.Underscore
                ) {
                    onSkip.invoke()
                }
            } else {
                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}
