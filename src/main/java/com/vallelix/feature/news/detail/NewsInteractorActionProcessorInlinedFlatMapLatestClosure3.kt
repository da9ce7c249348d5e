/*
 * Passes an AcknowledgeRead action to the interactor's acknowledgeRead and emits every value of
 * the returned flow into the given collector.
 */
package com.vallelix.feature.news.detail

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class NewsInteractorActionProcessorInlinedFlatMapLatestClosure3(
    private val interactor: NewsInteractor
) : suspend (FlowCollector<Any?>, NewsItemAction.AcknowledgeRead) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>, action: NewsItemAction.AcknowledgeRead) {
        collector.emitAll(interactor.acknowledgeRead(action))
    }
}
