/*
 * Cold flow that turns each upstream ClearSuggestions action into a ClearSuggestions result,
 * starting only when collected.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorActionProcessorInlinedMapClosure(
  private val upstream: Flow<ComposeAction.ClearSuggestions>,
) : Flow<ComposeResult.ClearSuggestions> {
  public override suspend fun collect(collector: FlowCollector<ComposeResult.ClearSuggestions>) {
    // Every collect call wraps its own downstream in a new mapping collector.
    upstream.collect(ComposeMessageInteractorActionProcessorMap1Collector(collector))
  }
}
