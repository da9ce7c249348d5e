/*
 * Turns a stream of announcement actions into a stream of results. actionProcessor splits the
 * actions by type. Mark-as-read waits for the first non-empty most-recent announcement, runs the
 * read closure on it, then removes that announcement from the repository. Subscribe keeps
 * observing either the most recent announcement or one looked up by network and feature eid.
 * Errors in each path go to that path's catch closure.
 */
package com.vallelix.feature.featureannouncements

import com.vallelix.storage.repository.FeatureAnnouncementRepository
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.take

@OptIn(ExperimentalCoroutinesApi::class)
class FeatureAnnouncementsInteractor @Inject constructor(
    private val featureAnnouncementRepository: FeatureAnnouncementRepository,
    internal val markFeatureAnnouncementAsReadUseCase: MarkFeatureAnnouncementAsReadUseCase
) : CoInteractor<FeatureAnnouncementsAction, FeatureAnnouncementsResult> {

    /**
     * filter plus take(1) waits until a non-empty announcement appears and handles only that one
     * value per action; removal happens only when the result is MarkedAsRead, using that result's
     * featureEid.
     */
    internal fun markAsReadFlow(action: FeatureAnnouncementsAction.MarkAsRead): Flow<FeatureAnnouncementsResult> {
        val markRead = FeatureAnnouncementsInteractorMarkAsReadFlowInlinedFlatMapLatestClosure(this, action)
        return FeatureAnnouncementsInteractorMarkAsReadFlowInlinedMapClosure(
            featureAnnouncementRepository.observeMostRecentAnnouncement().filter { it.isNotEmpty() }.take(1)
        )
            .flatMapLatest { mostRecent -> flow { markRead(this, mostRecent) } }
            .onEach { if (it is FeatureAnnouncementsResult.MarkedAsRead) featureAnnouncementRepository.removeMostRecentAnnouncement(it.featureEid) }
            .catch(FeatureAnnouncementsInteractorMarkAsReadFlowClosure4())
    }

    /**
     * When isNewAnnouncement is false, featureEid must be non-null: the !! throws while the flow
     * is being built, before catch is attached.
     */
    internal fun subscribeFlow(action: FeatureAnnouncementsAction.Subscribe): Flow<FeatureAnnouncementsResult> {
        // There is no take(1) here, so every later non-empty update is emitted again.
        val slides = if (action.isNewAnnouncement) {
            FeatureAnnouncementsInteractorSubscribeFlowInlinedMapClosure(
                featureAnnouncementRepository.observeMostRecentAnnouncement().filter { it.isNotEmpty() }
            )
        } else {
            FeatureAnnouncementsInteractorSubscribeFlowInlinedMapClosure2(
                featureAnnouncementRepository.observeByEid(action.networkEid, action.featureEid!!).filterNotNull()
            )
        }
        return FeatureAnnouncementsInteractorSubscribeFlowInlinedMapClosure3(slides)
            .catch(FeatureAnnouncementsInteractorSubscribeFlowClosure2())
    }

    /**
     * flatMapLatest cancels a still-running flow of the same action type when a newer action of
     * that type arrives, while mark-as-read and subscribe flows run independently of each other.
     */
    override fun actionProcessor(action: Flow<FeatureAnnouncementsAction>): Flow<FeatureAnnouncementsResult> {
        return merge(
            action.filterIsInstance<FeatureAnnouncementsAction.MarkAsRead>().flatMapLatest { markAsReadFlow(it) },
            action.filterIsInstance<FeatureAnnouncementsAction.Subscribe>().flatMapLatest { subscribeFlow(it) }
        )
    }
}
