/*
 * Turns each Unit signal from the upstream trigger into the repository's current privacy level by
 * wrapping the downstream collector in a PrivacyLevelFlowCollector.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.api.response.DeviceResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacyLevelFlow(
    private val upstream: Flow<Unit>,
    private val repository: SettingsRepository
) : Flow<DeviceResponse.PrivacyLevel> {

    /**
     * Each collector starts its own upstream collection and gets its own wrapper.
     */
    override suspend fun collect(collector: FlowCollector<DeviceResponse.PrivacyLevel>) = upstream.collect(
        PrivacyLevelFlowCollector(collector, repository)
    )

}
