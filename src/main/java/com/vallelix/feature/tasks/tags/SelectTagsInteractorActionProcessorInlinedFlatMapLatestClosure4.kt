package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Forwards an UnSelectTag action to the interactor and emits the resulting flow.
internal class SelectTagsInteractorActionProcessorInlinedFlatMapLatestClosure4(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, SelectTagsAction.UnSelectTag) -> Unit {

    /**
     * The whole action is passed to unSelectTag, and this call returns only once that flow has
     * finished emitting.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        unselectTag: SelectTagsAction.UnSelectTag,
    ) = collector.emitAll(
        flow = interactor.unSelectTag(unselectTag),
    )
}
