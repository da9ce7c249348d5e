/*
 * Builds the small flows and functions that the comments list interactor chains together. The
 * filters pick actions of one type out of the list's action flow by a runtime class check. The map
 * flows turn upstream values into CommentsListResult values. The four-argument function merges the
 * lock state, the comments with their translations, the network and the expanded set into one
 * CommentsLoaded result, and the error classes turn a failure into CommentsListResult.Error. Each
 * type implements Flow or a suspend function type directly, so it does its work only when
 * collected or invoked.
 */
package com.vallelix.viewmodel.comments

import com.gojuno.koptional.Optional
import com.vallelix.module.data.model.api.response.NetworkResponse
import com.vallelix.module.data.model.api.response.UserResponse
import com.vallelix.module.data.model.domain.CommentModel
import com.vallelix.module.data.model.domain.RestrictableModel
import com.vallelix.module.data.model.domain.TranslationModel
import com.vallelix.module.data.model.domain.UserModel
import com.vallelix.usecase.comments.InitComposeCommentsUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** The actions of one type out of all of the list's actions. */
abstract class CommentsListActionFilter<T : CommentsListAction>(
    private val source: Flow<CommentsListAction>,
    private val type: Class<T>,
) : Flow<T> {
    /**
     * Each upstream action is checked with Class.isInstance, so subclasses of T pass too, and is
     * cast before it is emitted. Other actions are dropped, and the source runs only as long as
     * this flow is collected.
     */
    override suspend fun collect(collector: FlowCollector<T>) =
        source.collect { if (type.isInstance(it)) collector.emit(type.cast(it)) }
}

/**
 * This class and the next select the same action type and differ only by name.
 */
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.SubscribeForData>(source, CommentsListAction.SubscribeForData::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure2(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.SubscribeForData>(source, CommentsListAction.SubscribeForData::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure3(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.LoadData>(source, CommentsListAction.LoadData::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure4(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.ToggleLike>(source, CommentsListAction.ToggleLike::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure5(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.DeleteComment>(source, CommentsListAction.DeleteComment::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure6(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.DownloadFile>(source, CommentsListAction.DownloadFile::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure10(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.RemoveTranslation>(source, CommentsListAction.RemoveTranslation::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure11(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.NavigateToAuthor>(source, CommentsListAction.NavigateToAuthor::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure12(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.ReportMessage>(source, CommentsListAction.ReportMessage::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure13(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.ReportUser>(source, CommentsListAction.ReportUser::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure14(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.BlockUser>(source, CommentsListAction.BlockUser::class.java)
class CommentsListInteractorActionProcessorInlinedFilterIsInstanceClosure15(source: Flow<CommentsListAction>) :
    CommentsListActionFilter<CommentsListAction.HandleUrlClick>(source, CommentsListAction.HandleUrlClick::class.java)

/** The eids of the expanded comments, each time the set changes. */
class CommentsListInteractorSubscribeToDataInlinedMapClosure(
    private val trigger: Flow<Unit>,
    private val interactor: CommentsListInteractor,
) : Flow<Set<String>> {
    // toSet builds a new set from the interactor's current expanded set on each trigger, so later
    // changes to that set do not alter a value already emitted.
    override suspend fun collect(collector: FlowCollector<Set<String>>) =
        trigger.collect { collector.emit(interactor.expandedCommentsSet.toSet()) }
}

class CommentsListInteractorSubscribeToDataClosure2 : suspend (
    Optional<RestrictableModel.State>,
    Pair<List<CommentModel>, Map<String, TranslationModel>>,
    NetworkResponse,
    Set<String>,
) -> CommentsListResult {
    /**
     * The lock state arrives as an Optional and is unwrapped to null when absent. The pair's first
     * element is the comment list and its second the translations, which the list screen looks up
     * by comment eid.
     */
    override suspend fun invoke(
        lockedState: Optional<RestrictableModel.State>,
        comments: Pair<List<CommentModel>, Map<String, TranslationModel>>,
        network: NetworkResponse,
        expanded: Set<String>,
    ): CommentsListResult = CommentsListResult.CommentsLoaded(
        lockedState.toNullable(), comments.first, network, expanded, comments.second,
    )
}

class CommentsListInteractorNavigateToAuthorInlinedMapClosure(private val upstream: Flow<UserResponse>) : Flow<UserModel> {
    /**
     * Each UserResponse goes to CommentsListNavigateToAuthorCollector, which wraps the downstream
     * collector.
     */
    override suspend fun collect(collector: FlowCollector<UserModel>) =
        upstream.collect(CommentsListNavigateToAuthorCollector(collector))
}

class CommentsListInteractorNavigateToAuthorInlinedMapClosure2(private val upstream: Flow<UserModel>) : Flow<CommentsListResult> {
    /**
     * An author whose state is ANONYMIZED yields BlockNavigateToAnonymizedAuthor instead of
     * navigation. Every other user yields NavigateToAuthor with the user's eid.
     */
    override suspend fun collect(collector: FlowCollector<CommentsListResult>) = upstream.collect { user ->
        collector.emit(
            if (user.userState == UserModel.UserState.ANONYMIZED) CommentsListResult.BlockNavigateToAnonymizedAuthor
            else CommentsListResult.NavigateToAuthor(user.eid)
        )
    }
}

class CommentsListInteractorOpenCommentComposeInlinedMapClosure(
    private val upstream: Flow<InitComposeCommentsUseCase.ComposeCommentData>,
    private val action: CommentsListAction.OpenComposeComment,
) : Flow<CommentsListResult> {
    /**
     * The title comes from each compose data item, but the comment eid comes from the action this
     * flow was built for.
     */
    override suspend fun collect(collector: FlowCollector<CommentsListResult>) = upstream.collect {
        collector.emit(CommentsListResult.ComposeComment(it.composeTitle, action.commentEid))
    }
}

/** The failures of the single-shot actions reach the screen as an error. */
open class CommentsListErrorClosure : suspend (FlowCollector<CommentsListResult>, Throwable) -> Unit {
    /**
     * Emits a single Error carrying the throwable. The four classes below inherit this unchanged.
     */
    override suspend fun invoke(collector: FlowCollector<CommentsListResult>, error: Throwable) =
        collector.emit(CommentsListResult.Error(error))
}

class CommentsListInteractorNavigateToAuthorClosure3 : CommentsListErrorClosure()
class CommentsListInteractorRemoveTranslationClosure2 : CommentsListErrorClosure()
class CommentsListInteractorReportMessageClosure2 : CommentsListErrorClosure()
class CommentsListInteractorReportUserClosure2 : CommentsListErrorClosure()
