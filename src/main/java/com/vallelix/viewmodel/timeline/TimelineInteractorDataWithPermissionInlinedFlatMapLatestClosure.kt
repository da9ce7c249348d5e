/*
 * Picks the pinned-messages source from a permission flag and forwards every value of that source
 * to the collector.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.MessageModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits the pinned messages of the container only while the timeline permission is granted.
class TimelineInteractorDataWithPermissionInlinedFlatMapLatestClosure(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadData
) : suspend (FlowCollector<List<MessageModel>>, Boolean) -> Unit {
    /**
     * Each call emits everything from the chosen flow before it returns, so with permission it
     * keeps forwarding repository updates for containerEid as long as that flow runs.
     */
    override suspend fun invoke(collector: FlowCollector<List<MessageModel>>, hasTimelinePermission: Boolean) {
        collector.emitAll(
            if (hasTimelinePermission) {
                interactor.pinnedMessagesRepository.observeAll(action.containerEid)
            } else {
                // Without permission, exactly one empty list is emitted and the call ends.
                flowOf(emptyList())
            }
        )
    }
}
