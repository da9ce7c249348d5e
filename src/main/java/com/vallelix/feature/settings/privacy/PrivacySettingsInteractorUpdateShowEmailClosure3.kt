/*
 * Supplies the failure handler for one UpdateShowEmail action, as a suspend function of a result
 * collector and a throwable, so that the action's requested value stays on hand when an error
 * arrives.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlinx.coroutines.flow.FlowCollector

// On failure, reports the error and reverts the email visibility toggle.
internal class PrivacySettingsInteractorUpdateShowEmailClosure3(
    private val action: PrivacySettingsAction.UpdateShowEmail
) : suspend (FlowCollector<in PrivacySettingsResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<in PrivacySettingsResult>, e: Throwable) {
        // The Error result goes out first, so the error is reported before the toggle is reverted.
        collector.emit(PrivacySettingsResult.Error(e))
        // Emitting the negated request, for example false after a request of true, makes the
        // reducer set emailStatus back to its state before the toggle.
        collector.emit(PrivacySettingsResult.IsEmailShowUpdated(!action.isShow))
    }
}
