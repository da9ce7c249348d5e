/*
 * Collector that tags the captured groups as MY_BUSINESS_UNITS and each incoming list as
 * MY_LOCAL_DEPARTMENTS, then emits both joined as one list downstream.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

class GroupsListInteractorLoadDepartmentsForUnitMapCollector(
    private val collector: FlowCollector<List<Pair<GroupModel, GroupsCollectionType>>>,
    private val groups: List<GroupModel>
) : FlowCollector<List<GroupModel>> {
    override suspend fun emit(value: List<GroupModel>) {
        val businessUnitsFlow = groups.map {
            it to GroupsCollectionType.MY_BUSINESS_UNITS
        }
        val localDepartmentsFlow = value.map {
            it to GroupsCollectionType.MY_LOCAL_DEPARTMENTS
        }
        // Business units come first, then departments. For example, groups [U] and value [D1, D2]
        // emit [(U, MY_BUSINESS_UNITS), (D1, MY_LOCAL_DEPARTMENTS), (D2, MY_LOCAL_DEPARTMENTS)].
        collector.emit(businessUnitsFlow + localDepartmentsFlow)
    }
}
