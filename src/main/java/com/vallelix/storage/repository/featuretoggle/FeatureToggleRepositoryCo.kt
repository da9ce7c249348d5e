/*
 * Holds the latest network feature response in a MutableStateFlow that starts as null, and
 * combines it with the local toggle flow into FeatureToggleModel values. Both sources drop nulls,
 * so the combined flow only emits once each side has a non-null value.
 */
package com.vallelix.storage.repository.featuretoggle

import javax.inject.Inject
import javax.inject.Singleton
import com.vallelix.module.data.model.api.response.FeaturesResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull

@Singleton
class FeatureToggleRepositoryCo @Inject internal constructor(
    private val localFeatureToggleRepository: LocalFeatureToggleRepositoryCo
) {

    private val networkTogglesStorage: MutableStateFlow<FeaturesResponse?> =
        MutableStateFlow(null)

    fun observeCombinedToggles(): Flow<FeatureToggleModel> {
        return localFeatureToggleRepository.observe().filterNotNull()
            .combine(observeNetworkToggles()) { local, network ->
                FeatureToggleModel.getCombinedToggles(network, local)
            }
    }

    fun observeNetworkToggles(): Flow<FeaturesResponse> {
        return networkTogglesStorage.asSharedFlow().filterNotNull()
    }

    fun saveNetworkToggles(features: FeaturesResponse) {
        // On a MutableStateFlow tryEmit never fails, and a value equal to the current one is not
        // emitted again to collectors.
        networkTogglesStorage.tryEmit(features)
    }

    fun areNetworkTogglesAvailable(): Boolean {
        return networkTogglesStorage.value != null
    }
}
