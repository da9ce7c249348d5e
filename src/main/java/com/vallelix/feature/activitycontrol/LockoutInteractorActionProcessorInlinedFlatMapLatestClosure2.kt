/*
 * Suspend function object that, given an AcceptStatement action, forwards every result of the
 * interactor's acceptActivityControlStatement flow into the supplied collector.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class LockoutInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: LockoutInteractor
) : suspend (FlowCollector<LockoutResult>, LockoutAction.AcceptStatement) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult>, action: LockoutAction.AcceptStatement) {
        // emitAll suspends until the inner flow completes, and any exception from that flow
        // propagates to the caller.
        collector.emitAll(interactor.acceptActivityControlStatement(action))
    }
}
