package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards a SelectTag action to the interactor and emits the resulting flow.
internal class SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, SelectTagsAction.SelectTag) -> Unit {

    /**
     * Results reach the collector in the interactor's order, and this call returns only after the
     * selectTag flow completes.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        selectTag: SelectTagsAction.SelectTag,
    ) = collector.emitAll(
        flow = interactor.selectTag(selectTag),
    )
}
