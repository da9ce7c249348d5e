/*
 * Collector that emits the ClearSuggestions result downstream once for each incoming action.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorActionProcessorMap1Collector(
  private val downstream: FlowCollector<ComposeResult.ClearSuggestions>,
) : FlowCollector<ComposeAction.ClearSuggestions> {
  override suspend fun emit(value: ComposeAction.ClearSuggestions) {
    // The action's contents are ignored; only its arrival counts.
    downstream.emit(ComposeResult.ClearSuggestions)
  }
}
