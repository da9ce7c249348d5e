package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.FlowCollector

/** After a successful post the composer's drafts of this poll are dropped. */
class ComposePollInteractorPostPollClosure3(
    private val action: ComposeAction.PostPoll
) : suspend (FlowCollector<ComposeResult>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<ComposeResult>, cause: Throwable?) {
        if (cause == null) collector.emit(ComposeResult.PostingFinished(action.pollEid))
    }
}
