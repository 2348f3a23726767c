/*
 * Builds the card-subscription screen: a padded header with a back button and title, then either a
 * lazy list of subscriptions or a centred no-data message. A millisecond clock is kept in
 * remembered state, refreshed every 30 seconds by a launched loop, and passed to each row, so rows
 * recompose with a new time even when no new data arrives. The loading box is shown in addition to
 * the list or empty branch, not instead of it.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import dk.lanvenor.app.core.designsystem.components.LoadingBoxFullScreen
import dk.lanvenor.app.core.designsystem.components.appbutton.AppBackButton
import dk.lanvenor.app.core.designsystem.theme.Theme
import dk.lanvenor.app.core.domain.CardSubscription
import dk.lanvenor.app.features.main.profile.subscriptions.components.ListElement
import dk.lanvenor.app.features.nstack.Translation

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

import timber.log.Timber

@Composable
fun CardSubscriptionMainScreen(
    state: CardSubscriptionState,
    actions: CardSubscriptionActions
) {

    Timber.d("CardSubscriptionMainScreen $state")
    // remember keeps the same state object across recompositions; without it each recomposition
    // would create a fresh clock and the ticker would keep writing to a discarded one.
    val currentTime = remember { mutableLongStateOf(System.currentTimeMillis()) }

    UpdateTimeEvery30Sec(currentTime)

    Column {
        Column(
            modifier = Modifier.horizontalScreenPadding()
        ) {
            Spacer(modifier = Modifier.height(32.dp))
            AppBackButton(
                onClick = actions.navigateBack
            )
            Spacer(modifier = Modifier.height(20.dp))
            MainTitle(Translation.cardSubscription.subscriptionPageTitle)
            Spacer(modifier = Modifier.height(30.dp))
        }
        // This check is independent of the when below, so while loading with a null or empty list
        // both the loading box and NoDataBox are emitted.
        if (state.isLoading) LoadingBoxFullScreen()

        when {
            // Null and empty lists both fall through to NoDataBox; the !! on the next line depends
            // on this check.
            state.cardSubscriptionsList.isNullOrEmpty().not() -> {
                LazyColumn {
                    // Keying by id keeps each row's state attached to its subscription when items
                    // are removed; ids must be unique within the list, or LazyColumn throws.
                    items(state.cardSubscriptionsList!!, key = { it.id }) { cardSubscription ->
                        ListElement(
                            modifier = Modifier.horizontalScreenPadding(),
                            currentTime = currentTime.longValue,
                            item = cardSubscription,
                            onRemoveSubscription = actions.onRemoveSubscriptionDialogButtonClicked
                        )
                    }
                }
            }
            else -> NoDataBox()
        }
    }
}

@Composable
private fun NoDataBox() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = Translation.error.noAvailableData
        )
    }
}

@Composable
private fun UpdateTimeEvery30Sec(currentTime: MutableLongState) {
    val secondsToUpdate = 30.seconds
    // Keyed on Unit, the loop starts once when this enters composition and is cancelled at delay
    // when it leaves; the first write happens immediately, then every 30 seconds.
    LaunchedEffect(Unit) {
        while (true) {
            currentTime.longValue = System.currentTimeMillis()
            delay(secondsToUpdate)
        }
    }
}

@Composable
fun Modifier.horizontalScreenPadding(): Modifier = this.padding(start = 26.dp, end = 16.dp)

@Composable
private fun MainTitle(text: String) {
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .semantics { contentDescription = text + Translation.accessibility.header },
        style = Theme.typography.headline1.copy(
            fontSize = 32.sp,
            lineHeight = 40.sp
        )
    )
}
