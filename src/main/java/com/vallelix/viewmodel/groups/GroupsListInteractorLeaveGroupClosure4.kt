/*
 * Converts a caught Throwable into a single GroupsListResult.Error, so that a failure reaches the
 * collector as an ordinary result.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorLeaveGroupClosure4 : suspend (FlowCollector<GroupsListResult>, Throwable) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<GroupsListResult>, e: Throwable) {
        collector.emit(GroupsListResult.Error(e))
    }
}
