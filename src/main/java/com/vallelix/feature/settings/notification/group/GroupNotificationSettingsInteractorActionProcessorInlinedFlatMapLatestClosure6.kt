/*
 * Handles a LoadTitle action by collecting the interactor's loadTitle flow and passing each title
 * result on to the supplied collector.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure6(
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>, GroupNotificationSettingsAction.LoadTitle) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, title: GroupNotificationSettingsAction.LoadTitle) {
        // also just hands the flow to emitAll; its returned value is discarded because invoke
        // returns Unit.
        interactor.loadTitle(title).also { flow ->
            collector.emitAll(flow)
        }
    }
}
