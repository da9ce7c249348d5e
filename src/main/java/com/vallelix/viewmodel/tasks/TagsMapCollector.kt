package com.vallelix.viewmodel.tasks

import kotlinx.coroutines.flow.FlowCollector

class TagsMapCollector(private val collector: FlowCollector<CreateTaskResult.SelectedTags>) : FlowCollector<List<String?>?> {
    override suspend fun emit(value: List<String?>?) {
        collector.emit(CreateTaskResult.SelectedTags(value))
    }
}
