/*
 * Starts the youth card step matching its flow on the shard's map activity.
 */
package dk.lanvenor.app.features.main.home

import dk.lanvenor.app.core.usecases.youthcard.YouthCardFlowUseCase

private class HomeShortcutShardFlowAction(
    private val flow: YouthCardFlowUseCase.YouthCardFlow,
    private val shard: HomeShortcutShard
) : () -> Unit {
    override fun invoke() {
        // Only PURCHASE and PERIOD do anything; other values, or a null map activity, make this a
        // no-op.
        when (flow) {
            YouthCardFlowUseCase.YouthCardFlow.PURCHASE -> shard.mapActivity()?.startYouthCardPurchase()
            YouthCardFlowUseCase.YouthCardFlow.PERIOD -> shard.mapActivity()?.startYouthCardImport()
            else -> {
            }
        }
    }
}
