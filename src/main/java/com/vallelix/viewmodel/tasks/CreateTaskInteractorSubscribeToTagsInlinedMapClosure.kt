package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorSubscribeToTagsInlinedMapClosure(private val flow: Flow<List<String?>?>) : Flow<CreateTaskResult.SelectedTags> {
    override suspend fun collect(collector: FlowCollector<CreateTaskResult.SelectedTags>) {
        flow.collect(TagsMapCollector(collector))
    }
}
