/*
 * Callback that, when invoked, asks the pager adapter to check the given card result's info for
 * infrequent service.
 */
package dk.lanvenor.app.features.main.purchase.card

import dk.lanvenor.app.core.domain.model.CardResult

internal class CheckInfrequentServiceAction(
    private val adapter: CardSuggestionPickerShard.CardResultPagerAdapter,
    private val result: CardResult,
) : () -> Unit {
    override operator fun invoke() {
        adapter.checkForInfrequentService(result.info)
    }
}
