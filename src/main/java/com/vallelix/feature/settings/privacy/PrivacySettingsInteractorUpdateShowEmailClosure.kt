/*
 * Turns an UpdateShowEmail action into a user settings payload and sends it through the
 * interactor's updateUserSettingsUseCase for the action's networkEid. It emits nothing to the
 * collector, whose element type is Unit.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.module.data.model.api.response.UserSettingsResponse
import com.vallelix.viewmodel.privacy.PrivacySettingsAction
import kotlin.Unit
import kotlin.collections.mapOf
import kotlin.to
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacySettingsInteractorUpdateShowEmailClosure(
    private val action: PrivacySettingsAction.UpdateShowEmail,
    private val interactor: PrivacySettingsInteractor
) : suspend (FlowCollector<Unit>) -> Unit {
    override suspend operator fun invoke(collector: FlowCollector<Unit>) {
        // isShow true maps to NETWORK and false maps to ONLY_ME; no other option is produced.
        val privacyEmailOption = if (action.isShow) { // if isChecked -> show to Network
            UserSettingsResponse.PrivacyOption.NETWORK
        } else {
            UserSettingsResponse.PrivacyOption.ONLY_ME
        }

        // The privacy map holds only the PRIMARY_EMAIL entry.
        val payload = UserSettingsResponse(
            privacy = mapOf(
                UserSettingsResponse.PrivacyType.PRIMARY_EMAIL to privacyEmailOption
            )
        )

        // Any exception from executeCo is not caught here.
        interactor
            .updateUserSettingsUseCase
            .executeCo(action.networkEid, payload)
    }
}
