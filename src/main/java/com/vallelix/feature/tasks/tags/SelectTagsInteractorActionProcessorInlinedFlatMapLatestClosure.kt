package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards a LoadTags action to the interactor and emits the resulting flow.
internal class SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, SelectTagsAction.LoadTags) -> Unit {

    /**
     * emitAll suspends until the interactor's flow completes, so the collector receives every
     * LoadTags result in order.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        loadTags: SelectTagsAction.LoadTags,
    ) = collector.emitAll(
        flow = interactor.loadTags(loadTags),
    )
}
