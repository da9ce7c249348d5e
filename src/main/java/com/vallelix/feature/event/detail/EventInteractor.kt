/*
 * Turns a stream of event-detail actions into a stream of results on the IO dispatcher. Each
 * LoadData starts two flows in parallel: one watches the stored message together with the feature
 * toggles, and the other loads the event over the network and then marks it read. Message,
 * HTML-body and event actions are handed to their delegates. Their results are merged into the
 * same output stream.
 */
package com.vallelix.feature.event.detail

import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.feature.event.usecase.LoadEventUseCase
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.MarkMessageReadUseCaseRx
import com.vallelix.util.combineLatestWithPair
import com.vallelix.viewmodel.delegates.event.EventActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegateCo
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import com.vallelix.module.data.model.domain.EventModel
import com.vallelix.viewmodel.delegates.event.EventAction
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

class EventInteractor @javax.inject.Inject constructor(
    private val messageRepository: MessageRepository,
    private val loadMessageUseCase: LoadEventUseCase,
    private val markMessageReadUseCase: MarkMessageReadUseCaseRx,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    internal val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegateCo,
    internal val eventActionsInteractorDelegate: EventActionsInteractorDelegate,
    private val featureToggleRepository: FeatureToggleRepositoryCo,
    @IoDispatcher private val ioDispatcher: CoroutineDispatcher,
) : CoInteractor<Action, Result> {
    /**
     * Emits again whenever the stored message or the combined toggles change. Messages that are
     * not an EventModel map to null and are dropped, so no result is emitted for them. An upstream
     * error emits one LoadingFailed, and the stream then ends.
     */
    private fun subscribeToData(data: EventItemAction.LoadData): Flow<EventItemResult> =
        messageRepository.observeByEidCo(data.messageEid).filterSome()
            .combineLatestWithPair(featureToggleRepository.observeCombinedToggles())
            .map { (message, toggles) -> (message as? EventModel)?.let { EventItemResult.LoadingSucceed(it, toggles) } }
            .filterNotNull<EventItemResult>()
            .catch { emit(EventItemResult.LoadingFailed(it)) }

    /**
     * Marking the message read starts only after the load returns normally. An error in the
     * mark-read flow is emitted as Error, and the load's results still stand. An error in the load
     * is caught by the outer catch as LoadingFailed, and marking read is skipped.
     */
    private fun loadData(data: EventItemAction.LoadData): Flow<EventItemResult> =
        flow {
            emit(EventItemResult.LoadingStarted)
            // Suspends until the load completes. If it throws, LoadingFinished is never emitted.
            loadMessageUseCase.executeCo(data.networkEid, data.messageEid, data.audienceSize)
            emit(EventItemResult.LoadingFinished)
            emitAll(
                markMessageReadUseCase
                    .executeCo(data.networkEid, data.messageEid, MessageModel.Type.EVENT)
                    .catch { emit(EventItemResult.Error(it)) }
                    .toTypedFlow()
            )
        }.catch { emit(EventItemResult.LoadingFailed(it)) }

    /**
     * A new action of a given type cancels that type's previous inner flow because of
     * flatMapLatest. LoadData is filtered twice so that the observing flow and the loading flow
     * both start. The HTML delegate takes a flow, so its action is wrapped with flowOf.
     */
    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        // flowOn moves all upstream work to the IO dispatcher. The collector keeps its own
        // context.
        return merge(
            action.filterIsInstance<EventItemAction.LoadData>()
                .flatMapLatest { subscribeToData(it) },
            action.filterIsInstance<EventItemAction.LoadData>()
                .flatMapLatest { loadData(it) },
            action.filterIsInstance<MessageDetailAction>()
                .flatMapLatest { open -> messageActionsInteractorDelegate.actionProcessor(open) },
            action.filterIsInstance<HtmlBodyAction>()
                .flatMapLatest { open -> htmlBodyInteractorDelegate.actionProcessor(flowOf(open)) },
            action.filterIsInstance<EventAction>()
                .flatMapLatest { open -> eventActionsInteractorDelegate.actionProcessor(open) }
        ).flowOn(ioDispatcher)
    }
}
