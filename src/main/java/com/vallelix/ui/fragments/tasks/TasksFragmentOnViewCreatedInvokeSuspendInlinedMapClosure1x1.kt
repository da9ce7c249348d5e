/*
 * Wraps a feature toggle flow as a cold Boolean flow.
 */
package com.vallelix.ui.fragments.tasks

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Maps feature toggles to their task permission flag
class TasksFragmentOnViewCreatedInvokeSuspendInlinedMapClosure1x1(
    private val upstream: Flow<FeatureToggleModel>
) : Flow<Boolean> {
    /**
     * Each collect starts a fresh upstream collection, and the wrapping collector converts every
     * toggle to its task permission before the caller receives it.
     */
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(
            TasksFragmentFeatureToggleCollector(
                collector = collector
            )
        )
    }
}
