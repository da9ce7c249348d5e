/*
 * Emits one LoadingStarted result into the collector when invoked; it takes no other input and
 * emits nothing else.
 */
package com.vallelix.feature.news.detail

import kotlinx.coroutines.flow.FlowCollector

internal class NewsInteractorLoadMessagesClosure3 : suspend (FlowCollector<NewsItemResult>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NewsItemResult>) =
        collector.emit(NewsItemResult.LoadingStarted)
}
