/*
 * Emits a single LoadingStarted result to whatever collector it is invoked with. It holds no
 * state, so one instance can be reused.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacySettingsInteractorLoadTrackingConsentClosure2 :
    suspend (FlowCollector<PrivacySettingsResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PrivacySettingsResult>) {
        collector.emit(
            PrivacySettingsResult.LoadingStarted
        )
    }
}
