package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll

// Combines each new list of tags with the current search term and emits the result.
internal class SelectTagsInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<SelectTagsResult>, List<Tag>) -> Unit {

    override suspend operator fun invoke(
        collector: FlowCollector<SelectTagsResult>,
        selectedTags: List<Tag>,
    ) = collector.emitAll(
        flow = SelectTagsInteractorClosure(
            interactor.searchTerm.asStateFlow(),
            selectedTags,
            interactor,
        ),
    )
}
