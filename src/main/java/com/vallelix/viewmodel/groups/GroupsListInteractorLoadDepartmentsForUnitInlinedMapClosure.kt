/*
 * Hand-written map operator that turns a source Flow of group lists into a Flow of group and
 * collection-type pairs. Collecting it collects source through
 * GroupsListInteractorLoadDepartmentsForUnitMapCollector with the captured groups, so downstream
 * gets one pair list per source emission.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GroupsListInteractorLoadDepartmentsForUnitInlinedMapClosure(
    private val source: Flow<List<GroupModel>>,
    private val groups: List<GroupModel>
) : Flow<List<Pair<GroupModel, GroupsCollectionType>>> {
    @InternalCoroutinesApi
    override suspend fun collect(collector: FlowCollector<List<Pair<GroupModel, GroupsCollectionType>>>) {
        // The flow is cold: each collect call starts a new collection of source, and nothing runs
        // before that.
        return source.collect(GroupsListInteractorLoadDepartmentsForUnitMapCollector(collector, groups))
    }
}
