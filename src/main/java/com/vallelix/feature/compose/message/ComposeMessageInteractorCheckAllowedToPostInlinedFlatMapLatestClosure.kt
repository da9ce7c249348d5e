/*
 * Picks the result flow from an allowed-to-post flag and forwards its results with emitAll. When
 * true, it observes the action's recipient eid in the message repository, passes it through
 * filterSome, and wraps it in two interactor closures. When false, it emits a single
 * ShowUIChanged(true).
 */
package com.vallelix.feature.compose.message

import com.vallelix.extensions.filterSome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class ComposeMessageInteractorCheckAllowedToPostInlinedFlatMapLatestClosure(
  private val interactor: ComposeMessageInteractor,
  private val action: ComposeAction.UpdateRecipient,
) : suspend (FlowCollector<ComposeResult?>, Boolean) -> Unit {
  override suspend fun invoke(
    collector: FlowCollector<ComposeResult?>,
    it: Boolean,
  ) {
    val resultFlow: Flow<ComposeResult?> =
      if (it) {
        val recipientFlow =
          interactor.messageRepository.observeByEidCo(action.recipientEid)
            .filterSome()
        // The inner closure wraps the recipient flow, and Closure2 wraps that flow in turn.
        ComposeMessageInteractorClosure2(ComposeMessageInteractorClosure(recipientFlow))
      } else {
        flow(ComposeMessageInteractorCheckAllowedToPostShowUiClosure())
      }

    collector.emitAll(resultFlow)
  }
}
