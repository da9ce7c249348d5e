/*
 * For each upstream Boolean, it observes the combined toggles and hands each toggle value,
 * together with that Boolean, to TimelineInteractorClosure5. It then forwards the results.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

/**
 * distinctUntilChanged drops repeated equal toggle values, so an unchanged emission does not
 * cancel and restart the transformLatest work.
 */
class TimelineInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadData
) : suspend (FlowCollector<TimelineResult>, Boolean) -> Unit {
    // Resubscribes whenever the combined feature toggles change.
    override suspend operator fun invoke(
        collector: FlowCollector<TimelineResult>,
        value: Boolean
    ) = collector.emitAll(interactor.featureToggleRepository
        .observeCombinedToggles()
        .distinctUntilChanged()
        .transformLatest(TimelineInteractorClosure5(value, interactor, action)))
}
