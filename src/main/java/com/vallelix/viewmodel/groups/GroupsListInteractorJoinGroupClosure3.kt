/*
 * Emits exactly one result for a join: a membership request when the group is PRIVATE or
 * RESTRICTED, and otherwise an immediate join.
 */
package com.vallelix.viewmodel.groups

import com.vallelix.module.data.model.domain.GroupType
import kotlinx.coroutines.flow.FlowCollector

internal class GroupsListInteractorJoinGroupClosure3(
    private val action: GroupsListAction.JoinGroup
) : suspend (FlowCollector<GroupsListResult>) -> Unit {

    override suspend operator fun invoke(collector: FlowCollector<GroupsListResult>) {
        // Only those two GroupType values yield RequestedMembershipGroup, and every other
        // groupType falls through to JoinedGroup.
        collector.emit(
            if (action.groupType == GroupType.PRIVATE ||
                action.groupType == GroupType.RESTRICTED
            ) {
                GroupsListResult.RequestedMembershipGroup
            } else {
                GroupsListResult.JoinedGroup
            }
        )
    }
}
