/*
 * Turns a stream of news-item screen actions into results, with all work moved to the IO
 * dispatcher. actionProcessor splits the actions by type into branches and merges them back. Each
 * LoadDataAndRead feeds two branches: one built by the subscribe closure, and loadMessages, which
 * fetches the item and marks it read. AcknowledgeRead, message and HTML body actions each feed a
 * branch of their own. transformLatest cancels the work for an older action of the same type when
 * a newer one arrives.
 */
package com.vallelix.feature.news.detail

import com.vallelix.dagger.IoDispatcher
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.UserRepository
import com.vallelix.storage.repository.featuretoggle.FeatureToggleRepositoryCo
import com.vallelix.usecase.AcknowledgeNewsReadUseCase
import com.vallelix.usecase.LoadMessageUseCase
import com.vallelix.usecase.LoadMessageWithTranslationUseCase
import com.vallelix.usecase.MarkMessageReadUseCase
import com.vallelix.extensions.filterSome
import com.vallelix.module.data.model.domain.NewsModel
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyAction
import com.vallelix.viewmodel.delegates.htmlbody.HtmlBodyInteractorDelegateCo
import com.vallelix.viewmodel.delegates.messageactions.MessageActionsInteractorDelegate
import com.vallelix.viewmodel.delegates.messageactions.MessageDetailAction
import com.vallelix.viewmodel.rx.Action
import com.vallelix.viewmodel.rx.CoInteractor
import com.vallelix.viewmodel.rx.Result
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.transformLatest

/** Shows a news item: loads it, marks it read, acknowledges it, and runs the shared message actions. */
class NewsInteractor @Inject constructor(
    internal val loadMessageTranslationUseCase: LoadMessageWithTranslationUseCase,
    private val loadMessageUseCase: LoadMessageUseCase,
    internal val messageRepository: MessageRepository,
    private val markMessageReadUseCase: MarkMessageReadUseCase,
    private val acknowledgeNewsReadUseCase: AcknowledgeNewsReadUseCase,
    internal val messageActionsInteractorDelegate: MessageActionsInteractorDelegate,
    internal val htmlBodyInteractorDelegate: HtmlBodyInteractorDelegateCo,
    internal val featureToggleRepository: FeatureToggleRepositoryCo,
    internal val userRepository: UserRepository,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<Action, Result> {

    override fun actionProcessor(action: Flow<Action>): Flow<Result> {
        // Both filtered streams are used twice below: take(1) starts a branch on the first action
        // of its kind, and the branch also receives the whole stream.
        val messageActions = action.filterIsInstance<MessageDetailAction>()
        val htmlActions = action.filterIsInstance<HtmlBodyAction>()
        return merge(
            action.filterIsInstance<NewsItemAction.LoadDataAndRead>().transformLatest(NewsInteractorSubscribeToDataInlinedFlatMapLatestClosure(this))
                .catch(NewsInteractorSubscribeToDataClosure2()),
            action.filterIsInstance<NewsItemAction.LoadDataAndRead>().transformLatest { emitAll(loadMessages(it)) },
            action.filterIsInstance<NewsItemAction.AcknowledgeRead>().transformLatest(NewsInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            messageActions.take(1).transformLatest(NewsInteractorActionProcessorInlinedFlatMapLatestClosure4(this, messageActions)),
            htmlActions.take(1).transformLatest(NewsInteractorActionProcessorInlinedFlatMapLatestClosure5(this, htmlActions)),
        ).filterIsInstance<Result>().flowOn(dispatcher)
    }

    /** Fetches the news item, then marks it read (a failed mark is ignored: it is tried again next time). */
    private fun loadMessages(action: NewsItemAction.LoadDataAndRead): Flow<NewsItemResult> = flow<NewsItemResult> {
        // The fetch emits nothing itself; any results of this flow come from the handlers around
        // it.
        loadMessageUseCase.executeCo(action.networkEid, action.messageEid, MessageModel.Type.NEWS)
    }.onStart(NewsInteractorLoadMessagesClosure3())
        .onCompletion { cause ->
            NewsInteractorLoadMessagesClosure4().invoke(this, cause)
            // Marking read runs only after the fetch completes normally, not after an error or
            // cancellation.
            if (cause == null) {
                // A news item is no ReadableModel: its own isRead() tells whether it still has to be marked read
                flow<Unit> {
                    // Waits for the first present stored value of the item; a message that is not
                    // news becomes null and is never marked.
                    val news = messageRepository.observeByEidCo(action.messageEid).filterSome().first() as? NewsModel
                    // Only an item that reports itself unread is marked, so opening a read item
                    // sends no request.
                    if (news?.isRead() == false) emit(markMessageReadUseCase.markRead(action.networkEid, action.messageEid))
                }.catch(NewsInteractorLoadMessagesClosure2x1())
                    .collect { }
            }
        }
        .catch(NewsInteractorLoadMessagesClosure5())

    internal fun acknowledgeRead(action: NewsItemAction.AcknowledgeRead): Flow<Any?> = flow<Any?> {
        // A failure becomes a LoadingFailed result instead of ending the merged stream.
        acknowledgeNewsReadUseCase.execute(action.networkEid, action.messageEid)
    }.catch { emit(NewsItemResult.LoadingFailed(it)) }
}
