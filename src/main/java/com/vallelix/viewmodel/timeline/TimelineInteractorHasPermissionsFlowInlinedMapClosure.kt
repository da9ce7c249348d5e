/*
 * Maps a stream of groups to a stream of Booleans by collecting the source through
 * HasPermissionCollector, with one output per group.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.module.data.model.domain.GroupModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TimelineInteractorHasPermissionsFlowInlinedMapClosure(private val interactorFlow: Flow<GroupModel>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        interactorFlow.collect(HasPermissionCollector(collector))
    }
}
