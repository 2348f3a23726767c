/*
 * Bundles the click and back callbacks for the card subscription UI.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

data class CardSubscriptionActions(
    val onRemoveSubscriptionDialogButtonClicked: (String) -> Unit,
    val navigateBack: () -> Unit,
)
