/*
 * Narrows the settings action stream to one subtype, so a downstream handler sees only load-more
 * requests.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes on only the [GroupNotificationSettingsAction.LoadMore] actions.
 */
class GroupNotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure(
    private val flow: Flow<GroupNotificationSettingsAction>
) : Flow<GroupNotificationSettingsAction.LoadMore> {

    override suspend fun collect(collector: FlowCollector<GroupNotificationSettingsAction.LoadMore>) {
        // Each collect call restarts the upstream, and other actions are dropped silently; emit
        // suspends the upstream until the downstream consumer has handled the action.
        flow.collect { action ->
            if (action is GroupNotificationSettingsAction.LoadMore) {
                collector.emit(action)
            }
        }
    }
}
