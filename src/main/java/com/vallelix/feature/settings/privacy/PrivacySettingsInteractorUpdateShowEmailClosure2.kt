/*
 * Emits IsEmailShowUpdated carrying the action's isShow value, so enabled matches the requested
 * visibility. For instance, isShow false gives enabled = false.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacySettingsInteractorUpdateShowEmailClosure2(
    private val action: PrivacySettingsAction.UpdateShowEmail
) : suspend (FlowCollector<PrivacySettingsResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PrivacySettingsResult>) {
        collector.emit(PrivacySettingsResult.IsEmailShowUpdated(enabled = action.isShow))
    }
}
