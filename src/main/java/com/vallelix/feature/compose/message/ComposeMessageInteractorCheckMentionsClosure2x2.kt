/*
 * Emits the single ClearSuggestions result to whichever collector invokes it, then returns.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

internal class ComposeMessageInteractorCheckMentionsClosure2x2 : suspend (FlowCollector<ComposeResult.ClearSuggestions>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult.ClearSuggestions>) = collector.emit(ComposeResult.ClearSuggestions)
}
