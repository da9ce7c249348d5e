package com.vallelix.viewmodel.featured

import kotlinx.coroutines.flow.FlowCollector

/**
 * The Unit carries no data, so nothing from it reaches the downstream collector.
 */
class LoadDataFlowCollector(
    private val collector: FlowCollector<FeaturedResult?>
) : FlowCollector<Unit> {

    // Every upstream value is forwarded downstream as a null result.
    override suspend fun emit(value: Unit) {
        collector.emit(null)
    }
}
