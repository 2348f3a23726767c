/*
 * Stateless predicate that returns true on every call.
 */
package dk.lanvenor.app.features.main.purchase.youthCard

private object SetupListenersAlwaysTrue3 : Function0<Boolean> {
  override fun invoke() = true
}
