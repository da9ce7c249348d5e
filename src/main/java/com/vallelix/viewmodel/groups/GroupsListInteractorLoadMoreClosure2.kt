/*
 * Emits a single GroupsListResult.LoadingStarted to the collector it is given each time it is
 * invoked.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorLoadMoreClosure2 : suspend (FlowCollector<GroupsListResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupsListResult>) {
        collector.emit(GroupsListResult.LoadingStarted)
    }
}
