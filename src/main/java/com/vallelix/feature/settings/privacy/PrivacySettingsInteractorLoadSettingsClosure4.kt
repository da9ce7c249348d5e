/*
 * Turns a caught Throwable into two results, and its shape matches a catch handler.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsResult

import kotlinx.coroutines.flow.FlowCollector

@Suppress("FunctionName")
internal class PrivacySettingsInteractorLoadSettingsClosure4 :
    suspend (FlowCollector<PrivacySettingsResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PrivacySettingsResult>, e: Throwable) {
        // The Error carrying e is sent before LoadingFailed, so a consumer sees the cause before
        // the failed state.
        collector.emit(PrivacySettingsResult.Error(e))
        collector.emit(PrivacySettingsResult.LoadingFailed)
    }
}
