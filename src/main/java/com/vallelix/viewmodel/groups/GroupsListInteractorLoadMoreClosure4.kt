/*
 * Catch-style handler that passes the caught Throwable downstream as a GroupsListResult.Error
 * value.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorLoadMoreClosure4 : suspend (FlowCollector<GroupsListResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupsListResult>, e: Throwable) {
        collector.emit(GroupsListResult.Error(e))
    }
}
