/*
 * Turns a LoadMore action into the results of the interactor's loadMore flow and forwards each of
 * those results to the given collector.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>, GroupNotificationSettingsAction.LoadMore) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, more: GroupNotificationSettingsAction.LoadMore) {
        val flow = interactor.loadMore(more)
        // emitAll suspends until the loadMore flow completes, so invoke returns only after its
        // last result is emitted.
        collector.emitAll(flow)
    }
}
