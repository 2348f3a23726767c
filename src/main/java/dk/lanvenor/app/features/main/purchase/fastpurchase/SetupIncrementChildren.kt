/*
 * Calls increment on the shard binding's fastChildrenPov on every invocation, with no condition.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

internal class SetupIncrementChildren(
    private val shard: FastConfigShard
) : Function0<Unit> {
    override fun invoke() {
        shard.binding.fastChildrenPov.increment()
    }
}
