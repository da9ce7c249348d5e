/*
 * Forwards each DeleteUpload action to the interactor and passes every result of the flow it
 * returns to the given collector.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure9(
  private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<ComposeResult?>, ComposeAction.DeleteUpload) -> Unit {
  override suspend fun invoke(
    flowCollector: FlowCollector<ComposeResult?>,
    action: ComposeAction.DeleteUpload,
  ) {
    // emitAll suspends here until the interactor's flow completes.
    flowCollector.emitAll(interactor.deleteUpload(action))
  }
}
