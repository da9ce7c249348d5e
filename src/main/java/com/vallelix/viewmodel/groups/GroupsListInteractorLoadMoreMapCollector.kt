/*
 * Collector that forwards each GroupMetaModel as GroupsListResult.HasMoreChanged and keeps only
 * its hasMore flag.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.usecase.GroupMetaModel
import kotlinx.coroutines.flow.FlowCollector

class GroupsListInteractorLoadMoreMapCollector(
    private val collector: FlowCollector<GroupsListResult>
) : FlowCollector<GroupMetaModel> {
    override suspend fun emit(value: GroupMetaModel) {
        collector.emit(GroupsListResult.HasMoreChanged(value.hasMore))
    }
}
