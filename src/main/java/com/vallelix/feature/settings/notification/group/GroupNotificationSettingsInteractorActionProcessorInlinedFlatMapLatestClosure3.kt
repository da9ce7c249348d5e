/*
 * Maps an EnableNotification action to the interactor's enableNotification flow and re-emits all
 * of that flow's results into the given collector.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>, GroupNotificationSettingsAction.EnableNotification) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, notification: GroupNotificationSettingsAction.EnableNotification) {
        val flow = interactor.enableNotification(notification)
        // Because emitAll collects the whole flow, invoke stays suspended until the enable flow
        // finishes or fails.
        collector.emitAll(flow)
    }
}
