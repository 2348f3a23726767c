/*
 * Keeps composable lambdas as object-level values, so each one is built once and the same instance
 * is reused on every recomposition. The nested object groups the lambdas used by the bottom
 * content component.
 */
package dk.lanvenor.app.features.main.purchase.findticket.home.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.icons.Icons
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketActions
import dk.lanvenor.app.features.main.purchase.findticket.home.FindTicketsState
import dk.lanvenor.app.features.nstack.Translation

object ComposableSingletons {
    object BottomContentKt {
        // Bottom content with a default state and no-op actions
        private val lambda_1931907166: @Composable () -> Unit = {
            BottomContent(
                state = FindTicketsState(),
                actions = FindTicketActions({ }, { }, { }, { }, { }, { }, { }, { }),
            )
        }

        /**
         * Up-arrow icon for the reverse button, fixed at 24 dp and tinted white. It is internal,
         * so other code in the module can refer to this single instance.
         */
        internal val lambda_96438284: @Composable () -> Unit = {
            Icon(
                imageVector = Icons.arrowUpwardsFindTicket,
                contentDescription = Translation.accessibility.reverseButton,
                modifier = Modifier.size(24.dp),
                tint = Color.White
            )
        }
    }
}
