/*
 * Parameterless callback forwarding to the shard's productOptionChangeCallback each time it is
 * invoked.
 */
package dk.lanvenor.app.features.main.purchase.eventTicket

internal class SpecialTicketConfigShardSetupListenersAndCallbacks7_1(private val shard: SpecialTicketConfigShard) : () -> Unit {
    override fun invoke() {
        shard.productOptionChangeCallback.invoke()
    }
}
