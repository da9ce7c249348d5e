/*
 * Turns a flow of groups mapped to sets of related groups into a flow of group and collection-type
 * pairs by handing upstream a LoadUnitForDepartmentsCollector built from the downstream collector
 * and the fixed groups list.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LoadUnitForDepartmentsFlow(
    private val upstream: Flow<Map<GroupModel, Set<GroupModel>>>,
    private val groups: List<GroupModel>
) : Flow<List<Pair<GroupModel, GroupsCollectionType>>> {
    override suspend fun collect(collector: FlowCollector<List<Pair<GroupModel, GroupsCollectionType>>>) {
        upstream.collect(LoadUnitForDepartmentsCollector(collector, groups))
    }
}
