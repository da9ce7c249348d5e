/*
 * Turns a LoadData action into the results of PrivacySettingsInteractor.loadTrackingConsent and
 * forwards them to the given collector.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure2(private val interactor: PrivacySettingsInteractor) :
    suspend (FlowCollector<PrivacySettingsResult>, PrivacySettingsAction.LoadData) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<PrivacySettingsResult>,
        data: PrivacySettingsAction.LoadData
    ) {
        // The LoadData value is not read here. emitAll forwards every consent result in order and
        // returns when that flow completes.
        collector.emitAll(interactor.loadTrackingConsent())
    }
}
