/*
 * Sits between an upstream flow of pairs and a downstream collector, forwarding exactly one result
 * per pair, in arrival order.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.FlowCollector

// Maps each (tags, selected tags) pair to a LoadingSucceeded result.
internal class SubscribeToDataMapCollector(
    private val collector: FlowCollector<SelectTagsResult.LoadingSucceeded>,
) : FlowCollector<Pair<List<TagModel>, Set<String>>> {

    /**
     * The set is copied to a list in its iteration order, so ([a, b], {"x"}) emits tagList [a, b]
     * with ["x"]; an empty set gives an empty list.
     */
    override suspend fun emit(
        value: Pair<List<TagModel>, Set<String>>,
    ) = collector.emit(
        value = SelectTagsResult.LoadingSucceeded(
            tagList = value.first,
            newSelectedTagEidList = value.second.toList(),
        ),
    )
}
