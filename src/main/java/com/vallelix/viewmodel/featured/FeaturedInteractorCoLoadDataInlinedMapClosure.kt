/*
 * Exposes an upstream Unit flow as nullable results; upstream is collected only when this flow is
 * collected, each value passing through LoadDataFlowCollector.
 */
package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class FeaturedInteractorCoLoadDataInlinedMapClosure(
    private val upstream: Flow<Unit>
) : Flow<FeaturedResult?> {

    override suspend fun collect(collector: FlowCollector<FeaturedResult?>) {
        upstream.collect(LoadDataFlowCollector(collector))
    }
}
