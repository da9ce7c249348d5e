/*
 * Links an announcement response to the mark-as-read use case. The network id comes from the
 * stored action and the announcement id from each response. The use case's flow is then relayed to
 * the collector.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

// Marks the latest announcement as read and forwards the results of that call.
class FeatureAnnouncementsInteractorMarkAsReadFlowInlinedFlatMapLatestClosure(
    private val interactor: FeatureAnnouncementsInteractor,
    private val action: FeatureAnnouncementsAction.MarkAsRead,
) : suspend (FlowCollector<FeatureAnnouncementsResult>, FeatureAnnouncementResponse) -> Unit {

    override suspend fun invoke(collector: FlowCollector<FeatureAnnouncementsResult>, response: FeatureAnnouncementResponse) {
        // emitAll suspends until the use case flow completes and forwards each of its values in
        // order, so invoke returns only afterwards.
        collector.emitAll(interactor.markFeatureAnnouncementAsReadUseCase.execute(action.networkEid, response.eid))
    }
}
