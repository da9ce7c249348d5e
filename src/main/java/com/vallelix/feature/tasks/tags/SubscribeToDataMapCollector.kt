package com.vallelix.feature.tasks.tags

import kotlinx.coroutines.flow.FlowCollector

// Maps each (tags, selected tags) pair to a LoadingSucceeded result.
internal class SubscribeToDataMapCollector(
    private val collector: FlowCollector<SelectTagsResult.LoadingSucceeded>,
) : FlowCollector<Pair<List<Tag>, Set<Tag>>> {

    override suspend fun emit(
        value: Pair<List<Tag>, Set<Tag>>,
    ) = collector.emit(
        value = SelectTagsResult.LoadingSucceeded(
            tags = value.first,
            preSelectedTags = value.second.toList(),
        ),
    )
}
