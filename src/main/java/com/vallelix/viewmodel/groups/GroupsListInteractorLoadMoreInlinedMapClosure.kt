/*
 * Hand-written map operator from a GroupMetaModel flow to a GroupsListResult flow. Collecting it
 * collects source through GroupsListInteractorLoadMoreMapCollector, giving one result per model.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.usecase.GroupMetaModel
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsListInteractorLoadMoreInlinedMapClosure(
    private val source: Flow<GroupMetaModel>
) : Flow<GroupsListResult> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<GroupsListResult>) {
        return source.collect(GroupsListInteractorLoadMoreMapCollector(collector))
    }
}
