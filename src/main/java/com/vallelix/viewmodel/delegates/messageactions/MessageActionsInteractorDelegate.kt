/*
 * Turns message actions from the shared action stream into results. Only MessageDetailAction
 * values are handled, each in its own flow merged into the output, so actions run concurrently.
 * Navigation actions emit at once. Most server and repository calls go through run, which moves
 * them to the IO dispatcher and turns a failure into an Error. Pinning maps both outcomes to
 * PinFinished. Downloads and URL clicks have their own handling and can ask for storage
 * permission.
 */
package com.vallelix.viewmodel.delegates.messageactions

import com.vallelix.dagger.IoDispatcher
import com.vallelix.storage.repository.message.MessageTranslationRepository
import com.vallelix.ui.navigation.NavigateToEditCompose
import com.vallelix.ui.navigation.NavigateToRecipients
import com.vallelix.ui.navigation.PermissionNeeded
import com.vallelix.usecase.AllowCommentsForMessageUseCase
import com.vallelix.usecase.DeleteMessageUseCaseRx
import com.vallelix.usecase.DownloadFileUseCaseCo
import com.vallelix.usecase.GetNavigationFromUrlAndDownloadFileUseCaseCo
import com.vallelix.usecase.LikeMessageUseCaseRx
import com.vallelix.usecase.LockMessageUseCaseRx
import com.vallelix.usecase.PinMessageUseCase
import com.vallelix.usecase.ReportInappropriateContentUseCase
import com.vallelix.usecase.ReportUserUseCase
import com.vallelix.usecase.SubscribeToMessageUseCaseRx
import com.vallelix.usecase.TranslateMessageUseCase
import com.vallelix.usecase.UnpinMessageUseCase
import com.vallelix.viewmodel.rx.CoInteractorDelegate
import com.vallelix.viewmodel.rx.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import retrofit2.HttpException
import javax.inject.Inject

/** Carries out what a user does on a message from any stream screen: like, subscribe, lock, pin, translate, report, ... */
class MessageActionsInteractorDelegate @Inject constructor(
    private val likeMessageUseCase: LikeMessageUseCaseRx,
    private val subscribeToMessageUseCase: SubscribeToMessageUseCaseRx,
    private val allowCommentsForMessageUseCase: AllowCommentsForMessageUseCase,
    private val lockMessageUseCase: LockMessageUseCaseRx,
    private val deleteMessageUseCase: DeleteMessageUseCaseRx,
    private val pinMessageUseCase: PinMessageUseCase,
    private val unpinMessageUseCase: UnpinMessageUseCase,
    private val translateMessageUseCase: TranslateMessageUseCase,
    private val messageTranslationRepository: MessageTranslationRepository,
    private val reportInappropriateContentUseCase: ReportInappropriateContentUseCase,
    private val reportUserUseCase: ReportUserUseCase,
    private val downloadFileUseCase: DownloadFileUseCaseCo,
    private val getNavigationFromUrlAndDownloadFileUseCase: GetNavigationFromUrlAndDownloadFileUseCaseCo,
    @IoDispatcher private val dispatcher: CoroutineDispatcher,
) : CoInteractorDelegate<Any?, Result> {

    /**
     * The input is Flow<Any?>, so every other action type is dropped here. flatMapMerge collects
     * each action's flow concurrently, so results of different actions can interleave.
     */
    override fun actionProcessor(action: Flow<Any?>): Flow<Result> =
        action.filterIsInstance<MessageDetailAction>().flatMapMerge { actionProcessor(it) }

    /**
     * Like, subscribe, comments, lock, delete, translate and translation removal pass no success
     * result to run, so they emit nothing when they work and an Error when they fail. Pin and
     * unpin map success to PINNED or UNPINNED and any failure to PIN_FAILED or UNPIN_FAILED, never
     * to Error. Their catch sits before flowOn, so it also runs on the IO dispatcher. A URL click
     * yields RequestStoragePermission when the use case answers PermissionNeeded, and Navigation
     * for any other target.
     */
    fun actionProcessor(action: MessageDetailAction): Flow<Result> = when (action) {
        is MessageDetailAction.OpenRecipients -> flowOf(MessageDetailResult.Navigation(NavigateToRecipients(action.messageEid)))
        is MessageDetailAction.OpenEditComposeMessage ->
            flowOf(MessageDetailResult.Navigation(NavigateToEditCompose(action.messageType, action.messageEid)))
        is MessageDetailAction.ChangeLike -> run { likeMessageUseCase.execute(action.networkEid, action.messageEid, action.isLike) }
        is MessageDetailAction.ChangeSubscribe ->
            run { subscribeToMessageUseCase.execute(action.networkEid, action.messageEid, action.isSubscribe) }
        is MessageDetailAction.AllowComments ->
            run { allowCommentsForMessageUseCase.execute(action.networkEid, action.messageEid, action.isCommentable) }
        is MessageDetailAction.Lock ->
            run { lockMessageUseCase.execute(action.networkEid, action.messageEid, action.shouldLock, action.messageType) }
        is MessageDetailAction.Delete -> run { deleteMessageUseCase.execute(action.networkEid, action.messageEid, action.messageType) }
        is MessageDetailAction.TranslateMessage -> run { translateMessageUseCase.execute(action.networkEid, action.messageEid) }
        is MessageDetailAction.RemoveTranslation -> run { messageTranslationRepository.remove(action.messageEid) }
        is MessageDetailAction.ReportMessage -> run(MessageDetailResult.MessageReported) {
            // MessageReported is emitted only after this call returns. If the call throws, run
            // emits an Error instead.
            reportInappropriateContentUseCase.execute(action.networkEid, action.messageEid)
        }
        is MessageDetailAction.ReportUser -> run(MessageDetailResult.UserReported) { reportUser(action.networkEid, action.userEid) }
        is MessageDetailAction.BlockUser -> run(MessageDetailResult.UserBlocked) { reportUser(action.networkEid, action.userEid) }
        is MessageDetailAction.PinMessage -> pinMessageUseCase.executeCo(action.messageEid, action.networkEid, action.chosenDate)
            .map<Unit, Result> { MessageDetailResult.PinFinished(MessageDetailResult.PinResult.PINNED) }
            .catch { emit(MessageDetailResult.PinFinished(MessageDetailResult.PinResult.PIN_FAILED)) }
            .flowOn(dispatcher)
        is MessageDetailAction.UnpinMessage -> unpinMessageUseCase.executeCo(action.messageEid, action.networkEid)
            .map<Unit, Result> { MessageDetailResult.PinFinished(MessageDetailResult.PinResult.UNPINNED) }
            .catch { emit(MessageDetailResult.PinFinished(MessageDetailResult.PinResult.UNPIN_FAILED)) }
            .flowOn(dispatcher)
        is MessageDetailAction.DownloadFile -> downloadFile(action)
        is MessageDetailAction.HandleUrlClick -> getNavigationFromUrlAndDownloadFileUseCase.execute(action.url)
            .map<com.vallelix.ui.navigation.NavigateTo, Result> { navigateTo ->
                if (navigateTo == PermissionNeeded) MessageDetailResult.RequestStoragePermission
                else MessageDetailResult.Navigation(navigateTo)
            }
            .catch { emit(MessageDetailResult.Error(it)) }
    }

    /**
     * A missing file URL yields an empty flow, so nothing at all is emitted. FileDownloadStarted
     * is emitted only after execute returns. A SecurityException becomes a request for storage
     * permission, and any other failure becomes an Error.
     */
    private fun downloadFile(action: MessageDetailAction.DownloadFile): Flow<Result> {
        val url = action.fileUrl ?: return emptyFlow()
        return flow<Result> {
            downloadFileUseCase.execute(url, action.fileName, action.mimeType, action.networkEid)
            emit(MessageDetailResult.FileDownloadStarted)
        }.catch { error ->
            emit(if (error is SecurityException) MessageDetailResult.RequestStoragePermission else MessageDetailResult.Error(error))
        }
    }

    /**
     * Turns an unsuccessful HTTP response into an exception. A 403 answer, for example, throws
     * HttpException, which run's catch reports as an Error instead of UserReported or UserBlocked.
     */
    private suspend fun reportUser(networkEid: String, userEid: String) {
        val response = reportUserUseCase.executeCo(networkEid, userEid)
        if (!response.isSuccessful) throw HttpException(response)
    }

    /** Runs [block] off the main thread; emits [success] when given, a [MessageDetailResult.Error] when it fails. */
    private fun run(success: Result? = null, block: suspend () -> Unit): Flow<Result> =
        flow {
            // success is emitted only after block returns, so a thrown exception skips it. catch
            // precedes flowOn, so the Error is also emitted on the dispatcher.
            block()
            if (success != null) emit(success)
        }.catch { emit(MessageDetailResult.Error(it)) }.flowOn(dispatcher)
}
