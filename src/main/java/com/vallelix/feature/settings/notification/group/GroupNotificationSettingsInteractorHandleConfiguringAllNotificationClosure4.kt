/*
 * Undoes the all-selected change for a type when the work fails, then lets the error go on.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Its signature fits a flow catch handler: a collector plus the caught Throwable.
 */
internal class GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure4(
    private val type: GroupsCollectionType,
    private val interactor: GroupNotificationSettingsInteractor,
    private val currentStatus: AllSelectedResult
) : suspend (FlowCollector<Unit>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>, it: Throwable) {
        interactor.rollback(currentStatus, type)
        // The rethrow keeps the failure visible downstream after the rollback. If rollback itself
        // throws, that exception replaces this one.
        throw it
    }
}
