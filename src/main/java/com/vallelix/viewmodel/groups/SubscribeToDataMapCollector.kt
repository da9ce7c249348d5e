/*
 * Wraps a collector of ItemsLoaded results and turns each pair of loaded items and string keys
 * into one such result, emitted straight through.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

class SubscribeToDataMapCollector(
    private val collector: FlowCollector<GroupsListResult.ItemsLoaded>
) : FlowCollector<Pair<List<Pair<GroupModel, GroupsCollectionType>>, Set<String>>> {
    override suspend fun emit(value: Pair<List<Pair<GroupModel, GroupsCollectionType>>, Set<String>>) {
        // The pair's first half becomes items and its second becomes loadingInProgress.
        collector.emit(GroupsListResult.ItemsLoaded(value.first, value.second))
    }
}
