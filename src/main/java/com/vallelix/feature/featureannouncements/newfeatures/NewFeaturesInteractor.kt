/*
 * Turns a stream of new-features actions into one stream of results by splitting it by action
 * type. Load actions run the announcements use case and report loading start, whether more pages
 * exist, and the end or failure of the load. Subscribe actions observe the stored announcements
 * for a network. Each branch uses flatMapLatest, so a newer action of one type cancels the running
 * flow of that type.
 */
package com.vallelix.feature.featureannouncements.newfeatures

import com.vallelix.module.data.model.api.response.FeatureAnnouncementResponse
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart

class NewFeaturesInteractor @Inject constructor(
    private val getFeatureAnnouncementsUseCase: GetFeatureAnnouncementsUseCase,
    private val announcementRepository: FeatureAnnouncementRepository
) : CoInteractor<NewFeaturesAction, NewFeaturesResult> {

    /**
     * Because catch comes last, it also handles exceptions thrown in the onStart and onCompletion
     * steps above it.
     */
    private fun loadDataFlow(data: NewFeaturesAction.LoadData): Flow<NewFeaturesResult> =
        getFeatureAnnouncementsUseCase.execute(data.networkEid, data.offset)
            .map<Boolean, NewFeaturesResult> { NewFeaturesResult.HasMoreChanged(hasMore = it) }
            .onStart { emit(NewFeaturesResult.LoadingStarted) }
            .onCompletion(NewFeaturesInteractorLoadDataFlowClosure3())
            .catch(NewFeaturesInteractorLoadDataFlowClosure4())

    private fun subscribeFlow(subscribe: NewFeaturesAction.Subscribe): Flow<NewFeaturesResult> {
        val flow: Flow<List<FeatureAnnouncementResponse>> =
            announcementRepository.observeAnnouncements(subscribe.networkEid)
        // The repository's announcement lists are wrapped into a flow of results.
        return NewFeaturesInteractorSubscribeFlowInlinedMapClosure(flow)
    }

    /**
     * merge runs both branches concurrently, so results from a load and a subscription can
     * interleave in any order.
     */
    override fun actionProcessor(action: Flow<NewFeaturesAction>): Flow<NewFeaturesResult> =
        merge(
            action
                .filterIsInstance<NewFeaturesAction.LoadData>()
                .flatMapLatest { loadDataAction -> loadDataFlow(loadDataAction) },
            action
                .filterIsInstance<NewFeaturesAction.Subscribe>()
                .flatMapLatest { observeAction -> subscribeFlow(observeAction) }
        )
}
