/*
 * Emits exactly one GroupsListResult.LeftGroup to the given collector each time it is invoked.
 */
package com.vallelix.viewmodel.groups

import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorLeaveGroupClosure3 : suspend (FlowCollector<GroupsListResult>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<GroupsListResult>) {
        collector.emit(GroupsListResult.LeftGroup)
    }
}
