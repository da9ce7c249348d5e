package com.vallelix.viewmodel.timeline

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** The timeline's data under the current feature toggles, when the user may see it. */
class TimelineInteractorClosure5(
    private val hasPermission: Boolean,
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadData,
) : suspend (FlowCollector<TimelineResult>, FeatureToggleModel) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TimelineResult>, toggles: FeatureToggleModel) {
        if (hasPermission) collector.emitAll(interactor.dataWithPermission(action, toggles))
    }
}
