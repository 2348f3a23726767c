/*
 * Each value must be a List; any other value, null included, makes emit throw before anything
 * reaches the downstream collector.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import kotlinx.coroutines.flow.FlowCollector

/** Forwards whether each received list is empty. */
public class IsEmptyFlowCollector(
  private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    val transformed = (value as List<*>).isEmpty()

    downstream.emit(transformed)
  }
}
