/*
 * Applies the all-selected change for a type and then sets every individual entry to the requested
 * enabled state.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.GroupsCollectionType
import kotlinx.coroutines.flow.FlowCollector

internal class GroupNotificationSettingsInteractorHandleConfiguringAllNotificationClosure3(
    private val type: GroupsCollectionType,
    private val interactor: GroupNotificationSettingsInteractor,
    private val currentStatus: AllSelectedResult,
    private val isEnable: Boolean
) : suspend (FlowCollector<Unit>) -> Unit {
    /**
     * It emits nothing to the collector.
     */
    override suspend fun invoke(collector: FlowCollector<Unit>) {
        // The all-selected status is updated first, then the individual entries follow.
        interactor.updateAllSelected(currentStatus, type)
        interactor.selectAllIndividuals(isEnable, type)
    }
}
