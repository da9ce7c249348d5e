package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged

/** Whether pinned messages are to be loaded, each change once. */
class TimelineInteractorClosure3(private val shouldLoad: Flow<Boolean>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) = shouldLoad.distinctUntilChanged().collect(collector)
}
