/*
 * Collector that puts an optional business unit ahead of the captured department groups. It emits
 * the combined list of group and collection-type pairs on every emission.
 */
package com.vallelix.viewmodel.groups

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

class GroupsListInteractorLoadUnitForDepartmentsMapCollector(
    private val collector: FlowCollector<List<Pair<GroupModel, GroupsCollectionType>>>,
    private val groups: List<GroupModel>
) : FlowCollector<Optional<GroupModel>> {
    override suspend fun emit(value: Optional<GroupModel>) {
        // An empty Optional gives no business-unit entry rather than failing, so the list then
        // holds only the departments.
        val businessUnitsFlow = value.toNullable()?.let { group ->
            listOf(group to GroupsCollectionType.MY_BUSINESS_UNITS)
        } ?: emptyList()
        val groupsFlow = groups.map {
            it to GroupsCollectionType.MY_LOCAL_DEPARTMENTS
        }

        // For example, Some(U) with groups [D] emits [(U, MY_BUSINESS_UNITS), (D,
        // MY_LOCAL_DEPARTMENTS)], while None emits only [(D, MY_LOCAL_DEPARTMENTS)].
        collector.emit(businessUnitsFlow + groupsFlow)
    }
}
