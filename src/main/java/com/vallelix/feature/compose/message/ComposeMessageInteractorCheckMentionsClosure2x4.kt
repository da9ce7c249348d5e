/*
 * Handles a suggestions-loading error by emitting nothing and not rethrowing, so collection of
 * that flow ends there.
 */
package com.vallelix.feature.compose.message

import kotlinx.coroutines.flow.FlowCollector

// Errors while loading suggestions are ignored.
internal class ComposeMessageInteractorCheckMentionsClosure2x4 : suspend (FlowCollector<ComposeResult.SuggestionsLoaded>, Throwable) -> Unit {
    /**
     * The body is empty, so the throwable is dropped.
     */
    override suspend fun invoke(collector: FlowCollector<ComposeResult.SuggestionsLoaded>, e: Throwable) {
    }
}
