/*
 * Hands the restriction and a load built from the same interactor and LoadMore action to
 * returnRestrictedOr, and emits every result of the flow it returns.
 */
package com.vallelix.viewmodel.timeline

import com.gojuno.koptional.Optional
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/** A restricted user timeline reports its restriction instead of loading. */
class TimelineInteractorClosure2(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadMore,
) : suspend (FlowCollector<TimelineResult>, Optional<TimelineRestriction>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<TimelineResult>, restriction: Optional<TimelineRestriction>) =
        collector.emitAll(interactor.returnRestrictedOr(restriction, TimelineInteractorLoadDataClosure2x1x1(interactor, action)))
}
