/*
 * Turns a failure into two results in a fixed order: ContentError carrying the throwable, then
 * ContentLoadingFinished, so a consumer sees the error before loading ends.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector

internal class LockoutInteractorLoadStatementClosure4 : suspend (FlowCollector<LockoutResult>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult>, throwable: Throwable) {
        collector.emit(LockoutResult.ContentError(throwable))
        collector.emit(LockoutResult.ContentLoadingFinished)
    }
}
