/*
 * Given a Load action, emits every value of the flow from interactor.loadNotificationSettings into
 * the collector, suspending until that flow completes.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: NotificationSettingsInteractor,
) : suspend (FlowCollector<Any?>, NotificationSettingsAction.Load) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, load: NotificationSettingsAction.Load) {
        // An exception from the load flow is not caught here and reaches the caller.
        collector.emitAll(interactor.loadNotificationSettings(load))
    }
}
