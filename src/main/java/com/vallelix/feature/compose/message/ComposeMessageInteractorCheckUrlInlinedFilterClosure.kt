/*
 * Wraps a flow of URL-check triples so that only values whose URL differs from the interactor's
 * current urlFound reach downstream.
 */
package com.vallelix.feature.compose.message

import com.vallelix.module.data.model.domain.MessageModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ComposeMessageInteractorCheckUrlInlinedFilterClosure(
    private val source: Flow<Triple<String, String?, MessageModel.Type>>,
    private val interactor: ComposeMessageInteractor
) : Flow<Triple<String, String?, MessageModel.Type>> {
    override suspend fun collect(collector: FlowCollector<Triple<String, String?, MessageModel.Type>>) {
        // Passes on only values whose URL differs from the one already found
        source.collect { value ->
            if (interactor.urlFound != value.second) {
                collector.emit(value)
            }
        }
    }
}
