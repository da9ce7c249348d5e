/*
 * Narrows an upstream flow to RefreshMenu actions by wrapping each caller's collector in
 * FilterRefreshMenuSecondCollector every time the flow is collected.
 */
package com.vallelix.feature.moremenu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MoreMenuInteractorProcessActionInlinedFilterIsInstanceClosure7(private val upstream: Flow<Any>) : Flow<Any> {
    override suspend fun collect(collector: FlowCollector<Any>) {
        upstream.collect(FilterRefreshMenuSecondCollector(collector))
    }
}
