/*
 * Handles a ConfigureAllNotifications action, the same type
 * ConfigureAllNotificationsFilterCollector lets through, by calling the interactor's
 * enableAllNotifications and forwarding every result it emits.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>, GroupNotificationSettingsAction.ConfigureAllNotifications) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, notifications: GroupNotificationSettingsAction.ConfigureAllNotifications) {
        val flow = interactor.enableAllNotifications(notifications)
        // Suspends until the enableAllNotifications flow completes; any exception from that flow
        // propagates out of invoke.
        collector.emitAll(flow)
    }
}
