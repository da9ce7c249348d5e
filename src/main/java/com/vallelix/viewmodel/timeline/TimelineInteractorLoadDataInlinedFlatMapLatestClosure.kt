/*
 * Runs for each Boolean from upstream, ignores that value, and forwards every result of either the
 * restricted-timeline check or a plain timeline load into the collector.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

class TimelineInteractorLoadDataInlinedFlatMapLatestClosure(
    private val action: TimelineAction.LoadMore,
    private val interactor: TimelineInteractor
) : suspend (FlowCollector<TimelineResult>, Boolean) -> Unit {
    // The user's own timeline goes through the restricted timeline check first.
    override suspend fun invoke(
        collector: FlowCollector<TimelineResult>,
        value: Boolean
    ) =
        collector.emitAll(if (action.userEid == action.containerEid) {
            // Two null ids also compare equal, so a null userEid with a null containerEid reaches
            // this line and throws NullPointerException.
            interactor.checkForRestrictedTimeline(action.userEid!!)
                .transformLatest(TimelineInteractorClosure2(interactor, action))
        } else {
            // Any container other than the user's own loads directly.
            interactor.loadTimeline(action)
        })
}
