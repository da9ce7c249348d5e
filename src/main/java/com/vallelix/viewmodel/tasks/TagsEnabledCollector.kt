/*
 * Adapts a boolean collector to receive feature toggle models, forwarding only the tags flag of
 * each model it is given.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector

class TagsEnabledCollector(private val collector: FlowCollector<Boolean>) : FlowCollector<FeatureToggleModel> {

    override suspend fun emit(value: FeatureToggleModel) {
        collector.emit(value.tags)
    }
}
