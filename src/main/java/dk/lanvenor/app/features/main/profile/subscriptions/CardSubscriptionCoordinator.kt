/*
 * Merges the view model's subscription list and loading flag into one screen state flow. It also
 * forwards the screen's remove-dialog and back actions straight to the view model.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import androidx.lifecycle.getLoadingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class CardSubscriptionCoordinator(
    scope: CoroutineScope,
    private val viewModel: CardSubscriptionViewModel,
) {

    /**
     * combine emits only after both sources have emitted once. After that it emits again whenever
     * either source changes.
     */
    val cardSubscriptionStateFlow: Flow<CardSubscriptionState> = combine(
        viewModel.cardSubscriptionList,
        viewModel.getLoadingFlow()
    ) { cardSubscriptionList, loading ->

        CardSubscriptionState(
            cardSubscriptionsList = cardSubscriptionList,
            isLoading = loading,
        )

    }

    fun onRemoveSubscriptionDialogClicked(subscriptionId: String) {
        viewModel.showRemoveCardSubscriptionDialog(subscriptionId)
    }

    fun navigateBack() {
        viewModel.exitAction()
    }

}
