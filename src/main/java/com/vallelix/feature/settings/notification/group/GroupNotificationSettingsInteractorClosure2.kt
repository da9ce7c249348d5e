/*
 * Turns each loaded combination of group pairs, a string set and per-type notification states into
 * one items-loaded result tied to the groups type of the subscribe action.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupModel
import com.vallelix.module.data.model.domain.LocalizedGroupType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each loaded triple of groups, subscriptions and notification states to an [GroupNotificationSettingsResult.ItemsLoaded].
 */
class GroupNotificationSettingsInteractorClosure2(
    private val flow: Flow<Triple<List<Pair<GroupModel, GroupsType>>, Set<String>, Map<GroupsType, AllSelectedResult>>>,
    private val action: GroupNotificationSettingsAction.Subscribe,
    private val localizedGroupType: LocalizedGroupType?
) : Flow<GroupNotificationSettingsResult> {

    override suspend fun collect(collector: FlowCollector<GroupNotificationSettingsResult>) {
        // Only the state for the action's groups type is read from the map, and a missing key
        // gives null. For example, a map that holds states only for other types still yields the
        // action's groups type paired with null. The other values pass through as they are.
        flow.collect { (groups, subscriptions, notificationStatesByGroupType) ->
            collector.emit(
                GroupNotificationSettingsResult.ItemsLoaded(
                    groups,
                    subscriptions,
                    action.groupsType to notificationStatesByGroupType[action.groupsType],
                    localizedGroupType
                )
            )
        }
    }
}
