/*
 * Holds the card subscription screen's data; by default the list is null and loading is false.
 */
package dk.lanvenor.app.features.main.profile.subscriptions

import dk.lanvenor.app.core.domain.CardSubscription

data class CardSubscriptionState(
    val cardSubscriptionsList: List<CardSubscription>? = null,
    val isLoading: Boolean = false,
)
