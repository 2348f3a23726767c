/*
 * Stateless singleton whose invoke returns true on every call.
 */
package dk.lanvenor.app.features.main.purchase.fastpurchase

internal object SetupListenersAlwaysTrue : Function0<Boolean> {
    override fun invoke(): Boolean {
        return true
    }
}
