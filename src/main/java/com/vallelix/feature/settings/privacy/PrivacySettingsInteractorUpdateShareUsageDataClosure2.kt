/*
 * Emits IsShareUsageDataUpdated with the action's isChecked value, so the result mirrors the
 * toggle the user set. For example, isChecked true yields enabled = true.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacySettingsInteractorUpdateShareUsageDataClosure2(
    private val action: PrivacySettingsAction.UpdateShareUsageData
) : suspend (FlowCollector<PrivacySettingsResult>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PrivacySettingsResult>) {
        collector.emit(PrivacySettingsResult.IsShareUsageDataUpdated(enabled = action.isChecked))
    }
}
