/*
 * Wraps each received tag list as is, even when empty, in one SelectedTags result for the
 * downstream collector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.FlowCollector

class TagsMapCollector(private val collector: FlowCollector<CreateTaskResult.SelectedTags>) : FlowCollector<List<TagModel>> {
    override suspend fun emit(value: List<TagModel>) {
        collector.emit(CreateTaskResult.SelectedTags(value))
    }
}
