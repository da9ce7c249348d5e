/*
 * Forwards each DeleteUrlMeta action to the interactor and passes every result of the flow it
 * returns to the given collector.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposeMessageInteractorActionProcessorInlinedFlatMapLatestClosure8(
  private val interactor: ComposeMessageInteractor,
) : suspend (FlowCollector<ComposeResult?>, ComposeAction.DeleteUrlMeta) -> Unit {
  override suspend fun invoke(
    flowCollector: FlowCollector<ComposeResult?>,
    action: ComposeAction.DeleteUrlMeta,
  ) {
    // emitAll suspends here until the interactor's flow completes.
    flowCollector.emitAll(interactor.deleteUrlMeta(action))
  }
}
