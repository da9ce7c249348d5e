/*
 * Builds one pipeline per localized group type. Groups observed from the repository are mapped per
 * emission, joined with the shared in-progress request state and the all-selected holder's flow,
 * and then turned into results. The interactor's repository, state flow and holder are shared by
 * every invocation.
 */
package com.vallelix.feature.settings.notification.group

import com.vallelix.module.data.model.domain.LocalizedGroupType
import com.vallelix.util.combineLatestWithTriple
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * For each localized group type, switches to the combined stream of groups,
 * in-progress notification requests and the "all selected" state.
 */
class GroupNotificationSettingsInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: GroupNotificationSettingsInteractor,
    private val action: GroupNotificationSettingsAction.Subscribe,
) : suspend (FlowCollector<GroupNotificationSettingsResult>, LocalizedGroupType?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<GroupNotificationSettingsResult>,
        type: LocalizedGroupType?,
    ) {
        // The first distinctUntilChanged keeps identical group emissions from restarting the
        // latest-only transform. The second drops equal mapped values before they are joined with
        // the request and selection streams.
        val combined = interactor.groupRepository.observeGroupsCo(action.groupsType)
            .distinctUntilChanged()
            .transformLatest(GroupNotificationSettingsInteractorClosure(action))
            .distinctUntilChanged()
            .combineLatestWithTriple(
                interactor.configureNotificationRequestsInProgress.asStateFlow(),
                interactor.groupAllSelectedHolder.getAllSelectedFlow(),
            )
        // emitAll forwards every result and suspends this call until the wrapped flow completes or
        // the collecting coroutine is cancelled. The trailing distinctUntilChanged skips
        // consecutive equal results.
        collector.emitAll(
            GroupNotificationSettingsInteractorClosure2(combined, action, type)
                .distinctUntilChanged(),
        )
    }
}
