/*
 * Values must be lists; anything else, null included, fails the cast and throws, and an empty list
 * yields 0.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import kotlinx.coroutines.flow.FlowCollector

/** Forwards the size of each received list. */
public class SizeFlowCollector(
  private val downstream: FlowCollector<Int>,
) : FlowCollector<Any?> {
  public override suspend fun emit(value: Any?) {
    val transformed = (value as List<*>).size

    downstream.emit(transformed)
  }
}
