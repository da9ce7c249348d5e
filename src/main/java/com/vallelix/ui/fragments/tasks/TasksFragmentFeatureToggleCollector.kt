/*
 * Forwards each emitted feature toggle downstream as just its task permission flag, suspending
 * while the downstream collector handles it.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector

class TasksFragmentFeatureToggleCollector(
    private val collector: FlowCollector<Boolean>
) : FlowCollector<FeatureToggleModel> {
    override suspend fun emit(value: FeatureToggleModel) {
        collector.emit(value.taskPermission)
    }
}
