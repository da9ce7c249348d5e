/*
 * Given a ChangeSetting action, emits every value of the flow from interactor.changeSetting into
 * the collector, suspending until that flow completes.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: NotificationSettingsInteractor,
) : suspend (FlowCollector<Any?>, NotificationSettingsAction.ChangeSetting) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, setting: NotificationSettingsAction.ChangeSetting) {
        // An exception from the change flow is not caught here and reaches the caller.
        collector.emitAll(interactor.changeSetting(setting))
    }
}
