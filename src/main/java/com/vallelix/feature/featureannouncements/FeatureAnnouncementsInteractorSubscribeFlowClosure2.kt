/*
 * Wraps any Throwable it receives in a FeatureAnnouncementsResult.Error and emits it to the given
 * collector.
 */
package com.vallelix.feature.featureannouncements

import kotlinx.coroutines.flow.FlowCollector

internal class FeatureAnnouncementsInteractorSubscribeFlowClosure2 :
    suspend (FlowCollector<FeatureAnnouncementsResult>, Throwable) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FeatureAnnouncementsResult>, e: Throwable) {
        // The exception is passed on as data, and nothing is rethrown here.
        collector.emit(FeatureAnnouncementsResult.Error(e))
    }
}
