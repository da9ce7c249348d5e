/*
 * Passes on to the wrapped collector only values that are NavigateToFeedback actions.
 */
package com.vallelix.feature.search.global.drilldown

import kotlinx.coroutines.flow.FlowCollector

class ActionProcessorFeedbackCollector(
    private val collector: FlowCollector<Any?>
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Any other value, null included, is dropped without error, and nothing is emitted
        // downstream for it.
        if (value is GlobalSearchDrilldownAction.NavigateToFeedback) {
            collector.emit(value)
        }
    }
}
