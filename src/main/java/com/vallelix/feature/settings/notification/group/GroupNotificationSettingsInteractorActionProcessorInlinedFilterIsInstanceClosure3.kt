/*
 * Filters the action stream down to requests to enable notifications, typed so that callers need
 * no cast.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [GroupNotificationSettingsAction.EnableNotification] actions.
 */
class GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure3(
    private val flow: Flow<GroupNotificationSettingsAction>
) : Flow<GroupNotificationSettingsAction.EnableNotification> {

    override suspend fun collect(collector: FlowCollector<GroupNotificationSettingsAction.EnableNotification>) {
        flow.collect { action ->
            if (action is GroupNotificationSettingsAction.EnableNotification) {
                // The is-check smart-casts the action, so it can be emitted as the narrower type;
                // the upstream waits while the collector handles it.
                collector.emit(action)
            }
        }
    }
}
