/*
 * Suspend function object that emits a single ContentLoadingStarted result into the given
 * collector and takes no other input.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector

internal class LockoutInteractorLoadStatementClosure2 : suspend (FlowCollector<LockoutResult>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult>) {
        collector.emit(LockoutResult.ContentLoadingStarted)
    }
}
