/*
 * Emits a single PollResult.LoadingStarted into the given collector and returns once that emit
 * returns.
 */
package com.vallelix.feature.poll

import kotlinx.coroutines.flow.FlowCollector

internal class PollInteractorLoadPollDataClosure2 : suspend (FlowCollector<PollResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PollResult>) = collector.emit(PollResult.LoadingStarted)
}
