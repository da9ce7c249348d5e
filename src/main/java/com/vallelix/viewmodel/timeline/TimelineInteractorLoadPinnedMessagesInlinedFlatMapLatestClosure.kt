/*
 * For each feature toggle value, it either forwards the pinned-message results built from the
 * interactor's pinned-load check or emits nothing.
 */
package com.vallelix.viewmodel.timeline

import com.vallelix.storage.repository.featuretoggle.FeatureToggleModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.transformLatest

class TimelineInteractorLoadPinnedMessagesInlinedFlatMapLatestClosure(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadData
) : suspend (FlowCollector<TimelineResult>, FeatureToggleModel) -> Unit {
    // Pinned messages are only loaded when the multiple pins feature is enabled.
    override suspend operator fun invoke(
        collector: FlowCollector<TimelineResult>,
        value: FeatureToggleModel
    ) = collector.emitAll(
        if (value.multiplePins) {
            // With transformLatest, a new value from the wrapped check cancels the previous
            // TimelineInteractorClosure4 work before starting it again for that value.
            TimelineInteractorClosure3(
                interactor.shouldLoadPinnedMessages(action.groupEid, action.userEid)
            ).transformLatest(TimelineInteractorClosure4(interactor, action))
        } else {
            // emptyFlow completes at once, so this toggle value adds no results to the collector.
            emptyFlow()
        })
}
