/*
 * Maps each upstream value to its list size by wrapping the collector in SizeFlowCollector on each
 * collect.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SizeFlow(
  private val upstream: Flow<Any?>,
) : Flow<Int> {
  public override suspend fun collect(collector: FlowCollector<Int>) {
    upstream.collect(SizeFlowCollector(collector))
  }
}
