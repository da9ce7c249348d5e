package com.vallelix.viewmodel.tasks

import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The feedback form address paired with whether the feedback banner is active. */
class TasksInteractorClosure(
    private val upstream: Flow<URL>,
    private val isActive: Boolean,
) : Flow<Pair<Boolean, URL?>> {
    override suspend fun collect(collector: FlowCollector<Pair<Boolean, URL?>>) {
        upstream.collect { collector.emit(isActive to it) }
    }
}
