/*
 * Filters an upload flow: collecting it runs the source through UploadFileFilterCollector, which
 * forwards passing items unchanged and drops the rest.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CreateTaskInteractorUploadFileInlinedFilterClosure(private val flow: Flow<UploadModel>) : Flow<UploadModel> {
    override suspend fun collect(collector: FlowCollector<UploadModel>) {
        flow.collect(UploadFileFilterCollector(collector))
    }
}
