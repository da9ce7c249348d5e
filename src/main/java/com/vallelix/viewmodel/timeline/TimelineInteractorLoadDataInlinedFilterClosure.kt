/*
 * Wraps a Boolean flow so that collecting it yields only the true values, applying
 * LoadDataFilterCollector on each collection.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineInteractorLoadDataInlinedFilterClosure(private val interactorFlow: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        interactorFlow.collect(LoadDataFilterCollector(collector))
    }
}
