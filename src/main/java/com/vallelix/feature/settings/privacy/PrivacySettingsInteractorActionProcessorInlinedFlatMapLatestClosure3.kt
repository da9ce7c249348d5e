/*
 * Maps an UpdateShowEmail action onto PrivacySettingsInteractor.updateShowEmail and streams its
 * results to the given collector.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PrivacySettingsInteractorActionProcessorInlinedFlatMapLatestClosure3(private val interactor: PrivacySettingsInteractor) :
    suspend (FlowCollector<PrivacySettingsResult>, PrivacySettingsAction.UpdateShowEmail) -> Unit {
    override suspend operator fun invoke(
        collector: FlowCollector<PrivacySettingsResult>,
        email: PrivacySettingsAction.UpdateShowEmail
    ) {
        // The whole action is handed on, not a field of it. emitAll suspends until the update flow
        // finishes, so the results keep their order.
        collector.emitAll(interactor.updateShowEmail(email))
    }
}
