/*
 * Renders the my-tickets screen, which has a top bar with two translated tabs, a fading spinner
 * driven by state.isLoading, and the content of the selected tab. The tab choice is held with
 * remember, so it survives recomposition but not recreation of the composition.
 */
package dk.lanvenor.app.features.main.myTickets

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import dk.lanvenor.app.core.designsystem.components.ElevatedBottomLine
import dk.lanvenor.app.core.designsystem.components.toplayout.AppTopNavBar
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.features.main.myTickets.components.TabContentActive
import dk.lanvenor.app.features.main.myTickets.components.TabContentInvalid
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

@Composable
fun MyTicketsMainScreen(
    state: MyTicketsState = MyTicketsState(),
) {
    // Logs the whole state on every recomposition of this composable.
    Timber.d("MyTicketsMainScreen $state")
    val current = Translation.myTicketsTab.current
    val expired = Translation.myTicketsTab.expired
    // The list order fixes the tab indices: 0 is current and 1 is expired, which matches the
    // branches in the when below.
    val items = listOf(
        current,
        expired
    )

    // Starts on the current tab.
    var selectedTabIndex by remember { mutableIntStateOf(0) }

    Scaffold(backgroundColor = Theme.colors.background,

        topBar = {
            AppTopNavBar(
                selectedTabIndex,
                onTabSelected = { index -> selectedTabIndex = index }, items
            )
        }) {
        ElevatedBottomLine()

        AnimatedVisibility(
            visible = state.isLoading,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            CircularProgressIndicator()
        }
        // Only this column gets the Scaffold's inner padding, which keeps it clear of the top bar;
        // the bottom line and spinner are not padded.
        Column(
            modifier = Modifier.padding(it),
            Arrangement.Top, Alignment.Start
        ) {
            // Any index other than 0 or 1 renders no tab content.
            when (selectedTabIndex) {
                0 -> TabContentActive(state.activeTabState)
                1 -> TabContentInvalid(state.invalidTabState)
            }
        }
    }
}
