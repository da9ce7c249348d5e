/*
 * Given an upload id, emits all values of observeUploadByIdCo for that id after they pass through
 * filterSome.
 */
package com.vallelix.feature.compose.message

import com.vallelix.extensions.filterSome

import com.vallelix.module.data.model.domain.UploadModel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class ComposeMessageInteractorUploadFileInlinedFlatMapLatestClosure(
    private val interactor: ComposeMessageInteractor
) : suspend (FlowCollector<UploadModel>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<UploadModel>, value: Any?) {
        // A value that is not a Number, null included, makes the cast throw; fractional numbers
        // are truncated, so 7.9 becomes 7.
        val id = (value as Number).toLong()
        collector.emitAll(interactor.uploadRepository.observeUploadByIdCo(id).filterSome())
    }
}
