/*
 * Shows the buy-again screen from a BuyAgainState as a loading box, a centred no-data message or a
 * scrolling list of rows. Each row passes its order to BuyAgainActions.onRowClicked when tapped.
 * The screen keeps no state of its own and redraws from whatever state the caller passes in.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dk.lanvenor.app.core.designsystem.components.ElevatedBottomLine
import dk.lanvenor.app.core.designsystem.components.LoadingBoxFullScreen
import dk.lanvenor.app.features.main.purchase.buyagain.components.BuyAgainRow
import dk.lanvenor.app.features.nstack.Translation
import timber.log.Timber

@Composable
fun BuyAgainMainScreen(
    state: BuyAgainState,
    actions: BuyAgainActions
) {
    Timber.d("BuyAgainMainScreen $state")
    Box(modifier = Modifier.background(Color.White), contentAlignment = Alignment.TopStart) {
        // Drawn first, so later children of the Box are stacked on top of it.
        ElevatedBottomLine()
        // Loading wins over the other cases: an empty list while loading shows the loading box,
        // not the no-data message.
        if (state.isLoading)
            LoadingBoxFullScreen()
        else if (state.rowDataList.isEmpty()) {
            NoDataBox()
        } else {
            LazyColumn {
                // Rows are keyed by id, so each id must be unique or LazyColumn throws.
                items(state.rowDataList, key = { it.id }) { data ->
                    BuyAgainRow(
                        ticketType = data.ticketTypeText,
                        journeyInfoText = data.journeyInfoText,
                        passengerInfoText = data.passengerInfoText,
                        onClick = { actions.onRowClicked(data.order) }
                    )
                    // Sits inside each item, so the last row also gets a separator.
                    RowSeparator()
                }
            }
        }
    }
}

@Composable
internal fun RowSeparator() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp).background(Color(0xFFE6E6E6))
    )
}

@Composable
private fun NoDataBox() {
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
        Text(Translation.error.noAvailableData)
    }
}
