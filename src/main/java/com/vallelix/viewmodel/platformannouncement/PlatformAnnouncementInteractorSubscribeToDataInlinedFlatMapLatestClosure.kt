/*
 * Turns a Subscribe action into a stream of announcement results. When invoked, it reads the
 * repository's observed flow of optional announcement models, wraps it in
 * PlatformAnnouncementInteractorClosure and forwards every value that wrapper produces to the
 * given collector.
 */
package com.vallelix.viewmodel.platformannouncement

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.domain.PlatformAnnouncementModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

class PlatformAnnouncementInteractorSubscribeToDataInlinedFlatMapLatestClosure(
    private val interactor: PlatformAnnouncementInteractor
) : suspend (FlowCollector<PlatformAnnouncementsResult>, PlatformAnnouncementsAction.Subscribe) -> Unit {

    override suspend operator fun invoke(flowCollector: FlowCollector<PlatformAnnouncementsResult>, it: PlatformAnnouncementsAction.Subscribe) {
        val optionalFlow: Flow<Optional<PlatformAnnouncementModel>> = interactor.platformAnnouncementRepository.observe()
        // emitAll suspends until the wrapped flow completes, so this call lasts as long as the
        // repository observation does.
        flowCollector.emitAll(PlatformAnnouncementInteractorClosure(optionalFlow))
    }
}
