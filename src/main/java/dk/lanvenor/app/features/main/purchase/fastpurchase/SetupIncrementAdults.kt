/*
 * Calls increment on the shard binding's fastAdultsPov, but only when it was constructed with
 * isIncrement true.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

internal class SetupIncrementAdults(
    private val isIncrement: Boolean,
    private val shard: FastConfigShard
) : Function0<Unit> {
    override fun invoke() {
        if (isIncrement) {
            shard.binding.fastAdultsPov.increment()
        }
    }
}
