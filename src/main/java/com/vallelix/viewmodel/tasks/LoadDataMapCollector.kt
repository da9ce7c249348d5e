/*
 * Turns each feature-toggle model into one LoadSuccessful result holding only its tags; nothing
 * else from the model is passed downstream.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.FlowCollector

class LoadDataMapCollector(private val collector: FlowCollector<CreateTaskResult.LoadSuccessful>) : FlowCollector<FeatureToggleModel> {
    override suspend fun emit(value: FeatureToggleModel) {
        collector.emit(CreateTaskResult.LoadSuccessful(value.tags))
    }
}
