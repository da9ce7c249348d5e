/*
 * Maps a Subscribe action to the interactor's subscribeToData flow, relaying every result it
 * produces to the supplied collector in order.
 */
package com.vallelix.feature.settings.notification.group

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class GroupNotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: GroupNotificationSettingsInteractor
) : suspend (FlowCollector<GroupNotificationSettingsResult>, GroupNotificationSettingsAction.Subscribe) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<GroupNotificationSettingsResult>, subscribe: GroupNotificationSettingsAction.Subscribe) {
        val flow = interactor.subscribeToData(subscribe)
        // Collection suspends here for as long as the subscription flow keeps emitting; invoke
        // returns only after it completes.
        collector.emitAll(flow)
    }
}
