/*
 * Maps a flow of tag lists to SelectedTags results: collecting it runs the source through
 * TagsMapCollector, giving one result per emitted list.
 */
package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.Flow
import com.vallelix.module.data.model.domain.TagModel
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorSubscribeToTagsInlinedMapClosure(private val flow: Flow<List<TagModel>>) : Flow<CreateTaskResult.SelectedTags> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult.SelectedTags>) {
        flow.collect(TagsMapCollector(collector))
    }
}
