/*
 * Flow body that emits one ClearSuggestions result and completes; mention checking uses it when no
 * '@' comes before the caret.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckMentionsClearSuggestionsClosure :
  suspend (FlowCollector<ComposeResult.ClearSuggestions>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<ComposeResult.ClearSuggestions>) {
    collector.emit(ComposeResult.ClearSuggestions)
  }
}
