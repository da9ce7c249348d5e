/*
 * Filters the action stream down to requests to disable notifications, without buffering anything.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [GroupNotificationSettingsAction.DisableNotification] actions.
 */
class GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure4(
    private val flow: Flow<GroupNotificationSettingsAction>
) : Flow<GroupNotificationSettingsAction.DisableNotification> {

    override suspend fun collect(collector: FlowCollector<GroupNotificationSettingsAction.DisableNotification>) {
        // Nothing is cached between collections: a second collect runs the upstream again, and an
        // empty upstream finishes with no emissions.
        flow.collect { action ->
            if (action is GroupNotificationSettingsAction.DisableNotification) {
                collector.emit(action)
            }
        }
    }
}
