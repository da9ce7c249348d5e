/*
 * Requests from the group notification screen: watch and title a collection, page through its
 * groups, or switch one group or all of them.
 */
package com.vallelix.feature.settings.notification.group

sealed class GroupNotificationSettingsAction {
    data class Subscribe(val networkEid: String, val groupsType: GroupsType) : GroupNotificationSettingsAction()
    data class LoadTitle(val networkEid: String, val groupsType: GroupsType) : GroupNotificationSettingsAction()
    /**
     * offset counts the groups already shown and is 0 for a first or new search page; search is
     * empty outside search.
     */
    data class LoadMore(val networkEid: String, val groupsType: GroupsType, val offset: Int, val search: String) : GroupNotificationSettingsAction()
    data class EnableNotification(val networkEid: String, val groupEid: String, val groupsType: GroupsType) : GroupNotificationSettingsAction()
    data class DisableNotification(val networkEid: String, val groupEid: String, val groupsType: GroupsType) : GroupNotificationSettingsAction()
    data class ConfigureAllNotifications(val networkEid: String, val type: GroupsType, val currentStatus: AllSelectedResult) :
        GroupNotificationSettingsAction()
}
