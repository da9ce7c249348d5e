package com.vallelix.feature.moremenu

import com.vallelix.module.data.model.api.websocket.TaskPayload
import com.vallelix.module.data.model.domain.MenuItemEntryType
import kotlinx.coroutines.flow.FlowCollector

// Turns each real-time task payload into a badge update for the tasks entry.
internal class RealTimeTaskUpdateCollector(
    private val downstream: FlowCollector<MoreMenuResult.BadgeUpdated>,
) : FlowCollector<TaskPayload> {

    override suspend fun emit(value: TaskPayload) {
        // Nothing is filtered or deduplicated, so repeated payloads produce repeated badge updates
        // with their counts unchanged.
        downstream.emit(MoreMenuResult.BadgeUpdated(value.numNewTasks, MenuItemEntryType.TASKS))
    }
}
