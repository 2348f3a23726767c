/*
 * Holds the buy-again rows and loading flag; the defaults describe an empty, idle screen.
 */
package dk.lanvenor.app.features.main.purchase.buyagain

data class BuyAgainState(
        val rowDataList: List<RowData> = emptyList(),
        val isLoading: Boolean = false
)
