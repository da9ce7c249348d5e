/*
 * Suspend function object that, given a LoadStatement action, forwards every result of the
 * interactor's loadStatement flow into the supplied collector.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LockoutInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: LockoutInteractor
) : suspend (FlowCollector<LockoutResult>, LockoutAction.LoadStatement) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult>, action: LockoutAction.LoadStatement) {
        // emitAll suspends until the inner flow completes, and any exception from that flow
        // propagates to the caller.
        collector.emitAll(interactor.loadStatement(action))
    }
}
