/*
 * Emits whatever throwable it is handed as an Error result on the given collector, so a failure
 * reaches collectors as an ordinary result value.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

internal class GroupNotificationSettingsInteractorSubscribeToDataClosure3 :
    suspend (FlowCollector<GroupNotificationSettingsResult>, Throwable) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<GroupNotificationSettingsResult>,
        e: Throwable,
    ) {
        collector.emit(GroupNotificationSettingsResult.Error(e))
    }
}
