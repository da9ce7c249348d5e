/*
 * Emits the loading-start marker once per invocation, with no captured state and no other work.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

// Emits LoadingStarted
internal class GroupNotificationSettingsInteractorLoadMoreClosure5 :
    suspend (FlowCollector<GroupNotificationSettingsResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>) {
        collector.emit(GroupNotificationSettingsResult.LoadingStarted)
    }
}
