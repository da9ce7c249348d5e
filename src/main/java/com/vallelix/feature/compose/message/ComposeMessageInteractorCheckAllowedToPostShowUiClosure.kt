/*
 * Flow body that emits one ShowUIChanged(true) result and completes; it is the not-allowed branch
 * of the posting check.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckAllowedToPostShowUiClosure :
  suspend (FlowCollector<ComposeResult.ShowUIChanged>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<ComposeResult.ShowUIChanged>) {
    collector.emit(ComposeResult.ShowUIChanged(true))
  }
}
