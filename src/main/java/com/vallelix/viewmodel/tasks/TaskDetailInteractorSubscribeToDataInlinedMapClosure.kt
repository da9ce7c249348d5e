/*
 * Exposes a flow of feature toggle models as a boolean flow that carries only each model's tags
 * flag.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TaskDetailInteractorSubscribeToDataInlinedMapClosure(
    private val flow: Flow<FeatureToggleModel>
) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // This is cold, so every collect call collects the source flow again.
        flow.collect(TagsEnabledCollector(collector))
    }
}
