/*
 * Suspend function object that, given a ReadStatement action, forwards every result of the
 * interactor's readStatement flow into the supplied collector.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LockoutInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: LockoutInteractor
) : suspend (FlowCollector<LockoutResult>, LockoutAction.ReadStatement) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult>, action: LockoutAction.ReadStatement) {
        // emitAll suspends until the inner flow completes, and any exception from that flow
        // propagates to the caller.
        collector.emitAll(interactor.readStatement(action))
    }
}
