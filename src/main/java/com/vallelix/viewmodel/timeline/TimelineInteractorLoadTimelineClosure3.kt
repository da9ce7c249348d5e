/*
 * Emits a single LoadingFinished result after a delay, whatever throwable, or null, it receives.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.onStart

internal class TimelineInteractorLoadTimelineClosure3 :
    suspend (FlowCollector<TimelineResult>, Throwable?) -> Unit {
    // Emits the finished state after a short delay.
    override suspend operator fun invoke(collector: FlowCollector<TimelineResult>, it: Throwable?) =
        collector.emitAll(
            flowOf(TimelineResult.LoadingFinished)
                .onStart {
                    // The 200 ms wait runs on every call, and the throwable is never read. The
                    // same finished state therefore follows both normal and failed ends.
                    delay(200)
                }
        )
}
