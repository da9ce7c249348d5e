/*
 * Emits ContentLoadingFinished into the given collector and ignores the Throwable argument, so the
 * same result goes out whether the cause is null or not.
 */
package com.vallelix.feature.activitycontrol

import kotlinx.coroutines.flow.FlowCollector

internal class LockoutInteractorLoadStatementClosure3 : suspend (FlowCollector<LockoutResult>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<LockoutResult>, cause: Throwable?) {
        collector.emit(LockoutResult.ContentLoadingFinished)
    }
}
