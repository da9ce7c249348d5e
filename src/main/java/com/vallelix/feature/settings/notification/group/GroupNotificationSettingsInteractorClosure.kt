package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Pairs every loaded group with the groups type of the subscribe action and emits the result as one list.
 */
class GroupNotificationSettingsInteractorClosure(
    private val action: GroupNotificationSettingsAction.Subscribe
) : suspend (FlowCollector<List<Pair<GroupModel, GroupsType>>>, List<GroupModel>) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<List<Pair<GroupModel, GroupsType>>>,
        groups: List<GroupModel>
    ) {
        // Always emits exactly one list, which is empty when groups is empty. Example: groups [a,
        // b] with type T emit [(a, T), (b, T)].
        collector.emitAll(flowOf(groups.map { it to action.groupsType }))
    }
}
