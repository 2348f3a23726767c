/*
 * Holds composable lambdas for the tickets screen as fixed objects, so each lambda is built once
 * and reused.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.modifiers.verticalContentPadding

@Suppress("ObjectPropertyName", "ObjectPropertyNaming")
internal object ComposableSingletons{
    internal object MyTicketsMainScreenKt {
        /**
         * Loading content for an animated-visibility slot: a spinner centred in a full-width box
         * with vertical content padding.
         */
        internal val `lambda-260322384`: @Composable AnimatedVisibilityScope.() -> Unit = {
            Box(
                Modifier.verticalContentPadding().fillMaxWidth(),
                contentAlignment = Alignment.Center
            ) {
                CircularProgressIndicator()
            }
        }
        /**
         * Renders MyTicketsMainScreen with a state that only sets isPreview to true.
         */
        private val `lambda-283955373`: @Composable () -> Unit = {
            MyTicketsMainScreen(
                state = MyTicketsState(
                    isPreview = true
                )
            )
        }
    }
}
