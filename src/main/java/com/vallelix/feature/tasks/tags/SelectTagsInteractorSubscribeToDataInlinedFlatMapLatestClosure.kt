package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emitAll

// Combines each new list of tags with the current search term and emits the result.
internal class SelectTagsInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: SelectTagsInteractor,
) : suspend (FlowCollector<List<TagModel>>, List<TagModel>) -> Unit {

    /**
     * searchTerm is passed as a read-only StateFlow view, which always holds a current value;
     * emitAll suspends until the combined flow completes.
     */
    override suspend operator fun invoke(
        collector: FlowCollector<List<TagModel>>,
        selectedTags: List<TagModel>,
    ) = collector.emitAll(
        flow = SelectTagsInteractorClosure(
            interactor.searchTerm.asStateFlow(),
            selectedTags,
            interactor,
        ),
    )
}
