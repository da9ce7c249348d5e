/*
 * Completion handler for a flow: whether it ended normally or with a throwable, it waits 100 ms
 * and then emits LoadingFinished to the collector.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class NewFeaturesInteractorLoadDataFlowClosure3 : suspend (FlowCollector<NewFeaturesResult>, Throwable?) -> Unit {

    override suspend fun invoke(collector: FlowCollector<NewFeaturesResult>, e: Throwable?) {
        // short pause before signalling that loading has finished
        delay(100L)
        collector.emit(NewFeaturesResult.LoadingFinished)
    }
}
