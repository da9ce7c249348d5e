/*
 * Suspend function of a collector and Unit that relays the combined feature toggles, read through
 * the interactor's featureToggleRepositoryCo, into that collector.
 */
package com.vallelix.feature.tasks.sorting

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Each trigger switches to the combined feature toggles.
class TaskSortAndFilterInteractorLoadOptionsInlinedFlatMapLatestClosure(
    private val interactor: TaskSortAndFilterInteractor,
) : suspend (FlowCollector<FeatureToggleModel>, Unit) -> Unit {
    override suspend fun invoke(
        collector: FlowCollector<FeatureToggleModel>,
        unit: Unit,
    ) {
        // Each invocation calls observeCombinedToggles anew and suspends until that flow
        // completes.
        collector.emitAll(interactor.featureToggleRepositoryCo.observeCombinedToggles())
    }
}
