/*
 * Callback that asks the pager adapter to show the card configuration.
 */
package dk.lanvenor.app.features.main.purchase.card

internal class ShowCardConfigAction(
    private val adapter: CardSuggestionPickerShard.CardResultPagerAdapter,
) : () -> Unit {
    override operator fun invoke() {
        adapter.showCardConfig()
    }
}
