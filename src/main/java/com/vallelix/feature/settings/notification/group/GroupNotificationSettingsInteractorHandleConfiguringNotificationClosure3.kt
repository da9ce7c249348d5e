/*
 * Clears the in-progress flag for one group's notification requests.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

internal class GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure3(
    private val groupEid: String,
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<Unit>, Throwable?) -> Unit {
    /**
     * The nullable cause is ignored, so the flag is reset whether the cause is null or an error.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>, it: Throwable?) {
        interactor.updateNotificationRequestsInProgress(groupEid, false)
    }
}
