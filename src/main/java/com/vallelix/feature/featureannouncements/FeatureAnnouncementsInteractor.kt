package com.vallelix.feature.featureannouncements

import javax.inject.Inject
import com.vallelix.extensions.toTypedFlow
import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.viewmodel.rx.CoInteractor
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalCoroutinesApi::class)
class FeatureAnnouncementsInteractor @Inject constructor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    internal val markFeatureAnnouncementAsReadUseCase: MarkFeatureAnnouncementAsReadUseCase
) : CoInteractor<FeatureAnnouncementsAction, FeatureAnnouncementsResult> {

    internal fun markAsReadFlow(action: FeatureAnnouncementsAction.MarkAsRead): Flow<FeatureAnnouncementsResult> {
        return featureAnnouncementRepository.observeMostRecentAnnouncement()
            .filter { it.isNotEmpty() }
            .map { it.first() }
            .flatMapLatest { mostRecentUnreadAnnouncement ->
                markFeatureAnnouncementAsReadUseCase
                    .execute(action.eid, mostRecentUnreadAnnouncement.network.eid)
                    .asResult()
                    .mapToResult { MarkAsReadResult() }
                    .onStart { emit(MarkAsReadResult(inFlight = true)) }
                    .catch { emit(MarkAsReadResult(error = it)) }
            }
            .toTypedFlow<FeatureAnnouncementsResult>()
            .catch {
                emit(MarkAsReadDismissResult())
            }
            .toTypedFlow()
    }

    internal fun subscribeFlow(action: FeatureAnnouncementsAction.Subscribe): Flow<FeatureAnnouncementsResult> {
        return if (action.isNewAnnouncement) {
            featureAnnouncementRepository.observeMostRecentAnnouncement().map { NewAnnouncementResult(it) }
        } else {
            featureAnnouncementRepository.observeByEid(action.networkEid, action.featureEid!!).filterNotNull()
                .map { AnnouncementResult(it) }
        }
            .map { SubscribeResult(it) }
            .catch { emit(SubscribeResult()) }
    }

    override fun actionProcessor(action: Flow<FeatureAnnouncementsAction>): Flow<FeatureAnnouncementsResult> {
        return merge(
            action.filterIsInstance<FeatureAnnouncementsAction.MarkAsRead>().flatMapLatest { markAsReadFlow(it) },
            action.filterIsInstance<FeatureAnnouncementsAction.Subscribe>().flatMapLatest { subscribeFlow(it) }
        )
    }
}
