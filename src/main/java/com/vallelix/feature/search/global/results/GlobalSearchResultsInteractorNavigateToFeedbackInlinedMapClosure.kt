/*
 * Presents a flow of URLs as a flow of GlobalSearchResultsResult; nothing runs until collect is
 * called, which then collects upstream through a NavigateToFeedbackMapCollector.
 */
package com.vallelix.feature.search.global.results

import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class GlobalSearchResultsInteractorNavigateToFeedbackInlinedMapClosure(private val upstream: Flow<URL>) :
    Flow<GlobalSearchResultsResult> {

    override suspend fun collect(collector: FlowCollector<GlobalSearchResultsResult>) {
        upstream.collect(NavigateToFeedbackMapCollector(collector))
    }
}
