/*
 * Answers each trigger signal with the privacy level stored at that moment.
 */
package com.vallelix.storage.repository

import com.vallelix.module.data.model.api.response.DeviceResponse
import kotlinx.coroutines.flow.FlowCollector

internal class PrivacyLevelFlowCollector(
    private val downstream: FlowCollector<DeviceResponse.PrivacyLevel>,
    private val repository: SettingsRepository
) : FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Reads the volatile field, so it emits the latest saved level.
        downstream.emit(repository.privacyLevelStorage)
    }

}
