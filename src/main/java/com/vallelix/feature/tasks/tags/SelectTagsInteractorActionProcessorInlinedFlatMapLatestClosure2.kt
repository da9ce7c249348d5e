/*
 * Wraps the interactor's subscribeToData call as a suspend function of (collector, action), so
 * whatever drives the actions can pipe each action's results into its collector.
 */
package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards a SubscribeToData action to the interactor and emits the resulting flow.
internal class SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure2(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, SelectTagsAction.SubscribeToData) -> Unit {

    /**
     * Suspends until the interactor's flow completes, forwarding results in their order;
     * cancelling the calling coroutine stops that collection.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        subscribe: SelectTagsAction.SubscribeToData,
    ) = collector.emitAll(
        flow = interactor.subscribeToData(subscribe),
    )
}
