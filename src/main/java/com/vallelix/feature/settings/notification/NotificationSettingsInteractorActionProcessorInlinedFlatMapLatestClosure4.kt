/*
 * Given a ChangePrivacyLevel action, emits every value of the flow from
 * interactor.changePrivacyLevel into the collector, suspending until that flow completes.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NotificationSettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: NotificationSettingsInteractor,
) : suspend (FlowCollector<Any?>, NotificationSettingsAction.ChangePrivacyLevel) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, level: NotificationSettingsAction.ChangePrivacyLevel) {
        // An exception from the privacy flow is not caught here and reaches the caller.
        collector.emitAll(interactor.changePrivacyLevel(level))
    }
}
