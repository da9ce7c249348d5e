/*
 * Turns a caught Throwable into an Error result.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

internal class GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure6 :
    suspend (FlowCollector<GroupNotificationSettingsResult>, Throwable) -> Unit {
    /**
     * It emits the Error result and does not rethrow, so this block passes no exception
     * downstream.
     */
    override suspend fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, it: Throwable) {
        collector.emit(GroupNotificationSettingsResult.Error(it))
    }
}
