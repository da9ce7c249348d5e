/*
 * Maps the banner's actions to results on the IO dispatcher. Each Subscribe starts a new
 * observation through a closure built once with this interactor, and it cancels the previous
 * observation. DismissAnnouncement only calls the repository and emits nothing itself. A single
 * catch around the merged stream turns a failure into an Error result, and then the stream ends.
 */
package com.vallelix.viewmodel.platformannouncement

import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.PlatformAnnouncementRepository
import com.vallelix.viewmodel.rx.CoInteractor
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transform

class PlatformAnnouncementInteractor @Inject constructor(
    val platformAnnouncementRepository: PlatformAnnouncementRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher
) : CoInteractor<PlatformAnnouncementsAction, PlatformAnnouncementsResult> {

    private val subscribeClosure = PlatformAnnouncementInteractorSubscribeToDataInlinedFlatMapLatestClosure(this)

    override fun actionProcessor(action: Flow<PlatformAnnouncementsAction>): Flow<PlatformAnnouncementsResult> = merge(
        action.filterIsInstance<PlatformAnnouncementsAction.Subscribe>()
            .flatMapLatest { subscribe -> flow { subscribeClosure(this, subscribe) } },
        action.filterIsInstance<PlatformAnnouncementsAction.DismissAnnouncement>()
            .transform<PlatformAnnouncementsAction, PlatformAnnouncementsResult> { platformAnnouncementRepository.dismiss() }
    ).catch { emit(PlatformAnnouncementsResult.Error(it)) }.flowOn(dispatcher)
}
