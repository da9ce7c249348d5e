/*
 * Given a Subscribe action, emits every value of the flow from interactor.subscribe into the
 * collector, suspending until that flow completes.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: NotificationSettingsInteractor,
) : suspend (FlowCollector<Any?>, NotificationSettingsAction.Subscribe) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, subscribe: NotificationSettingsAction.Subscribe) {
        // An exception from the subscribe flow is not caught here and reaches the caller.
        collector.emitAll(interactor.subscribe(subscribe))
    }
}
