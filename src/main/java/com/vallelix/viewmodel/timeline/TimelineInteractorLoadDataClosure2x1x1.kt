/*
 * Wraps a LoadMore action so that the interactor's timeline load for it can be started later as a
 * no-argument function.
 */
package com.vallelix.viewmodel.timeline

import kotlinx.coroutines.flow.Flow

internal class TimelineInteractorLoadDataClosure2x1x1(
    private val interactor: TimelineInteractor,
    private val action: TimelineAction.LoadMore
) : () -> Flow<TimelineResult> {
    override operator fun invoke(): Flow<TimelineResult> = interactor.loadTimeline(action)
}
