/*
 * Turns a received Throwable into one LoadingFailed result that carries the same Throwable, and
 * emits it into the collector rather than rethrowing it.
 */
package com.vallelix.feature.news.detail

import kotlinx.coroutines.flow.FlowCollector

internal class NewsInteractorSubscribeToDataClosure2 : suspend (FlowCollector<NewsItemResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NewsItemResult>, reason: Throwable) =
        collector.emit(NewsItemResult.LoadingFailed(reason))
}
