/*
 * Maps a feature-toggle flow to LoadSuccessful results: collecting it runs the source through
 * LoadDataMapCollector, giving one result per model that carries its tags.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorLoadDataInlinedMapClosure(private val flow: Flow<FeatureToggleModel>) : Flow<CreateTaskResult.LoadSuccessful> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult.LoadSuccessful>) {
        flow.collect(LoadDataMapCollector(collector))
    }
}
