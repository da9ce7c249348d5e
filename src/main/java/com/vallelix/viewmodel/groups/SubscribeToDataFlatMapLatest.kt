/*
 * Picks which flow of group and collection-type pairs to forward into the current collector for a
 * LoadData action.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// A single business unit expands to its departments; local departments with a parent resolve their unit.
internal suspend inline fun FlowCollector<List<Pair<GroupModel, GroupsCollectionType>>>.subscribeToDataFlatMapLatest(
    action: GroupsListAction.LoadData,
    interactor: GroupsListInteractor,
    list: List<GroupModel>
) {
    // emitAll suspends until the chosen flow completes, so an interactor flow that never ends
    // keeps this call running.
    emitAll(
        when {
            // Only a list of exactly one business unit takes this path; zero or several units fall
            // through to the plain mapping.
            action.groupsType == GroupsCollectionType.MY_BUSINESS_UNITS && list.size == 1 -> {
                interactor.loadDepartmentsForUnit(action, list)
            }

            action.groupsType == GroupsCollectionType.MY_LOCAL_DEPARTMENTS && action.parentEid != null -> {
                interactor.loadUnitForDepartments(action, list)
            }

            else -> {
                // Tags every group with the requested type, so two groups g1 and g2 of type T give
                // one emission of [(g1, T), (g2, T)].
                flowOf(list.map { it to action.groupsType })
            }
        }
    )
}
