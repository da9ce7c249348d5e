/*
 * Marks requests for one group as in progress.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

/**
 * Its signature fits a start block; it emits nothing.
 */
internal class GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure2(
    private val groupEid: String,
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // This is set to true here and set back to false by the matching completion closure.
        interactor.updateNotificationRequestsInProgress(groupEid, true)
    }
}
