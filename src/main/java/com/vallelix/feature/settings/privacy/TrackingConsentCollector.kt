/*
 * Sits between a flow of feature toggle and user pairs and a result collector. It turns each pair
 * into exactly one TrackingConsentLoaded and forwards it downstream.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

internal class TrackingConsentCollector(
    private val downstream: FlowCollector<PrivacySettingsResult>
) : FlowCollector<Pair<FeatureToggleModel, UserModel>> {
    override suspend fun emit(value: Pair<FeatureToggleModel, UserModel>) {
        val (featureToggleModel, userModel) = value

        // With trackingUsers false, the user's own consent is ignored and NOT_APPLICABLE is sent.
        // With trackingUsers true, userModel.trackingConsent passes through.
        if (featureToggleModel.trackingUsers) {
            PrivacySettingsResult.TrackingConsentLoaded(
                consent = userModel.trackingConsent
            )
        } else {
            PrivacySettingsResult.TrackingConsentLoaded(
                consent = UserModel.TrackingConsent.NOT_APPLICABLE
            )
        }.also {
            downstream.emit(it)
        }
    }
}
