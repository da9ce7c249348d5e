/*
 * Takes a collector and an error, and emits exactly one LoadingFailed result that wraps the given
 * throwable.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineInteractorLoadPinnedMessagesClosure3 :
    suspend (FlowCollector<TimelineResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<TimelineResult>, it: Throwable) =
        collector.emit(TimelineResult.LoadingFailed(it))
}
