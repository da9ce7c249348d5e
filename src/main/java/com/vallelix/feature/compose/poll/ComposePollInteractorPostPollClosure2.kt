/*
 * Emits ComposeResult.PostingStarted once, and the view model then sets isPosting and clears any
 * earlier validation.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorPostPollClosure2 : suspend (FlowCollector<ComposeResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>) {
        collector.emit(ComposeResult.PostingStarted)
    }
}
