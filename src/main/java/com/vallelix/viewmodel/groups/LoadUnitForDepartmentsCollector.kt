/*
 * Each map of units to their departments that arrives from upstream becomes one list of rows for
 * the wrapped collector.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

// The business units that hold any of the departments, followed by the departments
class LoadUnitForDepartmentsCollector(
    private val collector: FlowCollector<List<Pair<GroupModel, GroupsCollectionType>>>,
    private val groups: List<GroupModel>,
) : FlowCollector<Map<GroupModel, Set<GroupModel>>> {
    override suspend fun emit(value: Map<GroupModel, Set<GroupModel>>) {
        // Matching uses GroupModel equality. For example, with groups [d1] and the map {u1: {d1,
        // d2}, u2: {d3}}, only u1 is kept, and [u1, d1] is emitted.
        val units = value.filterValues { departments -> departments.any { it in groups } }.keys
        collector.emit(units.map { it to GroupsCollectionType.MY_BUSINESS_UNITS } + groups.map { it to GroupsCollectionType.MY_LOCAL_DEPARTMENTS })
    }
}
