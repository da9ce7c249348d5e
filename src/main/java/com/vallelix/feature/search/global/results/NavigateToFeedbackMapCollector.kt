/*
 * Adapter collector: every URL it receives goes downstream as a Navigate result holding
 * SearchNavigation.Feedback for that URL, one out per one in.
 */
package com.vallelix.feature.search.global.results

import com.vallelix.feature.search.global.SearchNavigation
import java.net.URL
import kotlinx.coroutines.flow.FlowCollector

class NavigateToFeedbackMapCollector(private val collector: FlowCollector<GlobalSearchResultsResult>) :
    FlowCollector<URL> {

    override suspend fun emit(value: URL) {
        collector.emit(GlobalSearchResultsResult.Navigate(SearchNavigation.Feedback(value)))
    }
}
