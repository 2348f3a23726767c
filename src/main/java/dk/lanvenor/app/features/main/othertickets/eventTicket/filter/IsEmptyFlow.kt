/*
 * Maps each value of an upstream flow to whether it is an empty list, wrapping the collector on
 * each collect.
 */
package dk.lanvenor.app.features.main.othertickets.eventTicket.filter

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class IsEmptyFlow(
  private val upstream: Flow<Any?>,
) : Flow<Boolean> {
  public override suspend fun collect(collector: FlowCollector<Boolean>) {
    upstream.collect(IsEmptyFlowCollector(collector))
  }
}
