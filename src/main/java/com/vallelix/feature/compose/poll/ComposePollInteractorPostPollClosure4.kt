/*
 * Wraps the given Throwable in ComposeResult.PostPollFailed, which the view model stores as a
 * one-shot error while clearing isPosting.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorPostPollClosure4 : suspend (FlowCollector<ComposeResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, e: Throwable) {
        collector.emit(ComposeResult.PostPollFailed(e))
    }
}
