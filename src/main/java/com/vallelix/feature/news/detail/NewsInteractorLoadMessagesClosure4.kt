/*
 * Emits LoadingFinished whether or not a Throwable is passed, so a null reason and a real failure
 * give the same single result.
 */
package com.vallelix.feature.news.detail

import kotlinx.coroutines.flow.FlowCollector

internal class NewsInteractorLoadMessagesClosure4 : suspend (FlowCollector<NewsItemResult>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NewsItemResult>, reason: Throwable?) =
        collector.emit(NewsItemResult.LoadingFinished)
}
