package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** Loads the pinned messages of the timeline when they are to be shown. */
class TimelineInteractorClosure4(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadData,
) : suspend (FlowCollector<TimelineResult>, Boolean) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TimelineResult>, shouldLoad: Boolean) {
        if (shouldLoad) collector.emitAll(interactor.loadPinnedMessages(action.networkEid, action.groupEid))
    }
}
