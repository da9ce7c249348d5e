package com.vallelix.feature.news.detail

import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Routes HTML body actions to the HTML body delegate and emits its results as untyped values.
 */
class NewsInteractorActionProcessorInlinedFlatMapLatestClosure5(
    private val interactor: NewsInteractor,
    private val actions: Flow<HtmlBodyAction>
) : suspend (FlowCollector<Any?>, HtmlBodyAction) -> Unit {

    // The emitted action itself is not used; the delegate processes the whole action stream.
    override suspend fun invoke(collector: FlowCollector<Any?>, action: HtmlBodyAction) {
        // emitAll returns only after the delegate's flow completes.
        collector.emitAll(interactor.htmlBodyInteractorDelegate.actionProcessor(actions))
    }
}
