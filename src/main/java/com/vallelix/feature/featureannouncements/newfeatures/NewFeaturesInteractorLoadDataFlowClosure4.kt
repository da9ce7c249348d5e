/*
 * Error handler for a flow that wraps the caught throwable in an Error result and emits it to the
 * same collector.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import kotlinx.coroutines.flow.FlowCollector

internal class NewFeaturesInteractorLoadDataFlowClosure4 : suspend (FlowCollector<NewFeaturesResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NewFeaturesResult>, e: Throwable) {
        collector.emit(NewFeaturesResult.Error(e))
    }
}
