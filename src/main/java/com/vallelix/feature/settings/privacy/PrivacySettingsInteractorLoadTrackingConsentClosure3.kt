package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlinx.coroutines.flow.FlowCollector

/**
 * The nullable cause lets this run both after success, when null, and after a failure.
 */
internal class PrivacySettingsInteractorLoadTrackingConsentClosure3 :
    suspend (FlowCollector<PrivacySettingsResult>, Throwable?) -> Unit {
    // The cause is ignored; loading is reported as finished either way.
    override suspend operator fun invoke(collector: FlowCollector<PrivacySettingsResult>, e: Throwable?) {
        collector.emit(
            PrivacySettingsResult.LoadingFinished
        )
    }
}
