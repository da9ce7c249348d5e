package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector

// On failure: clears the in-progress flag for the group, then rethrows the error
internal class GroupNotificationSettingsInteractorHandleConfiguringNotificationClosure5(
    private val groupEid: String,
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<Unit>,
        e: Throwable
    ) {
        // Clears the flag before rethrowing so a failed request doesn't leave the group marked in
        // progress; downstream still sees the error.
        handleConfiguringNotificationUpdateNotificationRequestsInProgress(interactor, groupEid, false)
        throw e
    }
}
