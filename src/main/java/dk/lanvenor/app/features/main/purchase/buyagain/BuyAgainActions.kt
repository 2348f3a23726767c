/*
 * Holds the buy-again screen's callbacks: private back navigation and a row-click handler for
 * orders.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

import dk.lanvenor.app.core.domain.model.Order

data class BuyAgainActions(
    private val navigateBack: () -> Unit,
    val onRowClicked: (Order) -> Unit
)
