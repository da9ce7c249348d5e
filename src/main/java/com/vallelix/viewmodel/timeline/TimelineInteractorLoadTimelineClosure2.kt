/*
 * Emits exactly one LoadingStarted result into the collector it is given.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector

internal class TimelineInteractorLoadTimelineClosure2 :
    suspend (FlowCollector<TimelineResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<TimelineResult>) =
        collector.emit(TimelineResult.LoadingStarted)
}
