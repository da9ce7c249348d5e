/*
 * Marks the given type as in progress before any value is emitted.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Its signature fits a start block: it receives the collector but emits nothing.
 */
internal class GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure2(
    private val type: GroupsCollectionType,
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // The collector is unused; only the interactor's state changes.
        interactor.makeInProgress(type)
    }
}
