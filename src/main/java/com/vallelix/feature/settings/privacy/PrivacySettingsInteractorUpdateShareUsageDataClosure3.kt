/*
 * On failure, emits Error with the throwable, then IsShareUsageDataUpdated with the opposite of
 * the action's isChecked.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacySettingsInteractorUpdateShareUsageDataClosure3(
    private val action: PrivacySettingsAction.UpdateShareUsageData
) : suspend (FlowCollector<PrivacySettingsResult>, Throwable) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<PrivacySettingsResult>, e: Throwable) {
        // Error goes out first. Then, for isChecked true, the result carries enabled = false.
        collector.emit(PrivacySettingsResult.Error(e))
        // Revert the toggle to its previous state
        collector.emit(
            PrivacySettingsResult.IsShareUsageDataUpdated(enabled = !action.isChecked)
        )
    }
}
