/*
 * Wraps an untyped flow of poll models so that collecting it stores each poll through the
 * interactor's composePollRepository, keyed by the LoadPoll action, and emits LoadPollSucceed
 * through PollSucceedCollector.
 */
package com.vallelix.feature.compose.poll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposePollInteractorClosure3(private val flow: Flow<Any>, private val interactor: ComposePollInteractor, private val poll: ComposeAction.LoadPoll) : Flow<ComposeResult.LoadPollSucceed> {

    override suspend fun collect(collector: FlowCollector<ComposeResult.LoadPollSucceed>) {
        flow.collect(
            PollSucceedCollector(
                collector,
                interactor,
                poll
            )
        )
    }
}
