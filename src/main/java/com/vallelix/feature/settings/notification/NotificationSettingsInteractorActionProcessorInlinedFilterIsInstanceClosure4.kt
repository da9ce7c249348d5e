/*
 * Each collection of this flow collects the upstream anew through a
 * ChangePrivacyLevelFilterCollector, so the given collector receives only ChangePrivacyLevel
 * actions, in upstream order.
 */
package com.vallelix.feature.settings.notification

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NotificationSettingsInteractorActionProcessorInlinedFilterIsInstanceClosure4(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ChangePrivacyLevelFilterCollector(collector))
    }
}
