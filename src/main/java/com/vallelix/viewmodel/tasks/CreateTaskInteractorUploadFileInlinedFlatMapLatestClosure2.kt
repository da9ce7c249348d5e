/*
 * Given an upload model, cancels that upload by its id, then emits the same model into the
 * supplied collector.
 */
package com.vallelix.viewmodel.tasks

import com.vallelix.module.data.model.domain.UploadModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

class CreateTaskInteractorUploadFileInlinedFlatMapLatestClosure2(
    private val interactor: CreateTaskInteractor
) : suspend (FlowCollector<Any?>, UploadModel) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, model: UploadModel) {
        collector.emitAll(
            flow {
                // Runs only when the inner flow is collected; if cancelling throws, the model is
                // never emitted.
                interactor.cancelUploadUseCase.execute(model.id)
                emit(model)
            }
        )
    }
}
