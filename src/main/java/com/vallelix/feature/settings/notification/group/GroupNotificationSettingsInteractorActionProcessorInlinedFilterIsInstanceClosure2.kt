/*
 * Narrows the settings action stream to subscribe requests, keeping their original order.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [GroupNotificationSettingsAction.Subscribe] actions.
 */
class GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure2(
    private val flow: Flow<GroupNotificationSettingsAction>
) : Flow<GroupNotificationSettingsAction.Subscribe> {

    override suspend fun collect(collector: FlowCollector<GroupNotificationSettingsAction.Subscribe>) {
        // The upstream is collected afresh on every collect call; other actions are skipped, and
        // an exception from the upstream or the collector ends collection.
        flow.collect { action ->
            if (action is GroupNotificationSettingsAction.Subscribe) {
                collector.emit(action)
            }
        }
    }
}
