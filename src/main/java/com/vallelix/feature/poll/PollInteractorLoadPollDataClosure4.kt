/*
 * Turns a caught Throwable into a single PollResult.LoadingFailed emission that carries the same
 * throwable.
 */
package com.vallelix.feature.poll

import kotlinx.coroutines.flow.FlowCollector

internal class PollInteractorLoadPollDataClosure4 : suspend (FlowCollector<PollResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PollResult>, e: Throwable) = collector.emit(PollResult.LoadingFailed(e))
}
