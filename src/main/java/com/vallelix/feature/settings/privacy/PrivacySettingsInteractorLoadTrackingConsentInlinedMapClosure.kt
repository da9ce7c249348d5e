/*
 * Wraps a flow of toggle and user pairs as a flow of results. Collecting it collects the source
 * through a TrackingConsentCollector, which turns each pair into one result. Nothing runs until
 * collect is called.
 */
package com.vallelix.feature.settings.privacy

import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import com.vallelix.viewmodel.privacy.PrivacySettingsResult
import kotlin.Pair
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacySettingsInteractorLoadTrackingConsentInlinedMapClosure(
    private val source: Flow<Pair<FeatureToggleModel, UserModel>>
) : Flow<PrivacySettingsResult> {

    override suspend fun collect(collector: FlowCollector<PrivacySettingsResult>) {
        return source.collect(
            collector = TrackingConsentCollector(collector)
        )
    }
}
