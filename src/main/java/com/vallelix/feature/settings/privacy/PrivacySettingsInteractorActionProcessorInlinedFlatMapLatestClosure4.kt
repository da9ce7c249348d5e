/*
 * Maps an UpdateShareUsageData action onto PrivacySettingsInteractor.updateShareUsageData and
 * streams every result to the given collector.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure4(private val interactor: PrivacySettingsInteractor) :
    suspend (FlowCollector<PrivacySettingsResult>, PrivacySettingsAction.UpdateShareUsageData) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<PrivacySettingsResult>,
        data: PrivacySettingsAction.UpdateShareUsageData
    ) {
        // emitAll collects the interactor's flow in this coroutine, so any exception it throws
        // reaches the caller of invoke instead of being turned into a result here.
        collector.emitAll(interactor.updateShareUsageData(data))
    }
}
