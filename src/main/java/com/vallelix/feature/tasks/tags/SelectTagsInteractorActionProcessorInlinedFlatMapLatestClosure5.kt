package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards a SearchTags action to the interactor and emits the resulting flow.
internal class SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, SelectTagsAction.SearchTags) -> Unit {

    /**
     * searchTags receives the whole action, and its results pass through unchanged; this call
     * suspends until that flow completes.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        searchTags: SelectTagsAction.SearchTags,
    ) = collector.emitAll(
        flow = interactor.searchTags(searchTags),
    )
}
