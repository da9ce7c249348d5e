/*
 * Acts as a failure handler for a flow of settings results, turning the caught throwable into an
 * ordinary Error value that downstream collectors get through emit, without rethrowing it.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

// On failure: emits the error as a result
internal class GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure7 :
    suspend (FlowCollector<GroupNotificationSettingsResult>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<GroupNotificationSettingsResult>,
        e: Throwable
    ) {
        collector.emit(GroupNotificationSettingsResult.Error(e))
    }
}
