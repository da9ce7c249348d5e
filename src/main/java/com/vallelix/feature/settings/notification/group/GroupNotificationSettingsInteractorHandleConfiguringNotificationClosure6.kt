/*
 * Builds a suspending block that emits exactly one result to whatever collector it receives,
 * choosing between two fixed result objects by the flag captured at construction.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

// Emits NotificationEnabled or NotificationDisabled depending on isEnable
internal class GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure6(
    private val isEnable: Boolean
) : suspend (FlowCollector<GroupNotificationSettingsResult>) -> Unit {
    /**
     * Every call on the same instance emits the same result, because isEnable is fixed when the
     * object is built.
     */
    override suspend fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>) {
        collector.emit(
            if (isEnable) {
                GroupNotificationSettingsResult.NotificationEnabled
            } else {
                GroupNotificationSettingsResult.NotificationDisabled
            }
        )
    }
}
