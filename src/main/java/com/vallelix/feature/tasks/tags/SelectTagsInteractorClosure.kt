/*
 * A cold flow that, each time it is collected, collects the upstream strings and emits the fixed
 * tag list filtered and sorted by SortedTagsCollector for every string.
 */
package com.vallelix.feature.tasks.tags

import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class SelectTagsInteractorClosure(
    private val upstream: Flow<String>,
    private val tagList: List<TagModel>,
    private val interactor: SelectTagsInteractor
) : Flow<List<TagModel>> {

    override suspend fun collect(collector: FlowCollector<List<TagModel>>) {
        upstream.collect(
            SortedTagsCollector(collector, tagList, interactor)
        )
    }
}
