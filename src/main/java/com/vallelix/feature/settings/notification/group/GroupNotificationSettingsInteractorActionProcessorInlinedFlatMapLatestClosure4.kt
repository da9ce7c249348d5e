/*
 * Maps a DisableNotification action to the interactor's disableNotification flow and re-emits all
 * of that flow's results into the given collector.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>, GroupNotificationSettingsAction.DisableNotification) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, notification: GroupNotificationSettingsAction.DisableNotification) {
        val flow = interactor.disableNotification(notification)
        // Because emitAll collects the whole flow, invoke stays suspended until the disable flow
        // finishes or fails.
        collector.emitAll(flow)
    }
}
