/*
 * Turns the comment screen's actions into one stream of results for the comments under a parent
 * message. actionProcessor splits the incoming actions by type into fifteen pipelines and merges
 * them. Most handlers build a cold Flow that calls one use case or repository, move that work onto
 * the injected dispatcher and route failures through catch. subscribeToLockedState writes the
 * parent's state into lockedStateSubject, and both subscribeToData and loadData wait on it, so
 * that subscription must run before either produces anything. expandComments records expanded ids
 * and pings expandedCommentsTrigger, which feeds the combined list.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.dagger.IoDispatcher
import com.vallelix.extensions.filterSome
import com.vallelix.extensions.toTypedFlow
import com.vallelix.module.data.model.domain.MessageModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.storage.repository.MessageRepository
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.storage.repository.network.NetworkRepositoryCo
import com.vallelix.usecase.DeleteMessageUseCaseRx
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetCommentsUseCase
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.usecase.GetUserUseCaseCo
import com.vallelix.usecase.LikeMessageUseCaseRx
import com.vallelix.usecase.LoadCommentsWithTranslationUseCase
import com.vallelix.usecase.ReportInappropriateContentUseCase
import com.vallelix.usecase.ReportUserUseCase
import com.vallelix.usecase.TranslateMessageUseCase
import com.vallelix.usecase.comments.InitComposeCommentsUseCase
import com.vallelix.viewmodel.rx.CoInteractor
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.transformLatest

/**
 * Each handler returns a Flow, and none of them does any work until that Flow is collected.
 */
@Suppress("TooManyFunctions")
class CommentsListInteractor @javax.inject.Inject constructor(
    internal val getCommentsUseCase: GetCommentsUseCase,
    private val getUserUseCase: GetUserUseCaseCo,
    private val messageRepository: MessageRepository,
    private val likeMessageUseCase: LikeMessageUseCaseRx,
    private val deleteMessageUseCaseRx: DeleteMessageUseCaseRx,
    internal val downloadFileUseCase: DownloadFileUseCaseCo,
    private val initComposeCommentsUseCaseRx: InitComposeCommentsUseCase,
    private val networkRepositoryRx: NetworkRepositoryCo,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val messageTranslationRepository: MessageTranslationRepository,
    private val loadCommentsWithTranslationUseCase: LoadCommentsWithTranslationUseCase,
    private val reportInappropriateContentUseCase: ReportInappropriateContentUseCase,
    private val reportUserUseCase: ReportUserUseCase,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractor<CommentsListAction, CommentsListResult> {
    /**
     * The set is backed by a ConcurrentHashMap, so handlers on different coroutines can add ids
     * while the list builder reads them without extra locking. Adding the same id twice does
     * nothing.
     */
    internal val expandedCommentsSet: MutableSet<String> =
        Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * The Unit emitted at construction is replayed to every new collector, so combine in
     * subscribeToData gets its first value from this source at once and never waits on an expand
     * action.
     */
    private val expandedCommentsTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 64,
    ).apply { tryEmit(Unit) }

    /**
     * This starts empty, so any reader waits for the first state from subscribeToLockedState. With
     * replay 1, a later collector such as loadData still gets the latest state straight away.
     */
    private val lockedStateSubject =
        MutableSharedFlow<Optional<RestrictableModel.State>>(
            replay = 1,
            extraBufferCapacity = 64,
        )

    /**
     * combine emits only after all five sources have each produced a value. Until
     * lockedStateSubject has a state, no list result comes out, even if comments and network are
     * ready. After that, a change in any source rebuilds the result from the latest values of all
     * five.
     */
    internal fun subscribeToData(action: CommentsListAction.SubscribeForData): Flow<CommentsListResult> =
        combine(
            lockedStateSubject,
            loadCommentsWithTranslationUseCase.execute(action.parentEid),
            networkRepositoryRx.observeActiveNetwork(),
            CommentsListInteractorSubscribeToDataInlinedMapClosure(expandedCommentsTrigger, this),
            CommentsListInteractorSubscribeToDataClosure2(),
        )

    /**
     * filterSome drops empty lookups of the parent message. distinctUntilChanged stops an
     * unchanged state from being pushed into lockedStateSubject again, which would restart
     * loadData. onEach stores each state before it is passed on as a result.
     */
    internal fun subscribeToLockedState(action: CommentsListAction.SubscribeForData): Flow<CommentsListResult> =
        CommentsListInteractorSubscribeToLockedStateInlinedMapClosure(
            messageRepository.observeByEidCo(action.parentEid).filterSome(),
        )
            .distinctUntilChanged()
            .onEach { lockedStateSubject.tryEmit(it) }
            .toTypedFlow()

    /**
     * lockedStateSubject is a SharedFlow and never completes, so this stays active until its
     * collector is cancelled. transformLatest cancels a load still in progress whenever a new
     * state passes the filter. flowOn moves all the upstream stages onto the dispatcher.
     */
    internal fun loadData(action: CommentsListAction.LoadData): Flow<CommentsListResult> =
        CommentsListInteractorLoadDataInlinedFilterClosure(lockedStateSubject)
            .onEach(CommentsListInteractorLoadDataClosure2())
            .transformLatest(CommentsListInteractorLoadDataInlinedFlatMapLatestClosure(this, action))
            .flowOn(dispatcher)

    /**
     * The user lookup passes through two mapping stages. catch comes after both of them, so an
     * error from the lookup or from either mapping ends in the same handler.
     */
    internal fun navigateToAuthor(action: CommentsListAction.NavigateToAuthor): Flow<CommentsListResult> =
        CommentsListInteractorNavigateToAuthorInlinedMapClosure2(
            CommentsListInteractorNavigateToAuthorInlinedMapClosure(
                getUserUseCase.observeUser(action.networkEid, action.authorEid),
            ),
        )
            .catch(CommentsListInteractorNavigateToAuthorClosure3())
            .flowOn(dispatcher)

    /**
     * The caller's action goes into the mapping together with each value from the compose setup,
     * so each result can carry the action's data.
     */
    internal fun openCommentCompose(action: CommentsListAction.OpenComposeComment): Flow<CommentsListResult> =
        CommentsListInteractorOpenCommentComposeInlinedMapClosure(
            initComposeCommentsUseCaseRx.execute(action.parentEid),
            action,
        )
            .flowOn(dispatcher)

    // One pipeline per action type; a new action of a type cancels the previous one of that type.
    override fun actionProcessor(action: Flow<CommentsListAction>): Flow<CommentsListResult> =
        merge(
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure2(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure2(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure3(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure3(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure4(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure4(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure5(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure5(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure6(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure6(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure7(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure7(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure8(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure8(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure9(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure9(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure10(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure10(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure11(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure11(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure12(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure12(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure13(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure13(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure14(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure14(this)),
            CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure15(action)
                .transformLatest(CommentsListInteractorActionProcessorInlinedFlatMapLatestClosure15(this)),
        ).toTypedFlow<CommentsListResult>()

    /**
     * The flow body only calls the use case and emits nothing. On success this completes with no
     * result, and a thrown error goes to the catch handler.
     */
    internal fun toggleLike(action: CommentsListAction.ToggleLike): Flow<CommentsListResult> =
        flow<CommentsListResult> {
            likeMessageUseCase.execute(action.networkEid, action.commentEid, action.isLike)
        }.toTypedFlow<CommentsListResult>()
            .catch(CommentsListInteractorToggleLikeClosure2())
            .flowOn(dispatcher)

    internal fun deleteComment(action: CommentsListAction.DeleteComment): Flow<CommentsListResult> =
        flow<CommentsListResult> {
            // The type is fixed to COMMENT, so this handler deletes only comment messages,
            // whatever eid it is given.
            deleteMessageUseCaseRx.execute(
                networkEid = action.networkEid,
                messageEid = action.commentEid,
                type = MessageModel.Type.COMMENT,
            )
        }.toTypedFlow<CommentsListResult>()
            .catch(CommentsListInteractorDeleteCommentClosure2())
            .flowOn(dispatcher)

    /**
     * There is no flowOn here, so the add and the emit run in the collector's context. The flow
     * emits no result of its own.
     */
    internal fun expandComments(action: CommentsListAction.ExpandComment): Flow<CommentsListResult> = flow {
        expandedCommentsSet.add(action.commentEid)
        // re-emitting makes the comment list get rebuilt with the expanded state
        expandedCommentsTrigger.tryEmit(Unit)
    }

    /**
     * filterNotNull drops a null from the first step, so a null ends the download with no result.
     * transformLatest cancels an inner flow still running if the first step emits again.
     */
    internal fun downloadFile(action: CommentsListAction.DownloadFile): Flow<CommentsListResult> =
        flow(CommentsListInteractorDownloadFileClosure(action))
            .filterNotNull()
            .transformLatest(CommentsListInteractorDownloadFileInlinedFlatMapLatestClosure(this, action))

    /**
     * Like toggleLike, this emits nothing when it succeeds. Only a failure produces a value,
     * through the catch handler.
     */
    internal fun translateComment(action: CommentsListAction.TranslateComment): Flow<CommentsListResult> {
        return flow<CommentsListResult> {
            translateMessageUseCase.execute(
                action.networkEid,
                action.commentEid,
                action.parentEid,
            )
        }
            .catch(CommentsListInteractorTranslateCommentClosure2())
            .flowOn(dispatcher)
    }

    /**
     * catch comes after transformLatest, so it handles errors from the URL lookup and from the
     * inner flow alike. There is no flowOn, so this runs in the collector's context.
     */
    internal fun handleUrlClick(action: CommentsListAction.HandleUrlClick): Flow<CommentsListResult> =
        getNavigationFromUrlAndDownloadFileUseCase.execute(action.url)
            .transformLatest(CommentsListInteractorHandleUrlClickInlinedFlatMapLatestClosure(this))
            .catch(CommentsListInteractorHandleUrlClickClosure2())

    internal fun removeTranslation(action: CommentsListAction.RemoveTranslation): Flow<CommentsListResult> {
        return flow<CommentsListResult> {
            // Removes the stored translation for this comment id. On success the flow completes
            // without emitting.
            messageTranslationRepository.remove(action.commentEid)
        }
            .catch(CommentsListInteractorRemoveTranslationClosure2())
            .flowOn(dispatcher)
    }

    /**
     * This has no flowOn, so the report call runs in the collector's context.
     */
    internal fun reportMessage(action: CommentsListAction.ReportMessage): Flow<CommentsListResult> {
        return flow<CommentsListResult> {
            reportInappropriateContentUseCase.execute(
                action.networkEid,
                action.messageEid,
            )
            // This is reached only if execute returns normally. If it throws, the emit is skipped
            // and the catch handler produces the result.
            emit(CommentsListResult.MessageReported)
        }
            .catch(CommentsListInteractorReportMessageClosure2())
    }

    internal fun reportUser(action: CommentsListAction.ReportUser): Flow<CommentsListResult> {
        return flow<CommentsListResult> {
            // executeCo is called before the emit, so UserReported is sent only after the report
            // call has completed without throwing.
            reportUserUseCase.executeCo(
                action.networkEid,
                action.userEid,
            )
            emit(CommentsListResult.UserReported)
        }
            .catch(CommentsListInteractorReportUserClosure2())
            .flowOn(dispatcher)
    }

    /**
     * The body makes the same executeCo call as reportUser but emits UserBlocked instead. Unlike
     * reportUser, there is no flowOn, so it runs in the collector's context.
     */
    internal fun blockUser(action: CommentsListAction.BlockUser): Flow<CommentsListResult> {
        return flow<CommentsListResult> {
            reportUserUseCase.executeCo(
                action.networkEid,
                action.userEid,
            )
            // This is emitted only if executeCo completes without throwing. Otherwise the catch
            // handler supplies the result.
            emit(CommentsListResult.UserBlocked)
        }
            .catch(CommentsListInteractorBlockUserClosure2())
    }
}
