/*
 * Wraps each list of compose options in a ComposeOptions result, one result per list, completing
 * when the options flow does.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.usecase.ComposeOption
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The compose options as a timeline result. */
class TimelineInteractorClosure(private val options: Flow<List<ComposeOption>>) : Flow<TimelineResult.ComposeOptions> {
    override suspend fun collect(collector: FlowCollector<TimelineResult.ComposeOptions>) =
        options.collect { collector.emit(TimelineResult.ComposeOptions(it)) }
}
