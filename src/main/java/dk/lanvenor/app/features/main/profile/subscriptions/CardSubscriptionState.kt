package dk.lanvenor.app.features.main.profile.subscriptions

/**
 * The defaults are what the route shows before the first combined emission.
 */
data class CardSubscriptionState(
    val cardSubscriptionsList: List<Card>? = null,
    val isLoading: Boolean = false,
)
