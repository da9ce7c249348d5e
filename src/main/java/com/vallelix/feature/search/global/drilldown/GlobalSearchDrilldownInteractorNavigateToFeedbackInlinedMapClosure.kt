package com.vallelix.feature.search.global.drilldown

import com.vallelix.feature.search.global.SearchNavigation
import java.net.URL
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each feedback URL to a navigation result.
 */
class GlobalSearchDrilldownInteractorNavigateToFeedbackInlinedMapClosure(private val flow: Flow<URL>) :
    Flow<GlobalSearchDrilldownResult.Navigate> by flow.map({ GlobalSearchDrilldownResult.Navigate(SearchNavigation.Feedback(it)) })
